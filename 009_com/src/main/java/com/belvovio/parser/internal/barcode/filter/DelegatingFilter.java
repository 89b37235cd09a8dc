/*
 * Base for filters that wrap another ImageFilterBase: value() forwards to the wrapped filter,
 * while settings and the cancel token go to the superclass.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

abstract class DelegatingFilter extends ImageFilterBase
{
  /*********************************************************************************
   * Fields
   ********************************************************************************/
  protected ImageFilterBase inner;


  /*********************************************************************************
   * Overridden Methods
   ********************************************************************************/
  @Override
  public int value() { return inner.value(); }



  /*********************************************************************************
   * Constructor(s)
   ********************************************************************************/
  public DelegatingFilter(ImageFilterBase inner, RecognitionSettings settings, CancelToken cancelToken) {
    super(settings, cancelToken);
    // The wrapped filter is kept in a protected field so subclasses can reach it; value() reads it
    // on every call.
    this.inner = inner;
  }
}
