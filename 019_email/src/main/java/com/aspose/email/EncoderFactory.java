/*
 * Maps integer transfer-encoding codes to codec objects, and joins the dictionary values whose
 * keys pass a match test against an id. Codes 0, 1, 5 and 6 each give a new codec; every other
 * code gives null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.io.Stream;

class EncoderFactory {
    /**
     * Each call builds a fresh codec, so callers never share codec state; any code other than 0,
     * 1, 5 and 6 returns null.
     */
    static CodecBase createEncoder(int encoding) {
        switch (encoding) {
            case 0:
                return new QuotedPrintableEncoder();
            case 5:
                return new UuDecoder();
            case 6:
                return new UuencodeDecoder(true);
            case 1:
                return new Base64Encoder();
        }

        return null;
    }

    static CodecBase createDecoder(Stream decodedStream, int encoding) {
        switch (encoding) {
            case 0:
                return new QuotedPrintableDecoder();
            case 5:
                return new UuEncoder();
            case 6:
                return new Base64Decoder();
            case 1:
                return new Base64Decoder();
        }

        return null;
    }

    /**
     * The id gets a fixed suffix before matching; values are appended in getKeyList order, and the
     * result is empty when no key matches.
     */
    static String collectMatchingValues(String instanceId, TrackingStringDictionary dictionary) {
        instanceId = StringHelper.concat(new String[] {instanceId, XorStringDecoder.decode(new byte[]{})});
        TextBuilder sb = new TextBuilder();
        for (String key : dictionary.getKeyList()) {
            if (CharsetConverter.isMatch(key, instanceId)) {
                sb.append(dictionary.get_Item(key));
            }
        }

        return sb.toString();
    }

    private static final char[] EMPTY_CHARS = new char[]{};
}
