// Stand-in for Minecraft's ServerLevel: the entities of a server world, joined through EntityJoinLevelEvent, ticked, and copied to a connected client level, whose player then tracks them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    @Nullable
    private ClientLevel client;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    /**
     * Adds a spawned or loaded entity unless a join listener cancels it. Once the client holds its copy, each
     * player here starts tracking each non-player entity: the new one, or all of them for a new player.
     */
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled())
            return false;
        entities.add(entity);
        if (client == null)
            return true;
        client.addEntity(entity);
        for (Entity other : getAllEntities()) {
            if (entity instanceof Player player && !(other instanceof Player))
                NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            if (other instanceof Player player && !(entity instanceof Player))
                NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
        }
        return true;
    }

    /** Host side: the single-player client's level, which gets the entities here now and each one added later. */
    public void connect(ClientLevel client) {
        this.client = client;
        getAllEntities().forEach(client::addEntity);
    }

    public Iterable<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    @Override
    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        for (Entity entity : getAllEntities())
            if (entity instanceof Player player && player.getUUID().equals(uuid))
                return player;
        return null;
    }

    public void tick() {
        for (Entity entity : getAllEntities())
            if (!entity.isRemoved())
                entity.tick();
    }
}
