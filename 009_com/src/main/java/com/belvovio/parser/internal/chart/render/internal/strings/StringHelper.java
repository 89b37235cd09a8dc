/*
 * Delegates string conversion straight to the text converter, adding no logic of its own.
 */
package com.belvovio.parser.internal.chart.render.internal.strings;

import com.belvovio.parser.internal.chart.render.internal.text.StringConverter;

public final class StringHelper
{
  public static String convertString(String value)
  {
    return StringConverter.convertString(value);
  }
}
