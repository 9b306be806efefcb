/*
 * Holds the client settings as mutable static fields and persists them as pretty-printed JSON in
 * the loader's config directory. load() reads the file into a ConfigData snapshot and copies its
 * values into the static fields, migrating values from pre-version-2 files. save() serializes a
 * new ConfigData, whose field initializers capture the current static values. A missing file is
 * created from the current values, and a file that fails to load is replaced with defaults.
 */
package com.michael.vitalityhud.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public final class ClientConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("vitalityhud-client.json");

    public static final float MIN_HUD_SCALE = 0.45F;
    public static final float MAX_HUD_SCALE = 1.20F;
    public static final int DEFAULT_ACCENT = 0xFFFF3B4D;

    public static boolean hudEnabled = true;
    public static boolean damageNumbersEnabled = true;
    /**
     * The minimum scale is also the default, so getHudPercent reports 100 at the default size.
     */
    public static float hudScale = MIN_HUD_SCALE;
    public static int hudX = 12;
    public static int hudY = 12;
    public static int accentColor = DEFAULT_ACCENT;

    private ClientConfig() {
    }

    public static void load() {
        // First run writes the current in-memory values so that a file exists to edit later.
        if (!Files.exists(CONFIG_FILE)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data != null) {
                hudEnabled = data.hudEnabled;
                damageNumbersEnabled = data.damageNumbersEnabled;
                // Negative positions are raised to 0, but no upper bound is applied here.
                hudX = Math.max(0, data.hudX);
                hudY = Math.max(0, data.hudY);
                if (data.configVersion < 2) {
                    // Older configs: replace the former default scale and accent with the current defaults
                    hudScale = Math.abs(data.hudScale - 1.0F) < 0.001F
                            ? MIN_HUD_SCALE
                            : clamp(data.hudScale, MIN_HUD_SCALE, MAX_HUD_SCALE);
                    // Forces full opacity and keeps only the RGB bits, so a stored 0x0055D6FF
                    // becomes 0xFF55D6FF and then matches the old default below.
                    int loadedAccent = 0xFF000000 | (data.accentColor & 0x00FFFFFF);
                    accentColor = loadedAccent == 0xFF55D6FF ? DEFAULT_ACCENT : loadedAccent;
                } else {
                    hudScale = clamp(data.hudScale, MIN_HUD_SCALE, MAX_HUD_SCALE);
                    accentColor = 0xFF000000 | (data.accentColor & 0x00FFFFFF);
                }
            }
        } catch (Exception ignored) {
            // Any read or parse failure discards the values read so far and rewrites the file with
            // defaults.
            resetDefaults();
            save();
        }
    }

    public static void save() {
        // Write failures are silently ignored, and the in-memory values stay in effect.
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(new ConfigData(), writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static void resetDefaults() {
        hudEnabled = true;
        damageNumbersEnabled = true;
        hudScale = MIN_HUD_SCALE;
        hudX = 12;
        hudY = 12;
        accentColor = DEFAULT_ACCENT;
    }

    public static int getHudPercent() {
        // The percentage is relative to the minimum scale, not to 1.0. Scale 0.45 gives 100, 0.90
        // gives 200, and the 1.20 cap gives 267.
        return Math.round((hudScale / MIN_HUD_SCALE) * 100.0F);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Serialization snapshot. Each field initializer reads the matching static field, so new
     * ConfigData() in save() captures the current settings and tags the file as version 2.
     */
    private static final class ConfigData {
        private int configVersion = 2;
        private boolean hudEnabled = ClientConfig.hudEnabled;
        private boolean damageNumbersEnabled = ClientConfig.damageNumbersEnabled;
        private float hudScale = ClientConfig.hudScale;
        private int hudX = ClientConfig.hudX;
        private int hudY = ClientConfig.hudY;
        private int accentColor = ClientConfig.accentColor;
    }
}
