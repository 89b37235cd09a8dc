package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

//
//Property: BorderLeftWidthProperty
//<summary>
//Border Left Width property.
//</summary>
//
public class BorderLeftWidthProperty extends CssKeywordPropertyBase
{
    //
    //Gets the name of the CSS property.
    //
    @Override
    public String getName()
    {
        // This name is used by the style lookup in resolveValue, so the lookup reads the style
        // cascaded for this same side.
        return "border-left-width";
    }

    //
    //<summary>
    //Gets the type of this property (from CssValueType enum).
    //</summary>
    //
    @Override
    public CssValueType getPropertyKind()
    {
        return CssValueType.WIDTH;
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
        // MEDIUM is also in the keyword map, so the initial value and the "medium" keyword are the
        // same object.
        return CssKeywords.NamedColors.MEDIUM;
    }

    /**
     * This static map is shared and filled once. Only thin, medium and thick are keywords. Lengths
     * and other values come from the base parse.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<CssValueBase>(CssValueBase.class);

    static
    {
        keywordValues.put("thin", CssKeywords.NamedColors.THIN);
        keywordValues.put("medium", CssKeywords.NamedColors.MEDIUM);
        keywordValues.put("thick", CssKeywords.NamedColors.THICK);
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
    //Parses the border width.
    //</summary>
    //<param name="value">The value.</param>
    //<param name="resolver">The resolver.</param>
    //<returns>Parsed border width.</returns>
    //
    @Override
    public CssValueBase parseValue(CssValue value, CascadeResolver resolver)
    {
        // The base parse runs first and the checks below only narrow its result. Each rejection
        // throws invalidPropertyValue instead of returning a value.
        CssValueBase width = super.parseValue(value, resolver);

        // reject primitive values of unit type 2
        if (width.getValueType() == 1 && ((CssPrimitiveValue)width).getUnitType() == 2) {
            throw CssErrors.invalidPropertyValue(width.getCssText());
        }

        // units must not be negative
        AbstractCssValue widthField = ValueConverter.cast(width, AbstractCssValue.class);
        // If the cast yields null, or the value is neither a PercentOrUnitValue nor a LengthValue,
        // the sign check is skipped. Keywords pass through this way.
        if (widthField != null && (ValueConverter.isInstance(widthField, PercentOrUnitValue.class) || ValueConverter.isInstance(
                widthField, LengthValue.class))) {
            // The number is read in its own unit, so no conversion happens before the sign test.
            // -1px throws, while 0 and positive widths are kept.
            float floatValue = widthField.getFloatValue(widthField.getUnitType());
            if (floatValue < 0.0F) {
                throw CssErrors.invalidPropertyValue(widthField.getCssText());
            }
        }

        return width;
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
        // Determine whether the style for this side is none or hidden first.
        // if either are true, we should calculate as zero.
        CssValueBase styleValue = resolver.resolveCascade(element, propertyName,
                                                            resolver.getValueByType(CssValueType.STYLE));
        // The style is checked before the cascaded width is considered. With a none or hidden
        // style, even an explicit width such as 5px resolves to zero.
        if (CssValueBase.areEqual(CssKeywords.NamedColors.NONE, styleValue) ||
            CssValueBase.areEqual(CssKeywords.NamedColors.HIDDEN, styleValue)) {

            // Because the initial border-left-style is none, an element with no cascaded style
            // also gets zero here.
            return CssKeywords.NamedColors.ZERO;
        }

        // handle other
        return super.resolveValue(element, resolver, propertyName, inheritStyle, value, index);
    }
}
