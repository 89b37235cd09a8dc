/*
 * Parses 'font-variant-alternates'. Function values named stylistic or styleset become a
 * CssFunction built from their argument text. Everything else, including the bare keywords, goes
 * to the inherited parser with the dictionary below, which the font shorthand also consults.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;
import com.belvovio.parser.internal.core.engine.impl.css.reflection2.StringSwitchMap;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.value.CssFunction;
import com.belvovio.parser.internal.css.value.CssText;

/**
 * Represents the 'font-variant-alternates' property.
 */
public class FontVariantAlternates extends CalcValueParser
{
    private static final KeywordDictionary<Node2> keywords = new KeywordDictionary<Node2>();
    /**
     * Index 0 is 'stylistic' and index 1 is 'styleset'; parseValue switches on this order.
     */
    private static final StringSwitchMap stylisticFunctions = new StringSwitchMap("stylistic", "styleset");

    @Override
    public String getName()
    {
        return "font-variant-alternates";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT_VARIANT_ALTERNATES;
    }

    @Override
    public KeywordDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue cssValue, StyleContext ruleState)
    {
        if (cssValue.getType() == 41) // FUNCTION
        {
            // The normalized text keeps one trailing character, which is cut off before the
            // lookup. For example, 'stylistic(' becomes 'stylistic', giving index 0.
            String name = StringHelper.normalize(cssValue.getStringValue());
            String functionName = StringHelper.substringRange(name, 0, name.length() - 1);

            switch (stylisticFunctions.indexOf(functionName))
            {
                case 0:
                {
                    // The argument is read from getUnit. Without one, the function is rejected;
                    // otherwise only its text is kept, wrapped as a string.
                    CssValue arg0 = cssValue.getUnit();
                    if (arg0 == null)
                        throw invalidString(functionName);
                    return new CssFunction(functionName, CssText.string(arg0.getText()));
                }
                case 1:
                {
                    CssValue arg0 = cssValue.getUnit();
                    if (arg0 == null)
                        throw invalidString(functionName);
                    return new CssFunction(functionName, CssText.string(arg0.getText()));
                }
                // Other function names fall through to the base parser, like any non-function
                // value.
                default:
                    break;
            }
        }

        return super.parseValue(cssValue, ruleState);
    }

    static
    {
        // The shorthand sends every name found here to font-variant, including 'normal' once
        // font-style is already filled.
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("stylistic", CssValues.Keywords.keywordStylistic);
        keywords.put("historical-forms", CssValues.Keywords.keywordHistoricalForms);
        keywords.put("styleset", CssValues.Keywords.keywordStyleset);
        keywords.put("character-variant", CssValues.Keywords.keywordCharacterVariant);
        keywords.put("swash", CssValues.Keywords.keywordSwash);
        keywords.put("ornaments", CssValues.Keywords.keywordOrnaments);
        keywords.put("annotation", CssValues.Keywords.keywordAnnotation);
    }
}
