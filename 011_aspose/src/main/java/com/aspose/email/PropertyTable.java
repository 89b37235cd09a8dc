/*
 * Collects keyed values into buckets kept in ascending bucket-key order, and exports them as one
 * array sorted by each key's low 16 bits. insert, addAllFrom and addRecord locate or create a
 * bucket and pass each value to mergeValue. mergeValue puts flag keys into the bucket's header and
 * keeps every other key in at most one bucket, where the bucket with the smaller key wins. String
 * or multi values from presets and records go to the parent's addProperty, and a replaced one goes
 * to removeProperty. exportTo hands out the result and then resets the table, keeping the Bucket
 * objects for reuse.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class PropertyTable extends Struct {
	/**
	 * One bucket per bucket key. entries is created with 50 slots and is sorted by the low 16 bits
	 * of each entry's key, and count says how many are in use. flags lists the keys held here,
	 * header holds flag-key values, and cursor is where the last lookup stopped.
	 */
	private static final class Bucket {
		int count;
		BufferSet header;
		int cursor;
		int key;
		IntIoPair[] entries;
		KeySet flags;

		Bucket(int key) {
			this.header = new BufferSet();
			this.flags = new KeySet();
			this.key = key;
			this.entries = (IntIoPair[]) SubnodeRecord.createArray(IntIoPair.class, 50);
		}
	}

	private ContentBuffer parent;
	private KeySet seen;
	/**
	 * Slots past bucketCount may hold earlier Bucket objects, which initBucket reuses.
	 */
	private Bucket[] buckets;
	private int bucketCount;
	/**
	 * Index of the bucket located last; -1 means no bucket is in use yet.
	 */
	private int lastIndex;
	private int totalCount;

	public PropertyTable() {
		this.seen = new KeySet();
	}

	PropertyTable(ContentBuffer parent) {
		this.seen = new KeySet();
		this.parent = parent;
		this.seen = new KeySet();
		this.buckets = null;
		this.bucketCount = 0;
		this.lastIndex = -1;
		this.totalCount = 0;
	}

	final void reset() {
		this.seen.clear();
		this.bucketCount = 0;
		this.lastIndex = -1;
		this.totalCount = 0;
	}

	/**
	 * Creates the array with 4 slots and doubles it when idx reaches its length. A leftover Bucket
	 * in the slot is cleared and reused instead of allocating a new one.
	 */
	private void initBucket(int idx, int key) {
		if (this.buckets == null) {
			this.buckets = new Bucket[4];
		} else if (idx == this.buckets.length) {
			Bucket[] tmp = new Bucket[this.buckets.length << 1];
			SubnodeRecord.copyArray(this.buckets, 0, tmp, 0, this.buckets.length);
			this.buckets = tmp;
		}
		if (this.buckets[idx] == null) {
			this.buckets[idx] = new Bucket(key);
		} else {
			this.buckets[idx].key = key;
			this.buckets[idx].header.clear();
			this.buckets[idx].flags.clear();
			this.buckets[idx].count = 0;
			this.buckets[idx].cursor = 0;
		}
	}

	/**
	 * Returns the index of the bucket with this key, inserting a new one so that the order stays
	 * ascending. Example: with keys [1,5,9] and key 7, the backward scan stops at 5, so idx is 2.
	 * A bucket for 7 is set up in slot 3 and rotated into slot 2, giving [1,5,7,9].
	 */
	private int locateBucket(int key) {
		int num;
		if ((num = this.lastIndex) == -1) {
			num = this.bucketCount++;
			this.initBucket(num, key);
		} else if (this.buckets[num].key != key) {
			num = this.bucketCount - 1;
			while (num >= 0 && this.buckets[num].key >= key) {
				num--;
			}
			int idx = num + 1;
			if (idx == this.bucketCount || this.buckets[idx].key != key) {
				this.initBucket(this.bucketCount, key);
				if (idx < this.bucketCount) {
					Bucket temp = this.buckets[this.bucketCount];
					for (int i = this.bucketCount - 1; i >= idx; i--) {
						this.buckets[i + 1] = this.buckets[i];
					}
					this.buckets[idx] = temp;
				}
				this.bucketCount++;
			}
			num = idx;
		}
		this.lastIndex = num;
		return num;
	}

	/**
	 * Searches buckets in ascending order for the first one whose flags hold key. On a hit,
	 * start[0] is the bucket and end[0] the entry index; on a miss, end[0] is -1. The entry at the
	 * cursor is tried first. The linear scan starts after the cursor when that entry's low 16 bits
	 * are below the key's, else at 0, and it stops once the low bits pass the key's.
	 */
	private boolean findEntry(int key, int[] start, int[] end) {
		start[0] = 0;
		while (start[0] < this.bucketCount) {
			if (this.buckets[start[0]].flags.contains(key)) {
				int n = 0;
				int count = this.buckets[start[0]].count;
				IntIoPair[] array = this.buckets[start[0]].entries;
				int num3 = end[0] = this.buckets[start[0]].cursor;
				if (num3 < count) {
					if (array[num3].getValue() == key) {
						Bucket bucket = this.buckets[start[0]];
						num3 = bucket.cursor;
						bucket.cursor = num3 + 1;
						return true;
					}
					if ((array[num3].getValue() & 0xFFFF) < (key & 0xFFFF)) {
						n = num3 + 1;
					}
				}
				end[0] = n;
				for (; end[0] < count; end[0]++) {
					if (array[end[0]].getValue() == key) {
						this.buckets[start[0]].cursor = end[0] + 1;
						return true;
					}
					if ((array[end[0]].getValue() & 0xFFFF) > (key & 0xFFFF)) {
						break;
					}
				}
			}
			start[0]++;
		}
		end[0] = -1;
		return false;
	}

	/**
	 * For a non-flag key already present, a lower-keyed bucket keeps its value and the new one is
	 * dropped. An entry in the same bucket is overwritten, and one in a higher-keyed bucket is
	 * removed there and reinserted here.
	 */
	private void mergeValue(int bucket, int key, CssValue value) {
		if (BufferSet.isFlagKey(key)) {
			this.buckets[bucket].header.setFlag(key, value.isNonZero());
		} else {
			int[] start = new int[]{0};
			int[] end = new int[]{0};
			boolean flag = false;
			if (this.seen.contains(key)) {
				flag = this.findEntry(key, start, end);
			}
			int num = start[0];
			int num2 = end[0];
			if (flag) {
				if (num < bucket) {
					return;
				}
				if (num == bucket) {
					if (this.buckets[bucket].entries[num2].getData().isStringOrMulti()) {
						this.parent.removeProperty(this.buckets[bucket].entries[num2].getData().copy());
					} else if (this.buckets[bucket].entries[num2].getData().isRelativeHtmlFont() && value.isRelativeHtmlFont()) {
						// Two relative font values add up: an old amount of 2 and a new one of 3
						// store 5.
						value = new CssValue((byte) 16, this.buckets[bucket].entries[num2].getData().getAmount() + value.getAmount());
					}
					this.buckets[bucket].entries[num2].copyDataTo(value.copy());
					return;
				}
				this.buckets[num].flags.remove(this.buckets[num].entries[num2].getValue());
				if (this.buckets[num].entries[num2].getData().isStringOrMulti()) {
					this.parent.removeProperty(this.buckets[num].entries[num2].getData().copy());
				}
				Bucket bucket2 = this.buckets[num];
				bucket2.count--;
				for (int i = num2; i < this.buckets[num].count; i++) {
					this.buckets[num].entries[i + 1].copyTo(this.buckets[num].entries[i]);
				}
				this.totalCount--;
			}
			CssValue destination = value.copy();
			int j;
			// Insertion sort by the low 16 bits, where equal low bits land after existing entries.
			// entries has 50 slots, so this needs count below 50.
			for (j = this.buckets[bucket].count - 1; j >= 0 && (this.buckets[bucket].entries[j].getValue() & 0xFFFF) > (key & 0xFFFF); j--) {
				this.buckets[bucket].entries[j].copyTo(this.buckets[bucket].entries[j + 1]);
			}
			Bucket bucket3 = this.buckets[bucket];
			bucket3.count++;
			this.buckets[bucket].entries[j + 1].setValueAndData(key, destination.copy());
			this.buckets[bucket].flags.add(key);
			this.seen.add(key);
			this.totalCount++;
		}
	}

	final void insert(int bucket, int key, CssValue value) {
		this.mergeValue(this.locateBucket(bucket), key, value.copy());
	}

	/**
	 * Merges the header flags and the attributes of the parent's preset at index into the bucket
	 * for bucket. Each string or multi value is first passed to the parent's addProperty, matching
	 * the removeProperty call made when it is later replaced.
	 */
	final void addAllFrom(int bucket, int index) {
		int num = this.locateBucket(bucket);
		EntryHandle preset = this.parent.presetAt(index).copy();
		this.buckets[num].header.addFlags(preset.getEntry().getFlags());
		IntIoPair[] attributes;
		if ((attributes = preset.getAttributes()) != null) {
			for (int i = 0; i < attributes.length; i++) {
				IntIoPair entry;
				if ((entry = attributes[i].duplicate()).getData().isStringOrMulti()) {
					this.parent.addProperty(entry.getData().copy());
				}
				this.mergeValue(num, entry.getValue(), entry.getData().copy());
			}
		}
	}

	/**
	 * Uses the bucket keyed -2, which sorts before buckets with larger keys, so in mergeValue its
	 * values win over theirs.
	 */
	final void addRecord(int bucket, BufferSet header, IntIoPair[] entries) {
		int num = this.locateBucket(-2);
		this.buckets[num].header.addFlags(header.getFlags());
		if (entries != null) {
			for (int i = 0; i < entries.length; i++) {
				IntIoPair entry;
				if ((entry = entries[i].duplicate()).getData().isStringOrMulti()) {
					this.parent.addProperty(entry.getData().copy());
				}
				this.mergeValue(num, entry.getValue(), entry.getData().copy());
			}
		}
	}

	/**
	 * Results come back through one-element arrays, and flags[0] must already hold a KeySet to
	 * copy into. One bucket is copied as is. Two are merged by low 16 bits, with ties taken from
	 * the first bucket. More than two are gathered key by key. The table is reset afterwards.
	 */
	final void exportTo(IntIoPair[][] entries, BufferSet[] header, KeySet[] flags) {
		header[0] = new BufferSet();
		this.seen.copyTo(flags[0]);
		for (int i = 0; i < this.bucketCount; i++) {
			header[0].addFlags(this.buckets[i].header.getFlags());
		}
		if (this.totalCount != 0) {
			entries[0] = (IntIoPair[]) SubnodeRecord.createArray(IntIoPair.class, this.totalCount);
			if (this.bucketCount == 1) {
				SubnodeRecord.copyArray(this.buckets[0].entries, 0, entries[0], 0, this.totalCount);
			} else {
				if (this.bucketCount == 2) {
					IntIoPair[] array = this.buckets[0].entries;
					IntIoPair[] array2 = this.buckets[1].entries;
					int num = 0;
					int num2 = 0;
					int count = this.buckets[0].count;
					int count2 = this.buckets[1].count;
					int num3 = 0;
					while (true) {
						if (num >= count) {
							if (num2 >= count2) {
								break;
							}
							array2[num2++].copyTo(entries[0][num3++]);
						} else if (num2 == count2 || (array[num].getValue() & 0xFFFF) <= (array2[num2].getValue() & 0xFFFF)) {
							array[num++].copyTo(entries[0][num3++]);
						} else {
							array2[num2++].copyTo(entries[0][num3++]);
						}
					}
					this.reset();
					return;
				}
				// Collect the entries for keys 17..51 in ascending key order
				int num4 = 16;
				int num5 = 0;
				while ((num4 & 0xFFFF) < 51) {
					num4 = (num4 & 0xFFFF) + 1;
					int[] start = new int[]{0};
					int[] end = new int[]{0};
					boolean flag = false;
					if (this.seen.contains(num4)) {
						flag = this.findEntry(num4, start, end);
					}
					int num6 = start[0];
					int num7 = end[0];
					if (flag) {
						this.buckets[num6].entries[num7].copyTo(entries[0][num5++]);
					}
				}
			}
		} else {
			entries[0] = null;
		}
		this.reset();
	}

	/**
	 * Shallow copy: dest shares this table's bucket array, so a change made to a bucket through
	 * either table shows in both.
	 */
	private void copyTo(PropertyTable dest) {
		dest.parent = this.parent;
		this.seen.copyTo(dest.seen);
		dest.buckets = this.buckets;
		dest.bucketCount = this.bucketCount;
		dest.lastIndex = this.lastIndex;
		dest.totalCount = this.totalCount;
	}

	private PropertyTable duplicate() {
		PropertyTable slot = new PropertyTable();
		this.copyTo(slot);
		return slot;
	}

	public Object clone() {
		return this.duplicate();
	}

	/**
	 * With assertions enabled, a null argument fails the assert instead of returning false.
	 */
	public boolean equals(Object o) {
		assert o != null;
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o)) {
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o)) {
			return true;
		}
		if (!(o instanceof PropertyTable)) {
			return false;
		}
		PropertyTable other = (PropertyTable) o;
		if (com.aspose.ms.System.ObjectUtil.areEqual(other.parent, this.parent) && com.aspose.ms.System.ObjectUtil.areEqual(other.seen, this.seen)
				&& com.aspose.ms.System.ObjectUtil.areEqual(other.buckets, this.buckets) && other.bucketCount == this.bucketCount
				&& other.lastIndex == this.lastIndex && other.totalCount == this.totalCount) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("CloneDoesntCallSuperClone")
	public Object Clone() {
		return this.duplicate();
	}

	public void CloneTo(Object obj) {
		this.copyTo((PropertyTable) obj);
	}
}
