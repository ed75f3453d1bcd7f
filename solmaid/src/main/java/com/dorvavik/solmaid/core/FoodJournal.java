/*
 * Keeps one maid's eating record: distinct food ids in first-eaten order, a milestone level (-1
 * for none) and a bitmask of granted one-time rewards, which can be converted to and from NBT.
 * Recording never changes the level, so callers call recomputeReached afterwards. Loading marks
 * every level up to the stored one as granted, so a reloaded journal does not grant those rewards
 * again. ids and rawIds return snapshot copies.
 */
package com.dorvavik.solmaid.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * 某只女仆的进食日志:已品尝过的去重食物集合 + 里程碑等级 + 一次性奖励发放位图。
 *
 * <p>内部是 {@link LinkedHashSet}(按首次品尝顺序);对外以只读 {@link #ids()} / {@link #validIds} 暴露。
 * 经 {@link #toTag} / {@link #fromTag} 与 NBT 互转。
 *
 * <p>"是否是食物"等准入判定留给调用方在 {@link #record} 之前做。
 */
public final class FoodJournal {

  public static final String TAG_RECORDED = "recorded";
  public static final String TAG_REACHED = "reached";
  public static final String TAG_GRANTED = "granted";

  private final LinkedHashSet<String> recorded = new LinkedHashSet<>();
  private int reached = -1;
  private GrantedMask granted = GrantedMask.empty();

  /** 从 NBT 重建:空 id 跳过,缺省等级为 -1;已达等级及以下的一次性奖励一律视为已发。 */
  public static FoodJournal fromTag(CompoundTag tag) {
    FoodJournal journal = new FoodJournal();
    ListTag list = tag.getList(TAG_RECORDED, Tag.TAG_STRING);
    for (int i = 0; i < list.size(); i++) {
      String id = list.getString(i);
      if (!id.isEmpty()) journal.recorded.add(id);
    }
    // A missing or non-int entry falls back to -1, the same "nothing reached" value that
    // MilestoneEvaluator returns.
    journal.reached = tag.contains(TAG_REACHED, Tag.TAG_INT) ? tag.getInt(TAG_REACHED) : -1;
    if (tag.contains(TAG_GRANTED, Tag.TAG_LONG_ARRAY)) {
      journal.granted = GrantedMask.fromLongArray(tag.getLongArray(TAG_GRANTED));
    }
    // Example: a stored level of 2 with no granted array sets bits 0, 1 and 2; a level of -1 sets
    // nothing because the loop never runs.
    journal.granted.orUpTo(journal.reached);
    return journal;
  }

  public CompoundTag toTag() {
    CompoundTag tag = new CompoundTag();
    ListTag list = new ListTag();
    for (String id : recorded) {
      list.add(StringTag.valueOf(id));
    }
    tag.put(TAG_RECORDED, list);
    tag.putInt(TAG_REACHED, reached);
    tag.putLongArray(TAG_GRANTED, granted.toLongArray());
    return tag;
  }

  /** 深拷贝(互不影响)。 */
  public FoodJournal copy() {
    FoodJournal c = new FoodJournal();
    c.recorded.addAll(recorded);
    c.reached = reached;
    c.granted = granted.copy();
    return c;
  }

  /** 记入一种食物;空 id 或已记过返回 {@code false}。 */
  public boolean record(String id) {
    // The empty check comes first, so an empty id never reaches the set; a duplicate makes add
    // return false.
    return !id.isEmpty() && recorded.add(id);
  }

  /**
   * 批量并入:把 {@code others} 逐个 {@link #record};已有的不重复计入。
   * 是否重算等级由调用方在合并后决定。
   *
   * @return 本次新增入本日志的条数
   */
  public int merge(Collection<String> others) {
    int added = 0;
    for (String id : others) {
      // Example: a journal holding {a}, merged with [a, b, "", b], adds only b and returns 1.
      if (record(id)) added++;
    }
    return added;
  }

  public boolean hasEaten(String id) {
    return recorded.contains(id);
  }

  public int count() {
    return recorded.size();
  }

  public List<String> ids() {
    return List.copyOf(recorded);
  }

  /** 只保留 {@code resolvable} 判定可用的 id,按记录顺序。 */
  public List<String> validIds(Predicate<String> resolvable) {
    List<String> result = new ArrayList<>();
    for (String id : recorded) {
      if (resolvable.test(id)) result.add(id);
    }
    return result;
  }

  public Set<String> rawIds() {
    return Set.copyOf(recorded);
  }

  public int reached() {
    return reached;
  }

  /** 按当前独特数与阈值表重算等级并保存,返回新等级。 */
  public int recomputeReached(List<Integer> milestoneCounts) {
    // The level is overwritten even when it drops, and granted bits that are already set stay set.
    reached = MilestoneEvaluator.evaluate(count(), milestoneCounts);
    return reached;
  }

  public void setReached(int reached) {
    this.reached = reached;
  }

  public GrantedMask granted() {
    // Returns the live mask, not a copy, so changes made through it alter this journal.
    return granted;
  }

  /** 标记第 milestoneIndex 级一次性奖励已发;此前未发才返回 {@code true}。 */
  public boolean markGranted(int milestoneIndex) {
    return granted.set(milestoneIndex);
  }

  public boolean isGranted(int milestoneIndex) {
    return granted.get(milestoneIndex);
  }
}
