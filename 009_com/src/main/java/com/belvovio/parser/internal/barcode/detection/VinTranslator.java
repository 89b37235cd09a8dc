/*
 * Decodes a VIN from a sequence of character codes and, unless the scan mode is OFF, verifies its
 * check digit. decode turns the inner codes into text, trims an 18-character reading, and rejects
 * anything that is not 17 characters or that contains I, O or Q. It then calls resolveVinInfo,
 * which gets a calculator from ChecksumFactory and compares its result with the ninth character. A
 * verified result carries the check digit in info and a score of 3.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.core.api.barcode.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.core.api.barcode.internal.checksum.ChecksumCalculator;
import com.belvovio.parser.internal.c.a.b.internal.checksum.ChecksumFactory;
import com.belvovio.parser.internal.core.api.barcode.internal.util.CharUtil;
import com.belvovio.parser.internal.core.api.barcode.internal.util.StringUtil;

class VinTranslator extends NumericPatternDecoder { 
    
   @Override 
   public BarcodeReaderBase newInstance() 
   {
      return new VinTranslator(); 
   }

    @Override
    public DecodeResult decode(Integer[] input, BarcodeContext context, ScanOptions options)
    {
        DecodeResult result = new DecodeResult(BarcodeFormat.VIN,input);
        // The codes from index 1 to length - 2 are turned into text.
        String text = ArrayUtil.toStringRange(input, 1, input.length - 2);
        if (StringUtil.isNullOrEmpty(text))
            return null;

        // An 18-character reading that starts with 'I' has that 'I' trimmed before the length
        // check.
        if (text.length() == 18 && text.charAt(0) == 'I')
            text = text.substring(1);

        if (text.length() != 17)
            return null;

        // Any I, O or Q anywhere in the 17 characters rejects the reading.
        if  (StringUtil.indexOf(text,'I')> -1 
             || StringUtil.indexOf(text,'O') > -1 
            || StringUtil.indexOf(text,'Q') > -1) 
        {
            return null;
        } 

        // With mode OFF, the check digit is not verified and the text is returned without info or
        // the score of 3.
        if ( ScanMode.OFF != options.mode) 
        {
            ParseOutcome decodeOutcome = resolveVinInfo(text);
            if (null == decodeOutcome) 
            {
                return null;
            }
            result.info = decodeOutcome.info; 
            result.score = 3;
            text = decodeOutcome.code;
        }
        result.text =  text;
        return result;
    }

    protected ParseOutcome resolveVinInfo(String pattern)
    {
        ParseOutcome outcome = new ParseOutcome(); 

        // the ninth character holds the check digit
        String checkDigitChar = CharUtil.toCharString(pattern.charAt(8));
        String checkDigit = null; 

        String text = pattern; 
        ChecksumCalculator algorithm = new ChecksumFactory().createCalculator(BarcodeFormat.VIN,text);
        if (algorithm != null)
        {
            String checksum = algorithm.calculate();
            if (checksum != null)
                checkDigit = checksum;
        }

        // Fails when no calculator or checksum is available, or when the computed check digit does
        // not end with the ninth character; a computed "X" requires an "X" in position nine.
        if (checkDigit == null || !StringUtil.endsWith(checkDigit, checkDigitChar)) 
        {
            return null;
        }

    outcome.info = checkDigit ;
    outcome.code = text;
    return outcome;
    }
}
