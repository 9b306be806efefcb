/*
 * Wraps a MatrixStack and the GUI width and height so HUD code can draw filled rectangles,
 * vertical gradients, text and entity portraits through one object. Every instance drawing call
 * passes the same stored stack, so transforms applied through pose() stay in effect for later
 * draws until popped, and each pushMatrix should be paired with a popMatrix. Gradients are built
 * from one-pixel-tall fills whose colors are interpolated per ARGB channel. drawEntityPortrait is
 * static and does not use the stored stack.
 */
package com.michael.vitalityhud.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.entity.LivingEntity;

public final class HudCanvas {
    private final MatrixStack matrix;
    private final int width;
    private final int height;

    public HudCanvas(MatrixStack matrix, int width, int height) {
        this.matrix = matrix;
        this.width = width;
        this.height = height;
    }

    public Pose pose() {
        return new Pose(this.matrix);
    }

    public int guiWidth() {
        return this.width;
    }

    public int guiHeight() {
        return this.height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        AbstractGui.func_238467_a_(this.matrix, x1, y1, x2, y2, color);
    }

    // Fills one row at a time, blending from color1 at the top to color2 at the bottom.
    public void fillGradient(int x1, int y1, int x2, int y2, int color1, int color2) {
        int height = y2 - y1;
        // Zero-size or inverted rectangles draw nothing, and this also keeps the loop below from
        // running on a negative height.
        if (x2 <= x1 || height <= 0) {
            return;
        }

        for (int dy = 0; dy < height; dy++) {
            // Progress runs from 0 to 1 inclusive, so the last row is exactly color2; a height of
            // 1 is special-cased to avoid dividing by zero. For height 5, rows get 0, 0.25, 0.5,
            // 0.75 and 1.
            float progress = height == 1 ? 0.0f : (float) dy / (float) (height - 1);
            int rowColor = interpolateColor(color1, color2, progress);
            AbstractGui.func_238467_a_(this.matrix, x1, y1 + dy, x2, y1 + dy + 1, rowColor);
        }
    }

    private static int interpolateColor(int color1, int color2, float progress) {
        // Each byte is blended on its own so one channel cannot carry into the next; the unsigned
        // shift plus mask keeps alpha in 0..255 even when color1 is negative.
        int a = lerpChannel((color1 >>> 24) & 0xFF, (color2 >>> 24) & 0xFF, progress);
        int r = lerpChannel((color1 >>> 16) & 0xFF, (color2 >>> 16) & 0xFF, progress);
        int g = lerpChannel((color1 >>> 8) & 0xFF, (color2 >>> 8) & 0xFF, progress);
        int b = lerpChannel(color1 & 0xFF, color2 & 0xFF, progress);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int lerpChannel(int from, int to, float progress) {
        // Rounds rather than truncates: blending 0 to 255 at 0.5 gives 127.5, which becomes 128.
        return Math.round(from + (to - from) * progress);
    }

    public void text(FontRenderer font, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            font.func_238405_a_(this.matrix, text, x, y, color);
        } else {
            font.func_238421_b_(this.matrix, text, x, y, color);
        }
    }

    public void centeredText(FontRenderer font, String text, int centerX, int y, int color) {
        // Half the width is a float, so an odd text width puts x on a half pixel; this uses the
        // same font call as the unshadowed branch of text.
        font.func_238421_b_(this.matrix, text, centerX - font.func_78256_a(text) / 2.0F, y, color);
    }

    public static void drawEntityPortrait(int x, int y, int size, LivingEntity entity) {
        // Both float arguments are fixed at zero.
        InventoryScreen.func_228187_a_(x, y, size, 0.0F, 0.0F, entity);
    }

    public static final class Pose {
        /**
         * Holds the canvas's own stack reference, so transforms made here apply to all of the
         * canvas's later drawing.
         */
        private final MatrixStack stack;

        private Pose(MatrixStack stack) {
            this.stack = stack;
        }

        public void pushMatrix() {
            this.stack.func_227860_a_();
        }

        public void popMatrix() {
            this.stack.func_227865_b_();
        }

        public void translate(double x, double y) {
            // Z stays 0, so only the 2D position moves.
            this.stack.func_227861_a_(x, y, 0.0D);
        }

        public void scale(float x, float y) {
            // Z scale stays 1, leaving depth unchanged.
            this.stack.func_227862_a_(x, y, 1.0F);
        }
    }
}
