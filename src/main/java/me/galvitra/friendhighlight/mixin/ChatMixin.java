package me.galvitra.friendhighlight.mixin;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.galvitra.friendhighlight.FriendHighlight;
import me.galvitra.friendhighlight.FriendStorage;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_338;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Intercepts chat messages and re-colours occurrences of friend names
 * using a pre-compiled regex with word-boundary anchors.
 */
@Mixin(class_338.class)
public class ChatMixin {

    /**
     * Rewrites each incoming chat message before the chat HUD stores it.
     */
    @ModifyVariable(method = "method_44811", at = @At("HEAD"), argsOnly = true)
    private class_2561 highlightOnlyNickname(class_2561 original) {
        // CONFIG is null until client init has run.
        if (FriendHighlight.CONFIG == null || !FriendHighlight.CONFIG.highlightChat)
            return original;

        // Use the cached pattern from storage
        Pattern pattern = FriendStorage.getNamePattern();
        if (pattern == null)
            return original;

        // Quick check to avoid processing messages that don't contain any friends
        if (!pattern.matcher(original.getString()).find()) {
            return original;
        }

        // Get current custom style from config
        class_2583 friendStyle = FriendHighlight.CONFIG.getFriendStyle();
        class_5250 modifiedText = class_2561.method_43473();

        // Parses the message to find the friend's name, then applies the custom color
        // style
        original.method_27658((style, string) -> {
            Matcher matcher = pattern.matcher(string);
            int lastEnd = 0;

            // A name split across two segments with different styles is not matched, since each
            // segment is scanned alone.
            while (matcher.find()) {
                // Text before the match keeps its original segment style.
                if (matcher.start() > lastEnd) {
                    modifiedText.method_10852(class_2561.method_43470(string.substring(lastEnd, matcher.start())).method_10862(style));
                }

                // Apply the custom Friend Style
                class_2583 applyStyle = friendStyle
                        .method_10949(style.method_10969())
                        .method_10958(style.method_10970())
                        .method_10975(style.method_10955());

                // Friend colour replaces the segment colour, while click, hover and insertion are
                // carried over so links stay working.
                modifiedText.method_10852(class_2561.method_43470(matcher.group()).method_10862(applyStyle));
                lastEnd = matcher.end();
            }

            if (lastEnd < string.length()) {
                modifiedText.method_10852(class_2561.method_43470(string.substring(lastEnd)).method_10862(style));
            }

            return Optional.<Void>empty();
        }, class_2583.field_24360);

        return modifiedText;
    }
}
