/*
 * Checks ClientConfig.load against files written straight to the config path: clamping of
 * out-of-range values with opaque accents, the version 1 migration, and recovery from a broken
 * file. Each test starts from reset defaults with the config folder created, so writeString can't
 * fail on a missing directory.
 */
package com.michael.vitalityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.michael.vitalityhud.client.ClientConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientConfigTest {
    @BeforeEach
    void defaults() throws Exception {
        ClientConfig.resetDefaults();
        Files.createDirectories(TestGame.CONFIG_FILE.getParent());
    }

    private static void load(String json) throws Exception {
        Files.writeString(TestGame.CONFIG_FILE, json);
        ClientConfig.load();
    }

    @Test
    void readsValuesClampingPositionAndScaleAndMakingTheAccentOpaque() throws Exception {
        // 1193046 is 0x123456, which must come back with alpha FF; the hudX of -5 rises to 0 and
        // the scale of 5.0 drops to MAX_HUD_SCALE.
        load("{\"configVersion\": 2, \"hudEnabled\": false, \"hudX\": -5, \"hudY\": 30, \"hudScale\": 5.0, \"accentColor\": 1193046}");

        assertFalse(ClientConfig.hudEnabled);
        assertEquals(0, ClientConfig.hudX);
        assertEquals(30, ClientConfig.hudY);
        assertEquals(ClientConfig.MAX_HUD_SCALE, ClientConfig.hudScale);
        assertEquals(0xFF123456, ClientConfig.accentColor);
    }

    @Test
    void versionOneSwapsOnlyTheFormerDefaultScaleAndAccent() throws Exception {
        // The int 0xFF55D6FF is written into the JSON as its signed decimal value.
        load("{\"configVersion\": 1, \"hudScale\": 1.0, \"accentColor\": " + 0xFF55D6FF + "}");
        assertEquals(ClientConfig.MIN_HUD_SCALE, ClientConfig.hudScale);
        assertEquals(ClientConfig.DEFAULT_ACCENT, ClientConfig.accentColor);

        load("{\"configVersion\": 1, \"hudScale\": 0.8, \"accentColor\": 1122867}");
        assertEquals(0.8F, ClientConfig.hudScale);
        assertEquals(0xFF112233, ClientConfig.accentColor);
    }

    @Test
    void malformedJsonResetsEverySettingAndRewritesTheFile() throws Exception {
        // Set first so that reading 12 afterwards shows a reset, not a value left over from
        // before.
        ClientConfig.hudX = 99;
        load("{\"hudX\": ");

        assertEquals(12, ClientConfig.hudX);
        assertTrue(JsonParser.parseString(Files.readString(TestGame.CONFIG_FILE)).getAsJsonObject().has("hudX"));
    }
}
