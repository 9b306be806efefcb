// Stand-in for Minecraft's client: the fields the mod reads, and the host's part that the example
// drives: client ticks, key presses, and frames drawn through the registered GUI layers.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Vector3fc;

public class Minecraft {
    /**
     * A fixed 480 x 270 GUI; Minecraft's GUI size follows the window and the GUI scale.
     */
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Gui gui = new Gui();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<Identifier, GuiLayer> guiLayers = new LinkedHashMap<>();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores and initialises the new screen; Minecraft's setScreen also calls removed() on
     * the screen it replaces.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /**
     * Only posts the post-tick event; Minecraft's tick also runs the level, the open screen and
     * key handling, and posts a pre-tick event first.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** A key goes to the open screen, else it clicks the registered mappings bound to it. */
    public void pressKey(int key) {
        if (screen != null) {
            screen.keyPressed(key, 0, 0);
            return;
        }
        for (KeyMapping mapping : keyMappings) {
            if (mapping.key == key) {
                mapping.click();
            }
        }
    }

    /** The world as sky and a flat box per entity, then the GUI layers bottom to top, then the screen. */
    public BufferedImage renderFrame(float partialTick) {
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT, 2);
        gui.fillGradient(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF7FA9D9, 0xFF4E6A3C);
        if (level != null && player != null) {
            Vec3 eye = gameRenderer.mainCamera().position();
            Vector3fc forward = gameRenderer.mainCamera().forwardVector();
            for (Entity entity : level.entitiesForRendering()) {
                AABB box = entity.getBoundingBox();
                Vec3 centre = entity.getPosition(partialTick).subtract(eye);
                if (entity == player || centre.x * forward.x() + centre.z * forward.z() <= 0.0D) {
                    continue;
                }
                Vec3 low = gameRenderer.projectPointToScreen(new Vec3(box.minX, box.minY, entity.z));
                Vec3 high = gameRenderer.projectPointToScreen(new Vec3(box.maxX, box.maxY, entity.z));
                gui.fill(toGui(low.x, GUI_WIDTH), toGui(-low.y, GUI_HEIGHT), toGui(high.x, GUI_WIDTH), toGui(-high.y, GUI_HEIGHT), 0xFF3B4A2E);
            }
        }
        for (GuiLayer layer : guiLayers.values()) {
            layer.render(gui, runsNormally -> partialTick);
        }
        if (screen != null) {
            screen.render(gui, 0, 0, partialTick);
        }
        return gui.image();
    }

    private static int toGui(double ndc, int size) {
        return (int) Math.round((ndc + 1.0D) * 0.5D * size);
    }
}
