/*
 * Keeps two integer codes, align and meetOrSlice. Their setters refuse read-only instances, drop
 * codes outside the accepted range without any error, and notify only on a real change.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class SvgPreserveAspectRatio extends SvgDatatype {
    private int meetOrSlice;
    private int align;

    /**
     * The constructor stores both codes without applying the range checks that the setters use.
     */
    public SvgPreserveAspectRatio(int align, int meetOrSlice) {
        this.align = align;
        this.meetOrSlice = meetOrSlice;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // values outside the supported range are ignored
        if (value == 0 || (value & 0xFFFF) > 10) {
            // Only the low 16 bits are compared with the limit: 0x10005 is accepted as is, while
            // 11 and -1 (whose low bits are 65535) are dropped, and 0 is always dropped.
            return;
        }

        if (!ElementNameUtil.areEqual(this.align, value)) {
            this.align = value;
            onPropertyChanged("Align");
        }
    }

    public int getMeetOrSlice() {
        return meetOrSlice;
    }

    public void setMeetOrSlice(int value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // values outside the supported range are ignored
        if (value == 0 || (value & 0xFFFF) > 2) {
            // Here the limit is 2, so 1 and 2 pass, while 0, 3 and -1 are dropped without notice.
            return;
        }

        if (!ElementNameUtil.areEqual(this.meetOrSlice, value)) {
            this.meetOrSlice = value;
            onPropertyChanged("MeetOrSlice");
        }
    }

    @Override
    public Object deepClone() {
        return new SvgPreserveAspectRatio(this.align, this.meetOrSlice);
    }
}
