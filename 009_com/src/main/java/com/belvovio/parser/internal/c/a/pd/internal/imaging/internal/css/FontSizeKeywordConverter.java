/*
 * Converts the relative font-size keywords "smaller" and "larger" to and from FontSizeValue
 * constants. tryParse goes from text to constant through the keyword table, and toKeyword goes
 * from constant to text by numeric value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.FontSizeValue;

class FontSizeKeywordConverter extends EnumConverter {
  private static final KeywordTable keywords = new KeywordTable("smaller", "larger");

  public String toKeyword(FontSizeValue value) {
    // This numbering is the reverse of the table's: Larger is 0 here, but "larger" is at table
    // position 1.
    switch (value.getValue()) {
      case 0 /*FontSizeValue.Larger*/:
        return "larger";
      case 1 /*FontSizeValue.Smaller*/:
        return "smaller";
    }
    throw new ArgumentException("value");
  }


  public boolean tryParse(String value, FontSizeValue[] converted) {
    // "smaller" gives position 0 and stores Smaller. Anything not in the table returns false and
    // leaves the slot untouched.
    switch (keywords.lookup(Strings.normalize(value))) {
      case 0:
        converted[0] = FontSizeValue.Smaller;
        return true;
      case 1:
        converted[0] = FontSizeValue.Larger;
        return true;
    }

    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((FontSizeValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is FontSizeValue[]; otherwise it throws
    // ClassCastException.
    return tryParse(value, (FontSizeValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    return this.toKeyword((FontSizeValue)value);
  }
}
