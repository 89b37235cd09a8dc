/*
 * Turns "mix" and "repeat" into MixRepeatValue constants and back. Parsing finds the normalized
 * text's table position. toKeyword switches on the constant's numeric value, and here the two
 * numberings coincide.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.model.values.MixRepeatValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;

class MixRepeatConverter extends EnumConverter {
  private static final KeywordTable keywords = new KeywordTable("mix", "repeat");

  public String toKeyword(MixRepeatValue value) {
    switch (value.getValue()) {
      case 0 /*MixRepeatValue.Mix*/:
        return "mix";
      case 1 /*MixRepeatValue.Repeat*/:
        return "repeat";
    }
    // Thrown for any numeric value other than 0 or 1.
    throw new ArgumentException("value");
  }

  public boolean tryParse(String value, MixRepeatValue[] converted) {
    // Position 0 ("mix") maps to Mix and position 1 ("repeat") maps to Repeat. Any other lookup
    // result returns false with converted[0] unchanged.
    switch (keywords.lookup(Strings.normalize(value))) {
      case 0:
        converted[0] = MixRepeatValue.Mix;
        return true;
      case 1:
        converted[0] = MixRepeatValue.Repeat;
        return true;
    }

    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((MixRepeatValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is MixRepeatValue[]; otherwise it throws
    // ClassCastException.
    return tryParse(value, (MixRepeatValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    // Throws ClassCastException if the object is not a MixRepeatValue.
    return this.toKeyword((MixRepeatValue)value);
  }
}
