/*
 * Reads the lines produced by RectangleFilter.splitLines one at a time. readLine returns each line
 * in order and then null, and getCount gives the total whatever the read position.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;

final class TextLineReader {
    private int lineIndex;
    private final String[] lines;

    public TextLineReader(String str, Nullable<Integer> nullable) {
        this.lines = RectangleFilter.splitLines(str, nullable);
    }

    public final int getCount() {
        return this.lines.length;
    }

    public final String readLine() {
        String str;
        if (this.lineIndex < this.lines.length) {
            String[] strArr = this.lines;
            int i = this.lineIndex;
            this.lineIndex = i + 1;
            str = strArr[i];
        } else {
            str = null;
        }
        return str;
    }
}
