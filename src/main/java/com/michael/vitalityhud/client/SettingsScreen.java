/*
 * Builds a column of controls (two toggles, a scale slider, an accent hex field, Reset and Done)
 * and draws a live preview of the target panel over them. Clicks go to the widgets first and start
 * a drag only when they miss every widget and fall inside the preview; mouseDragged then moves
 * hudX and hudY until the button is released. Reset rebuilds every widget from the reset settings.
 */
package com.michael.vitalityhud.client;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Opened by the V key. Every control writes straight into ClientConfig; Done and Escape save the
 * file. The preview is drawn at the HUD's own place and scale and is dragged to move it.
 */
public final class SettingsScreen extends Screen {
    /**
     * The screen shown again on close; null when the screen was opened in game, which leaves no
     * screen open afterwards.
     */
    private final Screen parent;
    private boolean draggingPreview;
    /**
     * Where inside the preview the press landed, kept so the grab point stays under the cursor;
     * read only while draggingPreview is true.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public SettingsScreen(Screen parent) {
        super(Component.literal("VITALITY HUD"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // A 150-wide column centred on screen with rows 24 apart (20 tall plus a 4 gap); on a 480
        // x 270 screen it starts at (165, 85).
        int left = width / 2 - 75;
        int top = height / 2 - 50;
        addRenderableWidget(Button.builder(onOff("HUD", ClientConfig.hudEnabled), button -> {
            ClientConfig.hudEnabled = !ClientConfig.hudEnabled;
            button.setMessage(onOff("HUD", ClientConfig.hudEnabled));
        }).bounds(left, top, 150, 20).build());
        addRenderableWidget(Button.builder(onOff("DAMAGE NUMBERS", ClientConfig.damageNumbersEnabled), button -> {
            ClientConfig.damageNumbersEnabled = !ClientConfig.damageNumbersEnabled;
            button.setMessage(onOff("DAMAGE NUMBERS", ClientConfig.damageNumbersEnabled));
        }).bounds(left, top + 24, 150, 20).build());
        addRenderableWidget(new AbstractSliderButton(left, top + 48, 150, 20, scaleLabel(),
                (ClientConfig.hudScale - ClientConfig.MIN_HUD_SCALE) / (ClientConfig.MAX_HUD_SCALE - ClientConfig.MIN_HUD_SCALE)) {
            @Override
            protected void updateMessage() {
                setMessage(scaleLabel());
            }

            @Override
            protected void applyValue() {
                ClientConfig.hudScale = Mth.lerp((float) value, ClientConfig.MIN_HUD_SCALE, ClientConfig.MAX_HUD_SCALE);
            }
        });
        EditBox accent = addRenderableWidget(new EditBox(font, left + 60, top + 72, 90, 20, Component.literal("ACCENT")));
        accent.setMaxLength(6);
        // Alpha is masked off so only the six RGB digits show: an accent of 0xFF123456 reads
        // 123456.
        accent.setValue(String.format(Locale.ROOT, "%06X", ClientConfig.accentColor & 0x00FFFFFF));
        // Only six hex digits make a colour; anything else leaves the accent as it is.
        accent.setResponder(text -> {
            if (text.matches("[0-9a-fA-F]{6}")) {
                ClientConfig.accentColor = 0xFF000000 | Integer.parseInt(text, 16);
            }
        });
        addRenderableWidget(Button.builder(Component.literal("RESET"), button -> {
            ClientConfig.resetDefaults();
            // init runs again, so every label, the slider position and the hex field show the
            // reset values.
            rebuildWidgets();
        }).bounds(left, top + 96, 73, 20).build());
        addRenderableWidget(Button.builder(Component.literal("DONE"), button -> onClose()).bounds(left + 77, top + 96, 73, 20).build());
    }

    @Override
    public void render(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);
        gui.centeredText(font, title.getString(), width / 2, 12, 0xFFF8FAFC);
        gui.text(font, "ACCENT #", width / 2 - 75, height / 2 + 28, 0xFF87929F, false);
        gui.centeredText(font, "DRAG THE PREVIEW TO MOVE THE HUD", width / 2, height - 16, 0xFF87929F);
        // Drawn after the widgets so it lies over them, at the same clamped position and scale the
        // in-game panel uses.
        TargetHudRenderer.renderPreview(gui, HudPosition.x(width), HudPosition.y(height), ClientConfig.hudScale);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        int x = HudPosition.x(width);
        int y = HudPosition.y(height);
        // The hit box uses the unrounded scaled size, while HudPosition rounds it up for its
        // clamp.
        draggingPreview = mouseX >= x && mouseX < x + TargetHudRenderer.PANEL_WIDTH * ClientConfig.hudScale
                && mouseY >= y && mouseY < y + TargetHudRenderer.PANEL_HEIGHT * ClientConfig.hudScale;
        dragOffsetX = (int) mouseX - x;
        dragOffsetY = (int) mouseY - y;
        return draggingPreview;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!draggingPreview) {
            return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        }
        // Only the 0 bound is applied here; HudPosition clamps the right and bottom edges when the
        // value is read, so the stored position may lie past them. With the panel at (12, 12), a
        // press at (20, 20) and a drag to (120, 70) store (112, 62).
        ClientConfig.hudX = Math.max(0, (int) mouseX - dragOffsetX);
        ClientConfig.hudY = Math.max(0, (int) mouseY - dragOffsetY);
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        draggingPreview = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void onClose() {
        ClientConfig.save();
        minecraft.setScreen(parent);
    }

    private static Component onOff(String label, boolean on) {
        return Component.literal(label + ": " + (on ? "ON" : "OFF"));
    }

    private static Component scaleLabel() {
        return Component.literal("SCALE: " + ClientConfig.getHudPercent() + "%");
    }
}
