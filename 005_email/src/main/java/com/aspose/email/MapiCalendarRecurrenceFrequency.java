/*
 * Declares integer codes for how often a recurrence repeats and registers each with a name in the
 * library's enum registry when the class is initialized.
 */
package com.aspose.email;

/**
 * 
 <p>Represents the taxonomy of recurrence frequencies</p> 
 
*/
public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum
{
	/**
	 * 
	 <p>No frequency</p> 
	 
	*/
	public final static int None = 0x0;
	/**
	 * Daily through Yearly take the consecutive values 0x200a to 0x200d, while None is 0.
	 */
	public final static int Daily = 0x200a;
	public final static int Weekly = 0x200b;
	public final static int Monthly = 0x200c;
	public final static int Yearly = 0x200d;

	private MapiCalendarRecurrenceFrequency()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class)
			{
				{
					// These literals repeat the field values, so the two must change together.
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x200a);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x200b);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x200c);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x200d);
				}
			});
	}
}
