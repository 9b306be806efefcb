// Stand-in for Minecraft's entity type: its name and box size.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public class EntityType {
    public static final EntityType PLAYER = new EntityType("Player", 0.6F, 1.8F);

    private final Component description;
    final float width;
    final float height;

    public EntityType(String name, float width, float height) {
        // The description is a plain literal of the name, while Minecraft's is a translatable
        // component.
        this.description = Component.literal(name);
        this.width = width;
        this.height = height;
    }

    public Component getDescription() {
        return description;
    }
}
