/*
 * Decides which living entity the client HUD shows, how long it stays shown, and turns observed
 * health drops into damage numbers. tick() is meant to run once per client tick: it raycasts along
 * the player's view for a look target, counts down the hold, and polls entities registered by
 * onPlayerAttack for health loss. getDisplayTarget reads the static state that tick leaves behind,
 * and getAnimatedHealth eases a displayed value toward real health. All state is cleared whenever
 * there is no level or player.
 */
package com.michael.vitalityhud.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class TargetTracker {
    /**
     * Attack and damage hold; far longer than the look hold, so a hit target stays shown after the
     * player looks away.
     */
    private static final int HIT_TARGET_HOLD_TICKS = 100;
    /**
     * Ticks a watch survives without new damage; each observed drop restarts it.
     */
    private static final int ATTACK_DAMAGE_WINDOW_TICKS = 12;
    private static final int LOOK_TARGET_HOLD_TICKS = 8;
    private static final double TARGET_RANGE = 20.0D;
    /**
     * Keyed by entity id; entries are removed in tick when their window runs out, the entity dies
     * or it can no longer be found.
     */
    private static final Map<Integer, DamageWatch> DAMAGE_WATCHES = new HashMap<>();

    private static int targetEntityId = -1;
    private static int targetHoldTicks = 0;
    private static int animatedEntityId = -1;
    private static float animatedHealth = 0.0F;

    private TargetTracker() {
    }

    public static void onPlayerAttack(LivingEntity target) {
        targetEntityId = target.getId();
        targetHoldTicks = HIT_TARGET_HOLD_TICKS;
        // computeIfAbsent keeps an existing watch, but the next two lines still reset its baseline
        // and window, so only health lost after this call counts as damage.
        DamageWatch watch = DAMAGE_WATCHES.computeIfAbsent(target.getId(), ignored -> new DamageWatch(target.getHealth(), ATTACK_DAMAGE_WINDOW_TICKS));
        watch.lastObservedHealth = target.getHealth();
        watch.ticksRemaining = ATTACK_DAMAGE_WINDOW_TICKS;
    }

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            reset();
            return;
        }

        Vec3 eye = mc.player.getEyePosition();
        Vec3 look = mc.player.getViewVector(1.0F);
        Vec3 end = eye.add(look.scale(TARGET_RANGE));
        AABB searchBox = mc.player.getBoundingBox()
                .expandTowards(look.scale(TARGET_RANGE))
                .inflate(1.0D);
        // The last argument is a squared distance, matching the 20-block ray.
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(
                mc.player,
                eye,
                end,
                searchBox,
                candidate -> candidate instanceof LivingEntity && candidate != mc.player && !candidate.isSpectator() && candidate.isPickable(),
                TARGET_RANGE * TARGET_RANGE
        );

        if (hit != null && hit.getEntity() instanceof LivingEntity living) {
            if (targetEntityId != living.getId()) {
                targetEntityId = living.getId();
                // Forgetting the animated id makes getAnimatedHealth start at the new target's
                // health instead of sliding from the old one's.
                animatedEntityId = -1;
                targetHoldTicks = LOOK_TARGET_HOLD_TICKS;
            } else {
                // Max keeps a 100-tick attack hold from being cut to 8 while the same entity stays
                // in view.
                targetHoldTicks = Math.max(targetHoldTicks, LOOK_TARGET_HOLD_TICKS);
            }
        } else if (targetHoldTicks > 0) {
            targetHoldTicks--;
        }

        if (targetHoldTicks <= 0) {
            targetEntityId = -1;
            animatedEntityId = -1;
        }

        // Watch recently attacked entities for health drops to show damage numbers
        Iterator<Map.Entry<Integer, DamageWatch>> iterator = DAMAGE_WATCHES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, DamageWatch> entry = iterator.next();
            Entity entity = mc.level.getEntity(entry.getKey());
            DamageWatch watch = entry.getValue();
            if (entity instanceof LivingEntity living) {
                float currentHealth = living.getHealth();
                float damage = watch.lastObservedHealth - currentHealth;
                // The small threshold ignores float noise; a health gain leaves the baseline
                // untouched.
                if (damage > 0.005F) {
                    if (ClientConfig.damageNumbersEnabled) {
                        DamageNumberManager.spawn(living, damage);
                    }
                    watch.lastObservedHealth = currentHealth;
                    watch.ticksRemaining = ATTACK_DAMAGE_WINDOW_TICKS;
                    // Damage anywhere among watched entities takes over the display, even
                    // off-screen.
                    targetEntityId = living.getId();
                    targetHoldTicks = HIT_TARGET_HOLD_TICKS;
                }
                // Runs after any reset, so a fresh window of 12 drops to 11 on the same tick.
                watch.ticksRemaining--;
                if (watch.ticksRemaining <= 0 || !living.isAlive()) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }

    public static LivingEntity getDisplayTarget() {
        Minecraft mc = Minecraft.getInstance();
        // A zero hold also hides a target whose id is still set.
        if (mc.level == null || targetEntityId < 0 || targetHoldTicks <= 0) {
            return null;
        }

        Entity entity = mc.level.getEntity(targetEntityId);
        return entity instanceof LivingEntity living ? living : null;
    }

    public static float getAnimatedHealth(LivingEntity target) {
        float health = target.getHealth();
        if (animatedEntityId != target.getId()) {
            animatedEntityId = target.getId();
            animatedHealth = health;
        }
        // Moves a tenth of the gap per call: from 20 toward 10 gives 19, then 18.1, and the snap
        // below 0.01 ends the tail.
        animatedHealth = Mth.lerp(0.10F, animatedHealth, health);
        if (Math.abs(animatedHealth - health) < 0.01F) {
            animatedHealth = health;
        }
        return animatedHealth;
    }

    private static void reset() {
        DAMAGE_WATCHES.clear();
        targetEntityId = -1;
        targetHoldTicks = 0;
        animatedEntityId = -1;
        animatedHealth = 0.0F;
    }

    private static final class DamageWatch {
        private float lastObservedHealth;
        private int ticksRemaining;

        private DamageWatch(float lastObservedHealth, int ticksRemaining) {
            this.lastObservedHealth = lastObservedHealth;
            this.ticksRemaining = ticksRemaining;
        }
    }
}
