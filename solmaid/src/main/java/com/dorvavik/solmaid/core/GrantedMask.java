package com.dorvavik.solmaid.core;

import java.util.Arrays;

/**
 * 「一次性里程碑是否已发放」位图:第 i 位 = 第 i 级一次性奖励是否已发。
 *
 * <p>底层是变长 {@code long[]}(每 64 级一字),不受 32/64 级上限约束;序列化为 {@code long[]}。
 */
public final class GrantedMask {

  /** 变长存储,第 i 级一次性奖励是否已发 → 位 i。按 {@code long} 字为单位,按 64 级扩展。 */
  private long[] words;

  private GrantedMask(long[] words) {
    // Takes the array as is without copying it. Every caller passes a fresh array.
    this.words = words;
  }

  public static GrantedMask empty() {
    return new GrantedMask(new long[0]);
  }

  /** 自 long[] 位图重建:裁掉尾部全 0 字。 */
  public static GrantedMask fromLongArray(long[] source) {
    if (source.length == 0) return empty();
    
    int len = source.length;
    
    while (len > 0 && source[len - 1] == 0) len--;
    
    // Trailing zero words are trimmed so that equals and hashCode treat [5, 0] and [5] as the same
    // mask.
    return new GrantedMask(len == 0 ? new long[0] : Arrays.copyOf(source, len));
  }

  /** [0, inclusive] 全置位的位图。 */
  public static GrantedMask upTo(int inclusive) {
    GrantedMask m = empty();
    
    m.orUpTo(inclusive);
    
    return m;
  }

  // ---- 序列化 ----

  /** 拷贝出的 long 字数组。 */
  public long[] toLongArray() {
    // Returns a copy, so the caller cannot change this mask.
    return Arrays.copyOf(words, words.length);
  }

  // ---- 位操作(按字寻址 bit>>>6、偏移 bit&63;读越界 = false;set 按需扩容)----

  /** 第 i 级一次性奖励是否已发。 */
  public boolean get(int i) {
    if (i < 0) return false;
    
    // Word index is i / 64 and the bit is i % 64. For example, i = 70 is word 1, bit 6.
    int w = i >>> 6;
    
    if (w >= words.length) return false;
    
    return (words[w] & (1L << (i & 63))) != 0;
  }

  /** 标记第 i 级一次性奖励已发放;返回 {@code true} 当且仅当此前未发放。负数无副作用。 */
  public boolean set(int i) {
    if (i < 0) return false;
    
    int w = i >>> 6;
    
    if (w >= words.length) {
      // Grows only to w + 1 words. For example, set(130) on an empty mask makes 3 words. A grown
      // array always ends with a set bit.
      words = Arrays.copyOf(words, w + 1);
    }
    long bit = 1L << (i & 63);
    
    boolean fresh = (words[w] & bit) == 0;
    
    words[w] |= bit;
    
    return fresh;
  }

  /** 批量置位 [0, inclusive]。 */
  public void orUpTo(int inclusive) {
    // A negative bound sets nothing. The work grows linearly with the bound.
    for (int i = 0; i <= inclusive; i++) set(i);
  }

  /** 是否全零(无任何一次性奖励已发)。 */
  public boolean isEmpty() {
    for (long word : words) {
      if (word != 0) return false;
    }
    return true;
  }

  public GrantedMask copy() {
    return new GrantedMask(Arrays.copyOf(words, words.length));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof GrantedMask m && Arrays.equals(words, m.words);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(words);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GrantedMask[");
    
    boolean first = true;
    
    // Checks every bit position, 64 per word, in ascending order.
    for (int i = 0, n = words.length * 64; i < n; i++) {
      if (get(i)) {
        if (!first) sb.append(',');
        
        sb.append(i);
        
        first = false;
      }
    }
    return sb.append(']').toString();
  }
}
