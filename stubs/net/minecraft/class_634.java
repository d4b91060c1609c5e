// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the player list, and the players' entities.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();
    final Map<UUID, class_1657> players = new LinkedHashMap<>();

    // A player who joins again under his UUID replaces his old entry.
    void join(class_1657 player) {
        playerList.put(player.method_5667(), new class_640(player.method_7334()));
        players.put(player.method_5667(), player);
    }

    public Collection<class_640> method_2880() { return playerList.values(); }
}
