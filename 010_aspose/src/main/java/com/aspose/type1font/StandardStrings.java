/*
 * Maps between characters, glyph names and glyphs for the font held in fontFile. It uses a fixed
 * table of 391 predefined names (codes 0 to 390) followed by the font's custom strings (codes from
 * 391 up). nameAt alone turns a string code into text, and the three lazily built NameIndex
 * lookups all go through it: one keyed by position in the font's standard names table, one by
 * glyph via the charset names, and one by string code. Each lookup is built once under a lock and
 * then reused, and the predefined table is filled on first use. Assigning codes and mapping from
 * glyph runs both throw.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

// Symbol / glyph < - > name mapping
public class StandardStrings implements GlyphMapper, CharEncoding {
    /**
     * Kept for callers through getReady and setReady; nothing in this class reads it.
     */
    private boolean ready;
    /**
     * Created empty per instance and handed out by getGlyphList; this class never adds to it.
     */
    private ArrayList glyphList;
    private CffGlyphSource fontFile;

    /**
     * Highest predefined string code, not the count: the table holds STANDARD_COUNT + 1 = 391
     * names, and code 391 is the first custom string.
     */
    private static final int STANDARD_COUNT = 390;
    /**
     * The three indexes are volatile so that the double-checked creation in their getters
     * publishes a fully built index to threads that skip the lock.
     */
    private volatile NameIndex nameToCode;
    private volatile NameIndex customNames;
    private volatile NameIndex glyphCodes;
    private String[] standardStrings;
    /**
     * stringsLock guards the predefined table, nameLock guards the code index, and customLock
     * guards both the custom-name index and the glyph-code index.
     */
    private Object stringsLock = new Object();
    private Object customLock = new Object();
    private Object nameLock = new Object();

    /**
     * Only the glyph list is set up here; every table is built on demand, so fontFile's font data
     * is read at lookup time rather than at construction.
     */
    StandardStrings(CffGlyphSource fontFile) {
        this.glyphList = new ArrayList();
        this.fontFile = fontFile;
    }

    ArrayList getGlyphList() {
        return this.glyphList;
    }

    boolean getReady() {
        return this.ready;
    }

    void setReady(boolean value) {
        this.ready = value;
    }

    /**
     * Only glyphs referenced by name map back to a character, taken from the shared GlyphNames
     * list at the reference's index; any other glyph gives 0.
     */
    @Override
    public char charOf(GlyphId glyph) {
        if (glyph instanceof GlyphNameRef) {
            return GlyphNames.getInstance().charAt(((GlyphNameRef) glyph).getIndex());
        } else {
            return 0;
        }
    }

    /**
     * The mapping is read-only, so assigning a code throws unconditionally.
     */
    @Override
    public void setCode(int index, char code) {
        throw new UnsupportedOperationException();
    }

    /**
     * Tries each name the shared list gives for the character, in order, and returns the first
     * that the font's standard-encoding index holds at a code other than 0. A name recorded at
     * code 0 counts as absent. Example: if a character has two names and only the second sits at
     * code 65, the second is returned; if none qualifies the result is NOT_DEF.
     */
    @Override
    public GlyphId glyphFor(char code) {
        for (int nmCount = GlyphNames.getInstance().countNames(code), i = 0; i < nmCount; i++) {
            String name = GlyphNames.getInstance().nameOf(code, i);
            // contains is checked first so that indexOf is consulted only for names the index
            // holds.
            if (getNameToCode().contains(name) && getNameToCode().indexOf(name) != 0) {
                return new GlyphNameRef(name);
            }
        }
        return GlyphNameRef.NOT_DEF;
    }

    /**
     * Treats the character as a position in the charset codes array and wraps that entry, read as
     * unsigned 16 bits, as a Glyph; positions past the end give glyph 0 instead of an exception.
     */
    @Override
    public GlyphId glyphAt(char code) {
        if (code < ArrayUtil2.wrap(this.fontFile.getFontData().getCharset().getCodes()).length()) {
            return new Glyph(this.fontFile.getFontData().getCharset().getCodes()[code] & 0xffff);
        } else {
            return new Glyph(0);
        }
    }

    /**
     * Unsupported; every call throws.
     */
    @Override
    public GlyphId glyphFrom(GlyphRun run, char glyphCode) {
        throw new UnsupportedOperationException();
    }

    /**
     * Built once. For codes 0 to 255, the font's standard names table entry is turned into a
     * string through nameAt and recorded with its code. A name shared by several codes keeps only
     * its lowest code: codes 5 and 40 both naming one string map it to 5.
     */
    @Override
    public NameIndex getNameToCode() {
        // Double-checked: the unlocked read skips the lock once the index exists, and the second
        // check inside the lock stops two threads from both building it.
        if (this.nameToCode == null) {
            synchronized(this.nameLock) {
                if (this.nameToCode == null) {
                    NameIndex index = new NameIndex();
                    for(int i = 0; i < 256; i++) {
                        // The entry is masked to unsigned 16 bits before use as a string code, so
                        // values of 391 and above resolve to custom strings.
                        String name = this.nameAt(fontFile.getFontData().getStandardNames().codes[i] & 0xffff);
                        if (!index.contains(name)) {
                            index.add(name, i);
                        }
                    }
                    // Assigned only after the loop, so other threads never see a partly filled
                    // index.
                    this.nameToCode = index;
                }
            }
        }

        return this.nameToCode;
    }

    /**
     * Maps each string name, over codes 0 to 390 plus every custom string, to the first glyph
     * whose charset entry holds that string's code; names no glyph uses are left out. Each code
     * scans the whole charset, so building costs strings times glyphs.
     */
    public NameIndex getCustomNames() {
        if (this.customNames == null) {
            synchronized(this.customLock) {
                if (this.customNames == null) {
                    NameIndex index = new NameIndex();
                    // The inclusive bound reaches code 390 + count, which nameAt resolves to the
                    // last custom entry, count - 1.
                    for(int i = 0; i <= 390 + this.fontFile.getFontData().getCustomStrings().getCount(); i++) {
                        String name = this.nameAt(i);
                        for(int j = 0; (j & 0xffff) < ArrayUtil2.wrap(this.fontFile.getFontData().getCharset().getNames()).length(); j++) {
                            // Charset entries are compared as unsigned 16-bit values, and the
                            // break keeps the lowest matching glyph.
                            if ((this.fontFile.getFontData().getCharset().getNames()[j & 0xffff] & 0xffff) == i) {
                                index.add(name, j & 0xffff);
                                break;
                            }
                        }
                    }
                    this.customNames = index;
                }
            }
        }
        return this.customNames;
    }

    /**
     * Maps every name, predefined and custom, to its own string code without consulting glyphs.
     */
    public NameIndex getGlyphCodes() {
        if (this.glyphCodes == null) {
            // Shares customLock with getCustomNames, so building one of the two indexes waits
            // while the other is being built.
            synchronized(this.customLock) {
                if (this.glyphCodes == null) {
                    NameIndex index = new NameIndex();
                    for(int i = 0; i <= STANDARD_COUNT + this.fontFile.getFontData().getCustomStrings().getCount(); i++) {
                        String name = this.nameAt(i);
                        index.set(name, i);
                    }
                    this.glyphCodes = index;
                }
            }
        }

        return this.glyphCodes;
    }

    /**
     * Codes up to STANDARD_COUNT read the predefined table. Higher codes read custom entry code -
     * 391 (code 395 reads entry 4), decoded as ASCII from the custom strings' data at the start
     * and length that readEntry reports.
     */
    private String nameAt(int stringCode) {
        int start = 0;
        int length = 0 ;
        String name;
        // Strictly greater: code 390 itself is still predefined.
        if (stringCode > STANDARD_COUNT) {
            // Single-element arrays act as out-parameters for readEntry's start and length.
            int[] startOut = {start};
            int[] lengthOut = {length};
            this.fontFile.getFontData().getCustomStrings().readEntry(stringCode - 390 - 1, startOut, lengthOut);
            start = startOut[0];
            length = lengthOut[0];
            name = CodePageEncoding.getAsciiEncoding().getString(this.fontFile.getFontData().getCustomStrings().getData(), start, length);
        } else {
            name = this.getStandardStrings()[stringCode];
        }

        return name;
    }

    /**
     * Locks on every call, not only the first, because the field is not volatile; the lock also
     * keeps two threads from each filling a separate array.
     */
    protected String [] getStandardStrings() {

        synchronized(this.stringsLock) {
            if (this.standardStrings == null) {
                // One slot past STANDARD_COUNT because codes run from 0 to 390 inclusive.
                this.standardStrings = new String [STANDARD_COUNT + 1];
                this.fillStandardStrings();
            }
            return this.standardStrings;
        }
    }

    private void fillStandardStrings()
    {
        this.standardStrings[0] = ".notdef";
        // Codes 1 to 95 follow printable ASCII order, with code = character value - 31, so space
        // (32) is 1 and asciitilde (126) is 95.
        this.standardStrings[1] = "space";
        this.standardStrings[2] = "exclam";
        this.standardStrings[3] = "quotedbl";
        this.standardStrings[4] = "numbersign";
        this.standardStrings[5] = "dollar";
        this.standardStrings[6] = "percent";
        this.standardStrings[7] = "ampersand";
        this.standardStrings[8] = "quoteright";
        this.standardStrings[9] = "parenleft";
        this.standardStrings[10] = "parenright";
        this.standardStrings[11] = "asterisk";
        this.standardStrings[12] = "plus";
        this.standardStrings[13] = "comma";
        this.standardStrings[14] = "hyphen";
        this.standardStrings[15] = "period";
        this.standardStrings[16] = "slash";
        this.standardStrings[17] = "zero";
        this.standardStrings[18] = "one";
        this.standardStrings[19] = "two";
        this.standardStrings[20] = "three";
        this.standardStrings[21] = "four";
        this.standardStrings[22] = "five";
        this.standardStrings[23] = "six";
        this.standardStrings[24] = "seven";
        this.standardStrings[25] = "eight";
        this.standardStrings[26] = "nine";
        this.standardStrings[27] = "colon";
        this.standardStrings[28] = "semicolon";
        this.standardStrings[29] = "less";
        this.standardStrings[30] = "equal";
        this.standardStrings[31] = "greater";
        this.standardStrings[32] = "question";
        this.standardStrings[33] = "at";
        this.standardStrings[34] = "A";
        this.standardStrings[35] = "B";
        this.standardStrings[36] = "C";
        this.standardStrings[37] = "D";
        this.standardStrings[38] = "E";
        this.standardStrings[39] = "F";
        this.standardStrings[40] = "G";
        this.standardStrings[41] = "H";
        this.standardStrings[42] = "I";
        this.standardStrings[43] = "J";
        this.standardStrings[44] = "K";
        this.standardStrings[45] = "L";
        this.standardStrings[46] = "M";
        this.standardStrings[47] = "N";
        this.standardStrings[48] = "O";
        this.standardStrings[49] = "P";
        this.standardStrings[50] = "Q";
        this.standardStrings[51] = "R";
        this.standardStrings[52] = "S";
        this.standardStrings[53] = "T";
        this.standardStrings[54] = "U";
        this.standardStrings[55] = "V";
        this.standardStrings[56] = "W";
        this.standardStrings[57] = "X";
        this.standardStrings[58] = "Y";
        this.standardStrings[59] = "Z";
        this.standardStrings[60] = "bracketleft";
        this.standardStrings[61] = "backslash";
        this.standardStrings[62] = "bracketright";
        this.standardStrings[63] = "asciicircum";
        this.standardStrings[64] = "underscore";
        this.standardStrings[65] = "quoteleft";
        this.standardStrings[66] = "a";
        this.standardStrings[67] = "b";
        this.standardStrings[68] = "c";
        this.standardStrings[69] = "d";
        this.standardStrings[70] = "e";
        this.standardStrings[71] = "f";
        this.standardStrings[72] = "g";
        this.standardStrings[73] = "h";
        this.standardStrings[74] = "i";
        this.standardStrings[75] = "j";
        this.standardStrings[76] = "k";
        this.standardStrings[77] = "l";
        this.standardStrings[78] = "m";
        this.standardStrings[79] = "n";
        this.standardStrings[80] = "o";
        this.standardStrings[81] = "p";
        this.standardStrings[82] = "q";
        this.standardStrings[83] = "r";
        this.standardStrings[84] = "s";
        this.standardStrings[85] = "t";
        this.standardStrings[86] = "u";
        this.standardStrings[87] = "v";
        this.standardStrings[88] = "w";
        this.standardStrings[89] = "x";
        this.standardStrings[90] = "y";
        this.standardStrings[91] = "z";
        this.standardStrings[92] = "braceleft";
        this.standardStrings[93] = "bar";
        this.standardStrings[94] = "braceright";
        this.standardStrings[95] = "asciitilde";
        // From code 96 on, the names no longer follow ASCII order.
        this.standardStrings[96] = "exclamdown";
        this.standardStrings[97] = "cent";
        this.standardStrings[98] = "sterling";
        this.standardStrings[99] = "fraction";
        this.standardStrings[100] = "yen";
        this.standardStrings[101] = "florin";
        this.standardStrings[102] = "section";
        this.standardStrings[103] = "currency";
        this.standardStrings[104] = "quotesingle";
        this.standardStrings[105] = "quotedblleft";
        this.standardStrings[106] = "guillemotleft";
        this.standardStrings[107] = "guilsinglleft";
        this.standardStrings[108] = "guilsinglright";
        this.standardStrings[109] = "fi";
        this.standardStrings[110] = "fl";
        this.standardStrings[111] = "endash";
        this.standardStrings[112] = "dagger";
        this.standardStrings[113] = "daggerdbl";
        this.standardStrings[114] = "periodcentered";
        this.standardStrings[115] = "paragraph";
        this.standardStrings[116] = "bullet";
        this.standardStrings[117] = "quotesinglbase";
        this.standardStrings[118] = "quotedblbase";
        this.standardStrings[119] = "quotedblright";
        this.standardStrings[120] = "guillemotright";
        this.standardStrings[121] = "ellipsis";
        this.standardStrings[122] = "perthousand";
        this.standardStrings[123] = "questiondown";
        this.standardStrings[124] = "grave";
        this.standardStrings[125] = "acute";
        this.standardStrings[126] = "circumflex";
        this.standardStrings[127] = "tilde";
        this.standardStrings[128] = "macron";
        this.standardStrings[129] = "breve";
        this.standardStrings[130] = "dotaccent";
        this.standardStrings[131] = "dieresis";
        this.standardStrings[132] = "ring";
        this.standardStrings[133] = "cedilla";
        this.standardStrings[134] = "hungarumlaut";
        this.standardStrings[135] = "ogonek";
        this.standardStrings[136] = "caron";
        this.standardStrings[137] = "emdash";
        this.standardStrings[138] = "AE";
        this.standardStrings[139] = "ordfeminine";
        this.standardStrings[140] = "Lslash";
        this.standardStrings[141] = "Oslash";
        this.standardStrings[142] = "OE";
        this.standardStrings[143] = "ordmasculine";
        this.standardStrings[144] = "ae";
        this.standardStrings[145] = "dotlessi";
        this.standardStrings[146] = "lslash";
        this.standardStrings[147] = "oslash";
        this.standardStrings[148] = "oe";
        this.standardStrings[149] = "germandbls";
        this.standardStrings[150] = "onesuperior";
        this.standardStrings[151] = "logicalnot";
        this.standardStrings[152] = "mu";
        this.standardStrings[153] = "trademark";
        this.standardStrings[154] = "Eth";
        this.standardStrings[155] = "onehalf";
        this.standardStrings[156] = "plusminus";
        this.standardStrings[157] = "Thorn";
        this.standardStrings[158] = "onequarter";
        this.standardStrings[159] = "divide";
        this.standardStrings[160] = "brokenbar";
        this.standardStrings[161] = "degree";
        this.standardStrings[162] = "thorn";
        this.standardStrings[163] = "threequarters";
        this.standardStrings[164] = "twosuperior";
        this.standardStrings[165] = "registered";
        this.standardStrings[166] = "minus";
        this.standardStrings[167] = "eth";
        this.standardStrings[168] = "multiply";
        this.standardStrings[169] = "threesuperior";
        this.standardStrings[170] = "copyright";
        this.standardStrings[171] = "Aacute";
        this.standardStrings[172] = "Acircumflex";
        this.standardStrings[173] = "Adieresis";
        this.standardStrings[174] = "Agrave";
        this.standardStrings[175] = "Aring";
        this.standardStrings[176] = "Atilde";
        this.standardStrings[177] = "Ccedilla";
        this.standardStrings[178] = "Eacute";
        this.standardStrings[179] = "Ecircumflex";
        this.standardStrings[180] = "Edieresis";
        this.standardStrings[181] = "Egrave";
        this.standardStrings[182] = "Iacute";
        this.standardStrings[183] = "Icircumflex";
        this.standardStrings[184] = "Idieresis";
        this.standardStrings[185] = "Igrave";
        this.standardStrings[186] = "Ntilde";
        this.standardStrings[187] = "Oacute";
        this.standardStrings[188] = "Ocircumflex";
        this.standardStrings[189] = "Odieresis";
        this.standardStrings[190] = "Ograve";
        this.standardStrings[191] = "Otilde";
        this.standardStrings[192] = "Scaron";
        this.standardStrings[193] = "Uacute";
        this.standardStrings[194] = "Ucircumflex";
        this.standardStrings[195] = "Udieresis";
        this.standardStrings[196] = "Ugrave";
        this.standardStrings[197] = "Yacute";
        this.standardStrings[198] = "Ydieresis";
        this.standardStrings[199] = "Zcaron";
        this.standardStrings[200] = "aacute";
        this.standardStrings[201] = "acircumflex";
        this.standardStrings[202] = "adieresis";
        this.standardStrings[203] = "agrave";
        this.standardStrings[204] = "aring";
        this.standardStrings[205] = "atilde";
        this.standardStrings[206] = "ccedilla";
        this.standardStrings[207] = "eacute";
        this.standardStrings[208] = "ecircumflex";
        this.standardStrings[209] = "edieresis";
        this.standardStrings[210] = "egrave";
        this.standardStrings[211] = "iacute";
        this.standardStrings[212] = "icircumflex";
        this.standardStrings[213] = "idieresis";
        this.standardStrings[214] = "igrave";
        this.standardStrings[215] = "ntilde";
        this.standardStrings[216] = "oacute";
        this.standardStrings[217] = "ocircumflex";
        this.standardStrings[218] = "odieresis";
        this.standardStrings[219] = "ograve";
        this.standardStrings[220] = "otilde";
        this.standardStrings[221] = "scaron";
        this.standardStrings[222] = "uacute";
        this.standardStrings[223] = "ucircumflex";
        this.standardStrings[224] = "udieresis";
        this.standardStrings[225] = "ugrave";
        this.standardStrings[226] = "yacute";
        this.standardStrings[227] = "ydieresis";
        this.standardStrings[228] = "zcaron";
        this.standardStrings[229] = "exclamsmall";
        this.standardStrings[230] = "Hungarumlautsmall";
        this.standardStrings[231] = "dollaroldstyle";
        this.standardStrings[232] = "dollarsuperior";
        this.standardStrings[233] = "ampersandsmall";
        this.standardStrings[234] = "Acutesmall";
        this.standardStrings[235] = "parenleftsuperior";
        this.standardStrings[236] = "parenrightsuperior";
        this.standardStrings[237] = "twodotenleader";
        this.standardStrings[238] = "onedotenleader";
        this.standardStrings[239] = "zerooldstyle";
        this.standardStrings[240] = "oneoldstyle";
        this.standardStrings[241] = "twooldstyle";
        this.standardStrings[242] = "threeoldstyle";
        this.standardStrings[243] = "fouroldstyle";
        this.standardStrings[244] = "fiveoldstyle";
        this.standardStrings[245] = "sixoldstyle";
        this.standardStrings[246] = "sevenoldstyle";
        this.standardStrings[247] = "eightoldstyle";
        this.standardStrings[248] = "nineoldstyle";
        this.standardStrings[249] = "commasuperior";
        this.standardStrings[250] = "threequartersemdash";
        this.standardStrings[251] = "periodsuperior";
        this.standardStrings[252] = "questionsmall";
        this.standardStrings[253] = "asuperior";
        this.standardStrings[254] = "bsuperior";
        this.standardStrings[255] = "centsuperior";
        this.standardStrings[256] = "dsuperior";
        this.standardStrings[257] = "esuperior";
        this.standardStrings[258] = "isuperior";
        this.standardStrings[259] = "lsuperior";
        this.standardStrings[260] = "msuperior";
        this.standardStrings[261] = "nsuperior";
        this.standardStrings[262] = "osuperior";
        this.standardStrings[263] = "rsuperior";
        this.standardStrings[264] = "ssuperior";
        this.standardStrings[265] = "tsuperior";
        this.standardStrings[266] = "ff";
        this.standardStrings[267] = "ffi";
        this.standardStrings[268] = "ffl";
        this.standardStrings[269] = "parenleftinferior";
        this.standardStrings[270] = "parenrightinferior";
        this.standardStrings[271] = "Circumflexsmall";
        this.standardStrings[272] = "hyphensuperior";
        this.standardStrings[273] = "Gravesmall";
        this.standardStrings[274] = "Asmall";
        this.standardStrings[275] = "Bsmall";
        this.standardStrings[276] = "Csmall";
        this.standardStrings[277] = "Dsmall";
        this.standardStrings[278] = "Esmall";
        this.standardStrings[279] = "Fsmall";
        this.standardStrings[280] = "Gsmall";
        this.standardStrings[281] = "Hsmall";
        this.standardStrings[282] = "Ismall";
        this.standardStrings[283] = "Jsmall";
        this.standardStrings[284] = "Ksmall";
        this.standardStrings[285] = "Lsmall";
        this.standardStrings[286] = "Msmall";
        this.standardStrings[287] = "Nsmall";
        this.standardStrings[288] = "Osmall";
        this.standardStrings[289] = "Psmall";
        this.standardStrings[290] = "Qsmall";
        this.standardStrings[291] = "Rsmall";
        this.standardStrings[292] = "Ssmall";
        this.standardStrings[293] = "Tsmall";
        this.standardStrings[294] = "Usmall";
        this.standardStrings[295] = "Vsmall";
        this.standardStrings[296] = "Wsmall";
        this.standardStrings[297] = "Xsmall";
        this.standardStrings[298] = "Ysmall";
        this.standardStrings[299] = "Zsmall";
        this.standardStrings[300] = "colonmonetary";
        this.standardStrings[301] = "onefitted";
        this.standardStrings[302] = "rupiah";
        this.standardStrings[303] = "Tildesmall";
        this.standardStrings[304] = "exclamdownsmall";
        this.standardStrings[305] = "centoldstyle";
        this.standardStrings[306] = "Lslashsmall";
        this.standardStrings[307] = "Scaronsmall";
        this.standardStrings[308] = "Zcaronsmall";
        this.standardStrings[309] = "Dieresissmall";
        this.standardStrings[310] = "Brevesmall";
        this.standardStrings[311] = "Caronsmall";
        this.standardStrings[312] = "Dotaccentsmall";
        this.standardStrings[313] = "Macronsmall";
        this.standardStrings[314] = "figuredash";
        this.standardStrings[315] = "hypheninferior";
        this.standardStrings[316] = "Ogoneksmall";
        this.standardStrings[317] = "Ringsmall";
        this.standardStrings[318] = "Cedillasmall";
        this.standardStrings[319] = "questiondownsmall";
        this.standardStrings[320] = "oneeighth";
        this.standardStrings[321] = "threeeighths";
        this.standardStrings[322] = "fiveeighths";
        this.standardStrings[323] = "seveneighths";
        this.standardStrings[324] = "onethird";
        this.standardStrings[325] = "twothirds";
        this.standardStrings[326] = "zerosuperior";
        this.standardStrings[327] = "foursuperior";
        this.standardStrings[328] = "fivesuperior";
        this.standardStrings[329] = "sixsuperior";
        this.standardStrings[330] = "sevensuperior";
        this.standardStrings[331] = "eightsuperior";
        this.standardStrings[332] = "ninesuperior";
        this.standardStrings[333] = "zeroinferior";
        this.standardStrings[334] = "oneinferior";
        this.standardStrings[335] = "twoinferior";
        this.standardStrings[336] = "threeinferior";
        this.standardStrings[337] = "fourinferior";
        this.standardStrings[338] = "fiveinferior";
        this.standardStrings[339] = "sixinferior";
        this.standardStrings[340] = "seveninferior";
        this.standardStrings[341] = "eightinferior";
        this.standardStrings[342] = "nineinferior";
        this.standardStrings[343] = "centinferior";
        this.standardStrings[344] = "dollarinferior";
        this.standardStrings[345] = "periodinferior";
        this.standardStrings[346] = "commainferior";
        this.standardStrings[347] = "Agravesmall";
        this.standardStrings[348] = "Aacutesmall";
        this.standardStrings[349] = "Acircumflexsmall";
        this.standardStrings[350] = "Atildesmall";
        this.standardStrings[351] = "Adieresissmall";
        this.standardStrings[352] = "Aringsmall";
        this.standardStrings[353] = "AEsmall";
        this.standardStrings[354] = "Ccedillasmall";
        this.standardStrings[355] = "Egravesmall";
        this.standardStrings[356] = "Eacutesmall";
        this.standardStrings[357] = "Ecircumflexsmall";
        this.standardStrings[358] = "Edieresissmall";
        this.standardStrings[359] = "Igravesmall";
        this.standardStrings[360] = "Iacutesmall";
        this.standardStrings[361] = "Icircumflexsmall";
        this.standardStrings[362] = "Idieresissmall";
        this.standardStrings[363] = "Ethsmall";
        this.standardStrings[364] = "Ntildesmall";
        this.standardStrings[365] = "Ogravesmall";
        this.standardStrings[366] = "Oacutesmall";
        this.standardStrings[367] = "Ocircumflexsmall";
        this.standardStrings[368] = "Otildesmall";
        this.standardStrings[369] = "Odieresissmall";
        this.standardStrings[370] = "OEsmall";
        this.standardStrings[371] = "Oslashsmall";
        this.standardStrings[372] = "Ugravesmall";
        this.standardStrings[373] = "Uacutesmall";
        this.standardStrings[374] = "Ucircumflexsmall";
        this.standardStrings[375] = "Udieresissmall";
        this.standardStrings[376] = "Yacutesmall";
        this.standardStrings[377] = "Thornsmall";
        this.standardStrings[378] = "Ydieresissmall";
        this.standardStrings[379] = "001.000";
        this.standardStrings[380] = "001.001";
        this.standardStrings[381] = "001.002";
        this.standardStrings[382] = "001.003";
        this.standardStrings[383] = "Black";
        this.standardStrings[384] = "Bold";
        this.standardStrings[385] = "Book";
        this.standardStrings[386] = "Light";
        this.standardStrings[387] = "Medium";
        this.standardStrings[388] = "Regular";
        this.standardStrings[389] = "Roman";
        // Code 390 equals STANDARD_COUNT and fills the last slot of the array.
        this.standardStrings[390] = "Semibold";
    }

}
