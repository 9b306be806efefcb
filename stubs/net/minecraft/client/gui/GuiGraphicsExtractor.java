// Stand-in for Minecraft's GUI drawing: paints onto an AWT image, GUI pixels scaled up by a whole
// factor, with the JOML pose applied to every fill and text.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        this.graphics = image.createGraphics();
        graphics.scale(scale, scale);
        graphics.setFont(Font.AWT_FONT);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public BufferedImage image() {
        return image;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        paint(new Color(color, true), x1, y1, x2, y2);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        paint(new GradientPaint(0, y1, new Color(colorTop, true), 0, y2, new Color(colorBottom, true)), x1, y1, x2, y2);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            // The shadow is the colour at a quarter brightness, one pixel down and right.
            drawString(text, x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
        }
        drawString(text, x, y, color);
    }

    public void centeredText(Font font, String text, int centerX, int y, int color) {
        text(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    private void paint(Paint paint, int x1, int y1, int x2, int y2) {
        Graphics2D g = posed();
        g.setPaint(paint);
        g.fill(new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
        g.dispose();
    }

    private void drawString(String text, int x, int y, int color) {
        Graphics2D g = posed();
        g.setColor(new Color(color, true));
        // AWT draws text from its baseline, so y is moved down 7 pixels to put the text roughly
        // where Minecraft's top-left placement would; glyph shapes and widths still differ from
        // Minecraft's.
        g.drawString(text, x, y + 7);
        g.dispose();
    }

    private Graphics2D posed() {
        Graphics2D g = (Graphics2D) graphics.create();
        g.transform(new AffineTransform(pose.m00, pose.m01, pose.m10, pose.m11, pose.m20, pose.m21));
        return g;
    }
}
