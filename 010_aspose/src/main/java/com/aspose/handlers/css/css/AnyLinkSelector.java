/*
 * Matches elements whose tag name upper-cases to A and ignores the sheet argument. It is set up
 * with a null prefix and the link pseudo-class name.
 */
package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class AnyLinkSelector extends PseudoClassSelector2 {
    public AnyLinkSelector() {
        super(null, LINK);
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        return StringHelper.areEqual(StringHelper.toUpper(element.getTagName()), "A");
    }
}
