// Stand-in for Minecraft's player: a living entity that shows its own name.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final Component name;

    public Player(String name) {
        super(EntityType.PLAYER, 20.0F, 0);
        this.name = Component.literal(name);
    }

    @Override
    public Component getDisplayName() {
        return name;
    }
}
