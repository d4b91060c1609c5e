// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    // Null when the word is not a value of this type.
    T parse(String word);
}
