/*
 * Defines the nodes of a parsed CSS value and the factories that make them from strings and lexer
 * tokens. Nodes form a doubly linked chain: parent is the previous node and next is the following
 * one. Constructing a node with a parent appends it after that parent. Getters in the base throw
 * InvalidOperationException2, and each node type overrides only the getters its data supports, so
 * callers pick getters by getType. detachAll breaks a chain into a list, and linkAll rebuilds a
 * chain from a list.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.core.libs.impl.css.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.libs.impl.css.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.core.libs.impl.css.lexer.Token;
import com.belvovio.parser.internal.core.libs.impl.css.regex.Match;
import com.belvovio.parser.internal.core.libs.impl.css.regex.MatchEvaluator;
import com.belvovio.parser.internal.core.libs.impl.css.regex.RegexUtil;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.LongParser;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.libs.impl.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.libs.impl.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.libs.impl.runtime.collections.Generic.ItemList;

abstract public class ValueNodeBase implements CssValue
{
    /**
     * The previous node in the chain, not a containing node; null for the first node.
     */
    private CssValue parent;
    private CssValue next;
    private final short type;

    /**
     * Matches a backslash followed by one of: (, ), tab, newline, form feed, carriage return,
     * space, ' or ".
     */
    private static final RegexUtil escapePattern = new RegexUtil("\\\\[\\(\\)\\t\\n\\f\\r '\\\"]");

    protected ValueNodeBase(short type, CssValue parent)
    {
        this.parent = parent;
        this.type = type;

        // Appending overwrites the parent's next, so if two nodes share a parent, only the later
        // one is reachable through getNext.
        if (parent != null)
            ((ValueNodeBase)parent).next = this;
    }

    @Override
    public short getType()
    {
        return this.type;
    }

    @Override
    public CssValue getOwner()
    {
        // Walks parent links back to the head. Factories that build chains left to right return
        // the tail, and this recovers the first node.
        CssValue owner = this;
        while (owner.getParent() != null)
            owner = owner.getParent();

        return owner;
    }

    @Override
    public CssValue getNext()
    {
        return next;
    }

    @Override
    public CssValue getParent()
    {
        return parent;
    }

    @Override
    public int getIntValue()
    {
        throw new InvalidOperationException2();
    }

    @Override
    public float getFloatValue()
    {
        throw new InvalidOperationException2();
    }

    @Override
    public String getStringValue()
    {
        throw new InvalidOperationException2();
    }

    @Override
    public CssValue getUnit()
    {
        throw new InvalidOperationException2();
    }

    @Override
    public String getText()
    {
        throw new InvalidOperationException2();
    }

    public static CssValue createKeyword(CssValue parent, String value)
    {
        // Strips one quote on each side, each side checked on its own. For "'abc'" (length 5):
        // start becomes 1 and length 4; end 4 is also a quote, so length = 4 - 1 = 3 and
        // substringRange(value, 1, 3) gives "abc". For "'abc" the length stays 3 from start 1, and
        // for "abc'" start is 0 with length 3. The value must have at least one character.
        int start = 0;
        int length = value.length();
        int end = length - 1;
        boolean isQuoted = false;

        if (value.charAt(0) == '\'' || value.charAt(0) == '"')
        {
            isQuoted = true;
            start++;
            length -= start;
        }

        if (value.charAt(end) == '\'' || value.charAt(end) == '"')
        {
            isQuoted = true;
            length = end - start;
        }

        // An unquoted value is kept whole; both paths produce a type-36 KeywordValue.
        if (isQuoted)
            return new KeywordValue(parent, StringHelper.substringRange(value, start, length));

        return new KeywordValue(parent, value);
    }

    public static CssValue createIdent(CssValue parent, String value)
    {
        return new IdentValue(parent, value);
    }

    public static CssValue createInteger(CssValue parent, int num)
    {
        return new IntegerValue(parent, num);
    }

    public static CssValue createString(CssValue parent, short type, String value)
    {
        return new StringValue(type, value, parent);
    }

    public static CssValue createNumber(CssValue parent, short type, float value)
    {
        return new NumberValue(type, value, parent);
    }

    public static CssValue createPair(CssValue parent, String unit, CssValue type)
    {
        return new PairValue(parent, unit, type);
    }

    public static CssValue createFunction(CssValue parent, short type, CssValue unit)
    {
        return new FunctionValue(parent, type, unit);
    }

    public static CssValue parseSpaceSeparated(CssValue parent, Token token)
    {
        // Splits the token text on spaces, drops the first word and rejoins the rest with single
        // spaces, so "x a b" gives "a b" as a type-47 StringValue.
        ItemList<String> items = new ItemList<String>(NetArray.<String>asGenericList(StringHelper.splitCharsWithOption(
                token.getText(), new char[] { ' ' }, (short) 1)));
        items.removeAt(0);
        return new StringValue((short) 47, StringHelper.joinWithSeparator(" ", (String[])items.toArray(new String[] { })), parent);
    }

    public static CssValue parseHexColor(CssValue parent, Token token)
    {
        CssValue result;
        String color = token.getText();

        // Counts the characters after the leading one, so "#1a2b3c" takes case 6 and "#abc" takes
        // case 3; any other count throws invalidColor.
        switch (color.length() - 1)
        {
            case 6:
                char c1 = CharUtil.toLower(color.charAt(1));
                char c2 = CharUtil.toLower(color.charAt(2));
                char c3 = CharUtil.toLower(color.charAt(3));
                char c4 = CharUtil.toLower(color.charAt(4));
                char c5 = CharUtil.toLower(color.charAt(5));
                char c6 = CharUtil.toLower(color.charAt(6));

                if (ErrorFactory.isHexDigit(c1) && ErrorFactory.isHexDigit(c2) && ErrorFactory.isHexDigit(c3) &&
                    ErrorFactory.isHexDigit(c4) && ErrorFactory.isHexDigit(c5) && ErrorFactory.isHexDigit(c6))
                {
                    // Each pair of digits forms one channel: "1a" gives 1 << 4 | 10 = 26, "2b"
                    // gives 43 and "3c" gives 60.
                    int re = (ErrorFactory.hexValue(c1) << 4) | ErrorFactory.hexValue(c2);
                    int ge = (ErrorFactory.hexValue(c3) << 4) | ErrorFactory.hexValue(c4);
                    int be = (ErrorFactory.hexValue(c5) << 4) | ErrorFactory.hexValue(c6);
                    // The nesting builds the chain red, green, blue and returns the blue node;
                    // getOwner below brings back red as the function's unit.
                    result = createInteger(createInteger(createInteger(null, re), ge), be);
                    break;
                }

                throw ErrorFactory.invalidColor(token);

            case 3:
                c1 = CharUtil.toLower(color.charAt(1));
                c2 = CharUtil.toLower(color.charAt(2));
                c3 = CharUtil.toLower(color.charAt(3));

                if (ErrorFactory.isHexDigit(c1) && ErrorFactory.isHexDigit(c2) && ErrorFactory.isHexDigit(c3))
                {
                    int re = ErrorFactory.hexValue(c1);
                    int ge = ErrorFactory.hexValue(c2);
                    int be = ErrorFactory.hexValue(c3);
                    // Each single digit is doubled into a byte: 'a' is 10, and 10 | (10 << 4) =
                    // 170, the same value as "aa".
                    result = createInteger(createInteger(createInteger(null, re |= (re << 4)), ge |= (ge << 4)), be |= (be << 4));
                    break;
                }

                throw ErrorFactory.invalidColor(token);

            default:
                throw ErrorFactory.invalidColor(token);
        }

        // Type 27 is the function code that getStringValue names "rgb".
        return createFunction(parent, (short) 27, result.getOwner());
    }

    public static CssValue parseNumber(CssValue parent, Token token)
    {
        TextScanner scanner = TextScanner.create(token);
        int sig = 1;
        int type;

        // A leading token code of 1 or 2 sets the sign to plus or minus and is consumed; the token
        // after it decides the kind of value.
        switch (type = scanner.nextToken())
        {
            case 1:
                sig = +1;
                type = scanner.nextToken();
                break;

            case 2:
                sig = -1;
                type = scanner.nextToken();
                break;
        }

        switch (type)
        {
            case 13:
                // Parsed as a long so the sign can be applied before clamping. A minus token
                // followed by 3000000000 gives l = -3000000000, which is below Integer.MIN_VALUE,
                // so -2147483648 is returned. If parsing fails, the clamps are skipped and
                // parsed[0], which starts at 0, is used.
                long[] parsed = new long[] { 0 };
                boolean success = LongParser.tryParse(scanner.getToken(), parsed);
                long l = parsed[0];
                if (success)
                    l *= sig;

                // Values outside the int range are clamped
                if (success && (l < Integer.MIN_VALUE))
                    return new IntegerValue(parent, Integer.MIN_VALUE);

                if (success && (l > Integer.MAX_VALUE))
                    return new IntegerValue(parent, Integer.MAX_VALUE);

                return new IntegerValue(parent, (int)l);

            case 42:
                // Code 42 makes a DimensionValue with number 0 and the token text as its unit; no
                // sign is applied.
                return new DimensionValue(parent, 0, scanner.getToken());
            default:
                // Any other code is parsed as a float with the context's number format and then
                // signed, and the token code becomes the NumberValue's type.
                float result = FloatBits.parse(scanner.getToken(), StyleContext.numberFormat) * sig;
                return new NumberValue((short)type, result, parent);
        }
    }

    public static CssValue parseUri(CssValue parent, Token token)
    {
        // Takes the text between the first '(' and the last character. For "url('a%20b')" the '('
        // is at 3, so 7 characters from index 4 give "'a%20b'". Trimming quotes and whitespace
        // leaves a%20b, and splitting on '%' yields "a" and "20b".
        int index = StringHelper.indexOfChar(token.getText(), '(');
        index++;
        TextBuffer buffer;
        String[] imps = StringHelper.splitChar(StringHelper.trimChars(StringHelper.substringRange(
                token.getText(), index, token.getText().length() - 1 - index), '\'', '"', '\t', '\n', '\f', '\r', ' '), '%');
        buffer = new TextBuffer(imps[0]);

        // Decode %XX escapes; anything else is kept as it was
        for (int i = 1; i < imps.length; i++)
        {
            // Only the first two characters of a segment are tried as a number; on success they
            // become one char and the rest of the segment follows it. A segment shorter than two
            // characters gets its '%' back.
            if (imps[i].length() >= 2)
            {
                String impl = StringHelper.substringRange(imps[i], 0, 2);
                int[] parsed = new int[] { 0 };
                boolean success = IntConverter.tryParse(impl, 515, StyleContext.numberFormat, parsed);
                int value = parsed[0];

                if (success)
                    buffer.appendFormat("{0}{1}", ((char)value), StringHelper.substringFrom(imps[i], 2));
                else
                    buffer.appendFormat("%{0}", imps[i]);
            }
            else
            {
                buffer.appendFormat("%{0}", imps[i]);
            }
        }

        String uriString = buffer.toString();
        // 92 is the backslash. The regex runs only when one is present, and each match keeps the
        // escaped character without its backslash, so "a\ b" becomes "a b".
        if (StringHelper.indexOfChar(uriString, (char)92) != -1)
            uriString = escapePattern.replace(uriString, new MatchEvaluator()
            {
                @Override
                public String evaluate(Match match)
                {
                    return unescapeMatch(match);
                }
            });
        return new UriValue(parent, uriString);
    }

    /**
     * Links are cut in both directions at each node, and next is read before the cut so the walk
     * still reaches the tail. Owner is also cut from any node before it. Owner must not be null.
     */
    public static GenericList<CssValue> detachAll(CssValue owner)
    {
        ItemList<CssValue> result = new ItemList<CssValue>();

        do
        {
            ValueNodeBase value = (ValueNodeBase)owner;
            CssValue next = owner.getNext();

            if (value.parent != null)
            {
                ((ValueNodeBase)value.parent).next = null;
                value.parent = null;
            }

            if (value.next != null)
            {
                ((ValueNodeBase)value.next).parent = null;
                value.next = null;
            }

            result.addItem(owner);
            owner = next;
        }
        while (owner != null);

        return result;
    }

    public static CssValue linkAll(GenericList<CssValue> owners)
    {
        // An empty list throws ArgumentOutOfRangeException2. Otherwise each node is linked after
        // the one before it in list order, and the last node is returned, so use getOwner to reach
        // the first.
        GenericEnumerator enumerator = owners.getEnumerator();

        if (!enumerator.hasNext())
            throw new ArgumentOutOfRangeException2("Parameter name: index");

        ValueNodeBase result = (ValueNodeBase)enumerator.next();

        while (enumerator.hasNext())
        {
            ValueNodeBase next = (ValueNodeBase)enumerator.next();
            next.parent = result;
            result.next = next;
            result = next;
        }

        return result;
    }

    private static String unescapeMatch(Match match)
    {
        // Drops the first character of the match, the backslash, leaving the escaped character.
        return StringHelper.substringFrom(match.toString(), 1);
    }

    static class IdentValue extends ValueNodeBase
    {
        private final String text;

        public IdentValue(CssValue parent, String value)
        {
            // Type 35; the same text is returned by getText and toString.
            super((short) 35, parent);
            this.text = value;
        }

        @Override
        public String getText()
        {
            return text;
        }

        public String toString()
        {
            return text;
        }
    }

    static class IntegerValue extends ValueNodeBase
    {
        private final int value;

        public IntegerValue(CssValue parent, int num)
        {
            // Type 13; getFloatValue widens the stored int to a float.
            super((short) 13, parent);
            value = num;
        }

        @Override
        public int getIntValue()
        {
            return value;
        }

        @Override
        public float getFloatValue()
        {
            return value;
        }

        public String toString()
        {
            return IntConverter.toString(value);
        }
    }

    static class KeywordValue extends ValueNodeBase
    {
        private final String text;

        public KeywordValue(CssValue parent, String value)
        {
            // Type 36, the node createKeyword builds for quoted and bare text alike.
            super((short) 36, parent);
            this.text = value;
        }

        @Override
        public String getText()
        {
            return text;
        }

        public String toString()
        {
            return text;
        }
    }

    static class NumberValue extends ValueNodeBase
    {
        private final float number;

        public NumberValue(short type, float value, CssValue parent)
        {
            // The type comes from the caller, for example the token code passed by parseNumber.
            super(type, parent);
            this.number = value;
        }

        @Override
        public float getFloatValue()
        {
            return number;
        }

        public String toString()
        {
            return FloatBits.toString(number);
        }
    }

    static class DimensionValue extends ValueNodeBase
    {
        private final float number;
        private final String text;

        public DimensionValue(CssValue parent, float number, String unit)
        {
            // Type 42; of the value getters, only getFloatValue is overridden.
            super((short) 42, parent);
            this.number = number;
            this.text = unit;
        }

        @Override
        public float getFloatValue()
        {
            return number;
        }
    }

    static class PairValue extends ValueNodeBase
    {
        private final String text;
        private final CssValue unit;

        public PairValue(CssValue parent, String value, CssValue type)
        {
            // Type 41; getStringValue returns the string and getUnit returns the linked value.
            super((short) 41, parent);
            this.text = value;
            this.unit = type;
        }

        @Override
        public String getStringValue()
        {
            return text;
        }

        @Override
        public CssValue getUnit()
        {
            return unit;
        }
    }

    static class StringValue extends ValueNodeBase
    {
        private final String text;

        public StringValue(short type, String value, CssValue parent)
        {
            super(type, parent);
            this.text = value;
        }

        @Override
        public String getText()
        {
            // A null text falls through to the base getter, which throws.
            return text != null ? text : super.getText();
        }
    }

    private static class FunctionValue extends ValueNodeBase
    {
        private final CssValue unit;

        public FunctionValue(CssValue parent, short type, CssValue unit)
        {
            super(type, parent);
            this.unit = unit;
        }

        @Override
        public CssValue getUnit()
        {
            return unit;
        }

        @Override
        public String getStringValue()
        {
            // Only types 38, 27, 25 and 26 have names. Any other type throws from the base getter,
            // and so does toString for that node.
            switch (this.getType())
            {
                case 38:
                    return "rect";

                case 27:
                    return "rgb";

                case 25:
                    return "counter";

                case 26:
                    return "counters";
            }

            return super.getStringValue();
        }

        public String toString()
        {
            TextBuffer buffer = new TextBuffer();

            // Writes only the name followed by "()", for example "rgb()"; the values held in unit
            // are not printed.
            buffer.appendString(getStringValue());
            buffer.appendString("()");

            return buffer.toString();
        }
    }

    static class UriValue extends ValueNodeBase
    {
        private final String text;

        public UriValue(CssValue parent, String value)
        {
            // Type 24; toString wraps the text as "uri(" + text + ")".
            super((short) 24, parent);
            this.text = value;
        }

        @Override
        public String getText()
        {
            return text;
        }

        public String toString()
        {
            return StringHelper.concatAll(new String[] { "uri(", text, ")" });
        }
    }
}
