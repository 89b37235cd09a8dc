package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.BoolProperty;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.StringList;

/**
 * Represents a style node, which owns selectors and a body.
 */
public class RuleNode extends TableElementBase implements BoolProperty {
    /**
     * Both collections are tied to this rule as their owner.
     */
    private SelectorList selectors = new SelectorList(this);
    private DeclarationBlock body = new StyledNode(this);

    /**
     * Create a new rule.
     */
    public RuleNode(StyleDocument address, Property parent) {
        // Node type 1 is the same code that StyleNodeFactory maps to RuleNode.
        super(address, parent, (short) 1);
    }

    /**
     * Gets selectors.
     */
    public SelectorList getSelectors() {
        return selectors;
    }

    /**
     * Gets the text of the rule (the selector text and the body).
     */
    @Override
    public String getName() {
        // Prints as "h1 { color: red }", with a space inside each brace.
        return StringHelper.formatWithArgs("{0} {{ {1} }}", new Object[]{getSelectorText(), getBody()});
    }

    /**
     * Appends the given text to the body.
     */
    @Override
    public void setName(String value) {
        // The text is appended to the body rather than replacing it, so repeated calls add to what
        // is already there.
        body.appendCss(value);
    }

    /**
     * Gets the selector text.
     */
    public String getSelectorText() {
        return selectors.toString();
    }

    /**
     * Gets the body.
     */
    public StringList getBody() {
        return body;
    }
}
