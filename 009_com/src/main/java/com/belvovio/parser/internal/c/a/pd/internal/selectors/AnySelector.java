/*
 * Accepts every element, whatever pseudo-element is passed, by always returning true; it extends
 * UniversalSelector with a null constructor argument and describes itself with the StringUtils.inX
 * constant.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class AnySelector extends UniversalSelector {
    public AnySelector() {
        super(null);
    }

    @Override
    public String describe() {
        return StringUtils.inX;
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        return true; // Matches anything
    }
}
