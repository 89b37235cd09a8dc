/*
 * Collects property declarations into one root declaration block instead of a tree of rules. The
 * constructor picks the block: a CounterStyleRule over a PageRuleBlock when options are given,
 * otherwise a DefaultStyleCollection. setProperty then stores values in that block by the
 * resolver's property index.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.css.StyleValue;
import com.aspose.handlers.AbstractStyleCollection;
import com.aspose.handlers.CounterStyleRule;
import com.aspose.style.model.DefaultStyleCollection;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.css.handlers.readers.ReaderBase;
import com.aspose.css.handlers.values.PageRuleBlock;

public class StyleContext implements StyleWriter
{
    private AbstractStyleCollection rootBlock;
    public StyleResolver context;

    public StyleContext(StyleResolver context, Node2 options)
    {
        this.context = context;
        if ((options != null))
        {
            rootBlock = new CounterStyleRule(new PageRuleBlock(context), options, context);
        }
        else
        {
            rootBlock = new DefaultStyleCollection(context);
        }
    }

    public AbstractStyleCollection getRootBlock()
    {
        return rootBlock;
    }

    @Override
    public void setProperty(String name, Token token, boolean important)
    {
        // Lowercasing makes the lookup case-insensitive; -1 means the resolver does not know the
        // name.
        int index = context.indexOf(StringHelper.toLowerCase(name));
        if (index != -1)
        {
            ReaderBase reader = context.itemAt(index);
            // Flagged indexes skip the single-value path and hand the token chain and this writer
            // to the reader, cast as PropertyWriter.
            if (!context.isFlagged(index))
            {
                StyleValue value = reader.readValue(token, context);
                // A value of any kind other than 2 must use the whole token chain; a leftover
                // token throws invalidPropertyValues with the name.
                if (value.getKind() != 2 && token.getNext() != null)
                {
                    throw CssErrors.invalidPropertyValues(name);
                }
                this.rootBlock.setEntry(index, value, important);
                return;
            }
            ValueConverter.cast(reader, PropertyWriter.class).writeProperties(context,this,token, important);
        }
        else
        {
            context.getImportRule().onWarning(new CssException(StringHelper.format("Invalid property name '{0}'.", name)));
        }
    }
}
