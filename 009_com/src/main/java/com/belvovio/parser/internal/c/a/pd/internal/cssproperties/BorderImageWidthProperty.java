package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

//
//Property BorderImageWidthProperty
//<summary>
//Define the width of the Border Image.
//</summary>
//
public class BorderImageWidthProperty extends CssKeywordPropertyBase
{
    //<summary>
    //Gets the name of the CSS property.
    //</summary>
    @Override
    public String getName()
    {
        return "border-image-width";
    }

    //<summary>
    //Gets the type of this property (from CssValueType enum).
    //</summary>
    @Override
    public CssValueType getPropertyKind()
    {
        return CssValueType.IMAGE_WIDTH;
    }

    //<summary>
    //Indicates whether this property is inherited from the parent element.
    //A value of "false" means that the property will not be inherited, while "true" allows inheritance.
    //</summary>
    @Override
    public boolean isInherited()
    {
        return false;
    }

    //<summary>
    //Gets the initial value of the CSS property.
    //</summary>
    @Override
    public CssValueBase getInitialValue()
    {
        // The initial value is a one-entry list holding ONE. resolveValue expands it to four
        // entries before base resolution.
        return new CssValueList(new CssValueBase[] { CssKeywords.NamedColors.ONE });
    }

    /**
     * This static map is shared by every instance and filled once by the static block. "auto" is
     * the only keyword. Any other value goes through the base parse.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<CssValueBase>(CssValueBase.class);

    static
    {
        keywordValues.put("auto", CssKeywords.NamedColors.AUTO);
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
        // The walk goes from the given value towards earlier siblings. Each parsed entry is
        // appended in that order. A null value gives an empty list.
        CssValueList list = new CssValueList();
        while (value != null) {
            list.add(super.parseValue(value, resolver));
            value = value.getPreviousSibling();
        }
        return list;
    }

    //<summary>
    //Calculates a value for the property from the values provided by cascaded and inherited styles.
    //</summary>
    //<param name="element">The source HTML element.</param>
    //<param name="resolver">Style resolver for fetching different styles, as required.</param>
    //<param name="propertyName">Name of the property to resolve.</param>
    //<param name="inheritStyle">Inherited style of the current element (used if the property is inherited).</param>
    //<param name="value">Cascaded style value of the current element (NULL for missing).</param>
    //<param name="index">Value index, in case the property value is a list (for example, index of 3 applies to font-family: sans-serif, Tahoma, Arial).</param>
    //<returns>A new ICssValue object describing the value that was just calculated.</returns>
    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver resolver, String propertyName,
                            CssStyleDeclaration inheritStyle, CssValueBase value, int index)
    {
        // maps from 1..4 values
        CssValueList list = (CssValueList) value;
        // The value must be a non-null CssValueList. A list that already holds four entries skips
        // the conversion and is passed on unchanged.
        if (list.getLength() != 4) {
            // Shorter lists are converted to four side values. For example, the one-entry initial
            // list becomes four entries, so the base resolver always receives four.
            ItemList<CssValueBase> values = toFourValues(CssValueBase.class, new ItemCollection<CssValueBase>(list));
            list = new CssValueList(values);
        }

        // default
        return super.resolveValue(element, resolver, propertyName, inheritStyle, list, index);
    }
}
