// Stand-in for Minecraft's Level: the side it runs on and its players.
package net.minecraft.world.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public abstract boolean isClientSide();

    @Nullable
    public abstract Player getPlayerByUUID(UUID uuid);
}
