package com.aspose.email.private_.p;

/**
 * 字符串索引Map
 */
public final class StringIndexMap {

	/**
	 * HashTable Slot
	 */
	static class Slot {

		final String key; // 不应该是null
		final int index;

		Slot(String key, int index) {
			assert key != null;
			this.key = key;
			this.index = index;
		}

	}

	
    //存储索引的 Hash 表
	private final Slot[] slots;
	private final int mask;
	private final String[] keys;

	//初始化物理存储 索引表和keys
	public StringIndexMap(String... keys) {
		this.keys = keys;
		// Sizing keeps at most half the slots full, so every probe loop meets an empty slot and
		// ends.
		final int tabSize = tableSize(this.keys.length);
		this.slots = new Slot[tabSize];
		this.mask = tabSize - 1;
		for (int index = 0; index < this.keys.length;) {
			final String key = this.keys[index];
			assert key != null : "The map doesn't accept null keys.";
			// spreading in order to avoid uneven distribution
			int i = spread(key.hashCode());
			while (true) {
				int slot = i & mask;
				final Slot s = slots[slot];
				//按照key hashcode 做线性探测，找到空的slot
				if (s == null || s.key.equals(key)) {
					if (s == null) {
						// The index advances only when a key is placed, so each key maps to its
						// array position.
						slots[slot] = new Slot(key, index++); //下一个
						break;
					} else {
						//key存在重复key，抛出异常
						throw new IllegalArgumentException("duplicate key: " + key);
					}
				}
				i++;
			}
		}

	}

	public int indexOf(String key) {
		if (key == null)
			return -1;
		//计算hashcode 散列值
		int i = spread(key.hashCode());
		// Slots are never cleared, so reaching an empty slot proves the key is absent.
		while (true) {
			//用掩码取得slot位置
			int slot = i & mask;
			//获取slot
			final Slot s = slots[slot];
			// This implementation doesn't allow null keys,
			// so we'll return immediately if the slot is empty.
			//这个实现不允许null 空赋值key, 所以slot为空，则返回-1 为null值
			if (s == null) return -1;
			if (s.key.equals(key)) return s.index;
			i++;
		}
	}
	
	/*
	 * Mixes the higher bits of the hash code into the lower bits.
	 */
	private static int spread(final int h) {
		final int i = h ^ ((h >>> 20) ^ (h >>> 12));
		return i ^ (i >>> 7) ^ (i >>> 4);
	}

	/** 
	 * 计算hash表的大小（2的幂），大于key的个数，以保证存在空的slot
	 */
	private static int tableSize(final int size) {
		// For example, 5 keys give highestOneBit 4, hence 16 slots; 2^29 keys or more get 2^30
		// slots.
		if (size < 1 << 29) {
			// key个数最高位的4倍
			return Integer.highestOneBit(Math.max(size, 1)) << 2;
		} else {
			//key 的值集合过大
			assert size < 1 << 30 : "collection too large";
			return 1 << 30;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(keys.length * 16).append('{');
		for (String key : keys)
			builder.append(key).append(" : ").append(indexOf(key)).append("\r\n");

		return builder.append('}').toString();
	}


}
