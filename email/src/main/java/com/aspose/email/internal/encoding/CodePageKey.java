/*
 * Wraps a code page number as a key whose equality and hash depend only on that number, and
 * resolves the encoding's name on demand. resolveName creates the Encoding through
 * Encoding.getEncoding the first time and caches it, so later name lookups reuse it;
 * createEncoding itself never caches.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Encoding;

public final class CodePageKey {
    int codePage;
    private Encoding cachedEncoding;

    CodePageKey(final int codepage) {
        this.codePage = codepage;
    }

    public int getCodePage() {
        return this.codePage;
    }

    public String getName() {
        return resolveName();
    }

    public String resolveName() {
        if (this.cachedEncoding == null) {
            this.cachedEncoding = createEncoding();
        }

        return this.cachedEncoding.getEncodingName();
    }

    @Override
    public boolean equals(Object o) {
        CodePageKey key = o instanceof CodePageKey ? (CodePageKey)o : null;
        // The cached encoding is ignored, so a resolved key equals an unresolved key with the same
        // code page.
        return key != null && key.codePage == codePage;
    }

    @Override
    public int hashCode() {
        return codePage;
    }

    public Encoding createEncoding() {
        return Encoding.getEncoding(codePage);
    }
}
