// Stand-in for Minecraft's inventory screen: in place of the entity model it paints a blank box in the
// given bounds, which are screen coordinates outside the current pose.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor gui, int x1, int y1, int x2, int y2, int scale,
                                                            float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        gui.pose().pushMatrix().identity();
        gui.fill(x1, y1, x2, y2, 0x40FFFFFF);
        gui.pose().popMatrix();
    }
}
