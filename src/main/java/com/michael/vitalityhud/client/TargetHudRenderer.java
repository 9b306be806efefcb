/*
 * Draws the target panel: a chamfered dark card with a 3D portrait, name, type, armor and range
 * chips, and a health bar whose trailing segment shows recent loss. render() takes TargetTracker's
 * display target, clamps its health values and draws the panel in a pose translated to HudPosition
 * and scaled by hudScale. renderPreview() draws the same panel around the local player with fixed
 * sample numbers and overlays a notice when the HUD is off. drawPanel works in panel-local units,
 * but the portrait needs real screen coordinates, so both callers also pass the unscaled screen
 * origin and the scale.
 */
package com.michael.vitalityhud.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class TargetHudRenderer {
    /**
     * Panel size is in unscaled units, and on screen it is multiplied by hudScale. For example,
     * 260 × 0.45 gives 117 pixels wide.
     */
    public static final int PANEL_WIDTH = 260;
    public static final int PANEL_HEIGHT = 82;

    private TargetHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor gui, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        if (!ClientConfig.hudEnabled || mc.player == null || mc.level == null || mc.gui.hud.isHidden()) {
            return;
        }

        LivingEntity target = TargetTracker.getDisplayTarget();
        if (target == null) {
            return;
        }

        // The 0.01 floor prevents division by zero for an entity whose max health is 0.
        float maxHealth = Math.max(target.getMaxHealth(), 0.01F);
        float health = Mth.clamp(target.getHealth(), 0.0F, maxHealth);
        // The tracker's lagging health value drives the damage trail, and clamping keeps both
        // ratios within 0 to 1.
        float animatedHealth = Mth.clamp(TargetTracker.getAnimatedHealth(target), 0.0F, maxHealth);
        float healthRatio = health / maxHealth;
        float animatedRatio = animatedHealth / maxHealth;
        // Players get a fixed PLAYER label. Other entities use their upper-cased type name, and
        // Locale.ROOT keeps the case mapping independent of the user's locale.
        String type = target instanceof Player ? "PLAYER" : target.getType().getDescription().getString().toUpperCase(Locale.ROOT);
        double distance = mc.player.distanceTo(target);
        int hudX = HudPosition.x(gui.guiWidth());
        int hudY = HudPosition.y(gui.guiHeight());
        float hudScale = ClientConfig.hudScale;

        gui.pose().pushMatrix();
        gui.pose().translate(hudX, hudY);
        gui.pose().scale(hudScale, hudScale);
        // The panel is drawn at 0,0 inside the scaled pose. hudX, hudY and the scale are passed
        // along only to place the portrait in screen space.
        drawPanel(gui, 0, 0, target, target.getDisplayName().getString(), type, health, maxHealth, healthRatio, animatedRatio, target.getArmorValue(), distance, ClientConfig.accentColor, hudX, hudY, hudScale);
        gui.pose().popMatrix();
    }

    public static void renderPreview(GuiGraphicsExtractor gui, int x, int y, float scale) {
        Minecraft mc = Minecraft.getInstance();
        // The local player stands in as the sample target. If it is null, the panel shows a
        // placeholder name, MOB type and armor 4, with no portrait.
        LivingEntity previewEntity = mc.player;
        gui.pose().pushMatrix();
        gui.pose().translate(x, y);
        gui.pose().scale(scale, scale);
        // Fixed sample values are 16 of 20 HP (ratio 0.80), a trail ratio of 0.92 so the damage
        // trail is visible, and a range of 3.7.
        drawPanel(gui, 0, 0, previewEntity, previewEntity != null ? previewEntity.getDisplayName().getString() : "Training Dummy",
                previewEntity instanceof Player ? "PLAYER" : "MOB", 16.0F, 20.0F, 0.80F, 0.92F,
                previewEntity != null ? previewEntity.getArmorValue() : 4, 3.7D, ClientConfig.accentColor, x, y, scale);
        // The translucent cover and label are drawn after the panel, so they sit over it while the
        // HUD is disabled.
        if (!ClientConfig.hudEnabled) {
            gui.fill(0, 0, PANEL_WIDTH, PANEL_HEIGHT, 0xC6000000);
            String disabled = "HUD DISABLED";
            Font font = mc.font;
            gui.text(font, disabled, PANEL_WIDTH / 2 - font.width(disabled) / 2, PANEL_HEIGHT / 2 - 4, 0xFFFF6B76, true);
        }
        gui.pose().popMatrix();
    }

    /**
     * Draws the layers back to front relative to x, y in the current pose, so later fills overlap
     * earlier ones. The hudScreen coordinates and hudScale are used only to convert the portrait
     * box to screen space.
     */
    private static void drawPanel(GuiGraphicsExtractor gui, int x, int y, LivingEntity portraitEntity, String rawName, String rawType,
                                  float health, float maxHealth, float healthRatio, float animatedRatio, int armor, double distance, int accent,
                                  int hudScreenX, int hudScreenY, float hudScale) {
        Font font = Minecraft.getInstance().font;

        int w = PANEL_WIDTH;
        int h = PANEL_HEIGHT;
        // A near-black accent would vanish on the dark card, so readableAccent swaps it for grey
        // before the light and dark variants are derived.
        int accentVisual = readableAccent(accent);
        int accentLight = lighten(accentVisual, 55);
        int accentDark = darken(accentVisual, 72);

        // Two offset translucent copies form a soft drop shadow beneath the outer border and the
        // inner fill.
        drawChamferedRect(gui, x + 4, y + 5, w, h, 5, 0x52000000);
        drawChamferedRect(gui, x + 2, y + 2, w, h, 5, 0x33000000);
        drawChamferedRect(gui, x, y, w, h, 5, 0xF005080C);
        drawChamferedRect(gui, x + 1, y + 1, w - 2, h - 2, 4, 0xF3131820);
        gui.fillGradient(x + 5, y + 4, x + w - 5, y + 28, 0x421F2731, 0x0710151B);

        // Accent trim consists of a left edge strip, a bright top bar, a faint top rule, and a
        // two-part bottom rule.
        gui.fill(x + 1, y + 8, x + 3, y + h - 8, withAlpha(accentVisual, 220));
        gui.fill(x + 3, y + 3, x + 80, y + 5, withAlpha(accentLight, 230));
        gui.fill(x + 80, y + 3, x + w - 8, y + 4, withAlpha(accentVisual, 55));
        gui.fill(x + 8, y + h - 4, x + 66, y + h - 3, withAlpha(accentVisual, 110));
        gui.fill(x + 69, y + h - 4, x + w - 8, y + h - 3, 0xFF252B33);

        int portraitX = x + 9;
        int portraitY = y + 10;
        int portraitW = 50;
        int portraitH = 58;
        drawPortraitFrame(gui, portraitX, portraitY, portraitW, portraitH, accentVisual, accentDark, accentLight);

        if (portraitEntity != null) {
            // The entity is drawn in screen coordinates, so map the portrait box out of the scaled pose
            int entityX = Math.round(hudScreenX + (portraitX + 2) * hudScale);
            int entityY = Math.round(hudScreenY + (portraitY + 2) * hudScale);
            // Each dimension is at least 1 pixel, so a tiny scale never yields an empty area. At
            // scale 0.45, the 46-by-54 inner box becomes 21 by 24 pixels.
            int entityW = Math.max(1, Math.round((portraitW - 4) * hudScale));
            int entityH = Math.max(1, Math.round((portraitH - 4) * hudScale));
            drawEntityPortrait(gui, portraitEntity, entityX, entityY, entityW, entityH, hudScale);
            // The corners are drawn again after the portrait so that their accents follow it in
            // draw order.
            drawPortraitCorners(gui, portraitX, portraitY, portraitW, portraitH, accentVisual, accentLight);
        }

        int contentX = x + 69;
        int right = x + w - 9;
        // Names wider than 118 units are cut and end in an ellipsis.
        String name = fitText(font, rawName, 118);
        gui.text(font, name, contentX, y + 10, 0xFFF8FAFC, true);

        String percent = Math.round(healthRatio * 100.0F) + "%";
        // The chip is at least 32 units wide; otherwise it is the text width plus 6 units of
        // padding on each side. It is right-aligned to the margin.
        int percentW = Math.max(32, font.width(percent) + 12);
        int percentX = right - percentW;
        drawChip(gui, percentX, y + 8, percentW, 15, accentVisual, false);
        gui.centeredText(font, percent, percentX + percentW / 2, y + 11, accentLight);

        gui.fill(contentX, y + 26, contentX + 3, y + 29, withAlpha(accentVisual, 235));
        String type = fitText(font, rawType, 124);
        gui.text(font, type, contentX + 7, y + 23, 0xFF87929F, false);

        int chipsY = y + 35;
        int armorW = 72;
        int distanceW = 74;
        // The armor chip comes first, then the range chip 5 units to its right. Negative armor
        // shows as 0.
        drawStatChip(gui, contentX, chipsY, armorW, "ARMOR", Integer.toString(Math.max(0, armor)), accentVisual);
        drawStatChip(gui, contentX + armorW + 5, chipsY, distanceW, "RANGE", String.format(Locale.ROOT, "%.1fm", distance), accentVisual);

        int barX = contentX;
        int barY = y + 56;
        // The bar spans from the content column to the right margin, 260 − 9 − 69 = 182 units.
        int barW = right - barX;
        int barH = 12;
        String hpText = formatHp(health) + " / " + formatHp(maxHealth) + " HP";
        gui.text(font, hpText, barX, y + 48, 0xFFE3E8EE, false);
        String stateText = "VITALITY";
        gui.text(font, stateText, right - font.width(stateText), y + 48, 0xFF707C89, false);

        drawChamferedRect(gui, barX - 1, barY - 1, barW + 2, barH + 2, 3, 0xFF05070A);
        drawChamferedRect(gui, barX, barY, barW, barH, 2, 0xFF252B34);

        // The span between the animated width and the current width is drawn as a red trail.
        // Ratios 0.92 and 0.80 on a 182-unit bar give widths 167 and 146, a 21-unit trail.
        int animatedWidth = Math.round(barW * animatedRatio);
        int actualWidth = Math.round(barW * healthRatio);
        if (animatedWidth > actualWidth) {
            gui.fillGradient(barX + actualWidth, barY + 1, barX + animatedWidth, barY + barH - 1, 0xFFE24A58, 0xFF8F2531);
        }
        if (actualWidth > 0) {
            int fillEnd = barX + actualWidth;
            gui.fillGradient(barX, barY + 1, fillEnd, barY + barH - 1, lighten(accentVisual, 46), darken(accentVisual, 26));
            // This draws a one-unit highlight along the top of the fill. The max keeps its end
            // from falling left of its start.
            gui.fill(barX + 2, barY + 1, Math.max(barX + 2, fillEnd - 1), barY + 2, withAlpha(0xFFFFFFFF, 105));
        }
        // Tick marks sit at 25%, 50% and 75% of the bar width.
        for (int i = 1; i < 4; i++) {
            int tickX = barX + Math.round(barW * (i / 4.0F));
            gui.fill(tickX, barY + 3, tickX + 1, barY + barH - 3, 0x46000000);
        }
        // The edge marker is drawn only for a partial fill wide enough to hold it inside the
        // filled part.
        if (actualWidth > 2 && actualWidth < barW) {
            int edgeX = barX + actualWidth - 1;
            gui.fill(edgeX, barY + 2, edgeX + 1, barY + barH - 2, withAlpha(accentLight, 230));
        }

        drawCornerBracket(gui, x + w - 18, y + 3, true, accentVisual);
        drawCornerBracket(gui, x + w - 18, y + h - 9, false, accentVisual);
    }

    /**
     * Draws an 11-unit-high chip with an accent stripe, the label on the left, and the value
     * right-aligned with 6 units of padding.
     */
    private static void drawStatChip(GuiGraphicsExtractor gui, int x, int y, int w, String label, String value, int accent) {
        Font font = Minecraft.getInstance().font;
        gui.fill(x, y, x + w, y + 11, 0xFF0B0F14);
        gui.fill(x + 1, y + 1, x + w - 1, y + 10, 0xFF1B2129);
        gui.fill(x + 1, y + 1, x + 3, y + 10, withAlpha(accent, 155));
        gui.text(font, label, x + 6, y + 2, 0xFF75808C, false);
        gui.text(font, value, x + w - 6 - font.width(value), y + 2, 0xFFE3E8EE, true);
    }

    /**
     * Builds a box with 2-unit notched corners from two overlapping fills, then adds a top edge
     * line and a faint right line. Passing warning swaps the accent for a fixed red.
     */
    private static void drawChip(GuiGraphicsExtractor gui, int x, int y, int w, int h, int accent, boolean warning) {
        int edge = warning ? 0xFFFF4053 : accent;
        gui.fill(x, y + 2, x + w, y + h - 2, 0xEF0A0D12);
        gui.fill(x + 2, y, x + w - 2, y + h, 0xEF0A0D12);
        gui.fill(x + 2, y, x + w - 2, y + 1, withAlpha(edge, 190));
        gui.fill(x + w - 2, y + 3, x + w - 1, y + h - 3, withAlpha(edge, 100));
    }

    /**
     * The frame behind the portrait is a border, an inner fill, an accent-tinted vertical
     * gradient, and three horizontal lines that fade lower down.
     */
    private static void drawPortraitFrame(GuiGraphicsExtractor gui, int x, int y, int w, int h, int accent, int accentDark, int accentLight) {
        drawChamferedRect(gui, x, y, w, h, 4, 0xFF05070A);
        drawChamferedRect(gui, x + 1, y + 1, w - 2, h - 2, 3, 0xFF171D24);
        gui.fillGradient(x + 3, y + 3, x + w - 3, y + h - 3, withAlpha(accentDark, 95), 0xFF090D12);
        gui.fill(x + 4, y + 15, x + w - 4, y + 16, withAlpha(accent, 25));
        gui.fill(x + 4, y + 31, x + w - 4, y + 32, withAlpha(accent, 18));
        gui.fill(x + 4, y + 45, x + w - 4, y + 46, withAlpha(accent, 12));
        drawPortraitCorners(gui, x, y, w, h, accent, accentLight);
    }


    /**
     * L-shaped accents mark all four corners, brightest at the top left and faintest at the bottom
     * right.
     */
    private static void drawPortraitCorners(GuiGraphicsExtractor gui, int x, int y, int w, int h, int accent, int accentLight) {
        gui.fill(x + 2, y + 2, x + 13, y + 3, withAlpha(accentLight, 230));
        gui.fill(x + 2, y + 2, x + 3, y + 13, withAlpha(accent, 210));
        gui.fill(x + w - 13, y + 2, x + w - 2, y + 3, withAlpha(accent, 120));
        gui.fill(x + w - 3, y + 2, x + w - 2, y + 13, withAlpha(accent, 105));
        gui.fill(x + 2, y + h - 3, x + 13, y + h - 2, withAlpha(accent, 120));
        gui.fill(x + 2, y + h - 13, x + 3, y + h - 2, withAlpha(accent, 120));
        gui.fill(x + w - 13, y + h - 3, x + w - 2, y + h - 2, withAlpha(accent, 85));
        gui.fill(x + w - 3, y + h - 13, x + w - 2, y + h - 2, withAlpha(accent, 85));
    }

    private static void drawCornerBracket(GuiGraphicsExtractor gui, int x, int y, boolean top, int accent) {
        if (top) {
            gui.fill(x, y, x + 10, y + 1, withAlpha(accent, 90));
            gui.fill(x + 9, y, x + 10, y + 5, withAlpha(accent, 65));
        } else {
            gui.fill(x, y + 4, x + 10, y + 5, withAlpha(accent, 55));
            gui.fill(x + 9, y, x + 10, y + 5, withAlpha(accent, 45));
        }
    }

    private static void drawEntityPortrait(GuiGraphicsExtractor gui, LivingEntity entity, int x, int y, int w, int h, float hudScale) {
        // Shrink large entities relative to player size so they fit the frame
        float normalizedHeight = Math.max(0.55F, entity.getBbHeight() / 1.80F);
        float normalizedWidth = Math.max(0.55F, entity.getBbWidth() / 0.75F);
        float fit = Math.max(normalizedHeight, normalizedWidth);
        // fit is the larger of the height and width ratios to player size (1.80 by 0.75), floored
        // at 0.55. A player gives fit 1 and scale 30, and a 3.6-tall entity gives fit 2 and scale
        // 15. Small entities reach 30/0.55, which rounds to 55 and is clamped to 33.
        int baseScale = Mth.clamp(Math.round(30.0F / fit), 2, 33);
        // The scale is multiplied by hudScale because the portrait is drawn in screen space, so 30
        // × 0.45 rounds to 14.
        int entityScale = Math.max(1, Math.round(baseScale * hudScale));

        InventoryScreen.extractEntityInInventoryFollowsMouse(
                gui,
                x,
                y,
                x + w,
                y + h,
                entityScale,
                0.0F,
                12.0F,
                -3.0F,
                entity
        );
    }

    /**
     * Draws a rectangle with stepped corner cuts of size cut. Two overlapping cross fills cover
     * the body, and each row in the cut band reaches one unit closer to the sides than the row
     * above. With cut 5, the top row is inset 5 and the fifth row is inset 1. A box too small for
     * two cuts falls back to a plain fill.
     */
    private static void drawChamferedRect(GuiGraphicsExtractor gui, int x, int y, int w, int h, int cut, int color) {
        if (w <= cut * 2 || h <= cut * 2) {
            gui.fill(x, y, x + w, y + h, color);
            return;
        }

        gui.fill(x + cut, y, x + w - cut, y + h, color);
        gui.fill(x, y + cut, x + w, y + h - cut, color);
        for (int i = 0; i < cut; i++) {
            int inset = cut - i;
            gui.fill(x + inset, y + i, x + w - inset, y + i + 1, color);
            gui.fill(x + inset, y + h - i - 1, x + w - inset, y + h - i, color);
        }
    }

    private static int readableAccent(int accent) {
        int r = (accent >> 16) & 0xFF;
        int g = (accent >> 8) & 0xFF;
        int b = accent & 0xFF;
        // Computes luma with 299/587/114 weights on 0 to 255 channels. Pure black gives 0 and is
        // replaced with grey, while the default accent gives 119 and is kept.
        int luminance = (r * 299 + g * 587 + b * 114) / 1000;
        return luminance < 18 ? 0xFF343434 : accent;
    }

    private static String fitText(Font font, String text, int maxWidth) {
        if (font.width(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "...";
        // The ellipsis width is reserved so the result fits maxWidth. A maxWidth smaller than the
        // ellipsis leaves only the dots.
        int allowed = Math.max(0, maxWidth - font.width(ellipsis));
        return font.plainSubstrByWidth(text, allowed) + ellipsis;
    }

    private static String formatHp(float value) {
        // Uses the same one-decimal formatting as the damage numbers, so 20.0 prints 20 and 7.25
        // prints 7.3.
        float rounded = Math.round(value * 10.0F) / 10.0F;
        if (Math.abs(rounded - Math.round(rounded)) < 0.001F) {
            return Integer.toString(Math.round(rounded));
        }
        return String.format(Locale.ROOT, "%.1f", rounded);
    }

    private static int withAlpha(int argb, int alpha) {
        // Replaces the alpha byte with a value clamped to 0 to 255 and keeps the RGB bits.
        return (Mth.clamp(alpha, 0, 255) << 24) | (argb & 0x00FFFFFF);
    }

    private static int lighten(int argb, int amount) {
        // Adds amount to each channel, capped at 255, and forces full opacity. Lightening the
        // default accent by 55 gives 0xFFFF7284.
        int r = Math.min(255, ((argb >> 16) & 0xFF) + amount);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + amount);
        int b = Math.min(255, (argb & 0xFF) + amount);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static int darken(int argb, int amount) {
        // Subtracts amount from each channel, floored at 0, and forces full opacity. Darkening the
        // default accent by 72 gives 0xFFB70005.
        int r = Math.max(0, ((argb >> 16) & 0xFF) - amount);
        int g = Math.max(0, ((argb >> 8) & 0xFF) - amount);
        int b = Math.max(0, (argb & 0xFF) - amount);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
