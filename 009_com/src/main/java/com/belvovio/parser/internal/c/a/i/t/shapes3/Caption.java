/*
 * Holds caption text, an index, raw bytes and a style for a node copied from another Shape2, and
 * its setFlags accepts only zero. The text buffer is created in the constructor. setCaptionText
 * passes that held buffer to the argument's copyTo and never stores the argument.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.objects.CaptionStyle;
import com.belvovio.parser.internal.c.a.i.t.text.TextData;
import com.belvovio.parser.internal.c.a.i.t.validation.TextChecks;

public class Caption extends FrameBase {

    private TextData captionText;
    private int captionIndex;
    private byte[] captionData;
    private CaptionStyle captionStyle;

    public Caption(Shape2 shape2) {
        super(shape2);
        captionText = new TextData();
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        // Only zero passes this check. The Shape2 copy constructor assigns the flags field
        // directly, so flags copied from the source shape skip this check.
        if (value != 0) throw new ArgumentOutOfRangeException2("value");
        super.setFlags(value);
    }

    public final TextData getCaptionText() {
        return this.captionText;
    }

    public final void setCaptionText(TextData textData) {
        // The check reads textData.toString(), so a null argument throws NullPointerException.
        // Rejected text throws before copyTo, which leaves the held text as it was.
        if (!TextChecks.isValid(textData.toString())) {
            throw new ArgumentOutOfRangeException2("value");
        }
        textData.copyTo(this.captionText);
    }

    public final int getCaptionIndex() {
        return this.captionIndex;
    }

    public final void setCaptionIndex(int captionIndex) {
        this.captionIndex = captionIndex;
    }

    public final byte[] getCaptionData() {
        return this.captionData;
    }

    public final void setCaptionData(byte[] captionData) {
        this.captionData = captionData;
    }

    public final void setCaptionStyle(CaptionStyle captionStyle) {
        this.captionStyle = captionStyle;
    }
}
