/*
 * Applies counter-style descriptors to a CounterStyleRule as the visitor receives each name and
 * value. The name is lowercased and matched to one of five descriptors. The value's lexical type
 * is checked, and its name text is written to the rule's system, suffix, prefix, symbol list or
 * fallback. A value of the wrong type throws a CssParseException from CssErrors. An unknown
 * descriptor name is only reported to the rule's cascade error handler, so visiting can go on.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.l32n.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CounterStyleRule;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class CounterStyleDescriptorSetter implements ValueVisitor {
    /**
     * The switch in visit relies on these positions: type is 0, suffix 1, prefix 2, glyphs 3 and
     * fallback 4.
     */
    private static final ContentOperatorSet descriptorNames = new ContentOperatorSet("type", "suffix", "prefix", "glyphs", "fallback");
    /**
     * Maps the six system keywords to their keyword values. Keys are lowercase, and value names
     * are looked up as given, without the lowercasing applied to descriptor names.
     */
    private static KeywordMap<CssValueBase> valueKeywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        valueKeywords.put("repeating", CssKeywords.NamedColors.repeating);
        valueKeywords.put("numeric", CssKeywords.NamedColors.numeric);
        valueKeywords.put("alphabetic", CssKeywords.NamedColors.alphabetic);
        valueKeywords.put("symbolic", CssKeywords.NamedColors.symbolic);
        valueKeywords.put("additive", CssKeywords.NamedColors.additive);
        valueKeywords.put("non-repeating", CssKeywords.NamedColors.nonRepeating);
    }

    private CounterStyleRule counterStyle;

    public CounterStyleDescriptorSetter(CounterStyleRule counterStyle) {
        this.counterStyle = counterStyle;
    }

    @Override
    public void visit(String name, CssValue value, boolean important) {
        switch (descriptorNames.getIndexByName(StringUtils.toLowerInvariant(name))) {
            case 0: { // type
                // Type accepts only lexical type 35, the type convertToken in CssSelectorParser
                // turns into IdentifierValue.ofIdentifier; the other descriptors require 36, the
                // custom identifier type.
                if (value.getType() != 35) {
                    throw CssErrors.unsupportedLexicalUnit(value.getType());
                }

                        // An identifier outside the six map entries, such as 'cyclic', throws
                        // invalidIdentifier.
                        CssValueBase keyword = valueKeywords.get(value.getName());
                if (keyword == null) {
                    throw CssErrors.invalidIdentifier(value.getName());
                }

                this.counterStyle.setSystem(((CssPrimitiveValue) keyword).getStringValue());
                break;
            }
            case 1: { // suffix
                if (value.getType() != 36) {
                    throw CssErrors.unsupportedLexicalUnit(value.getType());
                }
                this.counterStyle.setSuffix(value.getName());
                break;
            }
            case 2: { // prefix
                if (value.getType() != 36) {
                    throw CssErrors.unsupportedLexicalUnit(value.getType());
                }
                this.counterStyle.setPrefix(value.getName());
                break;
            }
            case 3: { // glyphs
                // Walks from the given value through getPreviousSibling, appending each name as it
                // goes. Every value must be type 36, and a bad one throws after the earlier
                // symbols were already added to the list.
                do {
                    if (value.getType() != 36) {
                        throw CssErrors.unsupportedLexicalUnit(value.getType());
                    }
                    this.counterStyle.getSymbolList().addItem(value.getName());
                    value = value.getPreviousSibling();
                } while (value != null);

                break;
            }
            case 4: { // fallback
                if (value.getType() != 36) {
                    throw CssErrors.unsupportedLexicalUnit(value.getType());
                }
                        // A fallback that names a system keyword stores that keyword's string
                        // value; any other name is stored as written.
                        CssValueBase keyword = valueKeywords.get(value.getName());
                this.counterStyle.setFallback(keyword == null ? value.getName() : ((CssPrimitiveValue) keyword).getStringValue());
                break;
            }
            default: {
                this.counterStyle.getValue().getCascade().getErrors()
                        .handleError(new CssParseException(StringUtils.format("Invalid property name '{0}'.", new Object[]{name})));
                break;
            }
        }
    }
}
