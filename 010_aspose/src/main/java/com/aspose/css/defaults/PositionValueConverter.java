/*
 * Converts CSS position keywords to integer codes and back. parse lower-cases the text with the
 * invariant culture, trims it and maps its list index to a code. format turns a code back into a
 * keyword.
 */
package com.aspose.css.defaults;

import com.aspose.css.util.Preconditions;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Represents position value converter.
 */
public class PositionValueConverter
    implements ValueConverter {
  private static final DrawingElementNames positionKeywords = new DrawingElementNames("absolute", "fixed", "relative");

  /**
   * Converts string value into object.
   */
  @Override
  public Object parse(String value) {
    Preconditions.checkNotNull(value, "value");
    // Indexes 0, 1 and 2 map to codes 1, 2 and 3, and any other index gives 0. So " Static " and
    // "sticky" both parse to 0, which format writes as "static".
    switch (positionKeywords.indexOf(StringHelper.trim(StringHelper.toLower(value,
        CultureInfo.getInvariantCulture())))) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
      default:
        return 0;
    }
  }

  /**
   * Converts object value to a formatted string.
   */
  @Override
  public String format(Object value) {
    // Codes outside 0 to 3 throw, and a null value fails on unboxing before the switch.
    switch ((Integer) value) {
      case 0:
        return "static";
      case 1:
        return "absolute";
      case 2:
        return "fixed";
      case 3:
        return "relative";
      default:
        throw new ArgumentException("value");
    }
  }
}
