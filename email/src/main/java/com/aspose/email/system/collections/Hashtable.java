/*
 * Implements a hash map by open addressing with double hashing over an array of HashtableBucket
 * slots. insert, get_Item, containsKey and removeItem all start at hash % length and step by an
 * increment that computeHash derives from the same hash, so a given key walks the same slots in
 * each of them. A set sign bit in a slot's hash records that a probe once passed over that slot. A
 * removed key still on such a path is replaced by the bucket array itself as a marker, so lookups
 * continue past it. Each write raises isModifying and bumps version, and get_Item re-reads a slot
 * while either shows a write in progress. The java.util.Map methods are built on the same calls.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.threading.Threads;
import com.aspose.email.internal.runtime.Converter2;
import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.primes.MapAdapter;
import com.aspose.email.internal.primes.PrimeNumbers;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.serialization.Snapshot;
import com.aspose.email.internal.serialization.SnapshotContext;
import com.aspose.email.internal.serialization.SnapshotIterator;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.SerializationException;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

public class Hashtable implements ArrayAccessor, ICollection, IDictionary, IEnumerable, Map {
   /**
    * When this is null, keys hash and compare through their own hashCode and equals.
    */
   private IGenericEqualityComparer keyComparer;
   private Object syncRoot = new Object();
   /**
    * Remains null after the Snapshot constructor until onDeserialization builds it.
    */
   HashtableBucket buckets[];
   private int count;
   /**
    * Is true only while a write is under way. It is volatile so that get_Item on another thread
    * sees it.
    */
   private volatile boolean isModifying;
   private ICollection keys;
   /**
    * Stored as 0.72 times the factor passed in, so the default factor of 1 lets at most 72% of the
    * slots fill before the table grows.
    */
   private float loadFactor;
   /**
    * insert grows the table once count reaches this value.
    */
   private int threshold;
   private Snapshot serializationInfo;
   /**
    * Counts the slots that were given the collision bit since the last resize. insert uses it to
    * trigger a rehash at the same size.
    */
   private int collisionCount;
   private ICollection values;
   /**
    * Is incremented on every change, including a resize. get_Item compares it before and after
    * reading a slot.
    */
   volatile int version;

   public Hashtable() {
      this(0, 1F);
   }

   Hashtable(boolean ct) {
   }

   public Hashtable(IDictionary d) {
      this(d, 1F);
   }

   public Hashtable(IGenericEqualityComparer cmp) {
      this(0, 1F, cmp);
   }

   public Hashtable(int size) {
      this(size, 1F);
   }

   public Hashtable(IDictionary d, IGenericEqualityComparer cmp) {
      this(d, 1F, cmp);
   }

   public Hashtable(IDictionary d, float lf) {
      this(d, lf, (IGenericEqualityComparer) null);
   }

   @Deprecated
   public Hashtable(IHashCodeProvider codeProvider, Comparator comparer) {
      this(0, 1F, codeProvider, comparer);
   }

   public Hashtable(int size, IGenericEqualityComparer cmp) {
      this(size, 1F, cmp);
   }

   public Hashtable(int size, float lf) {
      if (size >= 0) {
         if (lf >= 0.1F && lf <= 1F && !Float.isNaN(lf)) {
            loadFactor = 0.72F * lf;
            // For example, size 100 and lf 1 give a loadFactor of 0.72 and a rawSize of about
            // 138.9, so the length is PrimeNumbers.nextPrime(138) and the threshold is 72% of that
            // length. Size 0 gives 11 slots and a threshold of (int) 7.92 = 7.
            double rawSize = size / loadFactor;
            if (rawSize > 2147483647L) {
               throw new ArgumentException(StringPoolC.message(""));
            } else {
               int primeSize = rawSize>11?PrimeNumbers.nextPrime((int) rawSize):11;
               buckets = createBuckets(primeSize);
               threshold = (int) (loadFactor * primeSize);
               isModifying = false;
            }
         } else {
            throw new ArgumentOutOfRangeException(StringPoolC.message(""), StringUtils
                  .format(StringPoolC.message(""), new Object[] { 0.1D, 1D }));
         }
      } else {
         throw new ArgumentOutOfRangeException(StringPoolC.message(""), StringPoolC.message(""));
      }
   }

   protected Hashtable(Snapshot info, SnapshotContext context) {
      // Only the snapshot is kept. The buckets are built later by onDeserialization.
      this.serializationInfo = info;
   }

   @Deprecated
   public Hashtable(IDictionary d, IHashCodeProvider codeProvider, Comparator comparer) {
      this(d, 1F, codeProvider, comparer);
   }

   public Hashtable(IDictionary d, float lf, IGenericEqualityComparer cmp) {
      // The table is sized for d's count before copying. A null d passes through sizing as 0 and
      // then throws. Entries are copied with addItem, so keys that are equal under cmp make the
      // constructor throw.
      this(d != null ? d.size() : 0, lf, cmp);

      if (d == null) {
         throw new ArgumentNullException(StringPoolD.message(""), StringPoolD.message(""));
      } else {
         for (IDictionaryEnumerator e = d.iterator(); e.hasNext();) {
            addItem(e.getKey(), e.getValue());
         }
      }
   }

   @Deprecated
   public Hashtable(int size, IHashCodeProvider codeProvider, Comparator comparer) {
      this(size, 1F, codeProvider, comparer);
   }

   public Hashtable(int size, float lf, IGenericEqualityComparer cmp) {
      this(size, lf);

      this.keyComparer = cmp;
   }

   @Deprecated
   public Hashtable(IDictionary d, float lf, IHashCodeProvider codeProvider, Comparator comparer) {
      this(d != null ? d.size() : 0, lf, codeProvider, comparer);

      if (d == null) {
         throw new ArgumentNullException(StringPoolD.message(""), StringPoolD.message(""));
      } else {
         for (IDictionaryEnumerator e = d.iterator(); e.hasNext();) {
            addItem(e.getKey(), e.getValue());
         }
      }
   }

   @Deprecated
   public Hashtable(int size, float lf, IHashCodeProvider codeProvider, Comparator comparer) {
      this(size, lf);

      // A legacy comparer and hash provider are wrapped together in one HashtableComparer. If both
      // are null, default key equality is used.
      if (codeProvider == null && comparer == null) {
         keyComparer = null;
      } else {
         keyComparer = new HashtableComparer(comparer, codeProvider);
      }
   }
   @Override
   public void	addItem(Object key, Object value) {
      insert(key, value, true);
   }

   @Override
   public void clear() {
      // Returning early for an empty table leaves version unchanged.
      if (count == 0) {
         return;
      }

      isModifying = true;
      // Every slot is reset, including its hash, so collision bits and removed-entry markers
      // disappear. The bucket count stays the same.
      for (int i = 0; i < buckets.length; i++) {
         buckets[i].hash = 0;
         buckets[i].key = null;
         buckets[i].value = null;
      }

      count = 0;
      collisionCount = 0;
      incrementVersion();
      isModifying = false;
   }

   @Override
   public Object deepClone() {
      // The copy is sized for count entries and keeps this table's comparer and loadFactor.
      // Entries are re-inserted through set_Item, so they may land in other slots, and the copy's
      // version ends at this version plus the number of entries.
      HashtableBucket lbuckets[] = buckets;
      Hashtable ht = new Hashtable(count, keyComparer);
      ht.version = version;
      ht.loadFactor = loadFactor;
      ht.count = 0;
      int bucket = lbuckets.length;
      while (bucket > 0) {
         bucket--;
         Object keyv = lbuckets[bucket].key;
         // Skips empty slots and removed-entry markers.
         if ((keyv != null) && (keyv != lbuckets)) {
            ht.set_Item(keyv, lbuckets[bucket].value);
         }
      }

      return ht;
   }

   @Override
   public boolean contains(Object key) {
      return containsKey(key);
   }

   @Override
   public boolean containsKey(Object key) {
      long seed = 0L;
      long incr = 0L;
      HashtableBucket currentBucket = new HashtableBucket();

      if (key == null) {
         throw new ArgumentNullException(StringPoolB.message(""), StringPoolB.message(""));
      }

      HashtableBucket lbuckets[] = buckets;
      long[] seedOut = { seed };
      long[] incrOut = { incr };
      long hashcode = computeHash(key, lbuckets.length, seedOut, incrOut);
      seed = seedOut[0];
      incr = incrOut[0];
      int ntry = 0;

      // Picks the start slot. The mask reads seed as unsigned, although computeHash has already
      // cleared its sign bit.
      int bucketNumber = (int) ((seed & 0xffffffffL) % lbuckets.length);
      do {
         lbuckets[bucketNumber].copyInto(currentBucket);

         // A slot that was never used ends the search, because no probe for any key passed beyond
         // it.
         if (currentBucket.key == null) {
            return false;
         }
         // Hashes are compared first, with the collision bit masked off, and keyEquals runs only
         // on a hash match.
         if (((currentBucket.hash & 0x7FFFFFFF) == (hashcode & 0xffffffffL)) && keyEquals(currentBucket.key, key)) {
            return true;
         }

         bucketNumber = (int) ((bucketNumber + (incr & 0xffffffffL)) % lbuckets.length);
      } while (currentBucket.hash < 0 && ++ntry < lbuckets.length);
      return false;
   }

   @Override
   public boolean containsValue(Object value) {
      // A null value requires a live key, because removed-entry markers also have null values. In
      // the non-null branch, removed slots have null values and so can never match.
      if (value == null) {
         for (int i = buckets.length; --i >= 0;) {
            if ((buckets[i].key != null) && (buckets[i].key != buckets) && (buckets[i].value == null)) {
               return true;
            }
         }
      } else {
         for (int i = buckets.length; --i >= 0;) {
            Object val = buckets[i].value;
            if ((val != null) && val.equals(value)) {
               return true;
            }
         }
      }

      return false;
   }

   private void copyEntriesTo(Array array, int arrayIndex) {
      HashtableBucket lbuckets[] = buckets;
      int bucket = lbuckets.length;
      // Slots are walked from last to first, so the output order follows slot positions, not
      // insertion order.
      while (--bucket >= 0) {
         Object keyv = lbuckets[bucket].key;
         if ((keyv == null) || (keyv == buckets)) {
            continue;
         }
         array.setValue(new DictionaryEntry(keyv, lbuckets[bucket].value).Clone(), arrayIndex++);
      }
   }

   void copyKeysTo(Array array, int arrayIndex) {
      HashtableBucket lbuckets[] = buckets;
      int bucket = lbuckets.length;
      while (--bucket >= 0) {
         Object keyv = lbuckets[bucket].key;
         if ((keyv == null) || (keyv == buckets)) {
            continue;
         }
         array.setValue(keyv, arrayIndex++);
      }
   }
   @Override
   public void copyTo(Array array, int arrayIndex) 
   {
      // The checks require a non-null, one-dimensional array, a non-negative index, and room for
      // count entries starting at arrayIndex.
      if (array == null) {
         throw new ArgumentNullException(StringPoolE.message(""), StringPoolE.message(""));
      } else if (array.getRank() != 1) {
         throw new ArgumentException(StringPoolE.message(""));
      } else if (arrayIndex < 0) {
         throw new ArgumentOutOfRangeException(StringPoolE.message(""), StringPoolE.message(""));
      } else if ((array.getLength() - arrayIndex) < count) {
         throw new ArgumentException(StringPoolE.message(""));
      }

      copyEntriesTo(array, arrayIndex);
   }
   void copyValuesTo(Array array, int arrayIndex) {
      HashtableBucket lbuckets[] = buckets;
      int bucket = lbuckets.length;
      while (--bucket >= 0) {
         Object keyv = lbuckets[bucket].key;
         if ((keyv == null) || (keyv == buckets)) {
            continue;
         }
         array.setValue(lbuckets[bucket].value, arrayIndex++);
      }
   }

   private void grow() {
      // The table roughly doubles in size, and resize re-places every live entry by its hash under
      // the new length.
      int newsize = PrimeNumbers.nextPrime(buckets.length * 2);

      resize(newsize);
   }

   @Override
   public IDictionaryEnumerator iterator() {
      return new HashtableEnumerator(this, HashtableEnumerator.DICT_ENUM_MODE);
   }

   protected int getHash(Object key) {
      // This protected method is the single point where keys are hashed. computeHash and therefore
      // every probe go through it.
      if (keyComparer != null) {
         return keyComparer.hashCode(key);
      }
      return key.hashCode();
   }

   public void getObjectData(Snapshot info, SnapshotContext context) 
   {
      if (info == null) 
      {
         throw new ArgumentNullException(StringPoolB.message(""));
      }

      // Writes the load factor, version, comparer, bucket count, and the keys and values as two
      // parallel arrays of length count, which onDeserialization reads back.
      info.writeFloat(StringPoolB.message(""), loadFactor);
      info.writeInt(StringPoolB.message(""), version);

      if (keyComparer == null) {
         // With no comparer, two nulls are written, so a reader finds the legacy comparator and
         // hash provider slots empty.
         info.writeObject(StringPoolB.message(""), null, Converter2.typeOf(Comparator.class));
         info.writeObject(StringPoolB.message(""), null, Converter2.typeOf(IHashCodeProvider.class));
      }
      else if (keyComparer instanceof HashtableComparer) {
         HashtableComparer comparer = Converter2.cast(keyComparer, HashtableComparer.class);
         // A HashtableComparer is split back into its comparator and hash provider and stored in
         // the legacy form.
         info.writeObject(StringPoolB.message(""), comparer.getComparator(), Converter2.typeOf(Comparator.class));
         info.writeObject(StringPoolB.message(""), comparer.getHashProvider(), Converter2.typeOf(IHashCodeProvider.class));
      }
      else {
         info.writeObject(StringPoolB.message(""), keyComparer, Converter2.typeOf(IGenericEqualityComparer.class));
      }
      info.writeInt(StringPoolB.message(""), buckets.length);

      Object[] keys = new Object[count];
      Object[] values = new Object[count];
      // copyKeysTo and copyValuesTo walk the slots in the same order, so keys[i] and values[i]
      // belong to the same entry.
      copyKeysTo(Array.boxing(keys), 0);
      copyValuesTo(Array.boxing(values), 0);
      info.writeObject(StringPoolB.message(""), keys, Converter2.typeOf(Object[].class));
      info.writeObject(StringPoolB.message(""), values, Converter2.typeOf(Object[].class));
   }

   private long computeHash(Object key, int buckets, long seed[], long incr[]) {
      // The hash with its sign bit cleared is both the returned value and the seed. The increment
      // lies between 1 and buckets - 1. For example, hash 100 over 11 slots starts at 1 with
      // increment 1 + (3 + 1) % 10 = 5, probing 1, 6, 0, 5, 10, 4 and so on. With a prime length,
      // such an increment visits every slot before repeating.
      long hashcode = getHash(key) & 0x7FFFFFFF;
      seed[0] = hashcode;
      incr[0] = 1 + (((seed[0] & 0xffffffffL) >> 5) + 1) % (buckets - 1);
      return hashcode;
   }

   private void insert(Object key, Object nvalue, boolean add) {
      long seed = 0L;
      long incr = 0L;

      if (key == null) {
         throw new ArgumentNullException(StringPoolC.message(""), StringPoolC.message(""));
      }

      // Growing or rehashing happens before the hash is taken, because the start slot and
      // increment depend on the current length.
      if (count >= threshold) {
         grow();
      } else if ((collisionCount > threshold) && (count > 100)) {
         rehash();
      }

      long[] seedOut = { seed };
      long[] incrOut = { incr };
      long hashcode = computeHash(key, buckets.length, seedOut, incrOut);
      seed = seedOut[0];
      incr = incrOut[0];
      int emptySlotNumber = -1;
      int ntry = 0;

      int bucketNumber = (int) ((seed & 0xffffffffL) % buckets.length);
      do {
         // The first removed-entry marker on the path is remembered rather than taken at once, so
         // the rest of the path is still searched for an existing equal key.
         if ((emptySlotNumber == -1) && (buckets[bucketNumber].key == buckets) && (buckets[bucketNumber].hash < 0)) {
            emptySlotNumber = bucketNumber;
         }

         // The path ends at a slot that was never used, or at a removed-entry marker without the
         // collision bit. The new entry then goes to the remembered marker if there is one, which
         // keeps it nearer its start slot.
         if ((buckets[bucketNumber].key == null) || ((buckets[bucketNumber].key == buckets)
               && ((buckets[bucketNumber].hash & 0x80000000L) == 0))) {
            if (emptySlotNumber != -1) {
               bucketNumber = emptySlotNumber;
            }
            isModifying = true;
            buckets[bucketNumber].value = nvalue;
            buckets[bucketNumber].key = key;
            // The OR keeps the collision bit already present on a reused slot.
            buckets[bucketNumber].hash |= (int) (hashcode & 0xffffffffL);
            count++;
            incrementVersion();
            isModifying = false;
            return;
         }

         if (((buckets[bucketNumber].hash & 0x7FFFFFFF) == (hashcode & 0xffffffffL))
               && keyEquals(buckets[bucketNumber].key, key)) {
            // addItem rejects an existing key with an ArgumentException that names both keys.
            // set_Item replaces the value instead, and count stays the same.
            if (add) {
               throw new ArgumentException(
                     StringUtils.format(StringPoolC.message(""),
                           new Object[] { buckets[bucketNumber].key, key }));
            }
            isModifying = true;
            buckets[bucketNumber].value = nvalue;
            incrementVersion();
            isModifying = false;
            return;
         }

         // the sign bit of hash marks a slot that a probe sequence has passed over
         if ((emptySlotNumber == -1) && (buckets[bucketNumber].hash >= 0)) {
            // Slots are marked only until a reusable marker is found, because the entry will land
            // at that marker, so later slots on the path are not passed over by it.
            buckets[bucketNumber].hash = (int) (buckets[bucketNumber].hash | 0xffffffff80000000L);
            collisionCount++;
         }

         bucketNumber = (int) ((bucketNumber + (incr & 0xffffffffL)) % buckets.length);
      } while (++ntry < buckets.length);

      // Getting here means every slot was tried without finding a free one. Only a remembered
      // marker can take the entry; without one the insert throws.
      if (emptySlotNumber == -1) {
         throw new InvalidOperationException(StringPoolC.message(""));
      }
      isModifying = true;
      buckets[emptySlotNumber].value = nvalue;
      buckets[emptySlotNumber].key = key;
      buckets[emptySlotNumber].hash |= (int) (hashcode & 0xffffffffL);
      count++;
      incrementVersion();
      isModifying = false;
   }

   protected boolean keyEquals(Object item, Object key) 
   {
      // a key equal to the bucket array itself marks a removed entry
      if (ObjectEquality.referenceEquals(buckets, item)) 
      {
         // The bucket-array marker never equals a real key, so a removed entry cannot be found
         // again.
         return false;
      }

      if (keyComparer != null) 
      {
         return keyComparer.equals(item, key);
      }

      // With no comparer, item.equals(key) is used, and a null item never matches.
      return item != null && item.equals(key);
   }

   public void onDeserialization(Object sender) 
   {
      if (buckets != null) 
      {
         // Returns at once when buckets already exist, so a second call does nothing.
         return;
      }

      if (serializationInfo == null) 
      {
         throw new SerializationException(StringPoolD.message(""));
      }

      int hashSize = 0;
      Comparator comparer = null;
      IHashCodeProvider provider = null;
      Object[] keys = null;
      Object[] values = null;

      for (SnapshotIterator entryItor = serializationInfo.entries(); entryItor.hasNext();) 
      {
         String entryName = entryItor.currentName();

         // Each snapshot entry is matched by the index of its name in fieldKeys. Names that are
         // not found match no case and are ignored.
         switch (fieldKeys.indexOf(entryName)) 
         {
            case 0:
               loadFactor = serializationInfo.readFloat(StringPoolD.message(""));
               break;
            case 1:
               hashSize = serializationInfo.readInt(StringPoolD.message(""));
               break;
            case 2:
               keyComparer = (IGenericEqualityComparer) serializationInfo.readObject(StringPoolD.message(""),
                     Converter2.typeOf(IGenericEqualityComparer.class));
               break;
            case 3:
               comparer = (Comparator) serializationInfo.readObject(StringPoolD.message(""),
                     Converter2.typeOf(Comparator.class));
               break;
            case 4:
               provider = (IHashCodeProvider) serializationInfo.readObject(StringPoolD.message(""),
                     Converter2.typeOf(IHashCodeProvider.class));
               break;
            case 5:
               keys = (Object[]) serializationInfo.readObject(StringPoolD.message(""),
                     Converter2.typeOf(Object[].class));
               break;
            case 6:
               values = (Object[]) serializationInfo.readObject(StringPoolD.message(""),
                     Converter2.typeOf(Object[].class));
         }
      }

      // The threshold comes from the stored load factor and bucket count, not from the number of
      // keys read.
      threshold = (int) (loadFactor * hashSize);

      // The legacy comparator and provider pair is used only when no keyComparer was stored.
      if ((keyComparer == null) && ((comparer != null) || (provider != null))) {
         keyComparer = new HashtableComparer(comparer, provider);
      }

      buckets = createBuckets(hashSize);

      if (keys == null) 
      {
         throw new SerializationException(StringPoolD.message(""));
      }

      if (values == null) 
      {
         throw new SerializationException(StringPoolD.message(""));
      }

      if (keys.length != values.length) 
      {
         throw new SerializationException(StringPoolD.message(""));
      }

      for (int i = 0; i < keys.length; i++) 
      {
         if (keys[i] == null) 
         {
            throw new SerializationException(StringPoolD.message(""));
         }
         // Entries are inserted with add set to true, so keys that are duplicates under the
         // comparer throw.
         insert(keys[i], values[i], true);
      }

      // The version is read last because each insert above has incremented it. Clearing the
      // snapshot afterwards lets it be freed.
      version = serializationInfo.readInt(StringPoolD.message(""));
      serializationInfo = null;
   }

   private void placeEntry(HashtableBucket rbuckets[], Object key, Object value, int hashcode) 
   {
      // Uses the same seed and increment rule as computeHash, applied to the new array's length.
      // No equality test is made, because the keys come from a table that already holds them only
      // once, and hashcode arrives with its sign bit cleared.
      long seed = hashcode;
      long incr = 1 + (((seed & 0xffffffffL) >> 5) + 1) % (rbuckets.length - 1);

      int bucketNumber;
      for (bucketNumber = (int) ((seed & 0xffffffffL) % rbuckets.length);
            (rbuckets[bucketNumber].key != null) && (rbuckets[bucketNumber].key != buckets); bucketNumber = (int) ((bucketNumber + (incr & 0xffffffffL)) % rbuckets.length)) {
         // Each slot the probe passes gets the collision bit, so that lookups continue past it to
         // this entry.
         if (rbuckets[bucketNumber].hash >= 0) {
            rbuckets[bucketNumber].hash = (int) (rbuckets[bucketNumber].hash | 0xffffffff80000000L);
            collisionCount++;
         }
      }

      rbuckets[bucketNumber].value = value;
      rbuckets[bucketNumber].key = key;
      rbuckets[bucketNumber].hash |= hashcode;
   }

   private void rehash() {
      // Rebuilding at the same length drops removed-entry markers and clears collision bits that
      // no remaining entry needs.
      resize(buckets.length);
   }

   private void resize(int newsize) {
      // collisionCount is reset before placeEntry counts the collision bits again.
      collisionCount = 0;
      HashtableBucket newBuckets[] = createBuckets(newsize);
      for (int nb = 0; nb < buckets.length; nb++) {
         HashtableBucket currentBucket = buckets[nb].copy();
         // Only live entries are re-placed; removed-entry markers are left behind.
         if ((currentBucket.key != null) && (currentBucket.key != buckets)) {
            placeEntry(newBuckets, currentBucket.key, currentBucket.value, currentBucket.hash & 0x7FFFFFFF);
         }
      }

      isModifying = true;
      // The array and threshold are swapped inside a single write window, so readers retry rather
      // than see a mix of old and new.
      buckets = newBuckets;
      threshold = (int) (loadFactor * newsize);
      incrementVersion();
      isModifying = false;
   }
   @Override
   public void removeItem(Object key) {
      long seed = 0L;
      long incr = 0L;

      HashtableBucket currentBucket = new HashtableBucket();

      if (key == null) {
         throw new ArgumentNullException(StringPoolB.message(""), StringPoolB.message(""));
      }

      long[] seedOut = { seed };
      long[] incrOut = { incr };
      long hashcode = computeHash(key, buckets.length, seedOut, incrOut);
      seed = seedOut[0];
      incr = incrOut[0];
      int ntry = 0;

      int bn = (int) ((seed & 0xffffffffL) % buckets.length);
      do {
         buckets[bn].copyInto(currentBucket);

         if (((currentBucket.hash & 0x7FFFFFFF) == (hashcode & 0xffffffffL)) && keyEquals(currentBucket.key, key)) {
            isModifying = true;
            // Only the collision bit survives. It decides whether the slot becomes a marker or
            // returns to never-used.
            buckets[bn].hash = (int) (buckets[bn].hash & ~0x7fffffffL);
            // a slot still on a collision chain keeps the bucket array as a removed-entry marker
            if (buckets[bn].hash != 0) {
               buckets[bn].key = buckets;
            } else {
               buckets[bn].key = null;
            }
            buckets[bn].value = null;
            // Decrementing count makes room again before the next growth check.
            count--;
            incrementVersion();
            isModifying = false;
            return;
         }

         bn = (int) ((bn + (incr & 0xffffffffL)) % buckets.length);
      } while (currentBucket.hash < 0 && ++ntry < buckets.length);
   }

   public static Hashtable sync(Hashtable table) {
      if (table == null) {
         throw new ArgumentNullException(StringPoolB.message(""));
      }

      // The returned wrapper is a SynchronizedHashtable built around the given table.
      return new SynchronizedHashtable(table);
   }

   HashtableEntry[] toEntryArray() {
      // Collects the live entries in slot order, from the last slot to the first, into an array of
      // exactly count elements.
      HashtableEntry[] entries = new HashtableEntry[count];

      int ei = 0;
      HashtableBucket lbuckets[] = buckets;
      int bucket = lbuckets.length;
      while (--bucket >= 0) {
         Object keyv = lbuckets[bucket].key;
         if ((keyv == null) || (keyv == buckets)) {
            continue;
         }
         entries[ei++] = new HashtableEntry(keyv, lbuckets[bucket].value);
      }

      return entries;
   }

   private void incrementVersion() {
      version++;
   }

   private HashtableBucket[] createBuckets(int size) {
      HashtableBucket[] lbuckets = new HashtableBucket[size];
      for (int i = 0; i < lbuckets.length; i++) {
         lbuckets[i] = new HashtableBucket();
      }
      return lbuckets;
   }
   @Override
   public int size() {
      return count;
   }

   protected IGenericEqualityComparer getEqualityComparer() {
      return keyComparer;
   }
   @Override
   public boolean isFixedSize() {
      return false;
   }
   @Override
   public boolean isReadOnly() {
      return false;
   }
   @Override
   public boolean isSynchronized() {
      return false;
   }
   @Override
   public Object get_Item(Object key) {
      long seed = 0L;
      long incr = 0L;
      HashtableBucket currentBucket = new HashtableBucket();
      int version_tmp;

      if (key == null) {
         throw new ArgumentNullException(StringPoolE.message(""), StringPoolE.message(""));
      }

      HashtableBucket lbuckets[] = buckets;
      long[] seedOut = { seed };
      long[] incrOut = { incr };
      long hashcode = computeHash(key, lbuckets.length, seedOut, incrOut);
      seed = seedOut[0];
      incr = incrOut[0];
      int ntry = 0;

      int bucketNumber = (int) ((seed & 0xffffffffL) % lbuckets.length);
      do {
         int currentBucketCount = 0;
         // re-read the bucket until no writer changed the table meanwhile
         do {
            version_tmp = version;

            lbuckets[bucketNumber].copyInto(currentBucket);

            currentBucketCount++;
            // Every eighth re-read calls Threads.pause(1), so a reader waiting on a writer pauses
            // between attempts.
            if ((currentBucketCount % 8) == 0) {
               Threads.pause(1);
            }

         } while (isModifying || (version_tmp != version));

         // A null return also results when the key maps to a null value, so the two cases cannot
         // be told apart here.
         if (currentBucket.key == null) {
            return null;
         }
         if (((currentBucket.hash & 0x7FFFFFFF) == (hashcode & 0xffffffffL)) && keyEquals(currentBucket.key, key)) {
            return currentBucket.value;
         }

         bucketNumber = (int) ((bucketNumber + (incr & 0xffffffffL)) % lbuckets.length);
      } while (currentBucket.hash < 0 && ++ntry < lbuckets.length);
      return null;
   }
   @Override
   public void set_Item(Object key, Object value) {
      insert(key, value, false);
   }
   @Override
   public ICollection getKeys() 
   {
      if (keys == null) 
      {
         keys = new HashtableKeyCollection(this);
      }
      return keys;
   }
   @Override
   public Object getSyncRoot() {
      // Returns a private object, not the table itself.
      return syncRoot;
   }
   @Override
   public ICollection getValues() 
   {
      if (values == null) 
      {
         values = new HashtableValueCollection(this);
      }
      return values;
   }
   @Override
   public boolean isEmpty() {
      return (size() == 0);
   }
   @Override
   public Object get(Object key) 
   {
      return get_Item(key);
   }
   @Override
   public Object 	put(Object paramK1, Object paramV1) 
   {
      // A separate lookup before set_Item finds the previous value, so put probes twice. It
      // returns null both for a new key and for a key that mapped to null.
      Object dropped = get_Item(paramK1);
      set_Item(paramK1, paramV1);
      return dropped;
   }
   @Override
   public Object remove(Object key) 
   {
      // The value is read before removeItem because removeItem returns nothing. A missing key
      // gives null and changes nothing.
      Object dropped = get_Item(key);
      removeItem(key);
      return dropped;
   }
   @Override
   public void putAll(Map m) 
   {
      // Each entry goes through put, so keys already present are overwritten.
      for(Object key : m.keySet())
      {
         put(key, m.get(key));
      }
      
   }
   @Override
   public Set keySet() 
   {

      // The keys are copied into a new array at the time of the call, and that array is what the
      // HashtableArrayView wraps.
      Array newSet = Array.boxing(new Object[size()]);
      
      getKeys().copyTo(newSet, 0);
      
      return new com.aspose.email.system.collections.HashtableArrayView(this, newSet);
   
   }
   @Override
   public Collection values() 
   {
         // The values are copied into a new array at the time of the call, in the same slot order
         // as the keys.
         Array newSet = Array.boxing(new Object[size()]);
         
         getValues().copyTo(newSet, 0);
         
         return new com.aspose.email.system.collections.HashtableArrayView(this, newSet);
   }
   @Override
   public Set entrySet() 
   {

        HashtableEntry[] entries = toEntryArray();
        Map.Entry[] abstractMapEntries= new Map.Entry[entries.length];
        for(int i = 0; i< abstractMapEntries.length; i++)
        {
            // Each entry is an AbstractMap.SimpleEntry copy, so setValue on it changes only that
            // copy.
            abstractMapEntries[i] = new AbstractMap.SimpleEntry<>(entries[i].getKey(), entries[i].getValue());
        }
        return new com.aspose.email.system.collections.HashtableArrayView(this, Array.boxing(abstractMapEntries));
   }
    
  /**
   * The counter that each change increments, exposed so callers can detect that the table has
   * changed.
   */
  public int getVersion(){
      return version;
  }

    public static Hashtable fromJava(Map jMap) {
        if (jMap == null) {
            // A null map gives null. Any other map is wrapped in a MapAdapter.
            return null;
        }
        return new MapAdapter(jMap);
    }

    public static Map toJava(Hashtable dict) {
        // Hashtable already implements Map, so the table itself is returned.
        return dict;
    }

   /**
    * The order of these names gives the switch cases in onDeserialization: load factor, bucket
    * count, equality comparer, legacy comparator, hash provider, keys, then values.
    */
   private static final LookupTable fieldKeys = new LookupTable(StringPoolD.message(""), StringPoolD.message(""), StringPoolD.message(""), StringPoolD.message(""),
		   StringPoolD.message(""), StringPoolD.message(""), StringPoolD.message(""));
}
