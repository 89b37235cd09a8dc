package com.aspose.pf4dd765c.css;

import com.aspose.css.globalization.CultureConstants;
import com.aspose.grammar.recognizer.css.CodecRegistry;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* Lexical unit for CSS parser
*/
public abstract class LexicalUnit implements Token
{
    /**
     * Units form a doubly linked chain. parent is the unit created just before this one, and next
     * is the unit after it. getChild returns parent, so it walks backwards along the chain.
     */
    private Token parent, next;
    private short unitType;

    /* Unit types values */
    public static final short UNIT_TYPE_NONE = ValueConverter.toShort(-1, 9);
    public static final short UNIT_TYPE_0 = (short) 0;
    public static final short UNIT_TYPE_1 = (short) 1;
    public static final short UNIT_TYPE_2 = (short) 2;
    public static final short UNIT_TYPE_3 = (short) 3;
    public static final short UNIT_TYPE_4 = (short) 4;
    public static final short UNIT_TYPE_5 = (short) 5;
    public static final short UNIT_TYPE_6 = (short) 6;
    public static final short UNIT_TYPE_7 = (short) 7;
    public static final short UNIT_TYPE_8 = (short) 8;
    public static final short UNIT_TYPE_9 = (short) 9;
    public static final short UNIT_TYPE_10 = (short) 10;
    public static final short UNIT_TYPE_11 = (short) 11;
    public static final short UNIT_TYPE_12 = (short) 12;
    public static final short UNIT_TYPE_13 = (short) 13;
    public static final short UNIT_TYPE_14 = (short) 14;
    public static final short UNIT_TYPE_15 = (short) 15;
    public static final short UNIT_TYPE_16 = (short) 16;
    public static final short UNIT_TYPE_17 = (short) 17;
    public static final short UNIT_TYPE_18 = (short) 18;
    public static final short UNIT_TYPE_19 = (short) 19;
    public static final short UNIT_TYPE_20 = (short) 20;
    public static final short UNIT_TYPE_21 = (short) 21;
    public static final short UNIT_TYPE_22 = (short) 22;
    public static final short UNIT_TYPE_23 = (short) 23;
    public static final short UNIT_TYPE_24 = (short) 24;
    public static final short UNIT_TYPE_25 = (short) 25;
    public static final short UNIT_TYPE_26 = (short) 26;
    public static final short UNIT_TYPE_27 = (short) 27;
    public static final short UNIT_TYPE_28 = (short) 28;
    public static final short UNIT_TYPE_29 = (short) 29;
    public static final short UNIT_TYPE_30 = (short) 30;
    public static final short UNIT_TYPE_31 = (short) 31;
    public static final short UNIT_TYPE_32 = (short) 32;
    public static final short UNIT_TYPE_33 = (short) 33;
    public static final short UNIT_TYPE_34 = (short) 34;
    public static final short UNIT_TYPE_35 = (short) 35;
    public static final short UNIT_TYPE_36 = (short) 36;
    public static final short UNIT_TYPE_37 = (short) 37;
    public static final short UNIT_TYPE_38 = (short) 38;
    public static final short UNIT_TYPE_39 = (short) 39;
    public static final short UNIT_TYPE_40 = (short) 40;
    public static final short UNIT_TYPE_41 = (short) 41;
    public static final short UNIT_TYPE_42 = (short) 42;
    public static final short UNIT_TYPE_43 = ValueConverter.toShort(43, 9);
    public static final short UNIT_TYPE_44 = (short) 44;
    public static final short UNIT_TYPE_45 = (short) 45;
    public static final short UNIT_TYPE_46 = (short) 46;

    /* Unit and function names */
    public static final String UNIT_CM = "cm";
    public static final String UNIT_DEG = "deg";
    public static final String UNIT_EM = "em";
    public static final String UNIT_EX = "ex";
    public static final String UNIT_GRAD = "grad";
    public static final String UNIT_HZ = "Hz";
    public static final String UNIT_IN = "in";
    public static final String UNIT_KHZ = "kHz";
    public static final String UNIT_MM = "mm";
    public static final String UNIT_MS = "ms";
    public static final String UNIT_PERCENT = "%";
    public static final String UNIT_PC = "pc";
    public static final String UNIT_PX = "px";
    public static final String UNIT_PT = "pt";
    public static final String UNIT_RAD = "rad";
    public static final String UNIT_EMPTY = "";
    public static final String UNIT_S = "s";
    public static final String UNIT_DPI = "dpi";
    public static final String UNIT_DPCM = "dpcm";
    public static final String UNIT_DPPX = "dppx";
    public static final String UNIT_RGB = "rgb";
    public static final String UNIT_RECT = "rect";
    public static final String UNIT_COUNTER = "counter";
    public static final String UNIT_COUNTERS = "counters";

    /**
    * Creates a new Lexical unit
    *
    * @param unitType
    *            Unit type
    * @param parent
    *            Parent unit
    */
    protected LexicalUnit(short unitType, Token parent)
    {
        // Creating a unit appends it after parent by overwriting parent.next. If a second unit is
        // created with the same parent, it replaces the first in parent.next, but the first still
        // points back to parent. The cast means parent must be a LexicalUnit.
        this.parent = parent;
        this.unitType = unitType;
        if (parent != null)
        {
            ((LexicalUnit) parent).next = this;
        }
    }

    /**
    * @see Token#getType()
    */
    public short getType()
    {
        return unitType;
    }

    /**
    * @return The first unit in the chain
    */
    public Token getArgument()
    {
        // This follows back links to the head of the chain. For a chain a <- b <- c, calling
        // c.getArgument() returns a. A unit with no parent returns itself.
        Token token = this;
        while (token.getChild() != null)
        {
            token = token.getChild();
        }
        return token;
    }

    /**
    * @see Token#getNext()
    */
    public Token getNext()
    {
        return next;
    }

    /**
    * @see Token#getChild()
    */
    public Token getChild()
    {
        return parent;
    }

    /**
    * @see Token#getIntValue()
    */
    public int getIntValue()
    {
        // The base class has no numeric, raw text or value token. Subclasses that carry such data
        // override these methods, and any other unit throws.
        throw new ApplicationException();
    }

    /**
    * @see Token#getFloatValue()
    */
    public float getFloatValue()
    {
        throw new ApplicationException();
    }

    /**
    * @see Token#getStringValue()
    */
    public String getStringValue()
    {
        // Only types 14 to 23 and 28 to 34 have a unit name. Type 14 maps to the empty string
        // rather than throwing. Types 24 to 27 and all other values reach the default branch and
        // throw.
        switch (unitType)
        {
        case LexicalUnit.UNIT_TYPE_14:
            return LexicalUnit.UNIT_EMPTY;

        case LexicalUnit.UNIT_TYPE_15:
            return LexicalUnit.UNIT_EM;

        case LexicalUnit.UNIT_TYPE_16:
            return LexicalUnit.UNIT_EX;

        case LexicalUnit.UNIT_TYPE_17:
            return LexicalUnit.UNIT_PX;

        case LexicalUnit.UNIT_TYPE_18:
            return LexicalUnit.UNIT_IN;

        case LexicalUnit.UNIT_TYPE_19:
            return LexicalUnit.UNIT_CM;

        case LexicalUnit.UNIT_TYPE_20:
            return LexicalUnit.UNIT_MM;

        case LexicalUnit.UNIT_TYPE_21:
            return LexicalUnit.UNIT_PT;

        case LexicalUnit.UNIT_TYPE_22:
            return LexicalUnit.UNIT_PC;

        case LexicalUnit.UNIT_TYPE_23:
            return LexicalUnit.UNIT_PERCENT;

        case LexicalUnit.UNIT_TYPE_28:
            return LexicalUnit.UNIT_DEG;

        case LexicalUnit.UNIT_TYPE_29:
            return LexicalUnit.UNIT_GRAD;

        case LexicalUnit.UNIT_TYPE_30:
            return LexicalUnit.UNIT_RAD;

        case LexicalUnit.UNIT_TYPE_31:
            return LexicalUnit.UNIT_MS;

        case LexicalUnit.UNIT_TYPE_32:
            return LexicalUnit.UNIT_S;

        case LexicalUnit.UNIT_TYPE_33:
            return LexicalUnit.UNIT_HZ;

        case LexicalUnit.UNIT_TYPE_34:
            return LexicalUnit.UNIT_KHZ;

        default:
            throw new ApplicationException(StringHelper.format("Lexical unit type '{0}' is unknown", ValueConverter.box(Short.valueOf(unitType))));
        }
    }

    /**
    * @see Token#getRawText()
    */
    public String getRawText()
    {
        throw new ApplicationException();
    }

    /**
    * @see Token#getValueToken()
    */
    public Token getValueToken()
    {
        throw new ApplicationException();
    }

    /**
    * @see Token#getText()
    */
    public String getText()
    {
        throw new ApplicationException();
    }

    /**
    * Creates a StringUnit
    *
    * @param parent
    *            Parent unit
    * @param text
    *            Unit contents
    * @return StringUnit instance
    */
    public static Token createString(Token parent, String text)
    {
        // Text must be non-empty, because charAt(0) throws on an empty string. The leading and
        // trailing quotes are checked separately, and the code does not require them to be the
        // same kind.
        int index = 0;
        int length = text.length();
        int rlength = length - 1;
        boolean quotedString = false;

        if ((text.charAt(0) == '\'') || (text.charAt(0) == '"'))
        {
            index = 1;
            length -= index;
            quotedString = true;
        }
        if ((text.charAt(rlength) == '\'') || (text.charAt(rlength) == '"'))
        {
            // For 'abc', length is 5, rlength is 4 and index is 1, so length becomes 4 - 1 = 3.
            // That is the count of characters between the quotes, passed as the substring length.
            length = rlength - index;
            quotedString = true;
        }

        if (quotedString)
            return new StringUnit(parent, StringHelper.substring(text, index, length));
        return new StringUnit(parent, text);
    }

    /**
    * Creates a Identifier
    *
    * @param parent
    *            Parent unit
    * @param text
    *            Unit contents
    * @return IdentifierUnit instance
    */
    public static Token createIdentifier(Token parent, String text)
    {
        return new IdentifierUnit(parent, text);
    }

    /**
    * Creates a IntegerUnit
    *
    * @param parent
    *            Parent unit
    * @param value
    *            Integer value
    * @return IntegerUnit instance
    */
    public static Token createInteger(Token parent, int value)
    {
        return new IntegerUnit(parent, value);
    }

    /**
    * Creates a OperatorUnit
    *
    * @param parent
    *            Parent unit
    * @param operator
    *            Operator token type
    * @return OperatorUnit instance
    */
    public static Token createOperator(Token parent, short operator)
    {
        return new OperatorUnit(operator, parent);
    }

    /**
    * Creates a OperatorUnit with a function name
    *
    * @param parent
    *            Parent unit
    * @param functionToken
    *            Function token type
    * @param name
    *            Function name
    * @return OperatorUnit instance
    */
    public static Token createFunction(Token parent, short functionToken, String name)
    {
        return new OperatorUnit(functionToken, name, parent);
    }

    /**
    * Creates a DimensionUnit
    *
    * @param parent
    *            Parent unit
    * @param unitType
    *            Unit type
    * @param value
    *            Unit value
    * @return DimensionUnit instance
    */
    public static Token createDimension(Token parent, short unitType, float value)
    {
        return new DimensionUnit(unitType, value, parent);
    }

    /**
    * Creates a UnitValueUnit
    *
    * @param parent
    *            Parent unit
    * @param value
    *            Unit value
    * @param unit
    *            Unit type
    * @return UnitValueUnit instance
    */
    public static Token createUnitValue(Token parent, float value, String unit)
    {
        return new UnitValueUnit(parent, value, unit);
    }

    /**
    * Creates a FunctionUnit
    *
    * @param parent
    *            Parent unit
    * @param name
    *            Function name
    * @param arguments
    *            Function arguments
    * @return FunctionUnit instance
    */
    public static Token createFunctionWithArgs(Token parent, String name, Token arguments)
    {
        return new FunctionUnit(parent, name, arguments);
    }

    /**
    * Creates a ChainedUnit
    *
    * @param parent
    *            Parent unit
    * @param operatorType
    *            Operator type
    * @param args
    *            Function arguments
    * @return ChainedUnit instance
    */
    public static Token createChained(Token parent, short operatorType, Token args)
    {
        return new ChainedUnit(parent, operatorType, args);
    }

    /**
    * Creates a hex color token
    *
    * @param parent
    *            Parent unit
    * @param startNode
    *            Starting node in a tree
    * @return Created unit
    */
    public static Token createHexColor(Token parent, CodecRegistry startNode)
    {
        Token result = null;
        String hexValue = startNode.getText();

        // The first character of the text is a prefix and is not a digit, so the digit count is
        // the length minus one. Only 3 or 6 digits are accepted.
        switch (hexValue.length() - 1)
        {
        case 3:

            // Expanding 3-digit hex color
            char r = CharHelper.toLowerInvariant(hexValue.charAt(1));
            char g = CharHelper.toLowerInvariant(hexValue.charAt(2));
            char b = CharHelper.toLowerInvariant(hexValue.charAt(3));

            if (!CssErrors.isHexDigit(r) || !CssErrors.isHexDigit(g) || !CssErrors.isHexDigit(b))
                throw CssErrors.invalidColor(startNode);

            // The red unit is created first, then green is chained after it, then blue. result is
            // therefore the blue tail, and getArgument hands the red head to the chained unit.
            result = createInteger(createInteger(createInteger(null, CssErrors.hexValue(r) | (CssErrors.hexValue(r) << 4)), CssErrors.hexValue(g) | (CssErrors.hexValue(g) << 4)), CssErrors.hexValue(b) | (CssErrors.hexValue(b) << 4));

            break;

        case 6:
            r = CharHelper.toLowerInvariant(hexValue.charAt(1));
            g = CharHelper.toLowerInvariant(hexValue.charAt(2));
            b = CharHelper.toLowerInvariant(hexValue.charAt(3));
            char d4 = CharHelper.toLowerInvariant(hexValue.charAt(4));
            char d5 = CharHelper.toLowerInvariant(hexValue.charAt(5));
            char d6 = CharHelper.toLowerInvariant(hexValue.charAt(6));

            if (!CssErrors.isHexDigit(r) || !CssErrors.isHexDigit(g) || !CssErrors.isHexDigit(b) || !CssErrors.isHexDigit(d4) || !CssErrors.isHexDigit(d5) || !CssErrors.isHexDigit(d6))
                throw CssErrors.invalidColor(startNode);

            // Digits are paired as high and low nibbles, one pair per channel. For ff8800, red is
            // 0xff (255), green is 0x88 (136) and blue is 0x00 (0).
            result = createInteger(createInteger(createInteger(null, (CssErrors.hexValue(r) << 4) | CssErrors.hexValue(g)), (CssErrors.hexValue(b) << 4) | CssErrors.hexValue(d4)), (CssErrors.hexValue(d5) << 4) | CssErrors.hexValue(d6));

            break;

        default:
            throw CssErrors.invalidColor(startNode);
        }

        return LexicalUnit.createChained(parent, LexicalUnit.UNIT_TYPE_27, result.getArgument());
    }

    /**
    * Creates a dimension unit, integer, or unit value
    *
    * @param parent
    *            Parent unit
    * @param startNode
    *            Starting node in a tree
    * @return Created unit
    */
    public static Token createNumeric(Token parent, CodecRegistry startNode)
    {
        Tokenizer tokenizer = Tokenizer.create(startNode);
        // state is the sign factor, which starts positive. A minus sign token changes it to
        // negative, and it is multiplied into the parsed number.
        short state = ValueConverter.toShort(1, 9);
        int token = tokenizer.nextToken();

        // A leading sign token sets the sign and is skipped
        switch (token)
        {
        case 1:
            state = ValueConverter.toShort(1, 9);
            token = tokenizer.nextToken();
            break;

        case 2:
            state = ValueConverter.toShort(-1, 9);
            token = tokenizer.nextToken();
            break;
        }
        switch (token)
        {
        case 13:

            // Process integer units
            int[] iResult = new int[1];
            boolean parse = IntConverter.tryParse(tokenizer.getText(), iResult);
            int iValue = iResult[0];
            // The sign is applied only when parsing succeeds. If it fails, the value left in
            // iResult is used unsigned.
            if (parse)
            {
                iValue = iValue * ValueConverter.toInt(state, 7);
            }

            return new IntegerUnit(parent, iValue);

        case 42:
            // Token 42 keeps its whole text as the unit string with a zero value, so no number is
            // parsed from it.
            return new UnitValueUnit(parent, ValueConverter.toFloat(0, 9), tokenizer.getText());
        }

        // Process dimension units
        float value = FloatUtil.parse(tokenizer.getText(), CultureConstants.PARSE_CULTURE) * ValueConverter.toFloat(state, 7);
        return new DimensionUnit(ValueConverter.toShort(token, 9), value, parent);
    }

    /**
    * Creates an URI unit
    *
    * @param parent
    *            Parent unit
    * @param startNode
    *            Starting node in a tree
    * @return Created URI unit
    */
    public static Token createUri(Token parent, CodecRegistry startNode)
    {
        // The first four characters and the last character are dropped. For url(a.png), which has
        // length 10, substring(4, 5) gives a.png. Single quotes are then replaced with double
        // quotes. The text must have at least 5 characters.
        String uri = StringHelper.replace(StringHelper.substring(startNode.getText(), 4, startNode.getText().length() - 5), '\'', '"');
        return new UriUnit(parent, uri);
    }

    /**
    * Detaches a sequence of dependent units from its context
    *
    * @param startToken
    *            Starting token
    * @return Collection of dependent units
    */
    public static IGenericList<Token> detachSiblings(Token startToken)
    {
        List<Token> result = new List<Token>();

        // startToken must be non-null, because the loop dereferences it before testing. The next
        // link is read before it is cleared, since clearing the links would otherwise end the walk
        // after the first unit.
        do
        {
            LexicalUnit unit = ((LexicalUnit) startToken);

            // Obtain the next token in the list
            Token nextToken = startToken.getNext();

            // Detach the current token
            if (unit.parent != null)
            {
                ((LexicalUnit) unit.parent).next = null;
                unit.parent = null;
            }
            if (unit.next != null)
            {
                ((LexicalUnit) unit.next).parent = null;
                unit.next = null;
            }

            result.addItem(startToken);
            startToken = nextToken;
        }
        while (startToken != null);

        // Units are returned in chain order with every link cleared, ready to be relinked by
        // linkSiblings.
        return result;
    }

    /**
    * Links the collection of units.
    *
    * @param list
    *            Collection of units
    * @return The very last unit in a list
    */
    public static Token linkSiblings(IGenericList<Token> list)
    {
        // The list must hold at least one unit, because the first element is taken
        // unconditionally. The first unit keeps its existing parent, and the last unit keeps its
        // existing next.
        IGenericEnumerator<Token> e = list.iterator();
        e.hasNext();
        LexicalUnit last = ((LexicalUnit) e.next());
        LexicalUnit unit;
        while (e.hasNext())
        {
            unit = ((LexicalUnit) e.next());
            unit.parent = last;
            last.next = unit;
            last = unit;
        }
        // Returns the tail of the chain. Call getArgument on it to reach the first unit.
        return last;
    }
}
