package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

// Represents the disabled pseudo-class.
// The :disabled pseudo-class represents user interface elements that are in a disabled state;
// such elements have a corresponding enabled state.
public class DisabledSelector extends PseudoClassSelector2 {
    /**
     * Only tags accepted by isLabelable can match. So form, label and legend can match :disabled
     * even though :enabled never accepts them.
     */
    public DisabledSelector() {
        super("disabled");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!FormElements.FormElementChecks.isLabelable(element.getTagName())) {
            return false;
        }

        // The attribute must be present. Its value is then tested against "disabled".
        if (!element.hasAttribute("disabled")) {
            return false;
        }

        return StringUtils.y("disabled", element.getAttribute("disabled"), (short) 5);
    }
}
