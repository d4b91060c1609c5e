// Stand-in for Minecraft's KeyBinding (class_304).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> KEYS = new ArrayList<>();
    private final int code;
    private int timesPressed;

    /**
     * Unlike the game's key binding, this keeps only the key code.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) { this.code = code; }

    static void press(int code) { KEYS.stream().filter(key -> key.code == code).forEach(key -> key.timesPressed++); }

    // Takes one press a call.
    public boolean method_1436() {
        if (timesPressed == 0)
            return false;
        timesPressed--;
        return true;
    }
}
