/*
 * Gives a reader-style view over the decoded characters of a TextTokenizer. read copies from the
 * tokenizer's char block and calls readChars for more until the request is filled or the input
 * runs out. The view stores only a reference to its owner, so all views and their copies share and
 * advance one tokenizer state. reset and drainTo act on that same shared state.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.BufferUtils;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

class TextReaderView extends Struct
{
    private TextTokenizer owner;
    private static final boolean $assertionsOff = !TextTokenizer.class.desiredAssertionStatus();

    public TextReaderView()
    {
    }

    TextReaderView(TextTokenizer owner)
    {
        this.owner = owner;
    }

    /**
     * Returns the number of chars copied. The result is 0 when the owner is already at its end; a
     * short count means readChars could produce nothing more.
     */
    public final int read(char[] buffer, int offset, int count)
    {
        int pos = offset;

        if (owner.isAtEnd() == false)
            while (true)
            {
                if (this.owner.charCount != 0)
                {
                    int chars = MathUtils.min(count, this.owner.charCount);
                    // blockCopy works in bytes, so char positions and counts are doubled: 5 chars
                    // from charPos 10 copy bytes 20 through 29.
                    BufferUtils.blockCopy(Array.boxing(this.owner.chars), this.owner.charPos << 1, Array.boxing(buffer), offset << 1, chars << 1);

                    offset += chars;
                    count -= chars;

                    // Moving the owner's charPos and charCount forward lets the next read or token
                    // call resume after these chars.
                    this.owner.charPos += chars;
                    this.owner.charCount -= chars;

                    if (count == 0)
                        break;
                }

                if (!this.owner.readChars())
                    break;
            }

        return offset - pos;
    }

    public final void reset()
    {
        this.owner.clearState();
    }

    public final int drainTo(CharSink sink)
    {
        return this.owner.drainTo(sink);
    }

    /**
     * Copies only the owner reference, so the copy reads from the same tokenizer.
     */
    public void copyTo(TextReaderView value)
    {
        value.owner = owner;
    }

    public TextReaderView copy()
    {
        TextReaderView result = new TextReaderView();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(TextReaderView comp)
    {
        if (ObjectUtils.areEqual(comp.owner, owner) == false)
            return false;

        return true;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (!$assertionsOff && obj == null)
            throw new AssertionError();

        if (ObjectUtils.referenceEquals(null, obj) == true)
            return false;
        if (ObjectUtils.referenceEquals(this, obj) == true)
            return true;
        if (!(obj instanceof TextReaderView))
            return false;

        return sameAs((TextReaderView) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object arg0)
    {
        copyTo((TextReaderView) arg0);
    }
}
