/*
 * Signals that recognition stopped, and records how long it ran in milliseconds.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import java.io.Serializable;

public class RecognitionAbortedException extends BarcodeException implements Serializable
{
  private int executionTime;

  /**
   * Leaves the message null and sets the execution time to 0.
   */
  public RecognitionAbortedException()
  {
    this.executionTime = 0;
  }

  public RecognitionAbortedException(int executionTime)
  {
    // For 1500 the message reads "Recognition is aborted. Execution time: 1500 ms.".
    super("Recognition is aborted. Execution time: " + executionTime + " ms.");
    this.executionTime = executionTime;
  }
}
