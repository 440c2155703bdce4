/*
 * Holds an ordered in-memory catalogue of chat macros grouped by category name, and fills it with
 * built-in sets when the class loads. Each Macro pairs a button label and a formatting-code color
 * with the text to send, and marks text that starts with a slash as a command. resetDefaults
 * rebuilds the whole catalogue, and addMacro appends to a category, creating it at the end of the
 * order if it is new. getCategories and size read the catalogue. The catalogue and the enabled
 * flag are static and shared by every caller, and the flag is only stored and returned here.
 */
package com.zalrilor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MacroManager {
    /**
     * A mutable macro record whose isCommand is computed once in the constructor, so assigning
     * text later leaves isCommand unchanged; a null text throws NullPointerException at the
     * startsWith call.
     */
    public static class Macro {
        public String label; public String text; public String color; public boolean isCommand;
        public Macro(String label, String text, String color) { this.label = label; this.text = text; this.color = color; isCommand = text.startsWith("/"); }
    }

    /**
     * LinkedHashMap keeps categories in insertion order, so the order of the put calls in
     * resetDefaults is the order in which callers iterate.
     */
    private static final Map<String, List<Macro>> categories = new LinkedHashMap<>();
    private static boolean enabled = true;

    static {
        // Runs once at class load, so the catalogue is filled before any other method of the class
        // is reached.
        resetDefaults();
    }

    /**
     * Only the map is copied: the List objects inside are the stored ones, so adding to or
     * removing from a returned list changes the catalogue, while adding or removing keys on the
     * copy does not.
     */
    public static Map<String, List<Macro>> getCategories() { return new LinkedHashMap<>(categories); }
    /**
     * The category must equal an existing key exactly, including its formatting code and emoji, to
     * join that list; any other string starts a new empty list at the end of the order. Duplicate
     * labels are not checked, so they are added again.
     */
    public static void addMacro(String category, String label, String text, String color) { categories.computeIfAbsent(category, k -> new ArrayList<>()).add(new Macro(label, text, color)); }
    public static void resetDefaults() { 
        // Clearing first means repeated calls give the same catalogue instead of appending a
        // second copy of each default, and it also drops any macro added through addMacro.
        categories.clear(); 
        List<Macro> chat = new ArrayList<>();
        chat.add(new Macro("Привет", "Привет!", "§a"));
        chat.add(new Macro("Спасибо", "Спасибо!", "§e"));
        // None of the chat texts start with a slash, so isCommand is false for each of them,
        // unlike the other categories.
        chat.add(new Macro("GG", "gg wp!", "§6"));
        chat.add(new Macro("Пока", "Пока!", "§c"));
        chat.add(new Macro("LOL", "lol", "§d"));
        chat.add(new Macro("OMG", "omg", "§b"));
        categories.put("§f💬 Чат", chat);
        
        List<Macro> vanilla = new ArrayList<>();
        vanilla.add(new Macro("День", "/time set day", "§e")); vanilla.add(new Macro("Ночь", "/time set night", "§8"));
        vanilla.add(new Macro("Полдень", "/time set noon", "§e")); vanilla.add(new Macro("Ясно", "/weather clear", "§e"));
        vanilla.add(new Macro("Дождь", "/weather rain", "§9")); vanilla.add(new Macro("Гроза", "/weather thunder", "§5"));
        vanilla.add(new Macro("Выжив", "/gamemode survival", "§7")); vanilla.add(new Macro("Креатив", "/gamemode creative", "§a"));
        vanilla.add(new Macro("Наблюд", "/gamemode spectator", "§8")); vanilla.add(new Macro("Приклю", "/gamemode adventure", "§c"));
        // Texts such as "/tp " end in a space and carry no argument; they are stored exactly as
        // written.
        vanilla.add(new Macro("Убить", "/kill", "§4")); vanilla.add(new Macro("ТП", "/tp ", "§b"));
        vanilla.add(new Macro("Give", "/give @s ", "§6")); vanilla.add(new Macro("Clear", "/clear", "§c"));
        vanilla.add(new Macro("Effect", "/effect give @s ", "§d"));
        categories.put("§a🎮 Ваниль", vanilla);
        
        List<Macro> we = new ArrayList<>();
        // Texts beginning with two slashes still start with one, so isCommand is true for each
        // macro in this list.
        we.add(new Macro("Wand", "//wand", "§6")); we.add(new Macro("Undo", "//undo", "§c")); we.add(new Macro("Redo", "//redo", "§a"));
        we.add(new Macro("Copy", "//copy", "§e")); we.add(new Macro("Paste", "//paste", "§e")); we.add(new Macro("Cut", "//cut", "§c"));
        we.add(new Macro("Set", "//set ", "§6")); we.add(new Macro("Replace", "//replace ", "§6")); we.add(new Macro("Stack", "//stack ", "§6"));
        we.add(new Macro("Rotate", "//rotate 90", "§d")); we.add(new Macro("Flip", "//flip", "§d")); we.add(new Macro("Drain", "//drain 10", "§9"));
        categories.put("§6🔨 WorldEdit", we);
        
        List<Macro> ess = new ArrayList<>();
        ess.add(new Macro("Home", "/home", "§b")); ess.add(new Macro("SetHome", "/sethome", "§b"));
        ess.add(new Macro("Spawn", "/spawn", "§b")); ess.add(new Macro("Back", "/back", "§d"));
        ess.add(new Macro("TPA", "/tpa ", "§d")); ess.add(new Macro("TPAccept", "/tpaccept", "§a"));
        ess.add(new Macro("TPDeny", "/tpdeny", "§c")); ess.add(new Macro("Top", "/top", "§a"));
        ess.add(new Macro("Warp", "/warp ", "§e")); ess.add(new Macro("Jump", "/jump", "§b"));
        categories.put("§b🚀 Телепорт", ess);
        
        List<Macro> util = new ArrayList<>();
        util.add(new Macro("Fly", "/fly", "§b")); util.add(new Macro("God", "/god", "§6"));
        util.add(new Macro("Heal", "/heal", "§c")); util.add(new Macro("Feed", "/feed", "§e"));
        util.add(new Macro("Repair", "/repair", "§6")); util.add(new Macro("Hat", "/hat", "§d"));
        util.add(new Macro("Vanish", "/vanish", "§7")); util.add(new Macro("AFK", "/afk", "§8"));
        util.add(new Macro("Speed", "/speed ", "§b")); util.add(new Macro("EC", "/enderchest", "§5"));
        util.add(new Macro("Craft", "/craft", "§6")); util.add(new Macro("Anvil", "/anvil", "§7"));
        categories.put("§d⚡ Утилиты", util);
        
        List<Macro> priv = new ArrayList<>();
        priv.add(new Macro("ResCreate", "/res create ", "§2")); priv.add(new Macro("ResSet", "/res set ", "§2"));
        priv.add(new Macro("ResInfo", "/res info", "§a")); priv.add(new Macro("ResList", "/res list", "§a"));
        priv.add(new Macro("ResRemove", "/res remove ", "§c")); priv.add(new Macro("RgClaim", "/rg claim ", "§2"));
        priv.add(new Macro("RgDefine", "/rg define ", "§2")); priv.add(new Macro("RgInfo", "/rg info", "§a"));
        priv.add(new Macro("RgList", "/rg list", "§a")); priv.add(new Macro("RgRemove", "/rg remove ", "§c"));
        priv.add(new Macro("Lock", "/lock", "§6")); priv.add(new Macro("Unlock", "/unlock", "§c"));
        priv.add(new Macro("CPublic", "/cpublic", "§e")); priv.add(new Macro("CPrivate", "/cprivate", "§6"));
        categories.put("§2🏠 Приват", priv);
        
        List<Macro> eco = new ArrayList<>();
        eco.add(new Macro("Bal", "/balance", "§e")); eco.add(new Macro("BalTop", "/baltop", "§6"));
        eco.add(new Macro("Pay", "/pay ", "§a")); eco.add(new Macro("Shop", "/shop", "§a"));
        eco.add(new Macro("Ah", "/ah", "§e")); eco.add(new Macro("Kit", "/kit ", "§b"));
        eco.add(new Macro("Kits", "/kits", "§b")); eco.add(new Macro("Case", "/case", "§d"));
        eco.add(new Macro("Daily", "/daily", "§a")); eco.add(new Macro("Vote", "/vote", "§6"));
        categories.put("§e💰 Экономика", eco);
        
        List<Macro> fac = new ArrayList<>();
        fac.add(new Macro("FHome", "/f home", "§c")); fac.add(new Macro("FChat", "/f chat", "§c"));
        fac.add(new Macro("FList", "/f list", "§c")); fac.add(new Macro("FMap", "/f map", "§c"));
        fac.add(new Macro("FClaim", "/f claim", "§2")); fac.add(new Macro("ClanChat", "/c ", "§6"));
        fac.add(new Macro("ClanInfo", "/clan info", "§6"));
        // This is the eighth and last put, so this category comes last when the map is iterated.
        categories.put("§c⚔ Фракции", fac);
    }
    public static void setEnabled(boolean v) { enabled = v; }
    public static boolean isEnabled() { return enabled; }
    /**
     * Counts macros, not categories, by summing the list sizes; right after resetDefaults this
     * gives 6+15+12+10+12+14+10+7 = 86.
     */
    public static int size() { int count=0; for(List<Macro> macros:categories.values()) count+=macros.size(); return count; }
}
