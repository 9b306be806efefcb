package com.michael.vitalityhud.client;

/**
 * The panel's top-left corner on screen. ClientConfig keeps hudX and hudY at 0 or more; here the
 * panel, scaled by hudScale, is also kept from running past the right and bottom edges.
 */
public final class HudPosition {
    private HudPosition() {
    }

    public static int x(int guiWidth) {
        return clamp(ClientConfig.hudX, guiWidth, TargetHudRenderer.PANEL_WIDTH);
    }

    public static int y(int guiHeight) {
        return clamp(ClientConfig.hudY, guiHeight, TargetHudRenderer.PANEL_HEIGHT);
    }

    private static int clamp(int position, int screenSize, int panelSize) {
        // The lower bound wins, so a panel larger than the screen starts at 0.
        int scaledSize = (int) Math.ceil(panelSize * ClientConfig.hudScale);
        return Math.max(0, Math.min(position, screenSize - scaledSize));
    }
}
