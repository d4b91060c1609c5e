// Stand-in for Brigadier's Suggestions: without repeats, sorted ignoring case.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    Suggestions(List<String> list) { this.list = list.stream().distinct().sorted(String::compareToIgnoreCase).toList(); }

    public List<String> getList() { return list; }
}
