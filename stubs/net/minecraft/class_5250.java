// Stand-in for Minecraft's MutableText (class_5250): a literal or translated content, a style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_5250 implements class_2561 {
    private final String content;
    // Null for a literal; otherwise content is a translation key and these fill its %s.
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.method_27703(new class_5251(formatting.color)));
    }

    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, args).method_10862(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    // The content, then each sibling, under this style merged onto the parent's; stops at a result.
    public <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 parent) {
        class_2583 merged = style.method_27702(parent);
        // Arguments are formatted with toString, unlike Minecraft, which splices Text arguments in
        // with their styles.
        Optional<T> result = visitor.accept(merged, args == null ? content : String.format(class_2477.get(content), args));
        for (int i = 0; result.isEmpty() && i < siblings.size(); i++)
            result = siblings.get(i).method_27658(visitor, merged);
        return result;
    }
}
