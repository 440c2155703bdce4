/*
 * A settings menu: a scrolling column of toggle and action buttons that read and write static
 * settings of the filter, display and player-list classes, plus buttons that open the friend,
 * ignore, macro, history and help screens. init lays rows downward from y = 32 - scrollOffset, and
 * addToggle and addButton skip any row outside 25 to height - 30, so scrolling only shifts y and
 * rebuilds. Each change calls rebuild, which runs init again so labels show the new values. init
 * also sets maxScroll, which mouseScrolled uses to clamp the offset.
 */
package com.zalrilor.gui;

import com.zalrilor.ChatCommands;
import com.zalrilor.ChatEventHandler;
import com.zalrilor.ChatHistory;
import com.zalrilor.ColorManager;
import com.zalrilor.LayoutCorrector;
import com.zalrilor.LinkHandler;
import com.zalrilor.MacroManager;
import com.zalrilor.MentionHighlighter;
import com.zalrilor.PlayerManager;
import com.zalrilor.ProfanityFilter;
import com.zalrilor.SystemMessageFilter;
import com.zalrilor.TypoCorrector;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ZalriLorScreen extends Screen {

    private final Screen parent;
    /**
     * Pixels the column is moved up; 0 shows the top rows.
     */
    private int scrollOffset = 0;
    /**
     * Set by every init, which runs before any scroll event can reach this screen.
     */
    private int maxScroll;

    public ZalriLorScreen(Screen parent) {
        super(Component.translatable("zalrilor.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int cx = width / 2;
        int y = 32 - scrollOffset;
        int w = 180;
        int h = 15;
        int gap = 17;

        // Help button in the top-right corner
        addRenderableWidget(Button.builder(Component.literal("§e?"), b ->
                Minecraft.getInstance().setScreen(new HelpScreen(this))
        ).bounds(width - 22, 3, 18, 14).build());

        // Toggles
        addToggle(cx, y, w, h, "zalrilor.filter.profanity", ProfanityFilter.isEnabled(), v -> ProfanityFilter.setEnabled(v)); y += gap;
        addButton(cx, y, w, h, getModeButton(), b -> {
            // Steps through the first three FilterMode constants in declaration order and wraps:
            // ordinal 2 goes back to 0.
            int idx = (ProfanityFilter.getMode().ordinal() + 1) % 3;
            ProfanityFilter.setMode(ProfanityFilter.FilterMode.values()[idx]);
            rebuild();
        }); y += gap;
        // The two extra pixels leave a gap between setting groups.
        addToggle(cx, y, w, h, "zalrilor.filter.outgoing", ChatCommands.isFilterOutgoing(), v -> ChatCommands.setFilterOutgoing(v)); y += gap + 2;

        // Chat cleanup
        addToggle(cx, y, w, h, "zalrilor.filter.ads", SystemMessageFilter.isHideAds(), v -> SystemMessageFilter.setHideAds(v)); y += gap;
        addToggle(cx, y, w, h, "zalrilor.filter.serverspam", SystemMessageFilter.isHideServerSpam(), v -> SystemMessageFilter.setHideServerSpam(v)); y += gap;
        // One toggle sets both join and leave hiding, but its label shows only the join setting.
        addToggle(cx, y, w, h, "zalrilor.filter.joinleave", SystemMessageFilter.isHideJoin(), v -> { SystemMessageFilter.setHideJoin(v); SystemMessageFilter.setHideLeave(v); }); y += gap;
        addToggle(cx, y, w, h, "zalrilor.filter.anticheat", SystemMessageFilter.isHideAnticheat(), v -> SystemMessageFilter.setHideAnticheat(v)); y += gap + 2;

        // Display
        addToggle(cx, y, w, h, "zalrilor.display.timestamps", ChatEventHandler.isShowTimestamps(), v -> ChatEventHandler.setShowTimestamps(v)); y += gap;
        addButton(cx, y, w, h, getColorButton(), b -> { ColorManager.nextMode(); rebuild(); }); y += gap;
        addToggle(cx, y, w, h, "zalrilor.filter.typo", TypoCorrector.isEnabled(), v -> TypoCorrector.setEnabled(v)); y += gap;
        addToggle(cx, y, w, h, "zalrilor.display.mentions", MentionHighlighter.isEnabled(), v -> MentionHighlighter.setEnabled(v)); y += gap;
        addToggle(cx, y, w, h, "zalrilor.display.links", LinkHandler.isEnabled(), v -> LinkHandler.setEnabled(v)); y += gap;
        addToggle(cx, y, w, h, "zalrilor.display.layout", LayoutCorrector.isEnabled(), v -> LayoutCorrector.setEnabled(v)); y += gap + 2;

        // Player lists
        int halfW = w / 2 - 2;
        addButton(cx - halfW / 2 - 2, y, halfW, h,
                Component.translatable("zalrilor.players.friends").getString() + " §7(" + PlayerManager.getFriends().size() + ")",
                b -> Minecraft.getInstance().setScreen(new PlayerListScreen(this, true)));
        addButton(cx + halfW / 2 + 2, y, halfW, h,
                Component.translatable("zalrilor.players.ignore").getString() + " §7(" + PlayerManager.getIgnoredPlayers().size() + ")",
                b -> Minecraft.getInstance().setScreen(new PlayerListScreen(this, false)));
        y += gap + 2;

        // Macros
        addButton(cx, y, w, h, "§b⚡ " + Component.translatable("zalrilor.macros").getString() + " §7(" + MacroManager.size() + ")",
                b -> Minecraft.getInstance().setScreen(new MacroScreen(this)));
        y += gap;

        // History
        addButton(cx, y, w, h, "§e📜 " + Component.translatable("zalrilor.history").getString() + " §7(" + ChatHistory.size() + ")",
                b -> Minecraft.getInstance().setScreen(new ChatHistoryScreen(this)));
        y += gap;

        // Clear
        addButton(cx, y, w, h, "§c" + Component.translatable("zalrilor.history.clear").getString(),
                b -> { ChatHistory.clear(); rebuild(); });
        // At least 60 px of travel, and enough to bring this last row up to height-30, where
        // rows stop being shown.
        maxScroll = Math.max(60, y + scrollOffset - (height - 30));
        y += gap + 5;

        // The close button skips the visibility check and is capped at height - 20, so it stays on
        // screen at any scroll offset.
        addRenderableWidget(Button.builder(Component.translatable("zalrilor.close"), b -> onClose()
        ).bounds(cx - 40, Math.min(y, height - 20), 80, 18).build());
    }

    private void addToggle(int x, int y, int w, int h, String key, boolean value, Consumer<Boolean> setter) {
        // Rows outside the visible band are not added at all, so they can be neither seen nor
        // clicked. The value is captured when the button is built.
        if (y < 25 || y > height - 30) return;
        String label = Component.translatable(key).getString();
        String onOff = value ? "§a" + getOnText() : "§c" + getOffText();
        addRenderableWidget(Button.builder(Component.literal(label + ": " + onOff), b -> {
            // Writes the opposite of the captured value; the rebuild reads the setting again so
            // the label and the next click follow the new state.
            setter.accept(!value);
            rebuild();
        }).bounds(x - w / 2, y, w, h).build());
    }

    /**
     * Same visibility rule as addToggle; x is the centre of the button.
     */
    private void addButton(int x, int y, int w, int h, String text, Button.OnPress action) {
        if (y < 25 || y > height - 30) return;
        addRenderableWidget(Button.builder(Component.literal(text), action).bounds(x - w / 2, y, w, h).build());
    }

    private String getModeButton() {
        String modeName = switch (ProfanityFilter.getMode()) {
            case MASK -> Component.translatable("zalrilor.mode.mask").getString();
            case FUNNY -> Component.translatable("zalrilor.mode.funny").getString();
            case STRICT -> Component.translatable("zalrilor.mode.strict").getString();
        };
        return Component.translatable("zalrilor.mode").getString() + ": §e" + modeName;
    }

    private String getColorButton() {
        String colorName = switch (ColorManager.getMode()) {
            case ORIGINAL -> Component.translatable("zalrilor.colormode.original").getString();
            case CLEAN -> Component.translatable("zalrilor.colormode.clean").getString();
            case MINIMAL -> Component.translatable("zalrilor.colormode.minimal").getString();
            case CUSTOM -> Component.translatable("zalrilor.colormode.custom").getString();
        };
        // The mode name is passed as an argument to the translation, which places it in the label.
        return Component.translatable("zalrilor.display.colors", colorName).getString();
    }

    // On/off labels: Russian when the game language is Russian, English otherwise
    private String getOnText() {
        return isRussian() ? "ВКЛ" : "ON";
    }

    private String getOffText() {
        return isRussian() ? "ВЫКЛ" : "OFF";
    }

    /**
     * A missing language code counts as not Russian.
     */
    private boolean isRussian() {
        String lang = Minecraft.getInstance().options.languageCode;
        return lang != null && lang.startsWith("ru");
    }

    private void rebuild() { this.rebuildWidgets(); }

    @Override
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        // One wheel notch (dy=±1) moves the view 10 px. Scrolling down (negative dy) raises the
        // offset. The offset is clamped to 0–maxScroll, which init() sets from the window height.
        scrollOffset -= (int)(dy * 10);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        rebuild();
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        // Background and the two header lines are drawn before super.render so the buttons appear
        // on top.
        g.fill(0, 0, width, height, 0xE8101018);
        g.drawCenteredString(font, "§6§lZalriLor §7v1.2.0", width / 2, 6, 0xFFFFFF);

        // Show history count under title
        String historyText = Component.translatable("zalrilor.history").getString() + ": §e" + ChatHistory.size();
        g.drawCenteredString(font, "§7" + historyText, width / 2, 17, 0x888888);

        super.render(g, mx, my, delta);
    }

    @Override
    public void onClose() { Minecraft.getInstance().setScreen(parent); }

    @Override
    public boolean isPauseScreen() { return false; }
}
