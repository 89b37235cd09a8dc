/*
 * A named selector for pseudo-element names: isPseudoElement is true, precedence comes from code
 * 9, and specificity is a fixed 1000. toCss writes a colon followed by getPseudoName(). It matches
 * by comparing that name with the sheet argument, without looking at the element.
 */
package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class PseudoClassSelector2 extends NamedSelector {
    /**
     * Name constants that this selector and subclasses pass as the value, for example
     * AnyLinkSelector passes LINK.
     */
    public static final String FIRST_LINE = "first-line";
    public static final String FIRST_LETTER = "first-letter";
    public static final String BEFORE = "before";
    public static final String AFTER = "after";
    public static final String TARGET = "target";
    public static final String SELECTION = "selection";
    public static final String HOVER = "hover";
    public static final String FOCUS = "focus";
    public static final String LINK = "link";

    public PseudoClassSelector2(String prefix, String value) {
        super(prefix, value);
    }

    @Override
    public int precedence() {
        return ValueConverter.toInt((short) 9, 7);
    }

    @Override
    public String toCss() {
        return StringHelper.concat(":", getPseudoName());
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        // Example: a selector named before matches when sheet is before; comparison mode (short)3
        // is passed to StringHelper unchanged.
        return StringHelper.equalsWithComparison(getPseudoName(), sheet, (short)3);
    }

    @Override
    public int specificity() {
        return 1000;
    }

    @Override
    public boolean isPseudoElement() {
        return true;
    }
}
