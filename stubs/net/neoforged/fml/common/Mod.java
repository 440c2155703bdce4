// Stand-in for NeoForge 21.1 (not its code): only what ZalriLor and the stand-in game call.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /** The mod id, as in neoforge.mods.toml. */
    String value();

    /** The sides on which the game constructs the class. */
    Dist[] dist() default { Dist.CLIENT, Dist.DEDICATED_SERVER };
}
