/*
 * Converts the six CSS system font keywords, such as "caption" and "status-bar", to and from
 * SystemFontValue constants. tryParse normalizes the text, finds its table position and stores the
 * matching constant in converted[0]. toKeyword switches on the constant's numeric value to get the
 * keyword back. The untyped overrides cast and forward so that the EnumConverter base can use
 * them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.SystemFontValue;

class SystemFontConverter extends EnumConverter {
  /**
   * The table order matches the constants' numeric values 0 to 5, so a position and a value name
   * the same keyword in both directions.
   */
  private static final KeywordTable keywords = new KeywordTable("caption", "icon", "menu", "message-box", "small-caption", "status-bar");

  public String toKeyword(SystemFontValue value) {
    // A null value throws NullPointerException from getValue.
    switch (value.getValue()) {
      case 0 /*SystemFontValue.Caption*/:
        return "caption";
      case 1 /*SystemFontValue.Icon*/:
        return "icon";
      case 2 /*SystemFontValue.Menu*/:
        return "menu";
      case 3 /*SystemFontValue.MessageBox*/:
        return "message-box";
      case 4 /*SystemFontValue.SmallCaption*/:
        return "small-caption";
      case 5 /*SystemFontValue.StatusBar*/:
        return "status-bar";
    }
    // Any numeric value outside 0 to 5 ends here.
    throw new ArgumentException("value");
  }


  public boolean tryParse(String value, SystemFontValue[] converted) {
    // For example, "message-box" is position 3 and stores MessageBox. Unknown text returns false
    // and leaves the slot as it was.
    switch (keywords.lookup(Strings.normalize(value))) {
      case 0:
        converted[0] = SystemFontValue.Caption;
        return true;
      case 1:
        converted[0] = SystemFontValue.Icon;
        return true;
      case 2:
        converted[0] = SystemFontValue.Menu;
        return true;
      case 3:
        converted[0] = SystemFontValue.MessageBox;
        return true;
      case 4:
        converted[0] = SystemFontValue.SmallCaption;
        return true;
      case 5:
        converted[0] = SystemFontValue.StatusBar;
        return true;
    }

    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((SystemFontValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is SystemFontValue[]; a plain Object[] throws
    // ClassCastException.
    return tryParse(value, (SystemFontValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    // Throws ClassCastException if the object is not a SystemFontValue.
    return this.toKeyword((SystemFontValue)value);
  }
}
