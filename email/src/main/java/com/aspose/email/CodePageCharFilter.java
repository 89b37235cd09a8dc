/*
 * Tells whether a character can be encoded in a chosen code page, using CodePageMapData range
 * tables and mask bytes. selectCodePage must run first. canEncode then moves a cursor over the
 * ranges, keeping the last matched range in currentRange.
 */
package com.aspose.email;

class CodePageCharFilter extends CodePageMapData {
    private int currentCodePage;
    private CodePageMapData.CodePageRange currentRange = new CodePageMapData.CodePageRange();
    private int rangeIndex;
    private CodePageMapData.CodePageRange[] rangeTable;

    /**
     * Reselecting the current code page returns true and keeps the cursor. Code page 1200 returns
     * true with no range table, so canEncode then returns false for every character. Otherwise the
     * maps are matched on the low 16 bits of cpid, and the cursor starts at the middle range. If
     * nothing matches, the table is null and the method returns false.
     */
    public final boolean selectCodePage(int codePage) {
        if (codePage == this.currentCodePage) {
            return true;
        }
        this.currentCodePage = codePage;
        this.rangeTable = null;
        if (codePage == 1200) {
            return true;
        }
        for (int i = CodePageMapData.getCodePageMaps().length - 1; i >= 0; i--) {
            if ((CodePageMapData.getCodePageMaps()[i].cpid & 0xFFFF) == codePage) {
                this.rangeTable = CodePageMapData.getCodePageMaps()[i].ranges;
                this.rangeIndex = this.rangeTable.length / 2;
                this.rangeTable[this.rangeIndex].CloneTo(this.currentRange);
                return true;
            }
        }
        return false;
    }

    public final boolean canEncode(char ch) {
        int i;
        if (this.rangeTable == null) {
            return false;
        }
        // Inside the current range, a character is encodable when offset is not 0xFFFF and the
        // mask byte at offset + (ch - first), ANDed with the range mask, is zero. For example,
        // with first 0x41 and offset 10, 'C' reads mask byte 12.
        if (ch <= ((int) this.currentRange.last & 0xFFFF)) {
            if (ch >= ((int) this.currentRange.first & 0xFFFF)) {
                return ((int) this.currentRange.offset & 0xFFFF) != 0xFFFF && (((int) CodePageMapData.getMaskData()[((int) this.currentRange.offset & 0xFFFF) + (ch - ((int) this.currentRange.first & 0xFFFF))] & 0xFF) & ((int) this.currentRange.mask & 0xFF)) == 0;
            }
            // Below the current range, the cursor walks back to the nearest range whose first is
            // at most ch. Characters before every range, or in a gap after the range found, count
            // as encodable. A character equal to that range's first counts as not encodable.
            i = this.rangeIndex;
            do {
                if (--i < 0) {
                    return true;
                }
            } while (ch < ((int) this.rangeTable[i].first & 0xFFFF));
            if (ch > ((int) this.rangeTable[i].last & 0xFFFF)) {
                return true;
            }
            if (ch == ((int) this.rangeTable[i].first & 0xFFFF)) {
                return false;
            }
            this.rangeIndex = i;
            this.rangeTable[i].CloneTo(this.currentRange);
            return ((int) this.currentRange.offset & 0xFFFF) != 0xFFFF && (((int) CodePageMapData.getMaskData()[((int) this.currentRange.offset & 0xFFFF) + (ch - ((int) this.currentRange.first & 0xFFFF))] & 0xFF) & ((int) this.currentRange.mask & 0xFF)) == 0;
        }
        // Above the current range, the same gap, end-of-table and first-character rules apply
        // walking forward. Both walks assume ranges sorted by ascending first.
        i = this.rangeIndex;
        while (true) {
            i++;
            if (i >= this.rangeTable.length) {
                break;
            }
            if (ch > ((int) this.rangeTable[i].last & 0xFFFF)) {
                continue;
            }
            if (ch < ((int) this.rangeTable[i].first & 0xFFFF)) {
                break;
            }
            if (ch == ((int) this.rangeTable[i].first & 0xFFFF)) {
                return false;
            }
            this.rangeIndex = i;
            this.rangeTable[i].CloneTo(this.currentRange);
            return ((int) this.currentRange.offset & 0xFFFF) != 0xFFFF && (((int) CodePageMapData.getMaskData()[((int) this.currentRange.offset & 0xFFFF) + (ch - ((int) this.currentRange.first & 0xFFFF))] & 0xFF) & ((int) this.currentRange.mask & 0xFF)) == 0;
        }
        return true;
    }
}
