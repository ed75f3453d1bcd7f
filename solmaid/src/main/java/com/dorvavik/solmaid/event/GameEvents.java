/*
 * Runs server-side game hooks for maid food journals. When a maid finishes eating a food that
 * FoodFilter accepts, a new entry triggers recomputing her level, saving, refreshing stat rewards
 * and granting one-time rewards; she heals whether or not the food was new. A maid joining a level
 * is re-evaluated against the current threshold table. The owner's list is merged in through
 * SolCarrotCompat on join, after the player eats, at login and before the journal opens.
 * Right-clicking a maid with the journal book sends her journal to the player; right-clicking with
 * food hands her one item to eat.
 */
package com.dorvavik.solmaid.event;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.dorvavik.solmaid.SOLMaid;
import com.dorvavik.solmaid.compat.SolCarrotCompat;
import com.dorvavik.solmaid.config.ServerConfig;
import com.dorvavik.solmaid.config.Settings;
import com.dorvavik.solmaid.core.FoodJournal;
import com.dorvavik.solmaid.logic.FoodFilter;
import com.dorvavik.solmaid.logic.JournalService;
import com.dorvavik.solmaid.logic.RewardApplier;
import com.dorvavik.solmaid.network.OpenJournalPayload;
import com.dorvavik.solmaid.network.SyncJournalPayload;
import com.dorvavik.solmaid.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** 女仆进食日志相关的游戏事件处理。 */
@EventBusSubscriber(modid = SOLMaid.MOD_ID)
public final class GameEvents {

  private GameEvents() {}

  // ---- 进食日志 ----

  @SubscribeEvent
  public static void onFinishedUsingItem(LivingEntityUseItemEvent.Finish event) {
    if (event.getEntity().level().isClientSide()) return;
    
    if (!(event.getEntity() instanceof EntityMaid maid)) return;
    
    // 设置未就绪时不写日志。
    if (!Settings.ready()) return;
    
    ItemStack stack = event.getItem();
    
    if (stack.isEmpty()) return;
    
    // No food properties means the item is not a food, so other items whose use finishes are
    // skipped.
    if (stack.getFoodProperties(maid) == null) return;
    
    // 过滤规则禁止的食物不计入日志,也不回血。
    if (!FoodFilter.test(stack)) return;
    // record returns true only for a food not seen before, so a repeat skips the whole update
    // below.
    if (JournalService.record(maid, stack)) {
      // 内容变了 → 重算等级、落盘、刷新派生奖励,再补发达到的一次性奖励。
      JournalService.of(maid).recomputeReached(Settings.table().counts());
      JournalService.save(maid);
      RewardApplier.applyDerived(maid);
      RewardApplier.grantOneTime(maid);
    }
    // Healing runs for repeat foods too, after the journal update.
    healOnEat(maid, stack);
    // The owner merge needs an online ServerPlayer owner; otherwise it is skipped.
    if (maid.getOwner() instanceof ServerPlayer sp) SolCarrotCompat.mergeIfEnabled(maid, sp);
  }

  /** 按进食的食物价值回血(有上限,可配置)。 */
  private static void healOnEat(EntityMaid maid, ItemStack stack) {
    if (!ServerConfig.healOnEat()) return;
    
    var fp = stack.getFoodProperties(maid);
    
    if (fp == null) return;
    
    float heal = healAmount(fp.nutrition(), fp.saturation(), ServerConfig.healPerNutrition(), ServerConfig.healCap());
    
    // A maid at full health is not healed, even when heal is positive.
    if (heal > 0 && maid.getHealth() < maid.getMaxHealth()) maid.heal(heal);
  }

  /**
   * 回血量 = min(max(营养, 饱和度的一半) · 回血系数, 上限)。营养、系数或上限不为正时不回血。
   */
  private static float healAmount(int nutrition, float saturation, double healPerNutrition, double healCap) {
    if (nutrition <= 0 || healPerNutrition <= 0 || healCap <= 0) return 0f;
    
    // Example: nutrition 6 and saturation 7.2, half of which is 3.6, so the base is 6. With
    // 0.5 per point and a cap of 4, the result is min(3, 4) = 3. The half-saturation term wins
    // only when the saturation is above twice the nutrition.
    float base = Math.max(nutrition, saturation * 0.5f);   // 取营养与半饱和度中较大者为基数
    
    return (float) Math.min(base * healPerNutrition, healCap);
  }

  /**
   * 玩家进食后,把其图鉴合并进其拥有的所有女仆。放在 LOWEST,等其它 Finish 处理跑完再合并。
   */
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public static void onPlayerFinishedUsingItem(LivingEntityUseItemEvent.Finish event) {
    if (event.getEntity().level().isClientSide()) return;
    
    if (!(event.getEntity() instanceof ServerPlayer sp)) return;
    
    // Both the settings and the sync option must be on before any merge happens.
    if (!Settings.ready() || !ServerConfig.solcarrotSync()) return;
    
    mergeIntoOwnedMaids(sp);
  }

  /** 登录时把玩家的图鉴同步给其已有的女仆。 */
  @SubscribeEvent
  public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
    if (event.getEntity().level().isClientSide()) return;
    
    if (!(event.getEntity() instanceof ServerPlayer sp)) return;
    
    if (!Settings.ready() || !ServerConfig.solcarrotSync()) return;
    // 延后到服务端下一次任务执行,届时女仆实体已在世界中。
    if (sp.getServer() != null) sp.getServer().execute(() -> mergeIntoOwnedMaids(sp));
  }

  private static void mergeIntoOwnedMaids(ServerPlayer sp) {
    // When SolCarrotCompat reports that it is not loaded, nothing is merged.
    if (!SolCarrotCompat.isLoaded()) return;
    
    // Only the player's current level is scanned, so owned maids in other levels are not merged
    // here.
    for (Object o : sp.serverLevel().getAllEntities()) {
      if (o instanceof EntityMaid maid && maid.getOwner() == sp) {
        SolCarrotCompat.mergeIfEnabled(maid, sp);
      }
    }
  }

  // ---- 懒补 ----

  /** 女仆加入世界时按当前配置校正等级与奖励,并合并主人的图鉴。 */
  @SubscribeEvent
  public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
    if (event.getLevel().isClientSide() || !Settings.ready()) return;
    
    if (!(event.getEntity() instanceof EntityMaid maid)) return;
    
    // Every maid that joins is migrated, owned or not; only the merge needs an online owner.
    migrate(maid);
    
    if (!(maid.getOwner() instanceof ServerPlayer p)) return;
    
    SolCarrotCompat.mergeIfEnabled(maid, p);
  }

  /**
   * 按当前阈值表重算等级、刷新派生奖励;等级有变才落盘;最后补发一次性奖励。
   */
  private static void migrate(EntityMaid maid) {
    FoodJournal j = JournalService.of(maid);
    // The stored level is read before recomputeReached overwrites it, so the two can be compared.
    int storedReached = j.reached();
    int reached = j.recomputeReached(Settings.table().counts());
    RewardApplier.applyDerived(maid);
    // Example: with 6 foods and thresholds changed from [5, 10] to [8, 10], the level drops from 0
    // to -1 and is saved; derived rewards refresh on every join.
    if (reached != storedReached) JournalService.save(maid);
    // One-time rewards are granted on every join, after derived stats are refreshed.
    RewardApplier.grantOneTime(maid);
  }

  /** A player starts to see a maid: her client-side copy gets her journal. */
  @SubscribeEvent
  public static void onStartTracking(PlayerEvent.StartTracking event) {
    if (event.getTarget() instanceof EntityMaid maid && event.getEntity() instanceof ServerPlayer sp) {
      PacketDistributor.sendToPlayer(sp, SyncJournalPayload.of(maid));
    }
  }

  // ---- 图鉴与喂食 ----

  // 持日志书右击女仆打开图鉴;持食物右击则喂食。
  @SubscribeEvent
  public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
    if (event.getLevel().isClientSide()) return;
    
    if (!(event.getTarget() instanceof EntityMaid maid)) return;
    
    Player player = event.getEntity();
    
    if (!(player instanceof ServerPlayer sp)) return;
    
    ItemStack held = player.getItemInHand(event.getHand());
    
    // The book is checked first, so holding it never feeds the maid.
    if (held.is(ModItems.FOOD_BOOK.get())) {
      openJournal(sp, maid);
      event.setCanceled(true);
      event.setCancellationResult(InteractionResult.SUCCESS);
      return;
    }
    
    if (tryFeed(player, maid, held)) {
      event.setCanceled(true);
      event.setCancellationResult(InteractionResult.SUCCESS);
    }
  }

  /**
   * 把手中一份食物放进女仆的空手并开始食用。返回是否接管这次右击:
   * 手持为空、女仆正在使用物品、非食物、被过滤规则拒绝或女仆双手皆满时返回 {@code false}。
   */
  private static boolean tryFeed(Player player, EntityMaid maid, ItemStack held) {
    // A maid already using an item keeps it, and the click falls through to normal handling.
    if (held.isEmpty() || maid.isUsingItem()) return false;
    
    var fp = held.getFoodProperties(maid);
    
    if (fp == null || !FoodFilter.test(held)) return false;
    
    InteractionHand hand;
    
    // The main hand is preferred; the off hand is used only when the main hand holds something.
    if (maid.getMainHandItem().isEmpty()) {
      hand = InteractionHand.MAIN_HAND;
    } else if (maid.getOffhandItem().isEmpty()) {
      hand = InteractionHand.OFF_HAND;
    } else {
      return false;
    }
    // 创造模式不消耗玩家手中物品。
    ItemStack food = player.hasInfiniteMaterials() ? held.copyWithCount(1) : held.split(1);
    
    if (food.isEmpty()) return false;
    
    // The food must be in the hand before startUsingItem, which uses whatever that hand holds;
    // finishing it fires the Finish event that onFinishedUsingItem handles.
    maid.setItemInHand(hand, food);
    // Each bauble is told of the meal as a heal meal before eating begins.
    maid.getMaidBauble().fireEvent((bauble, baubleStack) -> {
      bauble.onMaidEat(maid, baubleStack, food, MaidMealType.HEAL_MEAL);
      return false;
    });
    maid.startUsingItem(hand);
    return true;
  }

  /**
   * 打包当前图鉴、等级、阈值与奖励/过滤配置下发给玩家,由客户端打开界面。
   */
  private static void openJournal(ServerPlayer sp, EntityMaid maid) {
    // Before settings are ready nothing is sent, though the caller still cancels the click.
    if (!Settings.ready()) return;
    
    SolCarrotCompat.mergeIfEnabled(maid, sp);   // 打开前先合并一次主人的图鉴
    
    FoodJournal journal = JournalService.of(maid);
    
    // The lists are copied so the packet holds a snapshot of the journal and config.
    PacketDistributor.sendToPlayer(sp, new OpenJournalPayload(
        journal.ids(), journal.reached(), List.copyOf(Settings.table().counts()),
        ServerConfig.hpPerMilestone(),
        ServerConfig.armorPerMilestone(),
        ServerConfig.attackDamagePerMilestone(),
        ServerConfig.enableBlacklist(), List.copyOf(ServerConfig.blacklist()),
        ServerConfig.enableWhitelist(), List.copyOf(ServerConfig.whitelist())));
  }
}
