package com.belvovio.parser.internal.c.a.pd.internal.length;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.measures.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.units.CssUnit;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;

/**
 * A CSS length value.
 */
public class CssLength extends LengthValue {
    /**
     * Auto and none lengths both hold 0 with unit NUMBER, so these flags are the only thing that
     * tells them apart from a plain zero.
     */
    private boolean auto;
    private boolean none;

    public CssLength(float number, CssUnit unit) {
        super(number, unit);
    }

    /**
     * Creates an auto length.
     *
     * @return The length instance.
     */
    public static CssLength createAuto() {
        CssLength length = new CssLength(0.0f, CssUnit.NUMBER);
        length.auto = true;
        return length;
    }

    /**
     * Creates a none length.
     *
     * @return The length instance.
     */
    public static CssLength createNone() {
        CssLength length = new CssLength(0.0f, CssUnit.NUMBER);
        length.none = true;
        return length;
    }

    /**
     * Returns the CSS length value based on the given value.
     *
     * @param value
     *            The CSS value.
     * @return The length value based on the value.
     */
    public static CssLength fromNumeric(AbstractCssValue value) {
        // Maps the value's unit type code to a length unit and reads the float for that unit. Any
        // code not listed, including keywords that reach here, becomes a plain NUMBER read with
        // unit code 1.
        switch (value.getUnitType()) {
            case 2:
                return new CssLength(value.getFloatValue(2), CssUnit.PERCENTAGE);
            case 3:
                return new CssLength(value.getFloatValue(3), CssUnit.EMS);
            case 4:
                return new CssLength(value.getFloatValue(4), CssUnit.EXS);
            case 5:
                return new CssLength(value.getFloatValue(5), CssUnit.PX);
            case 6:
                return new CssLength(value.getFloatValue(6), CssUnit.CM);
            case 7:
                return new CssLength(value.getFloatValue(7), CssUnit.MM);
            case 8:
                return new CssLength(value.getFloatValue(8), CssUnit.IN);
            case 9:
                return new CssLength(value.getFloatValue(9), CssUnit.PT);
            case 10:
                return new CssLength(value.getFloatValue(10), CssUnit.PC);
            case 11:
                return new CssLength(value.getFloatValue(11), CssUnit.DEG);
            case 12:
                return new CssLength(value.getFloatValue(12), CssUnit.RAD);
            case 13:
                return new CssLength(value.getFloatValue(13), CssUnit.GRAD);
            case 14:
                return new CssLength(value.getFloatValue(14), CssUnit.MS);
            case 15:
                return new CssLength(value.getFloatValue(15), CssUnit.S);
            case 16:
                return new CssLength(value.getFloatValue(16), CssUnit.HZ);
            case 17:
                return new CssLength(value.getFloatValue(17), CssUnit.KHZ);
            case 28:
                return new CssLength(value.getFloatValue(28), CssUnit.DPI);
            case 29:
                return new CssLength(value.getFloatValue(29), CssUnit.DPCM);
            case 30:
                return new CssLength(value.getFloatValue(30), CssUnit.DPPX);
            default:
                return new CssLength(value.getFloatValue(1), CssUnit.NUMBER);
        }
    }

    /**
     * Returns the CSS length value based on the given value.
     *
     * @param value
     *            The CSS value.
     * @return The length value based on the value.
     */
    public static CssLength fromValue(CssValueBase value) {
        // The cast runs before the switch, so a value that is not a CssPrimitiveValue fails here
        // with ClassCastException. The fallback at the end also requires an AbstractCssValue.
        CssPrimitiveValue cssValue = (CssPrimitiveValue) value;
        switch (cssValue.getUnitType()) {
            // Unit type 23 marks a keyword. Only auto, infinite and none are handled, and any
            // other keyword falls through to fromNumeric.
            case 23:
                if (CssValueBase.areEqual(CssKeywords.NamedColors.auto, cssValue)) {
                    return createAuto();
                }

                if (CssValueBase.areEqual(CssKeywords.NamedColors.infinite, cssValue)) {
                    // Infinite is stored as a number, not a flag, so isAuto and isNone stay false
                    // and toString uses the base form.
                    return new CssLength(Float.POSITIVE_INFINITY, CssUnit.NUMBER);
                }

                if (CssValueBase.areEqual(CssKeywords.NamedColors.none, cssValue)) {
                    return createNone();
                }
                break;
        }

        return fromNumeric((AbstractCssValue) value);
    }

    /**
     * Gets a flag that indicates whether this instance is an auto.
     *
     * @return A flag that indicates whether this instance is an auto.
     */
    public boolean isAuto() {
        return auto;
    }

    /**
     * Gets a flag that indicates whether this instance is a none.
     *
     * @return A flag that indicates whether this instance is a none.
     */
    public boolean isNone() {
        return none;
    }

    /**
     * Returns the string representation of this instance.
     *
     * @return The string representation of this instance.
     */
    @Override
    public String toString() {
        // Auto is tested first, but the factories never set both flags on one instance.
        if (isAuto()) {
            return "auto";
        } else if (isNone()) {
            return "none";
        }

        return super.toString();
    }
}
