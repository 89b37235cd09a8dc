/*
 * Fills a style collection from a page rule block's non-null values; every property written
 * through setEntry, including during construction, also clears that property's flag in the block.
 */
package com.aspose.handlers;

import com.aspose.css.StyleValue;
import com.aspose.css.handlers.values.PageRuleBlock;

public class CachedStyleCollection extends AbstractStyleCollection
{
    private PageRuleBlock source;
    public CachedStyleCollection(PageRuleBlock source, StyleResolver context)
    {
        super(context);
        // source is assigned before the loop because the overridden setEntry uses it; the super
        // constructor does not call setEntry.
        this.source = source;

        //apply
        int count = context.count();
        // Indices from 0 to count - 1 whose value is null are skipped.
        for(int i = 0; i < count; i++)
        {
            StyleValue value = source.getStyleValue(i);
            if(value != null)
                setEntry(i, value, source.isImportant(i));
        }
    }

    @Override
    public void setEntry(int propertyIndex, StyleValue value, boolean important)
    {
        super.setEntry(propertyIndex, value, important);
        source.setFlag(propertyIndex, false);
    }
}
