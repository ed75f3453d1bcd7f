// Stand-in for TLM's BaubleItemHandler: a maid's bauble slots, and the baubles bound to items.
package com.github.tartaricacid.touhoulittlemaid.inventory.handler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BaubleItemHandler {
    private static final Map<Item, IMaidBauble> BAUBLES = new HashMap<>();

    private final ItemStack[] stacks = new ItemStack[9];

    public BaubleItemHandler() {
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    /** Host side: makes {@code item} a bauble, as TLM's plugins bind them. */
    public static void bind(Item item, IMaidBauble bauble) {
        BAUBLES.put(item, bauble);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    /** Calls {@code function} for each bauble worn, in slot order, until one returns true. */
    public boolean fireEvent(BaubleFunction function) {
        for (ItemStack stack : stacks) {
            IMaidBauble bauble = stack.isEmpty() ? null : BAUBLES.get(stack.getItem());
            if (bauble != null && function.apply(bauble, stack))
                return true;
        }
        return false;
    }

    @FunctionalInterface
    public interface BaubleFunction {
        boolean apply(IMaidBauble bauble, ItemStack baubleStack);
    }
}
