// Stand-in for Minecraft's MessageSignatureData (class_7469); nothing here makes one.
package net.minecraft;

public class class_7469 {
}
