// Stand-in for Minecraft's ClientPlayerEntity (class_746).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    class_746(GameProfile profile) { super(profile); }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay)
            class_310.method_1551().print("[actionbar] ", message);
        else
            class_310.method_1551().chatHud.method_44811(message, null, null);
    }
}
