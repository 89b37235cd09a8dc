package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class CheckedSelector extends PseudoClassSelector {
    public CheckedSelector() {
        super("checked");
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        // A present attribute alone is not enough; its value must also compare equal to "checked".
        if (!element.hasAttribute("checked")) {
            return false;
        }
        return StringHelper.equalsWithComparison("checked", element.getAttribute("checked"), (short)5);
    }
}
