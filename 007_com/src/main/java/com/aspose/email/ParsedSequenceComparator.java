/*
 * Orders records ascending by the low 16 bits of their sequence. Both operands lie in 0..65535, so
 * the subtraction cannot overflow, and records that are not ParsedSequenceEntry throw
 * ClassCastException.
 */
package com.aspose.email;

import java.util.Comparator;

class ParsedSequenceComparator implements Comparator<TypedRecord>
{
    public final int compareSequences(TypedRecord x, TypedRecord y) {
        return (((ParsedSequenceEntry) x).getSequence() & '\uffff') - (((ParsedSequenceEntry) y).getSequence() & '\uffff');
    }

    @Override
    public int compare(TypedRecord x, TypedRecord y) {
        return compareSequences(x, y);
    }
}
