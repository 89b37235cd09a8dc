/*
 * Negates one operand selector: it matches exactly when the operand does not, for the same element
 * and sheet. toCss writes :not( followed by the operand's text and a closing parenthesis.
 * setContext gives the at-rule to the operand before storing it here.
 */
package com.aspose.handlers.css.css;

import com.aspose.handlers.AtRule;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class NotSelector extends PseudoClassSelector {
    private Selector operand;

    public NotSelector(Selector operand) {
        super("not(");
        this.operand = operand;
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        return !operand.matches(element, sheet);
    }

    @Override
    public String toCss() {
        return StringHelper.format(":{0}{1})", "not(", operand.toCss());
    }

    @Override
    public void setContext(AtRule context) {
        operand.setContext(context);
        super.setContext(context);
    }
}
