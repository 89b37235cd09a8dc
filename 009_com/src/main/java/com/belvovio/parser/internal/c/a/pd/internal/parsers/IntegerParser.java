/*
 * Reads an optional sign and a run of decimal digits after leading whitespace, and returns an
 * empty result when no digit follows.
 */
package com.belvovio.parser.internal.c.a.pd.internal.parsers;

import com.belvovio.parser.internal.c.a.pd.internal.text.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.MaybeValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.StringCharReader;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.ValueResolver;

/**
 * Parses an integer from its string representation.
 */
public class IntegerParser implements ValueResolver<Integer> {
    @Override
    public MaybeValue<Integer> lookup(String string) {
        int ch;
        int value = 0;
        boolean signFlag = true;

        StringCharReader stringReader = new StringCharReader(string);

        // The loop stops at the first non-whitespace character or at end of input. An
        // all-whitespace or empty string therefore returns empty below.
        do {
            ch = stringReader.read();
        } while (!(ch == -1 || !CharClassifier.isWhitespace(ch)));

        if (ch == -1) {
            return MaybeValue.empty(Integer.class);
        }

        // A sign must be followed by a digit. "-" alone is empty, and "+-5" fails the digit check
        // that follows.
        if (ch == '-') {
            signFlag = false;
            ch = stringReader.read();
            if (ch == -1) {
                return MaybeValue.empty(Integer.class);
            }
        } else if (ch == '+') {
            ch = stringReader.read();
            if (ch == -1) {
                return MaybeValue.empty(Integer.class);
            }
        }

        if (!CharClassifier.isDigit(ch)) {
            return MaybeValue.empty(Integer.class);
        }

        // Digits accumulate left to right, and reading stops at the first non-digit, so trailing
        // text is ignored. For example, " -42px" gives 4, then 42, and the sign step below turns
        // it into -42.
        do {
            value = value * 10 + (ch - '0');
            ch = stringReader.read();
        } while (!(ch == -1 || !CharClassifier.isDigit(ch)));

        if (!signFlag) {
            value = 0 - value;
        }

        return MaybeValue.of(value, Integer.class);
    }
}
