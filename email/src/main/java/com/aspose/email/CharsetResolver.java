package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import java.nio.charset.Charset;

class CharsetResolver {

    /**
     * Get Charset
     *
     * @param encoding Encoding type
     * @return Charset
     */
    public static Charset getCharset(TextEncoding encoding) {
        if (encoding == null) {
            return null;
        }
        if (encoding.getCodePage() == 38598) {
        	return Charset.forName(StringDecoder.decode(new byte[] {}));
        }
        else if (encoding.getCodePage() == 65000) {
        	return Charset.forName(StringDecoder.decode(new byte[] {}));
        }
        else return TextEncoding.toCharset(encoding);
    }

}
