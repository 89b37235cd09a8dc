/*
 * Defines recurrence frequencies as int constants, from None at 0 through Yearly at 7, and
 * registers a name for each with the shared Enum support.
 */
package com.aspose.email;

public final class Frequency extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int Secondly = 1;
	public static final int Minutely = 2;
	public static final int Hourly = 3;
	public static final int Daily = 4;
	public static final int Weekly = 5;
	public static final int Monthly = 6;
	public static final int Yearly = 7;
	static
	{
	    com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Frequency.class, Integer.class)
	    {
	        {
	            // Each addConstant pairs one name with one number. The numbers must match the int
	            // fields above, so adding a field needs a matching call here.
	            this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 3L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 4L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 5L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 6L);
				this.addConstant(StringDecoder.decode(new byte[]{}), 7L);
	        }
	    });
	}
}
