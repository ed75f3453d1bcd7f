// Stand-in for Minecraft's LivingEntity: health, attributes, two hands, and eating that ticks to its end.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Health, hands and eating rest on three attributes here, while Minecraft's living entities carry
 * many more.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(Level level) {
        super(level);
        for (Holder<Attribute> attribute : List.of(Attributes.MAX_HEALTH, Attributes.ARMOR, Attributes.ATTACK_DAMAGE))
            attributes.put(attribute, new AttributeInstance(attribute));
        health = getMaxHealth();
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0f, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void heal(float amount) {
        // No LivingHealEvent is posted here; NeoForge's heal posts it first and may change or
        // cancel the amount.
        if (health > 0)
            setHealth(health + amount);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    /** Starts eating the food in {@code hand}; anything else is not used. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (isUsingItem() || stack.getFoodProperties(this) == null)
            return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = FoodProperties.EAT_TICKS;
    }

    @Override
    public void tick() {
        if (isUsingItem() && --useItemRemaining <= 0)
            completeUsingItem();
    }

    /** One is eaten; Finish is posted with a copy of the stack as it was, and its result goes back in the hand. */
    private void completeUsingItem() {
        // Eating only shrinks the stack here; in Minecraft, finishing food also gives its
        // nutrition and saturation to the eater.
        ItemStack eaten = useItem.copy();
        useItem.shrink(1);
        ItemStack result = useItem.isEmpty() ? ItemStack.EMPTY : useItem;
        useItem = ItemStack.EMPTY;
        LivingEntityUseItemEvent.Finish event = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, eaten, result));
        setItemInHand(usedHand, event.getResultStack());
    }
}
