// Stand-in for Minecraft's ClickEvent (class_2558); nothing here makes one.
package net.minecraft;

public class class_2558 {
}
