/*
 * Parses an Autodiscover record holding a priority and a label, and provides a comparator that
 * orders such records by priority. The constructor moves the caller's shared offset arrays past
 * the header and reads the priority through a reader over that region. It then skips two bytes,
 * decodes the label, and restores both offsets.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.system.io.d;

import java.util.Comparator;

class PriorityRecord extends AutodiscoverItem {
    private String label;
    private int priority;

    public PriorityRecord()
    {
    }

    public PriorityRecord(byte[] data, int[] verifiedByteOffset, int[] recordDataOffset)
    {
        super(data, verifiedByteOffset, recordDataOffset);

        int tempVerifiedByteOffset = verifiedByteOffset[0];
        int tempRecordDataOffset = recordDataOffset[0];

        verifiedByteOffset[0] -= super.getHeaderSize(); 
        recordDataOffset[0] += super.getHeaderSize();

        b reader = new b(new d(data, verifiedByteOffset[0], recordDataOffset[0]));
        try
        {
            priority = BinaryReader.readInt(reader);
            
            // The label starts two bytes further on; recordDataOffset drops by 2 as
            // verifiedByteOffset rises by 2, so the pair keeps moving in step.
            verifiedByteOffset[0] += 2;
            recordDataOffset[0] -= 2;
            label = BinaryReader.NameCodec.decode(data, verifiedByteOffset, recordDataOffset);
        }
        finally
        {
            // The reader is disposed even when reading the priority or decoding the label throws.
            if (reader != null) reader.dispose();
        }        
               
        // Restoring the saved values hides all of the offset movement from the caller.
        recordDataOffset[0] = tempRecordDataOffset;
        verifiedByteOffset[0] = tempVerifiedByteOffset;
    }

    public final String getLabel()
    {
        return label;
    }

    public final int getPriority()
    {
        return priority;
    }

    static class PriorityComparator implements Comparator {
        public final int comparePriority(AutodiscoverItem x, AutodiscoverItem y)
        {
            // Masking with 0xFFFF compares priorities as unsigned 16-bit values, so -1 becomes
            // 65535 and sorts after 10. Lower values sort first, and the difference of two masked
            // values always fits in an int.
            int first = (((PriorityRecord)x).getPriority() & 0xFFFF);
            int second = (((PriorityRecord)y).getPriority() & 0xFFFF);
            return first - second;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Any element that is not a PriorityRecord makes the cast throw ClassCastException.
            return comparePriority((AutodiscoverItem)o1,(AutodiscoverItem)o2);
        }
    }    
}
