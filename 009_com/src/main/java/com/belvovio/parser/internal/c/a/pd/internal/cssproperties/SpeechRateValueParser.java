/*
 * Runs the CssKeywordPropertyBase parse with the seven speech-rate keywords, then screens the
 * result. A LengthValue is only accepted when its unit type, masked to the low 16 bits, equals 1.
 * Any result that is not a LengthValue is returned as the base produced it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

/**
 * Parser for the inherited "speech-rate" property. It takes a keyword from the seven listed,
 * or whatever the base parse returns. The initial value is MEDIUM.
 */
public class SpeechRateValueParser extends CssKeywordPropertyBase {
    /**
     * Class-wide map filled once by the static block and handed to the base through getKeywords;
     * the keys are the exact spellings the property takes.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("x-slow", CssKeywords.NamedColors.X_SLOW);
        keywords.add("slow", CssKeywords.NamedColors.SLOW);
        keywords.add("medium", CssKeywords.NamedColors.MEDIUM);
        keywords.add("fast", CssKeywords.NamedColors.FAST);
        keywords.add("x-fast", CssKeywords.NamedColors.X_FAST);
        keywords.add("faster", CssKeywords.NamedColors.FASTER);
        keywords.add("slower", CssKeywords.NamedColors.SLOWER);
    }

    @Override
    public String getName() {
        return "speech-rate";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.SPEECH_RATE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.MEDIUM;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        CssValueBase parsed = super.parse(value, resolver);
        // The cast to CssPrimitiveValueBase relies on the isInstance test running first, and the
        // && short-circuit keeps a non-LengthValue from reaching the cast.
        if (ValueConverter.isInstance(parsed, LengthValue.class) && (((CssPrimitiveValueBase) parsed).getUnitType() & 0xffff) != 1) {
            // The error carries the lexical type of the input value, not the unit of the parsed
            // result.
            throw CssErrors.unsupportedLexicalUnit(value.getType());
        }

        return parsed;
    }
}
