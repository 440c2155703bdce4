/*
 * Finds URLs in chat text with a regex and wraps each in underline plus a colour picked from its
 * domain and wording: red when any suspicious substring appears in the URL, otherwise green for a
 * listed domain or its subdomains, otherwise yellow. analyze does the classification and is
 * public, so it can also be used on its own; the enabled flag makes highlightLinks return text
 * unchanged.
 */
package com.zalrilor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ссылки в чате: распознавание и проверка безопасности
 */
public class LinkHandler {
    private static boolean enabled = true;
    private static boolean warnOnUnknown = true;
    
    // Паттерн для поиска URL
    private static final Pattern URL_PATTERN = Pattern.compile(
        "(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)|" +
        "(www\\.[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)"
    );
    
    // Известные безопасные домены
    private static final String[] SAFE_DOMAINS = {
        "youtube.com", "youtu.be", "twitch.tv", "discord.gg", "discord.com",
        "minecraft.net", "mojang.com", "curseforge.com", "modrinth.com",
        "github.com", "gitlab.com", "reddit.com", "vk.com", "vk.ru",
        "t.me", "telegram.org"
    };
    
    // Подозрительные паттерны
    private static final String[] SUSPICIOUS = {
        "free", "hack", "cheat", "crack", "keygen", "password", "login",
        "account", ".exe", ".zip", "discord.gift", "nitro", "steamcommunity"
    };
    
    /**
     * Result of analyze; isSafe and isSuspicious are computed independently, so both can be true.
     */
    public static class LinkInfo {
        public final String url;
        public final boolean isSafe;
        public final boolean isSuspicious;
        public final String domain;
        
        public LinkInfo(String url, boolean safe, boolean suspicious, String domain) {
            this.url = url;
            this.isSafe = safe;
            this.isSuspicious = suspicious;
            this.domain = domain;
        }
    }
    
    /**
     * Проанализировать ссылку
     */
    public static LinkInfo analyze(String url) {
        String domain = extractDomain(url);
        boolean safe = isSafeDomain(domain);
        boolean suspicious = isSuspicious(url);
        
        return new LinkInfo(url, safe, suspicious, domain);
    }
    
    /**
     * Обработать текст, выделив ссылки цветом по степени безопасности
     */
    public static String highlightLinks(String text) {
        if (!enabled) return text;
        
        Matcher matcher = URL_PATTERN.matcher(text);
        StringBuffer sb = new StringBuffer();
        
        while (matcher.find()) {
            String url = matcher.group();
            LinkInfo info = analyze(url);
            
            String color;
            if (info.isSuspicious) color = "§c§n";       // Красный подчёркнутый
            else if (info.isSafe)  color = "§a§n";       // Зелёный подчёркнутый
            else                   color = "§e§n";       // Жёлтый подчёркнутый
            
            // quoteReplacement keeps any '$' or '\' in the URL literal; appendReplacement would
            // otherwise read them as group references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(color + url + "§r"));
        }
        
        // Copies the text after the last match; without it the end of the message would be lost.
        matcher.appendTail(sb);
        return sb.toString();
    }
    
    private static String extractDomain(String url) {
        String clean = url.toLowerCase()
            .replaceAll("^https?://", "")
            .replaceAll("^www\\.", "");
        // The host ends at the first "/", "?" or "#"; slash > 0 leaves text unchanged if the host
        // is empty; "a.com:80/x" becomes "a.com".
        int slash = clean.replace('?', '/').replace('#', '/').indexOf('/');
        if (slash > 0) clean = clean.substring(0, slash);
        // User info before "@" is not the host: "youtube.com:x@evil.com" gives "evil.com".
        clean = clean.substring(clean.lastIndexOf('@') + 1);
        int port = clean.indexOf(':');
        // port > 0 leaves a string that starts with ':' as it is.
        if (port > 0) clean = clean.substring(0, port);
        return clean;
    }
    
    private static boolean isSafeDomain(String domain) {
        for (String safe : SAFE_DOMAINS) {
            // The required dot before a listed domain lets 'm.youtube.com' pass but not
            // 'notyoutube.com'.
            if (domain.equals(safe) || domain.endsWith("." + safe)) return true;
        }
        return false;
    }
    
    private static boolean isSuspicious(String url) {
        String lower = url.toLowerCase();
        for (String pattern : SUSPICIOUS) {
            // Plain substring test, so 'login' anywhere, even in a query string, marks the URL.
            if (lower.contains(pattern)) return true;
        }
        return false;
    }
    
    public static void setEnabled(boolean value) { enabled = value; }
    public static boolean isEnabled() { return enabled; }
    public static void setWarnOnUnknown(boolean value) { warnOnUnknown = value; }
    public static boolean isWarnOnUnknown() { return warnOnUnknown; }
}
