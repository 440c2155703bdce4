// Stand-in for Minecraft 1.21.1 (not the game's code): a text console that plays the game's part.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientChatEvent;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Starts the game with the mods on the class path, puts the player in a world, then reads one
 * command a line from standard input: chat, recv, key, esc, click, type, scroll.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line);
        }
    }

    /** Arguments: --username NAME (Player), --gameDir DIR (run), --lang CODE (en_us), --guiScale N (3). */
    public static void start(String... args) throws Exception {
        String username = "Player";
        String gameDir = "run";
        String lang = "en_us";
        int guiScale = 3;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--username" -> username = args[i + 1];
                case "--gameDir" -> gameDir = args[i + 1];
                case "--lang" -> lang = args[i + 1];
                case "--guiScale" -> guiScale = Integer.parseInt(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
        FMLPaths.loadAbsolutePaths(Path.of(gameDir));
        Minecraft mc = new Minecraft(new User(username));
        mc.options.languageCode = lang;
        mc.guiScale = guiScale;

        IEventBus modBus = new EventBus();
        List<String> modIds = new ArrayList<>();
        for (Class<?> modClass : findMods()) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (!Arrays.asList(mod.dist()).contains(Dist.CLIENT)) continue;
            modIds.add(mod.value());
            // Only a public constructor taking just the mod bus is used; NeoForge also accepts mod
            // constructors that take the ModContainer or Dist as well, in any order.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
        }
        Language.load(lang, modIds);
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        mc.player = new LocalPlayer(new ClientPacketListener());
    }

    /** The @Mod classes of each mod folder on the class path: the one that holds META-INF/neoforge.mods.toml. */
    private static List<Class<?>> findMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        List<Class<?>> mods = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                    Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    if (c.isAnnotationPresent(Mod.class)) mods.add(c);
                }
            }
        }
        return mods;
    }

    /** Runs one console command, then draws the open screen, if any. */
    public static void run(String line) {
        String[] parts = line.trim().split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        Minecraft mc = Minecraft.getInstance();
        switch (parts[0]) {
            case "chat" -> {
                ClientChatEvent event = NeoForge.EVENT_BUS.post(new ClientChatEvent(arg));
                if (!event.isCanceled()) {
                    String message = event.getMessage();
                    if (message.startsWith("/")) mc.getConnection().sendCommand(message.substring(1));
                    else mc.getConnection().sendChat(message);
                }
            }
            case "recv" -> {
                ClientChatReceivedEvent event = NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(Component.literal(arg)));
                if (!event.isCanceled()) mc.player.displayClientMessage(event.getMessage(), false);
            }
            case "key" -> {
                if (!arg.isEmpty()) KeyMapping.click(Character.toUpperCase(arg.charAt(0)));
                // The game posts ClientTickEvent.Post on every client tick, twenty a second; here
                // one tick runs for each key command, so a queued click is seen only then.
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
            case "esc" -> {
                if (mc.screen == null) mc.setScreen(new PauseScreen(true));
                else mc.screen.onClose();
            }
            case "click" -> {
                Button button = widgets(Button.class).stream()
                        .filter(b -> b.active && ChatFormatting.stripFormatting(b.getMessage().getString()).contains(arg))
                        .findFirst().orElse(null);
                if (button == null) System.out.println("[console] no button: " + arg);
                else button.onPress();
            }
            case "type" -> {
                String[] typed = arg.split(" ", 2);
                List<EditBox> boxes = widgets(EditBox.class);
                int n = typed[0].matches("\\d+") ? Integer.parseInt(typed[0]) : 0;
                if (n < 1 || n > boxes.size()) System.out.println("[console] no text field " + typed[0]);
                else boxes.get(n - 1).setValue(typed.length > 1 ? typed[1] : "");
            }
            case "scroll" -> {
                if (mc.screen != null && arg.matches("-?\\d+(\\.\\d+)?")) mc.screen.mouseScrolled(320, 180, 0, Double.parseDouble(arg));
            }
            default -> System.out.println("[console] commands: chat TEXT, recv TEXT, key LETTER, esc, click TEXT, type N TEXT, scroll D");
        }
        if (mc.screen != null) {
            System.out.println("=== " + ChatFormatting.stripFormatting(mc.screen.getTitle().getString()) + " ===");
            mc.screen.render(new GuiGraphics(), 0, 0, 0);
        }
    }

    private static <T> List<T> widgets(Class<T> type) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) return List.of();
        return mc.screen.children().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
