/*
 * Creates the simple selectors and pseudo-classes: class, id and attribute selectors typed as
 * ISelector, and pseudo-classes typed as IPseudoClass. Both types extend ISelectorText, the type
 * SelectorFactory.createSelectorWithPseudo accepts for its pseudo part. Each method returns a new
 * object. Among the shown constructors, only the dir pseudo-class checks its input.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.nth.CcittReader;
import com.belvovio.parser.internal.runtime.collections.Generic.GenericList;

public class SimpleSelectorFactory {
    /**
     * No constructor is declared, so the public default constructor also works; create returns a
     * fresh instance on each call.
     */
    public static SimpleSelectorFactory create() {
        return new SimpleSelectorFactory();
    }

    /**
     * The class value may contain a space; ClassSelector records whether it does.
     */
    public ISelector createClassSelector(String namespace, String className) {
        return new ClassSelector(namespace, className);
    }

    public ISelector createIdSelector(String namespace, String id) {
        return new IdSelector(namespace, id);
    }

    /**
     * No value is stored, so the result renders as the bracketed attribute name alone.
     */
    public ISelector createHasAttributeSelector(String namespace, String attributeName) {
        return new HasAttributeSelector(namespace, attributeName);
    }

    /**
     * The attribute selector methods from here on differ only in the operator they render, in
     * order =, ~=, |=, ^=, *= and $=, each followed by a double-quoted value.
     */
    public ISelector createEqualsAttributeSelector(String namespace, String attributeName, String attributeValue) {
        return new EqualsAttributeSelector(namespace, attributeName, attributeValue);
    }

    public ISelector createWordAttributeSelector(String namespace, String attributeName, String attributeValue) {
        return new WordAttributeSelector(namespace, attributeName, attributeValue);
    }

    public ISelector createDashMatchAttributeSelector(String namespace, String attributeName, String attributeValue) {
        return new DashMatchAttributeSelector(namespace, attributeName, attributeValue);
    }

    public ISelector createPrefixAttributeSelector(String namespace, String attributeName, String attributeValue) {
        return new PrefixAttributeSelector(namespace, attributeName, attributeValue);
    }

    public ISelector createSubstringAttributeSelector(String namespace, String attributeName, String attributeValue) {
        return new SubstringAttributeSelector(namespace, attributeName, attributeValue);
    }

    public ISelector createSuffixAttributeSelector(String namespace, String attributeName, String attributeValue) {
        return new SuffixAttributeSelector(namespace, attributeName, attributeValue);
    }

    /**
     * Pseudo-classes without arguments carry a fixed name and render as ':' plus that name, so
     * each call gives an independent but equal-looking object.
     */
    public IPseudoClass createFirstChildPseudoClass() {
        return new FirstChildPseudoClass();
    }

    public IPseudoClass createLastChildPseudoClass() {
        return new LastChildPseudoClass();
    }

    public IPseudoClass createOnlyChildPseudoClass() {
        return new OnlyChildPseudoClass();
    }

    public IPseudoClass createFirstOfTypePseudoClass() {
        return new FirstOfTypePseudoClass();
    }

    public IPseudoClass createLastOfTypePseudoClass() {
        return new LastOfTypePseudoClass();
    }

    public IPseudoClass createOnlyOfTypePseudoClass() {
        return new OnlyOfTypeSelector();
    }

    public IPseudoClass createRootPseudoClass() {
        return new RootPseudoClass();
    }

    public IPseudoClass createLinkPseudoClass() {
        return new LinkPseudoClass();
    }

    /**
     * The four nth methods share NthPseudoClass and differ only in their name and in the fromStart
     * and fromEnd flags they pass.
     */
    public IPseudoClass createNthChildPseudoClass(CcittReader nthArguments) {
        return new NthChildPseudoClass(nthArguments);
    }

    public IPseudoClass createNthLastChildPseudoClass(CcittReader nthArguments) {
        return new NthLastChildPseudoClass(nthArguments);
    }

    public IPseudoClass createNthOfTypePseudoClass(CcittReader nthArguments) {
        return new NthOfTypePseudoClass(nthArguments);
    }

    public IPseudoClass createNthLastOfTypePseudoClass(CcittReader nthArguments) {
        return new NthLastOfTypePseudoClass(nthArguments);
    }

    /**
     * An empty list renders an empty argument between lang( and ')'.
     */
    public IPseudoClass createLangPseudoClass(GenericList<String> languages) {
        return new LangPseudoClass(languages);
    }

    /**
     * The wrapped selector must be non-null before setWriter is called on the result.
     */
    public IPseudoClass createNotPseudoClass(Selector selector) {
        return new NotPseudoClass(selector);
    }

    /**
     * checked and empty extend PseudoClass directly, while enabled, disabled, indeterminate,
     * valid, invalid, required, optional, in-range, out-of-range, read-only, read-write and dir
     * extend StatePseudoClass.
     */
    public IPseudoClass createCheckedPseudoClass() {
        return new CheckedPseudoClass();
    }

    public IPseudoClass createEnabledPseudoClass() {
        return new EnabledPseudoClass();
    }

    public IPseudoClass createDisabledPseudoClass() {
        return new DisabledPseudoClass();
    }

    public IPseudoClass createEmptyPseudoClass() {
        return new EmptyPseudoClass();
    }

    public IPseudoClass createIndeterminatePseudoClass() {
        return new IndeterminatePseudoClass();
    }

    public IPseudoClass createValidPseudoClass() {
        return new ValidPseudoClass();
    }

    public IPseudoClass createInvalidPseudoClass() {
        return new InvalidPseudoClass();
    }

    public IPseudoClass createRequiredPseudoClass() {
        return new RequiredPseudoClass();
    }

    public IPseudoClass createOptionalPseudoClass() {
        return new OptionalPseudoClass();
    }

    public IPseudoClass createInRangePseudoClass() {
        return new InRangePseudoClass();
    }

    public IPseudoClass createOutOfRangePseudoClass() {
        return new OutOfRangePseudoClass();
    }

    public IPseudoClass createReadOnlyPseudoClass() {
        return new ReadOnlyPseudoClass();
    }

    public IPseudoClass createReadWritePseudoClass() {
        return new ReadWritePseudoClass();
    }

    /**
     * Throws CssSyntaxException for any direction other than ltr, rtl or auto, null included.
     */
    public IPseudoClass createDirPseudoClass(String direction) {
        return new DirPseudoClass(direction);
    }
}
