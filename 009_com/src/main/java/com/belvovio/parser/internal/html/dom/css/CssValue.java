package com.belvovio.parser.internal.html.dom.css;

/**
 * Represents a single value in a CssStyleDeclaration.
 */
public abstract class CssValue extends CssValueBase {
    /**
     * The unit type is fixed at construction and has no setter.
     */
    private final int unitType;

    protected CssValue(int unitType) {
        // Every single value reports value type 1 to the base, while CssValueList uses 2.
        super(1);
        this.unitType = unitType;
    }

    /**
     * Determines the type of the value of the CSS value.
     */
    public int getUnitType() {
        return this.unitType;
    }

    public abstract void setFloatValue(int type, float value);

    public abstract float getFloatValue(int type);

    public abstract void setStringValue(int type, String value);

    public abstract String getStringValue();

    public abstract CssCounterValue getCounter();

    public abstract CssRectValue getRect();

    public abstract CssRgbaValue getRgbColor();
}
