/*
 * Stores the arrays that make up a geometry: guides, formulas and path data. It also provides the
 * static helpers that encode, evaluate, format and build the formula arguments shared with
 * GeomGuide. Every argument is a long that is either a literal number or a reference. Values below
 * NEGATIVE_REF_BASE address fixed guide slots and formulas; values above
 * GeomGuide.POSITIVE_REF_BASE address the guides array. parseArgument and addFormula produce such
 * longs, and evaluateInto and formatReference decode them, so all four must agree on these
 * offsets.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;

class GeometryDefinition extends FillStateBase
{
    /**
     * Display names for the eleven fixed slots, read at NEGATIVE_REF_BASE - index - 1. Slot k - 1
     * lines up with GuideReferenceKind value k, so WIDTH (2) prints as "width".
     */
    public static final String[] GUIDE_NAMES = {"0", "width", "height", "0", "0", "0", "0", "left", "top", "right", "bottom"};

    /**
     * Number of fixed slots ahead of the formulas. Formula i is encoded as NEGATIVE_REF_BASE - 12
     * - i, and evaluateInto reads it at guide-value slot i + 11.
     */
    public static final int GUIDE_NAME_COUNT = 11;

    /**
     * Twelve below NEGATIVE_REF_BASE. Encoded values at or below it are formulas, found at
     * formulas[UNNAMED_REF_BASE - index]; the eleven values just below NEGATIVE_REF_BASE are the
     * fixed slots.
     */
    public static final long UNNAMED_REF_BASE = -27273042329612L;
    public static final long NEGATIVE_REF_BASE = -27273042329600L;
    public static final long POSITIVE_REF_BASE = 27273042316901L;

    public GuideValue[] getGuides() {
        return guides;
    }

    public void setGuides(GuideValue[] value) {
        guides = value;
    }

    private GuideValue[] guides = new GuideValue[0];

    public PathCommand[] getSegments() {
        return segments;
    }

    public void setSegments(PathCommand[] value) {
        segments = value;
    }

    private PathCommand[] segments;

    public ShapeHandle[] getPaths() {
        return paths;
    }

    public void setPaths(ShapeHandle[] value) {
        paths = value;
    }

    private ShapeHandle[] paths;

    public GeomGuide[] getFormulas() {
        return formulas;
    }

    public void setFormulas(GeomGuide[] value) {
        formulas = value;
    }

    private GeomGuide[] formulas;

    public PathData[] getHandles() {
        return handles;
    }

    public void setHandles(PathData[] value) {
        handles = value;
    }

    private PathData[] handles;

    public PathRange[] getRangeMins() {
        return rangeMins;
    }

    public void setRangeMins(PathRange[] value) {
        rangeMins = value;
    }

    private PathRange[] rangeMins;

    public PathRange[] getRangeMaxs() {
        return rangeMaxs;
    }

    public void setRangeMaxs(PathRange[] value) {
        rangeMaxs = value;
    }

    private PathRange[] rangeMaxs;

    public int getState() {
        return state;
    }

    public void setState(int value) {
        state = value;
    }

    /**
     * -1 after the no-argument constructor, 0 after the full one.
     */
    private int state = -1;

    public GeometryDefinition getParent() {
        return parent;
    }

    public void setParent(GeometryDefinition value) {
        parent = value;
    }

    private GeometryDefinition parent;

    public GeometryDefinition() {
    }

    public GeometryDefinition(GuideValue[] guides, GeomGuide[] formulas, PathCommand[] segments, ShapeHandle[] paths, PathData[] handles, PathRange rangeMin, PathRange rangeMax) {
        this.state = 0;
        this.guides = guides;
        this.segments = segments;
        this.paths = paths;
        this.formulas = formulas;
        this.handles = handles;
        // The range arrays are created only when rangeMin is given. rangeMax is then stored as is,
        // even if null; without rangeMin both arrays stay null.
        if (rangeMin != null) {
            rangeMins = new PathRange[] {rangeMin};
            rangeMaxs = new PathRange[] {rangeMax};
        }
    }

    // Numbers are returned as they are; names are encoded as references around the reference bases.
    public static long parseArgument(String arg, Dictionary<String, Integer> names, List<GeomGuide> formulas) {
        // An empty token, such as a missing operand, encodes as Long.MAX_VALUE, which
        // formatReference prints as an empty string.
        if ("".equals(arg))
            return Long.MAX_VALUE;

        int i = 0;
        int len = arg.length();
        while (i < len && arg.charAt(i) == ' ')
            i++;

        int sign;
        if (arg.charAt(i) == '-') {
            i++;
            sign = -1;
            while (i < len && arg.charAt(i) == ' ')
                i++;
        }
        else if (arg.charAt(i) == '+') {
            i++;
            sign = 1;
            while (i < len && arg.charAt(i) == ' ')
                i++;
        }
        else
            sign = 1;

        long absValue = 0;
        boolean isNumeric = true;
        // Leading digits accumulate into absValue, and the first non-digit stops the scan with i
        // on it. For "2wd3" this leaves absValue 2 and i at 'w'.
        while (i < len) {
            char ch = arg.charAt(i);
            if (ch < '0' || ch > '9') {
                isNumeric = false;
                break;
            }
            absValue = absValue * 10 + (ch - '0');
            i++;
        }

        if (isNumeric)
            return sign * absValue;

        int refIndex;
        Integer[] tempRefIndex = {0};
        // A token found whole in names reuses its stored index. Otherwise the token is read as
        // digits, a name, then 'd' and digits, and becomes a new multiply-divide guide.
        boolean isVariable = !names.tryGetValue(arg, tempRefIndex);

        refIndex = tempRefIndex[0];
        if (isVariable) {
            if (absValue == 0)
                absValue = 1;
            // Reads trailing digits backwards into var; for "2wd3" this gives var 3 and stops len
            // on the 'd'.
            len--;
            long var = 0;
            long mult = 1;
            while (i < len && arg.charAt(len) >= '0' && arg.charAt(len) <= '9') {
                var += (arg.charAt(len--) - '0') * mult;
                mult *= 10;
            }

            // Without trailing digits the divisor is 1, and len moves back past the last
            // character. With trailing digits, a 'd' must sit between the name and the digits, or
            // the token is rejected.
            if (var == 0) {
                len++;
                var = 1;
            }
            else if (len == i || arg.charAt(len) != 'd')
                throw new PptxReadException(StringHelper.format("Invalid adjustable \"{0}\"", arg));

            // For "2wd3" the name is "w", giving the guide w*2/3; for "-w" it is "w" with
            // multiplier -1 and divisor 1.
            String name = StringHelper.substring(arg, i, len - i);
            if (StringHelper.isReservedName(arg, name))
                throw new PptxReadException(StringHelper.format("Invalid adjustable \"{0}\"", arg));

            // A null slot is reserved and the token registered before the name is parsed, so the
            // token's index is fixed even if the nested parseArgument appends formulas. The entry
            // -size - 11 encodes as formulaReference(size - 1). Java evaluates the set_Item index
            // before the nested call, so the guide lands in the reserved slot.
            formulas.addItem(null);
            names.set_Item(arg, -formulas.size() - GUIDE_NAME_COUNT);
            refIndex = names.get_Item(arg);
            formulas.set_Item(formulas.size() - 1, new GeomGuide(arg, FormulaOperationKind.MULTIPLY_DIVIDE, parseArgument(name, names, formulas), sign * absValue, var, true));
        }

        // A refIndex of 3 becomes GeomGuide.POSITIVE_REF_BASE + 3, which evaluateInto reads from
        // guides[2].
        if (refIndex < 0)
            return NEGATIVE_REF_BASE + refIndex;
        else
            return POSITIVE_REF_BASE - 1 + refIndex;
    }

    public float evaluateValue(double[] guideValues, byte[] guideStates, long index) {
        byte[] invalidIndex = {0};
        return evaluateInto(guideValues, guideStates, index, invalidIndex);
    }

    public float evaluateAngle(double[] guideValues, byte[] guideStates, long index) {
        float val = evaluateInto(guideValues, guideStates, index, new byte[] {0});
        // Divides by 60000, so a stored 5400000 gives 90.
        return val / 60000.0F;
    }

    /**
     * Fixed slots and formulas read guideValues at NEGATIVE_REF_BASE - index - 1 and copy that
     * slot's guideStates entry into shRes[0]. Literals return themselves, and larger values read
     * the guides array.
     */
    public float evaluateInto(double[] guideValues, byte[] guideStates, long index, byte[] shRes) {

        shRes[0] = 0;
        if (index < NEGATIVE_REF_BASE) {
            shRes[0] = guideStates[(int) (NEGATIVE_REF_BASE - index - 1)];
            return (float) guideValues[(int) (NEGATIVE_REF_BASE - index - 1)];
        } else if (index <= GeomGuide.POSITIVE_REF_BASE) {
            return (float) index;
        } else {
            return guides[(int) (index - GeomGuide.POSITIVE_REF_BASE - 1)].getValue();
        }
    }

    /**
     * Uses the same decoding as evaluateInto but returns text. The Long.MAX_VALUE check must
     * precede the guides lookup, which that value would otherwise reach.
     */
    public static String formatReference(long index, GeomGuide[] formulas, GuideValue[] guides, String[] guideNames) {
        if (index < NEGATIVE_REF_BASE) {
            if (index <= UNNAMED_REF_BASE) {
                return StringHelper.concat("?", IntConverter.toStringValue(ArrayUtil2.indexOf(guideNames, formulas[(int) (UNNAMED_REF_BASE - index)].getName())));
            } else {
                return GUIDE_NAMES[(int) (NEGATIVE_REF_BASE - index - 1)];
            }
        }
        if (index <= GeomGuide.POSITIVE_REF_BASE)
            return ValueFactory.toText(index);

        if (index == Long.MAX_VALUE)
            return "";

        return StringHelper.concat("$", guides[(int) (index - GeomGuide.POSITIVE_REF_BASE - 1)].getReferenceName());
    }

    /**
     * SINE, COSINE and TANGENT multiply their angle argument by this scale, and ARC_TAN divides
     * its radian result by it, so angles in and out share one unit.
     */
    private static final double RADIANS_PER_UNIT = Math.PI / ValueConverter.toDouble(10800000, 9);

    /**
     * When every argument is a literal, the operation is computed now and a literal returned.
     * Otherwise the result is a simplified argument, a reference to an identical existing formula,
     * or a reference to a newly appended one.
     */
    public static long addFormula(List<GeomGuide> formulas, byte operation, long arg1, long arg2, long arg3) {
        if (arg1 < NEGATIVE_REF_BASE || arg1 > GeomGuide.POSITIVE_REF_BASE ||
            arg2 < NEGATIVE_REF_BASE || arg2 > GeomGuide.POSITIVE_REF_BASE ||
            arg3 < NEGATIVE_REF_BASE || arg3 > GeomGuide.POSITIVE_REF_BASE) {
            // With a reference present, only shortcuts apply: a*b/a and a+b-a give b, a*b/b and
            // a+b-b give a, and a zero factor gives 0. An IF_ELSE whose condition is a literal
            // picks its branch directly.
            if (operation == FormulaOperationKind.ADD_SUBTRACT || operation == FormulaOperationKind.MULTIPLY_DIVIDE) {
                if (arg1 == arg3)
                    return arg2;
                else if (arg2 == arg3)
                    return arg1;
                else if (operation == FormulaOperationKind.MULTIPLY_DIVIDE && (arg1 == 0 || arg2 == 0))
                    return 0;
            }
            else if (operation == FormulaOperationKind.ADD_DIVIDE && arg3 == 1) {
                // The divisor is 1 here, so a zero term leaves the other term unchanged.
                if (arg1 == 0)
                    return arg2;
                else if (arg2 == 0)
                    return arg1;
            }
            else if (operation == FormulaOperationKind.IF_ELSE && arg1 >= NEGATIVE_REF_BASE && arg1 <= GeomGuide.POSITIVE_REF_BASE)
                return arg1 > 0 ? arg2 : arg3;

            // Null entries are slots that parseArgument has reserved but not yet filled.
            for (int i = 0; i < formulas.size(); i++) {
                GeomGuide f = formulas.get_Item(i);
                if (f != null
                    && f.getOperation() == operation
                    && f.getArg1() == arg1
                    && f.getArg2() == arg2
                    && f.getArg3() == arg3)
                    return formulaReference(i);
            }

            formulas.addItem(new GeomGuide(StringHelper.formatIndexed("GT", formulas.size()), operation, arg1, arg2, arg3));
            return formulaReference(formulas.size() - 1);
        }
        else {
            double a1 = arg1;
            double a2 = arg2;
            double a3 = arg3;

            double rvd = 0;
            switch (operation) {
                case FormulaOperationKind.ABSOLUTE:
                    return MathHelper.absLong(arg1);
                case FormulaOperationKind.ADD_DIVIDE:
                    rvd = (a1 + a2) / a3;
                    break;
                case FormulaOperationKind.ADD_SUBTRACT:
                    rvd = a1 + a2 - a3;
                    break;
                case FormulaOperationKind.ARC_TAN:
                {
                    // arg2 is the y and arg1 the x of atan2.
                    double r = MathHelper.atan2(a2, a1);
                    rvd = r / RADIANS_PER_UNIT;
                    break;
                }
                case FormulaOperationKind.COSINE:
                    rvd = a1 * MathHelper.cos(a2 * RADIANS_PER_UNIT);
                    break;
                case FormulaOperationKind.COSINE_ARC_TAN:
                {
                    // The radian angle goes straight into cos here, without RADIANS_PER_UNIT.
                    double r = MathHelper.atan2(a3, a2);
                    rvd = a1 * MathHelper.cos(r);
                    break;
                }
                case FormulaOperationKind.IF_ELSE:
                    return a1 > 0 ? arg2 : arg3;
                case FormulaOperationKind.MAXIMUM_VALUE:
                    return MathHelper.max(arg1, arg2);
                case FormulaOperationKind.MINIMUM_VALUE:
                    return MathHelper.min(arg1, arg2);
                case FormulaOperationKind.MODULO:
                {
                    rvd = MathHelper.sqrt(a1 * a1 + a2 * a2 + a3 * a3);
                    break;
                }
                case FormulaOperationKind.MULTIPLY_DIVIDE:
                    rvd = a1 * a2 / a3;
                    break;
                case FormulaOperationKind.PIN_TO:
                {
                    double r = a2;
                    if (a1 > r)
                        r = a1;
                    else if (r > a3)
                        r = a3;
                    rvd = r;
                    break;
                }
                case FormulaOperationKind.SINE:
                    rvd = a1 * MathHelper.sin(a2 * RADIANS_PER_UNIT);
                    break;
                case FormulaOperationKind.SINE_ARC_TAN:
                {
                    double r = MathHelper.atan2(a3, a2);
                    rvd = a1 * MathHelper.sin(r);
                    break;
                }
                case FormulaOperationKind.SQUARE_ROOT:
                    rvd = MathHelper.sqrt(a1);
                    break;
                case FormulaOperationKind.TANGENT:
                    rvd = a1 * MathHelper.tan(a2 * RADIANS_PER_UNIT);
                    break;
                case FormulaOperationKind.VALUE:
                    rvd = a1;
                    break;
                default:
                {
                    break;
                }
            }
            
            // A nonzero result is rounded to a whole number, so 150.4 gives 150. Zero results and
            // unknown operations give 0.
            if (rvd != 0)
            {
                double approx = MathHelper.round(rvd);

                return ValueConverter.toLong(approx, 14);
            }

            return ValueConverter.toLong(0, 9);
        }
    }

    /**
     * Index 0 gives UNNAMED_REF_BASE, and this is the same value parseArgument stores for a guide
     * it synthesizes.
     */
    private static long formulaReference(int index) {
        return GeomGuide.NEGATIVE_REF_BASE - index - GUIDE_NAME_COUNT - 1;
    }
}
