package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

/**
 * Turns one text value into another; ReaderOptions can hold an optional instance.
 */
public interface Decoder
{
  public abstract String decode(String text);
}
