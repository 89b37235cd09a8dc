/*
 * Declares the inherited image-resolution property on a closed keyword lookup that holds
 * from-image and snap. Its default is a one-entry list holding a default resolution value. Parsing
 * collects the given value and every previous sibling into a list, parsing each one through the
 * base class. Unlike the radius property, it puts no upper limit on the number of entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ClosedLookupResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;

/**
 * The 'image-resolution' property.
 */
public class ImageResolutionProperty extends ClosedLookupResolver {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // The two keywords are placed in a static table, filled once when the class loads and
        // shared by all instances.
        keywords.put("from-image", NamedColors.FromImage);
        keywords.put("snap", NamedColors.Snap);
    }

    @Override
    public String getName() {
        return "image-resolution";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.ImageResolution;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return new CssValueList(new CssValueBase[]{NamedColors.DefaultImageResolution});
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }

    @Override
    public CssValueBase parse(CssValue propertyValue, CascadeResolver context) {
        CssValueList list = new CssValueList();
        // This do-while runs its body before testing for null, so at least one entry is always
        // parsed. It also means propertyValue must not be null.
        CssValue current = propertyValue;
        do {
            list.add(super.parse(current, context));
            current = current.getPreviousSibling();
        } while (current != null);

        // The list is returned with whatever number of entries the sibling chain produced, since
        // no length check is made.
        return list;
    }
}
