/*
 * Holds a fill color left at 0 and a background color that starts as opaque white in ARGB form;
 * neither has a setter.
 */
package com.belvovio.parser.internal.buffers;

import java.awt.Color;

public class FillOptions
{
  private int fillColor;
  private int backgroundColor;

  public FillOptions()
  {
    this.backgroundColor =  ColorHelper.toArgb(Color.WHITE);
  }

  public int getFillColor() {
    return this.fillColor;
  }

  public int getBackgroundColor() {
    return this.backgroundColor;
  }
}
