/*
 * Lists the macros from MacroManager, grouped by category, as clickable buttons in a scrollable
 * area, with fields for adding a custom macro plus reset and back buttons. Scrolling, adding and
 * resetting all go through rebuildWidgets, which reruns init using the current scrollOffset.
 * Clicking a macro closes the screen and sends its text through the player's connection, either as
 * a command or as a chat message.
 */
package com.zalrilor.gui;

import com.zalrilor.MacroManager;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MacroScreen extends Screen {

    private final Screen parent;
    private EditBox labelBox;
    private EditBox textBox;
    /**
     * How far the list is shifted up, in pixels; mouseScrolled keeps it between 0 and 200.
     */
    private int scrollOffset = 0;

    public MacroScreen(Screen parent) {
        super(Component.literal("Макросы"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int btnW = 52;
        int btnH = 13;
        int gap = 2;
        // Layout starts at 20 and moves up by the scroll offset, so rows scrolled past the top get
        // a low or negative y.
        int y = 20 - scrollOffset;
        int headerH = 12;
        int maxWidth = width - 10;

        Map<String, List<MacroManager.Macro>> cats = MacroManager.getCategories();
        for (Map.Entry<String, List<MacroManager.Macro>> entry : cats.entrySet()) {
            String catName = entry.getKey();
            List<MacroManager.Macro> macros = entry.getValue();

            // Заголовок категории
            if (y > 10 && y < height - 80) {
                // Headers are added only while y lies between 10 and height - 80, which keeps them
                // clear of the title and the bottom panel. y still advances either way, so later
                // rows keep their positions.
                Button header = Button.builder(
                    Component.literal(catName), b -> {}
                ).bounds(5, y, maxWidth, headerH).build();
                header.active = false;
                addRenderableWidget(header);
            }
            y += headerH + 2;

            // Кнопки макросов в ряд
            int x = 5;
            for (MacroManager.Macro m : macros) {
                // Starts a new row when the next 52-wide button would pass width - 10. At width
                // 200 the limit is 190, so buttons fit at x 5, 59 and 113, and the fourth, at 167,
                // wraps.
                if (x + btnW > maxWidth) {
                    x = 5;
                    y += btnH + gap;
                }
                // Uses the same visibility band as the headers; buttons outside it are skipped
                // entirely rather than clipped.
                if (y > 10 && y < height - 80) {
                    addRenderableWidget(Button.builder(
                        Component.literal(m.color + m.label),
                        b -> sendMacro(m)
                    ).bounds(x, y, btnW, btnH).build());
                }
                x += btnW + gap;
            }
            // Adds an extra 5-pixel gap after the last row of each category.
            y += btnH + gap + 5;
        }

        // ── Нижняя панель ────────────────────────────────────

        int addY = height - 52;
        int cx = width / 2;

        // The previous box is handed in, so its text survives the rebuild on every scroll.
        labelBox = new EditBox(font, cx - 110, addY, 65, 14, labelBox, Component.literal(""));
        labelBox.setHint(Component.literal("§7Кнопка"));
        // setMaxLength limits labels to 8 characters and macro text to 50.
        labelBox.setMaxLength(8);
        addRenderableWidget(labelBox);

        textBox = new EditBox(font, cx - 40, addY, 120, 14, textBox, Component.literal(""));
        textBox.setHint(Component.literal("§7/команда или текст"));
        textBox.setMaxLength(50);
        addRenderableWidget(textBox);

        addRenderableWidget(Button.builder(
            Component.literal("§a+"), b -> {
                String label = labelBox.getValue().trim();
                String text = textBox.getValue().trim();
                // Both fields must be non-blank after trimming; otherwise the click does nothing
                // and the typed text stays.
                if (!label.isEmpty() && !text.isEmpty()) {
                    // Custom macros always go into one fixed category with the same colour prefix.
                    MacroManager.addMacro("§7✏ Свои", label, text, "§f");
                    labelBox.setValue("");
                    textBox.setValue("");
                    // The fields are cleared before the rebuild, because the rebuild carries the
                    // old boxes' text into the new ones.
                    rebuildWidgets();
                }
            }
        ).bounds(cx + 85, addY, 20, 14).build());

        // Кнопки управления
        int ctrlY = height - 32;

        addRenderableWidget(Button.builder(
            Component.literal("§7Сброс"), b -> {
                // After restoring the defaults, the scroll resets to the top so the list is
                // visible from its start.
                MacroManager.resetDefaults();
                scrollOffset = 0;
                rebuildWidgets();
            }
        ).bounds(cx - 80, ctrlY, 50, 16).build());

        addRenderableWidget(Button.builder(
            Component.literal("Назад"), b -> onClose()
        ).bounds(cx - 25, ctrlY, 50, 16).build());
    }

    /**
     * Closes the screen in every case; blank text only closes. Text starting with "/" is sent as a
     * command without the slash, and if sendCommand throws, the whole text, slash included, goes
     * out as chat instead. Nothing is sent without a player and a connection.
     */
    private void sendMacro(MacroManager.Macro m) {
        Minecraft mc = Minecraft.getInstance();
        String text = m.text.trim();

        if (text.isEmpty()) {
            mc.setScreen(null);
            return;
        }

        mc.setScreen(null);

        if (mc.player != null && mc.getConnection() != null) {
            if (text.startsWith("/")) {
                try {
                    mc.getConnection().sendCommand(text.substring(1));
                } catch (Exception e) {
                    mc.player.connection.sendChat(text);
                }
            } else {
                mc.player.connection.sendChat(text);
            }
        }
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        // Scrolling up (positive dy) lowers the offset; one notch of 1.0 moves 15 pixels. The
        // clamp stops at 0 and 200 whatever the content height.
        scrollOffset -= (int)(dy * 15);
        scrollOffset = Math.max(0, Math.min(scrollOffset, 200));
        rebuildWidgets();
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        // Translucent backdrop drawn under the labels and widgets.
        g.fill(0, 0, width, height, 0xE8101018);
        g.drawCenteredString(font, "§6§lМакросы §7- Нажми для отправки", width / 2, 5, 0xFFFFFF);
        g.drawCenteredString(font, "§8Добавить свой:", width / 2, height - 65, 0x888888);
        super.render(g, mx, my, delta);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Keeps the game running while macros are chosen.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
