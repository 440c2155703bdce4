/*
 * Shows a three-page, read-only help screen over the screen that opened it. Each init picks the
 * string array for the current page and turns every non-empty line into a disabled button,
 * stacking them downward. It then adds page navigation buttons, whose clicks change `page` and
 * call rebuildWidgets, which reruns init with the new value. render draws a dark backdrop and the
 * title before the widgets, and closing returns to the parent screen.
 */
package com.zalrilor.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HelpScreen extends Screen {

    /**
     * Screen restored by onClose, so closing the help goes back to whatever opened it.
     */
    private final Screen parent;
    /**
     * Zero-based page index. The switch in init maps 0..2 to the arrays and anything else to the
     * first page, and the value is kept across rebuilds because rebuildWidgets reruns init on the
     * same instance.
     */
    private int page = 0;
    /**
     * Must match the number of arrays handled in the switch, since it drives both the page counter
     * label and whether the forward button appears.
     */
    private static final int MAX_PAGES = 3;

    private static final String[] PAGE1 = {
        "§6§l=== Команды ===",
        "§e.cg help §7- Список команд",
        "§e.cg test §7- Тест работы мода",
        "§e.cg search <текст> §7- Поиск в истории",
        "§e.cg ignore <ник> §7- Добавить в игнор",
        "§e.cg unignore <ник> §7- Убрать из игнора",
        "§e.cg list §7- Список игнора",
        "§e.cg friend <ник> §7- Добавить друга",
        "§e.cg friends §7- Список друзей",
        "§e.cg color §7- Сменить режим цветов",
        "§e.cg out §7- Фильтр исходящих",
        "§e.cg history §7- Размер истории",
        "§e.cg clear §7- Очистить историю",
    };

    private static final String[] PAGE2 = {
        "§6§l=== Функции ===",
        "§a✓ §fФильтр матов §7- RU + EN, 3 режима",
        "§a✓ §fАнти-спам §7- Сжатие дублей",
        "§a✓ §fИгнор-лист §7- Скрыть сообщения",
        "§a✓ §fДрузья §7- ★ рядом с ником",
        "§a✓ §fПодсветка @ника §7- Уведомление",
        "§a✓ §fЗвук упоминания §7- Звук при @нике",
        "§a✓ §fБезопасные ссылки §7- Зелёный/красный",
        "§a✓ §fАвто-раскладка §7- ghbdtn → привет",
        "§a✓ §fВременные метки §7- [HH:MM]",
        "§a✓ §fБлокировка рекламы §7- Скрытие спама",
        "§a✓ §fИстория + поиск §7- По категориям",
        "§a✓ §fМакросы §7- Быстрые фразы",
    };

    private static final String[] PAGE3 = {
        "§6§l=== Категории истории ===",
        "§f[ɢ] Глобал §7- Глобальный чат",
        "§a[ʟ] Локал §7- Локальный чат",
        "§dЛС §7- Личные сообщения",
        "§6Клан §7- Клановый чат",
        "§cАнтиЧит §7- Кики/баны",
        "§bКейсы §7- Выигрыши",
        "§eЛотерея §7- Lottery",
        "§4Дуэли §7- PvP результаты",
        "§cМут §7- Муты игроков",
        "§aИгра §7- Чат-игры",
        "",
        "§7Открыть: §eEsc → ZalriLor",
    };

    public HelpScreen(Screen parent) {
        super(Component.literal("Справка"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int cx = width / 2;
        // The panel is capped at 300 pixels but shrinks to leave 10 pixels per side on narrow
        // windows; for example, a width of 250 gives w = 230.
        int w = Math.min(300, width - 20);
        int y = 18;
        int h = 12;

        String[] lines;
        switch (page) {
            case 0 -> lines = PAGE1;
            case 1 -> lines = PAGE2;
            case 2 -> lines = PAGE3;
            default -> lines = PAGE1;
        }

        for (String line : lines) {
            // Empty strings get no button but still advance y, so they act as blank spacer rows,
            // like the one before the last line of the third page.
            if (!line.isEmpty()) {
                Button btn = Button.builder(Component.literal(line), b -> {})
                    .bounds(cx - w / 2, y, w, h)
                    .build();
                // Disabled so the lines act as labels and ignore clicks.
                btn.active = false;
                addRenderableWidget(btn);
            }
            // Each row takes 13 pixels, so 13 lines starting at y 18 end near 187, and on short
            // windows they can reach the navigation row at height - 25.
            y += h + 1;
        }

        int navY = height - 25;

        // Навигация
        if (page > 0) {
            // The back button appears only from the second page on; its click lowers `page` and
            // rebuilds.
            addRenderableWidget(Button.builder(
                Component.literal("← Назад"), b -> { page--; rebuildWidgets(); }
            ).bounds(cx - 95, navY, 60, 18).build());
        }

        // The page counter is shown one-based (page 1 reads 2/3) and does nothing when clicked.
        addRenderableWidget(Button.builder(
            Component.literal("§7" + (page + 1) + "/" + MAX_PAGES), b -> {}
        ).bounds(cx - 25, navY, 50, 18).build());

        // Hiding the forward button on the last page keeps `page` from ever passing MAX_PAGES - 1.
        if (page < MAX_PAGES - 1) {
            addRenderableWidget(Button.builder(
                Component.literal("Далее →"), b -> { page++; rebuildWidgets(); }
            ).bounds(cx + 35, navY, 60, 18).build());
        }

        // Close button pinned to the top-right corner, independent of the panel width.
        addRenderableWidget(Button.builder(
            Component.literal("✕"), b -> onClose()
        ).bounds(width - 22, 5, 18, 18).build());
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        // The translucent full-screen fill is drawn before super.render so the widgets appear on
        // top of it.
        g.fill(0, 0, width, height, 0xE8101020);
        g.drawCenteredString(font, "§6§lСправка ZalriLor", width / 2, 5, 0xFFFFFF);
        super.render(g, mx, my, delta);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Returning false keeps the game running while the help is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
