/*
 * Unchecked base exception for barcode recognition errors, with an optional message;
 * RecognitionAbortedException extends it.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

public class BarcodeException extends RuntimeException
{
  public BarcodeException()
  {
  }

  public BarcodeException(String message)
  {
    super(message);
  }
}
