/*
 * Shows stored chat messages as a paged list of disabled buttons, filtered by a tab or a search
 * string. loadMessages picks the list from ChatHistory by the current query or tab and jumps to
 * the last page; init then lays out the tabs, the search box, the rows of the current page and the
 * page navigation from that state. Each tab, search, clear, page button and wheel turn changes the
 * fields and calls rebuildWidgets, which clears the widgets and runs init again so they match the
 * new state. Closing returns to the parent screen.
 */
package com.zalrilor.gui;

import com.zalrilor.ChatHistory;
import com.zalrilor.ColorManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ChatHistoryScreen extends Screen {

    private final Screen parent;
    private EditBox searchBox;
    /**
     * A non-empty query takes priority over the tab when messages are loaded.
     */
    private String searchQuery = "";
    /**
     * Holds "ALL", a MessageType constant name, or "@" followed by a player name for a
     * private-chat tab.
     */
    private String currentTab = "ALL";
    private List<ChatHistory.ChatMessage> messages = new ArrayList<>();
    /**
     * Zero-based: page 0 shows indices 0–9, page 1 shows 10–19.
     */
    private int page = 0;
    private static final int PER_PAGE = 10;

    public ChatHistoryScreen(Screen parent) {
        super(Component.literal("История"));
        this.parent = parent;
    }

    /**
     * The search query is checked first, then the tab; a tab name that is not a MessageType
     * constant makes valueOf throw, and the catch falls back to the last 200 messages. The page
     * count rounds up and is never below 1: 23 messages give (23 + 9) / 10 = 3 pages and page 2,
     * while 0 messages give 1 page and page 0.
     */
    private void loadMessages() {
        if (!searchQuery.isEmpty()) {
            messages = ChatHistory.search(searchQuery);
        } else if (currentTab.equals("ALL")) {
            messages = ChatHistory.getLast(200);
        } else if (currentTab.startsWith("@")) {
            // Private chat with specific player
            messages = ChatHistory.getPrivateWith(currentTab.substring(1));
        } else {
            try {
                ChatHistory.MessageType type = ChatHistory.MessageType.valueOf(currentTab);
                messages = ChatHistory.getByType(type);
            } catch (Exception e) {
                messages = ChatHistory.getLast(200);
            }
        }
        // Start from latest (last page)
        int totalPages = Math.max(1, (messages.size() + PER_PAGE - 1) / PER_PAGE);
        page = totalPages - 1;
    }

    @Override
    protected void init() {
        // Loading only when the list is empty keeps the current page across paging rebuilds
        // instead of jumping back to the last page; an empty result is fetched again on each init.
        if (messages.isEmpty()) loadMessages();

        // === TAB ROW 1 (y=14) ===
        int tabH = 12;
        int tabW = 50;
        int x = 3;
        int y = 14;

        addTab(x, y, 35, tabH, "§fВсе", "ALL"); x += 38;
        addTab(x, y, tabW, tabH, "§f[ɢ]Глоб", "GLOBAL"); x += tabW + 2;
        addTab(x, y, tabW, tabH, "§a[ʟ]Лок", "LOCAL"); x += tabW + 2;
        addTab(x, y, 35, tabH, "§dЛС", "PRIVATE"); x += 38;
        addTab(x, y, 40, tabH, "§6Клан", "CLAN"); x += 43;
        // Row one ends at x = 3 + 38 + 52 + 52 + 38 + 43 = 226, where the private-chat partner
        // tabs may start.
        int row1End = x;

        // === TAB ROW 2 (y=27) ===
        x = 3;
        y = 27;
        addTab(x, y, tabW, tabH, "§cАнтиЧит", "ANTICHEAT"); x += tabW + 3;
        addTab(x, y, 45, tabH, "§bКейсы", "REWARD"); x += 48;
        addTab(x, y, tabW, tabH, "§eLотерея", "LOTTERY"); x += tabW + 3;
        addTab(x, y, 40, tabH, "§4Дуэли", "DUEL"); x += 43;
        addTab(x, y, 35, tabH, "§cМут", "MUTE"); x += 38;
        addTab(x, y, 35, tabH, "§aИгра", "CHAT_GAME"); x += 38;

        // === PM PARTNERS: a tab each, in the free space of both rows left of the search box ===
        int[] rowEnd = {row1End, x};
        // Two pixels left of the search box at width - 115, so partner tabs cannot overlap it.
        int limit = width - 117;
        for (String name : ChatHistory.getPmPartners()) {
            String label = "§d" + name;
            int w = font.width(label) + 8;
            // Row 0 is taken when the tab fits there, otherwise row 1; the y of 14 + row * 13
            // gives 14 or 27, matching the two fixed tab rows.
            int row = rowEnd[0] + w <= limit ? 0 : 1;
            // A tab that fits in neither row is left out.
            if (rowEnd[row] + w > limit) continue;
            addTab(rowEnd[row], 14 + row * 13, w, tabH, label, "@" + name);
            rowEnd[row] += w + 2;
        }

        // === SEARCH ===
        searchBox = new EditBox(font, width - 115, 16, 75, 12, Component.literal(""));
        searchBox.setHint(Component.literal("§7Поиск"));
        searchBox.setValue(searchQuery);
        addRenderableWidget(searchBox);

        addRenderableWidget(Button.builder(Component.literal("🔍"), b -> {
            searchQuery = searchBox.getValue();
            loadMessages();
            rebuildWidgets();
        }).bounds(width - 35, 16, 22, 12).build());

        // The clear button appears only while a query is active.
        if (!searchQuery.isEmpty()) {
            addRenderableWidget(Button.builder(Component.literal("§cX"), b -> {
                searchQuery = "";
                loadMessages();
                rebuildWidgets();
            }).bounds(width - 13, 16, 12, 12).build());
        }

        // === MESSAGES (10 per page, compact) ===
        int msgY = 42;
        int msgH = 13;
        // With 23 messages on page 2 this shows indices 20–22 as rows at y 42, 55 and 68.
        int startIdx = page * PER_PAGE;
        int endIdx = Math.min(startIdx + PER_PAGE, messages.size());

        for (int i = startIdx; i < endIdx; i++) {
            ChatHistory.ChatMessage msg = messages.get(i);
            String line = formatLine(msg);
            int lineY = msgY + (i - startIdx) * msgH;

            Button btn = Button.builder(Component.literal(line), b -> {})
                    .bounds(3, lineY, width - 10, msgH - 1).build();
            // Inactive buttons serve only as styled text rows; their press action does nothing.
            btn.active = false;
            addRenderableWidget(btn);
        }

        // === BOTTOM ===
        int navY = height - 28;
        int cx = width / 2;
        // Same rounding as in loadMessages, so the arrows agree with the page chosen there.
        int totalPages = Math.max(1, (messages.size() + PER_PAGE - 1) / PER_PAGE);

        if (page > 0) {
            addRenderableWidget(Button.builder(Component.literal("◀"), b -> {
                page--; rebuildWidgets();
            }).bounds(cx - 80, navY, 25, 14).build());
        }
        // Shows a one-based page number, the page total and the message count; the button has no
        // action.
        addRenderableWidget(Button.builder(Component.literal("§7" + (page + 1) + "/" + totalPages + " §8(" + messages.size() + ")"), b -> {
            // Page indicator
        }).bounds(cx - 45, navY, 90, 14).build());
        if (page < totalPages - 1) {
            addRenderableWidget(Button.builder(Component.literal("▶"), b -> {
                page++; rebuildWidgets();
            }).bounds(cx + 55, navY, 25, 14).build());
        }

        addRenderableWidget(Button.builder(Component.literal("Назад"), b -> onClose()
        ).bounds(cx - 30, height - 13, 60, 12).build());
    }

    /**
     * The active tab gets the underline code in front of its label. Clicking any tab drops the
     * search query and reloads, which also moves to the last page of the new list.
     */
    private void addTab(int x, int y, int w, int h, String label, String tabId) {
        boolean active = currentTab.equals(tabId);
        String text = active ? "§n" + label : label;
        addRenderableWidget(Button.builder(Component.literal(text), b -> {
            currentTab = tabId;
            searchQuery = "";
            loadMessages();
            rebuildWidgets();
        }).bounds(x, y, w, h).build());
    }

    /**
     * Truncation is decided by the colour-free length but applied to the raw text, with 35 extra
     * characters allowed for colour codes: a 100-character plain text whose raw form is 140
     * characters is cut to its first 125 raw characters plus a grey ellipsis.
     */
    private String formatLine(ChatHistory.ChatMessage msg) {
        String time = "§8" + msg.getTimeFormatted() + " ";

        String raw = msg.rawText;

        // Measure the visible length without color codes
        String plain = ColorManager.stripAllColors(raw);
        int maxLen = 90;
        if (plain.length() > maxLen) {
            // Leave extra room for color codes in the raw text when truncating
            raw = raw.substring(0, Math.min(raw.length(), maxLen + 35)) + "§7...";
        }

        // Types not listed, and any added later, get the grey dot.
        String icon = switch (msg.type) {
            case PRIVATE -> "§d✉";
            case GLOBAL -> "§f●";
            case LOCAL -> "§a○";
            case CLAN -> "§6⚔";
            case ANTICHEAT -> "§c⚠";
            case REWARD -> "§b★";
            case LOTTERY -> "§e$";
            case DUEL -> "§4⚔";
            case MUTE -> "§c⊘";
            case CHAT_GAME -> "§a?";
            case JOIN_LEAVE -> "§8→";
            case ADVERT -> "§5♦";
            default -> "§7·";
        };

        return time + icon + " " + raw;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        // Background and header are drawn before super.render so the widgets appear on top.
        g.fill(0, 0, width, height, 0xE8101018);
        g.drawCenteredString(font, "§6История чата §7(" + ChatHistory.size() + ")", width / 2, 3, 0xFFFFFF);

        if (messages.isEmpty()) {
            String hint = searchQuery.isEmpty() ? "Нет сообщений в этой категории" : "Не найдено: " + searchQuery;
            g.drawCenteredString(font, "§7" + hint, width / 2, 90, 0x888888);
        }

        super.render(g, mx, my, delta);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        // Wheel up moves to an earlier page and wheel down to a later one, within 0 to totalPages
        // - 1; the event is always reported as handled.
        int totalPages = Math.max(1, (messages.size() + PER_PAGE - 1) / PER_PAGE);
        if (dy > 0 && page > 0) { page--; rebuildWidgets(); }
        if (dy < 0 && page < totalPages - 1) { page++; rebuildWidgets(); }
        return true;
    }

    @Override
    public void onClose() { Minecraft.getInstance().setScreen(parent); }

    @Override
    public boolean isPauseScreen() { return false; }
}
