/*
 * Writes RTF markup as text to a TextWriter. Groups are opened and closed with braces while depth
 * counts the open ones, control words get a prefix, and text is escaped character by character.
 * Characters below 127 go out as they are, with a backslash before backslash and braces. Any other
 * character is encoded in the current encoding, and each byte is written as a prefix plus two hex
 * digits.
 */
package com.aspose.email;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.email.internal.lang.CharUtil;

class RtfWriter implements com.aspose.email.system.IDisposable
{

	private com.aspose.email.internal.text.Encodings encoding = com.aspose.email.internal.text.Encodings.getDefault();
	private TextWriter writer = null;
	private int depth = 0;

	/**
	 * Lookup table of hex digit characters, which writeHexByte indexes with values 0 to 15.
	 */
	private static final String hexDigits;
	static
	{
		hexDigits = zbpb.a(new byte[]{});
	}

	public RtfWriter(TextWriter writer)
	{
		this.writer = writer;
	}

	public final void setEncoding(com.aspose.email.internal.text.Encodings value)
	{
		encoding = value;
	}

	public final void close()
	{
		// Throws while a group opened with openGroup is still open; after a successful close the
		// writer is null, so a second close writes nothing.
		if (depth > 0)
			throw new com.aspose.email.system.exceptions.Exception(zbpb.a(new byte[]{}));

		if (writer != null)
		{
			writer.close();
			writer = null;
		}
	}

	public final void openGroup()
	{
		writer.write("{");
		depth++;
	}

	public final void closeGroup()
	{
		depth--;

		if (depth < 0)
			throw new com.aspose.email.system.exceptions.Exception(zbpb.a(new byte[]{}));

		writeRaw("}");
	}

	public final void writeControlWord(String controlWord)
	{
		writeControlWord(controlWord, false);
	}

	public final void writeControlWord(String controlWord, boolean useAlternatePrefix)
	{
		if (controlWord == null || controlWord.length() == 0)
			return;

		if (zbpb.a(new byte[]{}).equals(controlWord) || zbpb.a(new byte[]{}).equals(controlWord))
			writeRaw(CaseOptions.newLine());

		if (useAlternatePrefix)
			writeRaw(zbpb.a(new byte[]{}));
		else
			writeRaw("\\");

		writeRaw(controlWord);
	}

	public final void writeText(String text)
	{
		if (text == null || text.length() == 0)
			return;

		writeText(text, true);
	}

	public final void writeText(String text, boolean fakePreceedingSpace)
	{
		if (text == null || text.length() == 0)
			return;

		// The leading space ends a preceding control word, so the text cannot run into its name.
		if (fakePreceedingSpace)
			writeChar(' ');

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);

			if (c == '\t')
			{
				writeControlWord(zbpb.a(new byte[]{}));
				writeChar(' ');
			}

			if (c < 127)
			{
				if (c == '\\' || c == '{' || c == '}')
					writeChar('\\');

				writeChar(c);
			}
			else
			{
				byte[] bytes = encoding.getBytes(CharUtil.valueOf(c));

				for (int j = 0; j < bytes.length; j++)
				{
					writeRaw(zbpb.a(new byte[]{}));
					writeHexByte(bytes[j]);
				}
			}
		}
	}

	private void writeHexByte(byte b)
	{
		// Masking with 0xff first turns a negative byte into 0 to 255: byte -61 (0xC3) gives left
		// 12 and right 3.
		int left = ((int)b & 0xff & 0xf0) >> 4;
		int right = (int)b & 0xff & 0xf;

		writer.write(hexDigits.charAt(left));
		writer.write(hexDigits.charAt(right));
	}

	private void writeChar(char c)
	{
		writer.write(c);
	}

	private void writeRaw(String value)
	{
		writer.write(value);
	}

	@Override
	public final void dispose()
	{
		close();
	}
}
