/*
 * Integer category codes run from NONE = 0 through SYMBOL = 6; the private constructor blocks
 * instances, and the static block registers a descriptor pairing this class with Integer.
 */
package com.aspose.charts.layout;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class CharClass extends EnumBase
{
  private CharClass()
  {
  }
  public static final int NONE = 0;
  
  public static final int WORD = 1;
  
  public static final int SPACE = 2;
  
  public static final int TAB = 3;
  
  public static final int NEWLINE = 4;
  
  public static final int PUNCTUATION = 5;
  
  public static final int SYMBOL = 6;
  static
  {
    register(new KindDescriptor(CharClass.class, Integer.class));
  }
}
