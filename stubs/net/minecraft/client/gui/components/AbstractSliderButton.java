// Stand-in for Minecraft's slider: a click or drag sets the value (0..1) from the mouse's x, then
// applies it and updates the label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        value = Math.max(0.0D, Math.min(1.0D, (mouseX - (x + 4)) / (width - 8)));
        // The value is applied even when it did not change, unlike Minecraft, which applies only a
        // changed value.
        applyValue();
        updateMessage();
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public void render(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);
        int handleX = x + (int) (value * (width - 8));
        gui.fill(handleX, y, handleX + 8, y + height, 0xC0C6C6C6);
    }
}
