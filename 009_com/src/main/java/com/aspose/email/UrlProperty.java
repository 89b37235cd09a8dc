/*
 * Stores a URL property value. setUrl first trims a prefixed input with extractUrl, then wraps the
 * result in a y. When that constructor throws, a FixedUrlValue holding the same text is used
 * instead. getUrl returns the stored value's string form, or null while nothing is stored.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;

class UrlProperty extends PropertyBase {
    private y uri;

    public UrlProperty() {
        super(URL_TYPE);
    }

    public UrlProperty(Owner owner, String url) {
        super(URL_TYPE, owner);
        setUrl(url);
    }

    @Override
    protected void setUrl(String url) {
        String cleanedUrl = extractUrl(url);
        // Any exception, not only a format error, selects the fallback.
        try {
            uri = new y(cleanedUrl, 0);
        } catch (Exception e) {
            // If creation fails, create a fixed URL value that preserves the exact string
            uri = new FixedUrlValue(cleanedUrl, 0);
        }
    }

    @Override
    protected String getUrl() {
        return uri == null ? null : uri.toString();
    }

    // Reduces a prefixed value to the prefix plus the text between angle brackets
    private String extractUrl(String value) {
        if (r.a(value))
            return value;

        final String prefix = zbno.a(new byte[]{});
        // A negative index means no prefix, and the input comes back unchanged.
        int prefixIndex = r.i(value, prefix, (short) 5);
        if (prefixIndex >= 0) {
            String rest = r.b(value, prefixIndex + prefix.length());
            if(r.e(zbno.a(new byte[]{}), rest))
                return rest;
            else if(r.b(rest, zbno.a(new byte[]{})))
                return rest;
            else {
                int openBrace = r.i(rest, "<", (short) 5);
                if (openBrace >= 0) {
                    int closeBrace = r.i(rest, ">", (short) 5);
                    // The text strictly between the brackets is taken. With openBrace 3 and
                    // closeBrace 10 the call gets start 4 and count 6, and the prefix is joined in
                    // front.
                    if (closeBrace >= 0) return r.a(new String[]{prefix, r.b(rest, openBrace + 1, closeBrace - (openBrace + 1))});
                }
            }
        }
        return value;
    }

    // Helper class to preserve exact URL string when creation fails
    class FixedUrlValue extends y {
        private final String url;

        /**
         * The base gets an empty string while the real text is kept in url, so a() and toString()
         * give back the input exactly.
         */
        public FixedUrlValue(String url, int kind) {
            super("", kind);
            this.url = url;
        }

        @Override
        public String a() {
            return url;
        }

        @Override
        public String toString() {
            return url;
        }

    }
}
