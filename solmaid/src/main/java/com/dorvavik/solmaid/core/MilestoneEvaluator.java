package com.dorvavik.solmaid.core;

import java.util.List;

/**
 * 里程碑等级评估:纯函数,无 IO 无副作用。里程碑 i 在独特数不少于 {@code counts[i]} 时达成。
 */
public final class MilestoneEvaluator {

  private MilestoneEvaluator() {}

  /**
   * 独特数 → 等级索引 reached(未达第一级则 -1)。{@code counts} 须严格递增。
   * 含义:reached = 已达到的最高阈值索引。
   */
  public static int evaluate(int uniqueCount, List<Integer> milestoneCounts) {
    int reached = -1;
    
    for (int i = 0; i < milestoneCounts.size(); i++) {
      // Stopping at the first unmet threshold relies on counts strictly increasing. For example,
      // counts [5, 10, 20] with 12 unique foods gives level 1.
      if (uniqueCount < milestoneCounts.get(i)) break;
      
      reached = i;
    }
    return reached;
  }

  /** 当前等级的下一阈值;已达最大时返回 -1。 */
  public static int nextThreshold(int reached, List<Integer> milestoneCounts) {
    int next = reached + 1;
    
    // The next >= 0 check covers levels below -1.
    return (next >= 0 && next < milestoneCounts.size()) ? milestoneCounts.get(next) : -1;
  }

  /** 是否已达最大等级。 */
  public static boolean isMaxed(int reached, List<Integer> milestoneCounts) {
    // For an empty table, size - 1 is -1, so level -1 already counts as maxed.
    return reached >= milestoneCounts.size() - 1;
  }

}
