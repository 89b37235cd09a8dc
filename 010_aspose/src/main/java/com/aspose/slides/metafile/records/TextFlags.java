/*
 * Packs separate fields into one int, each with its own mask, and registers them through
 * RenderKind. The low nibble holds a single code from 0 to 8 rather than independent bits, so
 * TEXT_UNDERLINE (3) equals TEXT_BOLD | TEXT_ITALIC. A code is read as (v & TEXT_ALIGN). Bits 8 to
 * 11, 12 to 15 and 16 to 19 form further fields. Example: 0x1205 yields low code 5 (TEXT_CAPS),
 * TEXT_FIELD8_0200 and TEXT_FIELD12_1000.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
final class TextFlags extends EnumBase
{
    //region Constants

    public final static int TEXT_NONE = 0x0_0_0_0;
    public final static int TEXT_BOLD = 0x0_0_0_1;
    public final static int TEXT_ITALIC = 0x0_0_0_2;
    public final static int TEXT_UNDERLINE = 0x0_0_0_3;
    public final static int TEXT_STRIKE = 0x0_0_0_4;
    public final static int TEXT_CAPS = 0x0_0_0_5;
    public final static int TEXT_SMALLCAPS = 0x0_0_0_6;
    public final static int TEXT_SUPER = 0x0_0_0_7;
    public final static int TEXT_SUB = 0x0_0_0_8;

    public final static int TEXT_ALIGN = 0x0_0_0_F;

    public final static int TEXT_FIELD8_NONE = 0x0_0_0_0;
    public final static int TEXT_FIELD8_0100 = 0x0_1_0_0;
    public final static int TEXT_FIELD8_0200 = 0x0_2_0_0;
    public final static int TEXT_FIELD8_MASK = 0x0_F_0_0;

    public final static int TEXT_FIELD12_NONE = 0x0_0_0_0;
    public final static int TEXT_FIELD12_1000 = 0x1_0_0_0;
    public final static int TEXT_FIELD12_2000 = 0x2_0_0_0;
    public final static int TEXT_FIELD12_MASK = 0xF_0_0_0;

    public final static int TEXT_FIELD16_NONE = 0x0_0_0_0_0;
    public final static int TEXT_FIELD16_10000 = 0x1_0_0_0_0;
    public final static int TEXT_FIELD16_MASK = 0xF_0_0_0_0;

    //endregion

    //region Constructor

    static
    {
        register(new RenderKind(TextFlags.class, Integer.class));
    }

    private TextFlags()
    {
    }

    //endregion
}
