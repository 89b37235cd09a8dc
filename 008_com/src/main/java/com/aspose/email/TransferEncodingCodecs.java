/*
 * Maps integer transfer-encoding codes to codec objects and joins the dictionary values whose keys
 * match a pattern built from a prefix. Unknown codes return null from both factories, so callers
 * must handle null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.Stream;

class TransferEncodingCodecs {
    
    
    /**
     * Despite its name, this returns decoding codecs; code 6 gets a DecodeStateMachine built with
     * true.
     */
    static Codec createEncoder(int enc) {
        switch (enc) {
        case 6:
            return new DecodeStateMachine(true);
        case 1:
            return new Base64Decoder();
        case 0:
            return new QuotedPrintableDecoder();
        case 5:
            return new UuDecoder();
        default:
            return null;
        }
    }
    
    static Codec createStreamEncoder (Stream stream, int enc) {
        switch (enc){
        case 6:
            // Codes 6 and 1 both produce a Base64Encoder.
            return new Base64Encoder();
        case 1:
            return new Base64Encoder();
        case 0:
            return new QuotedPrintableEncoder();
        case 5:
            return new UuEncoder();
        default:
            return null;
        }
    }
    
    private static final char[] emptyChars = new char[]{};
    
    static String collectValuesByPrefix(String prefix, TrackingStringDictionary dictionary) {
    	// The prefix becomes part of a regular expression, so any regex characters in it act as
    	// pattern syntax.
    	String memberName = StringHelper.concat(new String[]{prefix, StringDecoder.decode(new byte[]{})});
    	TextBuilder result = new TextBuilder();
    	
    	// Matching values are concatenated in key-list order with no separator; an empty
    	// dictionary yields an empty string.
    	for (String name : dictionary.getKeyList())
    		if (com.aspose.email.internal.regex.HtmlTagScanner.isMatch(name, memberName))
    			result.append(dictionary.get_Item(name));
    	
    	return result.toString();
    }
}
