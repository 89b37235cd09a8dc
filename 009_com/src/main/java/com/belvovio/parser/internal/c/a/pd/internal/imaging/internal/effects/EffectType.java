/*
 * Defines an integer-backed enumeration of ten layer effect kinds, coded 0 to 9, on top of
 * EnumBase. The static block passes an EffectTypeBuilder to register when the class is
 * initialised, the builder declares each name with its code, and the private constructor stops
 * instances being created from outside.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.core.engine.pd.internal.enums.EnumBase;

public final class EffectType extends EnumBase {
    static {
        register(new EffectTypeBuilder());
    }

    private EffectType() {
    }

    private static final class EffectTypeBuilder extends Builder {
        EffectTypeBuilder() {
            super(EffectType.class, Integer.class);
            addConstant("DropShadow", 0L);
            addConstant("InnerShadow", 1L);
            addConstant("OuterGlow", 2L);
            addConstant("InnerGlow", 3L);
            addConstant("Satin", 4L);
            addConstant("ColorOverlay", 5L);
            addConstant("GradientOverlay", 6L);
            addConstant("PatternOverlay", 7L);
            addConstant("Stroke", 8L);
            addConstant("BevelEmboss", 9L);
        }
    }
}
