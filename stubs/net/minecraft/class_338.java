// Stand-in for Minecraft's ChatHud (class_338).
package net.minecraft;

public class class_338 {
    /**
     * Signature and indicator are ignored.
     */
    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        class_310.method_1551().print("[chat] ", message);
    }
}
