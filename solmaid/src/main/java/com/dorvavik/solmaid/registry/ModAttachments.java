package com.dorvavik.solmaid.registry;

import com.dorvavik.solmaid.SOLMaid;
import com.dorvavik.solmaid.persistence.FoodJournalAttachment;

import java.util.Objects;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The mod's data attachment types.
 */
public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SOLMaid.MOD_ID);

    private ModAttachments() {}

    public static void register(IEventBus modBus) {
        // Loads FoodJournalAttachment, so its type is in the register before registration fires.
        Objects.requireNonNull(FoodJournalAttachment.TYPE);
        ATTACHMENT_TYPES.register(modBus);
    }
}
