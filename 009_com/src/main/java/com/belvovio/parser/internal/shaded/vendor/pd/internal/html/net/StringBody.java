package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.guard.ArgumentGuard;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.encoding.CodePageDecoder;

/**
 * Represents an HTTP body created from a string.
 */
public class StringBody extends ByteArrayBody {

    public StringBody(String content) {
        this(content, null, null);
    }

    /**
     * Creates a new StringBody instance.
     */
    public StringBody(String content, CodePageDecoder encoding, String mime) {
        // Encoding runs inside the super call, so a null content fails before any header is set.
        super(encodeContent(content, encoding));

        // Example: mime "text/html" with an encoding whose web name is "utf-8" gives the header
        // value "text/html; charset=utf-8".
        if (mime == null) {
            mime = "text/plain";
        }

        // 12 is the Content-Type header
        getHeaders().setHeader(12, StringUtils.format("{0}; charset={1}", new Object[]{mime, encoding == null ? DEFAULT_ENCODING.getWebName() : encoding.getWebName()}));
    }

    private static byte[] encodeContent(String content, CodePageDecoder encoding) {
        ArgumentGuard.checkNotNull(content, "content");

        if (encoding == null) {
            encoding = DEFAULT_ENCODING;
        }

        return encoding.getBytes(content);
    }
}
