// Stand-in for Minecraft's text field: typed characters append up to the maximum length, Backspace
// deletes the last one, and every change goes to the responder.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = text -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        // A value that is already longer is not cut here, unlike Minecraft's EditBox.
        this.maxLength = maxLength;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        responder.accept(this.value);
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (value.length() >= maxLength) {
            return false;
        }
        // Typing always appends at the end here, while Minecraft inserts at the cursor.
        setValue(value + character);
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key != InputConstants.KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void render(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick) {
        gui.fill(x, y, x + width, y + height, 0xFFA0A0A0);
        gui.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        gui.text(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
