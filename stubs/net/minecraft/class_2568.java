// Stand-in for Minecraft's HoverEvent (class_2568); nothing here makes one.
package net.minecraft;

public class class_2568 {
}
