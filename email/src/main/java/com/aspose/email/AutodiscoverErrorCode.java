package com.aspose.email;

/// <summary>
/// Defines autodiscover error codes.
/// </summary>
public final class AutodiscoverErrorCode extends com.aspose.email.system.Enum
{
	/// <summary>
	/// The call to the Autodiscover service completed successfully.
	/// </summary>
	public final static int NoError = 0;
	/// <summary>
	/// One or more settings for the mailbox is located on a different Exchange server. 
	/// Configure the client to use the AutodiscoverUrl property to redo the request against the redirected server.
	/// </summary>
	public final static int RedirectAddress = 1;
	/// <summary>
	/// The email address in the request is set up in Exchange Hosted archiving. 
	/// Configure the client to use the AutodiscoverUrl property to redo the request against the redirected server.
	/// </summary>
	public final static int RedirectUrl = 2;
	/// <summary>
	/// Invalid user.
	/// </summary>
	public final static int InvalidUser = 3;
	/// <summary>
	/// Invalid request.
	/// </summary>
	public final static int InvalidRequest = 4;
	/// <summary>
	/// Bad input data.
	/// </summary>
	public final static int InvalidSetting = 5;
	/// <summary>
	/// The setting is not available in retasked Autodiscover and other Autodiscover features.
	/// </summary>
	public final static int SettingIsNotAvailable = 6;
	/// <summary>
	/// The server is too busy to process the autodiscover request.
	/// </summary>
	public final static int ServerBusy = 7;
	/// <summary>
	/// Occurs if the request does not include valid Autodiscover domain.
	/// </summary>
	public final static int InvalidDomain = 8;
	/// <summary>
	/// Occurs if the domain is not a valid federation.
	/// </summary>
	public final static int NotFederated = 9;
	/// <summary>
	/// Occurs for Autodiscover service errors that are unrecognized or have no associated error message.
	/// </summary>
	public final static int InternalServerError = 10;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AutodiscoverErrorCode .class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] { }), NoError);
				addConstant(StringDecoder.decode(new byte[] { }), RedirectAddress);
				addConstant(StringDecoder.decode(new byte[] { }), RedirectUrl);
				addConstant(StringDecoder.decode(new byte[] { }), InvalidUser);
				addConstant(StringDecoder.decode(new byte[] { }), InvalidRequest);
				addConstant(StringDecoder.decode(new byte[] { }), InvalidSetting);
				addConstant(StringDecoder.decode(new byte[] { }), SettingIsNotAvailable);
				addConstant(StringDecoder.decode(new byte[] { }), ServerBusy);
				addConstant(StringDecoder.decode(new byte[] { }), InvalidDomain);
				addConstant(StringDecoder.decode(new byte[] { }), NotFederated);
				addConstant(StringDecoder.decode(new byte[] { }), InternalServerError);
			}
		});
	}

	// -------------------------------------------------------------------------

	private AutodiscoverErrorCode()
	{
	}
}
