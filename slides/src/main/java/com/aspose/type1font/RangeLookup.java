/*
 * Returns a byte for an index: format 0 reads the array directly, and format 3 finds the stored
 * range that contains the index. The last range found is kept in the public rangeStart,
 * rangeLength and fillValue fields, so repeat lookups inside it skip the scan. Other formats
 * return 0.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class RangeLookup {
    private byte[] _data;
    public byte[] getData() {
        return _data;
    }

    public void setData(byte[] value){
        _data = value;
    }

    private byte _format;
    public byte getFormat() {
        return _format;
    }

    public void setFormat(byte value){
        _format = value;
    }

    public long rangeStart;
    public long rangeLength;
    public byte fillValue;

    public byte valueAt(int index) {
        byte value = 0;
        int count;
        int pos;
        byte fill;
        long start;
        long prev = 0L;
        switch (this._format) {
            case 0:
                return _data[index];
            case 3:
                // Unsigned subtraction folds rangeStart <= index < rangeStart + rangeLength into
                // one compare, because an index below rangeStart wraps to a huge value.
                if (((index - (this.rangeStart & 0xffffffffL)) & 0xffffffffL) < (this.rangeLength & 0xffffffffL)) {
                    return this.fillValue;
                }
                byte[] data = this.getData();
                count = ArrayUtil2.wrap(data).length();
                // Skip the two-byte header
                pos = 0;
                pos += 2;
                prev = 0L;
                // Each 3-byte record is a fill byte then a big-endian 16-bit bound; the first
                // bound above index wins and the range [prev, bound) is cached. Example: records
                // (7, 16), (9, 32) with index 20 return 9, caching start 16 and length 16.
                do {
                    if (index < (prev & 0xffffffffL)) {
                        break;
                    }
                    fill = data[pos];
                    pos++;
                    start = (((data[pos] & 0xff) << 8) & 0xffff) | ((data[pos+1] & 0xff) & 0xffff);
                    pos += 2;
                    if (index < (start & 0xffffffffL)) {
                        value = fill;
                        this.rangeStart = prev;
                        this.rangeLength = (start & 0xffffffffL) - (prev & 0xffffffffL);
                        this.fillValue = fill;
                        break;
                    }

                    prev = start;
                } while (pos < count);
        }

        return value;
    }
}
