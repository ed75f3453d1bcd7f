/*
 * Pairs a threshold list with per-level rewards and forwards level queries to MilestoneEvaluator,
 * whose loop needs strictly increasing counts. Only of runs sanitize; the constructor just copies
 * the list.
 */
package com.dorvavik.solmaid.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 里程碑阈值向量 + 每级发放的奖励量——纯逻辑值对象。静态工厂 {@link #of} 负责 sanitize。
 *
 * @param counts  阈值向量(严格递增、全正)
 * @param rewards 每级奖励量
 */
public record MilestoneTable(List<Integer> counts, Rewards rewards) {

  /** 兜底表:空向量·零发放。 */
  public static final MilestoneTable EMPTY = new MilestoneTable(List.of(), Rewards.NONE);

  public MilestoneTable {
    // List.copyOf makes the list unmodifiable and throws on null elements.
    counts = List.copyOf(counts);
  }

  /** 由裸数据构造(内部经 sanitize)。 */
  public static MilestoneTable of(List<Integer> rawCounts, Rewards rewards) {
    return new MilestoneTable(sanitize(rawCounts), rewards);
  }

  /**
   * 按给定顺序丢弃 null、非正与不大于上一有效值者——不重排输入。返回严格递增、全正。
   */
  public static List<Integer> sanitize(List<Integer> rawCounts) {
    List<Integer> clean = new ArrayList<>(rawCounts.size());
    
    for (Integer n : rawCounts) {
      // Example: [5, null, 3, 10, 10, 0, 20] becomes [5, 10, 20].
      if (n != null && n > 0 && (clean.isEmpty() || n > clean.getLast())) clean.add(n);
    }
    return List.copyOf(clean);
  }

  public int size() {
    return counts.size();
  }

  public boolean isEmpty() {
    return counts.isEmpty();
  }

  /** 当前等级的下一阈值;已满/空表返 -1(委托 {@link MilestoneEvaluator} 同一语义)。 */
  public int nextThreshold(int reached) {
    // With counts [5, 10, 20], level -1 gives 5 and level 2 gives -1.
    return MilestoneEvaluator.nextThreshold(reached, counts);
  }

  /** 是否已达最大等级。 */
  public boolean isMaxed(int reached) {
    // An empty table counts as maxed at level -1, because size minus one is -1.
    return MilestoneEvaluator.isMaxed(reached, counts);
  }

  /** 独特数 → reached 等级索引;空表恒 -1。 */
  public int evaluate(int uniqueCount) {
    return MilestoneEvaluator.evaluate(uniqueCount, counts);
  }
}
