/*
 * Turns a message's headers and body into the byte or text forms that the signer hashes. Both
 * header methods first pass the caller's list through normalizeHeaderNames, then look up each name
 * in the header collection and throw when one is missing. serializeHeaders writes the fields
 * through a MimeWriter, while canonicalizeHeaders builds name:value text with collapsed
 * whitespace. canonicalizeBody handles body modes 0 and 1, and collapseWhitespace is shared by the
 * header form and the line-by-line body form.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.I;
import com.belvovio.parser.internal.conversion.T;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.core.compat.runtime.system.io.j;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.system.io.d;

import java.util.Iterator;

class HeaderCanonicalizer {
    public static byte[] serializeHeaders(HeaderCollection rawHeaders, HeaderList headers) {
        HeaderList headers2 = normalizeHeaderNames(headers);
        d stream = new d();
        try {
            MimeWriter writer = new MimeWriter(stream);
            try {
                Iterator<String> it = headers2.iterator();
                while (it.hasNext()) {
                    String header = it.next();
                    if (header != null) {
                        if (!rawHeaders.contains(header)) {
                            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.d(r.a(new String[]{}));
                        }
                        String headerValue = rawHeaders.get(header);
                        // Fields are written in list order with addField's third argument false,
                        // and the writer is disposed before the stream.
                        writer.addField(header, headerValue, false);
                    }
                }
                writer.flushBuffer();
                byte[] array = stream.toArray();
                return array;
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public static String canonicalizeHeaders(HeaderCollection rawHeaders, HeaderList headers) {
        t builder = new t();
        for (String header : normalizeHeaderNames(headers)) {
            if (header != null) {
                if (!rawHeaders.contains(header)) {
                    throw new com.belvovio.parser.internal.c.a.e.s.exceptions.d(r.a(new String[]{}));
                }
                String headerValue = rawHeaders.get(header);
                // The name goes through r.b and then r.e, the value goes through r.b and then
                // collapseWhitespace, and a separator string follows each entry.
                builder.jv(r.e(r.b(header)));
                builder.V(':');
                String value = r.b(headerValue);
                builder.jv(collapseWhitespace(value));
                builder.jv(StringDecoder.decode(new byte[]{}));
            }
        }
        // a is called with the length minus the separator's length, the part added after the last
        // entry.
        builder.a(builder.b() - StringDecoder.decode(new byte[]{}).length());
        return builder.toString();
    }

    public static String canonicalizeBody(String bodyText, int canonicalization) {
        // When r.a holds for the text, a fixed string is returned before the mode is checked, so
        // even an unsupported mode does not throw here.
        if (r.a(bodyText)) {
            return StringDecoder.decode(new byte[]{});
        }
        switch (canonicalization) {
            case 0:
                return r.a(new String[]{r.e(bodyText, new char[0]), T.b()});
            case 1:
                t builder = new t(bodyText.length());
                // Mode 1 reads the text line by line, collapses the whitespace in each line after
                // r.e and appends it with jw, and the joined result gets r.e again with T.b()
                // added.
                j reader = new j(r.e(bodyText, new char[0]));
                try {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.jw(collapseWhitespace(r.e(line, new char[0])));
                    }
                    return r.a(new String[]{r.e(builder.toString(), new char[0]), T.b()});
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            default:
                // Any mode other than 0 or 1 throws d.
                throw new com.belvovio.parser.internal.c.a.e.s.exceptions.d(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Copies the list so the caller's HeaderList is untouched. An empty list gets a default name,
     * and a fixed name is appended at the end when it is not already present, so it is then the
     * last one processed.
     */
    private static HeaderList normalizeHeaderNames(HeaderList headers) {
        HeaderList normalized = new HeaderList();
        Iterator it2 = headers.iterator();
        while (it2.hasNext()) {
            normalized.addItem((String) it2.next());
        }
        if (normalized.size() == 0) {
            normalized.addItem(StringDecoder.decode(new byte[]{}));
        }
        if (!normalized.containsItem(StringDecoder.decode(new byte[]{}))) {
            normalized.addItem(StringDecoder.decode(new byte[]{}));
        }
        return normalized;
    }

    // Replaces each run of whitespace inside the value with a single space and drops trailing whitespace.
    private static String collapseWhitespace(String value) {
        if (value == null) {
            throw new e(StringDecoder.decode(new byte[]{}));
        }
        // A whitespace run is written as one space only when a non-whitespace character follows,
        // so a leading run becomes one space and a trailing run disappears: with spaces, "  a  b
        // " becomes " a b".
        boolean isSpace = false;
        t builder = new t(value.length());
        for (int i = 0; i < value.length(); i++) {
            char currentChar = value.charAt(i);
            if (I.l(currentChar)) {
                isSpace = true;
            } else {
                if (isSpace) {
                    builder.V(' ');
                }
                builder.V(currentChar);
                isSpace = false;
            }
        }
        return builder.toString();
    }
}
