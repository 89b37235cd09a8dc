package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WebEncodingTest
{
    @Test
    void htmlEncodingEscapesMarkupCharactersAndDecodesBack()
    {
        String encoded = WebEncoding.encodeHtml("a<b & 'c' \"d\">");
        assertEquals("a&lt;b &amp; &#39;c&#39; &quot;d&quot;&gt;", encoded);
        assertEquals("a<b & 'c' \"d\">", WebEncoding.decodeHtml(encoded));
        assertEquals("A\u00e9 &x;", WebEncoding.decodeHtml("&#65;&#xE9; &x;"));
    }
}
