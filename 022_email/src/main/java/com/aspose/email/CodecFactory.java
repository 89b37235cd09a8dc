/*
 * Maps an integer kind to a newly created codec. createEncoder returns decoder classes and
 * createStreamCodec returns encoder classes, and both give null for kinds 2 to 4 and for any
 * unknown kind. getValuesWithPrefix joins the dictionary values whose keys match a regular
 * expression built from a prefix.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.Stream;

class CodecFactory {
    private static final char[] SEPARATORS = {};

    /**
     * Kind 6 differs from kind 1 here by using Base64Decoder built with true, while
     * createStreamCodec maps both kinds to Base64LineEncoder.
     */
    static BaseEncoder createEncoder(int kind) {
        BaseEncoder codec = null;
        switch (kind) {
            case 0:
                codec = new QuotedPrintableDecoder();
                return codec;
            case 1:
                codec = new Base64LineDecoder();
                return codec;
            case 2:
            case 3:
            case 4:
            default:
                return null;
            case 5:
                codec = new UuDecoder();
                return codec;
            case 6:
                codec = new Base64Decoder(true);
                return codec;
        }
    }

    static BaseEncoder createStreamCodec(Stream stream, int kind) {
        BaseEncoder codec = null;
        switch (kind) {
            case 0:
                codec = new QuotedPrintableEncoder();
                return codec;
            case 1:
                codec = new Base64LineEncoder();
                return codec;
            case 2:
            case 3:
            case 4:
            default:
                return null;
            case 5:
                codec = new UuEncoder();
                return codec;
            case 6:
                codec = new Base64LineEncoder();
                return codec;
        }
    }

    /**
     * The prefix becomes the start of a regex pattern, so any regex metacharacters in it act as
     * syntax; matching values are appended in keyList order with nothing between them.
     */
    static String getValuesWithPrefix(String prefix, TrackingStringDictionary dictionary) {
        String pattern = StringUtil.concat(new String[]{prefix, StringDecoder.charset(new byte[]{})});
        TextBuilder builder = new TextBuilder();
        for (String key : dictionary.keyList()) {
            if (Pattern2.isMatch(key, pattern)) {
                builder.append(dictionary.get_Item(key));
            }
        }
        return builder.toString();
    }
}
