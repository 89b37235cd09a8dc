/*
 * Holds int token codes and registers them with EnumBase through KeywordTokensInfo as the class
 * initializes. Each code splits into a high byte and a low byte: TOKEN_0922, for instance, has
 * high byte 0x09 and low byte 0x22. High bytes repeat freely, ranging from 0x00 up to 0x0F. No two
 * constants share a low byte, so value & 0xFF alone picks out at most one constant.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class KeywordTokens extends EnumBase
{
    //region Constants

    public final static int TOKEN_0000 = 0x0000;
    /**
     * Through TOKEN_0830, the low byte climbs by one per constant from 0x00, and 0x2F is the only
     * step left out.
     */
    public final static int TOKEN_0201 = 0x0201;
    public final static int TOKEN_0102 = 0x0102;
    public final static int TOKEN_0103 = 0x0103;
    public final static int TOKEN_0104 = 0x0104;
    public final static int TOKEN_0105 = 0x0105;
    public final static int TOKEN_0106 = 0x0106;
    public final static int TOKEN_0107 = 0x0107;
    public final static int TOKEN_0108 = 0x0108;
    public final static int TOKEN_0209 = 0x0209;
    public final static int TOKEN_020A = 0x020A;
    public final static int TOKEN_020B = 0x020B;
    public final static int TOKEN_020C = 0x020C;
    public final static int TOKEN_020D = 0x020D;
    public final static int TOKEN_020E = 0x020E;
    public final static int TOKEN_020F = 0x020F;
    public final static int TOKEN_0410 = 0x0410;
    public final static int TOKEN_0211 = 0x0211;
    public final static int TOKEN_0412 = 0x0412;
    public final static int TOKEN_0213 = 0x0213;
    public final static int TOKEN_0214 = 0x0214;
    public final static int TOKEN_0415 = 0x0415;
    public final static int TOKEN_0416 = 0x0416;
    public final static int TOKEN_0817 = 0x0817;
    public final static int TOKEN_0418 = 0x0418;
    public final static int TOKEN_0419 = 0x0419;
    public final static int TOKEN_081A = 0x081A;
    public final static int TOKEN_041B = 0x041B;
    public final static int TOKEN_061C = 0x061C;
    public final static int TOKEN_061D = 0x061D;
    public final static int TOKEN_001E = 0x001E;
    public final static int TOKEN_041F = 0x041F;
    public final static int TOKEN_0220 = 0x0220;
    public final static int TOKEN_0521 = 0x0521;
    public final static int TOKEN_0922 = 0x0922;
    public final static int TOKEN_0B23 = 0x0B23;
    public final static int TOKEN_0324 = 0x0324;
    public final static int TOKEN_0325 = 0x0325;
    public final static int TOKEN_0626 = 0x0626;
    public final static int TOKEN_0127 = 0x0127;
    public final static int TOKEN_0228 = 0x0228;
    public final static int TOKEN_0429 = 0x0429;
    public final static int TOKEN_012A = 0x012A;
    public final static int TOKEN_012B = 0x012B;
    public final static int TOKEN_012C = 0x012C;
    public final static int TOKEN_012D = 0x012D;
    public final static int TOKEN_012E = 0x012E;
    public final static int TOKEN_0830 = 0x0830;

    /**
     * Low bytes resume at 0x31 and keep rising, with gaps: 0x3A to 0x3F, 0x44 to 0x47 and
     * everything from 0x4A to 0xEF go unused.
     */
    public final static int TOKEN_0231 = 0x0231;
    public final static int TOKEN_0A32 = 0x0A32;
    public final static int TOKEN_0D33 = 0x0D33;
    public final static int TOKEN_0234 = 0x0234;
    public final static int TOKEN_0035 = 0x0035;
    public final static int TOKEN_0436 = 0x0436;
    public final static int TOKEN_0037 = 0x0037;
    public final static int TOKEN_0538 = 0x0538;
    public final static int TOKEN_0139 = 0x0139;
    public final static int TOKEN_0940 = 0x0940;
    public final static int TOKEN_0B41 = 0x0B41;
    public final static int TOKEN_0142 = 0x0142;
    public final static int TOKEN_0F43 = 0x0F43;
    public final static int TOKEN_0548 = 0x0548;
    public final static int TOKEN_0149 = 0x0149;
    /**
     * The final group takes the low bytes 0xF0, 0xF7, 0xF9, 0xFA, 0xFB, 0xFC and 0xFF.
     */
    public final static int TOKEN_01F0 = 0x01F0;
    public final static int TOKEN_00F7 = 0x00F7;
    public final static int TOKEN_01F9 = 0x01F9;
    public final static int TOKEN_02FA = 0x02FA;
    public final static int TOKEN_02FB = 0x02FB;
    public final static int TOKEN_02FC = 0x02FC;
    public final static int TOKEN_06FF = 0x06FF;

    //endregion

    //region Constructor

    static
    {
        // These fields are compile-time constants, so reading one does not run this initializer;
        // only other use of the class, such as reflection, triggers the registration.
        register(new KeywordTokensInfo(KeywordTokens.class, Integer.class));
    }

    /**
     * Private so only the static constants are used.
     */
    private KeywordTokens()
    {
    }

    //endregion
}
