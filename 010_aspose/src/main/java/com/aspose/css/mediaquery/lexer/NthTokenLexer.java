/*
 * Splits an nth-style expression string into tokens for NthExpression.parse: signs, runs of
 * digits, the letter N, and the two keywords reported as ODD and EVEN. scanToken sets tokenType
 * from currentChar and skips spaces by calling itself again. getLookahead returns a fixed count
 * per token type, using the keyword lengths for ODD and EVEN.
 */
package com.aspose.css.mediaquery.lexer;

import com.aspose.pf4dd765c.css.Tokenizer;

public class NthTokenLexer extends Tokenizer
{
	/**
	 * These are the token codes stored in tokenType, and NthExpression compares nextToken results
	 * against them. EOF equals the -1 end marker that currentChar holds once the input runs out.
	 */
	public static final int EOF = -1;
	public static final int NONE = 0;
    public static final int PLUS = 1;
    public static final int MINUS = 2;
    public static final int NUMBER = 3;
    public static final int N = 4;
    public static final int ODD = 5;
    public static final int EVEN = 6;

    public NthTokenLexer(String source) {

        super(source, true);
    }

    /**
     * Letters are matched case-insensitively, one readChar per letter. ODD or EVEN is set only
     * when the input ends right after the keyword's last letter. A mismatch partway breaks to the
     * keyword label, and the token becomes NONE.
     */
    @Override
    protected void scanToken() {
        keyword:
        switch (currentChar) {
            case -1:
                tokenType = EOF;
                return;
            case 32:
                // skip the space and scan the following token
                readChar();
                scanToken();
                return;
            case 78:
            case 110:
                tokenType = N;
                readChar();
                return;
            case 43:
                tokenType = PLUS;
                readChar();
                return;
            case 45:
                tokenType = MINUS;
                readChar();
                return;
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                scanNumber();
                return;
            case 79:
            case 111:
                switch (readChar()) {
                    case 68:
                    case 100:
                        switch (readChar()) {
                            case 68:
                            case 100:
                                readChar();
                                if (currentChar == EOF) {
                                    tokenType = ODD;
                                }
                                return;
                            default:
                                break keyword;
                        }
                    default:
                        break;
                }
                break;
            case 69:
            case 101:
                switch (readChar()) {
                    case 86:
                    case 118:
                        switch (readChar()) {
                            case 69:
                            case 101:
                                switch (readChar()) {
                                    case 78:
                                    case 110:
                                        readChar();
                                        if (currentChar == EOF) {
                                            tokenType = EVEN;
                                        }
                                        return;
                                    default:
                                        break keyword;
                                }
                            default:
                                break keyword;
                        }
                    default:
                        break;
                }
                break;
			default:
			    break;
        }
        tokenType = NONE;
    }

    
    /**
     * Reads digits up to the first non-digit, which stays current for the next scan. The value is
     * not converted here; NthExpression parses it from getText.
     */
    private void scanNumber() {
    	boolean done;
        while (true) {
        	done = false;
            switch (readChar()) {
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                continue;
            default:
                done = true;
                break;
        	}
	        if (done) break;
	    }
	    tokenType = NUMBER;
    }
    
    /**
     * Returns 0 once the input is exhausted, 1 for PLUS, MINUS, NUMBER and N, and 3 and 4 for ODD
     * and EVEN. Other types, such as NONE, defer to Tokenizer's own getLookahead.
     */
    @Override
    protected int getLookahead() {
        if (currentChar == EOF) {
            return 0;
        }

        switch (tokenType) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 1;
            case 5:
                return 3;
            case 6:
                return 4;
            default:
                return super.getLookahead();
        }
    }
}
