package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.hu.ZStruct;

/**
 * Represents file formats of the email messages.
 */
public final class MessageFormat
{
	private final ByteBlob identifier = new ByteBlob();

	private MessageFormat(ByteBlob identifier)
	{
		identifier.assign(this.identifier);
	}

	private static MessageFormat emlFormat = new MessageFormat(new ByteBlob(StringDecoder.decode(new byte[]{})));

	private static MessageFormat  msgFormat = new MessageFormat(new ByteBlob(StringDecoder.decode(new byte[]{})));

	private static MessageFormat  mhtFormat = new MessageFormat(new ByteBlob(StringDecoder.decode(new byte[]{})));

	private static MessageFormat  htmlFormat = new MessageFormat(new ByteBlob(StringDecoder.decode(new byte[]{})));

	private static MessageFormat  tnefFormat = new MessageFormat(new ByteBlob(StringDecoder.decode(new byte[]{})));

	private static MessageFormat  emlxFormat = new MessageFormat(ByteBlob.empty.copy());

	/**
	 * Represents a MIME message eml file mailMessage.
	 * @return EML format.
	 */
	public static MessageFormat getEml(){
		return emlFormat;
	}

	/**
	 * Represents an E-mail message file saved in Microsoft Outlook .msg format file mailMessage.
	 * @return MSG format.
	 */
	public static MessageFormat getMsg(){
		return msgFormat;
	}

	/**
	 *  MHT file mailMessage.
	 * @return MHT format.
	 */
	public static MessageFormat getMht() {
		return mhtFormat;
	}

	/**
	 * Html format.
	 * @return HTML format.
	 */
	public static MessageFormat getHtml() {
		return htmlFormat;
	}
	
	/**
	 * Mime encapsulation for Microsoft Mail attachment file.
	 * @return TNEF format.
	 */
	public static MessageFormat getTnef() {
		return tnefFormat;
	}
	
	/**
	 * Apple Mac mail emlx mailMessage file.
	 * @return EMLX format.
	 */
	public static MessageFormat getEmlx(){
		return emlxFormat;
	}

	@Override
	public boolean equals(Object obj)
	{
		MessageFormat other = ZStruct.cast(obj, MessageFormat.class);
		return other != null && ByteBlob.equal(identifier, other.identifier);
	}
	
	@Override
	public int hashCode()
	{
		return identifier.hashCode();
	}
	
	@Override
	public String toString()
	{
		if (this == msgFormat)
		{
			return StringDecoder.decode(new byte[]{});
		}
		if (this == emlFormat)
		{
			return StringDecoder.decode(new byte[]{});
		}
		if (this == mhtFormat)
		{
			return StringDecoder.decode(new byte[]{});
		}
		if (this == emlxFormat)
		{
			return StringDecoder.decode(new byte[]{});
		}
		if (this == htmlFormat)
		{
			return StringDecoder.decode(new byte[]{});
		}
		if (this == tnefFormat)
        {
            return StringDecoder.decode(new byte[]{});
        }
		
		return StringDecoder.decode(new byte[]{})
			+ this.identifier + "]";
	}
}
