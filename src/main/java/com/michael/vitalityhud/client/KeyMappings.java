/*
 * Declares the settings key binding, with V as the default, in a key category registered under the
 * mod id. Both are static constants, so the category is created when this class first loads.
 */
package com.michael.vitalityhud.client;

import com.michael.vitalityhud.VitalityHud;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public final class KeyMappings {
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(VitalityHud.MOD_ID, "main"));

    public static final KeyMapping OPEN_SETTINGS = new KeyMapping(
            "key.vitalityhud.open_settings",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_V,
            CATEGORY
    );

    private KeyMappings() {
    }
}
