/*
 * Applies descriptor declarations to a single CounterStyleRule2 target. setProperty matches the
 * lowercased name against five names by position, checks the token type, and calls the matching
 * setter. Keyword values go through a static map to a StyleProperty label. A wrong token type or
 * an unknown keyword throws, while an unknown name only raises a warning.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.style.collections.KeywordMap;
import com.aspose.handlers.CounterStyleRule2;

public class ListStyleSetter implements StyleWriter
{
    private CounterStyleRule2 styleTarget;

    /**
     * Shared by all instances and filled once in the static block; it maps the six keyword texts
     * to their StyleValue constants.
     */
    private static KeywordMap<StyleValue> keywordMap = new KeywordMap<StyleValue>();

    static
    {
        keywordMap.put("repeating", CssKeywords.REPEATING);
        keywordMap.put("numeric", CssKeywords.NUMERIC);
        keywordMap.put("alphabetic", CssKeywords.alphabeticValue);
        keywordMap.put("symbolic", CssKeywords.SYMBOLIC);
        keywordMap.put("additive", CssKeywords.ADDITIVE);
        keywordMap.put("non-repeating", CssKeywords.NON_REPEATING);
    }

    /**
     * The order fixes the case numbers in setProperty: type 0, suffix 1, prefix 2, glyphs 3,
     * fallback 4.
     */
    private final static DrawingElementNames propertyNames = new DrawingElementNames("type", "suffix", "prefix", "glyphs", "fallback");

    public ListStyleSetter(CounterStyleRule2 styleTarget)
    {
        this.styleTarget = styleTarget;
    }

    @Override
    public void setProperty(String name, Token token, boolean important)
    {
        StyleValue value;
        // Only the name is lowercased; the keyword lookups below use the token text as given.
        switch (propertyNames.indexOf(StringHelper.toLowerCase(name)))
        {
            case 0:
                if (token.getType() == 35)
                {
                    value = keywordMap.get(token.getText());
                    if (value == null)
                    {
                        throw CssErrors.invalidIdentifier(token.getText());
                    }
                    // The map holds StyleValue, so this cast to StyleProperty must hold for every
                    // entry.
                    styleTarget.setType(((StyleProperty)value).getLabel());
                }
                else
                {
                    throw CssErrors.unsupportedLexicalUnit(token.getType());
                }
                break;
            case 1:
                if (token.getType() == 36)
                {
                    styleTarget.setSuffix(token.getText());
                }
                else
                {
                    throw CssErrors.unsupportedLexicalUnit(token.getType());
                }
                break;
            case 2:
                if (token.getType() == 36)
                {
                    styleTarget.setPrefix(token.getText());
                }
                else
                {
                    throw CssErrors.unsupportedLexicalUnit(token.getType());
                }
                break;
            case 3:
                // Walks the token chain through getNext and adds each text to the glyph list. A
                // bad token throws after the earlier glyphs have already been added.
                do
                {
                    if (token.getType() == 36)
                    {
                        styleTarget.getGlyphList().addItem(token.getText());
                    }
                    else
                    {
                        throw CssErrors.unsupportedLexicalUnit(token.getType());
                    }
                    token = token.getNext();
                } while (token != null);
                break;
            case 4:
                // Fallback resolves through the same keyword map as type, so only the six mapped
                // keywords are accepted.
                if (token.getType() == 36)
                {
                    value = keywordMap.get(token.getText());
                    if (value == null)
                    {
                        throw CssErrors.invalidIdentifier(token.getText());
                    }
                    styleTarget.setFallback(((StyleProperty)value).getLabel());
                }
                else
                {
                    throw CssErrors.unsupportedLexicalUnit(token.getType());
                }
                break;
            default:
                // An unknown name goes to the warning handler reached through the owner instead of
                // being thrown, so setProperty returns normally.
                styleTarget.getOwner().getGlyphList().getImportRule().onWarning(new CssException(StringHelper.format("Invalid property name '{0}'.", name)));
                break;
        }
    }
}
