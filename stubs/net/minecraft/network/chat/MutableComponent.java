// Stand-in for Minecraft 1.21.1 (not the game's code): only what ZalriLor and the stand-in game call.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    /** Null for a literal; for a translation, the arguments of its %s slots. */
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** A translation is resolved when read, in the game's current language. */
    @Override
    public String getString() {
        if (args == null) return text;
        String format = Language.getInstance().getOrDefault(text);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int from = 0;
        // Only plain %s is filled; the game also handles %1$s and %%.
        for (int at = format.indexOf("%s"); at >= 0; at = format.indexOf("%s", from)) {
            Object arg = next < args.length ? args[next++] : "";
            sb.append(format, from, at).append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            from = at + 2;
        }
        return sb.append(format.substring(from)).toString();
    }
}
