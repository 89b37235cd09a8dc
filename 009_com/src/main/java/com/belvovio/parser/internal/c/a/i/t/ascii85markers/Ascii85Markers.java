package com.belvovio.parser.internal.c.a.i.t.ascii85markers;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

/**
 * Detects ASCII85 start and end markers in the stream.
 */
public final class Ascii85Markers {
    /**
     * Returns true while at least two characters remain and they are not the end marker.
     */
    public static boolean hasMoreData(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException2("charReader");
        }

        String[] buf = {null};
        // The peek fails when fewer than two characters remain, so hasMoreData is false then too.
        boolean result = charReader.peek("~>".length(), buf);
        return result && !"~>".equals(buf[0]);
    }

    public static void skipWhitespace(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException2("charReader");
        }

        charReader.readWhile(new Functions.Func1<Character, Boolean>() {
            @Override
            public Boolean invoke(Character chr) {
                return Ascii85Chars.isWhitespace(chr);
            }
        });
    }

    /**
     * Consumes the start marker if present; returns false when too few characters remain.
     */
    public static boolean tryReadStartMarker(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException2("charReader");
        }

        String[] buf = {null};
        boolean result = charReader.peek("<~".length(), buf);
        if (result) {
            if ("<~".equals(buf[0])) {
                charReader.readChars("<~".length());
            }
        }
        return result;
    }

    public static void skipEndMarker(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException2("charReader");
        }

        // Reads up to two characters without checking them. Callers rely on hasMoreData having
        // stopped in front of "~>".
        charReader.readChars("~>".length());
    }
}
