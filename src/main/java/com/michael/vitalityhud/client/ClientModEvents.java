/*
 * Static handlers that join the mod to client events: registration adds the settings key and two
 * GUI layers, each post tick advances the target tracker and then the damage numbers before
 * handling queued V presses, the local player's attacks feed the tracker, and logging out empties
 * the numbers. Both layers read the partial tick with runsNormally set to true.
 */
package com.michael.vitalityhud.client;

import com.michael.vitalityhud.VitalityHud;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

public final class ClientModEvents {
    private ClientModEvents() {
    }

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyMappings.OPEN_SETTINGS);
    }

    /**
     * The damage numbers go in first, so the target panel is drawn above them.
     */
    public static void onAddGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(Identifier.fromNamespaceAndPath(VitalityHud.MOD_ID, "damage_numbers"),
                (gui, deltaTracker) -> DamageNumberRenderer.render(gui, deltaTracker.getGameTimeDeltaPartialTick(true)));
        event.registerAboveAll(Identifier.fromNamespaceAndPath(VitalityHud.MOD_ID, "target_hud"),
                (gui, deltaTracker) -> TargetHudRenderer.render(gui, deltaTracker.getGameTimeDeltaPartialTick(true)));
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        TargetTracker.tick();
        DamageNumberManager.tick();
        // The loop drains every click queued since the last tick, and each one opens a new screen
        // on top of the current one, so two presses in one tick stack two settings screens.
        while (KeyMappings.OPEN_SETTINGS.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            mc.setScreen(new SettingsScreen(mc.screen));
        }
    }

    /**
     * Only the local player's attacks count; the event comes before the hit lands.
     */
    public static void onAttackEntity(AttackEntityEvent event) {
        if (event.getEntity() == Minecraft.getInstance().player && event.getTarget() instanceof LivingEntity target) {
            TargetTracker.onPlayerAttack(target);
        }
    }

    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Only the damage numbers are cleared here; the tracker's target is left as it is.
        DamageNumberManager.clear();
    }
}
