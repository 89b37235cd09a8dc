/*
 * Int constants for the formula kinds 0x0000 through 0x0010 that a shape geometry entry may carry.
 * The static block registers type info listing the same values, and ShapeGeometry checks a parsed
 * formula code against that registered type info through EnumBase.isDefined.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Represents the sgf formula type of a shape geometry.
 */
public final class GeometryFormula extends EnumBase {
    public static final int SUM = 0x0000;
    public static final int PRODUCT = 0x0001;
    public static final int MID = 0x0002;
    public static final int ABSOLUTE = 0x0003;
    public static final int MIN = 0x0004;
    public static final int MAX = 0x0005;
    public static final int IF = 0x0006;
    public static final int MOD = 0x0007;
    public static final int ATAN2 = 0x0008;
    public static final int SIN = 0x0009;
    public static final int COS = 0x000A;
    public static final int COS_ATAN2 = 0x000B;
    public static final int SIN_ATAN2 = 0x000C;
    public static final int SQRT = 0x000D;
    public static final int SUM_ANGLE = 0x000E;
    public static final int ELLIPSE = 0x000F;
    public static final int TAN = 0x0010;

    static {
        // The registered values must stay in step with these constants, because a code missing
        // there is one that ShapeGeometry rejects.
        register(new GeometryFormulaTypeInfo(GeometryFormula.class, Integer.class));
    }

    /**
     * A private constructor, so the class only holds constants.
     */
    private GeometryFormula() {
    }
}
