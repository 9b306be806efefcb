/*
 * Renders the target layer alone at scale 1, so image pixels are GUI pixels, and checks where the
 * panel lands and when it is skipped; HudPosition is also checked directly.
 */
package com.michael.vitalityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.michael.vitalityhud.client.ClientConfig;
import com.michael.vitalityhud.client.HudPosition;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TargetHudTest extends TestGame {
    @Test
    void thePanelIsDrawnForTheTargetAtHudPosition() {
        spawnZombie(5.0D);
        MC.tick();
        ClientConfig.hudX = 100;
        ClientConfig.hudY = 50;

        BufferedImage image = renderLayer("target_hud");

        // Painted means non-zero alpha: set just inside the corner at (100, 50), and clear one
        // pixel to its left and above it.
        assertNotEquals(0, image.getRGB(101, 68) >>> 24);
        assertEquals(0, image.getRGB(99, 68) >>> 24);
        assertEquals(0, image.getRGB(101, 48) >>> 24);
    }

    @Test
    void noPanelWithTheHudOffTheGuiHiddenOrNoTarget() {
        assertEquals(0, paintedPixels(renderLayer("target_hud")));

        spawnZombie(5.0D);
        MC.tick();
        ClientConfig.hudEnabled = false;
        assertEquals(0, paintedPixels(renderLayer("target_hud")));

        ClientConfig.hudEnabled = true;
        MC.gui.hud.hidden = true;
        assertEquals(0, paintedPixels(renderLayer("target_hud")));
    }

    @Test
    void hudPositionKeepsTheScaledPanelOnScreen() {
        ClientConfig.hudX = 1000;
        ClientConfig.hudY = 1000;
        // At the default scale the panel takes 117 x 37 and at the maximum scale 312 wide; on a
        // 200-wide screen 200 - 312 is negative, so the lower bound gives 0.
        assertEquals(480 - 117, HudPosition.x(480));
        assertEquals(270 - 37, HudPosition.y(270));

        ClientConfig.hudScale = ClientConfig.MAX_HUD_SCALE;
        assertEquals(480 - 312, HudPosition.x(480));
        assertEquals(0, HudPosition.x(200));

        ClientConfig.hudX = 40;
        assertEquals(40, HudPosition.x(480));
    }
}
