/*
 * Registers with EnumHelper a table naming ten effect kinds with integer values 0 to 9. These are
 * the numbers that effects return from getTypeId and pass to EffectResources.getEffect. The
 * private constructor prevents instances, and registration runs once, when the class is
 * initialised.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class EffectType extends EnumHelper
{
    private EffectType()
    {
    }

    static
    {
        EnumHelper.register(new EffectTypeTable());
    }

    private final static class EffectTypeTable extends EnumHelper.ValueEnumInfo
    {
        EffectTypeTable()
        {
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
