/*
 * Handles the azimuth property. Keywords are looked up in a shared static map. readValue collects
 * every token of the declaration into a ValueList. resolveValue later turns a direction keyword,
 * with or without behind, into a DimensionValue built from a fixed angle. resolveValue casts its
 * input to ValueList, so it depends on getting the list that readValue produces.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NumberObjectReader;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class Azimuth extends NumberObjectReader {
    /**
     * Static and filled once by the static block, so every Azimuth instance shares the same twelve
     * entries; newReader returns this same map object each time.
     */
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    static {
        valueMap.put("left-side", CssKeywords.leftSideValue);
        valueMap.put("far-left", CssKeywords.farLeftValue);
        valueMap.put("left", CssKeywords.leftValue);
        valueMap.put("center-left", CssKeywords.centerLeftValue);
        valueMap.put("center", CssKeywords.centerValue);
        valueMap.put("center-right", CssKeywords.centerRightValue);
        valueMap.put("right", CssKeywords.rightValue);
        valueMap.put("far-right", CssKeywords.farRightValue);
        valueMap.put("right-side", CssKeywords.rightSideValue);
        valueMap.put("behind", CssKeywords.behindValue);
        valueMap.put("leftwards", CssKeywords.leftwardsValue);
        valueMap.put("rightwards", CssKeywords.rightwardsValue);
    }

    @Override
    public String getName() {
        return "azimuth";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.AZIMUTH;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        // A new list is built on every call, holding only the keyword center, so changes to one
        // returned default do not reach later ones.
        ValueList value = new ValueList();
        value.add(CssKeywords.centerValue);
        return value;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    @Override
    public StyleValue readValue(Token valueToken, StyleResolver resolver) {
        ValueList value = new ValueList();
        // The do-while parses the first token before any test, so valueToken must be non-null;
        // each later token is reached through getNext and parsed on its own, so "far-left behind"
        // yields a two-item list.
        do {
            value.add(super.readValue(valueToken, resolver));
            valueToken = valueToken.getNext();
        } while (valueToken != null);
        return value;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String familyName, PageRuleBlock block, StyleValue value, int weight) {
        // When block.isSet(weight) is true, the value is returned untouched and no keyword is
        // turned into an angle.
        if (block.isSet(weight)) {
            return value;
        }
        ValueList valueList = (ValueList) value;
        boolean behind = false;
        StyleValue direction = null;
        // The whole list is scanned before any mapping, so the position of behind does not matter:
        // "behind left" and "left behind" both end with behind true and direction left, giving
        // 220. If several direction keywords appear, the last one wins.
        for (StyleValue valueT : valueList) {
            if (CssKeywords.behindValue == valueT) {
                behind = true;
            } else {
                StyleProperty property = (StyleProperty) valueT;
                // An item whose default code is not 21 is returned at once as the whole result,
                // and the other items in the list are dropped.
                if (property.getDefaultCode() != 21) {
                    return valueT;
                }
                // leftwards and rightwards are returned as they are and never reach the angle
                // table below.
                if (CssKeywords.leftwardsValue == valueT || CssKeywords.rightwardsValue == valueT) {
                    return valueT;
                }
                direction = valueT;
            }
        }
        // With no direction found, for example a list holding only behind, the original list is
        // returned.
        if (direction == null) {
            return value;
        }
        // Each keyword maps to an angle in degrees; "behind" mirrors it to the back.
        if (CssKeywords.leftSideValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(270), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(270), 9), (short) 11);
        } else if (CssKeywords.farLeftValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(300), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(240), 9), (short) 11);
        } else if (CssKeywords.leftValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(320), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(220), 9), (short) 11);
        } else if (CssKeywords.centerLeftValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(340), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(200), 9), (short) 11);
        } else if (CssKeywords.centerValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(0), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(180), 9), (short) 11);
        } else if (CssKeywords.centerRightValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(20), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(160), 9), (short) 11);
        } else if (CssKeywords.rightValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(40), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(140), 9), (short) 11);
        } else if (CssKeywords.farRightValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(60), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(120), 9), (short) 11);
        } else if (CssKeywords.rightSideValue == direction) {
            if (!behind) {
                return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(90), 9), (short) 11);
            }
            return new DimensionValue(ValueConverter.toFloat(Integer.valueOf(90), 9), (short) 11);
        } else {
            // A direction matching none of the nine keywords above, for example one of the
            // keywords added elsewhere in valueMap, returns the original list.
            return value;
        }
    }
}
