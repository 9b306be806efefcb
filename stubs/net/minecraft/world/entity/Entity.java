// Stand-in for Minecraft's entity: a position, a look direction (degrees, as the game turns them)
// and the box of its type. Stand-in entities do not move, so the partial tick changes nothing.
package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final EntityType type;
    public ClientLevel level;
    public double x;
    public double y;
    public double z;
    public float yRot;
    public float xRot;

    public Entity(EntityType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public Component getDisplayName() {
        return type.getDescription();
    }

    public Vec3 getPosition(float partialTick) {
        return new Vec3(x, y, z);
    }

    public Vec3 getEyePosition() {
        // Eye height is always 0.9 of the box height here, while Minecraft defaults to 0.85.
        return new Vec3(x, y + type.height * 0.9F, z);
    }

    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getBbWidth() {
        return type.width;
    }

    public float getBbHeight() {
        return type.height;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(getPosition(1.0F).distanceToSqr(other.getPosition(1.0F)));
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPickable() {
        // True for every entity here, while Minecraft's base entity returns false.
        return true;
    }

    public boolean isAlive() {
        return true;
    }
}
