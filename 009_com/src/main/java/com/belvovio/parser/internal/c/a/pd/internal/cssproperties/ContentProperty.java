/*
 * Parses and computes the content property. parseValue walks a chain of lexical values through
 * getPreviousSibling and returns one of two results: a bare none or normal keyword, or a
 * CssValueList of identifiers, keywords, URLs, counter and counters items, and attribute
 * references. computeValue later resolves that list for one element, replacing each attribute
 * reference with the element's attribute text and turning normal into none on the before and after
 * pseudo-elements. The protected hooks parseFunction and appendValue let subclasses accept more
 * functions and change how computed items are added.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import java.util.Iterator;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.keywords.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.valuetypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.CounterValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.CountersValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.util.ValueConverter;

public class ContentProperty extends ValueResolver {
    /**
     * Keywords the property accepts, mapped to the shared CssKeywords.NamedColors constants;
     * parseValue lowercases a name before looking it up here, so input case does not matter.
     */
    private static final KeywordMap<CssValueBase> keywordValues;
    /**
     * Function names recognised by parseValue; the index that indexOf returns for a name selects
     * the case that parses its arguments.
     */
    private static final ContentOperatorSet functionNames;

    static {
        keywordValues = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywordValues.add("normal", CssKeywords.NamedColors.normal);
        keywordValues.add("none", CssKeywords.NamedColors.none);
        keywordValues.add("open-quote", CssKeywords.NamedColors.openQuote);
        keywordValues.add("close-quote", CssKeywords.NamedColors.closeQuote);
        keywordValues.add("no-open-quote", CssKeywords.NamedColors.noOpenQuote);
        keywordValues.add("no-close-quote", CssKeywords.NamedColors.noCloseQuote);
        functionNames = new ContentOperatorSet("attr", "counter", "counters");
    }

    @Override
    public String getPropertyName() {
        return "content";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.CONTENT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.normal;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return ContentProperty.keywordValues;
    }

    /**
     * Hook for functions outside functionNames: an override may add items to valueList and return
     * true, while returning false, as here, makes parseValue throw unknownType.
     */
    protected boolean parseFunction(final String functionName, final CssValueList valueList, final CssValue value) {
        return false;
    }

    @Override
    public CssValueBase parseValue(CssValue cssValue, CascadeResolver cascadeResolver) {
        // A first value of type 35 that maps to none or normal is returned as that keyword at
        // once, with no list built; other keywords fall through to the loop below.
        switch (cssValue.getType()) {
            case 35: {
                final CssValueBase cssValueBase = getKeywords().get(StringUtils.toLowerInvariant(cssValue.getName()));
                if (cssValueBase != null && (CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.none) || CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.normal))) {
                    return cssValueBase;
                }
                break;
            }
        }
        // Each value in the chain adds items to this list in order, and a value of an unhandled
        // type aborts the whole parse with an exception.
        final CssValueList cssValueList = new CssValueList();
        while (cssValue != null) {
            switch (cssValue.getType()) {
                // Type 36 values are kept as identifiers with their name exactly as given, without
                // lowercasing.
                case 36: {
                    cssValueList.add(new IdentifierValue(cssValue.getName()));
                    break;
                }
                case 35: {
                    // Any keyword in the map is accepted here, the quote keywords included; a name
                    // not in the map throws invalidValue.
                    final CssValueBase keywordValue = getKeywords().get(StringUtils.toLowerInvariant(cssValue.getName()));
                    if (keywordValue == null) {
                        throw this.invalidValue(cssValue.getName());
                    }
                    cssValueList.add(keywordValue);
                    break;
                }
                // Type 24 values become UrlValue items built from the value's name.
                case 24: {
                    cssValueList.add(new UrlValue(cssValue.getName()));
                    break;
                }
                case 41: {
                    // Type 41 values are handled as function calls: the lowercased text is the
                    // function name, and the children, reached through getFirstChild and then
                    // getPreviousSibling, are its arguments.
                    final String functionName = StringUtils.toLowerInvariant(cssValue.getText());
                    switch (ContentProperty.functionNames.indexOf(functionName)) {
                        case 0: {
                            // Index 0 takes exactly one argument; having none, or having a second
                            // one, throws unsupportedValue.
                            if (cssValue.getFirstChild() == null || cssValue.getFirstChild().getPreviousSibling() != null) {
                                throw this.unsupportedValue(cssValue.getText());
                            }
                            // The argument name is stored tagged with 24, the unit type that
                            // computeValue checks before it swaps the item for the element's
                            // attribute of that name.
                            cssValueList.add(new IdentifierValue(cssValue.getFirstChild().getName(), 24));
                            break;
                        }
                        case 2: {
                            // Index 2 needs a type-35 name, a type-0 value, a type-36 separator
                            // and, optionally, another type-0 value followed by a type-35 style;
                            // any other shape throws unsupportedValue.
                            final CssValue counterArg = cssValue.getFirstChild();
                            if (counterArg == null) {
                                throw this.unsupportedValue(cssValue.getText());
                            }
                            if (counterArg.getType() != 35) {
                                throw this.unsupportedValue(cssValue.getText());
                            }
                            final IdentifierValue counterName = IdentifierValue.ofCustomIdentifier(counterArg.getName());
                            CssValue nextArg = counterArg.getPreviousSibling();
                            if (nextArg == null || nextArg.getType() != 0) {
                                throw this.unsupportedValue(cssValue.getText());
                            }
                            final CssValue separatorArg = nextArg.getPreviousSibling();
                            if (separatorArg == null || separatorArg.getType() != 36) {
                                throw this.unsupportedValue(cssValue.getText());
                            }
                            final IdentifierValue separator = IdentifierValue.ofCustomIdentifier(separatorArg.getName());
                            CssValue separatorComma = separatorArg.getPreviousSibling();
                            IdentifierValue listStyle = null;
                            if (separatorComma != null) {
                                if (separatorComma.getType() != 0) {
                                    throw this.unsupportedValue(cssValue.getText());
                                }
                                final CssValue listStyleArg = separatorComma.getPreviousSibling();
                                if (listStyleArg == null || listStyleArg.getType() != 35) {
                                    throw this.unsupportedValue(cssValue.getText());
                                }
                                listStyle = IdentifierValue.ofCustomIdentifier(listStyleArg.getName());
                                nextArg = listStyleArg.getPreviousSibling();
                                // Any argument after the style is rejected: a type-35 or type-36
                                // one throws invalidValue with its name, and any other throws
                                // unknownType with the function's type.
                                if (nextArg != null) {
                                    if (nextArg.getType() != 35 && nextArg.getType() != 36) {
                                        throw this.unknownType(cssValue.getType());
                                    }
                                    throw this.invalidValue(nextArg.getName());
                                }
                            }
                            // The constructor takes name, style and separator in that order, not
                            // the order they were parsed; style stays null when only name and
                            // separator were given.
                            cssValueList.add(new CountersValue(counterName, listStyle, separator));
                            break;
                        }
                        case 1: {
                            // Index 1 takes a type-35 name and, optionally, a type-0 value
                            // followed by a type-35 style; an argument after the style is rejected
                            // as in the case above.
                            final CssValue counterArg = cssValue.getFirstChild();
                            if (counterArg == null) {
                                throw this.unsupportedValue(cssValue.getText());
                            }
                            if (counterArg.getType() != 35) {
                                throw this.unsupportedValue(cssValue.getText());
                            }
                            final IdentifierValue counterName = IdentifierValue.ofCustomIdentifier(counterArg.getName());
                            IdentifierValue listStyle = null;
                            CssValue nextArg = counterArg.getPreviousSibling();
                            if (nextArg != null) {
                                if (nextArg.getType() != 0) {
                                    throw this.unsupportedValue(cssValue.getText());
                                }
                                final CssValue listStyleArg = nextArg.getPreviousSibling();
                                if (listStyleArg == null || listStyleArg.getType() != 35) {
                                    throw this.unsupportedValue(cssValue.getText());
                                }
                                listStyle = IdentifierValue.ofCustomIdentifier(listStyleArg.getName());
                                nextArg = listStyleArg.getPreviousSibling();
                                if (nextArg != null) {
                                    if (nextArg.getType() != 35 && nextArg.getType() != 36) {
                                        throw this.unknownType(cssValue.getType());
                                    }
                                    throw this.invalidValue(nextArg.getName());
                                }
                            }
                            // Style is null when only the counter name was given.
                            cssValueList.add(new CounterValue(counterName, listStyle));
                            break;
                        }
                        default: {
                            // Names outside functionNames go to the parseFunction hook, which in
                            // this class always refuses them.
                            if (!this.parseFunction(functionName, cssValueList, cssValue)) {
                                throw this.unknownType(cssValue.getType());
                            }
                            break;
                        }
                    }
                    break;
                }
                default: {
                    throw CssErrors.unsupportedLexicalUnit(cssValue.getType());
                }
            }
            // Moves to the next value in the chain; the loop ends when getPreviousSibling returns
            // null.
            cssValue = cssValue.getPreviousSibling();
        }
        return cssValueList;
    }

    /**
     * Hook that computeValue uses for items that are not CssPrimitiveValue instances; this version
     * adds them unchanged, and an override can transform or drop them.
     */
    protected void appendValue(final CssValueList cssValueList, final CssValueBase cssValueBase) {
        cssValueList.add(cssValueBase);
    }

    @Override
    public CssValueBase computeValue(final HtmlElement htmlElement, final CascadeResolver cascadeResolver, final String pseudoElement, final CssStyleDeclaration cssStyleDeclaration, final CssValueBase cssValueBase, final int n) {
        // none is already a computed value and is returned as given.
        if (CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.none)) {
            return cssValueBase;
        }
        if (CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.normal)) {
            // normal computes to none on the before and after pseudo-elements and stays normal on
            // the element itself or on any other pseudo-element.
            if ("before".equals(pseudoElement) || "after".equals(pseudoElement)) {
                return CssKeywords.NamedColors.none;
            }
            return CssKeywords.NamedColors.normal;
        } else {
            // Any value other than none or normal is expected to be the CssValueList that
            // parseValue built; results go into a new list, and this code does not change the
            // parsed one.
            final CssValueList cssValueList = (CssValueList) cssValueBase;
            final CssValueList list = new CssValueList();
            final Iterator iterator = cssValueList.iterator();
            try {
                while (iterator.hasNext()) {
                    final CssValueBase item = (CssValueBase) iterator.next();
                    // Items that are not primitive values go through appendValue; primitive ones
                    // are copied as they are unless their unit type is 24.
                    final CssPrimitiveValue primitiveValue = ValueConverter.tryCast(item, CssPrimitiveValue.class);
                    if (primitiveValue == null) {
                        this.appendValue(list, item);
                    } else {
                        switch (primitiveValue.getUnitType()) {
                            case 24: {
                                final HtmlElement element = ValueConverter.tryCast(htmlElement, HtmlElement.class);
                                // When tryCast yields no HtmlElement, the whole computed value
                                // becomes a single empty identifier and the remaining items are
                                // dropped.
                                if (element == null) {
                                    return IdentifierValue.ofIdentifier(StringUtils.EMPTY);
                                }
                                // The stored string names the attribute to read; a missing
                                // attribute gives an empty string, so a reference to title on an
                                // element without that attribute adds an empty item tagged 24
                                // instead of failing.
                                final String attribute = element.getAttribute(primitiveValue.getStringValue());
                                String s;
                                if (attribute == null) {
                                    s = StringUtils.EMPTY;
                                } else {
                                    s = attribute;
                                }
                                list.add(new IdentifierValue(s, 24));
                                break;
                            }
                            default: {
                                list.add(item);
                                break;
                            }
                        }
                    }
                }
            } finally {
                // The iterator is disposed whenever it implements Disposable, including after the
                // early return above.
                if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return list;
        }
    }
}
