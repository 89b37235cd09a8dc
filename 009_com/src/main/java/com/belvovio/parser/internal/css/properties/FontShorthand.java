/*
 * Splits a 'font' shorthand value into its longhands. It borrows the keyword dictionaries of the
 * font-style, font-variant-*, font-weight, font-stretch, font-size and line-height handlers
 * registered in the style context. It then walks the tokens once, sorting each into one list per
 * longhand by token type and keyword membership, and finally writes the lists to the target. One
 * token type makes the token after it a line-height candidate, and a name registered as a font in
 * the context expands into both a family and a size. The lists fill in token order, so where a
 * keyword goes can depend on the tokens before it.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.core.engine.impl.css.fonts.FontInfo;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.engine.impl.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.engine.impl.runtime.collections.Generic.ItemList;

/**
 * Represents the 'font' property.
 */
public class FontShorthand extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "font";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT;
    }

    @Override
    public void writeProperty(StyleContext ruleState, PropertyHandler target, CssValue cssValue, boolean important)
    {
        // The dictionaries come from the handlers registered in the context, not from the property
        // classes directly. The casts therefore require each id to map to a handler of the cast
        // type: font-style, font-variant-* and font-stretch expose getKeywords, while font-weight,
        // font-size and line-height expose getValueRegistry.
        KeywordDictionary<Node2> fontStyleKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_STYLE)).getKeywords();
        KeywordDictionary<Node2> fontVariantAlternateKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_VARIANT_ALTERNATES)).getKeywords();
        KeywordDictionary<Node2> fontVariantCapsKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_VARIANT_CAPS)).getKeywords();
        KeywordDictionary<Node2> fontVariantEastAsianKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_VARIANT_EAST_ASIAN)).getKeywords();
        KeywordDictionary<Node2> fontVariantLigaturesKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_VARIANT_LIGATURES)).getKeywords();
        KeywordDictionary<Node2> fontVariantNumericKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_VARIANT_NUMERIC)).getKeywords();
        KeywordDictionary<Node2> fontVariantPositionKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_VARIANT_POSITION)).getKeywords();
        KeywordDictionary<Node2> fontWeightKeywords = ((KeywordLookupHandler)ruleState.getPropertyByKey(PropertyId.FONT_WEIGHT)).getValueRegistry();
        KeywordDictionary<Node2> fontStretchKeywords = ((CalcValueParser)ruleState.getPropertyByKey(PropertyId.FONT_STRETCH)).getKeywords();
        KeywordDictionary<Node2> fontSizeKeywords = ((KeywordLookupHandler)ruleState.getPropertyByKey(PropertyId.FONT_SIZE)).getValueRegistry();
        KeywordDictionary<Node2> lineHeightKeywords = ((KeywordLookupHandler)ruleState.getPropertyByKey(PropertyId.LINE_HEIGHT)).getValueRegistry();

        // One list per longhand. A token can land in several lists, and any list may stay empty.
        ItemList<CssValue> fontStyle = new ItemList<CssValue>();
        ItemList<CssValue> fontVariant = new ItemList<CssValue>();
        ItemList<CssValue> fontWeight = new ItemList<CssValue>();
        ItemList<CssValue> fontStretch = new ItemList<CssValue>();
        ItemList<CssValue> fontSize = new ItemList<CssValue>();
        ItemList<CssValue> fontFamily = new ItemList<CssValue>();
        ItemList<CssValue> lineHeight = new ItemList<CssValue>();

        // The same enumerator is used by the inner step for type 4, which advances it a second
        // time, so the outer loop never sees that following token.
        for (GenericEnumerator wrappedNode = ValueNodeBase.toList(cssValue).getGenericEnumerator(); wrappedNode.hasNext();)
        {
            CssValue cssValueItem = (CssValue) wrappedNode.next();
            switch (cssValueItem.getType())
            {
                // Tokens of these two types become family names without any keyword lookup.
                case 0:
                case 36:
                    fontFamily.addItem(cssValueItem);
                    break;
                // The token after this one is consumed here as a line-height candidate. If this
                // token is the last item, the whole shorthand is rejected.
                case 4:
                    if (!wrappedNode.hasNext())
                    {
                        throw invalidType(cssValueItem.getType());
                    }
                    CssValue fontSizeValue = (CssValue) wrappedNode.next();
                    switch (fontSizeValue.getType())
                    {
                        // Types 12 through 23 are accepted as line-height as they are, with no
                        // further check.
                        case 12:
                            lineHeight.addItem(fontSizeValue);
                            break;
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                            lineHeight.addItem(fontSizeValue);
                            break;
                        // A keyword in this position must be a line-height keyword after
                        // normalization; otherwise the whole shorthand is rejected.
                        case 35:
                            String fontSizeString = StringHelper.normalize(fontSizeValue.getText());
                            if (lineHeightKeywords.get(fontSizeString) != null)
                            {
                                lineHeight.addItem(fontSizeValue);
                            }
                            else
                            {
                                throw invalidType(fontSizeValue.getType());
                            }
                            break;
                    }

                    break;
                // A token of this type is copied into the style, variant, weight, stretch and size
                // lists alike, so the single value reaches all five longhands.
                case 12:
                    fontStyle.addItem(cssValueItem);
                    fontVariant.addItem(cssValueItem);
                    fontWeight.addItem(cssValueItem);
                    fontStretch.addItem(cssValueItem);
                    fontSize.addItem(cssValueItem);
                    break;
                // Only the integers 100, 200, …, 900 become weights. For example, 400 is added to
                // fontWeight, while 450 takes the default branch and is stored in no list.
                case 13:
                    switch (cssValueItem.getIntValue())
                    {
                        case 100:
                        case 200:
                        case 300:
                        case 400:
                        case 500:
                        case 600:
                        case 700:
                        case 800:
                        case 900:
                            fontWeight.addItem(cssValueItem);
                            break;
                        default:
                            break;
                    }

                    break;
                // These types are stored as font size; no range check happens in this method.
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    fontSize.addItem(cssValueItem);
                    break;
                // Keywords are tried in a fixed order, and the first dictionary that knows the
                // name wins. Font-style accepts only the first matching keyword. For 'normal
                // normal', the first 'normal' goes to fontStyle; the second finds fontStyle
                // filled, matches the 'normal' entry of the font-variant-alternates dictionary,
                // and goes to fontVariant.
                case 35:
                    String name = StringHelper.normalize(cssValueItem.getText());

                    if (fontStyle.size() == 0 && fontStyleKeywords.get(name) != null)
                    {
                        fontStyle.addItem(cssValueItem);
                    }
                    else if (fontVariantAlternateKeywords.get(name) != null || fontVariantCapsKeywords.get(name) != null
                            || fontVariantEastAsianKeywords.get(name) != null || fontVariantLigaturesKeywords.get(name) != null
                            || fontVariantNumericKeywords.get(name) != null || fontVariantPositionKeywords.get(name) != null)
                    {
                        fontVariant.addItem(cssValueItem);
                    }
                    else if (fontWeightKeywords.get(name) != null)
                    {
                        fontWeight.addItem(cssValueItem);
                    }
                    else if (fontStretchKeywords.get(name) != null)
                    {
                        fontStretch.addItem(cssValueItem);
                    }
                    else if (fontSizeKeywords.get(name) != null)
                    {
                        fontSize.addItem(cssValueItem);
                    }
                    else
                    {
                        // A name that matches no keyword dictionary is looked up among the fonts
                        // held by the context. On a hit, one token fills two longhands: a family
                        // value from the font's family name, and a numeric size built from its em
                        // size.
                        if (ruleState.getNodes().containsKey(name))
                        {
                            FontInfo font = ruleState.getNodes().getFont(name);
                            fontFamily.addItem(ValueNodeBase.createValue(null, font.getFamily().getName()));
                            fontSize.addItem(ValueNodeBase.createNumericValue(null, (short)21, font.getEmSize()));
                        }
                        else
                        {
                            // Any remaining unknown name is added to the family list, so
                            // unrecognized words become family names rather than errors.
                            fontFamily.addItem(cssValueItem);
                        }
                    }

                    break;
                // Every type not listed above rejects the whole shorthand.
                default:
                    throw invalidType(cssValueItem.getType());
            }
        }

        // Style and variant are written before the weight default below is applied. Every list
        // except line-height is written, even when empty.
        setPropertyList(target, "font-style", fontStyle, important);
        setPropertyList(target, "font-variant", fontVariant, important);

        // A font with a size and a family but no weight gets an explicit 'normal' weight
        if (!fontSize.isEmpty() && !fontFamily.isEmpty() && fontWeight.isEmpty())
        {
            fontWeight.addItem(ValueNodeBase.createKeyword(null, "normal"));
        }

        setPropertyList(target, "font-weight", fontWeight, important);
        setPropertyList(target, "font-stretch", fontStretch, important);
        setPropertyList(target, "font-size", fontSize, important);
        setPropertyList(target, "font-family", fontFamily, important);

        // Line-height is written only when a value followed a type-4 token; otherwise this method
        // does not write it at all.
        if (!lineHeight.isEmpty())
        {
            setPropertyList(target, "line-height", lineHeight, important);
        }
    }
}
