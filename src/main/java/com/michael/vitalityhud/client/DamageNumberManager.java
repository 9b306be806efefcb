/*
 * Keeps one shared list of floating damage numbers keyed by entity id. spawn adds one with random
 * drift and height, tick ages each and drops it once its lifetime ends, and activeNumbers exposes
 * the list read-only. clear empties it.
 */
package com.michael.vitalityhud.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.entity.LivingEntity;

public final class DamageNumberManager {
    private static final List<DamageNumber> NUMBERS = new ArrayList<>();

    private DamageNumberManager() {
    }

    public static void spawn(LivingEntity entity, float damage) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Each horizontal drift is drawn from [-0.24, 0.24), since nextDouble excludes its upper
        // bound.
        float driftX = (float) random.nextDouble(-0.24D, 0.24D);
        float driftZ = (float) random.nextDouble(-0.24D, 0.24D);
        float verticalOffset = (float) random.nextDouble(0.05D, 0.28D);
        // Stores the entity id rather than the entity, with age 0 and a fixed lifetime of 32
        // ticks.
        NUMBERS.add(new DamageNumber(entity.getId(), damage, 0, 32, driftX, driftZ, verticalOffset));
    }

    public static void tick() {
        Iterator<DamageNumber> iterator = NUMBERS.iterator();
        while (iterator.hasNext()) {
            DamageNumber number = iterator.next();
            number.age++;
            // A number spawned at age 0 is removed on the 32nd tick call, when age reaches 32.
            if (number.age >= number.maxAge) {
                iterator.remove();
            }
        }
    }

    public static List<DamageNumber> activeNumbers() {
        // A read-only view, not a copy, so later spawn, tick and clear calls show through it.
        return Collections.unmodifiableList(NUMBERS);
    }

    public static void clear() {
        NUMBERS.clear();
    }

    public static final class DamageNumber {
        public final int entityId;
        public final float damage;
        public int age;
        public final int maxAge;
        public final float driftX;
        public final float driftZ;
        public final float verticalOffset;

        private DamageNumber(int entityId, float damage, int age, int maxAge, float driftX, float driftZ, float verticalOffset) {
            this.entityId = entityId;
            this.damage = damage;
            this.age = age;
            this.maxAge = maxAge;
            this.driftX = driftX;
            this.driftZ = driftZ;
            this.verticalOffset = verticalOffset;
        }
    }
}
