package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

/**
 Creates the codec for a transfer encoding.
 */
class TransferEncodingFactory {
    private static final char[] SPECIAL_CHARS = {};

    static TransferCodec createEncoder(int transferEncoding) {
        switch (transferEncoding) {
            case 6:
                return new WrappingBase64Encoder(true);
            case 1:
                return new Base64Encoder();
            case 5:
                return new UuEncoder();
            case 0:
                return new QuotedPrintableEncoder();
            default:
                return null;
        }
    }

    /**
     Creates the decoder for the given transfer encoding; the stream is not used.
     */
    static TransferCodec createDecoder(Stream stream, int transferEncoding) {
        switch (transferEncoding) {
            case 6:
                return new Base64Decoder();
            case 1:
                return new Base64Decoder();
            case 5:
                return new UuDecoder();
            case 0:
                return new QuotedPrintableDecoder();
            default:
                return null;
        }
    }

    /**
     Concatenates the values of all keys that match the pattern built from the given name.
     */
    static String getMatchingValues(String n, TrackingStringDictionary dict) {
        String searchString = StringHelper.concat(new String[]{n, EncodedStrings.decode(new byte[]{})});
        TextBuilder sb = new TextBuilder();
        for (String key : dict.getKeys()) {
            if (Regex
                    .isMatch(key, searchString)) {
                sb.append(dict.get_Item(key));

            }
        }
        return sb.toString();
    }
}
