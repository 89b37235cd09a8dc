/*
 * Copies barcode results and, unless the resolver reports status 1 for the record named after each
 * result's type, masks the end of the copy's code text and appends text revealed from the
 * resolver's output; it also clears fileId on macro results. processAll applies processItem to
 * each entry in order and returns a new list.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.licensing.internal.resolving.Resolver;
import com.belvovio.parser.internal.licensing.internal.resolving.ScrambledText;
import com.belvovio.parser.internal.licensing.internal.resolving.TypeNames;
import com.belvovio.parser.internal.core.imaging.barcode.internal.refs.Ref;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.BarcodeResult;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.MacroBarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class BarcodeMasker
{
  protected Resolver       converter;
  /**
   * Fraction of characters to mask; maskText masks at least one character of any non-empty text.
   */
  protected double        maskRatio = 0.3;
  protected char maskChar  = '*';

  protected List<BarcodeResult> processAll(List<BarcodeResult> barcodes)
  {
    List<BarcodeResult> res = new ArrayList<BarcodeResult>();
    for (int i = 0; i < barcodes.size(); i++) {
      res.add(processItem(barcodes.get(i)));
    }
    return res;
  }

  protected BarcodeResult processItem(BarcodeResult barcode)
  {
    BarcodeResult res = barcode.copy();
    // Status starts at 2, so if resolve leaves it unchanged the copy is masked.
    Ref<Integer> statusCode = new Ref<Integer>(2);
    Ref<ScrambledText> decoded = new Ref<ScrambledText>(null);
    converter.resolve(new Ref<String>(TypeNames.recordName(barcode.type)), statusCode, decoded);
    if (1 != statusCode.value.intValue()) {
      // decoded.value is dereferenced here, so resolve must fill it whenever the status is not 1.
      res.codeText = maskText(barcode.codeText) + decoded.value.reveal();
      if (res instanceof MacroBarcodeResult) {
        ((MacroBarcodeResult) res).fileId = "";
      }
    }
    
    return res;
  }

  protected String maskText(String t)
  {
    if (0 >= t.length()) return t;
    
    StringBuilder sb = new StringBuilder();
    int l      = t.length();
    // For example, 10 characters at 0.3 give 3, so "ABCDEFGHIJ" becomes "ABCDEFG***"; 2 characters
    // give 0, raised to 1, so "AB" becomes "A*".
    int rounds = Math.max((int) (l * maskRatio), 1);
    sb.append( t.substring(0, l-rounds) );
    for (int i = 0; i < rounds; i++) {
      sb.append(maskChar);
    }
    
    return sb.toString();
  }

  public BarcodeMasker(Resolver converter)
  {
    this.converter = converter;
  }
}
