/*
 * Decodes a three-digit supplement from exactly three codes, turning them into a digit string.
 * When verification is on, the string must pass validateChecksum, and the result takes that
 * outcome's text and check value.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.core.barcoderecognition.VerificationMode;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.StringUtil;

class Digit3Decoder extends NumericDecoder {
   @Override
   public BarcodeReaderBase newInstance() {
      return new Digit3Decoder();
   }

   @Override
   public BarcodeReaderBase.DecodeResult decode(Integer[] codes, BarcodeContext context, ScanOptions scanOptions) {
      // Any other code count is rejected with null instead of an exception.
      if (codes.length != 3) {
         return null;
      } else {
         BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.SUPPLEMENT_3, codes);
         String text = this.toDigitString(codes);
         if (StringUtil.isNullOrEmpty(text)) {
            return null;
         } else {
            // With verification off, the raw digit text is returned, and symbolLength and
            // checkValue are left unset.
            if (scanOptions.mode != VerificationMode.OFF) {
               BarcodeReaderBase.ParseOutcome outcome = this.validateChecksum(text, BarcodeFormat.SUPPLEMENT_3, 1);
               if (null == outcome) {
                  return null;
               }

               // These fields are set only after the checksum outcome is non-null.
               result.symbolLength = 3;
               result.checkValue = outcome.checkValue;
               text = outcome.text;
            }

            result.text = text;
            return result;
         }
      }
   }
}
