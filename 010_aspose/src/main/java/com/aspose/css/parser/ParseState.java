package com.aspose.css.parser;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Nesting depths and open-quote flags tracked while scanning; the fields are public and changed in
 * place.
 */
public class ParseState
{
	public ParseState()
	{
		braceDepth = ValueConverter.toShort(0, 9);
		parenDepth = ValueConverter.toShort(0, 9);
		doubleQuoted = false;
		singleQuoted = false;
	}

	public ParseState(ParseState state)
	{
		// The given state must be non-null.
		braceDepth = state.braceDepth;
		parenDepth = state.parenDepth;
		doubleQuoted = state.doubleQuoted;
		singleQuoted = state.singleQuoted;
	}

	@Override
	public boolean equals(Object other)
	{
		// The argument must be a non-null ParseState; any other argument throws.
		if (braceDepth == ((ParseState)other).braceDepth && parenDepth == ((ParseState)other).parenDepth && doubleQuoted == ((ParseState)other).doubleQuoted && singleQuoted == ((ParseState)other).singleQuoted)		// short-circuit eval: if BraceDepth is different then avoid further comparisons ;=)
		{
			{
				return true;
			}
		}
		return false;
	}

	public boolean isClear()
	{
		// Same test as matchesCondition mode 0.
		if (!singleQuoted && !doubleQuoted && braceDepth == 0 && parenDepth == 0)
		{
			return true;
		}
		return false;
	}

	/**
	Checks whether this state meets the pass condition of the given delimiter mode.
	@param delimiter 0: nothing open; 1: outside parens; 2: outside quotes and parens;
	3: as 2, with the same brace depth as the given state.
	@param state state whose brace depth mode 3 compares against.
	@return true if the condition is met.
	*/
	public boolean matchesCondition(int delimiter, ParseState state)
	{
		if (delimiter == 0)
		{
			if (!singleQuoted && !doubleQuoted && braceDepth == 0 && parenDepth == 0)
			{
				return true;
			}
			return false;
		}
		else if (delimiter == 1)
		{
			if (parenDepth == 0)
			{
				return true;
			}
			return false;
		}
		else if (delimiter == 2)
		{
			if (!singleQuoted && !doubleQuoted && parenDepth == 0)
			{
				return true;
			}
			return false;
		}
		else if (delimiter == 3)
		{
			// Only this mode reads the given state, so it must be non-null here; the other modes
			// accept null.
			if (!singleQuoted && !doubleQuoted && parenDepth == 0 && braceDepth == state.braceDepth)
			{
				return true;
			}
			return false;
		}
		// Any other mode never matches.
		return false;
	}

	/**
	Closes the innermost open quote, paren or brace and returns a token for it,
	or null when nothing is open.
	*/
	public EscapedStringToken nextPendingToken()
	{
		// Closes at most one level per call, quotes before parens before braces; e.g. two parens
		// and one brace give ")", ")", "}", then null.
		EscapedStringToken pos = null;
		if (singleQuoted)
		{
			singleQuoted = false;

			// The token copies this state after the flag is cleared, so it records the closed
			// state.
			pos = new EscapedStringToken(7, this);
			pos.setText("'");
		}
		else
			if (doubleQuoted)
			{
				doubleQuoted = false;

				pos = new EscapedStringToken(90, this);
				pos.setText("\"");
			}
			else
				if (parenDepth != 0)
				{
					--parenDepth;
					pos = new EscapedStringToken(94, this);
					pos.setText(")");
				}
				else
					if (braceDepth != 0)
					{
						--braceDepth;
						pos = new EscapedStringToken(93, this);
						pos.setText("}");
					}
		return pos;
	}

	@Override
	public String toString()
	{
		com.aspose.slides.ms.convert.text.TextBuilder sb = new com.aspose.slides.ms.convert.text.TextBuilder();

		// E.g. "{=1, (=0, '=0, "=0".
		sb.append("{=").appendShort(braceDepth).append(", (=").appendShort(parenDepth).append(", '=").append((singleQuoted) ? "1" : "0").append(", \"=").append((doubleQuoted) ? "1" : "0");

		return sb.toString();
	}

	public short braceDepth;
	public short parenDepth;
	public boolean doubleQuoted;
	public boolean singleQuoted;
}
