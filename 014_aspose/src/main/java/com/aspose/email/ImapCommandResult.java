/*
 * Defines the int codes for the outcome of an IMAP command. When the class loads, it registers
 * each code with the shared Enum registry under a name read through ResourceStringReader, so the
 * codes can be mapped between name and number.
 */
package com.aspose.email;

public final class ImapCommandResult extends com.aspose.email.system.Enum
{
	/**
	 * Undetermined imap status
	 */
	public final static int Undetermined = 0;

	/**
	 * OK response
	 */
	public final static int Success = 1;

	/**
	 * NO (failure) response
	 */
	public final static int Failure = 2;

	/**
	 * BAD (error) response
	 */
	public final static int Error = 3;

	/**
	 * Continue response
	 */
	public final static int ContinuationRequest = 4;

	static
	{
		// SimpleEnum keeps plain values, not bit flags. Each code is registered once, with its own
		// name.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandResult.class,Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Undetermined);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Success);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Failure);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Error);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ContinuationRequest);
			}
		});
	};

	/**
	 * Private, so the class only holds constants and no instance is made.
	 */
	private ImapCommandResult()
	{

	}
}
