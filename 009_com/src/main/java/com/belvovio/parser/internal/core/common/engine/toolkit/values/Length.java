/*
 * Length is a Dimension that can also be flagged auto or none, and toString prints those flags
 * instead of the number. parse first casts every node to ShortNode, so callers must pass one. When
 * its value is 23 it checks three keyword constants; otherwise, or when no keyword matches, it
 * casts the node to CssNumericValue. fromType then picks the Unit and the argument passed to
 * scale.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.values;

import com.belvovio.parser.internal.core.common.engine.toolkit.measure.Dimension;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.core.common.engine.toolkit.typed.CssNumericValue;
import com.belvovio.parser.internal.core.common.engine.toolkit.units.Unit;

public class Length extends Dimension {
    /**
     * Only createAuto and createNone set these flags, and both use the value 0 with Unit.DEFAULT.
     * toString checks auto before none.
     */
    private boolean auto;
    private boolean none;

    public Length(float value, Unit unit) {
        super(value, unit);
    }

    @Override
    public String toString() {
        if (auto) {
            return "auto";
        }
        if (none) {
            return "none";
        }
        return super.toString();
    }

    static Length createAuto() {
        Length length = new Length(0, Unit.DEFAULT);
        length.auto = true;
        return length;
    }

    static Length createNone() {
        Length length = new Length(0, Unit.DEFAULT);
        length.none = true;
        return length;
    }

    static Length fromType(CssNumericValue value) {
        // For types 2 through 10, the type code itself is passed to scale; for example, type 7
        // gives scale((short) 7) with TYPE_7. Types 11 to 17 and 28 to 30 all pass 10; for
        // example, type 12 gives scale((short) 10) with TYPE_12.
        switch (value.getUnitType()) {
            case 2:
                return new Length(value.scale((short) 2), Unit.TYPE_2);
            case 3:
                return new Length(value.scale((short) 3), Unit.TYPE_3);
            case 4:
                return new Length(value.scale((short) 4), Unit.TYPE_4);
            case 5:
                return new Length(value.scale((short) 5), Unit.TYPE_5);
            case 6:
                return new Length(value.scale((short) 6), Unit.TYPE_6);
            case 7:
                return new Length(value.scale((short) 7), Unit.TYPE_7);
            case 8:
                return new Length(value.scale((short) 8), Unit.TYPE_8);
            case 9:
                return new Length(value.scale((short) 9), Unit.TYPE_9);
            case 10:
                return new Length(value.scale((short) 10), Unit.TYPE_10);
            case 11:
                return new Length(value.scale((short) 10), Unit.TYPE_11);
            case 12:
                return new Length(value.scale((short) 10), Unit.TYPE_12);
            case 13:
                return new Length(value.scale((short) 10), Unit.TYPE_13);
            case 14:
                return new Length(value.scale((short) 10), Unit.TYPE_14);
            case 15:
                return new Length(value.scale((short) 10), Unit.TYPE_15);
            case 16:
                return new Length(value.scale((short) 10), Unit.TYPE_16);
            case 17:
                return new Length(value.scale((short) 10), Unit.TYPE_17);
            case 28:
                return new Length(value.scale((short) 10), Unit.TYPE_28);
            case 29:
                return new Length(value.scale((short) 10), Unit.TYPE_29);
            case 30:
                return new Length(value.scale((short) 10), Unit.TYPE_30);
        }

        // Any other type, for example 0, 1 or 18 to 27, falls through to here: scale is called
        // with 1 and the unit is Unit.DEFAULT.
        return new Length(value.scale((short) 1), Unit.DEFAULT);
    }

    public static Length parse(Node2 node) {


        ShortNode valueTypes = (ShortNode) node;
        if (valueTypes.getValue() == 23) {

            // The comparison uses ==, so only the shared keyword instance matches. An equal but
            // distinct node goes on to the numeric path.
            if (CssValues.Keywords.keywordAuto == valueTypes) {
                return createAuto();
            } else if (CssValues.Keywords.keywordInfinite == valueTypes) {
                // No flag is set for infinite, so toString falls back to Dimension's formatting of
                // the infinite value.
                return new Length(Float.POSITIVE_INFINITY, Unit.DEFAULT);
            } else if (CssValues.Keywords.keywordNone == valueTypes) {
                return createNone();
            }
        }

        return fromType((CssNumericValue) node);

    }
}
