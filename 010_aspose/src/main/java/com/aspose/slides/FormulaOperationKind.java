/*
 * Holds the byte codes that GeomGuide stores as its operation and that
 * GeometryDefinition.addFormula switches on. The static block registers FormulaOperationConstants
 * with the enum base, which pairs each code with its display name.
 */
package com.aspose.slides;

final class FormulaOperationKind extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    /**
     * Each value is also an index into GeomGuide.OPERATOR_NAMES and OPERATOR_ARITY, so reordering
     * these codes breaks both the parsing and the printing of formulas.
     */
    public static final byte MULTIPLY_DIVIDE = 0; 
    public static final byte ADD_SUBTRACT = 1; 
    public static final byte ADD_DIVIDE = 2; 
    public static final byte IF_ELSE = 3; 
    public static final byte ABSOLUTE = 4; 
    public static final byte ARC_TAN = 5; 
    public static final byte COSINE_ARC_TAN = 6; 
    public static final byte COSINE = 7; 
    public static final byte MAXIMUM_VALUE = 8; 
    public static final byte MINIMUM_VALUE = 9; 
    public static final byte MODULO = 10; 
    public static final byte PIN_TO = 11; 
    public static final byte SINE_ARC_TAN = 12; 
    public static final byte SINE = 13; 
    public static final byte SQUARE_ROOT = 14; 
    public static final byte TANGENT = 15; 
    public static final byte VALUE = 16; 

    static
    {
        register(new FormulaOperationConstants(FormulaOperationKind.class, Byte.class));
    }

    /** 
     The constructor is private to prevent the compiler from generating the default one.
    
     
     */
    private FormulaOperationKind()
    {
    }
}
