package com.aspose.email;

/// <summary>
/// AttachmentPermissionType is an enum which represents the permission provided to the attachments
/// </summary>
public final class AttachmentPermissionType extends com.aspose.email.system.Enum
{
	/// <summary>no permission</summary>
	public final static int None = 0;
	/// <summary>Only recipients can view</summary>
	public final static int RecipientsCanView = 1;
	/// <summary>Only recipients can Edit</summary>
	public final static int RecipientsCanEdit = 2;
	/// <summary>Anyone can view</summary>
	public final static int AnyoneCanView = 3;
	/// <summary>Anyone can Edit</summary>
	public final static int AnyoneCanEdit = 4;
	/// <summary>Anyone from organization can view</summary>
	public final static int OrganizationCanView = 5;
	/// <summary>Anyone from organization can edit</summary>
	public final static int OrganizationCanEdit = 6;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AttachmentPermissionType .class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] { }), None);
				addConstant(StringDecoder.decode(new byte[] { }), RecipientsCanView);
				addConstant(StringDecoder.decode(new byte[] { }), RecipientsCanEdit);
				addConstant(StringDecoder.decode(new byte[] { }), AnyoneCanView);
				addConstant(StringDecoder.decode(new byte[] { }), AnyoneCanEdit);
				addConstant(StringDecoder.decode(new byte[] { }), OrganizationCanView);
				addConstant(StringDecoder.decode(new byte[] { }), OrganizationCanEdit);
			}
		});
	}

	// -------------------------------------------------------------------------

	private AttachmentPermissionType()
	{
	}
}
