/*
 * Parses an nth-style expression into an optional coefficient, an N marker and an optional offset,
 * and tests integers against it. parse drives NthTokenLexer token by token and records which parts
 * were present in the has* flags. toExpressionString rebuilds text from those flags. matches uses
 * them to decide whether a number equals coefficient*k + offset for some whole k of 0 or more.
 */
package com.aspose.css.mediaquery.nth;

import com.aspose.css.mediaquery.lexer.NthTokenLexer;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class NthExpression
{
	/**
	 * The presence flags are kept apart from the values because coefficient and offset default to
	 * 0. So n sets only hasN, while 0n+3 sets hasCoefficient with coefficient 0.
	 */
	private boolean hasCoefficient;
	private boolean hasN;
	private boolean hasOffset;
	private int coefficient;
	private int offset;
	
	public static NthExpression parse(String expression) {
		NthExpression nth = new NthExpression();
		NthTokenLexer lexer = new NthTokenLexer(expression);
		try {
            int symbol;
            boolean sign = false;
			int symbolNum = 1;
			
            // A leading sign sets symbolNum to +1 or -1 so that a following number is scaled by
            // it. sign records that a coefficient was written, which is why -n gets coefficient -1
            // while a plain n gets none. ODD and EVEN reparse the fixed strings 2n+1 and 2n.
            switch (symbol = lexer.nextToken()) {
                case NthTokenLexer.MINUS:
                    sign = true;
                    symbolNum = -1;
                    symbol = lexer.nextToken();
                    break;
                case NthTokenLexer.PLUS:
                	sign = true;
                    symbolNum = 1;
                    symbol = lexer.nextToken();
                    break;
                case NthTokenLexer.ODD:
                	return parse("2n+1");
                case NthTokenLexer.EVEN:
                	return parse("2n");
            }
			
            if (symbol == NthTokenLexer.NUMBER) {
            	sign = true;
                symbolNum *= IntConverter.parse(lexer.getText());
                symbol = lexer.nextToken();
            }
			
            // A number with nothing after it is an offset only, so 5 parses to offset 5 and -5 to
            // offset -5.
            if (symbol == NthTokenLexer.EOF) {
            	nth.offset = symbolNum;
                nth.hasOffset = true;
                return nth;
            }
            
            if (symbol == NthTokenLexer.N) {
                if (sign) {
                    nth.coefficient = symbolNum;
                    nth.hasCoefficient = true;
                }
                nth.hasN = true;
                symbol = lexer.nextToken();
            }
			
            
            if (symbol == NthTokenLexer.EOF) {
                return nth;
            }
			
            // For -2n+3, MINUS gives -1, NUMBER makes it -2, and N stores coefficient -2; PLUS
            // then reads the next token and parses its text as offset 3. MINUS negates the parsed
            // offset instead, so 2n-1 gives offset -1.
            switch (symbol) {
                case NthTokenLexer.PLUS:
                    nth.hasOffset = true;
                    lexer.nextToken();
                    nth.offset = IntConverter.parse(lexer.getText());
                    break;
                case NthTokenLexer.MINUS:
                    nth.hasOffset = true;
                    lexer.nextToken();
                    nth.offset = -IntConverter.parse(lexer.getText());
                    break;
            }
			
            return nth;
		} finally {
			// Runs on every exit, including the early returns; the recursive parse for ODD and
			// EVEN disposes its own lexer.
			lexer.dispose();
		}
	}
	
	/**
	 * Writes only the parts that are present, with an uppercase N and a + before a non-negative
	 * offset. So -2n+3 gives -2N+3, n gives N, and an offset-only 5 gives +5.
	 */
	public String toExpressionString()
    {
        TextBuilder builder = new TextBuilder();
        if (hasCoefficient)
            builder.appendInt(coefficient);
        if (hasN)
            builder.appendChar('N');
        if (hasOffset)
        {
            if (offset >= 0)
                builder.append("+");
            builder.appendInt(offset);
        }
        return builder.toString();
    }
	
	/**
	 * Without N, only num == offset matches, and offset is 0 if none was parsed. With an explicit
	 * coefficient of 0, only the offset matches, and nothing matches when there is no offset.
	 */
	public boolean matches(int num) {
		
		if (!hasN) {
            if (num == offset)
                return true;
            else
                return false;
        }
		
		if (hasCoefficient && coefficient == 0) {
            if (hasOffset)
                if (num == offset)
                    return true;
                else
                    return false;

            return false;
        }

		// matches when (num - offset) / coefficient is a non-negative whole number
		float index = ValueConverter.toFloat(num , 9);

        if (hasOffset)
            index -= ValueConverter.toFloat(offset, 9);

        if (hasCoefficient)
            index = index / ValueConverter.toFloat(coefficient, 9);

        // For 2n+1, num 7 gives (7-1)/2 = 3 and matches, num 4 gives 1.5 and fails the
        // whole-number test, and num -1 gives -1 and is rejected here. For -n+3, num 2 gives 1 and
        // matches.
        if (index < 0)
            return false;

        // The whole-number test compares the float index with its integer conversion through
        // ValueConverter.toInt.
        return index - ValueConverter.toFloat (ValueConverter.toInt(index,13) , 9) == 0;
    }
}
