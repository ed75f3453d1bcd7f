// Stand-in for Minecraft's ClientLevel: the single-player client's own level, with its own copy of each entity but the players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final List<Entity> entities = new ArrayList<>();

    /** Connects to {@code server}, the level of the game's own server. */
    public ClientLevel(ServerLevel server) {
        this.server = server;
        server.connect(this);
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    /** Host side: the server added {@code entity}; players are shared, any other entity gets its copy here. */
    public void addEntity(Entity entity) {
        if (!(entity instanceof Player))
            entities.add(entity.copyTo(this));
    }

    /** The copy of the entity with {@code id}, or null before it is made and once the server's entity is discarded. */
    @Nullable
    public Entity getEntity(int id) {
        entities.removeIf(Entity::isRemoved);
        for (Entity entity : entities)
            if (entity.getId() == id)
                return entity;
        return null;
    }

    @Override
    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        return server.getPlayerByUUID(uuid);
    }
}
