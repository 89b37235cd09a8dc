/*
 * Registers named warp-type constants with a constant-enum base, mapping each name to a long code.
 * The constructor passes the class and its value type to the base and then adds 43 names in
 * ascending code order. Every name has its own code, and no code is shared by two names.
 */
package com.aspose.slides;

final class TextWarpType extends com.aspose.slides.internal.convert.ConstantEnumBase
{
    TextWarpType(java.lang.Class clsType, java.lang.Class clsValueType)
    {
        super(clsType, clsValueType);

        // NotDefined takes -1, below every other code, and None takes 0; the remaining names run
        // without gaps from Plain at 1 up to Custom at 41.
        this.addConstant("NotDefined", (long)-1);
        this.addConstant("None", (long)0);
        this.addConstant("Plain", (long)1);
        this.addConstant("Stop", (long)2);
        this.addConstant("Triangle", (long)3);
        this.addConstant("TriangleInverted", (long)4);
        this.addConstant("Chevron", (long)5);
        this.addConstant("ChevronInverted", (long)6);
        this.addConstant("RingInside", (long)7);
        this.addConstant("RingOutside", (long)8);
        this.addConstant("ArchUp", (long)9);
        this.addConstant("ArchDown", (long)10);
        this.addConstant("Circle", (long)11);
        this.addConstant("Button", (long)12);
        this.addConstant("ArchUpPour", (long)13);
        this.addConstant("ArchDownPour", (long)14);
        this.addConstant("CirclePour", (long)15);
        this.addConstant("ButtonPour", (long)16);
        this.addConstant("CurveUp", (long)17);
        this.addConstant("CurveDown", (long)18);
        this.addConstant("CanUp", (long)19);
        this.addConstant("CanDown", (long)20);
        this.addConstant("Wave1", (long)21);
        this.addConstant("Wave2", (long)22);
        this.addConstant("DoubleWave1", (long)23);
        this.addConstant("Wave4", (long)24);
        this.addConstant("Inflate", (long)25);
        this.addConstant("Deflate", (long)26);
        this.addConstant("InflateBottom", (long)27);
        this.addConstant("DeflateBottom", (long)28);
        this.addConstant("InflateTop", (long)29);
        this.addConstant("DeflateTop", (long)30);
        this.addConstant("DeflateInflate", (long)31);
        this.addConstant("DeflateInflateDeflate", (long)32);
        this.addConstant("FadeRight", (long)33);
        this.addConstant("FadeLeft", (long)34);
        this.addConstant("FadeUp", (long)35);
        this.addConstant("FadeDown", (long)36);
        this.addConstant("SlantUp", (long)37);
        this.addConstant("SlantDown", (long)38);
        this.addConstant("CascadeUp", (long)39);
        this.addConstant("CascadeDown", (long)40);
        this.addConstant("Custom", (long)41);
    }
}
