package com.aspose.email;

/**
* An enumeration that lists individual setting values within the UserSettings collection.
* 
*/
public final class UserSettingName extends com.aspose.email.system.Enum
{
	private UserSettingName() {}

	/**
	 * /**
	 * The name displayed in the From field of a message
	 * 
	 */
	public static final int UserDisplayName = 0;

	/**
	 * /**
	 * The Exchange server distinguished name that stores the user's data
	 * 
	 * 
	 */
	public static final int UserDN = 1;

	/**
	 * /**
	 * The unique identifier provided by the user to identify the task.
	 * 
	 * 
	 */
	public static final int UserDeploymentId = 2;

	/**
	 * /**
	 * The Autodiscover service returns this setting value only for mailboxes that are hosted on the 32-bit version of Microsoft Exchange. For more information about 64-bit Exchange Server requirements and 32-bit limitations, see the Exchange Server 2010 Client Access Requirements.
	 * <br>  /**
	 * 	 Remarks: 
	 * <br>  /**
	 * 	 Microsoft ActiveSync ignores this value.
	 * 	 The Microsoft Office Outlook 2010 client gets this value through the Outlook mailbox Web service.
	 * 	 ActiveSync clients should use the value that is associated with the External ExchangeRPC setting. If this value is not returned (for example, as a result of Internet Message Access Protocol version 4.1 (IMAP4) authentication failures), the mailbox does not support Microsoft Outlook Anywhere.
	 * 
	 */
	public static final int InternalMailboxServer = 3;

	/**
	 * /**
	 * If this value is available, the Outlook client uses this URL to connect to the exhange mailbox. If this value is not returned (as a result of IMAP4 authentication failures), use the External ExchangeRPC value, if it is available.
	 * <br>  /**
	 * 	 Remarks:
	 * 	 If this value is available, the Outlook client uses this URL to create an endpoint to connect to the Exchange mailbox server.
	 * 
	 */
	public static final int InternalRpcClientServer = 4;

	/**
	 * /**
	 * The Exchange mailbox server that stores the user's data.
	 * <br>  /**
	 * 	 Remarks:
	 * 	 This value is the Microsoft Exchange Server distinguished name that stores the user's data. In the Outlook client, this value is used with the User Display Name setting. For diagnostic purposes on Autodiscover requests, this value may to Active Directory through the RUS to get activation configuration data.
	 * 
	 * 
	 */
	public static final int InternalMailboxServerDN = 5;

	/**
	 * /**
	 * The URL that points to the Exchange Control Panel (ECP) management options portal within the corporate network
	 * 
	 * 
	 */
	public static final int InternalEcpUrl = 6;

	/**
	 * /**
	 * The URL that hosts the webpage that lets users manage Microsoft Outlook Voice Access settings within the corporate network
	 * 
	 * 
	 */
	public static final int InternalEcpVoicemailUrl = 7;

	/**
	 * /**
	 * The URL that contains information about email subscriptions within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpEmailSubscriptionsUrl = 8;

	/**
	 * /**
	 * The URL that contains information about text messages (SMS) within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpTextMessagingUrl = 9;

	/**
	 * /**
	 * The URL that contains information about delivery reports within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpDeliveryReportUrl = 10;

	/**
	 * /**
	 * The URL that contains information about retention policy tags on the user's mailbox within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpRetentionPolicyTagsUrl = 11;

	/**
	 * /**
	 * The URL that contains information about publishing on the user's mailbox within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpPublishingUrl = 12;

	/**
	 * /**
	 * The URL that contains information about photo settings on the user's mailbox within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpPhotoUrl = 13;

	/**
	 * /**
	 * The URL that contains information about the user's social networking account within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpConnectUrl = 14;

	/**
	 * /**
	 * The URL that contains information about team mailboxes within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpTeamMailboxUrl = 15;

	/**
	 * /**
	 * The URL that contains information about creating team mailboxes within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpTeamMailboxCreatingUrl = 16;

	/**
	 * /**
	 * The URL that contains information about editing team mailboxes within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpTeamMailboxEditingUrl = 17;

	/**
	 * /**
	 * The URL used before an Exchange 2010 users mailbox is moved to a team mailbox on Microsoft Exchange Server 2013.
	 * 
	 * 
	 */
	public static final int InternalEcpTeamMailboxHidingUrl = 18;

	/**
	 * /**
	 * The URL that contains information about client extension pages within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEcpExtensionInstallationUrl = 19;

	/**
	 * /**
	 * The URL for the Exchange Web Services within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEwsUrl = 20;

	/**
	 * /**
	 * The URL of the Mobile Services within the corporate network.
	 * 
	 * 
	 */
	public static final int InternalEmwsUrl = 21;

	/**
	 * /**
	 * The URL of the Offline Address Book (OAB) service within the corporate network.
	 * 
	 */
	public static final int InternalOABUrl = 22;

	/**
	 * /**
	 * The URL of the photo icon that will be displayed in the clients email communication.
	 * 
	 * 
	 */
	public static final int InternalPhotosUrl = 23;

	/**
	 * /**
	 * The unified messaging (UM) URL. Clients can use this URL to find UM services that are available on the Client Access server.
	 * 
	 * 
	 */
	public static final int InternalUMUrl = 24;

	/**
	 * /**
	 * The URL for managing custom and product-specific redirection on the Internet Information Services (IIS) server
	 * 
	 * 
	 */
	public static final int InternalWebClientUrls = 25;

	/**
	 * /**
	 * The name of the mailbox in the Microsoft Exchange directory
	 * <br>  /**
	 * Remarks: 
	 * <br>  /**
	 * If the call is for cross-forest, this value may not be returned.
	 * 
	 */
	public static final int MailboxDN = 26;

	/**
	 * /**
	 * The default public folder server for the mailbox store
	 * 
	 * 
	 */
	public static final int PublicFolderServer = 27;

	/**
	 * /**
	 * The name of the Active Directory site in Microsoft Exchange that serves a mailbox
	 * 
	 * 
	 */
	public static final int ActiveDirectoryServer = 28;

	/**
	 * /**
	 * The Exchange server that is being accessed through IMAP4, Exchange ActiveSync, and Internet mail and contact services.
	 * 
	 */
	public static final int ExternalMailboxServer = 29;

	/**
	 * /**
	 * Indicates whether SSL is used for external mailbox server traffic.
	 * 
	 * 
	 */
	public static final int ExternalMailboxServerRequiresSSL = 30;

	/**
	 * /**
	 * The values for this setting are "NTLM", "Basic", and "OAuth".
	 * <br>  /**
	 * 	 Remarks:
	 * <br>  /**
	 * 	 You can get the authentication needed to make EWS calls from this setting. Expect multiple authentication methods to be returned, separated by commas.
	 * 
	 */
	public static final int ExternalMailboxServerAuthenticationMethods = 31;

	/**
	 * /**
	 * The URL fragment in the ECP Voicemail settings URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 * 
	 */
	public static final int EcpVoicemailUrlFragment = 32;

	/**
	 * /**
	 * The URL fragment in the ECP Email Subscriptions URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 * 
	 */
	public static final int EcpEmailSubscriptionsUrlFragment = 33;

	/**
	 * /**
	 * The URL fragment in the ECP Text Messaging URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 * 
	 */
	public static final int EcpTextMessagingUrlFragment = 34;

	/**
	 * /**
	 * The URL fragment in the ECP Delivery Report URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 * 
	 */
	public static final int EcpDeliveryReportUrlFragment = 35;

	/**
	 * /**
	 * The URL fragment in the ECP Retention Policy URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 * 
	 */
	public static final int EcpRetentionPolicyTagsUrlFragment = 36;

	/**
	 * /**
	 * The URL fragment in the ECP PublishingUrl. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 * 
	 */
	public static final int EcpPublishingUrlFragment = 37;

	/**
	 * /**
	 * The URL fragment in the ECP Photo URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 */
	public static final int EcpPhotoUrlFragment = 38;

	/**
	 * /**
	 * The URL fragment in the ECP Connect URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 * 
	 */
	public static final int EcpConnectUrlFragment = 39;

	/**
	 * /**
	 * The URL fragment in the ECP Team Mailbox URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 */
	public static final int EcpTeamMailboxUrlFragment = 40;

	/**
	 * /**
	 * The URL fragment in the ECP Team Mailbox Creating URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 */
	public static final int EcpTeamMailboxCreatingUrlFragment = 41;

	/**
	 * /**
	 * The URL fragment in the ECP Team Mailbox Editing URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 */
	public static final int EcpTeamMailboxEditingUrlFragment = 42;

	/**
	 * /**
	 * The URL fragment in the ECP Extension Installation URL. This setting must be appended to the external ECP URL before it can be used.
	 * 
	 */
	public static final int EcpExtensionInstallationUrlFragment = 43;

	/**
	 * /**
	 * The ECP URL that points to the management options portal in a hybrid environment.
	 * 
	 */
	public static final int ExternalEcpUrl = 44;

	/**
	 * /**
	 * The URL that hosts the webpage that lets users manage their Microsoft Outlook Voice Access settings in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpVoicemailUrl = 45;

	/**
	 * /**
	 * The URL that contains information about email subscriptions in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpEmailSubscriptionsUrl = 46;

	/**
	 * /**
	 * The URL that contains information about text messages (SMS) in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpTextMessagingUrl = 47;

	/**
	 * /**
	 * The URL that contains information about delivery reports externally.
	 * 
	 * 
	 */
	public static final int ExternalEcpDeliveryReportUrl = 48;

	/**
	 * /**
	 * The URL that contains information about retention policy tags on the user's mailbox in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpRetentionPolicyTagsUrl = 49;

	/**
	 * /**
	 * The URL that contains information about publishing on the user's mailbox in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpPublishingUrl = 50;

	/**
	 * /**
	 * The URL that contains information about photo settings on the user's mailbox in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpPhotoUrl = 51;

	/**
	 * /**
	 * The URL that contains information about the user's social networking account in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpConnectUrl = 52;

	/**
	 * /**
	 * The URL that contains information about team mailboxes in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpTeamMailboxUrl = 53;

	/**
	 * /**
	 * The URL that contains information about creating team mailboxes in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpTeamMailboxCreatingUrl = 54;

	/**
	 * /**
	 * The URL that contains information about editing team mailboxes in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpTeamMailboxEditingUrl = 55;

	/**
	 * /**
	 * The URL used before an Exchange 2010 user's mailbox is moved to a team mailbox on Exchange 2013 in a hybrid environment.
	 * 
	 */
	public static final int ExternalEcpTeamMailboxHidingUrl = 56;

	/**
	 * /**
	 * The URL that contains information about client extension pages in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalEcpExtensionInstallationUrl = 57;

	/**
	 * /**
	 * The URL for the Exchange Web Services for a hybrid environment or Exchange Online.
	 * 
	 * 
	 */
	public static final int ExternalEwsUrl = 58;

	/**
	 * /**
	 * The URL for the Mobile Services in a hybrid environment or Exchange Online in a hybrid environment.
	 * 
	 */
	public static final int ExternalEmwsUrl = 59;

	/**
	 * /**
	 * The URL of the Offline Address Book (OAB) service in a hybrid environment.
	 * 
	 */
	public static final int ExternalOABUrl = 60;

	/**
	 * /**
	 * The URL of the photo icon that will be displayed in the clients email communication in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalPhotosUrl = 61;

	/**
	 * /**
	 * The external unified messaging (UM) URL in a hybrid environment.
	 * 
	 */
	public static final int ExternalUMUrl = 62;

	/**
	 * /**
	 * The external URL for managing custom and product-specific redirection on the IIS server in a hybrid environment.
	 * 
	 * 
	 */
	public static final int ExternalWebClientUrls = 63;

	/**
	 * /**
	 * Indicates whether the SharePoint service is enabled for cross organization sharing or not.
	 * 
	 */
	public static final int CrossOrganizationSharingEnabled = 64;

	/**
	 * /**
	 * List of user alternative mailboxes and the settings for each
	 * 
	 */
	public static final int AlternateMailboxes = 65;

	/**
	 * /**
	 * The version of Exchange Services
	 * 
	 */
	public static final int CasVersion = 66;

	/**
	 * /**
	 * The EWS schemas that the server supports in an internal environment
	 * 
	 */
	public static final int EwsSupportedSchemas = 67;

	/**
	 * /**
	 * The internal Post Office Protocol version 3 (POP3) connection URLs
	 * 
	 */
	public static final int InternalPop3Connections = 68;

	/**
	 * /**
	 * The external Post Office Protocol version 3 (POP3) connection URLs
	 * 
	 */
	public static final int ExternalPop3Connections = 69;

	/**
	 * /**
	 * The internal Internet Message Access Protocol version 4 (IMAP4) connection URLs
	 * 
	 */
	public static final int InternalImap4Connections = 70;

	/**
	 * /**
	 * The external Internet Message Access Protocol version 4 (IMAP4) connection URLs
	 * 
	 */
	public static final int ExternalImap4Connections = 71;

	/**
	 * /**
	 * The internal Secure Mail Transfer Protocol (SMTP) connection URLs
	 * 
	 */
	public static final int InternalSmtpConnections = 72;

	/**
	 * /**
	 * The external Secure Mail Transfer Protocol (SMTP) connection URLs
	 * 
	 */
	public static final int ExternalSmtpConnections = 73;

	/**
	 * /**
	 * Indicates whether the server if internally exclusive to a single user.
	 * 
	 */
	public static final int InternalServerExclusiveConnect = 74;

	/**
	 * /**
	 * The external Exchange Web Services version of the server
	 * 
	 */
	public static final int ExternalEwsVersion = 75;

	/**
	 * /**
	 * The user's ActiveSync mobile mailbox policy
	 * 
	 */
	public static final int MobileMailboxPolicy = 76;

	/**
	 * /**
	 * The Sharing Locations for documents
	 * 
	 */
	public static final int DocumentSharingLocations = 77;

	/**
	 * /**
	 * Indicates whether the server is running Office 365.
	 * 
	 */
	public static final int UserMSOnline = 78;

	/**
	 * /**
	 * Gets the methods that can be used to authenticate with the server.
	 * 
	 */
	public static final int InternalMailboxServerAuthenticationMethods = 79;

	/**
	 * /**
	 * Gets the mailbox version of the server.
	 * 
	 */
	public static final int MailboxVersion = 80;

	/**
	 * /**
	 * Gets SharePoint My Site Host URL.
	 * 
	 */
	public static final int SPMySiteHostURL = 81;

	/**
	 * /**
	 * Gets SiteMailbox Creation URL.
	 * 
	 */
	public static final int SiteMailboxCreationURL = 82;

	/**
	 * /**
	 * Gets internal RPC/HTTP server URL
	 * 
	 */
	public static final int InternalRpcHttpServer = 83;

	/**
	 * /**
	 * Indicates whether RPC/HTTP connectivity requires SSL.
	 * 
	 */
	public static final int InternalRpcHttpConnectivityRequiresSsl = 84;

	/**
	 * /**
	 * The value contains Internal RPC/HTTP Authentication Method
	 * 
	 */
	public static final int InternalRpcHttpAuthenticationMethod = 85;

	/**
	 * /**
	 * Gets the url for the exchange server exclusive connect.
	 * 
	 */
	public static final int ExternalServerExclusiveConnect = 86;

	/**
	 * /**
	 * Gets external Exchange RPC URL
	 * 
	 */
	public static final int ExchangeRpcUrl = 87;

	/**
	 * /**
	 * Gets true if the default Exchange Control Panel (ECP) view is the GAL manager view.
	 * 
	 */
	public static final int ShowGalAsDefaultView = 88;

	/**
	 * /**
	 * Gets DRUMS compliant e-mail address.
	 * 
	 */
	public static final int AutoDiscoverSMTPAddress = 89;

	/**
	 * /**
	 * Gets external EWS URL, for interop with legacy servers.
	 * 
	 */
	public static final int InteropExternalEwsUrl = 90;

	/**
	 * /**
	 * Gets external EWS Version - for interop with legacy servers.
	 * Used for interop with legacy servers
	 * 
	 */
	public static final int InteropExternalEwsVersion = 91;

	/**
	 * /**
	 * Array of publicfoldersettings
	 * 
	 */
	public static final int PublicFolderInformation = 92;

	/**
	 * /**
	 * Redirect to another URL for finding the autodiscover server
	 * 
	 */
	public static final int RedirectUrl = 93;

	/**
	 * /**
	 * Redirect to the EWS proxy
	 * 
	 */
	public static final int EwsPartnerUrl = 94;

	/**
	 * /**
	 * Used for verifying the SSL Certificate issuser
	 * 
	 */
	public static final int CertPrincipalName = 95;

	/**
	 * /**
	 * Users grouping information
	 * 
	 */
	public static final int GroupingInformation = 96;

	/**
	 * /**
	 * Gets internal Outlook Service URL. This value is returned only on Outlook.com autodiscover result.
	 * 
	 */
	public static final int InternalOutlookServiceUrl = 98;

	/**
	 * /**
	 * Gets external Outlook Service URL. This value is returned only on Outlook.com autodiscover result.
	 * 
	 */
	public static final int ExternalOutlookServiceUrl = 99;

	// Registers the name of each constant with its value.
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserSettingName.class,
				Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[]{}),
						0L);
				addConstant(EncodedStrings.decode(new byte[]{}), 1L);
				addConstant(EncodedStrings.decode(new byte[]{}),
						2L);
				addConstant(EncodedStrings.decode(new byte[]{}), 3L);
				addConstant(EncodedStrings.decode(new byte[]{}), 4L);
				addConstant(EncodedStrings.decode(new byte[]{}), 5L);
				addConstant(EncodedStrings.decode(new byte[]{}), 6L);
				addConstant(EncodedStrings.decode(new byte[]{}), 7L);
				addConstant(EncodedStrings.decode(new byte[]{}), 8L);
				addConstant(EncodedStrings.decode(new byte[]{}), 9L);
				addConstant(EncodedStrings.decode(new byte[]{}), 10L);
				addConstant(EncodedStrings.decode(new byte[]{}), 11L);
				addConstant(EncodedStrings.decode(new byte[]{}), 12L);
				addConstant(EncodedStrings.decode(new byte[]{}), 13L);
				addConstant(EncodedStrings.decode(new byte[]{}), 14L);
				addConstant(EncodedStrings.decode(new byte[]{}), 15L);
				addConstant(EncodedStrings.decode(new byte[]{}), 16L);
				addConstant(EncodedStrings.decode(new byte[]{}), 17L);
				addConstant(EncodedStrings.decode(new byte[]{}), 18L);
				addConstant(EncodedStrings.decode(new byte[]{}),
						19L);
				addConstant(EncodedStrings.decode(new byte[]{}), 20L);
				addConstant(EncodedStrings.decode(new byte[]{}),
						21L);
				addConstant(EncodedStrings.decode(new byte[]{}), 22L);
				addConstant(EncodedStrings.decode(new byte[]{}), 23L);
				addConstant(EncodedStrings.decode(new byte[]{}), 24L);
				addConstant(EncodedStrings.decode(new byte[]{}), 25L);
				addConstant(EncodedStrings.decode(new byte[]{}), 26L);
				addConstant(EncodedStrings.decode(new byte[]{}), 27L);
				addConstant(EncodedStrings.decode(new byte[]{}), 28L);
				addConstant(EncodedStrings.decode(new byte[]{}), 29L);
				addConstant(EncodedStrings.decode(new byte[]{}), 30L);
				addConstant(EncodedStrings.decode(new byte[]{}), 31L);
				addConstant(EncodedStrings.decode(new byte[]{}), 32L);
				addConstant(EncodedStrings.decode(new byte[]{}), 33L);
				addConstant(EncodedStrings.decode(new byte[]{}), 34L);
				addConstant(EncodedStrings.decode(new byte[]{}), 35L);
				addConstant(EncodedStrings.decode(new byte[]{}), 36L);
				addConstant(EncodedStrings.decode(new byte[]{}), 37L);
				addConstant(EncodedStrings.decode(new byte[]{}), 38L);
				addConstant(EncodedStrings.decode(new byte[]{}), 39L);
				addConstant(EncodedStrings.decode(new byte[]{}), 40L);
				addConstant(EncodedStrings.decode(new byte[]{}), 41L);
				addConstant(EncodedStrings.decode(new byte[]{}), 42L);
				addConstant(EncodedStrings.decode(new byte[]{}), 43L);
				addConstant(EncodedStrings.decode(new byte[]{}), 44L);
				addConstant(EncodedStrings.decode(new byte[]{}), 45L);
				addConstant(EncodedStrings.decode(new byte[]{}), 46L);
				addConstant(EncodedStrings.decode(new byte[]{}), 47L);
				addConstant(EncodedStrings.decode(new byte[]{}), 48L);
				addConstant(EncodedStrings.decode(new byte[]{}), 49L);
				addConstant(EncodedStrings.decode(new byte[]{}), 50L);
				addConstant(EncodedStrings.decode(new byte[]{}), 51L);
				addConstant(EncodedStrings.decode(new byte[]{}), 52L);
				addConstant(EncodedStrings.decode(new byte[]{}), 53L);
				addConstant(EncodedStrings.decode(new byte[]{}), 54L);
				addConstant(EncodedStrings.decode(new byte[]{}), 55L);
				addConstant(EncodedStrings.decode(new byte[]{}), 56L);
				addConstant(EncodedStrings.decode(new byte[]{}),
						57L);
				addConstant(EncodedStrings.decode(new byte[]{}), 58L);
				addConstant(EncodedStrings.decode(new byte[]{}),
						59L);
				addConstant(EncodedStrings.decode(new byte[]{}), 60L);
				addConstant(EncodedStrings.decode(new byte[]{}), 61L);
				addConstant(EncodedStrings.decode(new byte[]{}), 62L);
				addConstant(EncodedStrings.decode(new byte[]{}), 63L);
				addConstant(EncodedStrings.decode(new byte[]{}), 64L);
				addConstant(EncodedStrings.decode(new byte[]{}), 65L);
				addConstant(EncodedStrings.decode(new byte[]{}), 66L);
				addConstant(EncodedStrings.decode(new byte[]{}), 67L);
				addConstant(EncodedStrings.decode(new byte[]{}), 68L);
				addConstant(EncodedStrings.decode(new byte[]{}), 69L);
				addConstant(EncodedStrings.decode(new byte[]{}), 70L);
				addConstant(EncodedStrings.decode(new byte[]{}), 71L);
				addConstant(EncodedStrings.decode(new byte[]{}), 72L);
				addConstant(EncodedStrings.decode(new byte[]{}), 73L);
				addConstant(EncodedStrings.decode(new byte[]{}), 74L);
				addConstant(EncodedStrings.decode(new byte[]{}), 75L);
				addConstant(EncodedStrings.decode(new byte[]{}), 76L);
				addConstant(EncodedStrings.decode(new byte[]{}), 77L);
				addConstant(EncodedStrings.decode(new byte[]{}), 78L);
				addConstant(EncodedStrings.decode(new byte[]{}), 79L);
				addConstant(EncodedStrings.decode(new byte[]{}), 80L);
				addConstant(EncodedStrings.decode(new byte[]{}),
						81L);
				addConstant(EncodedStrings.decode(new byte[]{}), 82L);
				addConstant(EncodedStrings.decode(new byte[]{}), 83L);
				addConstant(EncodedStrings.decode(new byte[]{}), 84L);
				addConstant(EncodedStrings.decode(new byte[]{}),
						85L);
				addConstant(EncodedStrings.decode(new byte[]{}), 86L);
				addConstant(EncodedStrings.decode(new byte[]{}), 87L);
				addConstant(EncodedStrings.decode(new byte[]{}), 88L);
				addConstant(EncodedStrings.decode(new byte[]{}), 89L);
				addConstant(EncodedStrings.decode(new byte[]{}), 90L);
				addConstant(EncodedStrings.decode(new byte[]{}), 91L);
				addConstant(EncodedStrings.decode(new byte[]{}), 92L);
				addConstant(EncodedStrings.decode(new byte[]{}), 93L);
				addConstant(EncodedStrings.decode(new byte[]{}), 94L);
				addConstant(EncodedStrings.decode(new byte[]{}), 95L);
				addConstant(EncodedStrings.decode(new byte[]{}), 96L);
				addConstant(EncodedStrings.decode(new byte[]{}), 98L);
				addConstant(EncodedStrings.decode(new byte[]{}), 99L);
			}
		});
	}

}
