/*
 * Matches a single class name against the whitespace-separated class attribute. Each occurrence of
 * the name is found in turn, and one bounded by the start, the end or whitespace on both sides is
 * accepted.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class ClassCondition extends AttributeCondition {
    private boolean singleToken;

    public ClassCondition(String namespace, String value) {
        super(namespace, "class", value);
        // Computed once: a value containing a space can never match, because the search below only
        // accepts a single token.
        this.singleToken = StringExtensions.indexOf(getValue(), " ") == -1;
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!this.singleToken) {
            return false;
        }
        if (!hasAttribute(element)) {
            return false;
        }
        // comparison mode passed to the string search, chosen by the document mode
        int mode = getContext() == null ? 5 : ((getContext().getValue().getOptions().getMode().isQuirks()) ? 4 : 5);
        String text = getAttributeValue(element);
        String searchFor = getValue();
        int textLength = text.length();
        int searchForLength = searchFor.length();
        int position = StringExtensions.indexOf(text, searchFor, (short) mode);
        while (position != -1) {
            // Example with class "xbtn btn" and value "btn": the hit at 1 follows 'x' and is
            // rejected. The next search starts at 4 and finds 5, which follows a space and ends at
            // length 8, so the element matches.
            if ((((position == 0) || (CharNames.isWhitespace(text.charAt(position - 1)))) && (((position + searchForLength) == textLength) || (CharNames.isWhitespace(text.charAt(position + searchForLength)))))) {
                return true;
            }
            // The search resumes past the rejected occurrence, so it always moves forward and ends
            // when indexOf returns -1.
            position = StringExtensions.indexOf(text, searchFor, position + searchForLength, (short) mode);
        }
        return false;
    }

    @Override
    public String describe() {
        return StringExtensions.concatStrings(".", getValue());
    }
}
