// Stand-in for Minecraft's entity pick along a segment: the nearest entity in the search box whose
// box the segment meets, within the squared range.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB searchBox, Predicate<Entity> filter, double maxDistanceSqr) {
        EntityHitResult nearest = null;
        double nearestSqr = maxDistanceSqr;
        for (Entity candidate : shooter.level.getEntities(shooter, searchBox, filter)) {
            Optional<Vec3> hit = candidate.getBoundingBox().clip(start, end);
            double distanceSqr = hit.map(start::distanceToSqr).orElse(Double.MAX_VALUE);
            if (distanceSqr < nearestSqr) {
                nearest = new EntityHitResult(candidate);
                nearestSqr = distanceSqr;
            }
        }
        return nearest;
    }
}
