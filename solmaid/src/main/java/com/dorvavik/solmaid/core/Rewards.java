/*
 * Holds per-level reward amounts; accumulated multiplies hp, armor and attack by the number of
 * levels reached, so hp 2 at level 2 gives 6.
 */
package com.dorvavik.solmaid.core;

/**
 * 里程碑奖励量:生命/护甲/攻击每级分别发放,以及好感度。
 */
public record Rewards(int hp, int armor, int attackDamage, int favorability) {

  public static final Rewards NONE = new Rewards(0, 0, 0, 0);

  /** 累计到等级 reached(含)的生命/护甲/攻击总量;好感度不累计。 */
  public Rewards accumulated(int reached) {
    int n = reached + 1;
    
    return n <= 0 ? NONE : new Rewards(hp * n, armor * n, attackDamage * n, 0);
  }
}
