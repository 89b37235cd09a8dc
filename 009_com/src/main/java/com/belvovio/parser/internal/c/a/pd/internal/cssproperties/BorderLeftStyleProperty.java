package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

//
//Property: BorderLeftStyleProperty
//<summary>
//Border Left Style property.
//</summary>
//
public class BorderLeftStyleProperty extends ValueResolver
{
    //
    //Gets the name of the CSS property.
    //
    @Override
    public String getName()
    {
        return "border-left-style";
    }

    //
    //<summary>
    //Gets the type of this property (from CssValueType enum).
    //</summary>
    //
    @Override
    public CssValueType getPropertyKind()
    {
        return CssValueType.STYLE;
    }

    //
    //<summary>
    //Indicates whether this property is inherited from the parent element.
    //A value of "false" means that the property will not be inherited, while "true" allows inheritance.
    //</summary>
    //
    @Override
    public boolean isInherited()
    {
        return false;
    }

    //
    //<summary>
    //Gets the initial value of the CSS property.
    //</summary>
    //
    @Override
    public CssValueBase getInitialValue()
    {
        // NONE is also the result for inherit. Through BorderLeftWidthProperty, a none style makes
        // the computed left width zero.
        return CssKeywords.NamedColors.NONE;
    }

    /**
     * These ten keywords are the accepted style values. The map is static and filled once.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<CssValueBase>(CssValueBase.class);

    static
    {
        keywordValues.put("none", CssKeywords.NamedColors.NONE);
        keywordValues.put("hidden", CssKeywords.NamedColors.HIDDEN);
        keywordValues.put("dotted", CssKeywords.NamedColors.DOTTED);
        keywordValues.put("dashed", CssKeywords.NamedColors.DASHED);
        keywordValues.put("solid", CssKeywords.NamedColors.SOLID);
        keywordValues.put("double", CssKeywords.NamedColors.DOUBLE);
        keywordValues.put("groove", CssKeywords.NamedColors.GROOVE);
        keywordValues.put("ridge", CssKeywords.NamedColors.RIDGE);
        keywordValues.put("inset", CssKeywords.NamedColors.INSET);
        keywordValues.put("outset", CssKeywords.NamedColors.OUTSET);
    }

    //
    //<summary>
    //Gets the keyword values for this property.
    //</summary>
    //
    @Override
    public KeywordMap<CssValueBase> getKeywordValues()
    {
        return keywordValues;
    }

    //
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
    //
    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver resolver, String propertyName,
                            CssStyleDeclaration inheritStyle, CssValueBase value, int index)
    {
        // inherit resolves straight to NONE, the same as the initial value, without consulting
        // inheritStyle or the parent.
        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.INHERIT)) {
            return CssKeywords.NamedColors.NONE;
        }
        // Every other value, including a null one, goes to the base resolver unchanged.
        return super.resolveValue(element, resolver, propertyName, inheritStyle, value, index);
    }
}
