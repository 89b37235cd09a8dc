package com.aspose.email;

/// <summary>
/// Contains values that specify information about how to display the attachment.
/// </summary>

public class DispositionTypeNames {
	/// <summary>
	/// Specifies that the attachment is displayed as an attachment in the mail message.
	/// </summary>
	public static final String ATTACHMENT = ResourceStringDecoder.decode(new byte[]{});

	/// <summary>
	/// Specifies that the attachment is displayed inline in the mail message.
	/// </summary>
	public static final String INLINE = ResourceStringDecoder.decode(new byte[]{});
}
