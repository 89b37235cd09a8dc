/*
 * Flags an input element whose non-empty value fails its non-empty pattern attribute. Every early
 * exit returns false, so a failed tag check, a missing pattern or a missing value all mean the
 * element is not invalid.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.FontShorthandParser;

public class InvalidPseudo extends PseudoClassSelector2 {

    public InvalidPseudo() {
        super("invalid");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!StringUtils.equalsWithMode("input", element.getTagName(), (short) 5)) {
            return false;
        }
        if (!element.hasAttribute("pattern")) {
            return false;
        }

        String regex = element.getAttribute("pattern");
        if (StringUtils.isNullOrEmpty(regex)) {
            return false;
        }

        if (!element.hasAttribute("value")) {
            return false;
        }

        String value = element.getAttribute("value");
        if (StringUtils.isNullOrEmpty(value)) {
            return false;
        }

        try {
            // The pattern is compiled again on every call. If building or matching it throws a
            // RuntimeException, the element is treated as not invalid and the exception does not
            // propagate.
            FontShorthandParser re = new FontShorthandParser(regex);
            return !re.match(value).isSuccess();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
