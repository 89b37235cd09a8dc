package com.belvovio.parser.internal.engine.core.impl.tools.lexer;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.engine.core.impl.tools.elements.Element;
import com.belvovio.parser.internal.engine.core.impl.tools.elements.ItemElement;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.engine.core.impl.tools.regex.MatchEvaluator;
import com.belvovio.parser.internal.engine.core.impl.tools.regex.RegexMatch;
import com.belvovio.parser.internal.engine.core.impl.tools.regex.RegexUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.engine.core.impl.tools.tokens.TextSource;
import com.belvovio.parser.internal.engine.core.impl.tools.tokens.Token;

/**
 * A string token whose raw text may contain backslash hex escapes.
 */
public class StringToken extends Token {
    /**
     * Matches a backslash plus 1 to 6 hex digits or line breaks, and swallows the whitespace after
     * it, so "\41 B" becomes "AB".
     */
    private static final RegexUtil ESCAPE_PATTERN = new RegexUtil("\\\\([\\n\\r\\f0-9a-fA-F]{1,6})\\s*");
    private String unescapedText;
    private TokenData.Value value;


    /**
     * Initialize a new instance of the `StringToken` class.
     *
     * @param text   The source of the token text.
     * @param start  The start of the token.
     * @param length The length of the token.
     * @param line   The line of token.
     * @param col    The column of token.
     */
    public StringToken(TextSource text, int start, int length, int line, int col) {
        super(text, start, length, line, col);

    }

    /**
     * Constructors store a new Value built from the argument. setValue keeps the given instance
     * itself.
     */
    public StringToken(int type, TokenData.Value value) {
        super(type);
        this.value = new TokenData.Value(value);
    }

    public StringToken(int type, TokenData.Value value, int line, int col) {
        super(type);
        this.value = new TokenData.Value(value);
        this.line = line;
        this.column = col;
    }

    public StringToken setValue(TokenData.Value value) {
        this.value = value;
        return this;
    }


    public TokenData.Value getChunk() {
        return value;
    }

    // region Ext

    /**
     * Gets the unescaped text of the token held by the element, without its first character.
     *
     * @param index Element to extract data from.
     * @return Text
     */
    public static String getTextAfterFirst(Element index) {
        return StringHelper.substringFrom(((StringToken) ((ItemElement) index).getItem()).getUnescapedText(), 1);
    }

    /**
     * Same result as getTextAfterFirst. Both throw ClassCastException unless the element is an
     * ItemElement holding a StringToken.
     */
    public static String getTextSkippingFirst(Element index) {
        return StringHelper.substringFrom(((StringToken) ((ItemElement) index).getItem()).getUnescapedText(), 1);
    }

    /**
     * Gets the unescaped text of the token held by the element.
     *
     * @param index Element to extract data from.
     * @return Text
     */
    public static String getText(Element index) {
        return ((StringToken) ((ItemElement) index).getItem()).getUnescapedText();
    }

    /**
     * Unescaping runs once and is cached. With null raw text, it returns null on every call.
     */
    public String getUnescapedText() {
        if (unescapedText == null && getRawText() != null) {
            String value = getRawText();
            if (StringHelper.indexOfChar(value, '\\') != -1) {
                value = ESCAPE_PATTERN.replaceAll(value, new MatchEvaluator() {
                    @Override
                    public String apply(RegexMatch match) {
                        return StringToken.decodeEscape(match);
                    }
                });
            }
            // Backslashes left over are dropped, so "\q" becomes "q".
            if (StringHelper.indexOfChar(value, '\\') != -1) {
                value = StringHelper.replaceString(value, "\\", StringHelper.empty);
            }
            unescapedText = value;
        }
        return unescapedText;
    }

    /**
     * A failed parse, such as a backslash before a line break, removes the whole escape.
     */
    private static String decodeEscape(RegexMatch match) {
        String txtCodePoint = StringHelper.substringFrom(match.getMatch(), 1);
        int codePoint = 0;
        int[] result = {0};
        // parse the escape's hexadecimal code point
        boolean parsed = IntConverter.tryParse(
                txtCodePoint,
                515,
                StyleContext.DEFAULT_PROVIDER, result);
        codePoint = result[0];
        if (parsed) {
            // The char cast keeps only the low 16 bits, so "1F600" yields U+F600.
            return StringHelper.repeatChar((char) codePoint, 1);
        }
        return StringHelper.empty;
    }
    // endregion

    @Override
    public String toString() {
        TextBuffer builder = new TextBuffer();
        builder.appendString("/").appendObject(value).appendString("/").appendString(super.toString());
        return builder.toString();
    }

}
