/*
 * Sets up the client at start. It registers ModConfig with AutoConfig and keeps the live instance
 * in CONFIG for other classes to read. It then loads the saved friend list, registers the /friend
 * command, and registers a key binding that defaults to GLFW key H. After every client tick, each
 * recorded press of that binding adds or removes the class_1657 held in client.field_1692 in
 * FriendStorage, keyed by UUID. The outcome is reported with a method_7353 message on field_1724.
 */
package me.galvitra.friendhighlight;

import java.util.UUID;

import me.galvitra.friendhighlight.command.FriendCommand;
import me.galvitra.friendhighlight.config.ModConfig;
import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class FriendHighlight implements ClientModInitializer {
    public static ModConfig CONFIG;
    private static class_304 toggleFriendKey;

    @Override
    public void onInitializeClient() {
        // AutoConfig needs the class registered before getConfigHolder is called, so these two
        // lines must keep their order.
        AutoConfig.register(ModConfig.class, GsonConfigSerializer::new);
        CONFIG = AutoConfig.getConfigHolder(ModConfig.class).getConfig();

        FriendStorage.load();
        FriendCommand.register();

        toggleFriendKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.friendhighlight.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.friendhighlight"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, so several presses queued within one tick are
            // each handled. The null check below uses continue rather than break, so pending
            // presses are still drained.
            while (toggleFriendKey.method_1436()) {
                if (client.field_1724 == null)
                    continue;

                class_1297 entity = client.field_1692;
                // Only a class_1657 other than field_1724 itself is toggled; any other value,
                // including null, falls through to the no_target message.
                if (entity instanceof class_1657 target && target != client.field_1724) {
                    UUID uuid = target.method_5667();
                    String name = target.method_7334().getName();

                    // Membership is decided by UUID, so a renamed player is still recognised; the
                    // name is only passed on for storage and for the message.
                    if (FriendStorage.isFriend(uuid)) {
                        FriendStorage.removeByUuid(uuid);
                        client.field_1724.method_7353(
                                class_2561.method_43469("friendhighlight.removed", name)
                                        .method_27692(class_124.field_1054),
                                true);
                    } else {
                        FriendStorage.add(uuid, name);
                        client.field_1724.method_7353(
                                class_2561.method_43469("friendhighlight.added", name)
                                        .method_27692(class_124.field_1060),
                                true);
                    }
                } else {
                    client.field_1724.method_7353(
                            class_2561.method_43471("friendhighlight.keybind.no_target")
                                    .method_27692(class_124.field_1061),
                            true);
                }
            }
        });
    }
}
