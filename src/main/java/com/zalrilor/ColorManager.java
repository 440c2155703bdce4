package com.zalrilor;

public class ColorManager {
    
    public enum ColorMode {
        ORIGINAL,   // Как есть на сервере
        CLEAN,      // Убрать все цвета
        MINIMAL,    // Только ники выделены
        CUSTOM      // Пользовательские настройки
    }
    
    private static ColorMode mode = ColorMode.ORIGINAL;
    
    // Цвета для кастомизации
    private static String nickColor = "§e";       // Цвет ников
    private static String messageColor = "§f";    // Цвет сообщений
    private static String systemColor = "§7";     // Цвет системных
    private static String friendColor = "§a";     // Цвет друзей
    
    /**
     * Обработать сообщение согласно текущему режиму
     */
    public static String process(String originalText, String playerName, boolean isSystem) {
        // Null passes through unchanged in every mode.
        if (originalText == null) return originalText;
        
        switch (mode) {
            case ORIGINAL:
                return originalText;
                
            case CLEAN:
                return stripAllColors(originalText);
                
            case MINIMAL:
                String clean = stripAllColors(originalText);
                if (playerName != null) {
                    // Выделяем ник цветом ников
                    clean = clean.replace(playerName, nickColor + playerName + "§r");
                }
                return clean;
                
            case CUSTOM:
                String customClean = stripAllColors(originalText);
                
                // Если это системное сообщение
                if (isSystem) {
                    // System lines get one colour for the whole line and no nick highlight.
                    return systemColor + customClean;
                }
                
                // Если это сообщение игрока
                if (playerName != null) {
                    // Ник (друзья — цвет друзей, остальные — цвет ников)
                    String color = PlayerManager.isFriend(playerName) ? friendColor : nickColor;
                    // After §r the rest of the line falls back to default colour, not
                    // messageColor, since messageColor is only prefixed once.
                    customClean = customClean.replace(playerName, color + playerName + "§r");
                }
                
                // Само сообщение
                return messageColor + customClean;
                
            default:
                return originalText;
        }
    }
    
    /**
     * Убрать все цвета из текста
     */
    public static String stripAllColors(String text) {
        if (text == null) return null;
        // Удаляем все § коды
        return text.replaceAll("§[0-9a-fk-or]", "");
    }
    
    /**
     * Следующий режим
     */
    public static void nextMode() {
        ColorMode[] modes = ColorMode.values();
        // Wraps from CUSTOM back to ORIGINAL.
        int nextIndex = (mode.ordinal() + 1) % modes.length;
        mode = modes[nextIndex];
    }
    
    /**
     * Получить название текущего режима
     */
    public static String getModeName() {
        return switch (mode) {
            case ORIGINAL -> "Оригинал";
            case CLEAN -> "Чистый";
            case MINIMAL -> "Минимум";
            case CUSTOM -> "Кастом";
        };
    }
    
    // Сеттеры
    public static void setMode(ColorMode newMode) { mode = newMode; }
    public static ColorMode getMode() { return mode; }
    public static void setNickColor(String color) { nickColor = color; }
    public static void setMessageColor(String color) { messageColor = color; }
    public static void setSystemColor(String color) { systemColor = color; }
    public static void setFriendColor(String color) { friendColor = color; }
}
