/*
 * Supplies equality and hashing for ItemKey values, so that keyed collections built on
 * EqualityComparerBase can use them. Two keys match when their kinds are equal and both components
 * compare equal through ObjectHelper.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.workbook.ObjectHelper;
import com.belvovio.parser.internal.chart.render.ms.System.IntegerHelper;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;

class ItemEqualityComparer extends EqualityComparerBase {
    /**
     * One shared instance serves all callers, which works because the class keeps no state.
     */
    public static final ItemEqualityComparer instance = new ItemEqualityComparer();

    protected boolean isEqualItem(ItemKey key1, ItemKey key2) {
        return key1.getKind() == key2.getKind() && ObjectHelper.areEqual(key1.getFirst(), key2.getFirst()) && ObjectHelper.areEqual(key1.getSecond(), key2.getSecond());
    }

    protected int hashItem(ItemKey key1) {
        // The hash starts from a fixed seed and repeatedly multiplies by 486187739, adding the
        // kind hash and then the float hash of each component. Keys that differ only in component
        // order therefore usually hash differently.
        return ((-324743029 + IntegerHelper.hashOf(key1.getKind())) * 486187739 + SingleParser.floatHash(key1.getFirst())) * 486187739 + SingleParser.floatHash(key1.getSecond());
    }

    @Override
    protected int getHashCode(final Object obj) {
        // Any argument that is not an ItemKey fails the cast here and in equalItems.
        return hashItem((ItemKey)obj);
    }

    @Override
    protected boolean equalItems(final Object x, final Object y) {
        return isEqualItem((ItemKey)x, (ItemKey)y);
    }
}
