/*
 * Parses a number from the start of a string into a NumericValue after leading whitespace. A
 * leading plus is accepted, and a '%' right after the digits is recorded through the two-argument
 * NumericValue constructor. Any other text after the number is ignored, and input that does not
 * start with a digit gives an empty result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.parsers;

import com.belvovio.parser.internal.c.a.pd.internal.text.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.MaybeValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.NumericValue;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.StringCharReader;
import com.belvovio.parser.internal.c.a.pd.internal.l32h.ValueResolver;

public class LengthParser implements ValueResolver {
    @Override
    public MaybeValue lookup(String string) {
        StringCharReader reader = new StringCharReader(string);
        int ch;
        do {
            ch = reader.read();
        } while (!(ch == -1 || !CharClassifier.isWhitespace(ch)));

        if (ch == -1) {
            return MaybeValue.empty(NumericValue.class);
        }

        // Only '+' is accepted as a sign. A leading '-' fails the digit check below and returns
        // empty, so "-5" never yields a value.
        if (ch == '+') {
            ch = reader.read();
            if (ch == -1) {
                return MaybeValue.empty(NumericValue.class);
            }
        }

        if (!CharClassifier.isDigit(ch)) {
            return MaybeValue.empty(NumericValue.class);
        }

        int intPart = 0;
        do {
            intPart = intPart * 10 + (ch - '0');
            ch = reader.read();
        } while (!(ch == -1 || !CharClassifier.isDigit(ch)));

        if (ch == -1) {
            return MaybeValue.of(new NumericValue(intPart), NumericValue.class);
        }

        // On the whole-number path, '%' directly after the digits sets the flag: "50%" gives
        // amount 50 flagged. "50px" gives 50 unflagged because the unit text is dropped.
        if (ch != '.') {
            if (ch != '%') {
                return MaybeValue.of(new NumericValue(intPart), NumericValue.class);
            } else {
                return MaybeValue.of(new NumericValue(intPart, true), NumericValue.class);
            }
        }

        // A dot that is not followed by a digit ends parsing with the whole part and no flag, so
        // "7." and "7.x" both give 7.
        ch = reader.read();
        if (ch == -1 || !CharClassifier.isDigit(ch)) {
            return MaybeValue.of(new NumericValue(intPart), NumericValue.class);
        }

        int scale = 1;
        do {
            scale *= 10;
            intPart += (ch - '0') / scale;
            ch = reader.read();
            if (ch == -1) {
                return MaybeValue.of(new NumericValue(intPart), NumericValue.class);
            }
        } while (CharClassifier.isDigit(ch));

        // After the fractional digits, '%' sets the flag as on the whole-number path. If input
        // ends inside the digit loop, the method has already returned an unflagged value.
        if (ch != '%') {
            return MaybeValue.of(new NumericValue(intPart), NumericValue.class);
        } else {
            return MaybeValue.of(new NumericValue(intPart, true), NumericValue.class);
        }
    }
}
