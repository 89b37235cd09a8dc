/*
 * Wraps a RecognitionResult in a new CellsProduct, creating a fresh instance on each call.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.vendor.arrays.licensing.internal.results.RecognitionResult;

public class RecognitionFactory
{
  public static CellsProduct create(RecognitionResult barcode)
  {
    return new CellsProduct(barcode);
  }
}
