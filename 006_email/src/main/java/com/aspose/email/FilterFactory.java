/*
 * Maps an integer encoding id to a transform object and matches header keys against a value.
 * createFilter returns decoder objects and createStreamFilter returns stream-transform objects for
 * the same ids 0, 1, 5 and 6, and both return null for any other id. findMatchingValues walks a
 * header dictionary's keys and joins the values of every key that matches.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class FilterFactory {
    
    static StreamTransform createFilter(int ENCID) {
        switch (ENCID) {
            case 0:
                return new QuotedPrintableDecoder();
            case 1:
                return new Base64Decoder();
            case 5:
                
                return new LineDecoder();
            case 6:
                
                return new TransferDecoder(true);
            default:
                return null;
        }
    }
    
    static StreamTransform createStreamFilter(Stream strm, int ENCID) {
        switch (ENCID) {
            case 0:
                return new QuotedPrintableStreamTransform();
            case 1:
                return new Base64StreamTransform();
            case 5:
                return new LineStreamTransform();
            // Id 6 reuses the Base64 stream transform that id 1 gets, while createFilter maps id 6
            // to a TransferDecoder instead.
            case 6:
                return new Base64StreamTransform();
            default:
                return null;
        }
    }
    
    private static final char[] EMPTY_CHARS = {};

    
    static String findMatchingValues(String originalValue, TrackingStringDictionary headerDictionary) {
        originalValue = com.aspose.email.internal.util.StringUtils.concat(new String[] {originalValue, StringDecoder.decode(new byte[] {})});
        MessageBuilder sb = new MessageBuilder();
        Iterator iterator = headerDictionary.getKeyList().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Matching values are appended with no separator, so two matches run together in one
            // string, and no match yields an empty string.
            if (com.aspose.email.internal.regex.Formatter.isMatch(key, originalValue)) {
                sb.append(headerDictionary.get_Item(key));
            }
        }
        
        String headerValue = sb.toString();
        
        return headerValue;
    }
}
