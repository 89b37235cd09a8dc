package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.concurrent.atomic.AtomicInteger;

class ImapTokenEnumerator implements IGenericEnumerator
{
    private final String input;

    private final AtomicInteger tokenStart = new AtomicInteger(0);

    private final AtomicInteger tokenEnd = new AtomicInteger(0);

    public ImapTokenEnumerator(final String input)
    {
        this.input = input;
    }

    public final String getToken()
    {
        return extractToken(tokenStart.get(), tokenEnd.get());
    }

    private String extractToken(final int start, final int end)
    {
        String output = StringHelper.substring(this.input, start, end - start);
        if (output.length() > 1 && output.charAt(0) == '"' && output.charAt(output.length() - 1) == '"')
        {
            output = StringHelper.substring(output, 1, output.length() - 2);
            return StringHelper.replace(output, ResourceStringReader.decodeString(new byte[]{}), "\"");
        }

        if (output.length() > 1 && output.charAt(0) == '(' && output.charAt(output.length() - 1) == ')')
        {
            output = StringHelper.substring(output, 1, output.length() - 2);
        }
        return output;
    }

    public final boolean isNilToken()
    {
        final String token = StringHelper.substring(input, tokenStart.get(), tokenEnd.get() - tokenStart.get());
        return StringHelper.isEqual(token, ResourceStringReader.decodeString(new byte[]{}));
    }

    /** 
     Reads next token.
 
     @return Next token.
    */
    public final String readNextToken()
    {
        String[] tokens = new String[1];
        readTokens(tokens.length, tokens);
        return tokens[0];
    }

    /** 
     Reads several next tokens.
 
     @param num The number of tokens.
    */
    public final int readTokens(int num, String[] tokens)
    {
        ArgumentGuard.checkNotNull(tokens, ResourceStringReader.decodeString(new byte[]{}));
        int nr = 0;
        while (num > 0 && hasNext())
        {
            tokens[nr++] = getToken();
            num--;
        }

        return nr;
    }

    @Override
    public final boolean hasNext()
    {
        //Reset start offset to the end of last token.
        tokenStart.set(tokenEnd.getAndIncrement());

        //Skip whitespace to the beginning of next token.
        while (tokenStart.get() < input.length() && isDelimiter(input.charAt(tokenStart.get())))
        {
            tokenStart.incrementAndGet();
        }

        //Did we run out of characters?
        if (tokenStart.get() >= input.length())
        {
            return false;
        }

        //Set end index.
        tokenEnd.set(tokenStart.get());

        //Parse
        if (input.charAt(tokenStart.get()) == '"')
        { 
            // parse quoted token
            do
            {
                tokenEnd.set(StringHelper.indexOf(input, '"', tokenEnd.get() + 1));
            } while (tokenEnd.get() > 0 && isEscapedQuote(input, tokenEnd.get())); //Look for next ", if escaped keep looking.

            //If we found a '"' increment the index else set it to the end of the string.
            if (tokenEnd.get() < 0)
            {
                tokenEnd.set(input.length());
            }
            else
            {
                tokenEnd.incrementAndGet();
            }

            return true;
        }

        char[] chars = {};
        tokenEnd.set(StringHelper.indexOfAny(input, chars, tokenEnd.get() + 1));
        
        if (tokenEnd.get() < 0)
        {
            tokenEnd.set(input.length());
        }

        return true;
    }

    public final String peekToken()
    {
        int startIndex = tokenEnd.get();

        //don't affect the main token stream
        int tStart = startIndex++;

        // Skip whitespace to the beginning of next token.
        while (tStart < input.length() && isDelimiter(input.charAt(tStart)))
        {
            tStart++;
        }

        //Did we run out of characters?
        if (tStart >= input.length())
        {
            return null;
        }

        //Set end index.
        int tEnd = tStart;

        // Parse
        if (input.charAt(tStart) == '"')
        {
            // parse quoted token
            do
            {
                tEnd = StringHelper.indexOf(input, '"', tEnd + 1);
            } while (tEnd > 0 && isEscapedQuote(input, tEnd)); //Look for next ", if escaped keep looking.

            //If we found a '"' increment the index else set it to the end of the string.
            if (tEnd < 0)
                tEnd = input.length();
            else
                tEnd++;

            return StringHelper.toUpper(extractToken(tStart, tEnd));
        }

        char[] chars = {};
        tEnd = StringHelper.indexOfAny(input, chars, tEnd + 1);
        
        if (tEnd < 0)
            tEnd = input.length();
    
        return StringHelper.toUpper(extractToken(tStart, tEnd));
    }

    public final boolean skipParenthesizedGroup()
    {
        //Skip whitespace to the beginning of parenthesized group.
        int idx = tokenEnd.get();
        while (idx < input.length() && isDelimiter(input.charAt(idx)) && input.charAt(idx) != '(')
            idx++;

        //we did not find an open parenthesized group.
        if (idx >= input.length() || input.charAt(idx) != '(')
            return false;

        int groupStart = idx;

        //Level stores open parenthesized group level
        int level = 1;
        idx++;
        boolean outsideQuote = true;

        //we are done when all parenthesized groups have been closed
        char[] chars = {};
        while (level > 0)
        {
            //We ran out of characters?
            if (idx >= input.length())
                return false;

            //Search for the group characters if we are outside a quoted sequence,
            //else consider only quote character
            idx = outsideQuote ? StringHelper.indexOfAny(input, chars, idx) : StringHelper.indexOf(input, '"', idx);

            //We ran out of tokens and no other parenthesized groups are still open
            if (idx < 0)
                return false;

            switch (input.charAt(idx))
            {
                case '"':
                    outsideQuote = isEscapedQuote(input, idx) == false ? !outsideQuote : outsideQuote;
                    break;
                case '(':
                    level++;
                    break;
                case ')':
                    level--;
                    break;
            }

            idx++;
        }

        tokenStart.set(groupStart);
        tokenEnd.set(idx);
        return true;
    }

    @Override
    public final void reset()
    {
        tokenStart.set(0);
        tokenEnd.set(0);
    }

    @Override
    public final void dispose()
    {
    }

    private boolean isDelimiter(char c)
    {
        switch (c)
        {
            case ' ':
            case '\r':
            case '\n':
            case '[':
            case ']':
            case '(':
            case ')':
                return true;
            default:
                return false;
        }
    }

    private static boolean isEscapedQuote(String input, int index)
    {
        if (input.charAt(index) != '"') //sanity check
         throw new ImapException("Error in processing."); 

        // char at i-1 is guaranteed to exist because:
        // 	- if '"' is begin quote, it is preceded by ' ,space, open braket & open parenthesis
        //	- if '"' is end quote, it is followed by ', space,  closing brakket & ) or is last char
        if (input.charAt(index - 1) != '\\')
        {
            return false;
        }

        int count = 1;
        for (int i = index - 2; input.charAt(i) == '\\' && i > 0; i--)
            count++;

        return count % 2 != 0;
    }
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
	@Override
	public Object next() {
		return this.getToken();
	}
}
