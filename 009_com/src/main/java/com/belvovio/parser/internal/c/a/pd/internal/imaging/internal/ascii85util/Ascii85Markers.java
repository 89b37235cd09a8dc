/*
 * Handles the Ascii85 delimiters and whitespace by peeking at or skipping characters on the
 * caller's CharReader. Decoding uses these methods in a fixed order: readStartMarker once, then
 * skipWhitespace and isNotEndMarker for each group, then skipEndMarker.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85util;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.readers.CharReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.functions.Function;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class Ascii85Markers {

    public static boolean isNotEndMarker(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        }
        String[] nextChars = new String[]{ null };
        // Only peeks and consumes nothing. It also returns false when fewer than two characters
        // remain, which ends decoding at the end of input even without "~>".
        return charReader.tryPeekString("~>".length(), nextChars) && !"~>".equals(nextChars[0]);
    }

    public static void skipWhitespace(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        }
        // skipWhile calls invoke with each character as an Object; invoke casts it back to
        // Character, and matches passes it on to Ascii85Whitespace.
        charReader.skipWhile(new Function() {
            public Boolean matches(Character character) {
                return Ascii85Whitespace.isWhitespace(character);
            }

            @Override
            public Object invoke(Object obj){
                return matches((Character)obj);
            }
        });
    }

    public static boolean readStartMarker(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        }
        String[] nextChars = new String[]{ null };
        if (!charReader.tryPeekString("<~".length(), nextChars)) {
            return false;
        }
        // A missing "<~" is not an error: nothing is skipped and true is still returned.
        if ("<~".equals(nextChars[0])) {
            charReader.skip("<~".length());
        }
        return true;
    }

    public static void skipEndMarker(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        }
        // Skips two characters without checking that they are "~>"; Ascii85Encoder calls this only
        // after decoding has stopped at the marker.
        charReader.skip("~>".length());
    }
}
