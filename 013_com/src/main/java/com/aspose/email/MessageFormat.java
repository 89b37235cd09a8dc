package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;

/** 
 Defines the format of an email message.
 
*/
public final class MessageFormat
{
	private final GuidGenerator guid = new GuidGenerator();

	private MessageFormat(GuidGenerator value)
	{
		value.copyTo(guid);
	}

	/** Gets a format that specifies the TNEF format.
	 Obtains the MessageFormat instance for TNEF saving format.
	*/
	public static MessageFormat getTnef()
	{
		return tnef;
	}

	/** Gets a format that specifies the HTML format.
	 Obtains the MessageFormat instance for HTML saving format.
	*/
	public static MessageFormat getHtml()
	{
		return html;
	}

	/** Gets a format that specifies the EML format.
	 Obtains the MessageFormat instance for EML saving format.
	*/
	public static MessageFormat getEml()
	{
		return eml;
	}

	/** Gets a format that specifies the EMLX format.
	 Obtains the MessageFormat instance for emlx email message format.
	*/
	public static MessageFormat getEmlx()
	{
		return emlx;
	}

	/** Gets a format that specifies the MIME HTML format.
	 Obtains the MessageFormat instance for MIME HTML saving format.
	*/
	public static MessageFormat getMht()
	{
		return mht;
	}

	/** Gets a format that specifies the MSG format.
	 Obtains the MessageFormat instance for MSG saving format.
	*/
	public static MessageFormat getMsg()
	{
		return msg;
	}

	@Override
	public boolean equals(Object obj)
	{
		MessageFormat dv = TypeConverter
				.<MessageFormat>tryCast(obj, MessageFormat.class);
		if (dv == null)
			return false;

		return GuidGenerator.areEqual(guid, dv.guid);
	}

	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	@Override
	public String toString()
	{
		if (this == msg)
			return ResourceStringDecoder.decode( new byte[] {});
		if (this == eml)
			return ResourceStringDecoder.decode( new byte[] {});
		if (this == mht)
			return ResourceStringDecoder.decode( new byte[] {});
        if (this == emlx)
            return ResourceStringDecoder.decode(new byte[] {});
        if (this == html)
			return ResourceStringDecoder.decode( new byte[] {});
		if (this == tnef)
			return ResourceStringDecoder.decode( new byte[] {});

		return StringHelper.concat(
				new Object[] { ResourceStringDecoder.decode( new byte[] {}), guid, "]" });
	}

	private static MessageFormat eml = new MessageFormat(
			new GuidGenerator(ResourceStringDecoder.decode( new byte[] {})));

	private static MessageFormat msg = new MessageFormat(
			new GuidGenerator(ResourceStringDecoder.decode( new byte[] {})));

	private static MessageFormat mht = new MessageFormat(
			new GuidGenerator(ResourceStringDecoder.decode( new byte[] {})));

	private static MessageFormat html = new MessageFormat(
			new GuidGenerator(ResourceStringDecoder.decode( new byte[] {})));

	private static MessageFormat tnef = new MessageFormat(
			new GuidGenerator(ResourceStringDecoder.decode( new byte[] {})));

	private static MessageFormat emlx = new MessageFormat(
			GuidGenerator.EMPTY.copy());
}
