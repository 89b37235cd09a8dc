/*
 * Abstract base for selectors. Each subclass supplies precedence, CSS text, matching and
 * specificity, while the base keeps a style context and a default pseudo-element flag.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.handlers.css.StyleContext;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class Selector implements SelectorPart {
    /**
     * Null until setContext is called. AndSelector forwards the context to both of its halves.
     */
    private StyleContext context;
    /**
     * Kind codes that subclasses pass to ValueConverter.toInt in precedence; for example,
     * ChildSelector uses KIND_11 and AdjacentSiblingSelector uses KIND_12.
     */
    public static final short KIND_0 = 0;
    public static final short KIND_1 = 1;
    public static final short KIND_2 = 2;
    public static final short KIND_3 = 3;
    public static final short KIND_4 = 4;
    public static final short KIND_5 = 5;
    public static final short KIND_6 = ValueConverter.toShort(6, 9);
    public static final short KIND_7 = ValueConverter.toShort(7, 9);
    public static final short KIND_8 = 8;
    public static final short KIND_9 = 9;
    public static final short KIND_10 = 10;
    public static final short KIND_11 = 11;
    public static final short KIND_12 = 12;
    public static final short KIND_13 = 13;

    @Override
    public abstract int precedence();

    @Override
    public abstract String toCss();

    @Override
    public abstract boolean matches(ElementImpl element, String pseudo);

    @Override
    public abstract int specificity();

    protected StyleContext getContext()
    {
        return context;
    }

    public void setContext(StyleContext context)
    {
        this.context = context;
    }

    /**
     * False by default; AndSelector overrides it to follow its right half.
     */
    public boolean isPseudoElement()
    {
        return false;
    }
}
