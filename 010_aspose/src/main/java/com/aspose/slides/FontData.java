/*
 * Resolves a requested font family and style into a face description and text metrics through a
 * FontProvider, then reports which characters the resolved font has glyphs for. The main
 * constructor tries a chain of fallback family names first. Only after that does it fix the final
 * name and style and fetch the face and metrics with them. The stored name, style and provider are
 * reused later by getFontFile to retry metrics that were missing at construction. Glyph coverage
 * queries and getFontData both depend on the found flag set during that search.
 */
package com.aspose.slides;

import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.font.subset.GlyphTable;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.platform.system.StringExtensions;
import com.aspose.slides.internal.system.drawing.FontSpec;

class FontData {
   private FontSpec fontFace;
   private TextMetrics fontFile;
   private String familyName;
   private float size;
   /**
    * Defaults to 1, so the unit-taking constructor, which never assigns it, still reports a scale
    * of 1.
    */
   private int unitScale = 1;
   private int offset;
   private int style;
   /**
    * Only the main constructor sets this. The unit-taking constructor leaves it false, so coverage
    * queries and getFontData treat such an instance as not found.
    */
   private boolean found;
   private boolean synthesized;
   private FontProvider provider;

   public FontData(FontProvider provider, String familyName, float size, int style) {
      this(provider, familyName, 1, 0, size, style);
   }

   public FontData(FontProvider provider, String familyName, int unitScale, int offset, float size, int style) {
      if (familyName == null) {
         familyName = "";
      }

      this.size = size;
      this.unitScale = unitScale;
      this.offset = offset;
      // Lookup order is the name as given, then for "arial narrow bold" in any case the name
      // "Arial Narrow" with the lowest style bit set, then the name with " Unicode" appended, so
      // "Foo" becomes "Foo Unicode". familyName is replaced only when a retry succeeds.
      FontFileKey fontEntry = provider.findFontEntry(familyName, style);
      this.found = fontEntry != null;
      if (!this.found) {
         if ("arial narrow bold".equals(StringExtensions.toLowerInvariant(familyName))) {
            style |= 1;
            fontEntry = provider.findFontEntry("Arial Narrow", style);
            this.found = fontEntry != null;
            if (this.found) {
               familyName = "Arial Narrow";
            }
         }
      }

      // Names that already contain "unicode" in any case are skipped, so a name is never suffixed
      // twice.
      if (!this.found && !StringExtensions.contains(StringExtensions.toLowerInvariant(familyName), "unicode")) {
         fontEntry = provider.findFontEntry(StringExtensions.concat(familyName, " Unicode"), style);
         this.found = fontEntry != null;
         if (this.found) {
            familyName = StringExtensions.concat(familyName, " Unicode");
         }
      }

      // Bold was requested but the found font differs in boldness: emulate bold instead.
      if (fontEntry != null && ((fontEntry.getWeight() ^ style) & 3 & 1) == 1 && (style & 1) == 1) {
         this.synthesized = true;
         // The mask -2 clears only the lowest bit, so the face and metrics below are looked up
         // without it while isSynthesized reports the emulation.
         style &= -2;
      }

      this.style = style;
      this.fontFace = provider.findFontFace(familyName, size, style);
      // Metrics are requested at 4/3 of the size, so size 12 asks for 16, while the face above
      // gets the size unscaled.
      this.fontFile = provider.findFontFile(familyName, 4.0F * size / 3.0F, style, null);
      this.familyName = familyName;
      this.provider = provider;
   }

   /**
    * Builds the face directly from the given unit instead of searching the provider, and takes the
    * family name back from that face. found, synthesized and offset keep their defaults.
    */
   public FontData(FontProvider provider, String familyName, float size, int style, int unit) {
      this.size = size;
      this.style = style;
      this.fontFace = new FontSpec(familyName, size, style, unit);
      this.fontFile = provider.findFontFile(familyName, 4.0F * size / 3.0F, style, null);
      this.familyName = this.fontFace.getFamily().getName();
      this.provider = provider;
   }

   /**
    * Returns the first index at or after start whose character has no glyph in the metrics' cmap,
    * or end when every character is covered. Characters up to U+001F count as covered. For "ab"
    * followed by a character absent from the cmap, with start 0 and length 3, the scan stops at 2.
    * When the font was not found or has no metrics, it returns 0 regardless of start.
    */
   public int findUnsupportedIndex(String text, int start, int length) {
      if (!this.found) {
         return 0;
      } else {
         int end = start + length;
         int index = start;
         if (this.fontFile == null) {
            return 0;
         }

         GlyphTable cmap = this.fontFile.getFont().getCmap();
         // Control characters are treated as supported.
         while (index < end && (text.charAt(index) <= '\u001f' || cmap.getGlyph(text.charAt(index)) != null)) {
            ++index;
         }

         return index;
      }
   }

   /**
    * Mirror of findUnsupportedIndex: it skips characters that lack a glyph or are control
    * characters and returns the first index that has a glyph, or end. Without a found font or
    * metrics, end is returned.
    */
   public int findSupportedIndex(String text, int start, int length) {
      if (!this.found) {
         return start + length;
      } else {
         int end = start + length;
         int index = start;
         if (this.fontFile == null) {
            return start + length;
         }

         GlyphTable cmap = this.fontFile.getFont().getCmap();
         while (index < end && (text.charAt(index) <= '\u001f' || cmap.getGlyph(text.charAt(index)) == null)) {
            ++index;
         }

         return index;
      }
   }

   /**
    * Delegates entirely to the provider, so the resolved font plays no part in the choice.
    */
   public String[] getFallbackNames(char ch, int script, int charset, byte[] panose) {
      return this.provider.getFallbackFamilies(ch, script, charset, panose);
   }

   public FontSpec getFontFace() {
      return this.fontFace;
   }

   public String getFamilyName() {
      return this.familyName;
   }

   public int getUnitScale() {
      return this.unitScale;
   }

   public int getOffset() {
      return this.offset;
   }

   public byte[] getFontData() {
      // Null when the font was not found or its metrics are still missing after a retry.
      TextMetrics metrics = this.found ? this.getFontFile() : null;
      return metrics != null ? metrics.getFont().getData() : null;
   }

   public float getSize() {
      return this.size;
   }

   public int getStyle() {
      return this.style;
   }

   public boolean isFound() {
      return this.found;
   }

   public boolean isSynthesized() {
      return this.synthesized;
   }

   public float getPointSize() {
      // Accepts only face unit code 3, which the message names as points. Any other unit throws
      // even though size is stored.
      if (this.fontFace.getUnits() == 3) {
         return this.size;
      } else {
         throw new ParseException("Only Point graphics units are supported.");
      }
   }

   public TextMetrics getFontFile() {
      // Retries a metrics lookup that failed in a constructor, using the stored family name and
      // style, and caches a successful result. A result that is still missing is retried on each
      // call.
      if (this.fontFile == null) {
         this.fontFile = this.provider.findFontFile(this.familyName, this.size * ValueConverter.toFloat(4, 9) / ValueConverter.toFloat(3, 9), this.style, null);
      }

      return this.fontFile;
   }

   public float getLineHeightFactor() {
      // Relies on getFontFile returning metrics. An embolden factor of exactly zero selects the
      // computed fallback.
      float factor = this.getFontFile().getEmboldenFactor();
      if (factor == 0.0F) {
         FontFileKey font = this.getFontFile().getFont();
         float unitsPerEm = ValueConverter.toFloat(font.getUnitsPerEm() * 1000, 9);
         float numGlyphs = ValueConverter.toFloat(font.getNumGlyphs() * 1000, 9);
         // Equals 1.1 times the converted glyph count divided by the converted units-per-em.
         factor = (numGlyphs + numGlyphs * 0.1F) / unitsPerEm;
      }

      return factor;
   }
}
