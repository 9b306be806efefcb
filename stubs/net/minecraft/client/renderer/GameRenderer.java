// Stand-in for Minecraft's game renderer: the camera and a 70-degree perspective projection of
// world points to -1..1 (y up) on a GUI-sized screen.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public class GameRenderer {
    private final Camera camera = new Camera();

    public Camera mainCamera() {
        return camera;
    }

    public Vec3 projectPointToScreen(Vec3 point) {
        Vec3 relative = point.subtract(camera.position());
        Vector3fc forward = camera.forwardVector();
        Vector3f projected = new Matrix4f()
                .perspective((float) Math.toRadians(70.0D), (float) Minecraft.GUI_WIDTH / Minecraft.GUI_HEIGHT, 0.05F, 1000.0F)
                .lookAt(0.0F, 0.0F, 0.0F, forward.x(), forward.y(), forward.z(), 0.0F, 1.0F, 0.0F)
                .transformProject(new Vector3f((float) relative.x, (float) relative.y, (float) relative.z));
        return new Vec3(projected.x, projected.y, projected.z);
    }
}
