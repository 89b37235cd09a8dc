/*
 * Supplies fixed metrics for one Type 1 font: its names, vertical metrics, an advance width for
 * each byte code, and a table of pair kerning adjustments. Nearly all the data lives in static
 * fields that the static initializer fills once, when the class first loads, and every instance
 * shares them. Only the encoding object and the symbolic flag belong to each instance. Metric and
 * width queries multiply a caller's value by a stored number. mapChar sends a character through
 * the instance's encoding and falls back to a replacement character, after reporting it, when the
 * encoding yields 0.
 */
package com.aspose.internal.fonts.convert;

import com.aspose.internal.fonts.FontEncoding;
import com.aspose.internal.fonts.FontType;
import com.aspose.internal.fonts.GlyphConstants;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Every override returns constant or static data, so two instances differ only in their symbolic
 * flag and their own encoding object. The width and kerning tables are built once per class load,
 * not once per construction, so creating many instances costs little beyond the
 * FontEncoding.forName lookup.
 */
public class StateObject extends FontMetrics2 {
   /**
    * Returned by getPostScriptName and, through that method, by getFontName. Both therefore report
    * this same string unless a subclass overrides getPostScriptName.
    */
   private static String postScriptName = "Times-Italic";
   /**
    * Kept separate from the PostScript name. The two strings differ, so callers that need a
    * human-readable label should use getDisplayName rather than getFontName.
    */
   private static String displayName = "Times Italic";
   /**
    * Stays null until the last statements of the static initializer create it. getFamilyNames
    * hands out this very list rather than a copy, so an element added or removed by any caller is
    * seen by every instance.
    */
   private static ArrayList familyNames;
   /**
    * Only reported by getEncodingName. The same text is passed to FontEncoding.forName separately
    * in the encoding field initializer, so changing one string without the other would make the
    * reported name disagree with the encoding that mapChar and isEncodable actually use.
    */
   private static String encodingName = "WinAnsiEncoding";
   /**
    * Multiplier used by scaleCapHeight. For example, scaleCapHeight(10) returns 10 * 653 = 6530.
    */
   private static int capHeight = 653;
   /**
    * Multiplier used by scaleXHeight. For example, scaleXHeight(12) returns 12 * 441 = 5292.
    */
   private static int xHeight = 441;
   /**
    * Multiplier used by scaleAscent. For example, scaleAscent(12) returns 12 * 683 = 8196.
    */
   private static int ascent = 683;
   /**
    * Negative, so scaleDescent returns a negative product for positive input. For example,
    * scaleDescent(10) returns 10 * -205 = -2050.
    */
   private static int descent = -205;
   /**
    * Lower bound, inclusive, of the range that getCharWidths copies. Codes below it still have
    * slots in charWidths, all left at 0, but they are not returned in the range.
    */
   private static int firstChar = 32;
   /**
    * Upper bound, inclusive, of the copied range. With firstChar at 32, getCharWidths returns 255
    * - 32 + 1 = 224 entries.
    */
   private static int lastChar = 255;
   /**
    * Indexed directly by character code, so any code from 0 to 255 is a valid index. Slots the
    * static initializer never assigns keep the default 0, for example 127, 160 and every code
    * below 32. This field initializer appears before the static block in the text, and Java runs
    * static initializers in textual order, so the array already exists when the block writes into
    * it.
    */
   private static int[] charWidths = new int[256];
   /**
    * Created anew for each instance by name lookup. mapChar and isEncodable use it; the width and
    * kerning data ignore it entirely. The symbolic flag does not influence which encoding is
    * chosen here.
    */
   private FontEncoding encoding = FontEncoding.forName("WinAnsiEncoding");
   // Kerning adjustments: left char code -> (right char code -> adjustment)
   private static Hashtable kerningPairs;
   /**
    * Per-instance flag. It is set only by the constructor and read only by isSymbolic.
    */
   private boolean symbolic = false;

   /**
    * Delegates to the boolean constructor, so a default instance reports isSymbolic() as false.
    */
   public StateObject() {
      this(false);
   }

   /**
    * Sets only the flag. The encoding field has already been set by its initializer before this
    * body runs, and the static tables were filled when the class loaded.
    */
   public StateObject(boolean symbolic) {
      this.symbolic = symbolic;
   }

   /**
    * Returns the stored name string. It does not ask the encoding object for its name.
    */
   @Override
   public String getEncodingName() {
      return encodingName;
   }

   /**
    * Returns the static PostScript name. getFontName routes through this method.
    */
   @Override
   public String getPostScriptName() {
      return postScriptName;
   }

   /**
    * Delegates instead of reading the field, so a subclass that overrides getPostScriptName
    * changes the font name as well.
    */
   @Override
   public String getFontName() {
      return getPostScriptName();
   }

   /**
    * Returns the display string, which differs from the PostScript name.
    */
   @Override
   public String getDisplayName() {
      return displayName;
   }

   /**
    * Returns the shared static list itself, which holds one entry after class loading. A caller
    * that needs to change it should copy it first, or the change reaches every instance.
    */
   @Override
   public ArrayList getFamilyNames() {
      return familyNames;
   }

   /**
    * Constant answer. No field records the font type, so a subclass has to override this method to
    * report a different one.
    */
   @Override
   public FontType getFontType() {
      return FontType.TYPE1;
   }

   /**
    * Plain integer multiply with no division or rounding. For example, 12 gives 8196. An int value
    * above about 3,144,192 (Integer.MAX_VALUE / 683) overflows and wraps silently.
    */
   @Override
   public int scaleAscent(int value) {
      return value * ascent;
   }

   /**
    * Same pattern with 653. For example, 10 gives 6530. Input above about 3,288,642 overflows.
    */
   @Override
   public int scaleCapHeight(int value) {
      return value * capHeight;
   }

   /**
    * Multiplies by -205. Positive input gives a negative result and negative input a positive one.
    * For example, -4 gives 820.
    */
   @Override
   public int scaleDescent(int value) {
      return value * descent;
   }

   /**
    * Multiplies by 441. For example, 100 gives 44100.
    */
   @Override
   public int scaleXHeight(int value) {
      return value * xHeight;
   }

   /**
    * Not an override. getCharWidths calls this getter rather than reading the field, so a subclass
    * can move the start of the copied range.
    */
   public int getFirstChar() {
      return firstChar;
   }

   /**
    * Also called by getCharWidths instead of reading the field. Together with getFirstChar it sets
    * both the length of the returned array and the last source index it reads.
    */
   public int getLastChar() {
      return lastChar;
   }

   /**
    * Indexes the table by the raw code and scales by fontSize. For example, code 65 at size 10
    * gives 10 * 611 = 6110. Code 127 gives 0 because its slot was never set. There is no check
    * against firstChar, so code 20 also gives 0 rather than failing, while a code below 0 or above
    * 255 throws ArrayIndexOutOfBoundsException. A large fontSize can overflow the int product.
    */
   @Override
   public int getCharWidth(int code, int fontSize) {
      return fontSize * charWidths[code];
   }

   // Returns the widths of the codes from firstChar to lastChar
   @Override
   public int[] getCharWidths() {
      // Length is last minus first plus one, inclusive at both ends. With 32 and 255 that is 224.
      // Both getters are read again here and on the next line, so overrides have to return stable
      // values.
      int[] widths = new int[this.getLastChar() - this.getFirstChar() + 1];
      // Copies from source index firstChar into index 0 of the new array, so element i holds the
      // width of code firstChar + i. For example, widths[0] = charWidths[32] = 250 and widths[33]
      // = charWidths[65] = 611.
      ArrayUtil2.copy(ArrayUtil2.wrap(charWidths), this.getFirstChar(), ArrayUtil2.wrap(widths), 0, this.getLastChar() - this.getFirstChar() + 1);
      // A fresh array is allocated on every call, so a caller can modify the returned array
      // without touching the shared static widths.
      return widths;
   }

   /**
    * Reports the flag given to the constructor, or false for the no-argument constructor. Nothing
    * else in this class reads the flag.
    */
   @Override
   public boolean isSymbolic() {
      return this.symbolic;
   }

   /**
    * Returns the shared outer table, not a copy. For example, looking up outer key 86 gives an
    * inner table in which key 97 maps to -111. A left code with no group, such as 67, has no inner
    * table at all.
    */
   @Override
   public Hashtable getKerningPairs() {
      return kerningPairs;
   }

   /**
    * Has side effects on every call: it runs prepareMapping, and for characters the encoding
    * cannot map it also runs reportUnmapped. Use isEncodable to test a character without those
    * effects.
    */
   @Override
   public char mapChar(char c) {
      // Runs before the encode call on every invocation, so whatever prepareMapping sets up is in
      // place before the encoding is consulted.
      this.prepareMapping();
      // encode returns a char here, since its result is assigned to one without a cast. A result
      // of 0 is treated as "no code for this character", so a character that genuinely maps to
      // code 0 could not be told apart from an unmapped one.
      char newChar = this.encoding.encode(c);
      // Any nonzero code is returned as is, without checking it against firstChar or lastChar.
      if(newChar != 0) {
         return newChar;
      } else {
         // The unmapped character is reported before the substitute is returned, so every fallback
         // passes through reportUnmapped once per call.
         this.reportUnmapped(c);
         // The fallback value comes from GlyphConstants rather than from this font's tables, so
         // its width depends on whatever code that constant holds.
         return GlyphConstants.replacementChar;
      }
   }

   /**
    * Skips prepareMapping and reportUnmapped. Because encode returns a char, which is never
    * negative, the test > 0 here matches mapChar's != 0 test. So for the same encoding state,
    * isEncodable(c) is true exactly when mapChar(c) would not substitute the replacement
    * character.
    */
   @Override
   public boolean isEncodable(char c) {
      return this.encoding.encode(c) > 0;
   }

   static {
      // Fills charWidths one code at a time, in no numeric order. The order only matters if an
      // index is assigned twice, in which case the later value wins. Codes that appear nowhere in
      // this list keep width 0.
      charWidths[65] = 611;
      charWidths[198] = 889;
      charWidths[193] = 611;
      charWidths[194] = 611;
      charWidths[196] = 611;
      charWidths[192] = 611;
      charWidths[197] = 611;
      charWidths[195] = 611;
      charWidths[66] = 611;
      charWidths[67] = 667;
      charWidths[199] = 667;
      charWidths[68] = 722;
      charWidths[69] = 611;
      charWidths[201] = 611;
      charWidths[202] = 611;
      charWidths[203] = 611;
      charWidths[200] = 611;
      charWidths[208] = 722;
      // Codes from 128 to 159 receive widths as well. They fall inside the firstChar..lastChar
      // range, so they appear in getCharWidths output at indices code - 32, here 128 - 32 = 96.
      charWidths[128] = 500;
      charWidths[70] = 611;
      charWidths[71] = 722;
      charWidths[72] = 722;
      charWidths[73] = 333;
      charWidths[205] = 333;
      charWidths[206] = 333;
      charWidths[207] = 333;
      charWidths[204] = 333;
      charWidths[74] = 444;
      charWidths[75] = 667;
      charWidths[76] = 556;
      charWidths[77] = 833;
      charWidths[78] = 667;
      charWidths[209] = 667;
      charWidths[79] = 722;
      // A wide entry. For example, getCharWidth(140, 12) returns 12 * 944 = 11328.
      charWidths[140] = 944;
      charWidths[211] = 722;
      charWidths[212] = 722;
      charWidths[214] = 722;
      charWidths[210] = 722;
      charWidths[216] = 722;
      charWidths[213] = 722;
      charWidths[80] = 611;
      charWidths[81] = 722;
      charWidths[82] = 611;
      charWidths[83] = 500;
      charWidths[138] = 500;
      charWidths[84] = 556;
      charWidths[222] = 611;
      charWidths[85] = 722;
      charWidths[218] = 722;
      charWidths[219] = 722;
      charWidths[220] = 722;
      charWidths[217] = 722;
      charWidths[86] = 611;
      charWidths[87] = 833;
      charWidths[88] = 611;
      charWidths[89] = 556;
      charWidths[221] = 556;
      charWidths[159] = 556;
      charWidths[90] = 556;
      charWidths[142] = 556;
      charWidths[97] = 500;
      charWidths[225] = 500;
      charWidths[226] = 500;
      // Code 180 gets 333 while its neighbours in this run get 500, so the width depends on the
      // exact code and not on its position in the list.
      charWidths[180] = 333;
      charWidths[228] = 500;
      charWidths[230] = 667;
      charWidths[224] = 500;
      charWidths[38] = 778;
      charWidths[229] = 500;
      charWidths[94] = 422;
      charWidths[126] = 541;
      charWidths[42] = 500;
      // One of the larger values. getCharWidth(64, 10) returns 9200.
      charWidths[64] = 920;
      charWidths[227] = 500;
      charWidths[98] = 500;
      charWidths[92] = 278;
      charWidths[124] = 275;
      charWidths[123] = 400;
      charWidths[125] = 400;
      charWidths[91] = 389;
      charWidths[93] = 389;
      charWidths[166] = 275;
      charWidths[149] = 350;
      charWidths[99] = 444;
      charWidths[231] = 444;
      charWidths[184] = 333;
      charWidths[162] = 500;
      charWidths[136] = 333;
      charWidths[58] = 333;
      charWidths[44] = 250;
      charWidths[169] = 760;
      charWidths[164] = 500;
      charWidths[100] = 500;
      charWidths[134] = 500;
      charWidths[135] = 500;
      charWidths[176] = 400;
      charWidths[168] = 333;
      charWidths[247] = 675;
      charWidths[36] = 500;
      charWidths[101] = 444;
      charWidths[233] = 444;
      charWidths[234] = 444;
      charWidths[235] = 444;
      charWidths[232] = 444;
      charWidths[56] = 500;
      charWidths[133] = 889;
      charWidths[151] = 889;
      charWidths[150] = 500;
      charWidths[61] = 675;
      charWidths[240] = 500;
      charWidths[33] = 333;
      charWidths[161] = 389;
      charWidths[102] = 278;
      charWidths[53] = 500;
      charWidths[131] = 500;
      charWidths[52] = 500;
      charWidths[103] = 500;
      charWidths[223] = 500;
      charWidths[96] = 333;
      charWidths[62] = 675;
      charWidths[171] = 500;
      charWidths[187] = 500;
      charWidths[139] = 333;
      charWidths[155] = 333;
      charWidths[104] = 500;
      charWidths[45] = 333;
      charWidths[105] = 278;
      charWidths[237] = 278;
      charWidths[238] = 278;
      charWidths[239] = 278;
      charWidths[236] = 278;
      charWidths[106] = 278;
      charWidths[107] = 444;
      charWidths[108] = 278;
      charWidths[60] = 675;
      charWidths[172] = 675;
      charWidths[109] = 722;
      charWidths[175] = 333;
      charWidths[181] = 500;
      charWidths[215] = 675;
      charWidths[110] = 500;
      charWidths[57] = 500;
      charWidths[241] = 500;
      charWidths[35] = 500;
      charWidths[111] = 500;
      charWidths[243] = 500;
      charWidths[244] = 500;
      charWidths[246] = 500;
      charWidths[156] = 667;
      charWidths[242] = 500;
      charWidths[49] = 500;
      charWidths[189] = 750;
      charWidths[188] = 750;
      charWidths[185] = 300;
      charWidths[170] = 276;
      charWidths[186] = 310;
      charWidths[248] = 500;
      charWidths[245] = 500;
      charWidths[112] = 500;
      charWidths[182] = 523;
      charWidths[40] = 333;
      charWidths[41] = 333;
      charWidths[37] = 833;
      charWidths[46] = 250;
      charWidths[183] = 250;
      // The largest value written in this block. getCharWidth(137, 12) returns 12 * 1000 = 12000.
      charWidths[137] = 1000;
      charWidths[43] = 675;
      charWidths[177] = 675;
      charWidths[113] = 500;
      charWidths[63] = 500;
      charWidths[191] = 500;
      charWidths[34] = 420;
      charWidths[132] = 556;
      charWidths[147] = 556;
      charWidths[148] = 556;
      charWidths[145] = 333;
      charWidths[146] = 333;
      charWidths[130] = 333;
      charWidths[39] = 214;
      charWidths[114] = 389;
      charWidths[174] = 760;
      charWidths[115] = 389;
      charWidths[154] = 389;
      charWidths[167] = 500;
      charWidths[59] = 333;
      charWidths[55] = 500;
      charWidths[54] = 500;
      charWidths[47] = 278;
      // Code 32 equals firstChar, so its width of 250 becomes element 0 of the array returned by
      // getCharWidths.
      charWidths[32] = 250;
      charWidths[163] = 500;
      charWidths[116] = 278;
      charWidths[254] = 500;
      charWidths[51] = 500;
      charWidths[190] = 750;
      charWidths[179] = 300;
      charWidths[152] = 333;
      charWidths[153] = 980;
      charWidths[50] = 500;
      charWidths[178] = 300;
      charWidths[117] = 500;
      charWidths[250] = 500;
      charWidths[251] = 500;
      charWidths[252] = 500;
      charWidths[249] = 500;
      charWidths[95] = 500;
      charWidths[118] = 444;
      charWidths[119] = 667;
      charWidths[120] = 444;
      charWidths[121] = 444;
      charWidths[253] = 444;
      // Code 255 equals lastChar, so this width becomes the final element of the getCharWidths
      // array, at index 255 - 32 = 223.
      charWidths[255] = 444;
      charWidths[165] = 500;
      charWidths[122] = 389;
      charWidths[158] = 389;
      // Last width assignment. All width data is in place before the kerning table is built,
      // although neither part reads the other.
      charWidths[48] = 500;
      // The outer table has to exist before the first lookup below. Until this statement
      // kerningPairs is null.
      kerningPairs = new Hashtable();
      // Each group below sets leftChar, fetches or creates that code's inner table, and then adds
      // the pairs that start with it. The leftChar and leftPairs variables are reused from group
      // to group.
      int leftChar = 79;
      // Looks up an inner table already stored under this left code, so that a repeated left code
      // would add to one table instead of replacing it.
      Hashtable leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      // A null result means no inner table exists for this left code yet.
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         // Registers the new inner table under the same boxed key before pairs are added. Later
         // addItem calls on leftPairs then land in the table that kerningPairs holds.
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      // First pair: left 79 followed by right 65 adjusts by -55. Looking up kerningPairs[79][65]
      // returns that value.
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(87), ValueConverter.<Object>cloneValue(-50));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(89), ValueConverter.<Object>cloneValue(-50));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(84), ValueConverter.<Object>cloneValue(-40));
      // Adjustments of 0 are stored explicitly. A lookup of 79 followed by 46 finds an entry with
      // value 0, while a pair such as 79 followed by 67 finds no entry at all.
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(86), ValueConverter.<Object>cloneValue(-50));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(88), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // Each left code occurs in just one group in this initializer, so the reuse branch never
      // merges two groups. If a code were repeated, its new pairs would join the existing inner
      // table.
      leftChar = 107;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-10));
      // Single-entry group. Its only pair, 112 followed by 121, has adjustment 0.
      leftChar = 112;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      // Large adjustments: 80 followed by 46 or by 44 is -135, and 80 followed by 65 is -90.
      leftChar = 80;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-80));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-80));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-90));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-135));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-80));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-135));
      // Thirteen pairs for left code 86. For example, 86 followed by 44 or by 46 is -129, and 86
      // followed by 97, 101 or 111 is -111.
      leftChar = 86;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-111));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(79), ValueConverter.<Object>cloneValue(-30));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(58), ValueConverter.<Object>cloneValue(-65));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(71), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-129));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(59), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(45), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-60));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-111));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-129));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-111));
      // Four of the five pairs for 118 are 0. Only 118 followed by 46 or by 44 carries -74.
      leftChar = 118;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-74));
      // Pairs whose left code is 32, the first code in the width range. For example, 32 followed
      // by 89 is -75. The pairs with 147 and 145 are stored with 0.
      leftChar = 32;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-18));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(87), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(147), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(89), ValueConverter.<Object>cloneValue(-75));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(84), ValueConverter.<Object>cloneValue(-18));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(145), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(86), ValueConverter.<Object>cloneValue(-35));
      // Left code 97 has seven pairs, but only 97 followed by 103 is nonzero, at -10.
      leftChar = 97;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(116), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(112), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(103), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(98), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(0));
      // For example, 70 followed by 65 is -115, and 70 followed by 46 or by 44 is -135.
      leftChar = 70;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-105));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(-45));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(114), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-75));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-115));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-135));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-75));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-135));
      // Three pairs, with 85 followed by 65 at -40 and the 46 and 44 pairs at -25.
      leftChar = 85;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-25));
      // Every pair for left code 100 is 0, so this group only records that the pairs exist.
      leftChar = 100;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(100), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // Two zero-valued pairs for left code 83.
      leftChar = 83;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      leftChar = 122;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(0));
      // Left code 68 has four nonzero pairs: -35 with 65 and -40 each with 87, 89 and 86.
      leftChar = 68;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-35));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(87), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(89), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(86), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // Code 146 appears here as a left code and elsewhere as a right code. 146 followed by 146 is
      // -111, and 146 followed by 32 is also -111.
      leftChar = 146;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(148), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(100), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(32), ValueConverter.<Object>cloneValue(-111));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(146), ValueConverter.<Object>cloneValue(-111));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(114), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(116), ValueConverter.<Object>cloneValue(-30));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(108), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(115), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(-10));
      // One pair, 58 followed by 32, with value 0.
      leftChar = 58;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(32), ValueConverter.<Object>cloneValue(0));
      // Left code 119: only the pairs with 46 and 44 are nonzero, at -74 each.
      leftChar = 119;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(104), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-74));
      // For example, 75 followed by 79 is -50, which is larger than its -40 pairs with 111, 117
      // and 121.
      leftChar = 75;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(79), ValueConverter.<Object>cloneValue(-50));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-35));
      // For example, 82 followed by 79 or by 85 is -40. The pair 82 followed by 84 is stored as 0.
      leftChar = 82;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(79), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(87), ValueConverter.<Object>cloneValue(-18));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(85), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(89), ValueConverter.<Object>cloneValue(-18));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(84), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(86), ValueConverter.<Object>cloneValue(-18));
      // 145 followed by 145 is -111, the same value that 146 followed by 146 carries above.
      leftChar = 145;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(145), ValueConverter.<Object>cloneValue(-111));
      // For example, 103 followed by 46 is -15. Three other pairs in this group are -10 and the
      // rest are 0.
      leftChar = 103;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(114), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(103), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-10));
      // For example, 66 followed by 65 is -25 and 66 followed by 85 is -10.
      leftChar = 66;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(85), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // Left code 98: 98 followed by 46 is -40 and 98 followed by 117 is -20. Its other pairs are
      // 0.
      leftChar = 98;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-20));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(108), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(98), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // One nonzero pair: 81 followed by 85 is -10.
      leftChar = 81;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(85), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // 44 followed by 148 or by 146 is -140. The pair 44 followed by 32 is 0.
      leftChar = 44;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(148), ValueConverter.<Object>cloneValue(-140));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(32), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(146), ValueConverter.<Object>cloneValue(-140));
      // Left code 102 mixes signs. For example, 102 followed by 105 is -20, while its pair with
      // 146 is positive.
      leftChar = 102;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(148), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(-20));
      // The one positive value in this group: 102 followed by 146 adds 92 instead of subtracting.
      leftPairs.addItem(ValueConverter.<Object>cloneValue(146), ValueConverter.<Object>cloneValue(92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(102), ValueConverter.<Object>cloneValue(-18));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(108), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-10));
      // Sixteen pairs for left code 84. For example, 84 followed by 97, 101 or 111 is -92. 84
      // followed by 104 is 0.
      leftChar = 84;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(79), ValueConverter.<Object>cloneValue(-18));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(58), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(114), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(104), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(59), ValueConverter.<Object>cloneValue(-65));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(45), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-50));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-92));
      // 121 followed by 46 or by 44 is -55. Its pairs with vowel codes 111, 97 and 101 are 0.
      leftChar = 121;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-55));
      // One zero-valued pair, 120 followed by 101.
      leftChar = 120;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(0));
      // For example, 101 followed by 103 is -40 and 101 followed by 121 is -30.
      leftChar = 101;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(-30));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(112), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(103), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(98), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(120), ValueConverter.<Object>cloneValue(-20));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-10));
      // For example, 99 followed by 107 is -20 and 99 followed by 104 is -15.
      leftChar = 99;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(107), ValueConverter.<Object>cloneValue(-20));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(104), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(108), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // Left code 87 has fourteen pairs. For example, 87 followed by 44 or by 46 is -92, and 87
      // followed by 79 is -25.
      leftChar = 87;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(79), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(58), ValueConverter.<Object>cloneValue(-65));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(104), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(59), ValueConverter.<Object>cloneValue(-65));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(45), ValueConverter.<Object>cloneValue(-37));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-60));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(-70));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-92));
      // One zero-valued pair, 104 followed by 121.
      leftChar = 104;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      // Two zero-valued pairs, with 46 and with 44.
      leftChar = 71;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // One zero-valued pair, 105 followed by 118.
      leftChar = 105;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(0));
      // Sixteen pairs for left code 65. For example, 65 followed by 86 is -105 and 65 followed by
      // 87 is -95. The reverse pair 86 followed by 65, set earlier, is -60, so kerning is not
      // symmetric.
      leftChar = 65;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(79), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(146), ValueConverter.<Object>cloneValue(-37));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(87), ValueConverter.<Object>cloneValue(-95));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(67), ValueConverter.<Object>cloneValue(-30));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(112), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(81), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(71), ValueConverter.<Object>cloneValue(-35));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(86), ValueConverter.<Object>cloneValue(-105));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(148), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(85), ValueConverter.<Object>cloneValue(-50));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-20));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(89), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(84), ValueConverter.<Object>cloneValue(-37));
      // Both pairs for 147 are stored as 0.
      leftChar = 147;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(145), ValueConverter.<Object>cloneValue(0));
      // 78 followed by 65 is -27. The pairs with 46 and 44 are 0.
      leftChar = 78;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-27));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(0));
      // One zero-valued pair, 115 followed by 119.
      leftChar = 115;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(0));
      // For example, 111 followed by 103 or by 118 is -10. Its other three pairs are 0.
      leftChar = 111;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(103), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(120), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(-10));
      // The largest group, with twenty-two pairs for left code 114. For example, 114 followed by
      // 44 or by 46 is -111 and 114 followed by 111 is -45. Many of its entries are 0.
      leftChar = 114;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-45));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(100), ValueConverter.<Object>cloneValue(-37));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(107), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(114), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(99), ValueConverter.<Object>cloneValue(-37));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(112), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(103), ValueConverter.<Object>cloneValue(-37));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(108), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(113), ValueConverter.<Object>cloneValue(-37));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-111));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(45), ValueConverter.<Object>cloneValue(-20));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(109), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(116), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-111));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(110), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(115), ValueConverter.<Object>cloneValue(-10));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-37));
      // Two zero-valued pairs for left code 108.
      leftChar = 108;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(119), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      // For example, 76 followed by 87 or by 86 is -55. The pair 76 followed by 148 is 0.
      leftChar = 76;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(148), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(146), ValueConverter.<Object>cloneValue(-37));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(87), ValueConverter.<Object>cloneValue(-55));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(89), ValueConverter.<Object>cloneValue(-20));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(-30));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(84), ValueConverter.<Object>cloneValue(-20));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(86), ValueConverter.<Object>cloneValue(-55));
      // One zero-valued pair, 148 followed by 32.
      leftChar = 148;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(32), ValueConverter.<Object>cloneValue(0));
      // Two zero-valued pairs for left code 109.
      leftChar = 109;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      // For example, 89 followed by 111, 97, 117, 101, 46 or 44 is -92, and 89 followed by 79 is
      // -15.
      leftChar = 89;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(45), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(105), ValueConverter.<Object>cloneValue(-74));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(79), ValueConverter.<Object>cloneValue(-15));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(58), ValueConverter.<Object>cloneValue(-65));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-50));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-92));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(59), ValueConverter.<Object>cloneValue(-65));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-92));
      // For example, 74 followed by 65 is -40, and 74 followed by 97 or by 117 is -35.
      leftChar = 74;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(111), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(97), ValueConverter.<Object>cloneValue(-35));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(65), ValueConverter.<Object>cloneValue(-40));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(-35));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(46), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(101), ValueConverter.<Object>cloneValue(-25));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(44), ValueConverter.<Object>cloneValue(-25));
      // 46 followed by 148 or by 146 is -140, the same values as the group for 44.
      leftChar = 46;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(148), ValueConverter.<Object>cloneValue(-140));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(146), ValueConverter.<Object>cloneValue(-140));
      // Last group: 110 followed by 118 is -40. The pairs with 117 and 121 are 0.
      leftChar = 110;
      leftPairs = (Hashtable)kerningPairs.get_Item(ValueConverter.<Object>cloneValue(leftChar));
      if(leftPairs == null) {
         leftPairs = new Hashtable();
         kerningPairs.addItem(ValueConverter.<Object>cloneValue(leftChar), leftPairs);
      }
      leftPairs.addItem(ValueConverter.<Object>cloneValue(117), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(121), ValueConverter.<Object>cloneValue(0));
      leftPairs.addItem(ValueConverter.<Object>cloneValue(118), ValueConverter.<Object>cloneValue(-40));
      // Created after the kerning table. It is the final assignment in the initializer, so
      // getFamilyNames sees a null field only while class initialization is still running.
      familyNames = new ArrayList();
      // The single entry, which makes getFamilyNames return a one-element list.
      familyNames.addItem("Times");
   }
}
