/*
 * Keeps a raw string and fills a g from it on first demand in getValue; toString returns the raw
 * string, which is null after the no-argument constructor.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.exceptions.z;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.x;

class LazyValue {
    private g value = new g();
    private boolean parsed;
    private String text;

    public LazyValue() {
    }

    LazyValue(String value) {
        this.text = value;
    }

    public final g getValue() {
        // Parsing is tried only while value still equals g.dRe and parsed is false, so a value
        // that is already set, or an earlier attempt, skips it.
        if (g.h(value, g.dRe) && !parsed)
            parse();
        return value;
    }

    public String toString() {
        return text;
    }

    private void parse() {
        // parsed is set before any check, so a text for which r.a is true, or a parse that throws,
        // is not retried on a later getValue.
        parsed = true;
        if (r.a(text))
            return;

        String[] tokens = r.f(text, new char[]{});
        x timeOffset = new x();
        //value of last string word with tuple offset
        if (tokens.length > 0) {
            try {
                x[] offsets = {timeOffset};
                // Only the last element of tokens is used; offsets[0] is read after the call, so
                // whichever x zbaw.a leaves there is the one that i is called on.
                zbaw.a(r.c(tokens[tokens.length - 1], new char[]{}), offsets)
                        .F(value);
                offsets[0].i(timeOffset);
            } catch (z e) { //suppress parser exception error if failed to parse date
                return;
            }
        }
    }
}
