/*
 * Defines four integer outcomes of executing a command, from undefined through cancelled.
 */
package com.aspose.email;

/** 
 Enum member related to a command executing.
 
*/
public final class AsyncCommandResults extends com.aspose.email.system.Enum
{
	private AsyncCommandResults()
	{
	}

	static
	{
		// Registers a name for each numeric value 0 through 3 so the enum support can map names to
		// the int constants below; these numbers must stay in step with those constants.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AsyncCommandResults.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 3L);
			}
		});
	}

	/** 
	 Undefined.
	 
	*/
	public static final int Undefined = 0;
	/** 
	 Executed successfully.
	 
	*/
	public static final int Successfully = 1;
	/** 
	 Failed to execute.
	 
	*/
	public static final int Failed = 2;
	/** 
	 Cancelled.
	 
	*/
	public static final int Cancelled = 3;
}
