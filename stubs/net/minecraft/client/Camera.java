// Stand-in for Minecraft's camera: first person, at the player's eye, facing where the player looks.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public class Camera {
    public Vec3 position() {
        return Minecraft.getInstance().player.getEyePosition();
    }

    public Vector3fc forwardVector() {
        Vec3 look = Minecraft.getInstance().player.getViewVector(1.0F);
        return new Vector3f((float) look.x, (float) look.y, (float) look.z);
    }
}
