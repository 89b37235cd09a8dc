package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

//
//Property BorderImageSliceProperty
//<summary>
//Define the slice of the Border Image Area.
//</summary>
//
public class BorderImageSliceProperty extends CssKeywordPropertyBase
{
    //<summary>
    //Gets the name of the CSS property.
    //</summary>
    @Override
    public String getName()
    {
        return "border-image-slice";
    }

    //<summary>
    //Gets the type of this property (from CssValueType enum).
    //</summary>
    @Override
    public CssValueType getPropertyKind()
    {
        return CssValueType.IMAGE_SLICE;
    }

    //<summary>
    //Indicates whether this property is inherited from the parent element.
    //A value of "false" means that the property will not be inherited, while "true" allows inheritance.
    //</summary>
    @Override
    public boolean isInherited()
    {
        // Like the other border-image properties here, this one is not inherited.
        return false;
    }

    //<summary>
    //Gets the initial value of the CSS property.
    //</summary>
    @Override
    public CssValueBase getInitialValue()
    {
        // The initial value is a one-entry list holding ZERO_INTEGER. Without a resolveValue
        // override, lists are passed on without being expanded to four, unlike border-image-width.
        return new CssValueList(new CssValueBase[] { CssKeywords.NamedColors.ZERO_INTEGER });
    }

    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<CssValueBase>(CssValueBase.class);

    static
    {
        // "fill" is the only keyword. Numbers and percentages go through the base parse.
        keywordValues.put("fill", CssKeywords.NamedColors.FILL);
    }

    //<summary>
    //Gets the keyword values for this property.
    //</summary>
    @Override
    public KeywordMap<CssValueBase> getKeywordValues()
    {
        return keywordValues;
    }

    //<summary>
    //Parses each value of the chain into a list.
    //</summary>
    //<param name="value">The value.</param>
    //<param name="resolver">The resolver.</param>
    //<returns>The list of parsed values.</returns>
    @Override
    public CssValueBase parseValue(CssValue value, CascadeResolver resolver)
    {
        // The walk goes from the given value towards earlier siblings, and each entry is parsed
        // separately. A null value gives an empty list.
        CssValueList list = new CssValueList();
        while (value != null) {
            list.add(super.parseValue(value, resolver));
            value = value.getPreviousSibling();
        }
        return list;
    }
}
