package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

//
//Property: BorderLeftColorProperty
//<summary>
//Border Left Color property.
//</summary>
//
public class BorderLeftColorProperty extends BaseResolver
{
    //
    //Gets the name of the CSS property.
    //
    @Override
    public String getName()
    {
        // This name must match the "border-left-color" string that BorderColorProperty visits when
        // it expands the shorthand.
        return "border-left-color";
    }

    //
    //<summary>
    //Gets the type of this property (from CssValueType enum).
    //</summary>
    //
    @Override
    public CssValueType getPropertyKind()
    {
        return CssValueType.COLOR;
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
        // The initial value is currentcolor, but resolveValue does not keep it. A currentcolor
        // value is rerouted like a missing one.
        return CssKeywords.NamedColors.CURRENTCOLOR;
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
        // default value
        if (value == null ||
            CssValueBase.areEqual(CssKeywords.NamedColors.CURRENTCOLOR, value) ||
            CssValueBase.areEqual(CssKeywords.NamedColors.INHERIT, value)) {

            // A missing value, currentcolor and inherit all take this branch. The value comes from
            // the cascade for whatever the resolver maps to the COLOR type, not from
            // inheritStyle. Every other value goes to the base resolver.
            return resolver.resolveCascade(element, propertyName, resolver.getValueByType(CssValueType.COLOR));
        }

        // handle other
        return super.resolveValue(element, resolver, propertyName, inheritStyle, value, index);
    }
}
