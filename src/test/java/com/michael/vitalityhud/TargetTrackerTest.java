/*
 * Steps the client tick by tick to pin down how long a looked-at or attacked entity stays the
 * display target, how long a damage number lives, and when numbers are drawn or dropped.
 */
package com.michael.vitalityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.michael.vitalityhud.client.ClientConfig;
import com.michael.vitalityhud.client.DamageNumberManager;
import com.michael.vitalityhud.client.TargetTracker;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

import org.junit.jupiter.api.Test;

class TargetTrackerTest extends TestGame {
    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            MC.tick();
        }
    }

    private static LivingEntity hitWhileLookingAway(float damage) {
        LivingEntity zombie = spawnZombie(3.0D);
        // A yaw of 180 turns the player to face -z, so the zombie at z 3 is not looked at and any
        // targeting has to come from the attack.
        MC.player.yRot = 180.0F;
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(MC.player, zombie));
        zombie.setHealth(zombie.getHealth() - damage);
        ticks(1);
        return zombie;
    }

    @Test
    void lookingAtAnEntityWithin20BlocksTargetsItUntil8TicksAfterLookingAway() {
        // 25 blocks is past the 20-block reach, so nothing is targeted; 19 is inside it.
        spawnZombie(25.0D);
        ticks(1);
        assertNull(TargetTracker.getDisplayTarget());

        LivingEntity near = spawnZombie(19.0D);
        ticks(1);
        assertSame(near, TargetTracker.getDisplayTarget());

        MC.player.yRot = 90.0F;
        // Counting from the tick after looking away, the target holds for 7 ticks and clears on
        // the 8th.
        ticks(7);
        assertSame(near, TargetTracker.getDisplayTarget());
        ticks(1);
        assertNull(TargetTracker.getDisplayTarget());
    }

    @Test
    void anAttackAndAHealthDropSpawnOneNumberThatLives32TicksAndHoldTheTarget100() {
        LivingEntity zombie = hitWhileLookingAway(5.0F);
        assertEquals(1, DamageNumberManager.activeNumbers().size());
        assertEquals(5.0F, DamageNumberManager.activeNumbers().get(0).damage);
        assertSame(zombie, TargetTracker.getDisplayTarget());

        // One tick already ran in hitWhileLookingAway: after 31 ticks the number remains, and
        // after 32 it is gone.
        ticks(30);
        assertEquals(1, DamageNumberManager.activeNumbers().size());
        ticks(1);
        assertEquals(0, DamageNumberManager.activeNumbers().size());

        // That makes 100 ticks since the attack with the target still held, and 101 without it.
        ticks(68);
        assertSame(zombie, TargetTracker.getDisplayTarget());
        ticks(1);
        assertNull(TargetTracker.getDisplayTarget());
    }

    @Test
    void noNumberWhileDamageNumbersAreOff() {
        ClientConfig.damageNumbersEnabled = false;
        hitWhileLookingAway(5.0F);
        assertEquals(0, DamageNumberManager.activeNumbers().size());
    }

    @Test
    void aNumberIsDrawnInFrontOfTheCameraButNotBehindIt() {
        LivingEntity zombie = hitWhileLookingAway(5.0F);
        MC.player.yRot = 0.0F;
        assertNotEquals(0, paintedPixels(renderLayer("damage_numbers")));

        // At z -3 the zombie is behind the camera while the player still faces +z.
        zombie.z = -3.0D;
        assertEquals(0, paintedPixels(renderLayer("damage_numbers")));
    }

    @Test
    void leavingTheWorldClearsTheNumbers() {
        hitWhileLookingAway(5.0F);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(0, DamageNumberManager.activeNumbers().size());
    }
}
