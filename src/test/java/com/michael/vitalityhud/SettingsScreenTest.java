/*
 * Drives the settings screen with raw mouse and key calls at fixed GUI coordinates and checks the
 * ClientConfig field each control writes, then that Done saves a file the next load reads back.
 */
package com.michael.vitalityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.michael.vitalityhud.client.ClientConfig;
import com.michael.vitalityhud.client.SettingsScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The screen is 480 x 270: its controls stand in a 150-wide column from (165, 85), 24 apart. */
class SettingsScreenTest extends TestGame {
    private Screen screen;

    @BeforeEach
    void openWithV() {
        // With no screen open, V clicks the mapping and the tick opens the screen;
        // assertInstanceOf also returns the screen cast.
        MC.pressKey(InputConstants.KEY_V);
        MC.tick();
        screen = assertInstanceOf(SettingsScreen.class, MC.screen);
    }

    private void type(String text) {
        for (char character : text.toCharArray()) {
            // Characters reach only the focused widget, so the hex field must be clicked first.
            screen.charTyped(character, 0);
        }
    }

    @Test
    void eachControlChangesItsSetting() {
        screen.mouseClicked(170, 90, 0);
        screen.mouseClicked(170, 114, 0);
        assertFalse(ClientConfig.hudEnabled);
        assertFalse(ClientConfig.damageNumbersEnabled);

        // x 314 is the right end of the slider (165 to 315), giving the maximum; the drag goes to
        // the slider because it took the click, and moving to x 165 gives the minimum.
        screen.mouseClicked(314, 138, 0);
        assertEquals(ClientConfig.MAX_HUD_SCALE, ClientConfig.hudScale, 0.001F);
        assertEquals("SCALE: 267%", screen.children().get(2).getMessage().getString());
        screen.mouseDragged(165, 138, 0, 0, 0);
        assertEquals(ClientConfig.MIN_HUD_SCALE, ClientConfig.hudScale, 0.001F);

        screen.mouseClicked(240, 162, 0);
        // Six backspaces empty the six default digits. Later, one backspace and a z leave 12ab3z,
        // which is not six hex digits, so the accent stays.
        for (int i = 0; i < 6; i++) {
            screen.keyPressed(InputConstants.KEY_BACKSPACE, 0, 0);
        }
        type("12ab34");
        assertEquals(0xFF12AB34, ClientConfig.accentColor);
        screen.keyPressed(InputConstants.KEY_BACKSPACE, 0, 0);
        type("z");
        assertEquals(0xFF12AB34, ClientConfig.accentColor);

        // The press misses every widget and lands 8 pixels inside the preview at its default (12,
        // 12); the drag to (120, 70) stores (112, 62).
        screen.mouseClicked(20, 20, 0);
        screen.mouseDragged(120, 70, 0, 100, 50);
        screen.mouseReleased(120, 70, 0);
        assertEquals(112, ClientConfig.hudX);
        assertEquals(62, ClientConfig.hudY);

        screen.mouseClicked(170, 186, 0);
        assertEquals(12, ClientConfig.hudX);
        assertEquals(ClientConfig.DEFAULT_ACCENT, ClientConfig.accentColor);
    }

    @Test
    void doneSavesWhatTheNextLoadReadsBack() {
        screen.mouseClicked(170, 90, 0);
        screen.mouseClicked(20, 20, 0);
        screen.mouseDragged(60, 40, 0, 40, 20);
        screen.mouseClicked(250, 186, 0);
        assertNull(MC.screen);

        ClientConfig.resetDefaults();
        ClientConfig.load();
        assertFalse(ClientConfig.hudEnabled);
        assertEquals(52, ClientConfig.hudX);
        assertEquals(32, ClientConfig.hudY);
    }
}
