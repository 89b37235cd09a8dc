/*
 * Defines the inherited glyph-orientation-vertical property, whose only keyword and initial value
 * is auto. resolveValue intercepts a value before OrientationValueResolver sees it and substitutes
 * defaultOrientation where needed. Apart from that substitution, every argument is forwarded
 * untouched. As a result, the base resolver never receives null or auto from this property.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.resolvers.OrientationValueResolver;

public class GlyphOrientationVerticalProperty extends OrientationValueResolver {
    /**
     * Shared static map. The static block below adds auto after this initializer runs.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "glyph-orientation-vertical";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.glyphOrientationVertical;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // auto is stored as the initial value, but resolveValue rewrites it before the base runs.
        // The initial value therefore reaches OrientationValueResolver as defaultOrientation, the
        // constant GlyphOrientationHorizontalProperty starts from.
        return CssKeywords.NamedColors.auto;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    public GlyphOrientationVerticalProperty() {
    }

    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver cascadeResolver, String propertyName, CssStyleDeclaration style, CssValueBase value, int index) {
        // Missing and "auto" values resolve as the default orientation
        if (value == null || CssValueBase.areEqual(CssKeywords.NamedColors.auto, value)) {
            // Reassigning the parameter keeps a single call path below. Any value that is neither
            // null nor auto passes through unchanged.
            value = CssKeywords.NamedColors.defaultOrientation;
        }

        // element, cascadeResolver, propertyName, style and index are forwarded exactly as
        // received.
        return super.resolveValue(element, cascadeResolver, propertyName, style, value, index);
    }

    static {
        keywords.add("auto", CssKeywords.NamedColors.auto);
    }
}
