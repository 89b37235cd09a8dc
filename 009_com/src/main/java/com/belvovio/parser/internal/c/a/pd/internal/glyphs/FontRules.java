/*
 * Builds and serves an index from font-family name to the font rules declared for that family.
 * collectRules visits every rule of a style sheet through StyleRuleCollector. It keeps rules that
 * declare exactly one family and a src value, and normalizes their weight, style and stretch. It
 * then merges each declaration into an existing FontRule with equal style, weight and stretch, or
 * creates a new one. Each declaration adds one source whose resolvers come from its src list.
 * getRules later returns the rules of a family typed as FontRuleBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Converter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringComparer;
import com.belvovio.parser.internal.c.a.pd.internal.cssproperties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.CssFunction;
import com.belvovio.parser.internal.c.a.pd.internal.values.UrlValue;
import com.belvovio.parser.internal.c.a.pd.internal.fontresolvers.FontResolver;
import com.belvovio.parser.internal.c.a.pd.internal.fontresolvers.NamedFontResolver;
import com.belvovio.parser.internal.c.a.pd.internal.fontresolvers.StyledFontResolver;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontStretchConverter;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontWeightRounder;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.DomException2;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssStyleContainer;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetSource;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;

import java.util.Iterator;

public class FontRules {
    /**
     * Keys compare ordinally and ignore case, so "Arial" and "ARIAL" collect into the same list.
     */
    private final Dictionary<String, Future2<FontRule>> rulesByFamily = new Dictionary<>(StringComparer.ordinalIgnoreCase());

    /**
     * Returns null, not an empty sequence, when no rule names the family, so callers must check
     * for null.
     */
    public GenericEnumerable<FontRuleBase> getRules(String family) {
        Future2[] listHolder = {null};
        if (!this.rulesByFamily.tryGetValue(family, listHolder)) {
            return null;
        }
        // Converts only the element type; toBase returns each rule unchanged.
        return listHolder[0].select(new Converter() {
            public FontRuleBase toBase(FontRule rule) {
                return rule;
            }

            @Override
            public Object convert(Object obj) {
                return toBase((FontRule) obj);
            }
        });
    }

    /**
     * Appends to the index and never clears it. Calling this for several style sheets accumulates
     * their rules, and calling it twice for one sheet adds that sheet's sources twice.
     */
    public void collectRules(CssStyleSheetSource styleSheetSource, HtmlDocument htmlDocument) {
        StyleRuleCollector styleRuleCollector = new StyleRuleCollector();
        // The visitor only collects containers; all processing happens afterwards, in the loop
        // below.
        htmlDocument.getCssEngine().visitRules(styleSheetSource.getStyleSheet(), styleRuleCollector);
        Iterator it = styleRuleCollector.getRules().getEnumerator();
        try {
            while (it.hasNext()) {
                CssStyleContainer next = (CssStyleContainer) it.next();
                CssStyleDeclaration declaration = (CssStyleDeclaration) next.getStyle();
                // A font-family list with zero or several entries yields null, and the rule is
                // ignored.
                CssValueBase unwrapSingleValue = unwrapSingleValue(declaration.getValueByRef(CssValueType.FONT_FAMILY));
                if (unwrapSingleValue == null) {
                    continue;
                }
                // The single family entry is cast to CssValue, and its string becomes the map key.
                String stringValue = ((CssValue) unwrapSingleValue).getStringValue();
                // Without src the rule supplies no font, so it is skipped before any index entry
                // is created for its family.
                CssValueBase valueByRef = declaration.getValueByRef(CssValueType.SRC);
                if (valueByRef == null) {
                    continue;
                }
                // Keywords are first mapped by normalizeWeight; FontWeightRounder then turns the
                // value into the int weight stored on the rule.
                int weight = FontWeightRounder.toWeight(normalizeWeight(declaration.getValueByRef(CssValueType.FONT_WEIGHT)));
                CssValueBase styleOrDefault = styleOrDefault(declaration.getValueByRef(CssValueType.FONT_STYLE));
                int stretchIndex = FontStretchConverter.toStretchIndex(stretchOrDefault(declaration.getValueByRef(CssValueType.FONT_STRETCH)));
                FontRule rule = null;
                Future2[] listHolder = {null};
                // When the family is found, tryGetValue fills listHolder[0] with that family's
                // list; otherwise the slot is not used.
                boolean found = this.rulesByFamily.tryGetValue(stringValue, listHolder);
                Future2 future2 = listHolder[0];
                if (found) {
                    // Reuse a rule of the same family with matching style, weight and stretch
                    Iterator it2 = future2.getEnumerator();
                    try {
                        while (it2.hasNext()) {
                            FontRule candidate = (FontRule) it2.next();
                            // A rule matches only when style, weight and stretch are all equal,
                            // and the first match wins.
                            if (CssValueBase.areEqual(candidate.getStyle(), styleOrDefault) && candidate.getWeight() == weight && candidate.getStretch() == stretchIndex) {
                                rule = candidate;
                                break;
                            }
                        }
                    } finally {
                        if (ValueConverter.isInstance(it2, Disposable.class)) {
                            ((Disposable) it2).dispose();
                        }
                    }
                } else {
                    // For the first rule of a family, the new list is registered before any rule
                    // is added to it.
                    future2 = new Future2<>();
                    this.rulesByFamily.addItem(stringValue, future2);
                }
                if (rule == null) {
                    rule = new FontRule(stretchIndex, styleOrDefault, weight);
                    future2.addItem(rule);
                }
                // Every matching declaration becomes another source on the rule. Because FontRule
                // checks sources from last to first, a later declaration with the same family,
                // style, weight and stretch is consulted before an earlier one.
                rule.addSource(createResolvers((CssValueList) valueByRef, next), null);
            }
        } finally {
            if (ValueConverter.isInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
    }

    /**
     * Maps each src entry to a resolver and keeps src order. Value type 1 is a function whose
     * first argument's CSS text goes to a NamedFontResolver. Value type 2 is a list of a url and
     * an optional function, whose arguments go to a StyledFontResolver. Any other type is skipped.
     * An empty result produces a source that never resolves a font.
     */
    private Future2<FontResolver> createResolvers(CssValueList valueList, CssStyleContainer container) {
        Future2<FontResolver> future2 = new Future2<>();
        Iterator it = valueList.iterator();
        try {
            while (it.hasNext()) {
                CssValueBase next = (CssValueBase) it.next();
                switch (next.getValueType()) {
                    case 1:
                        future2.addItem(new NamedFontResolver(((CssFunction) next).getArguments()[0].getCssText()));
                        continue;
                    case 2: {
                        CssValueList urlList = (CssValueList) next;
                        HtmlUrl url;
                        try {
                            // Relative urls resolve against the style sheet's href, or against the
                            // owning document's base URI when the sheet has no href.
                            String href = container.getParentStyleSheet().getHref();
                            if (href == null) {
                                href = container.getParentStyleSheet().getOwnerNode().getOwnerDocument().getBaseURI();
                            }
                            url = new HtmlUrl(((UrlValue) urlList.item(0)).getStringValue(), href);
                        } catch (DomException2 e) {
                            // Sources with an unusable URL are skipped
                            if (!"TypeError".equals(e.getName())) {
                                throw e;
                            }
                            continue;
                        }
                        CssValueBase[] arguments = null;
                        // Only a list of exactly two items passes its second item's function
                        // arguments; any other length leaves arguments null.
                        if (urlList.getLength() == 2) {
                            arguments = ((CssFunction) urlList.item(1)).getArguments();
                        }
                        future2.addItem(new StyledFontResolver(url, arguments));
                        continue;
                    }
                    default:
                        continue;
                }
            }
        } finally {
            if (ValueConverter.isInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
        return future2;
    }

    /**
     * Returns the lone item of a one-element list, and null for a non-list or for a list of any
     * other length.
     */
    private CssValueBase unwrapSingleValue(CssValueBase cssValueBase) {
        CssValueList valueList = ValueConverter.tryCast(cssValueBase, CssValueList.class);
        if (valueList == null || valueList.getLength() != 1) {
            return null;
        }
        return valueList.item(0);
    }

    /**
     * A missing font-stretch counts as normal before it is converted to a stretch index.
     */
    private CssValueBase stretchOrDefault(CssValueBase cssValueBase) {
        return cssValueBase == null ? CssKeywords.NamedColors.normal : cssValueBase;
    }

    /**
     * A missing font-style defaults to normal, which then becomes the style stored on the FontRule
     * and used when matching rules.
     */
    private CssValueBase styleOrDefault(CssValueBase cssValueBase) {
        return cssValueBase == null ? CssKeywords.NamedColors.normal : cssValueBase;
    }

    /**
     * Maps null, normal, bolder and lighter to normalWeight, and bold to boldWeight; any other
     * value, such as a number, passes through unchanged to FontWeightRounder.
     */
    private CssValueBase normalizeWeight(CssValueBase cssValueBase) {
        if (cssValueBase == null || CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.normal) || CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.bolder) || CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.lighter)) {
            return CssKeywords.NamedColors.normalWeight;
        }
        if (CssValueBase.areEqual(cssValueBase, CssKeywords.NamedColors.BOLD)) {
            return CssKeywords.NamedColors.boldWeight;
        }
        return cssValueBase;
    }
}
