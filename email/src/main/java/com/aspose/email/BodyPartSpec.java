/*
 * Holds one fetched body part: its id, offset, length, raw response text and the literal content
 * bytes. getDecodedValue builds and caches a version of the raw text in which the literal's
 * placeholder is replaced by the content as a quoted string. createScanner then tokenizes the
 * decoded or the raw text with ImapTokenizer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;

class BodyPartSpec
{
	private volatile String rawValue;
	private volatile int offset;
	private volatile EncodingHelper codec = EncodingHelper.defaultEncoding();
	private volatile byte[] content = new byte[0];
	private volatile String partId;
	private volatile int length;
	private volatile String decodedValue;

	BodyPartSpec()
	{
	}

	BodyPartSpec(BodyPartSpec spec)
	{
		// The content array is taken over by reference, so the copy and the source share it.
		this(ArgumentChecks.requireNonNull(spec, StringDecoder.decode(new byte[]{})).getPartId(), spec.getLength(), spec.getOffset(), spec.getRawValue(), spec.getContent());
	}

	BodyPartSpec(String partId, int length, int offset, String rawValue, byte[] content)
	{
		this.partId = partId;
		this.length = length;
		this.offset = offset;
		this.rawValue = rawValue;
		this.content = content;
	}

	final String getRawValue()
	{
		return this.rawValue;
	}

	final String getDecodedValue()
	{
		// The result is cached, but an empty result is rebuilt on every call.
		if (StringUtils.isNullOrEmpty(this.decodedValue))
		{
			this.decodedValue = buildEncodedValue();
		}

		return this.decodedValue;
	}

	final int getOffset()
	{
		return this.offset;
	}

	final String getPartId()
	{
		return this.partId;
	}

	final int getLength()
	{
		return this.length;
	}

	public final byte[] getContent()
	{
		return this.content;
	}

	private String buildEncodedValue()
	{
		MessageBuilder value = new MessageBuilder();
		String rawValue = this.getRawValue();

		if (this.getContent() != null && this.getContent().length > 0)
		{
            byte[] rawContent = this.getContent();
            String rawContentString = this.codec.decode(rawContent);
            // The bytes are decoded with codec and then as a header value before any quotes are
            // replaced.
            String decodedContent = MimeEntity.decodeHeaderValue(rawContentString);
            String content = StringUtils.replace(decodedContent, "\"", StringDecoder.decode(new byte[]{}));

			int index;
			// The placeholder is formatted from the content's byte count. For 5 bytes, the raw
			// text must contain the placeholder formatted with 5, or an ImapException is thrown.
			String placeholder = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{rawContent.length});

			if ((index = StringUtils.indexOf(rawValue, placeholder, 0)) == -1)
			{
				throw new ImapException("Index out of range: {0}", StringUtils.concat(new String[] { placeholder, StringDecoder.decode(new byte[]{}), this.getRawValue() }));
			}

			if (index > 0)
			{
				value.append(StringUtils.substring(rawValue, 0, index));
			}

			// the placeholder is replaced by the content as a quoted string
			value.append(StringUtils.concat(new String[] { "\"", content, "\"" }));

			// Skips past the placeholder so only the text after it is appended.
			index += placeholder.length();

			if (rawValue.length() - index > 0)
			{
				value.append(StringUtils.substring(rawValue, index, rawValue.length() - index));
			}
		}
		else
		{
			// With no content, the decoded value is the raw value unchanged.
			value.append(this.getRawValue());
		}

		return value.toString();
	}

	final ImapTokenizer createScanner()
	{
		return createScanner(true);
	}

	final ImapTokenizer createScanner(boolean fromDecoded)
	{
		return new ImapTokenizer((fromDecoded ? this.getDecodedValue() : this.getRawValue()));
	}

	@Override
	public String toString()
	{
		return this.getRawValue();
	}
}
