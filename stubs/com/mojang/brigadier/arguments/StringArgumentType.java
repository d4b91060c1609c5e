// Stand-in for Brigadier's StringArgumentType, single words only.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    // The characters that Brigadier reads as an unquoted word.
    public String parse(String word) { return word.matches("[0-9A-Za-z_.+-]+") ? word : null; }
}
