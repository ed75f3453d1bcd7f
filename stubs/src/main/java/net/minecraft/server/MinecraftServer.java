// Stand-in for Minecraft's MinecraftServer: one level, a task queue run at the next tick, players joining and leaving.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() {
        return overworld;
    }

    /** Queues {@code task} for the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: the tasks queued before it, then the level. */
    public void tickServer() {
        for (int queued = tasks.size(); queued > 0; queued--)
            tasks.remove().run();
        overworld.tick();
    }

    /** A player logs in: she joins her level, then the login event is posted. */
    public void placeNewPlayer(ServerPlayer player) {
        player.serverLevel().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
