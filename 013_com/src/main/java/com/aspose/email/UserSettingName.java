package com.aspose.email;

/** 
 Defines names of autodiscover related user properties that can be retrieved
 from the autodiscover service.
*/
public final class UserSettingName extends com.aspose.email.system.Enum {
    
    /** 
     User managed properties
    
     Specifies that the service provide the user''s display name.
    
     String.
    */
	public static final int UserDisplayName = 0;
	
	/** 
     Specifies that the service provide the user''s DN.
    
     String.
    */
	public static final int UserDN = 1;
	/** 
     Specifies that the service provide the user''s deployment ID.
    
     String.
    */
	public static final int UserDeploymentId = 2;
	
	/** 
     Specifies that the service provide the user''s mailbox server.
    
     Uri.
    */
	public static final int InternalMailboxServer = 3; 
	
	/** 
    Specifies that the service provide the user''s RPC client server.
    
     Uri.
    */
	public static final int InternalRpcClientServer = 4; 
	/** 
    Specifies that the service provide the user''s mailbox server''s DN.
    
     String.
    */
	public static final int InternalMailboxServerDN = 5; 
	/** 
    Specifies that the service provide the user''s internal ECP URL.
    
     Uri.
    */
	public static final int InternalEcpUrl = 6;
	/** 
    Specifies that the service provide the user''s internal ECP voicemail URL.
    
     Uri.
    */
	public static final int InternalEcpVoicemailUrl = 7; 
	/** 
    Specifies that the service provide the user''s internal ECP email subscriptions URL.
    
     Uri.
    */
	public static final int InternalEcpEmailSubscriptionsUrl = 8; 
	/** 
    Specifies that the service provide the user''s internal ECP text messaging URL.
    
     Uri.
    */
	public static final int InternalEcpTextMessagingUrl = 9; 
	/** 
    Specifies that the service provide the user''s internal ECP delivery report URL.
   
     Uri.
    */
	public static final int InternalEcpDeliveryReportUrl = 10; 
	/** 
    Specifies that the service provide the user''s internal ECP retention policy tags URL.
    
     Uri.
    */
	public static final int InternalEcpRetentionPolicyTagsUrl = 11; 
	/** 
    Specifies that the service provide the user''s internal ECP publishing URL.
    
     Uri.
    */
	public static final int InternalEcpPublishingUrl = 12; 
	/** 
    Specifies that the service provide the user''s internal ECP photo URL.
    
     Uri.
    */
	public static final int InternalEcpPhotoUrl = 13;
	/** 
    Specifies that the service provide the user''s internal ECP connect URL.
    
     Uri.
    */
	public static final int InternalEcpConnectUrl = 14; 
	/** 
    Specifies that the service provide the user''s internal ECP team mailbox URL.
    
     Uri.
    */
	public static final int InternalEcpTeamMailboxUrl = 15; 
	/** 
    Specifies that the service provide the user''s internal ECP team mailbox creation URL.
    
     Uri.
    */
	public static final int InternalEcpTeamMailboxCreatingUrl = 16; 
	/** 
    Specifies that the service provide the user''s internal ECP team mailbox editing URL.
    
     Uri.
    */
	public static final int InternalEcpTeamMailboxEditingUrl = 17;
	/** 
    Specifies that the service provide the user''s internal ECP team mailbox hiding URL.
    
     Uri.
    */
	public static final int InternalEcpTeamMailboxHidingUrl = 18; 
	/** 
    Specifies that the service provide the user''s internal ECP extension installation URL.
    
     Uri.
    */
	public static final int InternalEcpExtensionInstallationUrl = 19; 
	/** 
    Specifies that the service provide the user''s internal EWS URL.
    
     Uri.
    */
	public static final int InternalEwsUrl = 20;
	/** 
    Specifies that the service provide the user''s internal EMWS URL.
    
     Uri.
    */
	public static final int InternalEmwsUrl = 21;
	/** 
    Specifies that the service provide the user''s internal OAB URL.
    
     Uri.
    */
	public static final int InternalOABUrl = 22; 
	/** 
    Specifies that the service provide the user''s internal Photo URL.
    
     Uri.
    */
	public static final int InternalPhotosUrl = 23; 
	/** 
    Specifies that the service provide the user''s internal UM URL.
    
     Uri.
    */
	public static final int InternalUMUrl = 24; 
	/** 
    Specifies that the service provide the user''s internal web client URL.
    
     Uri.
    */
	public static final int InternalWebClientUrls = 25; 
	/** 
    Specifies that the service provide the user''s mailbox DN.
    
     Uri.
    */
	public static final int MailboxDN = 26; 
	/** 
    Specifies that the service provide the user''s public folder server.
    
     String.
    */
	public static final int PublicFolderServer = 27; 
	/** 
    Specifies that the service provide the user''s AD server.
    
     Uri.
    */
	public static final int ActiveDirectoryServer = 28; 
	/** 
    Specifies that the service provide the user''s external mailbox server.
    
     String.
    */
	public static final int ExternalMailboxServer = 29; 
	/** 
    Specifies that the service provide whether the user''s external mailbox server requires SSL connections.
    
     Boolean.
    */
	public static final int ExternalMailboxServerRequiresSSL = 30; 
	/** 
    Specifies that the service provide the user''s external mailbox server authentication methods.
    
     String.
    */
	public static final int ExternalMailboxServerAuthenticationMethods = 31; 
	/** 
    Specifies that the service provide the user''s ECP voicemail URL fragment.
    
     String.
    */
	public static final int EcpVoicemailUrlFragment = 32; 
	/** 
    Specifies that the service provide the user''s ECP email subscriptions URL fragment.
    
     String.
    */
	public static final int EcpEmailSubscriptionsUrlFragment = 33; 
	/** 
    Specifies that the service provide the user''s ECP text messaging URL fragment.
    
     String.
    */
	public static final int EcpTextMessagingUrlFragment = 34; 
	/** 
    Specifies that the service provide the user''s ECP delivery report URL fragment.
    
     String.
    */
	public static final int EcpDeliveryReportUrlFragment = 35; 
	/** 
    Specifies that the service provide the user''s ECP retention policy tags URL fragment.
    
     String.
    */
	public static final int EcpRetentionPolicyTagsUrlFragment = 36; 
	/** 
    Specifies that the service provide the user''s ECP publishing URL fragment.
    
     String.
    */
	public static final int EcpPublishingUrlFragment = 37; 
	/** 
    Specifies that the service provide the user''s ECP photo URL fragment.
    
     String.
    */
	public static final int EcpPhotoUrlFragment = 38; 
	/** 
    Specifies that the service provide the user''s ECP connect URL fragment.
    
     String.
    */
	public static final int EcpConnectUrlFragment = 39; 
	/** 
    Specifies that the service provide the user''s ECP team mailbox URL fragment.
    
     String.
    */
	public static final int EcpTeamMailboxUrlFragment = 40; 
	/** 
    Specifies that the service provide the user''s ECP team mailbox creation URL fragment.
    
     String.
    */
	public static final int EcpTeamMailboxCreatingUrlFragment = 41; 
	/** 
    Specifies that the service provide the user''s ECP team mailbox editing URL fragment.
    
     String.
    */
	public static final int EcpTeamMailboxEditingUrlFragment = 42; 
	
	/** 
     Specifies that the service provide the user''s ECP extension installation URL fragment. 
     String.
    */
	public static final int EcpExtensionInstallationUrlFragment = 43; 
	/** 
    Specifies that the service provide the user''s external ECP URL.
    
     Uri.
    */
	public static final int ExternalEcpUrl = 44; 
	/** 
    Specifies that the service provide the user''s external ECP voicemail URL fragment.
    
     String.
    */
	public static final int ExternalEcpVoicemailUrl = 45;
	/** 
    Specifies that the service provide the user''s external ECP email subscriptions URL fragment.
    
     String.
    */
	public static final int ExternalEcpEmailSubscriptionsUrl = 46; 
	/** 
    Specifies that the service provide the user''s external ECP text messaging URL fragment.
    
     String.
    */
	public static final int ExternalEcpTextMessagingUrl = 47;
	/** 
    Specifies that the service provide the user''s external ECP delivery report URL fragment.
    
     String.
    */
	public static final int ExternalEcpDeliveryReportUrl = 48; 
	/** 
    Specifies that the service provide the user''s external ECP retention policy tags URL fragment.
    
     String.
    */
	public static final int ExternalEcpRetentionPolicyTagsUrl = 49; 
	/** 
    Specifies that the service provide the user''s external ECP publishing URL fragment.
    
     String.
    */
	public static final int ExternalEcpPublishingUrl = 50; 
	/** 
    Specifies that the service provide the user''s external ECP Photo URL fragment.
    
     String.
    */
	public static final int ExternalEcpPhotoUrl = 51; 
	/** 
    Specifies that the service provide the user''s external ECP connect URL fragment.
    
     String.
    */
	public static final int ExternalEcpConnectUrl = 52; 
	/** 
    Specifies that the service provide the user''s external ECP team mailbox URL fragment.
    
     String.
    */
	public static final int ExternalEcpTeamMailboxUrl = 53; 
	/** 
    Specifies that the service provide the user''s external ECP team mailbox creating URL fragment.
    
     String.
    */
	public static final int ExternalEcpTeamMailboxCreatingUrl = 54;
	/** 
    Specifies that the service provide the user''s external ECP team mailbox editing URL fragment.
    
     String.
    */
	public static final int ExternalEcpTeamMailboxEditingUrl = 55; 
	/** 
    Specifies that the service provide the user''s external ECP team mailbox hiding URL fragment.
    
     String.
    */
	public static final int ExternalEcpTeamMailboxHidingUrl = 56; 
	/** 
    Specifies that the service provide the user''s external ECP extension installation URL fragment.
    
     String.
    */
	public static final int ExternalEcpExtensionInstallationUrl = 57; 
	/** 
    Specifies that the service provide the user''s external EWS URL.
    
     Uri.
    */
	public static final int ExternalEwsUrl = 58;
	/** 
    Specifies that the service provide the user''s external EMWS URL.
    
     Uri.
    */
	public static final int ExternalEmwsUrl = 59; 
	/** 
    Specifies that the service provide the user''s external OAB URL.
    
     Uri.
    */
	public static final int ExternalOABUrl = 60; 
	/** 
    Specifies that the service provide the user''s external photo URL.
    
     Uri.
    */
	public static final int ExternalPhotosUrl = 61; 
	/** 
    Specifies that the service provide the user''s external UM URL.
    
     Uri.
    */
	public static final int ExternalUMUrl = 62; 
	/** 
    Specifies that the service provide the user''s external web client URLS.
    
     Uri.
    */
	public static final int ExternalWebClientUrls = 63; 
	/** 
    Specifies whether the user''s mailbox supports cross-organization sharing.
    
     Boolean.
    */
	public static final int CrossOrganizationSharingEnabled = 64; 
	
	/** 
     The mailbox may access other mailbox. 
     XElement.
    */
	public static final int AlternateMailboxes = 65; 
	
	/** 
    Specifies that the service provide the user''s CAS version.
   
     int
    */
	 public static final int CasVersion = 66;
	 /** 
    Specifies that the service provide the user''s supported schemas numbers.
    
     int
    */
	 public static final int EwsSupportedSchemas = 67;
	 /** 
    Specifies that the service provide the user''s max pop3 connections number in internal network.
    
     int.
    */
	 public static final int InternalPop3Connections = 68;
	 /** 
    Specifies that the service provide the user''s max pop3 connections number in external network.
    
     int.
    */
	 public static final int ExternalPop3Connections = 69;
	 /** 
    Specifies that the service provide the user''s max imap4 connections number in internal network.
    
     int.
    */
	 public static final int InternalImap4Connections = 70;
	 /** 
    Specifies that the service provide the user''s max imap4 connections number in external network.
    
     int.
    */
	 public static final int ExternalImap4Connections = 71; 
	 /** 
    Specifies that the service provide the user''s max smtp connections number in internal network.
    
     int.
    */
	 public static final int InternalSmtpConnections = 72;
	 /** 
    Specifies that the service provide the user''s max smtp connections number in external network.
    
     int.
    */
	 public static final int ExternalSmtpConnections = 73; 
	 /** 
    Specifies that the service provide whether the other connections are allowed to internal network during pop3\imap4 connect.
    
     bool.
    */
	 public static final int InternalServerExclusiveConnect = 74;
	 /** 
    Specifies that the service provide the user''s external EWS version.
    
    
     string.
    */
	 public static final int ExternalEwsVersion = 75;
	 /** 
    Specifies that the service provide the user''s mobile mailbox policy.
    
     int.
    */
	 public static final int MobileMailboxPolicy = 76; 
	 /** 
    Specifies that the service provide the user''s document sharing locations array.
    
    
     array of <see cref="DocumentSharingLocation"/>.
    */
	 public static final int DocumentSharingLocations = 77;
	 /** 
    Specifies that the service provide the user''s mailbox type.
    
     string.
    */
	 public static final int UserMSOnline = 78;
	 /** 
    Specifies that the service provide the user''s internal mailbox server authentication methods.
    
     string.
    */
	 public static final int InternalMailboxServerAuthenticationMethods = 79; 
	 /** 
    Specifies that the service provide the user''s mailbox version.
    
    
     string.
    */
	 public static final int MailboxVersion = 80;
	 /** 
    Specifies that the service provide the user''s SP My site host URL.
    
    
     string.
    */
	 public static final int SPMySiteHostURL = 81; 
	 /** 
    Specifies that the service provide the user''s site mailbox creation URL.
    
     string.
    */
	 public static final int SiteMailboxCreationURL = 82; 
	 /** 
    Specifies that the service provide the user''s internal RPC/HTTP server.
    
     Uri.
    */
	 public static final int InternalRpcHttpServer = 83;
	 /** 
    Specifies that the service provide whether the user''s internal RPC/HTTP requires SSL.
    
     boolean.
    */
	 public static final int InternalRpcHttpConnectivityRequiresSsl = 84;
	 /** 
    Specifies that the service provide the user''s internal RPC/HTTP authentication methods.
    
     string.
    */
	 public static final int InternalRpcHttpAuthenticationMethod = 85; 
	 /** 
    Specifies that the service provide whether the other connections are allowed to external network during pop3\imap4 connect.
    
     bool.
    */
	 public static final int ExternalServerExclusiveConnect = 86; 
	 /** 
    Specifies that the service provide the user''s exchange RPC/HTTP server.
    
     Uri.
    */
	 public static final int ExchangeRpcUrl = 87;
	 /** 
    Specifies whether to show the user''s GAL as default view.
    
    
     string.
    */
	 public static final int ShowGalAsDefaultView = 88;
	 /** 
    Specifies that the service provide the user''s autodiscover SMTP address.
    
     string.
    */
	 public static final int AutoDiscoverSMTPAddress = 89; 
	 /** 
    Specifies that the service provide the user''s interop external EWS URL.
    
    
     Uri.
    */
	 public static final int InteropExternalEwsUrl = 90;
	 /** 
    Specifies that the service provide the user''s interop external EWS version.
    
     string.
    */
	 public static final int InteropExternalEwsVersion = 91; 
	 /** 
    Specifies that the service provide the user''s public folder information.
    
    
     string.
    */
	 public static final int PublicFolderInformation = 92; 
	 /** 
    Specifies that the service provide the user''s redirect URL.
    
     Uri.
    */
	 public static final int RedirectUrl = 93; 
	 /** 
    Specifies that the service provide the URL for the Exchange Web Services (EWS) partner endpoint.
   
     Uri.
    */
	 public static final int EwsPartnerUrl = 94;
	 /** 
    Specifies that the service provide the certificate principal name.
    
     string.
    */
	 public static final int CertPrincipalName = 95;
	 /** 
    Specifies the GroupingInformation setting.
   
     string.
    */
	 public static final int GroupingInformation = 96;
	 /** 
    Specifies that the service provide the URL for the Outlook service internal endpoint.
    
    
     Uri.
    */
	 public static final int InternalOutlookServiceUrl = 98;
	 /** 
    Specifies that the service provide the URL for the Outlook service external endpoint.
    
     Uri.
    */
	 public static final int ExternalOutlookServiceUrl = 99;
	
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(UserSettingName.class, Integer.class) {{
				addConstant(ResourceStringDecoder.decode(
(new byte[]{})),
					UserDisplayName);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, UserDN);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, UserDeploymentId);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalMailboxServer);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalRpcClientServer);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalMailboxServerDN);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpVoicemailUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpEmailSubscriptionsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpTextMessagingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpDeliveryReportUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpRetentionPolicyTagsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpPublishingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpPhotoUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpConnectUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpTeamMailboxUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpTeamMailboxCreatingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpTeamMailboxEditingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpTeamMailboxHidingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEcpExtensionInstallationUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEwsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalEmwsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalOABUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalPhotosUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalUMUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalWebClientUrls);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, MailboxDN);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, PublicFolderServer);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ActiveDirectoryServer);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalMailboxServer);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalMailboxServerRequiresSSL);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalMailboxServerAuthenticationMethods);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpVoicemailUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpEmailSubscriptionsUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpTextMessagingUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpDeliveryReportUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpRetentionPolicyTagsUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpPublishingUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpPhotoUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpConnectUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpTeamMailboxUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpTeamMailboxCreatingUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpTeamMailboxEditingUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EcpExtensionInstallationUrlFragment);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpVoicemailUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpEmailSubscriptionsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpTextMessagingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpDeliveryReportUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpRetentionPolicyTagsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpPublishingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpPhotoUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpConnectUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpTeamMailboxUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpTeamMailboxCreatingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpTeamMailboxEditingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpTeamMailboxHidingUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEcpExtensionInstallationUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEwsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEmwsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalOABUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalPhotosUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalUMUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalWebClientUrls);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, CrossOrganizationSharingEnabled);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, AlternateMailboxes);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, CasVersion);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EwsSupportedSchemas);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalPop3Connections);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalPop3Connections);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalImap4Connections);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalImap4Connections);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalSmtpConnections);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalSmtpConnections);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalServerExclusiveConnect);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalEwsVersion);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, MobileMailboxPolicy);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, DocumentSharingLocations);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, UserMSOnline);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalMailboxServerAuthenticationMethods);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, MailboxVersion);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, SPMySiteHostURL);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, SiteMailboxCreationURL);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalRpcHttpServer);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalRpcHttpConnectivityRequiresSsl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalRpcHttpAuthenticationMethod);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalServerExclusiveConnect);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExchangeRpcUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ShowGalAsDefaultView);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, AutoDiscoverSMTPAddress);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InteropExternalEwsUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InteropExternalEwsVersion);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, PublicFolderInformation);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, RedirectUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, EwsPartnerUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, CertPrincipalName);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, GroupingInformation);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, InternalOutlookServiceUrl);
				addConstant(ResourceStringDecoder.decode(
(new byte[]{}))
					, ExternalOutlookServiceUrl);
                        }});
	}

	
	/** 
    Not permitted.
    */
	private UserSettingName() {
	}
};
