/*
 * Orders, compares and hashes ControlKey values so they can serve as dictionary keys. compareKeys
 * first compares the keyFlags values of the two keys. Two keys with different combinations of
 * code, primary name and secondary name therefore never compare equal. When the flags match, it
 * compares only the parts those flags say are present: the secondary name, then the primary name,
 * then the code. keysEqual and hashKey build on the same flag bits, and the equalsT, hashCodeT and
 * compare overrides cast their arguments to ControlKey and delegate.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.d.EqualityComparerBase;
import java.util.Comparator;

class ControlKeyComparer extends EqualityComparerBase implements Comparator {
    /**
     * Returns a negative, zero or positive value. For example, a key with code 10 and only a
     * primary name has flags 3, and a key with code 6 and only a secondary name has flags 4. The
     * first sorts before the second by 3 - 4 = -1, and no names are read. Both codes are shorts,
     * so subtracting them cannot overflow an int.
     */
    public final int compareKeys(ControlKey first, ControlKey second) {
        int flags;
        if ((flags = first.keyFlags()) != second.keyFlags()) {
            return flags - second.keyFlags();
        } else {
            // Flag bit 1 is clear only when the code is 6, so cases without that bit skip the code
            // because it is equal on both sides. Two keys with code 6 and no names have flags 0
            // and reach the default, so they compare equal.
            switch(flags) {
                case 1:
                    return first.code - second.code;
                case 2:
                    return StringUtils.compareOrdinal(first.primaryName, second.primaryName, (short)5);
                case 3:
                    int primaryResult;
                    return (primaryResult = StringUtils.compareOrdinal(first.primaryName, second.primaryName, (short)5)) == 0 ? first.code - second.code : primaryResult;
                case 4:
                    return StringUtils.compareOrdinal(first.secondaryName, second.secondaryName, (short)5);
                case 5:
                    int secondaryResult;
                    return (secondaryResult = StringUtils.compareOrdinal(first.secondaryName, second.secondaryName, (short)5)) == 0 ? first.code - second.code : secondaryResult;
                case 6:
                    int result;
                    // Both secondary and primary names are present and both codes are 6, so the
                    // secondary name decides first and the primary name breaks ties.
                    return (result = StringUtils.compareOrdinal(first.secondaryName, second.secondaryName, (short)5)) != 0 ? result : StringUtils.compareOrdinal(first.primaryName, second.primaryName, (short)5);
                case 7:
                    int secondaryCompare;
                    if ((secondaryCompare = StringUtils.compareOrdinal(first.secondaryName, second.secondaryName, (short)5)) != 0) {
                        return secondaryCompare;
                    } else {
                        int primaryCompare;
                        return (primaryCompare = StringUtils.compareOrdinal(first.primaryName, second.primaryName, (short)5)) != 0 ? primaryCompare : first.code - second.code;
                    }
                default:
                    return 0;
            }
        }
    }

    public final boolean keysEqual(ControlKey first, ControlKey second) {
        // Equality means a zero comparison, so equality agrees with the ordering used for sorting.
        return this.compareKeys(first.copy(), second.copy()) == 0;
    }

    /**
     * The code is always mixed in. A name's hash is XORed in only when its flag bit is set (4 for
     * secondary, 2 for primary), and that bit implies the name is non-null.
     */
    public final int hashKey(ControlKey key) {
        int flags = key.keyFlags();
        return key.code ^ ((flags & 4) == 0 ? 0 : key.secondaryName.hashCode()) ^ ((flags & 2) == 0 ? 0 : key.primaryName.hashCode());
    }

    @Override
    public boolean equalsT(Object first, Object second) {
        return this.keysEqual((ControlKey)first, (ControlKey)second);
    }

    @Override
    public int hashCodeT(Object key) {
        return this.hashKey((ControlKey)key);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareKeys((ControlKey)first, (ControlKey)second);
    }
}
