/*
 * Decides whether an incoming server chat line should be hidden by testing it against six fixed
 * regular-expression categories, each gated by its own static flag. The flags are process-wide
 * statics changed through the setters, so every later shouldHide call sees the newest setting; ads
 * and server spam start enabled and the rest disabled. Matching is a case-insensitive search
 * anywhere in the text, and the first enabled category that matches decides the result.
 */
package com.zalrilor;

import java.util.regex.Pattern;

/**
 * SystemMessageFilter — фильтрация системных сообщений сервера.
 */
public class SystemMessageFilter {
    
    /**
     * Join, leave and death notices stay visible until the matching setter turns these flags on.
     */
    private static boolean hideJoin = false;
    private static boolean hideLeave = false;
    private static boolean hideDeath = false;
    private static boolean hideAds = true;
    private static boolean hideServerSpam = true;
    private static boolean hideAnticheat = false;
    
    private static final Pattern ADS = Pattern.compile(
        "(discord\\.gg|vk\\.com/|t\\.me/|donate|донат|/warp )",
        Pattern.CASE_INSENSITIVE
    );
    
    private static final Pattern SERVER_SPAM = Pattern.compile(
        "(Привяжите аккаунт|Важно для вашей безопасности|Помогите нам улучшить|Хотите выделиться|" +
        "Привилегия .* за .* руб|Привилегии .* за .* руб|" +
        "Выгодная покупка|преобрести кейсы|masedworld\\.net/feedback|" +
        "получает целых .* монет|Вы получили .*\\$ за .* минут|" +
        "присоединяйся.*join)",
        Pattern.CASE_INSENSITIVE
    );
    
    /**
     * With no MULTILINE flag, "^§7---" is anchored to the start of the whole text, so a dash line
     * matches only when it opens the message.
     */
    private static final Pattern ANTICHEAT = Pattern.compile(
        "(АнтиЧит|AntiCheat|Anticheat|кикнут по подозрению|kicked for suspicious|" +
        "possible cheating|был забанен за читы|banned for hacking|" +
        "» Причина:|» Время:|^§7---)",
        Pattern.CASE_INSENSITIVE
    );
    
    private static final Pattern JOIN = Pattern.compile("(зашел на сервер|joined the game|присоединился)", Pattern.CASE_INSENSITIVE);
    private static final Pattern LEAVE = Pattern.compile("(вышел с сервера|left the game|покинул)", Pattern.CASE_INSENSITIVE);
    /**
     * Because find() matches anywhere in the text, "убит" also hits longer words that contain it,
     * such as "убитый".
     */
    private static final Pattern DEATH = Pattern.compile("(was slain|was killed|убит|погиб|умер)", Pattern.CASE_INSENSITIVE);
    
    /**
     * Проверить, нужно ли скрыть системное сообщение.
     */
    public static boolean shouldHide(String text) {
        // A null line is never hidden, so callers get false rather than an exception.
        if (text == null) return false;
        
        // The flag is tested first, so a disabled category never runs its regex; "join
        // discord.gg/x" is hidden while hideAds is true and otherwise falls through to the
        // remaining checks.
        if (hideAds && ADS.matcher(text).find()) return true;
        if (hideServerSpam && SERVER_SPAM.matcher(text).find()) return true;
        if (hideAnticheat && ANTICHEAT.matcher(text).find()) return true;
        if (hideJoin && JOIN.matcher(text).find()) return true;
        if (hideLeave && LEAVE.matcher(text).find()) return true;
        if (hideDeath && DEATH.matcher(text).find()) return true;
        
        // Reached only when no enabled category matched, including when every flag is false.
        return false;
    }
    
    public static void setHideJoin(boolean v) { hideJoin = v; }
    public static void setHideLeave(boolean v) { hideLeave = v; }
    public static void setHideDeath(boolean v) { hideDeath = v; }
    public static void setHideAds(boolean v) { hideAds = v; }
    public static void setHideServerSpam(boolean v) { hideServerSpam = v; }
    public static void setHideAnticheat(boolean v) { hideAnticheat = v; }
    
    public static boolean isHideJoin() { return hideJoin; }
    public static boolean isHideLeave() { return hideLeave; }
    public static boolean isHideDeath() { return hideDeath; }
    public static boolean isHideAds() { return hideAds; }
    public static boolean isHideServerSpam() { return hideServerSpam; }
    public static boolean isHideAnticheat() { return hideAnticheat; }
}
