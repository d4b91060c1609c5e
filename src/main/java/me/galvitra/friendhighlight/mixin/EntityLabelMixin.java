/*
 * Replaces the class_2561 argument of class_897.method_3926 at its start when the passed entity is
 * a class_1657 whose UUID is stored as a friend. The replacement carries the configured friend
 * style.
 */
package me.galvitra.friendhighlight.mixin;

import me.galvitra.friendhighlight.FriendHighlight;
import me.galvitra.friendhighlight.FriendStorage;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Changes the nametag of friend players above their heads.
 */
@Mixin(class_897.class)
public class EntityLabelMixin {

    @ModifyVariable(method = "method_3926", at = @At("HEAD"), argsOnly = true)
    private class_2561 changeLabel(class_2561 text, class_1297 entity) {
        // Every other case, including a null CONFIG before initialisation, returns text unchanged.
        if (FriendHighlight.CONFIG != null
                && entity instanceof class_1657 player
                && FriendStorage.isFriend(player.method_5667())) {

            // Fetch dynamic style from config and apply based on the bold setting
            class_2583 style = FriendHighlight.CONFIG.getFriendStyle()
                    .method_10982(FriendHighlight.CONFIG.boldNametags);

            // The style combines getFriendStyle with method_10982 given boldNametags. It is set on
            // the result of method_27661 rather than on text itself.
            return text.method_27661().method_10862(style);
        }
        return text;
    }
}
