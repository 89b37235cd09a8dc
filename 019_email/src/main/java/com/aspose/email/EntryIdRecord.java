/*
 * Builds a record from the bytes found at a file offset by reading two unsigned 32-bit words from
 * the start of the buffer. When the first word's high bit is set and its low 24 bits are neither
 * zero nor all ones, those bits become index, offset2 and size. Otherwise these fields keep their
 * zero defaults.
 */
package com.aspose.email;

import com.aspose.email.internal.core.LooseScalable;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.BitConverter;

    class EntryIdRecord extends DataBlock
    {
        public EntryIdRecord(long ofs, byte[] bytes)
            {
                super(bytes, ofs);
                final long _f = BitConverter.toUInt32(bytes, 0);
                final long _s = BitConverter.toUInt32(bytes, 4);
                if ((TypeHelper.convert(Long.valueOf(_f), 10) & 0x80000000L) != 0L)
                {
                    // unpack index, second offset and size from the two 32-bit words
                    final long _file1 = ((_f & 0xffffffffL) >> 7) & 0xe00000L & 0xffffffffL;
                    final long _file2 = _f & 0xffffffL & 0xffffffffL;
                    if ((_file2 & 0xffffffffL) != 0 && (_file2 & 0xffffffffL) != (0xffffff & 0xffffffffL))
                    {
                        // Bits 21 to 23 come from bits 28 to 30 of the first word, and bits 0 to
                        // 20 from bits 11 to 31 of the second word.
                        final long _file = ((_file1 | (_s & 0xffffffffL) >> 11) & 0xffffffffL);
                        // These are the low 11 bits of the second word, so size ranges from 0 to
                        // 2047. For example, 0x1805 gives size 5 and contributes 3 to offset2.
                        final long _offset = (_s & 0x7ff) & 0xffffffffL;
                        this.index = _file2;
                        this.size = (LooseScalable.toUInt16(Long.valueOf(_offset)));
                        this.offset2 = _file;
                        this.offset = ofs;
                    }
                }
            }
        
        public final boolean isZero()
        {
            // The masks compare the values as unsigned numbers.
            return  (((this.offset& 0xffffffffL)==0)&&((this.index& 0xffffffffL)==0)&&((this.offset2& 0xffffffffL)==0)&&((this.size& 0xffff)==0));
        }
        long index;
        long offset2;
        int size;
    }
