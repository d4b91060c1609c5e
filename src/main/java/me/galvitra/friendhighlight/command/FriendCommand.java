/*
 * Registers a client-side /friend command with add and remove branches, each taking one unquoted
 * word argument named name. add matches the word, ignoring case, against the entries from
 * method_2880 on the handler returned by method_1562. It stores the matching entry's UUID and
 * exact name through FriendStorage.add. remove works only on stored names, through
 * FriendStorage.remove. Both branches suggest candidates while typing, and each execute returns 1
 * on success or 0 after sending an error through the command source.
 */
package me.galvitra.friendhighlight.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import me.galvitra.friendhighlight.FriendStorage;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Client command: /friend add|remove <name>
 * Added players are stored by UUID.
 */
public class FriendCommand {

    public static void register() {
        // The tree is built inside the registration callback, so it is added each time Fabric
        // fires that event rather than once here.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(
                    ClientCommandManager.literal("friend")

                            // /friend add <player>
                            .then(ClientCommandManager.literal("add")
                                    .then(ClientCommandManager.argument("name", StringArgumentType.word())

                                            // Suggest online players that are not yet friends, excluding self
                                            .suggests((context, builder) -> {
                                                // When method_1562 returns null, no names are
                                                // offered, but the builder's future is still
                                                // returned and completes with an empty list.
                                                var handler = class_310.method_1551().method_1562();
                                                if (handler != null) {
                                                    String myName = class_310.method_1551().method_1548().method_1676();
                                                    // Offers each entry name except two kinds. The own
                                                    // name from method_1548().method_1676() is left out
                                                    // by exact comparison, and names already stored are
                                                    // left out ignoring case.
                                                    handler.method_2880().stream()
                                                            .map(e -> e.method_2966().getName())
                                                            .filter(n -> !n.equals(myName)
                                                                    && !FriendStorage.isFriendByName(n))
                                                            .forEach(builder::suggest);
                                                }
                                                return builder.buildFuture();
                                            })

                                            .executes(context -> {
                                                String name = StringArgumentType.getString(context, "name");
                                                String myName = class_310.method_1551()
                                                        .method_1548().method_1676();

                                                // The user's own name, typed in any case, is refused
                                                // before the entry list is searched.
                                                if (name.equalsIgnoreCase(myName)) {
                                                    context.getSource().sendError(
                                                            class_2561.method_43471("friendhighlight.error.self"));
                                                    return 0;
                                                }
                                                // The duplicate check is by name. A friend stored
                                                // under an old name is not matched here when added
                                                // under a new one, and FriendStorage.add then
                                                // overwrites the same UUID entry.
                                                if (FriendStorage.isFriendByName(name)) {
                                                    context.getSource().sendError(
                                                            class_2561.method_43471("friendhighlight.error.already"));
                                                    return 0;
                                                }

                                                // Without a handler there is no entry list to
                                                // search, so this case also reports not_found.
                                                var handler = class_310.method_1551().method_1562();
                                                if (handler == null) {
                                                    context.getSource().sendError(
                                                            class_2561.method_43471("friendhighlight.error.not_found"));
                                                    return 0;
                                                }

                                                // The first entry whose name equals the typed word
                                                // ignoring case wins. The entry's own getName is
                                                // stored, so typing steve stores Steve.
                                                for (var entry : handler.method_2880()) {
                                                    if (entry.method_2966().getName().equalsIgnoreCase(name)) {
                                                        FriendStorage.add(
                                                                entry.method_2966().getId(),
                                                                entry.method_2966().getName());
                                                        context.getSource().sendFeedback(
                                                                class_2561.method_43469("friendhighlight.added",
                                                                                entry.method_2966().getName())
                                                                        .method_27692(class_124.field_1060));
                                                        return 1;
                                                    }
                                                }

                                                // Reached when no entry name matches the word.
                                                context.getSource().sendError(
                                                        class_2561.method_43471("friendhighlight.error.not_found"));
                                                return 0;
                                            }))
                            )

                            // /friend remove <name>
                            .then(ClientCommandManager.literal("remove")
                                    .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                            .suggests((context, builder) -> {
                                                // Suggests every stored name, including friends with
                                                // no current entry, since removal needs no entry
                                                // lookup.
                                                FriendStorage.getFriendNames().forEach(builder::suggest);
                                                return builder.buildFuture();
                                            })
                                            .executes(context -> {
                                                String name = StringArgumentType.getString(context, "name");
                                                // The name check ignores case. FriendStorage.remove
                                                // then drops every matching entry, and the feedback
                                                // echoes the word as typed, not the stored spelling.
                                                if (!FriendStorage.isFriendByName(name)) {
                                                    context.getSource().sendError(
                                                            class_2561.method_43471("friendhighlight.error.not_friend"));
                                                    return 0;
                                                }
                                                FriendStorage.remove(name);
                                                context.getSource().sendFeedback(
                                                        class_2561.method_43469("friendhighlight.removed", name)
                                                                .method_27692(class_124.field_1054));
                                                return 1;
                                            })))
            );
        });
    }
}
