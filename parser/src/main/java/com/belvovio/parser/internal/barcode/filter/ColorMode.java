/*
 * Names four color modes with fixed int codes 0 to 3, held in value.
 */
package com.belvovio.parser.internal.barcode.filter;

public enum ColorMode
{
  Gray(0),

  ColorQuantization(1),

  MedianSmoothing(2),

  ARGBImage(3);

  private final int value;

  ColorMode(int value)
  {
    this.value = value;
  }
}
