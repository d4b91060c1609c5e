// Stand-in for Brigadier's CommandNode: a literal (no type) or a typed argument.
package com.mojang.brigadier.tree;

import java.util.List;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    public final Command<S> command;
    public final SuggestionProvider<S> suggestions;
    public final List<CommandNode<S>> children;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, SuggestionProvider<S> suggestions,
            List<CommandNode<S>> children) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.suggestions = suggestions;
        this.children = children;
    }

    // The child that takes this word; an argument's value goes into the context.
    public CommandNode<S> parse(String word, CommandContext<S> context) {
        for (CommandNode<S> child : children) {
            Object value = child.type == null ? (word.equals(child.name) ? word : null) : child.type.parse(word);
            if (value != null) {
                if (child.type != null)
                    context.arguments.put(child.name, value);
                return child;
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command");
    }
}
