/*
 * Models a CSS @page rule as node type 6. It holds a selector list and a declaration block, both
 * created with this rule as owner. Its text is built from the selector text and the declarations,
 * and assigning the text is not supported.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.ItemProperty;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.StringList;

/**
 * Implements the page rule.
 */
public class PageRule extends TableElementBase implements ItemProperty {
    private SelectorList selectors = new SelectorList(this);
    private StyledNode declarations = new StyledNode(this);

    /**
     * Create a new @page rule.
     */
    public PageRule(StyleDocument address, Property parent) {
        super(address, parent, (short) 6);
    }

    /**
     * Gets the text of the rule (the selector text and the declarations).
     */
    @Override
    public String getName() {
        return StringHelper.formatWithArgs("{0} {{{1}}}", new Object[]{getSelectorText(), getItems()});
    }

    @Override
    public void setName(String value) {
        // The rule text cannot be assigned; every call throws.
        throw new NotImplementedException2();
    }

    /**
     * Gets the selector text.
     */
    public String getSelectorText() {
        // With no selectors the text is the bare '@page' keyword. Otherwise the selector list's
        // string form follows after a space, for example '@page :first'.
        if (selectors.size() == 0) {
            return "@page";
        }

        return StringHelper.formatWithArgs("{0} {1}", new Object[]{"@page", selectors});
    }

    /**
     * Gets the declarations.
     */
    @Override
    public StringList getItems() {
        return declarations;
    }

    public SelectorList getSelectors() {
        return selectors;
    }
}
