package com.aspose.email;

final public class UserSettingName extends com.aspose.email.system.Enum
{
	// <summary>
	// Represents a setting in the Autodiscover response that holds the user's display name.
	// </summary>
	public static final int UserDisplayName = 0;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the user's Distinguished Name.
	// </summary>
	public static final int UserDN = 1;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the deployment ID of the MSExchange deployment to which the user belongs.
	// </summary>
	public static final int UserDeploymentId = 2;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the server hosting the user's mailbox.
	// </summary>
	public static final int InternalMailboxServer = 3;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the RPC client server internal server setting.
	// </summary>
	public static final int InternalRpcClientServer = 4;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the Distinguished Name of server hosting the user's mailbox.
	// </summary>
	public static final int InternalMailboxServerDN = 5;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the Exchange Control Panel for end users internal URL setting.
	// </summary>
	public static final int InternalEcpUrl = 6;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel voice mail section for end users.
	// </summary>
	public static final int InternalEcpVoicemailUrl = 7;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel email subscription section for end users.
	// </summary>
	public static final int InternalEcpEmailSubscriptionsUrl = 8;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel text messaging section for end users.
	// </summary>
	public static final int InternalEcpTextMessagingUrl = 9;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel delivery reports section for end users.
	// </summary>
	public static final int InternalEcpDeliveryReportUrl = 10;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel retention policy tags section for end users.
	// </summary>
	public static final int InternalEcpRetentionPolicyTagsUrl = 11;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel calendar publishing section for end users.
	// </summary>
	public static final int InternalEcpPublishingUrl = 12;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel photo section for end users.
	// </summary>
	public static final int InternalEcpPhotoUrl = 13;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel mobile connect section for end users.
	// </summary>
	public static final int InternalEcpConnectUrl = 14;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel team mailbox section for end users.
	// </summary>
	public static final int InternalEcpTeamMailboxUrl = 15;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel team mailbox creation section for end users.
	// </summary>
	public static final int InternalEcpTeamMailboxCreatingUrl = 16;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel team mailbox editing section for end users.
	// </summary>
	public static final int InternalEcpTeamMailboxEditingUrl = 17;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel team mailbox hiding section for end users.
	// </summary>
	public static final int InternalEcpTeamMailboxHidingUrl = 18;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Control Panel extension installation section for end users.
	// </summary>
	public static final int InternalEcpExtensionInstallationUrl = 19;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Web Services Web service.
	// </summary>
	public static final int InternalEwsUrl = 20;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange Management Web Services Web service.
	// </summary>
	public static final int InternalEmwsUrl = 21;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Offline Address Book Web service.
	// </summary>
	public static final int InternalOABUrl = 22;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Exchange profile photos folder.
	// </summary>
	public static final int InternalPhotosUrl = 23;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the URL for the Outlook Voice Access Web service.
	// </summary>
	public static final int InternalUMUrl = 24;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the Outlook Web Access URLs.
	// </summary>
	public static final int InternalWebClientUrls = 25;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the Distinguished Name of the user's mailbox.
	// </summary>
	public static final int MailboxDN = 26;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the server hosting the user's public folders.
	// </summary>
	public static final int PublicFolderServer = 27;
	// <summary>
	// Represents a setting in the Autodiscover response that holds an Active Directory server that has been assigned to the client.
	// </summary>
	public static final int ActiveDirectoryServer = 28;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external (RPC over HTTP) server setting.
	// </summary>
	public static final int ExternalMailboxServer = 29;
	// <summary>
	// Represents a setting in the Autodiscover response that specifies whether SSL is required for external (RPC over HTTP) connectivity.
	// </summary>
	public static final int ExternalMailboxServerRequiresSSL = 30;
	// <summary>
	// Represents a setting in the Autodiscover response that specifies the valid verification methods for external RPC connectivity over HTTP.
	// </summary>
	public static final int ExternalMailboxServerAuthenticationMethods = 31;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel voice mail section for end users.
	// </summary>
	public static final int EcpVoicemailUrlFragment = 32;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel email subscriptions section for end users.
	// </summary>
	public static final int EcpEmailSubscriptionsUrlFragment = 33;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel text messaging section for end users.
	// </summary>
	public static final int EcpTextMessagingUrlFragment = 34;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel delivery reports section for end users.
	// </summary>
	public static final int EcpDeliveryReportUrlFragment = 35;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel retention policy tags section for end users.
	// </summary>
	public static final int EcpRetentionPolicyTagsUrlFragment = 36;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel calendar publishing section for end users.
	// </summary>
	public static final int EcpPublishingUrlFragment = 37;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel photo section for end users.
	// </summary>
	public static final int EcpPhotoUrlFragment = 38;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel mobile connect section for end users.
	// </summary>
	public static final int EcpConnectUrlFragment = 39;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel team mailbox section for end users.
	// </summary>
	public static final int EcpTeamMailboxUrlFragment = 40;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel team mailbox creation section for end users.
	// </summary>
	public static final int EcpTeamMailboxCreatingUrlFragment = 41;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel team mailbox editing section for end users.
	// </summary>
	public static final int EcpTeamMailboxEditingUrlFragment = 42;
	// <summary>
	// Represents a setting in the Autodiscover response that holds URL fragment for the Exchange Control Panel extension installation section for end users.
	// </summary>
	public static final int EcpExtensionInstallationUrlFragment = 43;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel for end users.
	// </summary>
	public static final int ExternalEcpUrl = 44;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel voice mail section for end users.
	// </summary>
	public static final int ExternalEcpVoicemailUrl = 45;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel email subscriptions section for end users.
	// </summary>
	public static final int ExternalEcpEmailSubscriptionsUrl = 46;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel text messaging section for end users.
	// </summary>
	public static final int ExternalEcpTextMessagingUrl = 47;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel delivery reports section for end users.
	// </summary>
	public static final int ExternalEcpDeliveryReportUrl = 48;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel retention policy tags section for end users.
	// </summary>
	public static final int ExternalEcpRetentionPolicyTagsUrl = 49;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel publishing section for end users.
	// </summary>
	public static final int ExternalEcpPublishingUrl = 50;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel photo section for end users.
	// </summary>
	public static final int ExternalEcpPhotoUrl = 51;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel mobile connect section for end users.
	// </summary>
	public static final int ExternalEcpConnectUrl = 52;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel team mbox section for end users.
	// </summary>
	public static final int ExternalEcpTeamMailboxUrl = 53;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel team mbox creating section for end users.
	// </summary>
	public static final int ExternalEcpTeamMailboxCreatingUrl = 54;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel team mbox editing section for end users.
	// </summary>
	public static final int ExternalEcpTeamMailboxEditingUrl = 55;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel team mbox hiding section for end users.
	// </summary>
	public static final int ExternalEcpTeamMailboxHidingUrl = 56;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Control Panel URL fragment of the URL for the Exchange Control Panel extension installation section for end users.
	// </summary>
	public static final int ExternalEcpExtensionInstallationUrl = 57;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external EWS URL.
	// </summary>
	public static final int ExternalEwsUrl = 58;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Management Web Services URL.
	// </summary>
	public static final int ExternalEmwsUrl = 59;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external OAB URL.
	// </summary>
	public static final int ExternalOABUrl = 60;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external user photos URL.
	// </summary>
	public static final int ExternalPhotosUrl = 61;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external UM URL.
	// </summary>
	public static final int ExternalUMUrl = 62;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Outlook Web Access URLs.
	// </summary>
	public static final int ExternalWebClientUrls = 63;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the status of cross-organization sharing enablement.
	// </summary>
	public static final int CrossOrganizationSharingEnabled = 64;
	// <summary>
	// Represents a setting in the Autodiscover response that holds alternate mailboxes information.
	// </summary>
	public static final int AlternateMailboxes = 65;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the CAS version.
	// </summary>
	public static final int CasVersion = 66;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the EWS schemas supported by the server.
	// </summary>
	public static final int EwsSupportedSchemas = 67;
	// <summary>
	// Represents a setting in the Autodiscover response that holds internal POP3 endpoint information.
	// </summary>
	public static final int InternalPop3Connections = 68;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external POP3 endpoint information.
	// </summary>
	public static final int ExternalPop3Connections = 69;
	// <summary>
	// Represents a setting in the Autodiscover response that holds internal IMAP4 endpoint information.
	// </summary>
	public static final int InternalImap4Connections = 70;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external IMAP4 endpoint information.
	// </summary>
	public static final int ExternalImap4Connections = 71;
	// <summary>
	// Represents a setting in the Autodiscover response that holds internal SMTP endpoint information.
	// </summary>
	public static final int InternalSmtpConnections = 72;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external SMTP endpoint information.
	// </summary>
	public static final int ExternalSmtpConnections = 73;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the internal server for exclusive server based mailbox location information.
	// </summary>
	public static final int InternalServerExclusiveConnect = 74;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the EWS version for the Exchange server that is used by the client for the mailbox location.
	// </summary>
	public static final int ExternalEwsVersion = 75;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the mobile mailbox policy identifier.
	// </summary>
	public static final int MobileMailboxPolicy = 76;
	// <summary>
	// Represents a setting in the Autodiscover response that holds document sharing locations of the user.
	// </summary>
	public static final int DocumentSharingLocations = 77;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the user's online account information.
	// </summary>
	public static final int UserMSOnline = 78;
	// <summary>
	// Represents a setting in the Autodiscover response that specifies the valid verification methods for internal RPC connectivity over HTTP.
	// </summary>
	public static final int InternalMailboxServerAuthenticationMethods = 79;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the version number of the mailbox that is hosted by the Exchange server that is next to the client.
	// </summary>
	public static final int MailboxVersion = 80;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the url of SharePoint site for user.
	// </summary>
	public static final int SPMySiteHostURL = 81;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the url of site mailbox creation.
	// </summary>
	public static final int SiteMailboxCreationURL = 82;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the RPC/HTTP server address.
	// </summary>
	public static final int InternalRpcHttpServer = 83;
	// <summary>
	// Represents a setting in the Autodiscover response that specifies whether an SSL connection must be established with the RPC/HTTP server.
	// </summary>
	public static final int InternalRpcHttpConnectivityRequiresSsl = 84;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the authentication method that is used to authenticate the RPC/HTTP connection.
	// </summary>
	public static final int InternalRpcHttpAuthenticationMethod = 85;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external server exclusive server based mailbox location information.
	// </summary>
	public static final int ExternalServerExclusiveConnect = 86;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange RPC URL.
	// </summary>
	public static final int ExchangeRpcUrl = 87;
	// <summary>
	// Represents a setting in the Autodiscover response that specifies whether the GAL is shown as the default view.
	// </summary>
	public static final int ShowGalAsDefaultView = 88;
	// <summary>
	// Represents a setting in the Autodiscover response that represents an SMTP address used by the Outlook client to identify the user to the Exchange mail server.
	// </summary>
	public static final int AutoDiscoverSMTPAddress = 89;
	// <summary>
	// Represents a setting in the Autodiscover response that holds external Exchange Web Services interop URL for different version of AutoDiscover schema.
	// </summary>
	public static final int InteropExternalEwsUrl = 90;
	// <summary>
	// Represents a setting in the Autodiscover response that holds version information for InteropExternalEwsUrl setting value.
	// </summary>
	public static final int InteropExternalEwsVersion = 91;
	// <summary>
	// Represents a setting in the Autodiscover response that holds public folder information setting.
	// </summary>
	public static final int PublicFolderInformation = 92;
	// <summary>
	// Represents a setting in the Autodiscover response that holds redirect URL setting.
	// </summary>
	public static final int RedirectUrl = 93;
	// <summary>
	// Represents a setting in the Autodiscover response that includes additional Exchange Web Services addresses.
	// </summary>
	public static final int EwsPartnerUrl = 94;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the certificate principal name.
	// </summary>
	public static final int CertPrincipalName = 95;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the grouping information.
	// </summary>
	public static final int GroupingInformation = 96;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the internal Outlook Service URL.
	// </summary>
	public static final int InternalOutlookServiceUrl = 98;
	// <summary>
	// Represents a setting in the Autodiscover response that holds the external Outlook Service URL.
	// </summary>
	public static final int ExternalOutlookServiceUrl = 99;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserSettingName.class, Integer.class)
		{
		{
			addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 3L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 4L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 5L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 6L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 7L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 8L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 9L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 10L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 11L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 12L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 13L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 14L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 15L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 16L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 17L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 18L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 19L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 20L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 21L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 22L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 23L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 24L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 25L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 26L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 27L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 28L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 29L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 30L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 31L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 32L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 33L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 34L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 35L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 36L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 37L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 38L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 39L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 40L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 41L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 42L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 43L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 44L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 45L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 46L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 47L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 48L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 49L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 50L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 51L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 52L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 53L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 54L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 55L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 56L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 57L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 58L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 59L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 60L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 61L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 62L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 63L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 64L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 65L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 66L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 67L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 68L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 69L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 70L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 71L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 72L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 73L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 74L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 75L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 76L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 77L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 78L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 79L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 80L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 81L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 82L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 83L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 84L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 85L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 86L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 87L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 88L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 89L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 90L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 91L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 92L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 93L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 94L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 95L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 96L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 98L);
			addConstant(XorStringDecoder.decode(new byte[] {}), 99L);
		}
	});
	
	}

	private UserSettingName()
	{}
}
