/*
 * Edits either the friends set or the ignore set from PlayerManager, chosen at construction. Names
 * are shown eight per page, each with a remove button, along with page arrows, a nickname field
 * with an add button and a toggle to the other list. Every change to a set or to the page calls
 * rebuildWidgets, which reruns init to copy the set again and re-clamp the page. The toggle opens
 * a new instance with the same parent, so Back returns to the screen that opened the first one.
 */
package com.zalrilor.gui;

import com.zalrilor.PlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PlayerListScreen extends Screen {

    private final Screen parent;
    /**
     * Fixed for the lifetime of the instance; switching lists creates a new screen instead.
     */
    private final boolean isFriendMode;
    private EditBox addBox;
    private int page = 0;
    /**
     * Also fixes where the navigation row sits: rows are 18 pixels apart, so navY = 30 + 8 * 18 +
     * 5 = 179 even on a short page.
     */
    private static final int PER_PAGE = 8;

    public PlayerListScreen(Screen parent, boolean friendMode) {
        super(Component.literal(friendMode ? "Друзья" : "Игнор-лист"));
        this.parent = parent;
        this.isFriendMode = friendMode;
    }

    /**
     * Copies the set into a list so rows can be indexed; the order follows the set's iteration
     * order.
     */
    private List<String> getList() {
        Set<String> set = isFriendMode ? PlayerManager.getFriends() : PlayerManager.getIgnoredPlayers();
        return new ArrayList<>(set);
    }

    @Override
    protected void init() {
        int cx = width / 2;
        int w = 180;
        int h = 16;
        int y = 30;

        List<String> list = getList();
        // Ceiling division with a floor of one page: 0 names give 1 page, 8 give 1, and 9 give 2.
        int totalPages = Math.max(1, (list.size() + PER_PAGE - 1) / PER_PAGE);
        // Clamps the page after removals. If the only name on the second page of 9 is removed, 8
        // remain, so page drops from 1 to 0.
        page = Math.min(page, totalPages - 1);

        // ── Текущая страница ─────────────────────────────────

        int startIdx = page * PER_PAGE;
        // The last page may be partial; with 11 names, the second page shows indices 8 to 10.
        int endIdx = Math.min(startIdx + PER_PAGE, list.size());

        for (int i = startIdx; i < endIdx; i++) {
            String name = list.get(i);
            // Position within the page, not within the list, so every page starts at y.
            int btnY = y + (i - startIdx) * (h + 2);

            // Кнопка с именем
            Button nameBtn = Button.builder(
                Component.literal((isFriendMode ? "§a★ " : "§c⊘ ") + "§f" + name),
                b -> {}
            ).bounds(cx - w / 2, btnY, w - 25, h).build();
            // Disabled so the name works as a label beside its remove button.
            nameBtn.active = false;
            addRenderableWidget(nameBtn);

            // Кнопка удаления
            addRenderableWidget(Button.builder(
                Component.literal("§c✕"), b -> {
                    // Uses the name captured when this row was built; the rebuild then copies the
                    // updated set again.
                    if (isFriendMode) PlayerManager.removeFriend(name);
                    else PlayerManager.unignorePlayer(name);
                    rebuildWidgets();
                }
            ).bounds(cx + w / 2 - 22, btnY, 22, h).build());
        }

        // ── Навигация ────────────────────────────────────────

        int navY = y + PER_PAGE * (h + 2) + 5;

        // Back arrow only past the first page.
        if (page > 0) {
            addRenderableWidget(Button.builder(
                Component.literal("◀"), b -> { page--; rebuildWidgets(); }
            ).bounds(cx - 70, navY, 25, h).build());
        }

        addRenderableWidget(Button.builder(
            Component.literal("§7" + (page + 1) + "/" + totalPages), b -> {}
        ).bounds(cx - 30, navY, 60, h).build());

        // The forward arrow is hidden on the last page, which together with the clamp keeps page
        // within range.
        if (page < totalPages - 1) {
            addRenderableWidget(Button.builder(
                Component.literal("▶"), b -> { page++; rebuildWidgets(); }
            ).bounds(cx + 45, navY, 25, h).build());
        }

        // ── Добавление ───────────────────────────────────────

        int addY = height - 55;

        // A fresh, empty box is created on each init, so text typed but not yet added is lost when
        // the list rebuilds after a removal or a page change.
        addBox = new EditBox(font, cx - 80, addY, 130, 16, Component.literal(""));
        addBox.setHint(Component.literal("§7Ник игрока"));
        addBox.setMaxLength(20);
        addRenderableWidget(addBox);

        addRenderableWidget(Button.builder(
            Component.literal("§a+"), b -> {
                String nick = addBox.getValue().trim();
                // Blank input is ignored and the field keeps its contents.
                if (!nick.isEmpty()) {
                    if (isFriendMode) PlayerManager.addFriend(nick);
                    else PlayerManager.ignorePlayer(nick);
                    addBox.setValue("");
                    rebuildWidgets();
                }
            }
        ).bounds(cx + 55, addY, 25, 16).build());

        // ── Кнопки управления ────────────────────────────────

        int ctrlY = height - 32;

        // Replaces this screen with one for the other list, passing the original parent rather
        // than this screen.
        addRenderableWidget(Button.builder(
            Component.literal(isFriendMode ? "§8Открыть игнор" : "§aОткрыть друзей"),
            b -> Minecraft.getInstance().setScreen(
                new PlayerListScreen(parent, !isFriendMode)
            )
        ).bounds(cx - 70, ctrlY, 90, 16).build());

        addRenderableWidget(Button.builder(
            Component.literal("Назад"), b -> onClose()
        ).bounds(cx + 25, ctrlY, 50, 16).build());
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        g.fill(0, 0, width, height, 0xE8101018);

        String title = isFriendMode ? "§a§lДрузья" : "§c§lИгнор-лист";
        // Copies the set on every frame, so the count in the title reflects the current size of
        // the set.
        int count = getList().size();
        g.drawCenteredString(font, title + " §7(" + count + ")", width / 2, 8, 0xFFFFFF);

        String hint = isFriendMode
            ? "§7Друзья выделяются §a★§7 и §aзелёным§7 в чате"
            : "§7Сообщения от игнора §cскрыты";
        g.drawCenteredString(font, hint, width / 2, 18, 0x888888);

        // The empty-list notice sits where the first rows would be and is drawn under the widgets.
        if (getList().isEmpty()) {
            g.drawCenteredString(font, "§7Список пуст", width / 2, 80, 0x888888);
        }

        g.drawCenteredString(font, "§7Добавить:", width / 2, height - 68, 0x888888);

        super.render(g, mx, my, delta);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Keeps the game running while the list is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
