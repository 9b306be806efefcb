/*
 * Draws floating damage numbers on the GUI, each anchored above the living entity it belongs to.
 * For each entry from DamageNumberManager, it computes a life fraction from age and partialTick
 * and places the number in world space with rise and drift. It then culls the number if it is
 * behind the camera or well off screen, projects it to GUI pixels and draws it with a scale pop
 * and a late fade. Entries whose entity is missing or not living are skipped, and entries are only
 * read here.
 */
package com.michael.vitalityhud.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3fc;

public final class DamageNumberRenderer {
    private DamageNumberRenderer() {
    }

    public static void render(GuiGraphicsExtractor gui, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        if (!ClientConfig.damageNumbersEnabled || mc.level == null || mc.player == null || DamageNumberManager.activeNumbers().isEmpty()) {
            return;
        }

        Font font = mc.font;
        for (DamageNumberManager.DamageNumber number : DamageNumberManager.activeNumbers()) {
            Entity rawEntity = mc.level.getEntity(number.entityId);
            if (!(rawEntity instanceof LivingEntity entity)) {
                continue;
            }

            // Life runs from 0 to 1 over the number's lifetime, and partialTick smooths motion
            // between ticks. For example, age 10, maxAge 20 and partialTick 0.5 give 0.525.
            float life = Mth.clamp((number.age + partialTick) / number.maxAge, 0.0F, 1.0F);
            Vec3 entityPos = entity.getPosition(partialTick);
            // Starts 0.32 blocks above the top of the bounding box, plus the entry's own offset,
            // and climbs 0.90 more by the end of life.
            double rise = number.verticalOffset + 0.32 + (life * 0.90);
            Vec3 worldPos = entityPos.add(number.driftX * life, entity.getBbHeight() + rise, number.driftZ * life);

            // Skip numbers behind the camera
            Vec3 toNumber = worldPos.subtract(mc.gameRenderer.mainCamera().position());
            Vector3fc forward = mc.gameRenderer.mainCamera().forwardVector();
            if (toNumber.x * forward.x() + toNumber.y * forward.y() + toNumber.z * forward.z() <= 0.0D) {
                continue;
            }

            Vec3 projected = mc.gameRenderer.projectPointToScreen(worldPos);
            // The projection is in normalized coordinates where -1 to 1 spans the screen, as the
            // pixel mapping below shows. A 0.15 margin keeps numbers near the edges visible.
            if (projected.x < -1.15D || projected.x > 1.15D || projected.y < -1.15D || projected.y > 1.15D) {
                continue;
            }

            // Scale pop: the number grows from 0.55 to 1.25 over the first 16% of life, settles to
            // 1.0 by 34%, and then holds. At life 0.08 the scale is 0.90.
            float pop = life < 0.16F ? Mth.lerp(life / 0.16F, 0.55F, 1.25F) : Mth.lerp(Math.min((life - 0.16F) / 0.18F, 1.0F), 1.25F, 1.0F);
            // The number is opaque until 68% of life, then fades linearly to 0. At life 0.84,
            // alpha is 127.
            int alpha = life < 0.68F ? 255 : (int) (255.0F * (1.0F - ((life - 0.68F) / 0.32F)));
            alpha = Mth.clamp(alpha, 0, 255);
            // Hits of 8 or more use gold, and smaller hits use red.
            int rgb = number.damage >= 8.0F ? 0xFFC857 : 0xFF5A5A;
            String text = "-" + formatDamage(number.damage);
            int x = (int) Math.round((projected.x + 1.0D) * 0.5D * gui.guiWidth());
            // Y is flipped because normalized y points up while GUI y grows downward.
            int y = (int) Math.round((1.0D - projected.y) * 0.5D * gui.guiHeight());

            gui.pose().pushMatrix();
            gui.pose().translate(x, y);
            gui.pose().scale(0.85F * pop, 0.85F * pop);
            // The text is centered horizontally on the anchor, and -4 lifts it by about half a
            // text line.
            gui.text(font, text, -font.width(text) / 2, -4, (alpha << 24) | rgb, true);
            gui.pose().popMatrix();
        }
    }

    private static String formatDamage(float damage) {
        // Rounds to one decimal and drops a trailing .0, so 5.0 prints 5 and 3.25 prints 3.3.
        // Locale.ROOT keeps the decimal separator a dot.
        float rounded = Math.round(damage * 10.0F) / 10.0F;
        if (Math.abs(rounded - Math.round(rounded)) < 0.001F) {
            return Integer.toString(Math.round(rounded));
        }
        return String.format(Locale.ROOT, "%.1f", rounded);
    }
}
