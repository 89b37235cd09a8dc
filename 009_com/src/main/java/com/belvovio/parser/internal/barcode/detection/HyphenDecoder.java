/*
 * Decodes a hyphenated digit body into HYPHEN_DIGITS. The text comes from a digit substring of the
 * codes starting at index 1 and is normalized. The body must be 7 characters, or 8 with a leading
 * hyphen, made only of digits and '-'. The leading hyphen is removed before any checksum
 * validation and put back afterwards.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.core.barcoderecognition.VerificationMode;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.CharUtil;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.StringUtil;
import com.belvovio.parser.internal.vendor.barcode.core.internal.boxing.ArrayTypes;

class HyphenDecoder extends Group {
   @Override
   public BarcodeReaderBase newInstance() {
      return new HyphenDecoder();
   }

   @Override
   public BarcodeReaderBase.DecodeResult decode(Integer[] codes, BarcodeContext context, ScanOptions scanOptions) {
      BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.HYPHEN_DIGITS, codes);
      // Starts at index 1, so the first code never enters the text.
      String text = ArrayUtil.toDigitSubstring(codes, 1, codes.length - 2);
      if (StringUtil.isNullOrEmpty(text)) {
         return null;
      } else {
         text = this.normalizeBody(text);
         if (StringUtil.isNullOrEmpty(text)) {
            return null;
         } else if (text.length() != 7 && text.length() != 8) {
            return null;
         } else {
            boolean invalid = false;

            // Each character must be a digit or '-'; hyphens may appear anywhere in a 7-character
            // body, for example "123-456".
            for (char ch : StringUtil.toCharArray(text)) {
               if (ch != '-' && !CharUtil.isDigit(ch)) {
                  invalid = true;
                  break;
               }
            }

            if (invalid) {
               return null;
            } else {
               // An 8-character body is accepted only when its extra character is a leading '-'.
               if (text.length() == 8 && text.charAt(0) != '-') {
                  return null;
               }

               boolean hasLeadingHyphen = text.length() == 8;
               if (hasLeadingHyphen) {
                  text = text.substring(1);
               }

               // With verification off, the body is returned unvalidated, and checkValue and
               // symbolLength stay unset.
               if (VerificationMode.OFF != scanOptions.mode) {
                  BarcodeReaderBase.ParseOutcome outcome = this.validateChecksum(text, BarcodeFormat.HYPHEN_DIGITS, 1);
                  if (null == outcome) {
                     return null;
                  }

                  result.checkValue = outcome.checkValue;
                  result.symbolLength = 3;
                  text = outcome.text;
               }

               if (hasLeadingHyphen) {
                  text = StringUtil.concat(new Object[]{ArrayTypes.box('-'), text});
               }

               result.text = text;
               return result;
            }
         }
      }
   }
}
