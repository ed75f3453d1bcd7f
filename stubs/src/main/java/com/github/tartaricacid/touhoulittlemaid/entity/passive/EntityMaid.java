// Stand-in for TLM's EntityMaid: an owned maid with favorability and baubles, saved with her owner and favorability.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import java.util.UUID;

import com.github.tartaricacid.touhoulittlemaid.entity.favorability.FavorabilityManager;
import com.github.tartaricacid.touhoulittlemaid.inventory.handler.BaubleItemHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityMaid extends LivingEntity {
    private final FavorabilityManager favorabilityManager = new FavorabilityManager();
    private final BaubleItemHandler maidBauble = new BaubleItemHandler();
    @Nullable
    private UUID ownerUUID;

    /**
     * This stub builds a maid from the level alone, while TLM's EntityMaid, like other entities,
     * also takes its entity type.
     */
    public EntityMaid(Level level) {
        super(level);
    }

    public void setOwnerUUID(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    /** The owner if she is a player in this level. */
    @Nullable
    public LivingEntity getOwner() {
        return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
    }

    public FavorabilityManager getFavorabilityManager() {
        return favorabilityManager;
    }

    public BaubleItemHandler getMaidBauble() {
        return maidBauble;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null)
            tag.putString("Owner", ownerUUID.toString());
        tag.putInt("Favorability", favorabilityManager.getFavorability());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        ownerUUID = tag.contains("Owner") ? UUID.fromString(tag.getString("Owner")) : null;
        favorabilityManager.add(tag.getInt("Favorability") - favorabilityManager.getFavorability());
    }
}
