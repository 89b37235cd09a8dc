/*
 * Holds reader options: a BarcodeProduct format, a tryHarder flag and an optional Decoder, which
 * default to OTHER, true and null.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

public class ReaderOptions
{
  private BarcodeProduct format = BarcodeProduct.OTHER;
  private boolean tryHarder = true;
  private Decoder decoder = null;

  public BarcodeProduct getFormat()
  {
    return this.format;
  }

  public boolean isTryHarder()
  {
    return this.tryHarder;
  }

  public Decoder getDecoder()
  {
    return this.decoder;
  }

  public ReaderOptions()
  {
  }

  /**
   * Copies all three fields; the new object shares the same decoder reference.
   */
  public ReaderOptions(ReaderOptions other)
  {
    this.format = other.format;
    this.tryHarder = other.tryHarder;
    this.decoder = other.decoder;
  }
}
