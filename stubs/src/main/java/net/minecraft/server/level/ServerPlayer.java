// Stand-in for Minecraft's ServerPlayer: a player on the server, who keeps and prints the chat sent to her.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public MinecraftServer getServer() {
        return serverLevel().getServer();
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[chat to " + getScoreboardName() + "] " + message.getString());
    }

    /** Host side: every message sent to this player, oldest first. */
    public List<Component> getMessages() {
        return List.copyOf(messages);
    }
}
