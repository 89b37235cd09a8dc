/*
 * Maps a TextEncoding to a java.nio Charset: a null encoding gives null, two specific code pages
 * are looked up by charset name, and every other encoding goes through TextEncoding.toCharset.
 */
package com.aspose.email;

import java.nio.charset.Charset;

class CharsetResolver
{
    public static Charset resolveCharset(com.aspose.email.internal.text.TextEncoding encoding)
    {
        if (encoding == null)
        {
            return null;
        }

        if (encoding.getCodePage() == 38598)
        {
            return Charset.forName(StringDecoder.decode(new byte[]{}));
        }
        else if (encoding.getCodePage() == 65000)
        {
            return Charset.forName(StringDecoder.decode(new byte[]{}));
        }

        return com.aspose.email.internal.text.TextEncoding.toCharset(encoding);
    }
}
