package me.galvitra.friendhighlight.mixin;

import java.util.UUID;

import me.galvitra.friendhighlight.FriendHighlight;
import me.galvitra.friendhighlight.FriendStorage;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_5250;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prefixes the configured symbol and colours the nick of friend players in the Tab-list.
 */
@Mixin(class_355.class)
public class PlayerListMixin {

    /**
     * Runs after vanilla builds the tab-list name, wrapping its result only for friends.
     */
    @Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
    private void onGetPlayerName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        if (FriendHighlight.CONFIG == null)
            return;

        UUID uuid = entry.method_2966().getId();

        if (FriendStorage.isFriend(uuid)) {
            // Keeps the stored name in step with the player's current name, which chat
            // highlighting and commands depend on.
            FriendStorage.updateName(uuid, entry.method_2966().getName());

            // Falls back to the raw profile name when vanilla returned nothing.
            class_2561 name = cir.getReturnValue() != null ? cir.getReturnValue()
                    : class_2561.method_43470(entry.method_2966().getName());

            // Re-build the text with symbol and style
            class_5250 res = class_2561.method_43470("");

            // The symbol is prepended with a trailing space so it stays apart from the name.
            if (FriendHighlight.CONFIG.showTabIcon) {
                // Add the dynamic symbol first
                res.method_10852(class_2561.method_43470(FriendHighlight.CONFIG.friendSymbol + " ")
                        .method_10862(FriendHighlight.CONFIG.getSymbolStyle()));
            }

            // Append the player's name with the dynamic friend style
            res.method_10852(name.method_27661().method_10862(FriendHighlight.CONFIG.getFriendStyle()));

            // The replaced value is kept even though the callback is cancellable; nothing is
            // cancelled.
            cir.setReturnValue(res);
        }
    }
}
