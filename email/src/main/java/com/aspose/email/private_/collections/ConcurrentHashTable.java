package com.aspose.email.private_.collections;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.email.system.Struct;
import com.aspose.email.private_.hashing.EqualityComparer;
import com.aspose.email.internal.collections.HashHelpers;

import java.util.Iterator;

/**
 * Open-addressing hash table using double hashing. Writes update slots under a lock and bump a version
 * counter; reads in get() retry while a write or resize is in progress. A deleted slot keeps the bucket
 * array itself as its key.
 */
public class ConcurrentHashTable implements Iterable {
	// the actual items stored in the hashtable
	private Bucket[] buckets;

	// guards writes to the buckets
	private final Object lock = new Object();

	// the current number of elements that have been inserted
	private int count;

	// the number of slots marked as collided
	private int removedCount;

	// the cutoff number of elements wherein the load factor demands that the hashtable be resized
	private int threshold;

	// the maximum load factor
	private float loadFactor;

	// bumped on every change; readers compare it to detect concurrent writes
	private volatile int modCount;

	// set while a write or resize is in progress
	private volatile boolean resizing;

	// optional hashing and equality strategy
	private EqualityComparer hashingStrategy;

	private Object syncRoot;

	// one slot of the table; the sign bit of hash marks a collision
	public static class Bucket extends Struct {
		Object key;
		Object value;
		int hash;

		public void copyTo(Bucket b) {
			b.key = key;
			b.value = value;
			b.hash = hash;
		}

		public Bucket copy() {
			Bucket b = new Bucket();
			copyTo(b);
			return b;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean equalsBucket(Bucket b) {
			return ObjectUtil.equals(b.key, this.key) &&
					ObjectUtil.equals(b.value, this.value) &&
					b.hash == this.hash;
		}

		@Override
		public boolean equals(final Object obj) {
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj)) {
				return false;
			} else if (ObjectUtil.referenceEquals(this, obj)) {
				return true;
			}
			else if (!(obj instanceof Bucket)) {
				return false;
			}

			return this.equalsBucket((Bucket) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object x0) {
			copyTo((Bucket) x0);
		}

	}

	public ConcurrentHashTable() {
		this(0, 1.0f);
	}

	public ConcurrentHashTable(int initialCapacity, float loadFactor) {
		if (initialCapacity < 0) {
			throw new IllegalArgumentException("Parameter name: capacity");
		}

		if (!(loadFactor >= 0.1f && loadFactor <= 1.0f)) {
			throw new IllegalArgumentException("Parameter name: loadFactor");
		}

		// The requested factor is scaled by 0.72, so the default 1.0 becomes 0.72, and 11 slots
		// give a threshold of (int)(0.72 * 11) = 7.
		this.loadFactor = 0.72f * loadFactor;
		// Slots needed for the requested element count, e.g. 100 / 0.72 = 138.9 before rounding to
		// a prime.
		double size = initialCapacity / this.loadFactor;
		if (size > Integer.MAX_VALUE) {
			throw new IllegalArgumentException("Arg_HTCapacityOverflow");
		}

		// The table never starts below 11 slots.
		int capacity = 11;
		if (size > 11.0) {
			capacity = HashHelpers.getPrime((int) size);
		}

		buckets = ArrayUtil.newArray(Bucket.class, capacity);
		threshold = (int) (this.loadFactor * capacity);
		resizing = false;
	}

	public ConcurrentHashTable(int capacity, float loadFactor, EqualityComparer hcp) {
		this(capacity, loadFactor);
		hashingStrategy = hcp;
	}

	public ConcurrentHashTable(EqualityComparer hcp) {
		this(0, 1.0f, hcp);
	}

	// the hash is masked to a non-negative value; the probe step is derived from it and never zero
	private long hashAndProbe(Object key, int len, long[] hash, long[] probe) {
		// Only the low 31 bits are kept, so the hash is non-negative and never carries the
		// collision bit.
		hash[0] = (hash(key) & 0xffffffffL) & 0x7fffffff;
		// The step lies in 1..len-1, so it is never zero; with a prime length it reaches every
		// slot. Example: hash 100, len 11 gives step 1 + ((100 >> 5) + 1) % 10 = 5, starting at
		// slot 100 % 11 = 1.
		probe[0] = 1 + (((hash[0] & 0xffffffffL) >> 5) + 1) % ((len & 0xffffffffL) - 1);
		return hash[0];
	}


	// throws if the key is already present
	public void add(Object key, Object value) {
		insert(key, value, true);
	}

	public boolean containsKey(Object key) {
		return containsKeyFast(key);
	}

	public boolean containsKeyFast(Object key) {
		if (key == null) {
			throw new IllegalArgumentException("key");
		}

		long hash = 0;
		long probe = 0;
		int flag = 0;

		// Probes a local reference, so a resize that swaps the array cannot change the table
		// mid-probe.
		Bucket[] testBuckets = buckets;
		long[] longHolder = {hash};
		long[] longHolder2 = {probe};
		long testHashCode = hashAndProbe(key, testBuckets.length, longHolder, longHolder2);
		hash = longHolder[0];
		probe = longHolder2[0];
		// The slot is copied into a scratch bucket, so key and hash are read from one snapshot.
		Bucket bucket = new Bucket();
		int i = (int) ((hash & 0xffffffffL) % (testBuckets.length & 0xffffffffL));

		do {
			testBuckets[i].copyTo(bucket);

			// an empty slot ends the probe chain
			if (bucket.key == null) {
				break;
			}

			// The collision bit is masked off before comparing hashes.
			if ((bucket.hash & 0x7fffffff) == (testHashCode & 0xffffffffL) &&
					keysEqual(bucket.key, key)) {
				// found it!
				return true;
			}

			// step to the next slot of the probe sequence
			i = (int) ((i + (probe & 0xffffffffL)) % (testBuckets.length & 0xffffffffL));

			// no collision mark: the key cannot be further along
			if (bucket.hash >= 0) {
				break;
			}
		}
		while (++flag < testBuckets.length); // never probe more than the table length

		return false;
	}

	public Object get(Object key) {
		if (key == null) {
			throw new IllegalArgumentException("key");
		}

		long hash = 0;
		long probe = 0;
		int flag = 0;

		Bucket[] testBuckets = buckets;
		long[] longHolder = {hash};
		long[] longHolder2 = {probe};
		long testHashCode = hashAndProbe(key, testBuckets.length, longHolder, longHolder2);
		hash = longHolder[0];
		probe = longHolder2[0];
		Bucket bucket = new Bucket();
		int i = (int) ((hash & 0xffffffffL) % (testBuckets.length & 0xffffffffL));

		do {
			int spinCount = 0;
			int version;

			do {
				// The version is read before the copy; a change seen afterwards means a writer
				// touched the table during the copy.
				version = modCount;
				testBuckets[i].copyTo(bucket);

				// a backoff period on every eighth attempt
				if ((++spinCount & 7) == 0) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException ex) {
						throw new RuntimeException(ex);
					}
				}
			}
			// retry while a write is in progress or the version changed during the copy
			while (resizing || version != modCount);

			// an empty slot ends the probe chain
			if (bucket.key == null) {
				break;
			}

			if ((bucket.hash & 0x7fffffff) == (testHashCode & 0xffffffffL) &&
					keysEqual(bucket.key, key)) {
				// found it!
				return bucket.value;
			}

			// step to the next slot of the probe sequence
			i = (int) ((i + (probe & 0xffffffffL)) % (testBuckets.length & 0xffffffffL));

			// no collision mark: the key cannot be further along
			if (bucket.hash >= 0) {
				break;
			}
		}
		while (++flag < testBuckets.length); // never probe more than the table length

		return null;
	}

	public void put(Object key, Object value) {
		insert(key, value, false);
	}

	@Override
	public Iterator iterator() {
		return new HashTableIterator(this, 3);
	}

	private void grow() {
		// Doubles the length, then takes a prime from HashPrimes.
		resize(HashHelpers.getPrime(buckets.length * 2));
	}

	// rebuild at the same size to clear the collision marks
	private void rehash() {
		resize(buckets.length);
	}

	private void incrementVersion() {
		modCount++;
	}

	/**
	 * The count of collision marks starts again at zero because placeInto recounts them in the new
	 * array.
	 */
	private void resize(int newSize) {
		removedCount = 0;
		Bucket[] oldBuckets = buckets;
		final Bucket[] newBuckets = ArrayUtil.newArray(Bucket.class, newSize);

		for (int i = 0; i < oldBuckets.length; i++) {
			Bucket bucket = oldBuckets[i].copy();
			// Empty slots and deleted slots, whose key is the old array, are dropped, so the new
			// table holds no deleted markers.
			if (bucket.key == null || bucket.key == oldBuckets) {
				continue;
			}
			// The sign bit is cleared, so no old collision marks carry over.
			placeInto(newBuckets, bucket.key, bucket.value, bucket.hash & 0x7fffffff);
		}

		// readers retry while resizing is set
		synchronized (lock) {
			resizing = true;
			// buckets table swaps out here
			buckets = newBuckets;
			threshold = (int) (loadFactor * newSize);
			incrementVersion();
			resizing = false;
		}
	}

	// uses the hashing strategy when one is set
	int hash(Object key) {
		if (hashingStrategy != null) {
			return hashingStrategy.computeHash(key);
		} else {
			return key.hashCode();
		}
	}

	boolean keysEqual(Object bucketKey, Object otherKey) {
		// A deleted slot holds the current bucket array as its key, so it must never match a real
		// key.
		if (ObjectUtil.referenceEquals(this.buckets, bucketKey)) {
			return false;
		} // a deleted slot never matches

		if (hashingStrategy != null) {
			return hashingStrategy.isEqual(bucketKey, otherKey);
		} else {
			if (bucketKey == null) return false;
			return bucketKey.equals(otherKey);
		}
	}

	private void insert(Object key, Object value, boolean doubleAdd) {
		if (key == null) {
			throw new IllegalArgumentException("key");
		}

		// Grows once count reaches the threshold; otherwise rebuilds at the same size when
		// collision marks exceed the threshold and more than 100 items are stored.
		if (count >= threshold) {
			grow();
		} else if (removedCount > threshold && count > 100) {
			rehash();
		}

		long hash = 0;
		long probe = 0;
		long[] hashHolder = {hash};
		long[] probeHolder = {probe};
		long hashCode = hashAndProbe(key, buckets.length, hashHolder, probeHolder);
		hash = hashHolder[0];
		probe = probeHolder[0];

		// starting slot
		int i = (int) ((hash & 0xffffffffL) % (buckets.length & 0xffffffffL));

		// Index of the first deleted slot on the chain that can be reused, or -1 if there is none.
		int flag = -1;

		// number of slots probed
		int backup = 0;

		do {

			// track the first deleted spot we find, as we may end up inserting there to reuse the bucket
			if (flag == -1 &&
					buckets[i].key == buckets &&
					buckets[i].hash < 0) {
				// keep checking for duplicates before reusing this spot
				flag = i;
			}

			// An empty slot, or a deleted slot without a collision mark, ends the chain, so the
			// key is absent and goes here.
			if (buckets[i].key == null ||
					(buckets[i].key == buckets &&
							(buckets[i].hash & 0x80000000L) == 0)) {
				if (flag != -1) {
					//a deleted bucket - re-insert there
					i = flag;
				}

				synchronized (lock) {
					resizing = true;
					//insert
					buckets[i].value = value;
					buckets[i].key = key;
					// OR keeps any collision bit the slot already carries.
					buckets[i].hash |= (int) (hashCode & 0xffffffffL);
					count++;
					incrementVersion();
					resizing = false;
				}

				// we done
				break;
			}

			if ((buckets[i].hash & 0x7fffffff) == (hashCode & 0xffffffffL) &&
					keysEqual(buckets[i].key, key)) {
				//dupe key
				if (doubleAdd) {
					throw new IllegalArgumentException("Argument_AddingDuplicate__");
				}

				synchronized (lock) {
					resizing = true;
					buckets[i].value = value;
					incrementVersion();
					resizing = false;
				}

				// we done
				break;
			}

			// mark the slot as collided
			if (flag == -1 && buckets[i].hash >= 0) {
				buckets[i].hash |= 0x80000000;
				removedCount++;
			}

			//probe too far
			backup++;

			// Once the probe count reaches the table length, the key goes into the saved deleted
			// slot, or the insert fails with IllegalStateException.
			if (backup >= buckets.length) {
				// every slot has been probed
				if (flag != -1) {
					synchronized (lock) {
						resizing = true;
						// reuse the deleted slot
						buckets[flag].value = value;
						buckets[flag].key = key;
						buckets[flag].hash |= (int) (hashCode & 0xffffffffL);
						count++;
						incrementVersion();
						resizing = false;
					}
				} else {
					// we are out of room
					throw new IllegalStateException("InvalidOperation_HashInsertFailed");
				}

				break;
			}

			//carry on the hunt
			i = (int) ((i + (probe & 0xffffffffL)) % (buckets.length & 0xffffffffL));
		}
		while (true);
	}

	// inserts into a fresh table during a resize; no duplicate check
	private void placeInto(Bucket[] buckets, Object key, Object value, int hash) {
		// Same step formula as hashAndProbe; the hash arrives already masked to 31 bits.
		long probe = 1 + (((hash & 0xffffffffL) >> 5) + 1) % ((buckets.length & 0xffffffffL) - 1);
		int i = (int) ((hash & 0xffffffffL) % (buckets.length & 0xffffffffL));

		// Stops at the first empty slot; slots it passes get a collision mark so lookups keep
		// probing past them.
		while (buckets[i].key != null && buckets[i].key != this.buckets) {
			// mark the slot as collided
			if (buckets[i].hash >= 0) {
				buckets[i].hash |= 0x80000000;
				removedCount++;
			}

			//carry on the hunt
			i = (int) ((i + (probe & 0xffffffffL)) % (buckets.length & 0xffffffffL));
		}

		buckets[i].value = value;
		buckets[i].key = key;
		buckets[i].hash |= hash;
	}

	/**
	 * Removing a missing key does nothing, and count changes only on a match.
	 */
	public void remove3(Object key) {
		if (key == null) {
			throw new IllegalArgumentException("key");
		}
		long hash = 0;
		long probe = 0;
		int flag = 0;

		long[] hashHolder = {hash};
		long[] probeHolder = {probe};
		long hashCode = hashAndProbe(key, buckets.length, hashHolder, probeHolder);
		hash = hashHolder[0];
		probe = probeHolder[0];
		Bucket bucket = new Bucket();
		int i = (int) ((hash & 0xffffffffL) % (buckets.length & 0xffffffffL));

		do {
			buckets[i].copyTo(bucket);

			if ((bucket.hash & 0x7fffffff) == (hashCode & 0xffffffffL) &&
					keysEqual(bucket.key, key)) {
				synchronized (lock) {
					resizing = true;
					// Keeps only the collision bit.
					buckets[i].hash &= 0x80000000;

					// A slot with a collision mark becomes a deleted marker so chains running
					// through it stay intact; an unmarked slot goes back to empty.
					if (buckets[i].hash != 0) {
						// just mark as deleted and finish

						buckets[i].key = buckets;
					} else {
						// clear it out and set it free
						buckets[i].key = null;
					}

					buckets[i].value = null;
					count--;
					incrementVersion();
					resizing = false;
				}

				// we done
				break;
			}

			i = (int) ((i + (probe & 0xffffffffL)) % (buckets.length & 0xffffffffL));

			// no collision mark: the key cannot be further along
			if (bucket.hash >= 0) {
				break;
			}
		}
		while (++flag < buckets.length);
	}

	public int size() {
		return count;
	}

	public Object getSyncRoot() {
		// The object is created on the first call.
		if (syncRoot == null) {
			syncRoot = new Object();
		}
		return syncRoot;
	}

	/**
	 * Mode 1 yields keys, mode 2 yields values, and any other mode yields MapEntry copies. It
	 * walks slots from the last one down to zero.
	 */
	private static class HashTableIterator implements DeepCloneable, Cloneable, Iterator {

		private ConcurrentHashTable map;
		private int index;
		private int expectedModCount;
		private boolean hasCurrent;
		private int mode;
		private Object currentKey;
		private Object currentValue;

		HashTableIterator(ConcurrentHashTable table, int mode) {
			this.map = table;
			this.index = this.map.buckets.length;
			this.expectedModCount = this.map.modCount;
			this.hasCurrent = false;
			this.mode = mode;
		}

		@Override
		public Object deepClone() {
			return this.cloneSelf();
		}

		@Override
		public boolean hasNext() {
			// Any change to the table after the iterator was created makes the next hasNext throw.
			if (this.expectedModCount != this.map.modCount) {
				throw new IllegalStateException("ResId.InvalidOperation_EnumFailedVersion");
			} else {
				// hasNext does the advancing, so each call moves to the next entry; next only
				// returns what the last hasNext found.
				while (index > 0) {
					index--;
					Object key = this.map.buckets[index].key;
					if (key != null && key != this.map.buckets) {
						this.currentKey = key;
						this.currentValue = this.map.buckets[index].value;
						this.hasCurrent = true;
						return true;
					}
				}
				this.hasCurrent = false;
				return false;
			}
		}

		@Override
		public Object next() {
			// next throws unless the last hasNext returned true.
			if (!this.hasCurrent) {
				throw new IllegalStateException("ResId.InvalidOperation_EnumOpCantHappen");
			} else {
				return this.mode == 1 ? this.currentKey : (
						this.mode == 2 ? this.currentValue : new MapEntry(this.currentKey, this.currentValue)
				);
			}
		}

		protected Object cloneSelf() {
			try {
				return clone();
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
