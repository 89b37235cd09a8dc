/*
 * Buffers character tokens into the builder's pending table text, which InTableMode reset, and
 * flushes that buffer at the first token that is not a character. If any buffered string holds a
 * non-whitespace character, every string goes through inTableMode.processFallback; otherwise every
 * string is inserted as is. The saved mode is then restored, and the triggering token is
 * reprocessed there.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public class InTextMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        switch (token.getType()) {
            case 2: // character
                HtmlToken.CharacterToken c = (HtmlToken.CharacterToken)token;
                // A token made of just a NUL character is reported and dropped, never buffered.
                if (c.isSingleChar('\0')) {
                    builder.parseError(this);
                    return false;
                }

                builder.getPendingTableState().addItem(c.getText());

                return true;
            default:
                // Only space, tab, LF, FF and CR count as whitespace. The inner loop stops once a
                // match is found, but the flag stays set. For example, buffered "  " and "a" set
                // it, so both strings, the blank one too, go through the fallback.
                boolean hasNonWhitespace = false;
                for (String s : builder.getPendingTableState()) {
                    for (int i = 0; i < s.length() && !hasNonWhitespace; i++) {
                        char ch = s.charAt(i);
                        hasNonWhitespace = ch != ' ' && ch != '\t' && ch != '\n' && ch != '\f' && ch != '\r';
                    }
                }
                if (hasNonWhitespace) {
                    for (String s : builder.getPendingTableState()) {
                        // Each string is wrapped in a pooled token that is recycled right after
                        // use, so no reference to it may be kept.
                        HtmlToken.CharacterToken characterToken = HtmlToken.CharacterToken.pool.acquire();
                        characterToken.setText(s);
                        inTableMode.processFallback(characterToken, builder);
                        HtmlToken.recycle(characterToken);
                    }
                } else {
                    for (String s : builder.getPendingTableState()) {
                        HtmlToken.CharacterToken characterToken = HtmlToken.CharacterToken.pool.acquire();
                        characterToken.setText(s);
                        builder.insertCharacter(characterToken);
                        HtmlToken.recycle(characterToken);
                    }
                }
                builder.restoreState();
                return builder.processToken(token);
        }
    }
}
