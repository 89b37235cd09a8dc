/*
 * Splits an IMAP response string into tokens by keeping one current span over the text, from
 * tokenStart inclusive to tokenEnd exclusive. hasNext moves the span to the next atom or quoted
 * string and treats parentheses, brackets, spaces and line breaks as separators. seekList,
 * seekNextItem, seekListStart and skipLiteral reposition the span by their own rules, each
 * starting from the same tokenEnd. getToken, isNil and next only read the current span, so a
 * positioning call must come first, and each hasNext call consumes one token.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ResponseTokenizer implements IGenericEnumerator
{
	
	private final String text;
	private int tokenStart = 0;
	private int tokenEnd = 0;
	
	public ResponseTokenizer(String text)
	{
		this.text = text;
	}
	
	/**
	 * Strips one outer pair of quotes and turns each \" inside them into a quote, or strips one
	 * outer pair of parentheses without unescaping; e.g. (\Noselect \Marked) gives \Noselect
	 * \Marked.
	 */
	public String getToken()
	{
		String token = StringHelper.substring(text, tokenStart, tokenEnd - tokenStart);
        if (token.length() > 1 && token.charAt(0) == '\"' && token.charAt(token.length() - 1) == '\"')
            return StringHelper.replace(StringHelper.substring(token, 1, token.length() - 2), "\\\"", "\"");
        else if (token.length() > 1 && token.charAt(0) == '(' && token.charAt(token.length() - 1) == ')')
        {
        	return StringHelper.substring(token, 1, token.length() - 2);
        }
        else
            return token;
	}
	
	/**
	 * Compares the raw span, so a quoted "NIL" does not count as nil.
	 */
	public boolean isNil()
	{
	    return StringHelper.areEqual(StringHelper.substring(text, tokenStart, tokenEnd - tokenStart), "NIL");
	}
	
	/**
	 * Returns null when no token is left, because the array slot is never filled.
	 */
	public String nextToken()
	{
		String[] _tmp = new String[1];
		this.readTokens(_tmp.length, _tmp);
		return _tmp[0];
	}
	
	/**
	 * Reads at most n tokens into buffer from index 0 and returns how many were read, which is
	 * fewer when the text runs out.
	 */
	public int readTokens(int n, String[] buffer)
	{
		int readCount;
		for (readCount = 0; n > 0 && this.hasNext(); --n) {
            buffer[readCount] = this.getToken();
            ++readCount;
        }
		return readCount;
	}
	
	
	/**
	 * Scans forward from the current token end, passing over any character, and returns true once
	 * a ( or [ is consumed, leaving tokenStart just after it.
	 */
	public boolean seekListStart()
	{
		char c;
		this.tokenStart = this.tokenEnd++;
		while (this.tokenStart < this.text.length()) {
            c = this.text.charAt(this.tokenStart);
            if (CharHelper.isWhiteSpace(c)) {
                ++this.tokenStart;
            }
            else {
                ++this.tokenStart;
                if (c == '(' || c == '[') {
                    return true;
                }
            }
        }
        return false;
	}
	
	
	/**
	 * Reads one item of a flat list: leading whitespace and ( are skipped, and the item ends at
	 * the next space or ). Example: on (A B) successive calls give A, then B, then false at the
	 * closing ).
	 */
	public boolean seekNextItem()
	{
		char c;
		this.tokenStart = this.tokenEnd;
		while (this.tokenStart < this.text.length()) {
            c = this.text.charAt(this.tokenStart);
            if (CharHelper.isWhiteSpace(c) || c == '(') {
                ++this.tokenStart;
            }
            else {
                break;
            }
        }
        if (this.tokenStart >= this.text.length()) {
            return false;
        }
        c = this.text.charAt(this.tokenStart);
        if (c == ')') {
            return false;
        }
        char[] delimiters = new char[] {')', ' '};
        this.tokenEnd = StringHelper.indexOfAny(this.text, delimiters, this.tokenStart + 1);
        if (this.tokenEnd < 0) {
            this.tokenEnd = this.text.length();
        }
        return true;
	}
	
	
	/**
	 * Sets the span to exactly length characters, starting at the first non-delimiter, so the
	 * caller must supply the literal's size.
	 */
	public boolean skipLiteral(int length)
	{
		this.tokenStart = this.tokenEnd++;
		while (this.tokenStart < this.text.length() && this.isDelimiter(this.text.charAt(this.tokenStart))) {
            ++this.tokenStart;
        }
		if (this.tokenStart >= this.text.length()) {
            return false;
        }
		this.tokenEnd = this.tokenStart + length;
        return true;
	}
	
	@Override
	public boolean hasNext()
	{
		char c;
        // tokenStart begins at the old tokenEnd; the increment only persists when nothing is
        // found, and a fresh or reset tokenizer starts at 0.
        this.tokenStart = this.tokenEnd++;
        while (this.tokenStart < this.text.length() && this.isDelimiter(this.text.charAt(this.tokenStart))) {
            ++this.tokenStart;
        }
        if (this.tokenStart >= this.text.length()) {
            return false;
        }
        this.tokenEnd = this.tokenStart;
        c = this.text.charAt(this.tokenStart);
        if (c == '\"') {
            // quoted string: find the closing quote that is not escaped
            boolean flag;
            do {
                this.tokenEnd = StringHelper.indexOf(this.text, '\"', this.tokenEnd + 1);
                flag = this.tokenEnd > 0;
                if (!flag) {
                    break;
                }
                flag = this.text.charAt(this.tokenEnd - 1) == '\\';
            } while (flag);
            // Without a closing quote the token runs to the end of the text; otherwise the span
            // includes the closing quote, so getToken can strip it.
            if (this.tokenEnd < 0) {
                this.tokenEnd = this.text.length();
            }
            else {
                ++this.tokenEnd;
            }
            return true;
        }
		else {
            char[] r = new char[] {'\r', '\n', ')', '(', '[', ']', ' '};
            // An atom ends at the first separator after its first character, so a quote inside an
            // atom does not end it.
            this.tokenEnd = StringHelper.indexOfAny(this.text, r, this.tokenEnd + 1);
            if (this.tokenEnd < 0) {
                this.tokenEnd = this.text.length();
            }
            return true;
        }
	}
	
	// Selects the next parenthesized list, skipping parentheses inside quoted strings
	public boolean seekList()
	{
        int listStart;
        listStart = this.tokenEnd;
        while (listStart < this.text.length() && this.isDelimiter(this.text.charAt(listStart)) && this.text.charAt(listStart) != '(') {
            ++listStart;
        }
        if (listStart < this.text.length() && this.text.charAt(listStart) == '(') {
            int depth = 1;
            int position = listStart + 1;
            char c;
            // While this flag is true, parentheses and quotes are all sought; an unescaped quote
            // turns it false, and then only the next quote is sought, so parentheses inside quoted
            // strings leave depth alone. Example: (\Noselect "a)b") ends after the last ).
            boolean inQuotes = true;
            char[] r = new char[] {'(', ')', '\"'};
            while (depth > 0) {
                if (position >= this.text.length()) {
                    return false;
                }
                position = inQuotes ? StringHelper.indexOfAny(this.text, r, position) : StringHelper.indexOf(this.text, '\"', position);
                if (position < 0) {
                    return false;
                }
                c = this.text.charAt(position);
                switch (c) {
                    case '(':
                        ++depth;
                        break;
                    case ')':
                        --depth;
                        break;
                    case '\"':
                        if (this.text.charAt(position - 1) != '\\') {
                            inQuotes = !inQuotes;
                            break;
                        }
                        break;
                }
                ++position;
            }
            // The span includes both outer parentheses, which getToken removes. If the text ends
            // before depth returns to zero, the method returns false and leaves the span
            // unchanged.
            this.tokenStart = listStart;
            this.tokenEnd = position;
            return true;
        }
        return false;
	}
	
	@Override
	public void reset()
	{
		this.tokenStart = this.tokenEnd = 0;
	}
	
	@Override
	public void dispose()
	{
	}

	
	/**
	 * Only space, CR and LF count as whitespace here, unlike in seekListStart and seekNextItem,
	 * which call CharHelper.isWhiteSpace.
	 */
	private boolean isDelimiter(char c)
	{
		switch (c)
        {
           case '\r':
           case '\n':
           case '(':
           case ')':
           case '[':
           case ']':
           case ' ':
           	return true;
            default:
            	return false;
        }
	}
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
	@Override
	public Object next()
	{
		return this.getToken();
	}
}
