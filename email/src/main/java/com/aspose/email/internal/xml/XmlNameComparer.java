/*
 * Tests names for equality by ordinal comparison and hashes them with a seeded shift-and-xor mix,
 * acting as an equality comparer for dictionaries. The Object overrides equals, equalsT, hashCode
 * and hashCodeT cast to String and route to sameName or hashName, some through equalNames or
 * hashNameDirect, so every path gives the same answer.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * Name equality and hashing for dictionaries. Non-String arguments fail the cast with
 * ClassCastException.
 */
public class XmlNameComparer extends com.aspose.email.internal.d.EqualityComparerBase
{
    /**
     * Read once at construction; two comparers with different seeds may hash one name differently.
     */
    private int seed;
    
    public XmlNameComparer() {
        this.seed = EnvironmentInfo.getHashSeed();
    }
    
    public final boolean sameName(final String local1, final String local2) {
        // Ordinal means character-by-character, so "A" and "a" differ.
        return StringUtil.compareOptionsEquals(local1, local2, StringComparison.Ordinal);
    }
    
    @Override
    public boolean equals(final Object local1, final Object local2) {
        return this.sameName((String)local1, (String)local2);
    }
    
    public boolean equalNames(final String local1, final String local2) {
        return this.sameName(local1, local2);
    }
    
    @Override
    public int hashCode(final Object str) {
        return this.hashName((String)str);
    }
    
    public int hashName(final String str) {
        // Same mixing as StringTable but without the length term, so hashes differ between the
        // two. If the seed were 0, "a" would give 97, then 97 - 3 = 94.
        int h = this.seed;
        for (int i = 0; i < str.length(); ++i) {
            // Int overflow wraps silently; from seed 0, "ab" gives 97 after "a", then 97 + ((97 <<
            // 7) ^ 98) = 97 + 12514 = 12611.
            h += ((h << 7) ^ str.charAt(i));
        }
        // These subtract-shift steps fold high bits into low ones; >> keeps the sign.
        int hash = h - (h >> 17);
        hash = hash - (hash >> 11);
        return hash - (hash >> 5);
    }
    
    public int hashNameDirect(final String str) {
        return this.hashName(str);
    }
    
    @Override
    public int hashCodeT(final Object str) {
        return this.hashNameDirect((String)str);
    }
    
    @Override
    public boolean equalsT(final Object local1, final Object local2) {
        return this.equalNames((String)local1, (String)local2);
    }
}
