/*
 * Checks the default macro set: its eight categories in order, 86 macros in total, and which
 * entries are treated as commands.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MacroManagerTest {

    @Test
    void theDefaultsHoldEightCategoriesAndSlashTextsAreCommands() {
        Map<String, List<MacroManager.Macro>> cats = MacroManager.getCategories();
        // The key set is compared as a list, so the categories are expected in this exact order.
        assertEquals(List.of("§f💬 Чат", "§a🎮 Ваниль", "§6🔨 WorldEdit", "§b🚀 Телепорт", "§d⚡ Утилиты",
                "§2🏠 Приват", "§e💰 Экономика", "§c⚔ Фракции"), List.copyOf(cats.keySet()));
        assertEquals(86, MacroManager.size());
        // The first chat macro is plain text, while the first WorldEdit macro is a command.
        assertFalse(cats.get("§f💬 Чат").get(0).isCommand);
        assertTrue(cats.get("§6🔨 WorldEdit").get(0).isCommand);
    }
}
