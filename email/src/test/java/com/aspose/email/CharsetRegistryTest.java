/*
 * Checks the charset registry's two-way mapping between code pages and charset names, its
 * comparison of encodings, and how a byte order mark at the start of a stream overrides a declared
 * encoding.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class CharsetRegistryTest {

    @Test
    void codePageAndNameMapToTheSameCharset() {
        EncodingProvider byPage = CharsetRegistry.forCodePage(65001);
        EncodingProvider byName = CharsetRegistry.getByName("utf-8");
        assertEquals(65001, CharsetRegistry.getCodePage(byName));
        assertTrue(CharsetRegistry.isSameCharset(byPage, byName));
        assertFalse(CharsetRegistry.isSameCharset(byPage, CharsetRegistry.forCodePage(1252)));
    }

    @Test
    void byteOrderMarkRefinesDeclaredCharsetAndKeepsPosition() {
        EncodingProvider latin = CharsetRegistry.forCodePage(1252);
        // EF BB BF is the UTF-8 byte order mark, so the declared 1252 gives way to code page
        // 65001.
        MemoryStream bom = new MemoryStream(new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a'});
        assertEquals(65001, CharsetRegistry.getCodePage(CharsetRegistry.refineEncoding(latin, bom)));
        // refineEncoding looks at the first bytes but must restore the position, so the caller's
        // next read still starts at the mark.
        assertEquals(0, bom.getPosition());
        // Without a mark, the declared encoding comes back as the same instance.
        assertSame(latin, CharsetRegistry.refineEncoding(latin, new MemoryStream(new byte[] {'a', 'b'})));
    }

    @Test
    void unknownCodePageOrNameGivesNoCharset() {
        assertEquals("utf-8", CharsetRegistry.tryGetCharsetName(65001).toLowerCase());
        // Unknown lookups give null for a name and -1 for a code page instead of throwing.
        assertEquals(null, CharsetRegistry.tryGetCharsetName(12345));
        assertEquals(1252, CharsetRegistry.tryGetCodePage("windows-1252"));
        assertEquals(-1, CharsetRegistry.tryGetCodePage("no-such-charset"));
    }
}
