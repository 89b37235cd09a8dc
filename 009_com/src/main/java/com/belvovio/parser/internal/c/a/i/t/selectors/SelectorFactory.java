/*
 * Creates the combinable Selector objects: type, universal and empty selectors, pseudo-elements,
 * selectors with a pseudo part, the four combinators and compound selectors. Each method builds a
 * new object straight from its arguments, with no check.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

public class SelectorFactory {
    /**
     * Instances come only from create(), which returns a new factory on each call.
     */
    private SelectorFactory() {}

    public static SelectorFactory create() {
        return new SelectorFactory();
    }

    public Selector createTypeSelector(String namespace, String localName) {
        return new TypeSelector(namespace, localName);
    }

    public Selector createUniversalSelector(String namespace) {
        return new UniversalSelector(namespace);
    }

    public Selector createEmptySelector() {
        return new EmptySelector();
    }

    public SelectorWithPseudo createSelectorWithPseudo(Selector selector, ISelectorText pseudo) {
        return new SelectorWithPseudo(selector, pseudo);
    }

    public Selector createDescendantCombinator(ISelectorPart first, ISelectorPart second) {
        return new DescendantCombinator(first, second);
    }

    public Selector createAdjacentCombinator(ISelectorPart first, ISelectorPart second) {
        return new AdjacentCombinator(first, second);
    }

    public Selector createGeneralSiblingCombinator(ISelectorPart first, ISelectorPart second) {
        return new GeneralSiblingCombinator(first, second);
    }

    public Selector createPseudoElementSelector(String namespace, String localName) {
        return new PseudoElementSelector(namespace, localName);
    }

    /**
     * Unlike the other combinator methods, this one takes Selector parts rather than
     * ISelectorPart, so the parts are typed for writer propagation from the start.
     */
    public Selector createChildCombinator(Selector first, Selector second) {
        return new ChildCombinator(first, second);
    }

    public Selector createCompoundSelector(Selector leftOperand, Selector rightOperand) {
        return new CompoundSelector(leftOperand, rightOperand);
    }
}
