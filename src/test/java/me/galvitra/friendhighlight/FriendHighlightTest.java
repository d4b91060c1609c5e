package me.galvitra.friendhighlight;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test plays the stand-in game through the launcher, as the README's start command does.
class FriendHighlightTest {
    private static final String ADDED = "[chat] <#55FF55>Added </><#55FF55>%s</><#55FF55> to your friends</>\n";
    private static final String BOB = "00000000-0000-0000-0000-00000000000b";

    @TempDir
    Path dir;

    private String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.launch(new String[] {"--gameDir", dir.toString()},
                new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)), new PrintStream(out, true, UTF_8));
        return out.toString(UTF_8);
    }

    private void write(String file, String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config").resolve(file), json);
    }

    @Test
    void startWritesDefaultConfig() throws Exception {
        play("quit");
        assertEquals(JsonParser.parseString("{highlightChat: true, showTabIcon: true, boldNametags: true,"
                + "friendSymbol: '❤', friendColor: 5635925, symbolColor: 16733525}"),
                JsonParser.parseString(Files.readString(dir.resolve("config/friendhighlight.json"))));
    }

    @Test
    void unreadableFriendListStartsEmptyAndIsOverwritten() throws Exception {
        write("friend_highlight.json", "{broken");
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true, UTF_8));
        try {
            assertEquals("[suggest]\n" + ADDED.formatted("Bob"),
                    play("connect", "join Bob", "suggest /friend remove ", "/friend add Bob"));
        } finally {
            System.setErr(err);
        }
        assertTrue(errors.toString(UTF_8).contains("[FriendHighlight] Failed to load friend list"));
        assertEquals("[suggest] Bob\n", play("suggest /friend remove "));
    }

    @Test
    void addStoresTheListSpellingOrFailsAndSuggestsTheOthers() throws Exception {
        assertEquals("""
                [chat] <#FF5555>You cannot add yourself</>
                [chat] <#FF5555>No such player online</>
                """ + ADDED.formatted("Bob") + """
                [chat] <#FF5555>That player is already your friend</>
                [chat] <#FF5555>No such player online</>
                [chat] <#FF5555>Unknown or incomplete command</>
                [suggest] Alice
                [suggest] Bob
                """, play("/friend add player", "/friend add Bob", "connect", "join Bob", "/friend add bOB",
                "/friend add BOB", "/friend add Nobody", "/friend add", "join Alice", "suggest /friend add ",
                "suggest /friend remove "));
    }

    @Test
    void removeTakesEveryFriendOfThatName() throws Exception {
        assertEquals(ADDED.formatted("Bob") + """
                [actionbar] <#55FF55>Added bob to your friends</>
                [chat] <#FFFF55>Removed BOB from your friends</>
                [chat] <#FF5555>That player is not your friend</>
                """, play("connect", "join Bob", "join bob " + BOB, "/friend add Bob", "look bob", "press H",
                "/friend remove BOB", "/friend remove Bob"));
    }

    @Test
    void toggleKeyOnTargetedPlayer() throws Exception {
        String on = "[actionbar] <#55FF55>Added Bob to your friends</>\n";
        String off = "[actionbar] <#FFFF55>Removed Bob from your friends</>\n";
        String none = "[actionbar] <#FF5555>No player under the crosshair</>\n";
        assertEquals(on + off + none + none + on + off,
                play("connect", "join Bob", "look Bob", "press H", "press H", "look", "press H", "look Player",
                        "press H", "look Bob", "press H H", "disconnect", "press H"));
    }

    @Test
    void chatColoursWholeFriendNamesOnly() throws Exception {
        write("friendhighlight.json", "{friendColor: 255}");
        assertEquals("""
                [chat] <#55FF55>Added </><#0000FF>Ann</><#55FF55> to your friends</>
                [chat] <#55FF55>Added </><#0000FF>B.b</><#55FF55> to your friends</>
                [chat] <#0000FF>Ann</> met Bob, <#0000FF>B.b</>, Bobby and xAnn!
                """, play("connect", "join Ann", "join B.b", "/friend add Ann", "/friend add B.b",
                "chat Ann met Bob, B.b, Bobby and xAnn!"));
        write("friendhighlight.json", "{highlightChat: false}");
        assertEquals("[chat] Ann!\n", play("chat Ann!"));
    }

    @Test
    void nametagOfFriendIsColouredAndBold() throws Exception {
        assertEquals(ADDED.formatted("Bob") + "[label] <#55FF55 bold>Bob</>\n[label] Eve\n",
                play("connect", "join Bob", "join Eve", "/friend add Bob", "label Bob", "label Eve"));
        write("friendhighlight.json", "{boldNametags: false}");
        assertEquals("[label] <#55FF55>Bob</>\n", play("connect", "join Bob", "label Bob"));
    }

    @Test
    void tabListMarksFriendsAndKeepsTheirNewName() throws Exception {
        write("friendhighlight.json", "{friendSymbol: '*', symbolColor: 1193046}");
        assertEquals(ADDED.formatted("Bob") + """
                [tab] Player
                [tab] <#123456>* </><#55FF55>Rob</>
                [chat] <#FFFF55>Removed Rob from your friends</>
                """, play("connect", "join Bob " + BOB, "/friend add Bob", "join Rob " + BOB, "tab", "/friend remove Rob"));
        write("friendhighlight.json", "{showTabIcon: false}");
        assertEquals(ADDED.formatted("Bob") + "[tab] Player\n[tab] <#55FF55>Bob</>\n",
                play("connect", "join Bob", "/friend add Bob", "tab"));
    }
}
