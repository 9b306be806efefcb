/*
 * Mod entry point. The constructor loads the client config first, then registers the
 * ClientModEvents handlers: key mappings and GUI layers on the mod event bus, and client tick,
 * attack and logout listeners on the NeoForge game bus.
 */
package com.michael.vitalityhud;

import com.michael.vitalityhud.client.ClientConfig;
import com.michael.vitalityhud.client.ClientModEvents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(VitalityHud.MOD_ID)
public final class VitalityHud {
    public static final String MOD_ID = "vitalityhud";

    public VitalityHud(IEventBus modEventBus) {
        ClientConfig.load();
        modEventBus.addListener(ClientModEvents::onRegisterKeyMappings);
        modEventBus.addListener(ClientModEvents::onAddGuiLayers);
        NeoForge.EVENT_BUS.addListener(ClientModEvents::onClientTick);
        NeoForge.EVENT_BUS.addListener(ClientModEvents::onAttackEntity);
        NeoForge.EVENT_BUS.addListener(ClientModEvents::onLoggingOut);
    }
}
