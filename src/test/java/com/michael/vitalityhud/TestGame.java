/*
 * Shared base for the tests: a static start builds the mod once with its registrations, a per-test
 * reset rebuilds the world and settings, and helpers spawn zombies, render one registered layer
 * into an image and count its painted pixels.
 */
package com.michael.vitalityhud;

import com.michael.vitalityhud.client.ClientConfig;
import com.michael.vitalityhud.client.DamageNumberManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod on the stand-in game as the example does, once per test class (each runs in its
 * own JVM), and puts each test in a new world.
 */
abstract class TestGame {
    static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("vitalityhud-client.json");
    static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void start() throws IOException {
        // The file is removed before the mod is built, so StartTest sees the file the mod writes
        // on its own.
        Files.deleteIfExists(CONFIG_FILE);
        IEventBus modBus = BusBuilder.builder().build();
        new VitalityHud(modBus);
        modBus.post(new RegisterKeyMappingsEvent(MC.keyMappings));
        modBus.post(new RegisterGuiLayersEvent(MC.guiLayers));
    }

    /** Leaves the old world, then puts the player at the origin facing +z with default settings. */
    @BeforeEach
    void newWorld() {
        // One tick with no level lets the tick handlers run once without a world before the next
        // one appears.
        MC.level = null;
        MC.tick();
        // Numbers left by the last test are cleared here, since no logging-out event is posted.
        DamageNumberManager.clear();
        ClientConfig.resetDefaults();
        MC.gui.hud.hidden = false;
        // Set directly rather than through setScreen, so no screen is initialised.
        MC.screen = null;
        MC.level = new ClientLevel();
        MC.player = new LocalPlayer("Steve");
        MC.level.addEntity(MC.player);
    }

    static LivingEntity spawnZombie(double z) {
        LivingEntity zombie = new LivingEntity(new EntityType("Zombie", 0.6F, 1.95F), 20.0F, 2);
        zombie.z = z;
        MC.level.addEntity(zombie);
        return zombie;
    }

    static BufferedImage renderLayer(String path) {
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, 1);
        // The layer gets partial tick 0 whatever it asks for; get returns null for a path that was
        // never registered, and the call then throws.
        MC.guiLayers.get(Identifier.fromNamespaceAndPath(VitalityHud.MOD_ID, path)).render(gui, runsNormally -> 0.0F);
        return gui.image();
    }

    static int paintedPixels(BufferedImage image) {
        int painted = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The image starts fully transparent and, unlike renderFrame, no sky is painted
                // here, so any non-zero alpha was drawn by the layer.
                painted += image.getRGB(x, y) >>> 24 != 0 ? 1 : 0;
            }
        }
        return painted;
    }
}
