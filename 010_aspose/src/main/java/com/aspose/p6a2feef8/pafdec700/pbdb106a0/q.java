/*
 * Walks a list of offsets forward. A running offset grows through do__3, while do__2 and if__2
 * skip past entries that are not above it.
 */
package com.aspose.p6a2feef8.pafdec700.pbdb106a0;

public class q {

    private int[] values;
    private int offset;
    private int index;

    public q(int[] dataArray) {
        this.offset = 0;
        this.index = 0;
        this.values = dataArray;
    }

    // Return distance to next greater offset, or -1
    public int do__2() {
        // index never moves back. E.g. with values {3, 7}, do__2 gives 3; after do__3(3) the entry
        // 3 is skipped and it gives 4. It gives -1 once no entry is greater.
        while (index < com.aspose.slides.p6a2feef8.pbdb106a0.m.do__4(values).try_()) {
            if (values[index] > offset) {
                return values[index] - offset;
            }
            index++;
        }
        return -1;
    }

    // True if an offset exists beyond current position
    public boolean if__2() {
        while (index < com.aspose.slides.p6a2feef8.pbdb106a0.m.do__4(values).try_()) {
            if (values[index] > offset) {
                return true;
            }
            index++;
        }
        return false;
    }

    public void do__3(int distance) {
        offset += distance;
    }
}
