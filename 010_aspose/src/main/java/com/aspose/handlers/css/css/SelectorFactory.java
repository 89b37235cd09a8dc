/*
 * Builds a concrete selector object for each construct, so callers ask for a descendant, child or
 * attribute selector without naming the class. Each method simply wraps its arguments in a new
 * instance.
 */
package com.aspose.handlers.css.css;

public class SelectorFactory {
    private SelectorFactory()
    {

    }

    public static SelectorFactory getInstance()
    {
        // Returns a new factory on each call; it holds no state, and the private constructor
        // leaves this as the only way to get one.
        return new SelectorFactory();
    }

    public Selector createElement(String nsp, String name)
    {
        return new ElementSelector(nsp, name);
    }

    public Selector createName(String name)
    {
        return new TypeSelector(name);
    }

    public Selector createAny()
    {
        return new AnySelector();
    }

    public ScopedSelector createScoped(Selector node, ScopeTarget target)
    {
        return new ScopedSelector(node, target);
    }

    public Selector createDescendant(SelectorPart first, SelectorPart second)
    {
        return new DescendantSelector(first, second);
    }

    public Selector createAdjacentSibling(SelectorPart first, SelectorPart second)
    {
        return new AdjacentSiblingSelector(first, second);
    }

    /**
     * General siblings map to SiblingSelector, while adjacent siblings map to
     * AdjacentSiblingSelector.
     */
    public Selector createGeneralSibling(SelectorPart first, SelectorPart second)
    {
        return new SiblingSelector(first, second);
    }

    public Selector createAttribute(String attr, String value)
    {
        return new SimpleAttributeSelector(attr, value);
    }

    public Selector createNothing()
    {
        return new AnyLinkSelector();
    }

    /**
     * Child and And take Selector arguments, where the descendant and sibling forms accept any
     * SelectorPart.
     */
    public Selector createChild(Selector parent, Selector child)
    {
        return new ChildSelector(parent, child);
    }

    public Selector createAnd(Selector one, Selector two)
    {
        return new AndSelector(one, two);
    }
}
