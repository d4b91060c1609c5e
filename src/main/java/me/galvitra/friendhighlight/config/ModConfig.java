package me.galvitra.friendhighlight.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

import net.minecraft.class_2583;
import net.minecraft.class_5251;

/**
 * AutoConfig stores these fields under this name, separate from the friend list file.
 */
@Config(name = "friendhighlight")
public class ModConfig implements ConfigData {

    public boolean highlightChat = true;
    public boolean showTabIcon = true;
    public boolean boldNametags = true;

    // Customization settings
    public String friendSymbol = "❤";

    @ConfigEntry.ColorPicker
    public int friendColor = 0x55FF55; // Default Light Green

    @ConfigEntry.ColorPicker
    public int symbolColor = 0xFF5555; // Default Red/Rose

    /** Dynamically builds the style for the nickname */
    public class_2583 getFriendStyle() {
        // The mask keeps only the RGB bits: 0xFF55FF55 becomes 0x55FF55, dropping any alpha.
        return class_2583.field_24360.method_27703(class_5251.method_27717(friendColor & 0x00FFFFFF));
    }

    /** Dynamically builds the style for the symbol */
    public class_2583 getSymbolStyle() {
        // Same RGB masking as the friend colour.
        return class_2583.field_24360.method_27703(class_5251.method_27717(symbolColor & 0x00FFFFFF));
    }
}
