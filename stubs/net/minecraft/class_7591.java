// Stand-in for Minecraft's MessageIndicator (class_7591); nothing here makes one.
package net.minecraft;

public class class_7591 {
}
