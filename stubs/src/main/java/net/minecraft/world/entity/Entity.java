// Stand-in for Minecraft's Entity: a level, an id, a UUID, NeoForge data attachments, and saving to NBT.
package net.minecraft.world.entity;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps NeoForge attachments in a map and saves them under the NeoForge key, as the real holder
 * does, but little else: Minecraft's Entity also saves position, motion and rotation, and writes
 * the UUID as an int array rather than a string.
 */
public abstract class Entity implements IAttachmentHolder {
    private static final String ATTACHMENTS_KEY = "neoforge:attachments";
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    @Nullable
    private Entity clientCopy;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /** This entity's id in the running game (not saved), which its client copy shares. */
    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, AttachmentType::createDefault);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) {
        return (T) attachments.put(type, data);
    }

    /**
     * An empty body here; in Minecraft, Entity.tick runs the base tick for fire, fluids and
     * portals.
     */
    public void tick() {
    }

    /** Takes the entity out of its level for good. */
    public void discard() {
        // Here this only sets a flag and discards the client copy; Minecraft's discard marks the
        // entity removed with a reason and takes it out of its level.
        removed = true;
        if (clientCopy != null)
            clientCopy.discard();
    }

    /** Host side: this entity's copy in the client's {@code level}: same class, id and UUID, and no attachments. */
    public Entity copyTo(Level level) {
        try {
            clientCopy = getClass().getConstructor(Level.class).newInstance(level);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No client copy of " + getClass().getName(), e);
        }
        clientCopy.id = id;
        clientCopy.uuid = uuid;
        return clientCopy;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Writes the UUID, every attachment whose type has a serializer, and the entity's own data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putString("UUID", uuid.toString());
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> {
            Tag written = write(type, value);
            if (written != null)
                saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), written);
        });
        tag.put(ATTACHMENTS_KEY, saved);
        addAdditionalSaveData(tag);
        return tag;
    }

    /** Reads what {@link #saveWithoutId} wrote; attachments of unknown types are skipped. */
    public void load(CompoundTag tag) {
        uuid = UUID.fromString(tag.getString("UUID"));
        CompoundTag saved = tag.getCompound(ATTACHMENTS_KEY);
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.tryParse(key));
            if (type != null && type.serializer() != null)
                attachments.put(type, read(type, saved.get(key)));
        }
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @SuppressWarnings("unchecked")
    private static <S extends Tag, T> Tag write(AttachmentType<T> type, Object value) {
        IAttachmentSerializer<S, T> serializer = (IAttachmentSerializer<S, T>) type.serializer();
        return serializer == null ? null : serializer.write((T) value, REGISTRIES);
    }

    @SuppressWarnings("unchecked")
    private <S extends Tag, T> T read(AttachmentType<T> type, Tag tag) {
        return ((IAttachmentSerializer<S, T>) type.serializer()).read(this, (S) tag, REGISTRIES);
    }
}
