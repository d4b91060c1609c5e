// Stand-in for Minecraft's EntityRenderer (class_897).
package net.minecraft;

public class class_897 {
    /**
     * Prints the label rather than drawing it.
     */
    protected void method_3926(class_1297 entity, class_2561 text) { class_310.method_1551().print("[label] ", text); }
}
