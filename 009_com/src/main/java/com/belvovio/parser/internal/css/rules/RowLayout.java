/*
 * Copies each non-null value, with its important flag, from a source style block for indexes 0 up
 * to the context's count, and marks each copied index in the source as no longer defaulted.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.value.CssStyleBlock;

class RowLayout extends DeclarationBlock {
    private CssStyleBlock source;

    public RowLayout(CssStyleBlock source, StyleContext context)
    {
        super(context);
        // This is set before the loop because the overridden setDeclaration writes to source.
        this.source = source;
        int count = context.getCount();
        for (int index = 0; index < count; index++) {
            Node2 value = source.getValue(index);
            if (value != null) {
                this.setDeclaration(index, value, source.isImportant(index));
            }
        }
    }

    @Override
    public void setDeclaration(int index, Node2 value, boolean important)
    {
        super.setDeclaration(index, value, important);
        this.source.setDefaulted(index, false);
    }
}
