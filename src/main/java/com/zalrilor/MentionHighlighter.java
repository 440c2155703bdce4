/*
 * Detects and marks mentions of the local player in chat text, using the lowercase name kept by
 * PlayerManager. containsMention tests case-insensitively for the name, @all or @everyone, and
 * highlight wraps each match in formatting codes. playMentionSound plays a pickup sound on the
 * local player. The enabled flag gates the two text methods, and playSound gates only the sound.
 */
package com.zalrilor;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;

public class MentionHighlighter {
    private static boolean enabled = true;
    private static boolean playSound = true;

    public static boolean containsMention(String message) {
        if (!enabled || message == null) return false;
        String playerName = PlayerManager.getCurrentPlayerName();
        // Any string contains the empty string, so without this check an unset name would count
        // every message as a mention.
        if (playerName == null || playerName.isEmpty()) return false;
        
        String lower = message.toLowerCase();
        String nameLower = playerName.toLowerCase();
        
        return lower.contains(nameLower)
                || lower.contains("@" + nameLower)
                || lower.contains("@all")
                || lower.contains("@everyone");
    }

    public static String highlight(String message) {
        if (!enabled) return message;
        String playerName = PlayerManager.getCurrentPlayerName();
        if (playerName == null || playerName.isEmpty()) return message;
        
        // Pattern.quote keeps regex characters in the name literal. $0 puts back each match as
        // spelled in the message, though the stored name is lowercase.
        String result = message.replaceAll("(?i)" + Pattern.quote(playerName), "§e§l$0§r");
        // Unlike the name replacement, these insert fixed lowercase text, so "@ALL" becomes
        // "§e§l@all§r".
        result = result.replaceAll("(?i)@all", "§e§l@all§r");
        result = result.replaceAll("(?i)@everyone", "§e§l@everyone§r");
        return result;
    }

    public static void playMentionSound() {
        if (!playSound) return;
        Minecraft mc = Minecraft.getInstance();
        // The player is null when no world is loaded, and in that case the sound is skipped.
        if (mc.player != null) {
            mc.player.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0f, 1.5f);
        }
    }

    public static void setEnabled(boolean v) { enabled = v; }
    public static boolean isEnabled() { return enabled; }
    public static void setPlaySound(boolean v) { playSound = v; }
    public static boolean isPlaySound() { return playSound; }
}
