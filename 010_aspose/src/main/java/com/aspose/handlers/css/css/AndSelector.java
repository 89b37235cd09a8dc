/*
 * Joins two selectors that must both match the same element, with nothing written between them, so
 * toCss gives "div.x" from "div" and ".x". Specificity, context and the pseudo-element flag are
 * built from the two halves.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.handlers.css.StyleContext;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AndSelector extends Selector {
    private Selector left;
    private Selector right;

    public AndSelector(Selector left, Selector right)
    {
        this.left = left;
        this.right = right;
    }
    @Override
    public int precedence()
    {
        return ValueConverter.toInt(AndSelector.KIND_0, 7);
    }
    @Override
    public String toCss()
    {
        return StringExtensions.concat(this.left.toCss(), this.right.toCss());
    }
    @Override
    public boolean matches(ElementImpl element, String pseudo)
    {
        // Short-circuits: the right selector runs only when the left one matches.
        return this.left.matches(element, pseudo) && this.right.matches(element, pseudo);
    }
    @Override
    public int specificity()
    {
        // Specificities add, so an element name worth 1 and a pseudo-class worth 10 give 11.
        return this.left.specificity() + this.right.specificity();
    }
    @Override
    public boolean isPseudoElement()
    {
        // Only the right half decides this.
        return this.right.isPseudoElement();
    }
    @Override
    public void setContext(StyleContext context)
    {
        // Both halves get the same context, so nested parts that read it see the same sheet.
        this.left.setContext(context);
        this.right.setContext(context);
    }
}
