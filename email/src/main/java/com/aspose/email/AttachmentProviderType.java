/*
 * Lists two document providers as the int constants 0 and 1, in a class that cannot be
 * instantiated. The static block registers each value under a name so the Enum helpers can map
 * between names and values.
 */
package com.aspose.email;

/// <summary>
/// Provides the enumeration of the document providers
/// </summary>
public final class AttachmentProviderType extends com.aspose.email.system.Enum
{
	/// <summary>OneDrive for Business</summary>
	public final static int OneDrivePro = 0;
	/// <summary>OneDrive.</summary>
	public final static int OneDriveConsumer = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AttachmentProviderType .class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] { }), OneDrivePro);
				addConstant(StringDecoder.decode(new byte[] { }), OneDriveConsumer);
			}
		});
	}

	// -------------------------------------------------------------------------

	private AttachmentProviderType()
	{
	}
}
