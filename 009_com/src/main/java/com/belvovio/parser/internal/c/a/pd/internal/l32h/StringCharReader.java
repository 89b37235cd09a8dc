/*
 * Reads a string one character per call through a CharSource built on a TextBuilder, returning -1
 * once the last index is reached.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l32h;

import com.belvovio.parser.internal.c.a.pd.internal.l30j.CharSource;
import com.belvovio.parser.internal.c.a.pd.internal.l69p.TextBuilder;

public class StringCharReader extends CharSource {
    public StringCharReader(String str) {
        super(new TextBuilder(str));
    }

    @Override
    public int read() {
        // Position is advanced before reading, so index length - 1 is the final character
        // returned.
        if (position == length - 1) {
            return -1;
        } else {
            position++;
            return source.charAt(position);
        }
    }
}
