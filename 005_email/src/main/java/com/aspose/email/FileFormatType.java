package com.aspose.email;

public final class FileFormatType extends com.aspose.email.system.Enum
{
	/// <summary>
	/// Unknown file type
	/// </summary>
	public final static int Unknown = 0;
	/**
	 * Outlook message file type
	 */
	public final static int Msg = 1;
	/**
	 * MIME message file type(Multipurpose Internet Mail Extensions Data File)
	 */
	public final static int Eml = 2;
	/**
	 * Mime HTML type
	 */
	public final static int Mht = 3;
	/**
	 * Apple Mail message file type
	 */
	public final static int Emlx = 4;
	/**
	 * iCalendar file type
	 */
	public final static int Ics = 5;
	/**
	 * vCard file type
	 */
	public final static int Vcf = 6;
	/**
	 * Outlook Offline Storage file type
	 */
	public final static int Ost = 7;
	/**
	 * Outlook Data file type
	 */
	public final static int Pst = 8;
	/**
	 * TNEF file type
	 */
	public final static int Tnef = 9;
	/**
	 * MBOX file type
	 */
	public final static int Mbox = 10;
	/**
	 * Outlook Template file
	 */
	public final static int Oft = 11;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(FileFormatType.class,
				Integer.class) {
					{
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
					}
				});
	}
	

	private FileFormatType()
	{
	}
}
