package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.IndexedStringTable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

final class GeomGuide
{
    /**
     * Operator tokens; a token's position is its FormulaOperationKind code, so "pin" at position
     * 11 is PIN_TO.
     */
    public static final IndexedStringTable OPERATOR_NAMES = new IndexedStringTable(new String[] {"*/", "+-", "+/", "?:", "abs", "at2", "cat2", "cos", "max", "min", "mod", "pin", "sat2", "sin", "sqrt", "tan", "val"});

    /**
     * Operand count for each operator, indexed by the same code. parseOperands reads only this
     * many operands and zeroes the rest: "abs" at position 4 takes one, leaving arg2 and arg3 at
     * 0.
     */
    public static final int[] OPERATOR_ARITY = {3, 3, 3, 3, 1, 2, 3, 2, 2, 2, 3, 3, 3, 2, 1, 2, 1};
    /**
     * Encoded arguments below this value are references to slots in a guide-value array.
     * addFormula and evaluateInto compare arguments against it and POSITIVE_REF_BASE to tell
     * references from literal numbers.
     */
    public static final long NEGATIVE_REF_BASE = -27273042329600L;
    /**
     * Values from NEGATIVE_REF_BASE up to this one are literal numbers; above it, index -
     * POSITIVE_REF_BASE - 1 selects a guides entry. GeometryDefinition's constant of the same name
     * is one higher, so its POSITIVE_REF_BASE - 1 + refIndex equals this value plus refIndex.
     */
    public static final long POSITIVE_REF_BASE = 27273042316900L;

    public byte getOperation() {
        return operation;
    }

    public void setOperation(byte value) {
        operation = value;
    }

    private byte operation;

    public long getArg1() {
        return arg1;
    }

    public void setArg1(long value) {
        arg1 = value;
    }

    /**
     * Holds an encoded argument: a literal, a reference by the bases above, or Long.MAX_VALUE for
     * an empty operand token.
     */
    private long arg1;

    public long getArg2() {
        return arg2;
    }

    public void setArg2(long value) {
        arg2 = value;
    }

    private long arg2;

    public long getArg3() {
        return arg3;
    }

    public void setArg3(long value) {
        arg3 = value;
    }

    private long arg3;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    String name;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean value) {
        flag = value;
    }
    /**
     * GeometryDefinition.parseArgument sets this for the helper formulas it synthesizes from
     * unknown names; the parsing and five-argument constructors leave it false.
     */
    private boolean flag;

    /**
     * guideNames and formulas are shared with GeometryDefinition.parseArgument and can grow during
     * this call when an operand names an unknown guide.
     */
    public GeomGuide(String guideName, String formula, Dictionary<String, Integer> guideNames, List<GeomGuide> formulas) {
        this.name = guideName;
        int argumentCount = 0;
        // Single-element arrays serve as out parameters for parseOperands; each is seeded with the
        // field's current value and copied back after the call.
        byte[] rOperation = new byte[]
        {
            operation
        };

        int[] rArgumentCount = new int[]
        {
            argumentCount
        };

        long[] rArg1 = new long[]
        {
            arg1
        };

        long[] rArg2 = new long[]
        {
            arg2
        };

        long[] rArg3 = new long[]
        {
            arg3
        };

        parseOperands(formula, guideNames, formulas, rOperation, rArgumentCount, rArg1, rArg2, rArg3);
        operation = rOperation[0];
        argumentCount = rArgumentCount[0];
        arg1 = rArg1[0];
        arg2 = rArg2[0];
        arg3 = rArg3[0];
    }

    public GeomGuide(String name, byte operation, long arg1, long arg2, long arg3) {
        this.name = name;
        this.operation = operation;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public GeomGuide(String name, byte operation, long arg1, long arg2, long arg3, boolean flag) {
        this(name, operation, arg1, arg2, arg3);
        this.flag = flag;
    }

    /**
     * Expects the operator token first, then operands separated by spaces. "+- a b c" yields
     * ADD_SUBTRACT with three operands, while "sqrt x" reads only x and sets arg2 and arg3 to 0.
     */
    static void parseOperands(String formula, Dictionary<String, Integer> guideNames, List<GeomGuide> formulas, byte[] rOperation, int[] rArgumentCount, long[] rArg1, long[] rArg2, long[] rArg3) {
        int i = 0;

        int len = formula.length();
        // The operator token ends at the first space, and i stays there as the starting point for
        // the operand scan.
        while (i < len && formula.charAt(i) != ' ')
            i++;

        int operationIndex = GeomGuide.OPERATOR_NAMES.indexOf(StringHelper.substring(formula, 0, i));
        rOperation[0] = (byte) (operationIndex);
        rArgumentCount[0] = GeomGuide.OPERATOR_ARITY[operationIndex];

        // positionRef carries the scan position into parseOperand and back, so each call resumes
        // right after the previous operand.
        int[] positionRef = new int[]
        {
            i
        };

        rArg1[0] = parseOperand(formula, guideNames, formulas, positionRef);
        i = positionRef[0];

        if (rArgumentCount[0] > 1) {
            positionRef[0] = i;
            rArg2[0] = parseOperand(formula, guideNames, formulas, positionRef);
            i = positionRef[0];

            if (rArgumentCount[0] > 2) {
                positionRef[0] = i;
                rArg3[0] = parseOperand(formula, guideNames, formulas, positionRef);
                i = positionRef[0];
            }
            else
                rArg3[0] = 0;
        }
        else
            rArg2[0] = rArg3[0] = 0;
    }

    /**
     * Skips spaces from iRef[0] and takes the token up to the next space or the end. It stores the
     * new position back into iRef[0] and encodes the token with parseArgument. At the end of the
     * string the token is empty, and parseArgument returns Long.MAX_VALUE.
     */
    static long parseOperand(String orig, Dictionary<String, Integer> names, List<GeomGuide> formulas, int[] iRef) {
        int i = iRef[0];
        int len = orig.length();
        while (i < len && orig.charAt(i) == ' ')
            i++;

        int p1 = i;
        while (i < len && orig.charAt(i) != ' ')
            i++;

        iRef[0] = i;
        return GeometryDefinition.parseArgument(StringHelper.substring(orig, p1, i - p1), names, formulas);
    }

    /**
     * Renders the formula as an infix expression. Literals print as numbers, and references print
     * as names, "?"-prefixed formula positions or "$"-prefixed guide names.
     */
    public String toFormulaString(GeomGuide[] formulas, GuideValue[] guides, String[] guideNames) {
        com.aspose.slides.ms.convert.text.TextBuilder sb = new com.aspose.slides.ms.convert.text.TextBuilder(32);
        switch (OPERATOR_NAMES.getValue(operation)) {
            case "*/":
                sb.appendFormat("{0}*{1}/{2}", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "+/":
                sb.appendFormat("({0}+{1})/{2}", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "+-":
                sb.appendFormat("{0}+{1}-{2}", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "?:":
                sb.appendFormat("if({0},{1},{2})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "abs":
                sb.appendFormat("abs({0})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames));
                break;
            case "at2":
                sb.appendFormat("atan2({0},{1})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames));
                break;
            case "cat2":
                // The angle is atan of arg3 over arg2, matching the atan2(a3, a2) that addFormula
                // computes for COSINE_ARC_TAN.
                sb.appendFormat("{0}*(cos(atan({2} / {1})))", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "cos":
                sb.appendFormat("{0}*cos({1})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames));
                break;
            case "max":
                sb.appendFormat("max({0},{1})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames));
                break;
            case "min":
                sb.appendFormat("min({0},{1})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames));
                break;
            case "mod":
                // Printed as the length of the three-argument vector, the same square root of
                // summed squares that addFormula computes.
                sb.appendFormat("sqrt({0}*{0} + {1}*{1} + {2}*{2})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "pin":
                sb.appendFormat("max({0},min({1},{2}))", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "sat2":
                sb.appendFormat("{0}*(sin(atan({2} / {1})))", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames), GeometryDefinition.formatReference(arg3, formulas, guides, guideNames));
                break;
            case "sin":
                sb.appendFormat("{0}*sin({1})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames));
                break;
            case "sqrt":
                sb.appendFormat("sqrt({0})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames));
                break;
            case "tan":
                sb.appendFormat("{0}*tan({1})", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames), GeometryDefinition.formatReference(arg2, formulas, guides, guideNames));
                break;
            case "val":
                sb.appendFormat("{0}", GeometryDefinition.formatReference(arg1, formulas, guides, guideNames));
                break;
            // Any other name renders as "0".
            default:
                sb.append("0");
                break;
        }

        return sb.toString();
    }
}
