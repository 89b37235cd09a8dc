/*
 * Stores the encoding name of a CSS @charset rule and writes it back as @charset text. The value
 * starts as an empty string and changes only through setCharset.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssCharsetRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;
import com.belvovio.parser.internal.common.markup.styles.ms.System.StringHelper;

/**
 * Represents a CSS charset rule.
 */
public class CharsetRule extends Rule implements ICssCharsetRule {
    private String charset;

    public CharsetRule(StyleSheet styleSheet, ICssRule parent) {
        // Type code 2 is the code RuleFactory.createRule maps to CharsetRule.
        super(styleSheet, parent, (short) 2);
        charset = StringHelper.EMPTY;
    }

    @Override
    public String getCssText() {
        // The name is quoted, so a charset of utf-8 yields @charset "utf-8"; as the rule text.
        return StringHelper.format("@charset \"{0}\";", new Object[]{charset});
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException2();
    }

    @Override
    public final void setCharset(String value) {
        charset = value;
    }

}
