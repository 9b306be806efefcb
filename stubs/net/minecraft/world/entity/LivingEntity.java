// Stand-in for Minecraft's living entity: health, max health and armour.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private final int armor;
    private float health;

    public LivingEntity(EntityType type, float maxHealth, int armor) {
        super(type);
        this.maxHealth = maxHealth;
        this.armor = armor;
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0.0F, maxHealth);
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public int getArmorValue() {
        return armor;
    }

    /**
     * Health alone decides this here, whereas Minecraft also needs the entity not to be removed.
     */
    @Override
    public boolean isAlive() {
        return health > 0.0F;
    }
}
