/*
 * Splits HTML into a stream of tokens for the converter. Each advance call looks at the character
 * at the current position and reads a tag (from '<'), an entity (from '&') or a run of text up to
 * the next of these, storing the token text and two flags. isTag reports the isComment flag, which
 * is set for comments and for tags longer than one character; angle-bracketed email addresses and
 * constructs starting with a quote come back as text. Position only moves forward and failed
 * searches clamp it to the end of input, so advance eventually returns false.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Regex;

class HtmlTokenizer
{
	private final String input;
	private int position;
	private boolean isComment;
	private boolean isEntity;
	private String currentText;
	/**
	 * Cached index of the next '&', searched again only once reading has reached or passed it.
	 */
	private int nextAmpIndex;

	public HtmlTokenizer(String input)
	{
		this.input = input;
		this.position = 0;
	}

	public final String getText()
	{
		return this.currentText;
	}

	public final boolean isTag()
	{
		return this.isComment;
	}

	public final boolean isEntityToken()
	{
		return this.isEntity;
	}

	public final boolean advance()
	{
		if (this.position >= this.input.length())
		{
			return false;
		}

		switch (this.input.charAt(this.position))
		{
			case '<':
				return this.readTag();
			case '&':
				return this.readEntity();
		}

		return this.readText();
	}

	private boolean readText()
	{
		int start = this.position;
		// Whitespace is skipped for the search only; start stays put, so the token still begins
		// with it.
		this.skipWhitespace();
		int tagStart = StringHelper.indexOfChar(this.input, '<', start);

		if (this.nextAmpIndex >= 0 && this.nextAmpIndex <= start)
		{
			this.nextAmpIndex = StringHelper.indexOfChar(this.input, '&', start);
		}

		// When no '<' follows, tagStart is -1 and this test fails, so the text runs to the end of
		// input even if it contains '&'.
		if (this.nextAmpIndex >= 0 && this.nextAmpIndex < tagStart)
		{
			this.position = (this.isTag() && !this.isEntityToken() && StringDecoder.decode(
				new byte[]
				{
				}).equals(this.currentText)) ? ((tagStart >= 0) ? tagStart : this.input.length()) : this.nextAmpIndex;
		}
		else if (tagStart >= 0)
		{
			this.position = tagStart;
		}
		else
		{
			this.position = this.input.length();
		}

		this.currentText = StringHelper.substring(this.input, start, this.position - start);
		this.isComment = false;
		this.isEntity = false;
		return true;
	}

	private boolean readEntity()
	{
		int entityStart = this.position;

		// '&' followed by a space comes back alone as a one-character token.
		if (this.input.length() > this.position + 1 && this.input.charAt(this.position + 1) == ' ')
		{
			this.advanceBy(1);
			this.currentText = StringHelper.substring(this.input, entityStart, this.position
					- entityStart);
			return true;
		}

		// The entity ends after the next ';', so '&amp;x' gives '&amp;'. With no ';', indexOf
		// returns -1 and advanceBy moves to the end of input.
		this.position = StringHelper.indexOfChar(this.input, ';', this.position);
		this.advanceBy(1);
		this.currentText = StringHelper.substring(this.input, entityStart, this.position
				- entityStart);
		this.isComment = false;
		this.isEntity = true;
		return true;
	}

	private boolean readTag()
	{
		char quote;
		String tagContent = null;
		int start = this.position;
		boolean containsAtSign = false;

		int closeMarkerIndex = StringHelper.indexOfChar(this.input, '>', start);

		// The '@' search stops at the first '>' or, without one, at the end of input.
		if (this.containsAtSign(this.input, start, (closeMarkerIndex >= 0 ?
			closeMarkerIndex : this.input.length())))
		{
			containsAtSign = true;

			if (closeMarkerIndex == -1)
			{
				tagContent = StringHelper.substringFrom(this.input, start + 1);
			}
			else
			{
				tagContent = StringHelper.substring(this.input, start + 1, closeMarkerIndex - start
						- 1);
			}
		}

		// Text in angle brackets that is an address is kept as plain text
		if (containsAtSign && MailHelper.isEmailAddress(tagContent))

		{
			this.position = closeMarkerIndex;
			this.advanceBy(1);
			this.currentText = StringHelper.substring(this.input, start, this.position - start);
			this.isComment = false;
			return true;
		}
		else
		{
			// Moves past '<' so the peeks below read the characters after it.
			this.advanceBy(1);

			if ((quote = this.peekChar(0)) == '\"')
			{
				String terminator = StringDecoder.decode(new byte[]
					{
					});
				this.position = StringHelper.indexOfString(this.input, terminator, this.position, (short)4);
				this.advanceBy(terminator.length());
				this.currentText = StringHelper.substring(this.input, start, this.position - start);
				this.isComment = false;
				return true;
			}
			else if (quote == '!')
			{
				if (this.peekChar(1) == '-' && this.peekChar(2) == '-')
				{
					String terminator = StringDecoder.decode(new byte[]
						{
						});
					this.position = StringHelper.indexOfString(this.input, terminator, this.position, (short)4);
					this.advanceBy(terminator.length());
					this.currentText = StringHelper.substring(this.input, start, this.position - start);
					this.currentText = this.unescape(this.currentText);
					this.currentText = StringHelper.replace(this.currentText, StringDecoder
							.decode(new byte[]
								{
								}),
							StringDecoder.decode(new byte[]
								{
								}));
					this.isComment = true;
					return true;
				}
			}

			this.position = closeMarkerIndex;
			this.advanceBy(1);
			this.currentText = StringHelper.substring(this.input, start, this.position - start);

			// A lone '<' at the end of input is one character and is not flagged as a tag.
			if (this.currentText.length() > 1)
			{
				this.isComment = true;
			}

			this.isEntity = false;
			return true;
		}
	}

	private String unescape(String value)
	{
		String result = Regex.replace(value, StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		return result;
	}

	private boolean containsAtSign(String buffer, int start, int end)
	{
		for (int offset = start; offset < end; offset++)
		{
			if (buffer.charAt(offset) == '@')
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns '\0' past the end of input, so peeks near the end never go out of range.
	 */
	private char peekChar(int offset)
	{
		int index = this.position + offset;

		if (index < this.input.length())
		{
			return this.input.charAt(index);
		}

		return '\0';
	}

	private void advanceBy(int delta)
	{
		int next = this.position + delta;

		// A -1 left by a failed search, or a step past the end, clamps position to the input
		// length.
		if (this.position == -1 || next > this.input.length())
		{
			this.position = this.input.length();
			return;
		}

		this.position = next;
	}

	private void skipWhitespace()
	{
		int length = this.input.length();

		while (this.position < length && CharHelper.isWhitespace(this.input.charAt(this.position)))
		{
			this.position++;
		}
	}
}
