/*
 * Reads tokens from a string through a Lexer, one per next call, while tracking nesting depth,
 * token count and whether the token follows a group opener. open must return true before next is
 * called, and close or dispose releases the line reader.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.n.StringLineReader;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class TokenReader implements IDisposable {
	private Stream input = null;
	private LineReader reader = null;
	private Lexer lexer = null;
	private Token current = null;

	public TokenReader() {
	}

	public final boolean open(String input) {
		current = null;
		// Null input, or input of three characters or fewer, is rejected and no new lexer is
		// created.
		if (input != null && input.length() > 3) {
			reader = new StringLineReader(input);
			lexer = new Lexer(reader);
			return true;
		}

		return false;
	}

	public final void close() {
		if (reader != null) {
			reader.close();
			reader = null;
		}
	}

	private boolean afterGroupStart = false;
	private Token previous = null;

	public final Token getCurrent() {
		return current;
	}

	public final int getCurrentType() {
		if (current == null) {
			return 0;
		}
		return current.getType();
	}

	public final String getCurrentText() {
		if (current == null) {
			return null;
		}
		return current.getText();
	}

	private int depth = 0;
	private int tokenCount = 0;

	public final Token next() {
		afterGroupStart = false;

		previous = current;
		// type 6 opens a group
		if (previous != null && previous.getType() == 6) {
			afterGroupStart = true;
		}

		current = lexer.nextToken();

		// type 5 marks the end of the input
		if (current == null || current.getType() == 5) {
			// End of input is reported as null and is counted in neither tokenCount nor depth.
			current = null;
		} else {
			tokenCount++;
			// For example, the type sequence 6, text, 6, 7 leaves depth at 1.
			if (current.getType() == 6) {
				depth++;
			} else if (current.getType() == 7) {
				depth--;
			}
		}

		return current;
	}

	@Override
	public final void dispose() {
		close();
	}

	@Override
	public String toString() {
		// Joins a label, the current depth, a space and the current token text.
		return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
				IntHelper.toString(depth), " ", getCurrentText()});
	}

}
