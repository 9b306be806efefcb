// Stand-in for Minecraft's frame timer: hands the layers the partial tick.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
