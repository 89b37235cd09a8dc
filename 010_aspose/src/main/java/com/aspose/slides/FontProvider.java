/*
 * Looks up fonts, face descriptions and text metrics from the system font source. It falls back to
 * an optional embedded font collection when the system result is absent or does not match the
 * requested family or style. Each find method takes the system result first and replaces it with
 * the embedded result only when one exists. getFallbackFamilies merges a table-driven list with
 * per-character and embedded candidates, and dispose releases the embedded collection.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.platform.system.StringExtensions;
import com.aspose.slides.internal.system.drawing.FontSpec;
import java.util.Objects;

class FontProvider implements DeepCloneable2 {
   /**
    * Stays null until a non-empty collection is set, and every lookup checks it before use.
    */
   EmbeddedFontCollection embeddedFonts;

   public void setEmbeddedFonts(EmbeddedFontCollection embeddedFonts) {
      if (embeddedFonts == null) {
         throw new ArgumentNullException3("embeddedFonts", "Embedded fonts collection can not be null");
      } else {
         // An empty collection is ignored, leaving any previously set collection in place.
         if (embeddedFonts.getCount() != 0) {
            this.embeddedFonts = embeddedFonts;
         }

      }
   }

   public FontFileKey findFontEntry(String familyName, int style) {
      FontFileKey entry = SystemFontLocator.getInstance().findFace(familyName, style);
      // The family comparison ignores case, so "arial" and "Arial" match. A style mismatch alone
      // is enough to try the embedded collection.
      if (this.embeddedFonts != null && (entry == null || !Objects.equals(StringExtensions.toLowerInvariant(entry.getFamilyName()), StringExtensions.toLowerInvariant(familyName)) || entry.getWeight() != style)) {
         FontFileKey embeddedEntry = this.embeddedFonts.findEntry(familyName, style);
         if (embeddedEntry != null) {
            entry = embeddedEntry;
         }
      }

      return entry;
   }

   public TextMetrics findFontFile(String familyName, float size, int style, PortionFormatSnapshot portionFormat) {
      // Cap type 1 on the portion format selects mode 2. A null format or any other cap type
      // selects mode 1.
      int capsMode = portionFormat != null && portionFormat.getCapType() == 1 ? 2 : 1;
      TextMetrics metrics = SystemFontLocator.getInstance().findMetrics(familyName, size, style, capsMode);
      if (this.embeddedFonts != null && (metrics == null || !Objects.equals(StringExtensions.toLowerInvariant(metrics.getFontName()), StringExtensions.toLowerInvariant(familyName)) || metrics.getStyle() != style)) {
         // The portion format is passed on unchanged, even when it is null.
         TextMetrics embeddedMetrics = this.embeddedFonts.findMetrics(familyName, size, style, portionFormat);
         if (embeddedMetrics != null) {
            metrics = embeddedMetrics;
         }
      }

      return metrics;
   }

   public FontSpec findFontFace(String familyName, float size, int style) {
      FontSpec face = FontsLoader.loadFontSpec(familyName, size, style);
      // Names are lowered and compared ignoring case. The style check compares the face's style
      // flags with the requested style.
      if (this.embeddedFonts != null && (face == null || !StringExtensions.equalsIgnoreCase(StringExtensions.toLowerInvariant(face.getFamily().getName()), StringExtensions.toLowerInvariant(familyName)) || face.getStyleFlags() != style)) {
         FontSpec embeddedFace = this.embeddedFonts.findFaceSpec(familyName, size, style);
         if (embeddedFace != null) {
            face = embeddedFace;
         }
      }

      return face;
   }

   public String[] getFallbackFamilies(char ch, int script, int charset, byte[] panose) {
      String[] families = FontFallbackTable.getFallbackFonts(script, charset, panose);
      String[] unicodeFamilies = UnicodeFontFallback.getFontsFor(ch);
      String embeddedFamily = this.embeddedFonts != null ? this.embeddedFonts.getFallbackFamily(charset) : null;
      // When neither extra source yields anything, the table's own array is returned unchanged.
      if (unicodeFamilies != null || embeddedFamily != null) {
         // The capacity is a hint only, since the Unicode list may add more than two entries.
         // Order is the embedded family first, then table entries, then per-character families.
         ArrayList list = new ArrayList(families.length + 2);
         if (embeddedFamily != null) {
            list.addItem(embeddedFamily);
         }

         for(String family : families) {
            list.addItem(family);
         }

         if (unicodeFamilies != null) {
            for(String family : unicodeFamilies) {
               list.addItem(family);
            }
         }

         families = (String[])ArrayUtil2.copyArray(list.toArray(ValueConverter.getTypeInfo(String.class)));
      }

      return families;
   }

   @Override
   public void dispose() {
      if (this.embeddedFonts != null) {
         this.embeddedFonts.dispose();
      }

   }
}
