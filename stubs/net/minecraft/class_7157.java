// Stand-in for Minecraft's CommandRegistryAccess (class_7157); nothing here needs one.
package net.minecraft;

public interface class_7157 {
}
