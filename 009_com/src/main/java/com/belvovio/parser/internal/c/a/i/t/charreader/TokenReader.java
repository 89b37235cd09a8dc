/*
 * Splits non-empty text into lines once with TextUtils.splitLines, then hands them out in order
 * through hasNext and next. getParts exposes the whole array as a list.
 */
package com.belvovio.parser.internal.c.a.i.t.charreader;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.graphics2.TextUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.IEnumerable;

public class TokenReader {
    private final String[] parts;
    /**
     * Starts at 0 and goes up by one per next. next must be called only while hasNext is true, or
     * the array access throws ArrayIndexOutOfBoundsException.
     */
    private int position;

    public TokenReader(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            throw new ArgumentException2("text");
        }

        parts = TextUtils.splitLines(text);
    }

    public final IEnumerable<String> getParts() {
        return NetArray.asGenericList(parts);
    }

    public final boolean hasNext() {
        return position < parts.length;
    }

    public final String next() {
        return parts[position++];
    }
}
