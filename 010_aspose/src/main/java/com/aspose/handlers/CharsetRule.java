/*
 * Holds the character set name of an @charset rule and renders it as the rule's text; the selector
 * itself cannot be set.
 */
package com.aspose.handlers;

import com.aspose.css.CharsetRuleInterface;
import com.aspose.css.CssNode;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class CharsetRule extends AtRule implements CharsetRuleInterface
{
    private String charset = StringHelper.EMPTY;

    public CharsetRule(StyleSheet parentSheet, CssNode parentRule)
    {
        super(parentSheet, parentRule, (short) 2);
    }

    @Override
    public String getSelector()
    {
        // A charset of "utf-8" gives @charset "utf-8";.
        return StringHelper.format("@charset \"{0}\";", charset);
    }

    @Override
    public void setSelector(String value)
    {
        // Always throws; the text comes only from the charset.
        throw new NotSupportedException2();
    }

    @Override
    public String getCharset()
    {
        return charset;
    }

    @Override
    public void setCharset(String value)
    {
        // Stored as given, with no check.
        charset = value;
    }
}
