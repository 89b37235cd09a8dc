/*
 * Declares bit flags. Apart from EFFECT_NONE, each constant is a different single bit from 0x0001
 * up to 0x1000, so effects combine with OR and are tested with AND. For example, EFFECT_SHADOW |
 * EFFECT_BLUR is 0x0005, and (0x0005 & EFFECT_BLUR) != 0. Registration goes through
 * EffectFlagsInfo.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
final class EffectFlags extends EnumBase
{
    //region Constants

    public final static int EFFECT_NONE = 0x0000;

    public final static int EFFECT_SHADOW = 0x0001;

    public final static int EFFECT_GLOW = 0x0002;

    public final static int EFFECT_BLUR = 0x0004;

    public final static int EFFECT_REFLECTION = 0x0008;

    public final static int EFFECT_SOFTEDGE = 0x0010;

    public final static int EFFECT_BEVEL = 0x0020;

    public final static int EFFECT_3D = 0x0040;

    public final static int EFFECT_SCENE = 0x0080;

    public final static int EFFECT_TRANSFORM = 0x0100;

    /**
     * The last four constants carry on the bit sequence as bits 9 to 12.
     */
    public final static int EFFECT_0200 = 0x0200;

    public final static int EFFECT_0400 = 0x0400;

    public final static int EFFECT_0800 = 0x0800;

    public final static int EFFECT_1000 = 0x1000;

    //endregion

    //region Constructor

    static
    {
        register(new EffectFlagsInfo(EffectFlags.class, Integer.class));
    }

    private EffectFlags()
    {
    }

    //endregion
}
