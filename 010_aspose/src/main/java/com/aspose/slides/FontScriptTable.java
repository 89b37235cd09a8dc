/*
 * Holds a case-insensitive map from script name to font name, an optional linked table node, and a
 * fixed list of four-letter script tags.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.p6a2feef8.convert.StringComparer;
import com.aspose.slides.binary.IndexedStringTable;

class FontScriptTable extends FillStateBase {
   /**
    * The tags are ISO 15924 script codes, kept in a fixed order inside an indexed table.
    */
   private static final IndexedStringTable scriptTags = new IndexedStringTable(new String[]{"Arab", "Armn", "Beng", "Bopo", "Cher", "Qaac", "Cyrl", "Dsrt", "Deva", "Ethi", "Geor", "Goth", "Grek", "Gujr", "Guru", "Hani", "Hang", "Hebr", "Hira", "Knda", "Kana", "Khmr", "Laoo", "Latn", "Mlym", "Mong", "Mymr", "Ogam", "Ital", "Orya", "Runr", "Sinh", "Syrc", "Taml", "Telu", "Thaa", "Thai", "Tibt", "Cans", "Yiii", "Tglg", "Hano", "Buhd", "Tagb", "Brai", "Cprt", "Limb", "Osma", "Shaw", "Linb", "Tale", "Ugar", "Talu", "Bugi", "Glag", "Tfng", "Sylo", "Xpeo", "Khar", "Bali", "Xsux", "Phnx", "Phag", "Nkoo", "Kali", "Lepc", "Rjng", "Sund", "Saur", "Cham", "Olck", "Vaii", "Cari", "Lyci", "Lydi"});
   /**
    * Keys compare ignoring case under the current culture, so "Arab" and "arab" address the same
    * entry.
    */
   private Dictionary<String, String> fontNames = new Dictionary<>(StringComparer.getCultureIgnoreCase());
   private AnimationNode fontTable;

   public Dictionary<String, String> getFontNames() {
      return this.fontNames;
   }

   public AnimationNode getFontTable() {
      return this.fontTable;
   }

   public void setFontTable(AnimationNode fontTable) {
      this.fontTable = fontTable;
   }

   public void addFontName(String script, String fontName) {
      // Script names that differ only in case land on the same dictionary key.
      this.fontNames.addItem(script, fontName);
   }
}
