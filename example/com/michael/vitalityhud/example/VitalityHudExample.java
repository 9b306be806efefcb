/*
 * Runs one scripted session end to end: builds the mod on a fresh mod bus, hands it the two
 * registration events, fills a world with the player and two mobs, then drives ticks, one attack
 * and one key press by hand, printing what the tracker and damage numbers hold and saving two
 * rendered frames. Registration comes first because the ticks only post events for the mod to
 * handle.
 */
package com.michael.vitalityhud.example;

import com.michael.vitalityhud.VitalityHud;
import com.michael.vitalityhud.client.DamageNumberManager;
import com.michael.vitalityhud.client.TargetTracker;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

/**
 * Does the host's part with the stand-in game in stubs/: starts the mod as NeoForge does, puts the
 * player in a world facing a zombie, hits it, and writes a frame of the HUD and one of the settings
 * screen to run/.
 */
public final class VitalityHudExample {
    public static void main(String[] args) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        // Reflection calls the public constructor that takes the mod bus; the two events below
        // reach only listeners already on that bus, so this must come first.
        VitalityHud.class.getConstructor(IEventBus.class).newInstance(modBus);
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
        modBus.post(new RegisterGuiLayersEvent(mc.guiLayers));

        mc.level = new ClientLevel();
        mc.player = new LocalPlayer("Steve");
        // The zombie stands 4 blocks straight ahead of the player at the origin, and the skeleton
        // at (-3, 7) is also in front, so it shows as a second box in the frame.
        LivingEntity zombie = new LivingEntity(new EntityType("Zombie", 0.6F, 1.95F), 20.0F, 2);
        zombie.z = 4.0D;
        LivingEntity skeleton = new LivingEntity(new EntityType("Skeleton", 0.6F, 1.99F), 20.0F, 0);
        skeleton.x = -3.0D;
        skeleton.z = 7.0D;
        mc.level.addEntity(mc.player);
        mc.level.addEntity(zombie);
        mc.level.addEntity(skeleton);

        mc.tick();
        // The attack event goes out before the health falls, as in the game; the ticks after it
        // see the drop from 20 to 11.
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(mc.player, zombie));
        zombie.setHealth(zombie.getHealth() - 9.0F);
        // Four ticks stay well inside the 32-tick life the tests give a damage number, so the
        // number is still drawn when the frame is saved.
        for (int i = 0; i < 4; i++) {
            mc.tick();
        }
        LivingEntity target = TargetTracker.getDisplayTarget();
        System.out.println("Target: " + target.getDisplayName().getString() + ", health " + target.getHealth() + " / " + target.getMaxHealth()
                + ", damage numbers alive: " + DamageNumberManager.activeNumbers().size());
        write(mc, "frame.png");

        // With no screen open, the press clicks the V mapping; the tick after it consumes the
        // click and opens the settings screen.
        mc.pressKey(InputConstants.KEY_V);
        mc.tick();
        System.out.println("Screen after V: " + mc.screen.getClass().getSimpleName());
        write(mc, "settings.png");
    }

    private static void write(Minecraft mc, String name) throws IOException {
        File file = new File("run", name);
        ImageIO.write(mc.renderFrame(0.5F), "png", file);
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
