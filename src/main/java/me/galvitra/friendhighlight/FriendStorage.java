/*
 * Keeps the friend list as a static UUID-to-name map, saved as pretty-printed JSON in
 * friend_highlight.json under the Fabric config directory. load reads the file at start. Every
 * mutation edits the map, rebuilds the cached name regex and rewrites the whole file, in that
 * order, so getNamePattern matches the current map. This covers add, remove, removeByUuid, and
 * updateName when the name differs. Lookups by UUID are exact; lookups and removal by name ignore
 * case.
 */
package me.galvitra.friendhighlight;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

/**
 * UUID-based friend store with a name cache for suggestions.
 */
public class FriendStorage {

    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("friend_highlight.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** uuid → last known display name */
    private static Map<UUID, String> friends = new HashMap<>();
    /** combined regex for all friend names */
    private static Pattern namePattern = null;

    // ── persistence ───────────────────────────────────────────────────────────

    public static void load() {
        // A missing file keeps the current map, which is empty at start. A read or parse error, or
        // a file holding JSON null, leaves an empty map instead of throwing.
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                Map<UUID, String> loaded = GSON.fromJson(reader, new TypeToken<HashMap<UUID, String>>() {
                }.getType());
                friends = loaded != null ? loaded : new HashMap<>();
            } catch (Exception e) {
                System.err.println("[FriendHighlight] Failed to load friend list: " + e);
                friends = new HashMap<>();
            }
        }
        rebuildPattern();
    }

    /**
     * Errors are printed to standard error and swallowed, so callers never learn that a write
     * failed.
     */
    public static void save() {
        try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
            GSON.toJson(friends, writer);
        } catch (Exception e) {
            System.err.println("[FriendHighlight] Failed to save friend list: " + e);
        }
    }

    // ── mutations ─────────────────────────────────────────────────────────────

    public static void add(UUID uuid, String name) {
        friends.put(uuid, name);
        rebuildPattern();
        save();
    }

    /** Remove by name — case-insensitive, used by the remove command. */
    public static void remove(String name) {
        // Removes every entry whose stored name equals the argument ignoring case, so two UUIDs
        // cached under the same name are both dropped.
        friends.entrySet().removeIf(e -> e.getValue().equalsIgnoreCase(name));
        rebuildPattern();
        save();
    }

    /** Remove by UUID. Used by the keybind toggle. */
    public static void removeByUuid(UUID uuid) {
        friends.remove(uuid);
        rebuildPattern();
        save();
    }

    // ── queries ───────────────────────────────────────────────────────────────

    public static boolean isFriend(UUID uuid) {
        return friends.containsKey(uuid);
    }

    public static boolean isFriendByName(String name) {
        return friends.values().stream().anyMatch(n -> n.equalsIgnoreCase(name));
    }

    public static Collection<String> getFriendNames() {
        return Collections.unmodifiableCollection(friends.values());
    }

    /**
     * Updates the stored name of a friend when the current name differs.
     */
    public static void updateName(UUID uuid, String currentName) {
        String stored = friends.get(uuid);
        // Runs only for an existing friend whose name differs, compared case-sensitively, so a
        // change in capitalisation alone also triggers a rebuild and save.
        if (stored != null && !stored.equals(currentName)) {
            friends.put(uuid, currentName);
            rebuildPattern();
            save();
        }
    }

    /** Pre-compiled regex for chat highlighting. */
    public static Pattern getNamePattern() {
        return namePattern;
    }

    // ── internal ──────────────────────────────────────────────────────────────

    private static void rebuildPattern() {
        // With no friends the pattern is null rather than an empty alternation, and callers of
        // getNamePattern must check for that.
        if (friends.isEmpty()) {
            namePattern = null;
            return;
        }
        String joined = friends.values().stream()
                .map(Pattern::quote)
                .collect(Collectors.joining("|"));
        // Each name is quoted so regex characters match literally, and the lookarounds stop a
        // match inside a longer word. For the names Steve and Alex, the pattern finds Steve in "hi
        // Steve!" but not in "Steve_2" or "xSteve". No case flag is set, so "steve" does not
        // match.
        namePattern = Pattern.compile(
                "(?<![A-Za-z0-9_])(?:" + joined + ")(?![A-Za-z0-9_])");
    }
}
