package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;

class ImapLiteral
{
	private volatile String text;
	private volatile int index;
	private volatile TextEncoding encoder = TextEncoding.getDefault();
	private volatile byte[] data = new byte[0];
	private volatile String section;
	private volatile int offset;
	private volatile String quotedText;

	ImapLiteral()
	{
	}

	ImapLiteral(ImapLiteral literal)
	{
		this(((ImapLiteral) Checks.checkNotNull(literal, ByteStrings.decode(new byte[] {}))).getSection(), literal.getOffset(), literal.getIndex(), literal.getText(), literal.getData());
	}

	ImapLiteral(String section, int offset, int index, String text, byte[] data)
	{
		this.section = section;
		this.offset = offset;
		this.index = index;
		this.text = text;
		this.data = data;
	}

	final String getText()
	{
		return text;
	}

	final String getQuotedText()
	{
		if (StringHelper.isNullOrEmpty(quotedText))
		{
			quotedText = buildLiteralString();
		}
		return quotedText;
	}

	final int getIndex()
	{
		return index;
	}

	final String getSection()
	{
		return section;
	}

	final int getOffset()
	{
		return offset;
	}

	public final byte[] getData()
	{
		return data;
	}

	private String buildLiteralString()
	{
		ItemTarget target = new ItemTarget();

		// Did this response contain a literal?
		String response = getText();
		if (getData() != null && getData().length > 0)
		{
			// Build a list of the entries before and after the literal reference. We'll just
			// sandwich the data.
			byte[] data = getData();

			// Get the binary literal data. If it's found, then substitute the
			// data with the decoded text.
			String decoded = encoder.decode(data);

			// Quote the data.
			String quoted = StringHelper.replace(HeaderValueCodec.decodeEncodedWords(decoded), "\"", ByteStrings.decode(new byte[] {}));

			// Find the literal tag and start.
			int candidate = 0 + 0;

			// Query for the literal.
			String marker = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { Integer.valueOf(data.length) });

			// Find the center of the literal...
			int start = StringHelper.indexOfString(response, marker, candidate);
			if (start == -1)
				throw new ImapException("Index out of range: {0}", StringHelper.concat(new String[] { marker, ByteStrings.decode(new byte[] {}), getText() }));

			// Build up the proper response.
			if (start > 0)
			{
				target.append(StringHelper.substring(response, 0, start));
			}

			target.append(StringHelper.concat(new String[] { "\"", quoted, "\"" }));
			int end = candidate + start + marker.length();

			// And append any other data, if any...
			if (response.length() - end > 0)
			{
				target.append(StringHelper.substring(response, end, response.length() - end));
			}
		}
		else
		{
			target.append(getText());
		}

		return target.toString();
	}

	/**
	 * Returns a {@link ImapTokenizer} for this literal.
	 * 
	 * @return A Tokenizing class.
	 */
	final ImapTokenizer tokenizer()
	{
		return toTokenizer(true);
	}

	/**
	 * Returns a {@link ImapTokenizer} for this literal.
	 * 
	 * @param quoted <pre>true</pre> if the text should be quoted; otherwise, <pre>false</pre>.
	 * @return  A Tokenizing class.
	 */
	final ImapTokenizer toTokenizer(boolean quoted)
	{
		return new ImapTokenizer(quoted ? getQuotedText() : getText());
	}

	/**
	 * Returns a string containing the literal text.
	 * 
	 * @return A <see cref="String"/> representing this literal.
	 */
	@Override
	public String toString()
	{
		return getText();
	}
}
