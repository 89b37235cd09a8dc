package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
 * Implementation of IMAP parser.
 */
class ImapTokenizer implements IGenericEnumerator {
    private final String input;
    private volatile int tokenStart = 0;
    private volatile int tokenEnd = 0;

    /**
     * Initializes a new instance of the <see cref="ImapTokenizer"/> class.
     *
     * @param input Input text.
     */
    public ImapTokenizer(String input) {
        this.input = input;
    }

    /**
     * Gets current token.
     */
    public final String getToken() {
        String token = StringHelper.substring(input, tokenStart, tokenEnd - tokenStart);
        // remove separators if necessary
        if (token.length() > 1 && token.charAt(0) == '\"' &&
                token.charAt(token.length() - 1) == '\"')
            return StringHelper.replace(
                    StringHelper.substring(token, 1, token.length() - 2),
                    zbfb.a(new byte[]{}), "\"");
        if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
            return StringHelper.substring(token, 1, token.length() - 2);
        return token;
    }

    /**
     * Checks if the current raw token equals the reserved word, ignoring case.
     */
    public final boolean isReservedToken() {
        return StringHelper.equalsIgnoreCase(
                StringHelper.substring(input, tokenStart, tokenEnd - tokenStart),
                zbfb.a(new byte[]{}));
    }

    /**
     * Reads one token.
     */
    public final String readToken() {
        String[] result = new String[1];
        readTokens(result.length, result);
        return result[0];
    }

    /**
     * Reads several token.
     *
     * @param count   Number of tokens to read.
     * @param storage Storage for tokens.
     */
    public final int readTokens(int count, String[] storage) {
        ArgumentGuard.requireNonNull(storage, zbfb.a(new byte[]{}));
        int i = 0;
        while (count > 0 && hasNext()) {
            storage[i++] = getToken();
            count--;
        }
        return i;
    }

    /**
     * Advances the enumerator to the next element of the collection.
     */
    @Override
    public final boolean hasNext() {
        tokenStart = tokenEnd++;
        // skip delimiters
        while (tokenStart < input.length() && isDelimiter(input.charAt(tokenStart)))
            tokenStart++;
        if (tokenStart >= input.length())
            return false;
        tokenEnd = tokenStart;
        if (input.charAt(tokenStart) == '\"') {
            do
                tokenEnd = StringHelper.indexOf(input, '\"', tokenEnd + 1);
            while (tokenEnd > 0 && input.charAt(tokenEnd - 1) == '\\');
            if (tokenEnd < 0)
                tokenEnd = input.length();
            else
                tokenEnd++;
            return true;
        }
        final char[] delimiters = new char[] {};
        // parse rest of token
        tokenEnd = StringHelper.indexOfAny(input, delimiters, tokenEnd + 1);
        if (tokenEnd < 0)
            tokenEnd = input.length();
        return true;
    }

    /**
     * Process ()-list
     * Marks current token at the beginning of the list.
     */
    public final boolean skipList() {
        int i = 0;
        for (i = tokenEnd; i < input.length() && isDelimiter(input.charAt(i)) &&
                input.charAt(i) != '('; i++)
            ;
        if (i < input.length() && input.charAt(i) == '(') {
            int end = i + 1;
            int nestingLevel = 1;
            boolean stuff = true;
            final char[] delimiters = new char[] {};
            while (nestingLevel > 0) {
                if (end >= input.length())
                    // something went wrong
                    return false;
                end = stuff
                        ? StringHelper.indexOfAny(input, delimiters, end)
                        : StringHelper.indexOf(input, '\"', end);
                if (end < 0)
                    return false;
                switch (input.charAt(end)) {
                    case '(':
                        nestingLevel++;
                        break;
                    case ')':
                        nestingLevel--;
                        break;
                    case '\"':
                        if (input.charAt(end - 1) != '\\')
                            stuff = !stuff;
                        break;
                }
                end++;
            }
            tokenStart = i;
            tokenEnd = end;
            return true;
        }
        return false;
    }

    /**
     * Sets the enumerator to its initial position, which is before the first element in the collection.
     */
    @Override
    public final void reset() {
        tokenStart = 0;
        tokenEnd = 0;
    }

    @Override
    public final void dispose() {
    }

    private boolean isDelimiter(char ch) {
        switch (ch) {
            case ' ':
            case '\n':
            case '\r':
            case '[':
            case ']':
            case '(':
            case ')':
                return true;
            default:
                return false;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getToken();
    }
}
