package com.aspose.rendering.fonts.metrics;

import com.aspose.rendering.fonts.FontEncoding;
import com.aspose.rendering.fonts.FontType;
import com.aspose.rendering.fonts.GlyphConstants;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TimesBoldItalicMetrics extends FontMetrics2 {
    private static String baseFontName = "Times-BoldItalic";
    private static String fontFamilyName = "Times Bold Italic";
    private static ArrayList fontNameList;
    private static String encodingName = "WinAnsiEncoding";
    private static int capHeight = 669;
    private static int xHeight = 462;
    private static int ascent = 699;
    private static int descent = -205;
    private static int firstChar = 32;
    private static int lastChar = 255;
    private static int[] charWidths = new int[256];
    private FontEncoding encoding = FontEncoding.forName("WinAnsiEncoding");
    private static Hashtable kerningTable;
    private boolean symbolic = false;

    static {
        charWidths[65] = 667;
        charWidths[198] = 944;
        charWidths[193] = 667;
        charWidths[194] = 667;
        charWidths[196] = 667;
        charWidths[192] = 667;
        charWidths[197] = 667;
        charWidths[195] = 667;
        charWidths[66] = 667;
        charWidths[67] = 667;
        charWidths[199] = 667;
        charWidths[68] = 722;
        charWidths[69] = 667;
        charWidths[201] = 667;
        charWidths[202] = 667;
        charWidths[203] = 667;
        charWidths[200] = 667;
        charWidths[208] = 722;
        charWidths[128] = 500;
        charWidths[70] = 667;
        charWidths[71] = 722;
        charWidths[72] = 778;
        charWidths[73] = 389;
        charWidths[205] = 389;
        charWidths[206] = 389;
        charWidths[207] = 389;
        charWidths[204] = 389;
        charWidths[74] = 500;
        charWidths[75] = 667;
        charWidths[76] = 611;
        charWidths[77] = 889;
        charWidths[78] = 722;
        charWidths[209] = 722;
        charWidths[79] = 722;
        charWidths[140] = 944;
        charWidths[211] = 722;
        charWidths[212] = 722;
        charWidths[214] = 722;
        charWidths[210] = 722;
        charWidths[216] = 722;
        charWidths[213] = 722;
        charWidths[80] = 611;
        charWidths[81] = 722;
        charWidths[82] = 667;
        charWidths[83] = 556;
        charWidths[138] = 556;
        charWidths[84] = 611;
        charWidths[222] = 611;
        charWidths[85] = 722;
        charWidths[218] = 722;
        charWidths[219] = 722;
        charWidths[220] = 722;
        charWidths[217] = 722;
        charWidths[86] = 667;
        charWidths[87] = 889;
        charWidths[88] = 667;
        charWidths[89] = 611;
        charWidths[221] = 611;
        charWidths[159] = 611;
        charWidths[90] = 611;
        charWidths[142] = 611;
        charWidths[97] = 500;
        charWidths[225] = 500;
        charWidths[226] = 500;
        charWidths[180] = 333;
        charWidths[228] = 500;
        charWidths[230] = 722;
        charWidths[224] = 500;
        charWidths[38] = 778;
        charWidths[229] = 500;
        charWidths[94] = 570;
        charWidths[126] = 570;
        charWidths[42] = 500;
        charWidths[64] = 832;
        charWidths[227] = 500;
        charWidths[98] = 500;
        charWidths[92] = 278;
        charWidths[124] = 220;
        charWidths[123] = 348;
        charWidths[125] = 348;
        charWidths[91] = 333;
        charWidths[93] = 333;
        charWidths[166] = 220;
        charWidths[149] = 350;
        charWidths[99] = 444;
        charWidths[231] = 444;
        charWidths[184] = 333;
        charWidths[162] = 500;
        charWidths[136] = 333;
        charWidths[58] = 333;
        charWidths[44] = 250;
        charWidths[169] = 747;
        charWidths[164] = 500;
        charWidths[100] = 500;
        charWidths[134] = 500;
        charWidths[135] = 500;
        charWidths[176] = 400;
        charWidths[168] = 333;
        charWidths[247] = 570;
        charWidths[36] = 500;
        charWidths[101] = 444;
        charWidths[233] = 444;
        charWidths[234] = 444;
        charWidths[235] = 444;
        charWidths[232] = 444;
        charWidths[56] = 500;
        charWidths[133] = 1000;
        charWidths[151] = 1000;
        charWidths[150] = 500;
        charWidths[61] = 570;
        charWidths[240] = 500;
        charWidths[33] = 389;
        charWidths[161] = 389;
        charWidths[102] = 333;
        charWidths[53] = 500;
        charWidths[131] = 500;
        charWidths[52] = 500;
        charWidths[103] = 500;
        charWidths[223] = 500;
        charWidths[96] = 333;
        charWidths[62] = 570;
        charWidths[171] = 500;
        charWidths[187] = 500;
        charWidths[139] = 333;
        charWidths[155] = 333;
        charWidths[104] = 556;
        charWidths[45] = 333;
        charWidths[105] = 278;
        charWidths[237] = 278;
        charWidths[238] = 278;
        charWidths[239] = 278;
        charWidths[236] = 278;
        charWidths[106] = 278;
        charWidths[107] = 500;
        charWidths[108] = 278;
        charWidths[60] = 570;
        charWidths[172] = 606;
        charWidths[109] = 778;
        charWidths[175] = 333;
        charWidths[181] = 576;
        charWidths[215] = 570;
        charWidths[110] = 556;
        charWidths[57] = 500;
        charWidths[241] = 556;
        charWidths[35] = 500;
        charWidths[111] = 500;
        charWidths[243] = 500;
        charWidths[244] = 500;
        charWidths[246] = 500;
        charWidths[156] = 722;
        charWidths[242] = 500;
        charWidths[49] = 500;
        charWidths[189] = 750;
        charWidths[188] = 750;
        charWidths[185] = 300;
        charWidths[170] = 266;
        charWidths[186] = 300;
        charWidths[248] = 500;
        charWidths[245] = 500;
        charWidths[112] = 500;
        charWidths[182] = 500;
        charWidths[40] = 333;
        charWidths[41] = 333;
        charWidths[37] = 833;
        charWidths[46] = 250;
        charWidths[183] = 250;
        charWidths[137] = 1000;
        charWidths[43] = 570;
        charWidths[177] = 570;
        charWidths[113] = 500;
        charWidths[63] = 500;
        charWidths[191] = 500;
        charWidths[34] = 555;
        charWidths[132] = 500;
        charWidths[147] = 500;
        charWidths[148] = 500;
        charWidths[145] = 333;
        charWidths[146] = 333;
        charWidths[130] = 333;
        charWidths[39] = 278;
        charWidths[114] = 389;
        charWidths[174] = 747;
        charWidths[115] = 389;
        charWidths[154] = 389;
        charWidths[167] = 500;
        charWidths[59] = 333;
        charWidths[55] = 500;
        charWidths[54] = 500;
        charWidths[47] = 278;
        charWidths[32] = 250;
        charWidths[163] = 500;
        charWidths[116] = 278;
        charWidths[254] = 500;
        charWidths[51] = 500;
        charWidths[190] = 750;
        charWidths[179] = 300;
        charWidths[152] = 333;
        charWidths[153] = 1000;
        charWidths[50] = 500;
        charWidths[178] = 300;
        charWidths[117] = 556;
        charWidths[250] = 556;
        charWidths[251] = 556;
        charWidths[252] = 556;
        charWidths[249] = 556;
        charWidths[95] = 500;
        charWidths[118] = 444;
        charWidths[119] = 667;
        charWidths[120] = 500;
        charWidths[121] = 444;
        charWidths[253] = 444;
        charWidths[255] = 444;
        charWidths[165] = 500;
        charWidths[122] = 389;
        charWidths[158] = 389;
        charWidths[48] = 500;

        // Kerning pairs: first character code -> (second character code -> adjustment)
        kerningTable = new Hashtable();
        Object subtable;

        int k;
        int v;

        k = 79;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 87;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 89;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 84;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 86;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 88;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 107;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-30)));
        k = 112;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 80;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-85)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-129)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-129)));
        k = 86;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-111)));
        v = 79;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-30)));
        v = 58;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 71;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-129)));
        v = 59;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 45;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-70)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-85)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-111)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-129)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-111)));
        k = 118;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        k = 32;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 87;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-70)));
        v = 147;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 89;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-70)));
        v = 84;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 145;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 86;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-70)));
        k = 97;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 116;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 112;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 103;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 98;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 70;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-70)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 114;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-95)));
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-100)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-129)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-100)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-129)));
        k = 85;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-45)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 100;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 100;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 83;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 122;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 68;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-25)));
        v = 87;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 89;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 86;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 146;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 148;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 100;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        v = 32;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 146;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 114;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        v = 116;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 108;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 115;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        k = 58;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 32;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 119;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 104;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        k = 75;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-25)));
        v = 79;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-30)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-20)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-20)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-25)));
        k = 82;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 79;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 87;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-18)));
        v = 85;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 89;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-18)));
        v = 84;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-30)));
        v = 86;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-18)));
        k = 145;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 145;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        k = 103;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 114;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 103;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 66;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-25)));
        v = 85;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 98;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-20)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 108;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 98;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 81;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 85;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 44;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 148;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-95)));
        v = 32;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 146;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-95)));
        k = 102;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 148;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 146;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(55)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 102;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-18)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 108;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        k = 84;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-95)));
        v = 79;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-18)));
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 58;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 114;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 104;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 59;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 45;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        k = 121;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        k = 120;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        k = 101;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 112;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 103;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 98;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 120;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 99;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 107;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 104;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 108;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 87;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-80)));
        v = 79;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        v = 58;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 104;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 59;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 45;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-85)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-90)));
        k = 104;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 71;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 105;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 65;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 79;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 146;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 87;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-100)));
        v = 67;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-65)));
        v = 112;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 81;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 71;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-60)));
        v = 86;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-95)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 148;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 85;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-50)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-30)));
        v = 89;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-70)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 84;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        k = 147;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 145;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 78;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-30)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 115;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 111;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-25)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 103;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 120;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-15)));
        k = 114;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 100;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 107;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 114;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 99;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 112;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 103;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 108;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 113;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-65)));
        v = 45;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 109;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 116;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-65)));
        v = 110;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 115;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 108;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 119;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 76;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 148;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 146;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 87;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 89;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        v = 84;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-18)));
        v = 86;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-37)));
        k = 148;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 32;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 109;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        k = 89;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-111)));
        v = 45;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 105;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-55)));
        v = 79;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-25)));
        v = 58;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-74)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-111)));
        v = 59;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-92)));
        k = 74;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 111;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 97;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 65;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-25)));
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 46;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        v = 101;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));
        v = 44;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-10)));
        k = 46;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 148;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-95)));
        v = 146;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-95)));
        k = 110;
        subtable = kerningTable.get_Item(ValueConverter.cloneValue((int)(k)));
        if (subtable == null) {
            subtable = new Hashtable();
            kerningTable.addItem(ValueConverter.cloneValue((int)(k)), subtable);
        }
        v = 117;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 121;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(0)));
        v = 118;
        ((Hashtable)subtable).addItem(ValueConverter.cloneValue((int)(v)), ValueConverter.cloneValue((int)(-40)));

        fontNameList = new ArrayList();
        fontNameList.addItem("Times");
    }

    public TimesBoldItalicMetrics() {
        this(false);
    }

    public TimesBoldItalicMetrics(boolean symbolic) {
        this.symbolic = symbolic;
    }

    @Override
    public String getEncodingName() {
        return encodingName;
    }

    @Override
    public String getFontName() {
        return baseFontName;
    }

    @Override
    public String getDisplayName() {
        return getFontName();
    }

    @Override
    public String getBaseFontName() {
        return fontFamilyName;
    }

    @Override
    public ArrayList getFontNames() {
        return fontNameList;
    }

    @Override
    public FontType getFontType() {
        return FontType.TYPE1;
    }

    @Override
    public int scaleAscent(int fontSize) {
        return fontSize * ascent;
    }

    @Override
    public int scaleCapHeight(int fontSize) {
        return fontSize * capHeight;
    }

    @Override
    public int scaleDescent(int fontSize) {
        return fontSize * descent;
    }

    @Override
    public int scaleXHeight(int fontSize) {
        return fontSize * xHeight;
    }

    public int getFirstChar() {
        return firstChar;
    }

    public int getLastChar() {
        return lastChar;
    }

    @Override
    public int getCharWidth(int index, int fontSize) {
        return fontSize * charWidths[index];
    }

    @Override
    public int[] getWidths() {
        int[] widths = new int[getLastChar() - getFirstChar() + 1];
        ArrayUtil2.copy(ArrayUtil2.wrap(charWidths), getFirstChar(), ArrayUtil2.wrap(widths), 0,
                getLastChar() - getFirstChar() + 1);
        return widths;
    }

    @Override
    public boolean isSymbolic() {
        return symbolic;
    }

    @Override
    public Hashtable getKerningTable() {
        return kerningTable;
    }

    @Override
    public char mapCharacter(char c) {
        beforeCharacterMapping();
        char mapped = encoding.mapChar(c);
        if (mapped != '\u0000') {
            return mapped;
        }

        // No glyph in the encoding: report it and fall back to the placeholder glyph
        onUnmappedCharacter(c);

        return GlyphConstants.MISSING_GLYPH;
    }

    @Override
    public boolean hasGlyph(char c) {
        return encoding.mapChar(c) > '\u0000';
    }
}
