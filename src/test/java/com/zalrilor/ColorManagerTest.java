/*
 * Runs one line through ColorManager.process in each colour mode and checks what each mode keeps,
 * strips or adds. Friends get their own name colour, so the player lists are set up first.
 */
package com.zalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zalrilor.ColorManager.ColorMode;

class ColorManagerTest {

    @Test
    void eachModeColoursTheLineItsOwnWay(@TempDir Path config) {
        PlayerManager.init(config);
        PlayerManager.addFriend("Fred");
        String line = "§c<Bob> §lhi";
        // Before any setMode call, the line comes back unchanged.
        assertEquals(line, ColorManager.process(line, "Bob", false));
        ColorManager.setMode(ColorMode.CLEAN);
        assertEquals("<Bob> hi", ColorManager.process(line, "Bob", false));
        ColorManager.setMode(ColorMode.MINIMAL);
        assertEquals("<§eBob§r> hi", ColorManager.process(line, "Bob", false));
        ColorManager.setMode(ColorMode.CUSTOM);
        assertEquals("§f<§eBob§r> hi", ColorManager.process(line, "Bob", false));
        // Fred is a friend, so his name is shown in green §a instead of yellow §e.
        assertEquals("§f<§aFred§r> hi", ColorManager.process("<Fred> hi", "Fred", false));
        // With true as the third argument and no player, the line's colour is expected to become
        // grey §7.
        assertEquals("§7Рестарт через 5 минут", ColorManager.process("§cРестарт через 5 минут", null, true));
    }
}
