/*
 * Maps integer transfer-encoding codes to new codec objects, and joins dictionary values whose
 * keys match a pattern. Decoders come from createCodec and encoders from createStreamCodec, each
 * for codes 0, 1, 5 and 6.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/// <summary>
///     Creates codec instances used for converting of data between binary,  text and MIME representations.
/// </summary>
class CodecFactory
{
    // Methods

    private static final char[] emptyChars = {};

    /**
     * Each call builds a new decoder, so codec state is never shared. Any code other than 0, 1, 5
     * or 6 yields null, which callers must check.
     */
    static StreamCodecBase createCodec(int transferEncoding)
    {
        switch (transferEncoding)
        {
            case 0:
                return new QuotedPrintableDecoder();
            case 1:
                return new Base64Decoder();
            case 5:
                return new UuDecoder();
            case 6:
                return new Base64StreamDecoder(true);
            default:
                return null;
        }
    }

     /**
      * Codes 1 and 6 both give a Base64Encoder2. Unmatched codes yield null.
      */
     static StreamCodecBase createStreamCodec(Stream stream, int transferEncoding)
    {
        switch (transferEncoding)
        {
            case 0:
                return new QuotedPrintableEncoder();
            case 1:
                return new Base64Encoder2();
            case 5:
                return new Base64EncodingFilter();
            case 6:
                return new Base64Encoder2();
            default:
                return null;
        }
    }

    static String collectMatchingValues(String matchPattern, TrackingStringDictionary table)
    {
        // A fixed suffix is added to the pattern before any key is tested.
        matchPattern = StringHelper.concat(new String[]{matchPattern, beg.a(new byte[]{})});
        ItemTarget matches = new ItemTarget();
        Iterator iterator = table.getKeys().iterator();
        while (iterator.hasNext())
        {
            String key;
            // Values of all matching keys are appended in key iteration order, with no separator
            // between them.
            if (Regex.isMatch(key = (String) iterator.next(), matchPattern))
            {
                matches.append(table.get_Item(key));
            }
        }
        return matches.toString();
    }
}
