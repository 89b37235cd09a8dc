/*
 * Keeps one float and one int count for subclasses, which read them through getNumber and
 * getCount. addValue replaces the stored float instead of summing, and setScale stores the count.
 * The constructor calls reset, so every instance starts at 0 and 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public abstract class AccumulatorBase<T> extends NodeValueHolder<T> {
    private float value;
    private int count;

    protected AccumulatorBase(BrowsingContext context) {
        super(context);
        reset();
    }

    protected float getNumber() {
        return this.value;
    }

    private void setValue(float value1) {
        this.value = value1;
    }

    protected int getCount() {
        return this.count;
    }

    private void setCount(int value) {
        this.count = value;
    }

    public void addValue(final float value) {
        this.setValue(value);
    }

    public void setScale(final int value) {
        this.setCount(value);
    }

    /**
     * Multiplies the stored float in place by MathUtils.pow(10.0, p) cast to float; for example
     * 1.5 with p = 2 becomes 150.
     */
    public void scaleByPowerOfTen(final long p) {
        this.setValue(this.getNumber() * (float) MathUtils.pow(10.0, p));
    }

    public void reset() {
        this.setValue(0.0f);
        this.setCount(1);
    }
}
