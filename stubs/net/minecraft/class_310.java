// Stand-in for Minecraft's MinecraftClient (class_310): the game, played through typed lines (see README).
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Unlike the game's client, which ticks twenty times a second and draws screens, this one ticks
 * once per input line and prints its text as tagged lines.
 */
public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_1297 field_1692;
    final class_338 chatHud = new class_338();
    private final class_320 session;
    private final PrintStream out;
    private class_634 networkHandler;
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource commandSource = new FabricClientCommandSource() {
        public void sendFeedback(class_2561 message) { chatHud.method_44811(message, null, null); }

        public void sendError(class_2561 message) {
            sendFeedback(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
        }
    };

    private class_310(String username, PrintStream out) {
        this.session = new class_320(username);
        this.out = out;
    }

    public static class_310 method_1551() { return instance; }

    public class_634 method_1562() { return networkHandler; }

    public class_320 method_1548() { return session; }

    // One command a line until quit or the end of input; each line ends with one client tick.
    public static void run(String username, InputStream in, PrintStream out) throws IOException {
        instance = new class_310(username, out);
        class_2477.load();
        // Listeners get null for the registry access that Fabric passes them.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(instance.dispatcher, null));
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null && !line.equals("quit"); ) {
            try {
                instance.handle(line, line.split(" "));
            } catch (RuntimeException e) {
                out.println("[error] " + e);
            }
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(instance));
        }
    }

    private void handle(String line, String[] words) {
        String rest = line.substring(Math.min(line.length(), words[0].length() + 1));
        switch (words[0]) {
            case "connect" -> {
                networkHandler = new class_634();
                networkHandler.join(field_1724 = new class_746(profile(session.method_1676(), null)));
            }
            case "disconnect" -> {
                networkHandler = null;
                field_1724 = null;
                field_1692 = null;
            }
            case "join" -> networkHandler.join(new class_1657(profile(words[1], words.length > 2 ? words[2] : null)));
            case "look" -> field_1692 = words.length > 1 ? player(words[1]) : null;
            // A letter's GLFW key code is its upper-case character code.
            case "press" -> rest.toUpperCase().chars().filter(c -> c != ' ').forEach(class_304::press);
            case "suggest" -> out.println("[suggest]" + dispatcher.getCompletionSuggestions(rest.replaceFirst("^/", ""), commandSource)
                    .getList().stream().map(s -> " " + s).reduce("", String::concat));
            case "chat" -> chatHud.method_44811(class_2561.method_43470(rest), null, null);
            case "tab" -> networkHandler.method_2880().forEach(e -> print("[tab] ", new class_355().method_1918(e)));
            case "label" -> new class_897().method_3926(player(words[1]), class_2561.method_43470(words[1]));
            default -> {
                try {
                    // Any line not matching a keyword is run as a client command after dropping
                    // its first character, whatever it is, where Fabric routes only chat starting
                    // with a slash to client commands.
                    dispatcher.execute(line.substring(1), commandSource);
                } catch (IllegalArgumentException e) {
                    commandSource.sendError(class_2561.method_43470(e.getMessage()));
                }
            }
        }
    }

    // Without a UUID, the one an offline server gives the name.
    private static GameProfile profile(String name, String uuid) {
        return new GameProfile(uuid != null ? UUID.fromString(uuid)
                : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private class_1657 player(String name) {
        return networkHandler.players.values().stream()
                .filter(p -> p.method_7334().getName().equals(name)).findFirst().orElse(null);
    }

    // A run with a colour or bold is written <#RRGGBB>text</> or <#RRGGBB bold>text</>.
    void print(String prefix, class_2561 text) {
        StringBuilder line = new StringBuilder(prefix);
        text.method_27658((style, string) -> {
            String tag = (style.color() != null ? String.format("#%06X", style.color().rgb()) : "")
                    + (Boolean.TRUE.equals(style.bold()) ? " bold" : "");
            line.append(string.isEmpty() || tag.isEmpty() ? string : "<" + tag.trim() + ">" + string + "</>");
            return Optional.empty();
        }, class_2583.field_24360);
        out.println(line);
    }
}
