/*
 * Holds the eight records that SlideFactory.applySlideData copies slot by slot from a binary
 * NotesRecord, plus a boolean flag. The fourth slot is a LongValueAtom and the eighth a
 * LongPairAtom, and the others are typed record classes. Every accessor reads or replaces its
 * field directly without checks, so a null stays null.
 */
package com.aspose.slides;

import com.aspose.slides.records.FirstRecord;
import com.aspose.slides.escher.LongPairAtom;
import com.aspose.slides.escher.LongValueAtom;
import com.aspose.slides.records.SecondRecord;
import com.aspose.slides.records.SeventhRecord;
import com.aspose.slides.records.SixthRecord;
import com.aspose.slides.records.ThirdRecord;

class SlideState extends SlideRecords {
    private FirstRecord first;
    private SecondRecord second;
    private ThirdRecord third;
    private LongValueAtom fourth;

    /**
     * The fifth slot has the same FirstRecord type as the first, so only their position tells the
     * two apart.
     */
    private FirstRecord fifth;
    private SixthRecord sixth;
    private SeventhRecord seventh;
    private LongPairAtom eighth;

    /**
     * The flag starts as false, and applySlideData never copies it, so it keeps whatever it was
     * last set to.
     */
    private boolean flag;

    public FirstRecord getFirst() {
        return first;
    }

    public void setFirst(FirstRecord value) {
        first = value;
    }

    public SecondRecord getSecond() {
        return second;
    }

    public void setSecond(SecondRecord value) {
        second = value;
    }

    public ThirdRecord getThird() {
        return third;
    }

    public void setThird(ThirdRecord value) {
        third = value;
    }

    public LongValueAtom getFourth() {
        return fourth;
    }

    public void setFourth(LongValueAtom value) {
        fourth = value;
    }

    public FirstRecord getFifth() {
        return fifth;
    }

    public void setFifth(FirstRecord value) {
        fifth = value;
    }

    public SixthRecord getSixth() {
        return sixth;
    }

    public void setSixth(SixthRecord value) {
        sixth = value;
    }

    public SeventhRecord getSeventh() {
        return seventh;
    }

    public void setSeventh(SeventhRecord value) {
        seventh = value;
    }

    public LongPairAtom getEighth() {
        return eighth;
    }

    public void setEighth(LongPairAtom value) {
        eighth = value;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean value) {
        flag = value;
    }
}
