/*
 * Matches an input element that has a non-empty pattern attribute and whose value, if there is
 * one, satisfies it. A missing or empty value counts as valid, while a missing or empty pattern
 * means no match at all.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.FontShorthandParser;

public class ValidPseudo extends PseudoClassSelector2 {

    public ValidPseudo() {
        super("valid");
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
            return true;
        }
        String value = element.getAttribute("value");
        if (StringUtils.isNullOrEmpty(value)) {
            return true;
        }

        try {
            // If the pattern throws a RuntimeException while compiling or matching, the element is
            // not valid. The invalid check also returns false in that case, so neither check
            // matches.
            FontShorthandParser re = new FontShorthandParser(regex);
            return re.match(value).isSuccess();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
