// Stand-in for Minecraft's Style (class_2583); null is unset, taken from the parent.
package net.minecraft;

public record class_2583(class_5251 color, Boolean bold, class_2558 click, class_2568 hover, String insertion) {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null);

    public class_2583 method_27703(class_5251 c) { return new class_2583(c, bold, click, hover, insertion); }

    public class_2583 method_10982(Boolean b) { return new class_2583(color, b, click, hover, insertion); }

    public class_2583 method_10949(class_2558 c) { return new class_2583(color, bold, c, hover, insertion); }

    public class_2583 method_10958(class_2568 h) { return new class_2583(color, bold, click, h, insertion); }

    public class_2583 method_10975(String i) { return new class_2583(color, bold, click, hover, i); }

    public class_2558 method_10969() { return click; }

    public class_2568 method_10970() { return hover; }

    public String method_10955() { return insertion; }

    /**
     * Takes the parent's value only for null fields, as the game's Style does, which also merges
     * italic, font and more.
     */
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                click != null ? click : parent.click, hover != null ? hover : parent.hover,
                insertion != null ? insertion : parent.insertion);
    }
}
