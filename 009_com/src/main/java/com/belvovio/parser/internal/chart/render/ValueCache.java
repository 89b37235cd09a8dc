/*
 * Stores CachedValue entries under CacheKey keys in a dictionary that compares keys by content: a
 * key's id, primary key and secondary key. find returns the stored value or null, and add refuses
 * a key that is already present, so callers look up first and add only on a miss.
 */
package com.belvovio.parser.internal.chart.render;

class ValueCache
{
    /**
     * Shared by all instances; it defines key equality and hashing so that two separate CacheKey
     * objects with the same id and the same primary and secondary keys find the same entry.
     */
    static final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IEqualityComparer<com.belvovio.parser.internal.lib.office.render.CacheKey> keyComparer = new com.belvovio.parser.internal.lib.office.render.Collections.Generic.IEqualityComparer()
    {

		public boolean areEqual(com.belvovio.parser.internal.lib.office.render.CacheKey keyA, com.belvovio.parser.internal.lib.office.render.CacheKey keyB) {
            // A null key never equals anything, not even another null key.
            if (com.belvovio.parser.internal.lib.office.render.ms.System.ObjectUtil.referenceEquals(null, keyA))
                return false;

            if (com.belvovio.parser.internal.lib.office.render.ms.System.ObjectUtil.referenceEquals(null, keyB))
                return false;

            if (com.belvovio.parser.internal.lib.office.render.ms.System.ObjectUtil.referenceEquals(keyA, keyB))
            {
                return true;
            }

            // Primary and secondary keys are compared with objectEquals, so null parts match only
            // other null parts.
            return keyA.id == keyB.id &&
                    com.belvovio.parser.internal.lib.office.render.ms.System.ObjectUtil.objectEquals(keyA.primaryKey,keyB.primaryKey) &&
                    com.belvovio.parser.internal.lib.office.render.ms.System.ObjectUtil.objectEquals(keyA.secondaryKey,keyB.secondaryKey);
		}

		public int hashOf(com.belvovio.parser.internal.lib.office.render.CacheKey key) {
			// The hash is the id plus the hashes of the non-null parts, cast to int; for id 3, a
			// primary key hashing to 10 and no secondary key the hash is 13.
			return (int)(key.id +
                    (key.primaryKey != null ? key.primaryKey.hashCode() : 0) +
                    (key.secondaryKey != null ? key.secondaryKey.hashCode() : 0));
		}

		@Override
		public boolean equals(Object arg0, Object arg1) {
			// The untyped form returns false for non-CacheKey arguments, whereas equalsT below
			// casts directly and throws ClassCastException on them.
			if (arg0 instanceof com.belvovio.parser.internal.lib.office.render.CacheKey && arg1 instanceof com.belvovio.parser.internal.lib.office.render.CacheKey) {
				return areEqual((com.belvovio.parser.internal.lib.office.render.CacheKey)arg0, (com.belvovio.parser.internal.lib.office.render.CacheKey) arg1);
			}
			
			return false;
		}
		
		@Override
		public boolean equalsT(Object a, Object b) {
			return areEqual((com.belvovio.parser.internal.lib.office.render.CacheKey)a, (com.belvovio.parser.internal.lib.office.render.CacheKey) b);
		}

		@Override
		public int hashCode(Object arg0) {
			return hashOf((com.belvovio.parser.internal.lib.office.render.CacheKey)arg0);
		}
		
		@Override
		public int hashCodeT(Object obj) {
			return hashOf((com.belvovio.parser.internal.lib.office.render.CacheKey)obj);
		}
    };

    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.lib.office.render.CacheKey, com.belvovio.parser.internal.lib.office.render.CachedValue> cache
            = new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.lib.office.render.CacheKey, com.belvovio.parser.internal.lib.office.render.CachedValue>(keyComparer);

    /**
     * The lookup reports its result through a one-element output array; a missing key gives null,
     * so a null stored as a value cannot be told apart from absence.
     */
    final com.belvovio.parser.internal.lib.office.render.CachedValue find( com.belvovio.parser.internal.lib.office.render.CacheKey key)
    {
        final com.belvovio.parser.internal.lib.office.render.CachedValue[] output = {null};
        final boolean tryGetValue = this.cache.tryGetValue(key.copy(), output);
        final com.belvovio.parser.internal.lib.office.render.CachedValue value = output[0];
        
        if (tryGetValue)
        {
            return value;
        }
        else
        {
            return null;
        }
    }

    final void add( com.belvovio.parser.internal.lib.office.render.CacheKey key,  com.belvovio.parser.internal.lib.office.render.CachedValue value)
    {
        // Adding an existing key throws SerializationException2 instead of replacing the stored
        // value, so a cached entry is never overwritten.
        if (!this.cache.containsKey(key.copy()))
        {
            this.cache.addItem(key.copy(), value);
        }
        else
        {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("Trying to add new cached value with the same keys.");
        }
    }
}
