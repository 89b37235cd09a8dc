/*
 * Splits source text into tokens on top of a CharReader. readToken first skips whitespace and
 * %-started comments, then picks a token by its first one or two characters. A token can be a
 * bracket, a line comment, an Ascii85 block, the pair << or >>, a balanced group, or a run of
 * regular characters. The other public methods read raw pieces such as hex bytes, names and
 * fixed-length text from the same position, so calls must follow the order of the input.
 */
package com.belvovio.parser.internal.c.a.i.t.tokens;

import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func1;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func2;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.components.common.imaging.core.graphics2.CharTests;
import com.belvovio.parser.internal.c.a.i.t.graphics2.TextUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.components.common.imaging.core.util2.StringExtensions;

public class TokenReader
{
    private final CharReader reader;

    public TokenReader(CharReader charReader)
    {
        if (charReader == null)
            throw new ArgumentNullException2("charReader");

        reader = charReader;
    }

    public TokenReader(String source)
    {
        this(new CharReader(source));
    }

    public final boolean readToken(String[] token)
    {
        // The token is reset first, so an end-of-input return leaves no stale value from an
        // earlier call.
        token[0] = (String) TypeHelper.getDefault(String.class);

        skipWhitespaceAndComments();

        char[] startChar = new char[]{'\0'};
        boolean isEoF = !(this.reader.read(startChar));
        char start = startChar[0];

        if (isEoF)
            return false;

        if (start == '[' || start == ']')
        {
            token[0] = CharUtil.toCharString(start);
            reader.readChars(1);
            return true;
        }

        String[] doubleChar = new String[]{null};
        boolean hasDoubleChar = this.reader.peek(2, doubleChar);
        String pair = doubleChar[0];

        // The two-character checks must come before the balanced-group branch, because << and <~
        // also start with '<' and would otherwise be read as a '<' group.
        if (hasDoubleChar)
        {
            if ("//".equals(pair))
                return readLineComment(token);

            if ("<~".equals(pair))
                return readAsciiBase85(token);

            if ("<<".equals(pair) || ">>".equals(pair))
            {
                token[0] = this.reader.readChars(2);
                return true;
            }
        }

        if (StringExtensions.containsString("({<", CharUtil.toCharString(start)))
            return this.reader.readBalanced(start, token);

        // Anything else is a run of characters accepted by isRegularChar; an empty run returns
        // false.
        token[0] = reader.readWhilePair(new Func2<Integer, Character, Boolean>()
        {
            @Override
            public Boolean invoke(Integer escaped, Character c)
            {
                return isRegularChar(escaped, c);
            }
        });

        return !StringExtensions.isNullOrEmpty(token[0]);
    }

    /**
     * Reads hex digits with a count argument of 2. Fewer than two digits stores 0 and returns
     * false; otherwise the pair is parsed as one byte, so 4F gives 0x4F.
     */
    public final boolean readHexString(byte[] value)
    {
        String valueStr = reader.readCharsWhile(2, new Func1<Character, Boolean>()
        {
            @Override
            public Boolean invoke(Character ch)
            {
                return CharTests.isHexDigit(ch);
            }
        });

        if (valueStr.length() < 2)
        {
            value[0] = 0;
            return false;
        }

        value[0] = TextUtils.parseHexByte(valueStr);
        return true;
    }

    /**
     * Reads the next whitespace-delimited word through readComment and returns true when it is not
     * null.
     */
    public final boolean readName(String[] name)
    {
        name[0] = readComment();
        return name[0] != null;
    }

    /**
     * Returns false when the input ends before length characters are available.
     */
    public final boolean readExactChars(int length, String[] value)
    {
        value[0] = this.reader.readChars(length);
        return value[0].length() == length;
    }

    public final boolean readChar(char[] value)
    {
        return this.reader.readChar(value);
    }

    public final String readRemainder()
    {
        return this.reader.readRemaining();
    }

    /**
     * A regular character is anything except whitespace, '(', '{', '<', '[' or ']'. A '/' also
     * ends the run unless readWhilePair passes 0 as the first argument.
     */
    private static boolean isRegularChar(int escaped, char c)
    {
        return !CharUtil.isWhiteSpace(c) &&
            !StringExtensions.containsString("({<", CharUtil.toCharString(c)) &&
            (escaped == 0 || c != '/') && c != '[' && c != ']';
    }

    /**
     * Drops the // prefix, then reads the next token, skipping whitespace and % comments before
     * it, and puts // back in front, so // foo yields //foo. Returns false when no token follows.
     */
    private boolean readLineComment(String[] token)
    {
        reader.readChars(2);
        if (!readToken(token))
            return false;

        token[0] = StringExtensions.concatAll(new String[]{"//", token[0]});
        return true;
    }

    /**
     * Collects every character between <~ and ~> and returns them with both markers. If the input
     * ends before ~>, the token stays at the default and the result is false.
     */
    private boolean readAsciiBase85(String[] token)
    {
        token[0] = (String) TypeHelper.getDefault(String.class);

        reader.readChars(2);

        TextBuffer buf = new TextBuffer();

        while (true)
        {
            String[] doubleChars = new String[]{null};
            if (!(this.reader.peek(2, doubleChars)))
                return false;

            String pair = doubleChars[0];

            if ("~>".equals(pair))
            {
                reader.readChars(2);
                break;
            }

            char[] nextChar = new char[]{'\0'};
            boolean isEoF = !(this.reader.readChar(nextChar));
            char c = nextChar[0];

            if (isEoF)
                break;

            buf.appendChar(c);
        }

        token[0] = StringExtensions.concatObjects(new Object[]{"<~", buf, "~>"});
        return true;
    }

    /**
     * Loops so that any mix of whitespace and consecutive % comments is skipped before a token
     * starts.
     */
    private void skipWhitespaceAndComments()
    {
        while (true)
        {
            reader.skipWhitespace();

            char[] nextChar = new char[]{'\0'};
            boolean isComment = reader.read(nextChar) && nextChar[0] == '%';
            if (!isComment)
                return;

            readComment();
        }
    }

    /**
     * Skips whitespace, reads up to the next whitespace, skips whitespace again and returns the
     * word read. skipWhitespaceAndComments uses it to discard a comment, and readName uses it to
     * fetch a name.
     */
    private String readComment()
    {
        reader.readWhile(new Func1<Character, Boolean>()
        {
            @Override
            public Boolean invoke(Character ch)
            {
                return CharTests.isWhitespace(ch);
            }
        });
        String name = reader.readUntil(new Func1<Character, Boolean>()
        {
            @Override
            public Boolean invoke(Character ch)
            {
                return CharTests.isWhitespace(ch);
            }
        });
        reader.readWhile(new Func1<Character, Boolean>()
        {
            @Override
            public Boolean invoke(Character ch)
            {
                return CharTests.isWhitespace(ch);
            }
        });
        return name;
    }
}
