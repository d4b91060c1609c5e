// Stand-in for Cloth Config's ConfigEntry; only a config screen, which is not here, reads it.
package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigEntry {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ColorPicker {
    }
}
