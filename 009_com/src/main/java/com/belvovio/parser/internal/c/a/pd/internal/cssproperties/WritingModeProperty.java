/*
 * Defines the inherited writing-mode property, whose keyword map accepts five current modes and
 * six legacy ones. Parsing is left to the ValueResolver base. computeValue looks up the value's
 * CSS text in legacyModes and, on a hit, returns NamedColors.horizontalTb or
 * NamedColors.verticalRl directly, skipping the base computation. Any other text goes to the base
 * class unchanged. The default is horizontalTb.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ContentOperatorSet;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class WritingModeProperty
        extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver {
    /**
     * The order of these names sets the indexes that computeValue switches on: 0 to 3 are lr,
     * lr-tb, rl and rl-tb, and 4 and 5 are tb and tb-rl.
     */
    private static final ContentOperatorSet legacyModes = new ContentOperatorSet(
            new String[] { "lr", "lr-tb", "rl", "rl-tb", "tb", "tb-rl" });
    private static KeywordMap<CssValueBase> keywords;

    public WritingModeProperty() {
    }

    @Override
    public String getName() {
        return "writing-mode";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.WRITING_MODE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.horizontalTb;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    // Legacy modes are mapped onto their current equivalents.
    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver cascade,
            String propertyName, CssStyleDeclaration style, CssValueBase value, int specificity) {
        // Matching is done on the value's CSS text, so "tb-rl" gives index 5 and computes to
        // verticalRl.
        String mode = value.getCssText();

        // Any index other than 0 to 5 leaves the switch and falls through to the base computation.
        switch (legacyModes.getIndexByName(mode)) {
        case 0:
        case 1:
        case 2:
        case 3:
            return NamedColors.horizontalTb;
        case 4:
        case 5:
            return NamedColors.verticalRl;
        }

        return super.computeValue(element, cascade, propertyName, style, value, specificity);
    }

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywords.put("horizontal-tb", NamedColors.horizontalTb);
        keywords.put("vertical-rl", NamedColors.verticalRl);
        keywords.put("vertical-lr", NamedColors.verticalLr);
        keywords.put("sideways-rl", NamedColors.sidewaysRl);
        keywords.put("sideways-lr", NamedColors.sidewaysLr);
        keywords.put("lr", NamedColors.lr);
        keywords.put("lr-tb", NamedColors.lrTb);
        keywords.put("rl", NamedColors.rl);
        keywords.put("rl-tb", NamedColors.rlTb);
        keywords.put("tb", NamedColors.tb);
        keywords.put("tb-rl", NamedColors.tbRl);
    }
}
