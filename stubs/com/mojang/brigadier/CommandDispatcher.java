// Stand-in for Brigadier's CommandDispatcher: words are split on spaces; errors are IllegalArgumentExceptions.
package com.mojang.brigadier;

import java.util.ArrayList;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, new ArrayList<>());

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.children.add(node);
        return node;
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = walk(input + " ", context);
        if (node.command == null)
            throw new IllegalArgumentException("Unknown or incomplete command");
        return node.command.run(context);
    }

    // What the arguments after the fully typed words offer for the last, partly typed one.
    public Suggestions getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        for (CommandNode<S> child : walk(input, context).children)
            if (child.suggestions != null)
                child.suggestions.getSuggestions(context, builder);
        return builder.build();
    }

    // The node of the last word that a space ends.
    private CommandNode<S> walk(String input, CommandContext<S> context) {
        CommandNode<S> node = root;
        for (int start = 0, end; (end = input.indexOf(' ', start)) >= 0; start = end + 1)
            node = node.parse(input.substring(start, end), context);
        return node;
    }
}
