/*
 * Identifies a food by its item registry id. The key is built from an item or stack, or parsed
 * structurally from saved text, and resolve looks it up again in the item registry.
 */
package com.dorvavik.solmaid.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

/** 食物去重标识:物品的注册 ID。 */
public record FoodKey(String id) {

  public static FoodKey of(Item item) {
    return new FoodKey(BuiltInRegistries.ITEM.getKey(item).toString());
  }

  public static FoodKey of(ItemStack stack) {
    return of(stack.getItem());
  }

  /** 由已存档的 id 串重建;空串或无法解析返回 {@code null}。仅做结构校验,不保证物品仍存在。 */
  @Nullable
  public static FoodKey parse(String raw) {
    if (raw.isEmpty()) return null;
    
    var loc = ResourceLocation.tryParse(raw);
    
    // Storing loc.toString normalizes the text, so "apple" becomes "minecraft:apple".
    return loc == null ? null : new FoodKey(loc.toString());
  }

  /** 解析回物品;命名空间坏 / 物品已被移除(模组卸载)/ 落到 {@code minecraft:air} 均返回 {@code null} */
  @Nullable
  public Item resolve() {
    
    var loc = ResourceLocation.tryParse(id);
    
    if (loc == null) return null;
    
    var item = BuiltInRegistries.ITEM.get(loc);
    
    // The item registry returns air for an unknown id, so air is how a removed item shows up here.
    return item == Items.AIR ? null : item;
  }

  /** 能否解析回现存物品。 */
  public boolean isResolvable() {
    return resolve() != null;
  }
}
