/*
 * Splits a string into typed tokens one at a time, trying every token definition's regular
 * expression at the current offset. Each readNext call updates type, value and start and advances
 * offset. Type 0 marks the end of input, and type 1 marks a fallback token that swallows the rest
 * of the input. The constructor only sets type to 1 and leaves value null, so callers read the
 * getters after each readNext call.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Collection;
import com.belvovio.parser.internal.chart.render.core.internal.common.TypeCheck;
import com.belvovio.parser.internal.chart.render.core.internal.regex.CcittReader;
import com.belvovio.parser.internal.chart.render.core.internal.regex.Regex;
import com.belvovio.parser.internal.chart.render.core.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

import java.util.Iterator;

class Tokenizer {
    private final Collection<TokenDefinition> tokenTypes;

    private final String source;
    private int offset;

    private int type;
    public final int getType() {
        return type;
    }

    private void setType(int value) {
        this.type = value;
    }

    private String value;
    public final String getValue() {
        return value;
    }

    private void setValue(String value) {
        this.value = value;
    }

    private int start;
    public final int getStart() {
        return start;
    }

    private void setStart(int value) {
        this.start = value;
    }

    public Tokenizer(Collection<TokenDefinition> tokenTypes, String source) {
        this.tokenTypes = tokenTypes;
        // Trailing spaces and tabs are dropped so a source ending in blanks reaches offset ==
        // length and reports end of input rather than a blank token.
        this.source = StringHelper.trimEnd(source, ' ', '\t');
        this.setType(1);
    }

    public final void readNext() {
        if (this.offset == this.source.length()) {
            this.setType(0);
            this.setValue(null);
            this.setStart(this.offset);
            return;
        }

        int type = 1;
        String value = null;
        int start = 0;
        int length = 0;

        Iterator iterator = this.tokenTypes.getEnumerator();
        try {
            while (iterator.hasNext()) {
                TokenDefinition tokenType = (TokenDefinition) iterator.next();
                // \G anchors the match at offset and the prefix skips leading blanks; group 1 is
                // the token text itself.
                String pattern = StringHelper.format("\\G[\\s\\t]*({0})", new Object[]{tokenType.getValue()});
                CcittReader match = new Regex(pattern).match(this.source, this.offset);
                if (match.isSuccess()) {
                    String tokenValue = match.getGroups().getItem(1).getValue();
                    // The longest overall match wins, counting skipped blanks; the strict > keeps
                    // the earlier definition on a tie, and empty group matches are ignored.
                    if (!StringHelper.isNullOrEmpty(tokenValue) && match.getLength() > length) {
                        type = tokenType.getType();
                        value = tokenValue;
                        // start points past the skipped blanks: with "  ab" at offset 0 the match
                        // length is 4 and the token length 2, so start is 2.
                        start = this.offset + match.getLength() - tokenValue.length();
                        length = match.getLength();
                    }
                }
            }
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // no token type matched: take the next run of non-blank characters
        if (type == 1) {
            CcittReader match = new Regex("\\G[\\s\\t]*(\\S+)").match(this.source, this.offset);
            String tokenValue = match.getGroups().getItem(1).getValue();
            value = tokenValue;
            start = this.offset + match.getLength() - tokenValue.length();
            length = match.getLength();
        }

        this.setType(type);
        this.setValue(value);
        this.setStart(start);

        // A fallback token ends tokenizing by jumping offset to the end, so the next call returns
        // type 0; otherwise offset moves past the match, including its leading blanks.
        if (this.getType() == 1) {
            this.offset = this.source.length();
        } else {
            this.offset += length;
        }
    }
}
