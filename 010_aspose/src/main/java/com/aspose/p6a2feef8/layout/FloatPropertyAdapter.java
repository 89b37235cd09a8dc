/*
 * Exposes a SizeF through the LengthProperties interface. The width serves as the value and the
 * height as the step, and both can be read and written. Every other numeric getter returns one
 * fixed constant, the kind is always doToken, the effect is null and the flags are 0.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.p6a2feef8.pce5140df.choicelist.KeywordTokensThroughConst;
import com.aspose.p6a2feef8.pce5140df.choicelist.Spacing;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FloatPropertyAdapter implements LengthProperties {
    private SizeF delegate = new SizeF();

    /**
     * Fills the adapter's own SizeF from the argument through copyTo, so the adapter holds a
     * separate instance from the caller's. A null argument fails with NullPointerException.
     */
    public FloatPropertyAdapter(SizeF delegate) 
    {
        delegate.copyTo(this.delegate);
    }

    @Override
    public Spacing getEffect() {
        return null;
    }

    @Override
    public KeywordTokensThroughConst getKind() {
        return KeywordTokensThroughConst.doToken;
    }

    @Override
    public float getMinimum() {
        return ValueConverter.castInt(0, 9);
    }

    @Override
    public float getMaximum() {
        return ValueConverter.castInt(0, 9);
    }

    @Override
    public float getValue() 
    {
        return this.delegate.getWidth();
    }

    public void setValue(float value) 
    {
    	this.delegate.setWidth(value);
    }

    /**
     * The step is backed by the height, so setStep and getStep round-trip through the same field.
     */
    @Override
    public float getStep() 
    {
        return this.delegate.getHeight();
    }

    public void setStep(float value) {
    	this.delegate.setHeight(value);
    }

    @Override
    public float getDefault() {
        return ValueConverter.castInt(0, 9);
    }

    @Override
    public float getOffset() {
        return ValueConverter.castInt(0, 9);
    }

    @Override
    public float getOverflow() {
        return ValueConverter.castInt(0, 9);
    }

    @Override
    public float getLimit() {
        return ValueConverter.castInt(0, 9);
    }

    @Override
    public int getFlags() {
        return 0;
    }
}
