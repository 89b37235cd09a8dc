/*
 * Factory whose methods each build and return one new selector node from the given parts, with no
 * caching or checks. getInstance makes a new factory on every call, and the private constructor
 * leaves it as the only way to get one.
 */
package com.belvovio.parser.internal.css.selector;

public class SelectorFactory2 {
    public static SelectorFactory2 getInstance() {
        return new SelectorFactory2();
    }
    
    private SelectorFactory2() {
        
    }
    
    public final Selector createNamespaceSelector(String name, String value) {
        return new NamespaceSelector(name, value);
    }
    
    public final Selector createUniversal(String name) {
        return new UniversalSelector2(name);
    }
    
    public final Selector createUniversalSelector() {
        return new UniversalSelector();
    }
    
    public final ComplexSelector createComplexSelector(Selector selector, PseudoPart pseudo) {
        return new ComplexSelector(selector, pseudo);
    }
    
    public final Selector createDescendant(SelectorNode left, SelectorNode right) {
        return new DescendantSelector(left, right);
    }
    
    /**
     * Returns the + combinator; its specificity is 12 and its text joins both sides with " + ".
     */
    public final Selector createAdjacentSibling(SelectorNode left, SelectorNode right) {
        return new AdjacentSiblingCombinator(left, right);
    }
    
    /**
     * Returns the ~ combinator; its specificity is 13 and its text joins both sides with " ~ ".
     */
    public final Selector createGeneralSibling(SelectorNode left, SelectorNode right) {
        return new GeneralSiblingCombinator(left, right);
    }
    
    public final Selector createColonPrefixedSelector(String name, String value) {
        return new ColonPrefixedSelector(name, value);
    }
    
    public final Selector createLinkPseudoSelector() {
        return new LinkPseudoSelector();
    }
    
    /**
     * Unlike the descendant and sibling methods, this one and the next take Selector rather than
     * SelectorNode operands.
     */
    public final Selector createChildSelector(Selector left, Selector right) {
        return new ChildSelector(left, right);
    }
    
    public final Selector createSequenceSelector(Selector left, Selector right) {
        return new SequenceSelector(left, right);
    }
}
