// Stand-in for Minecraft's Language (class_2477): each mod's en_us.json; a missing key shows as itself.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import net.fabricmc.loader.launch.Launcher;

public class class_2477 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static void load() throws IOException {
        for (String modId : Launcher.modIds)
            try (InputStream in = class_2477.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                if (in != null)
                    TRANSLATIONS.putAll(new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Map.class));
            }
    }

    static String get(String key) { return TRANSLATIONS.getOrDefault(key, key); }
}
