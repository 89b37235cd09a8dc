/*
 * Carries an IMAP literal in two roles. As a value, it keeps text together with the literal's raw
 * bytes, and getQuotedText lazily swaps the size marker in the text for those bytes, decoded and
 * wrapped in double quotes. As a command built from a parent, a length and a stream, send writes
 * tag, arguments and terminator in one write, and writeBody copies item data into the stream and
 * rewinds it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapLiteralCommand extends ImapSimpleCommand2
{
	private volatile String text;
	private volatile String quotedText;
	private volatile int length;
	private volatile int index;
	private volatile String name;
	private volatile AsciiEncoder encoder = AsciiEncoder.getInstance();
	private volatile byte[] data = new byte[0];

	ImapLiteralCommand()
	{
		
	}

	/**
	 * Guard rejects a null source before any getter runs; the data array is shared with the
	 * source, not copied.
	 */
	ImapLiteralCommand(ImapLiteralCommand bodyPart)
	{
		this(Guard.requireNonNull(bodyPart, zbfi.a(new byte[]{})).getName(), bodyPart.getIndex(), bodyPart.getLength(), bodyPart.getText(), bodyPart.getData());
	}

	ImapLiteralCommand(String name, int index, int length, String text, byte[] data)
	{
		this.name = name;
		this.index = index;
		this.length = length;
		this.text = text;
		this.data = data;
	}

	final String getText()
	{
		return text;
	}

	final String getQuotedText()
	{
		// The cache counts as empty whenever it is null or empty, so a text that quotes to an
		// empty string is rebuilt on every call.
		if (StringHelper.isNullOrEmpty(quotedText))
		{
			quotedText = buildQuotedText();
		}

		return quotedText;
	}

	final int getLength()
	{
		return length;
	}

	final String getName()
	{
		return name;
	}

	final int getIndex()
	{
		return index;
	}

	public final byte[] getData()
	{
		return data;
	}

	// Replaces the literal size marker in the text with the quoted literal data.
	private String buildQuotedText()
	{
		HtmlStringBuilder sb = new HtmlStringBuilder();

		int startPos = 0;
		int length = 0;
		String bpText = getText();

		// With null or zero-length data, the text comes back unchanged.
		if (getData() != null && getData().length > 0)
		{
			byte[] binary = getData();
			String value = StringHelper.replace(MailHeaderSupport.decodeEncodedWords(encoder.getString(binary)), "\"", zbfi.a(new byte[]{}));
			String fullName = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{binary.length});

			// Only the first occurrence of the marker, searched from position 0, is replaced; a
			// text lacking it throws an ImapException.
			int literalPos = StringHelper.indexOf(bpText, fullName, startPos);

			if (literalPos == -1)
			{
				throw new ImapException("Index out of range: {0}", StringHelper.concat(new String[]{fullName, zbfi.a(new byte[]{}), getText()}));
			}

			length = literalPos - startPos;

			if (length > 0)
			{
				sb.append(StringHelper.substring(bpText, startPos, length));
			}

			sb.append(StringHelper.concat(new String[]{"\"", value, "\""}));

			// Example: a marker at index 7 that is 3 characters long gives restPos 10, so the text
			// from index 10 onward follows the quoted value.
			int restPos = startPos + length + fullName.length();

			length = bpText.length() - restPos;

			if (length > 0)
			{
				sb.append(StringHelper.substring(bpText, restPos, length));
			}
		}
		else
		{
			sb.append(getText());
		}

		return sb.toString();
	}

	final ImapCommandValue toValue()
	{
		return createValue(true);
	}

	final ImapCommandValue createValue(boolean isQuotedTextText)
	{
		return new ImapCommandValue(isQuotedTextText ? getQuotedText() : getText());
	}

	public String toString()
	{
		return getText();
	}


    /**
     * Target for writeBody; a MemoryStream is created there if none was given.
     */
    private volatile Stream stream;

    public ImapLiteralCommand(AsyncCommand parent, int length, Stream stream)
    {
        super(EncodedStrings.decode(new byte[]{}), false, parent, NumberParser.formatInt(length));

        this.stream = stream;
    }

    @Override
    public void send()
    {
        // The finally block marks the command canceled even when the write throws.
        try
        {
            ByteBuilder sb = new ByteBuilder();
            sb.writeString(getTag());
            sb.writeChar(' ');
            sb.writeString(getArguments());
            sb.writeString(terminator);

            this.getConnection().write(sb.toBytes());
        } finally
        {
            setCanceled(true);
        }
    }

    @Override
    public void writeBody()
    {
        if (this.stream == null)
        {
            this.stream = new MemoryStream();
        }

        // The loop starts at 1, so the first item's data is never written to the stream.
        for (int i = 1; i < getItems().length; i++)
        {
            DataChunk chunk = getItems()[i];
            this.stream.write(chunk.getData(), 0, chunk.getData().length);
            if (i + 1 < getItems().length)
            {
                this.stream.write(new byte[]{}, 0, 2);
            }
        }

        // Rewinds so the caller reads the body from its first byte.
        this.stream.seek(0l, 0);
    }
}
