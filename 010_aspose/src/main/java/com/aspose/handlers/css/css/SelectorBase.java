/*
 * Abstract base that implements Condition by leaving specificity, matches, toCss and priority to
 * subclasses and holding one at-rule context. Subclasses read that context through getContext.
 * CombinedSelector and NotSelector forward setContext to their inner selectors, so setting it on
 * the outermost selector reaches the whole tree.
 */
package com.aspose.handlers.css.css;

import com.aspose.handlers.AtRule;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class SelectorBase implements Condition {
     /**
      * KIND_0 to KIND_6 and KIND_9 to KIND_13 are literals equal to their suffix, while KIND_7 and
      * KIND_8 are built through ValueConverter.toShort.
      */
     public static final short KIND_0 = 0;
     public static final short KIND_1 = 1;     
     public static final short KIND_2 = 2;     
     public static final short KIND_3 = 3;     
     public static final short KIND_4 = 4;     
     public static final short KIND_5 = 5;     
     public static final short KIND_6 = 6;     
     public static final short KIND_7 = ValueConverter.toShort(7, 9);       
     public static final short KIND_8 = ValueConverter.toShort(8, 9);
     public static final short KIND_9 = 9;
     public static final short KIND_10 = 10;
     public static final short KIND_11 = 11;
     public static final short KIND_12 = 12;
     public static final short KIND_13 = 13;

     @Override
     abstract public int specificity();

    @Override
    abstract public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet);

    @Override
    abstract public String toCss();

    @Override
    abstract public short priority();

    private AtRule context;

    public void setContext(AtRule context) {
        this.context = context;
    }

    protected AtRule getContext() {
        return context;
    }
}
