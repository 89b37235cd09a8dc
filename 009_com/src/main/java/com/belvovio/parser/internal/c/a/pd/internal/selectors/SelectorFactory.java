/*
 * Builds selector nodes for the parser. Each method wraps its arguments in a new node of one fixed
 * class and returns it, with no checks or caching. The factory holds no state, so one instance
 * obtained from create can be shared.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

public class SelectorFactory {
    
    /**
     * Private, so instances come only from create.
     */
    private SelectorFactory() {
    }
    
    public static SelectorFactory create() {
    	return new SelectorFactory();
    }

    public SelectorNode attributeEquals(String name, String value) {
        return new TypeSelector(name, value);
    }

    public SelectorNode attributeExists(String name) {
        return new UniversalSelector(name);
    }

    public SelectorNode universal() {
        return new AnySelector();
    }

    /**
     * The only method that takes a Matcher2, so plain conditions enter the selector tree here,
     * paired with a predecessor node.
     */
    public ConjunctionSelector relation(SelectorNode predecessor, Matcher2 elementCondition) {
        return new ConjunctionSelector(predecessor, elementCondition);
    }

    public SelectorNode either(Selector base, Selector more) {
        return new DescendantCombinator(base, more);
    }

    public SelectorNode both(Selector base, Selector more) {
        return new AdjacentSiblingCombinator(base, more);
    }

    public SelectorNode neither(Selector base, Selector more) {
        return new GeneralSiblingSelector(base, more);
    }

    public SelectorNode attributeWordPrefix(String name, String value) {
        return new PseudoClassSelector(name, value);
    }

    public SelectorNode inSequence(SelectorNode base, SelectorNode more) {
        return new ChildCombinator(base, more);
    }

    public SelectorNode combined(SelectorNode base, SelectorNode more) {
        return new CombinedSelector(base, more);
    }
}
