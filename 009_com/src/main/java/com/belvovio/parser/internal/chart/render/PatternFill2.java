package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.internal.util.TypeHelper;

public class PatternFill2 extends StyleElement implements IPatternFill {
    private int direction;
    private int pattern;

    /**
     * The int is passed straight to StyleElement.
     */
    PatternFill2(int parent) {
        super(parent);
    }

    /**
     * Gets the gradient direction.
     *
     * @return the direction.
     */
    @Override
    public final int getDirection() {
        return this.direction;
    }

    /**
     * Sets the gradient direction.
     *
     * @param value Direction value
     */
    @Override
    public final void setDirection(int value) {
        this.direction = value;
    }

    /**
     * Gets the pattern type.
     *
     * @return the pattern.
     */
    @Override
    public final int getPattern() {
        return this.pattern;
    }

    /**
     * Sets the pattern type.
     *
     * @param value Pattern value
     */
    @Override
    public final void setPattern(int value) {
        this.pattern = value;
    }

    @Override
    boolean isEqualTo(StyleBase s) {
        if (TypeHelper.isInstanceOf(s, PatternFill2.class))
            return this.equalsStyle((IPatternFill) s);
        else
            return false;
    }

    /**
     * Equal when style type, direction and pattern all match. An IPatternFill that is not a
     * PatternFill2 throws ClassCastException here; isEqualTo filters those out first.
     */
    final boolean equalsStyle(IPatternFill o) {
        if (o == null)
            return false;

        PatternFill2 obj = (PatternFill2) o;
        return this.styleType == obj.styleType && this.direction == obj.direction && this.pattern == obj.pattern;
    }
}
