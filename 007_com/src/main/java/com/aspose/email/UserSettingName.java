package com.aspose.email;

/**
 * 
 * Enumeration that specifies setting names that represent aspects of a 
 * mailbox user.
 */
public final class UserSettingName extends com.aspose.email.system.Enum
{
	/**
	 * 
	 * Attribute can contain the localized display name of the user.
	 */
	public static final int UserDisplayName = 0;
	
	/**
	 * 
	 * Attribute can contain the LegacyExchangeDN of the user.
	 */
	public static final int UserDN = 1;
	
	/**
	 * 
	 * Attribute can contain the group ID (ALT6 UUID) in string format.
	 */
	public static final int UserDeploymentId = 2;
	
	/**
	 * 
	 * Attribute can contain the name of the autodiscover endpoint.
	 */
	public static final int InternalMailboxServer = 3;
	
	/**
	 * 
	 * Attribute contains the legacy RPC proxy server of the mailbox server, in string format.
	 */
	public static final int InternalRpcClientServer = 4;
	
	/**
	 * 
	 * Attribute can contain the LegacyExchangeDN of the Autodiscover endpoint. 
	 */
	public static final int InternalMailboxServerDN = 5;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the Exchange Control Panel 
	 * (ECP) web-based application.
	 */
	public static final int InternalEcpUrl = 6;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application used to 
	 * manage voicemail.
	 */
	public static final int InternalEcpVoicemailUrl = 7;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application responsible 
	 * for sending email notifications.
	 */
	public static final int InternalEcpEmailSubscriptionsUrl = 8;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application responsible 
	 * for SMS notifications. 
	 */
	public static final int InternalEcpTextMessagingUrl = 9;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application responsible 
	 * for delivery reports.
	 */
	public static final int InternalEcpDeliveryReportUrl = 10;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application that manages 
	 * Retention Tags.
	 */
	public static final int InternalEcpRetentionPolicyTagsUrl = 11;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application that manages 
	 * how calendar and to-do items are published.
	 */
	public static final int InternalEcpPublishingUrl = 12;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application that manages 
	 * User Photos.
	 */
	public static final int InternalEcpPhotoUrl = 13;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application that manages 
	 * Social Networking configurations.
	 */
	public static final int InternalEcpConnectUrl = 14;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application that manages 
	 * Team mail boxes.
	 */
	public static final int InternalEcpTeamMailboxUrl = 15;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application responsible 
	 * for creating Team mail boxes.
	 */
	public static final int InternalEcpTeamMailboxCreatingUrl = 16;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application responsible 
	 * for editing Team mail boxes.
	 */
	public static final int InternalEcpTeamMailboxEditingUrl = 17;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application responsible 
	 * for hiding Team mail boxes.
	 */
	public static final int InternalEcpTeamMailboxHidingUrl = 18;
	
	/**
	 * 
	 * Attribute can contain the URI that points to the ECP application that manages 
	 * Outlook extension installations.
	 */
	public static final int InternalEcpExtensionInstallationUrl = 19;
	
	/**
	 * 
	 * Attribute can contain the URI used by clients over an intranet for the Exchange Web Services instance.
	 */
	public static final int InternalEwsUrl = 20;
	
	/**
	 * 
	 * Attribute can contain the URI to the EAS instance for internal client applications that is accessible over an intranet.
	 */
	public static final int InternalEmwsUrl = 21;
	
	/**
	 * 
	 * Attribute can contain the URI to the Offline Address Book (OAB) instance available for internal client applications over an intranet.
	 */
	public static final int InternalOABUrl = 22;
	
	/**
	 * 
	 * Attribute can contain the URI to the Photo endpoint accessible over an intranet.
	 */
	public static final int InternalPhotosUrl = 23;
	
	/**
	 * 
	 * Attribute can contain the URI to the Microsoft Exchange Unified Messaging web service that is accessible over an intranet.
	 */
	public static final int InternalUMUrl = 24;
	
	/**
	 * 
	 * Attribute can contain the internal Webmail URL for the user’s mailbox.
	 */
	public static final int InternalWebClientUrls = 25;
	
	/**
	 * 
	 * Attribute can contain the LegacyExchangeDN of the user’s mail boxes.
	 */
	public static final int MailboxDN = 26;
	
	/**
	 * 
	 * Attribute can contain the LegacyExchangeDN of the user’s public folders.
	 */
	public static final int PublicFolderServer = 27;
	
	/**
	 * 
	 * Attribute can contain the LegacyExchangeDN of the mail boxes directory server.
	 */
	public static final int ActiveDirectoryServer = 28;
	
	/**
	 * 
	 * Attribute can contain the name of the mail boxes server that is accessible over the Internet.
	 */
	public static final int ExternalMailboxServer = 29;
	
	/**
	 * 
	 * Attribute can contain the indicator of whether a Secure Sockets Layer (SSL) connection is required to connect to the mail boxes server over the Internet.
	 */
	public static final int ExternalMailboxServerRequiresSSL = 30;
	
	/**
	 * 
	 * Attribute can contain one or more authentication method used to connect to the mail boxes server over RPC/HTTP clients.
	 */
	public static final int ExternalMailboxServerAuthenticationMethods = 31;
	
	public static final int EcpVoicemailUrlFragment = 32;
	
	public static final int EcpEmailSubscriptionsUrlFragment = 33;
	
	public static final int EcpTextMessagingUrlFragment = 34;
	
	public static final int EcpDeliveryReportUrlFragment = 35;
	
	public static final int EcpRetentionPolicyTagsUrlFragment = 36;
	
	public static final int EcpPublishingUrlFragment = 37;
	
	public static final int EcpPhotoUrlFragment = 38;
	
	public static final int EcpConnectUrlFragment = 39;
	
	public static final int EcpTeamMailboxUrlFragment = 40;
	
	public static final int EcpTeamMailboxCreatingUrlFragment = 41;
	
	public static final int EcpTeamMailboxEditingUrlFragment = 42;
	
	public static final int EcpExtensionInstallationUrlFragment = 43;
	
	/**
	 * 
	 * Attribute can contain the Uri that points to the Exchange Control Panel (ECP) web-based application accessible over the Internet.
	 */
	public static final int ExternalEcpUrl = 44;
	
	/**
	 * 
	 * Attribute can contain the Uri that points to the ECP application used to manage voicemail over the Internet.
	 */
	public static final int ExternalEcpVoicemailUrl = 45;
	
	/**
	 * 
	 * Attribute can contain the Uri to ECP application responsible for e-mail notifications accessible over the Internet.
	 */
	public static final int ExternalEcpEmailSubscriptionsUrl = 46;
	
	/**
	 * 
	 * Attribute can contain the Uri that points to the Exchange Control Panel (ECP) application responsible for Short Message Service (SMS) notifications accessible over the Internet.
	 */
	public static final int ExternalEcpTextMessagingUrl = 47;
	
	/**
	 * 
	 * Attribute can contain the Uri that points to the ECP application responsible for delivery reports accessible over the Internet.
	 */
	public static final int ExternalEcpDeliveryReportUrl = 48;
	
	/**
	 * 
	 * Attribute can contain the Uri that points to the ECP application managing retention tags accessible over the Internet.
	 */
	public static final int ExternalEcpRetentionPolicyTagsUrl = 49;
	
	/**
	 * 
	 * Attribute can contain the Uri that points to the Exchange Control Panel (ECP) application managing publishing accessible over the Internet.
	 */
	public static final int ExternalEcpPublishingUrl = 50;
	
	/**
	 * 
	 * Attribute can contain the Uri that points to the Exchange Control Panel (ECP) application managing photos accessible over the Internet.
	 */
	public static final int ExternalEcpPhotoUrl = 51;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Exchange Control Panel (ECP) application that manages social network services accessible over the Internet.
	 */
	public static final int ExternalEcpConnectUrl = 52;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Exchange Control Panel (ECP) application that manages Microsoft Office SharePoint Server team mail boxes accessible over the Internet.
	 */
	public static final int ExternalEcpTeamMailboxUrl = 53;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Exchange Control Panel (ECP) application that is used to create Microsoft Office SharePoint Server team mail boxes accessible over the Internet.
	 */
	public static final int ExternalEcpTeamMailboxCreatingUrl = 54;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Exchange Control Panel (ECP) application that is used to edit Microsoft Office SharePoint Server team mail boxes accessible over the Internet.
	 */
	public static final int ExternalEcpTeamMailboxEditingUrl = 55;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Exchange Control Panel (ECP) application that is used to hide Microsoft Office SharePoint Server team mail boxes accessible over the Internet.
	 */
	public static final int ExternalEcpTeamMailboxHidingUrl = 56;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Exchange Control Panel (ECP) application that is used to manage Outlook extension installations accessible over the Internet.
	 */
	public static final int ExternalEcpExtensionInstallationUrl = 57;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Exchange Web Services (EWS) application accessible over the Internet.
	 */
	public static final int ExternalEwsUrl = 58;
	
	/**
	 * 
	 * Attribute can contain the URL to the EAS instance accessible over the Internet.
	 */
	public static final int ExternalEmwsUrl = 59;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Offline Address Book (OAB) application accessible over the Internet.
	 */
	public static final int ExternalOABUrl = 60;
	
	/**
	 * 
	 * Attribute can contain the Uri of the photo endpoint accessible over the Internet.
	 */
	public static final int ExternalPhotosUrl = 61;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Microsoft Exchange Unified Messaging web service that is accessible over the Internet.
	 */
	public static final int ExternalUMUrl = 62;
	
	/**
	 * 
	 * Attribute can contain the Uri of the Webmail client, Microsoft Outlook WebApp, accessed by users over the Internet.
	 */
	public static final int ExternalWebClientUrls = 63;
	
	/**
	 * 
	 * Attribute can contain whether or not cross-organization sharing is enabled for the user.
	 */
	public static final int CrossOrganizationSharingEnabled = 64;
	
	/**
	 * 
	 * Attribute can contain list of one or more alternate mailboxes. When creating a new user object, at least one alternate mail boxes is required.
	 */
	public static final int AlternateMailboxes = 65;
	
	/**
	 * 
	 * Attribute can contain the version of Exchange Client Access Server.
	 */
	public static final int CasVersion = 66;
	
	/**
	 * 
	 * Attribute can contain comma-separated list of calendar namespace version.
	 */
	public static final int EwsSupportedSchemas = 67;
	
	/**
	 * 
	 * Attribute can contain port number (or DWORD value 0) to indicate that POP3 client access is enabled for the mail boxes server and pointed to the specified port (port 110).
	 */
	public static final int InternalPop3Connections = 68;
	
	/**
	 * 
	 * Attribute can contain port number (or DWORD value 0) to indicate that POP3 client access is enabled for the mail boxes server and pointed to the specified port (port 110) over the Internet.
	 */
	public static final int ExternalPop3Connections = 69;
	
	/**
	 * 
	 * Attribute can contain port number (or DWORD value 0) to indicate that IMAP client access is enabled for the mail boxes server, and pointed to the default port (port 143).
	 */
	public static final int InternalImap4Connections = 70;
	
	/**
	 * 
	 * Attribute can contain port number (or DWORD value 0) to indicate that IMAP client access is enabled for the mail boxes server and pointed to the specified port (port 143) over the Internet.
	 */
	public static final int ExternalImap4Connections = 71;
	
	/**
	 * 
	 * Attribute can contain port number (or DWORD value 0) to indicate that SMTP client access is enabled for the mail boxes server and pointed to the specified port (port 25).
	 */
	public static final int InternalSmtpConnections = 72;
	
	/**
	 * 
	 * Attribute can contain port number (or DWORD value 0) to indicate that SMTP client access is enabled for the mail boxes server and pointed to the specified port (port 25) over the Internet.
	 */
	public static final int ExternalSmtpConnections = 73;
	
	/**
	 * 
	 * Attribute can diffrentiate significant service provider autodiscover endpoints and non-significant endpoints based on the use of the online-enroll.exe control.
	 */
	public static final int InternalServerExclusiveConnect = 74;
	
	/**
	 * 
	 * Attribute can contain the externally accessible EWS against which messaging API (MAPI) extract, transform, and load (ETL) is performed.
	 */
	public static final int ExternalEwsVersion = 75;
	
	/**
	 * 
	 * Attribute can contain the active exchange mobile mailbox policy name
	 */
	public static final int MobileMailboxPolicy = 76;
	
	/**
	 * 
	 * This attribute may contain list of Document Sharing Locations.
	 */
	public static final int DocumentSharingLocations = 77;
	
	public static final int UserMSOnline = 78;
	
	public static final int InternalMailboxServerAuthenticationMethods = 79;
	
	public static final int MailboxVersion = 80;
	
	public static final int SPMySiteHostURL = 81;
	
	public static final int SiteMailboxCreationURL = 82;
	
	/**
	 * 
	 * this attribute specifies the internal RPC over HTTP server
	 */
	public static final int InternalRpcHttpServer = 83;
	
	/**
	 * 
	 * This attribute specifies internal RPC connectivity settings.
	 */
	public static final int InternalRpcHttpConnectivityRequiresSsl = 84;
	
	/**
	 * 
	 * this attribute specifies that the Default authentication method should be used to authenticate RPC over HTTP
	 */
	public static final int InternalRpcHttpAuthenticationMethod = 85;
	
	public static final int ExternalServerExclusiveConnect = 86;
	
	/**
	 * 
	 * this attribute specifies the URL for Exchange RPC over HTTP.
	 */
	public static final int ExchangeRpcUrl = 87;
	
	public static final int ShowGalAsDefaultView = 88;
	
	public static final int AutoDiscoverSMTPAddress = 89;
	
	/**
	 * 
	 * Represents the Exchange Web Services (EWS) URI that is accessed by workfolders from a remote network (for example, the Internet).
	 */
	public static final int InteropExternalEwsUrl = 90;
	
	/**
	 * 
	 * Represents the version of the EWS schema.
	 */
	public static final int InteropExternalEwsVersion = 91;
	
	/**
	 * 
	 * Represents the name of the folder set that the email address of the user maps to.
	 */
	public static final int PublicFolderInformation = 92;
	
	/**
	 * 
	 * Specifies an alternate Uniform Resource Locator (URL) at which the Autodiscover service can be queried.
	 */
	public static final int RedirectUrl = 93;
	
	/**
	 * 
	 * Represents the URI that is accessed by a Windows Phone device.
	 */
	public static final int EwsPartnerUrl = 94;
	
	/**
	 * 
	 * The name of a client certificate.
	 */
	public static final int CertPrincipalName = 95;
	
	public static final int GroupingInformation = 96;
	
	/**
	 * 
	 * Contains the URI used by the Microsoft OWA and Outlook for an intranet client to access the Outlook service.
	 */
	public static final int InternalOutlookServiceUrl = 98;
	
	/**
	 * 
	 * Contains the URI for an internet client to access the Outlook service
	 */
	public static final int ExternalOutlookServiceUrl = 99;
	
	static
	{
        com.aspose.email.system.Enum.register(new LongValueEnum(UserSettingName.class, Integer.class));
	}
	
	private UserSettingName()
	{		
	}
	
}
