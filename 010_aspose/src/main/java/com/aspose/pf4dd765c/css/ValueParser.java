/*
 * Turns a single CSS value string into a DimensionValue. parseValue tokenizes the text, converts
 * the first token through readToken, and maps the resulting Token type to a unit code. Any other
 * type throws unsupportedLexicalUnit.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.css.StyleValue;
import com.aspose.style.lexer.CharInput;
import com.aspose.pf4dd765c.css.Tokenizer;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.text.io.InputBuffer;
import com.aspose.text.io.StringInput;
import com.aspose.text.io.parsing.ParseToken;

public class ValueParser
{
    public StyleValue parseValue(String text)
    {
        Tokenizer tokenizer = new Tokenizer(new InputBuffer(new CharInput(new StringInput(text))));
        // Only the first token is read; text after it is not examined.
        Token token = readToken(tokenizer.nextToken());

        StyleValue value;
        switch (token.getType())
        {
            // Type 13 carries an int, converted to float, and it shares unit code 1 with type 14,
            // which carries a float.
            case 13:
                value = new DimensionValue(ValueConverter.toFloat(token.getIntValue(), 9) , (short) 1);
                break;
            case 14:
                value = new DimensionValue(token.getFloatValue(), (short) 1);
                break;
            // Types 15 to 23 each map to one unit code, and the codes do not follow type order:
            // for example, type 18 gives 8 and type 23 gives 2.
            case 15:
                value = new DimensionValue(token.getFloatValue(), (short) 3);
                break;
            case 16:
                value = new DimensionValue(token.getFloatValue(), (short) 4);
                break;
            case 17:
                value = new DimensionValue(token.getFloatValue(), (short) 5);
                break;
            case 18:
                value = new DimensionValue(token.getFloatValue(), (short) 8);
                break;
            case 19:
                value = new DimensionValue(token.getFloatValue(), (short) 6);
                break;
            case 20:
                value = new DimensionValue(token.getFloatValue(), (short) 7);
                break;
            case 21:
                value = new DimensionValue(token.getFloatValue(), (short) 9);
                break;
            case 22:
                value = new DimensionValue(token.getFloatValue(), (short) 10);
                break;
            case 23:
                value = new DimensionValue(token.getFloatValue(), (short) 2);
                break;
            default:
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
        return value;
    }
    /**
     * Wraps a ParseToken as a LexicalUnit, passing null as the first argument; only types 44, 31,
     * 77, 85 and 103 are accepted.
     */
    private Token readToken(ParseToken token)
    {
        Token unit = null;
        switch (token.getType())
        {
            case 44:
                unit = LexicalUnit.createIdentifier(null, token.getText());
                break;
            case 31:
            case 77:
            case 85:
                // Numeric types pass the whole ParseToken, while identifier and string types pass
                // only its text.
                unit = LexicalUnit.createNumeric(null, token);
                break;
            case 103:
                unit = LexicalUnit.createString(null, token.getText());
                break;
            default:
                // Type 0 gets its own UnknownTokenException; every other unaccepted type throws
                // invalidToken.
                if (token.getType() == 0)
                {
                    throw new UnknownTokenException(token.getText());
                }
                throw CssErrors.invalidToken(token.getType(), token.getText());
        }
        return unit;
    }
}
