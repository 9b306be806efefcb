/*
 * Checks what constructing the mod and posting the two registration events leave behind: a
 * settings file at config version 2, exactly one key mapping, and the damage-number layer
 * registered before the target layer.
 */
package com.michael.vitalityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.michael.vitalityhud.client.KeyMappings;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class StartTest extends TestGame {
    @Test
    void constructingTheModWritesDefaultSettingsAndRegistersTheKeyAndBothLayers() throws Exception {
        assertTrue(Files.readString(CONFIG_FILE).contains("\"configVersion\": 2"));
        assertEquals(List.of(KeyMappings.OPEN_SETTINGS), MC.keyMappings);
        assertEquals(List.of(Identifier.fromNamespaceAndPath(VitalityHud.MOD_ID, "damage_numbers"), Identifier.fromNamespaceAndPath(VitalityHud.MOD_ID, "target_hud")),
                List.copyOf(MC.guiLayers.keySet()));
    }
}
