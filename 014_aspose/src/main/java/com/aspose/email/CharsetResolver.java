/*
 * Turns an encoding object into a Java charset. A null encoding gives null, two specific code
 * pages get a charset looked up by a fixed name, and every other encoding goes through the
 * library's own conversion.
 */
package com.aspose.email;

class CharsetResolver {
    
    public static java.nio.charset.Charset resolveCharset(com.aspose.email.internal.text.Encoding encoding) {
        if (encoding == null) {
            return null;
        }
        
        //// Code pages that are mapped to a named charset directly
        if (encoding.getCodePage() == 38598) {
            return java.nio.charset.Charset.forName(StringDecoder.decodeString(new byte[] {}));
        }
        
        if (encoding.getCodePage() == 65000) {
            return java.nio.charset.Charset.forName(StringDecoder.decodeString(new byte[] {}));
        }
        
        return com.aspose.email.internal.text.Encoding.toCharset(encoding);
    }
}
