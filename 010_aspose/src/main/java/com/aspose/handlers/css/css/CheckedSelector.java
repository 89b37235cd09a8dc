package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class CheckedSelector extends PseudoClassSelector {
    public CheckedSelector() {
        super("checked");
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        // A present attribute must be either bare (empty value) or compare equal to "checked".
        if (!element.hasAttribute("checked")) {
            return false;
        }
        String value = element.getAttribute("checked");
        return "".equals(value) || StringHelper.equalsWithComparison("checked", value, (short)5);
    }
}
