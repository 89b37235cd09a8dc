package com.aspose.email;

/// <summary>
/// 
/// Defines the setting names that can be retrieved for a user.
/// 
/// </summary>
public final class UserSettingName extends com.aspose.email.system.Enum {
    /// <summary>
    /// Description from ISettings: Gets or sets the user display name.
    /// 
    /// </summary>
    public static final int UserDisplayName = 0;
    /// <summary>
    /// Description from ISettings: Represents the user distinguished name in Active Directory.
    /// 
    /// </summary>
    public static final int UserDN = 1;
    /// <summary>
    /// Description from ISettings: Gets or sets user deployment identifier.
    /// 
    /// </summary>
    public static final int UserDeploymentId = 2;
    /// <summary>
    /// Description from ISettings: Gets or sets the human readable internal mailbox server name.
    /// 
    /// </summary>
    public static final int InternalMailboxServer = 3;
    /// <summary>
    /// Description from ISettings: Gets or sets internal rpc client/server.
    /// 
    /// </summary>
    public static final int InternalRpcClientServer = 4;
    /// <summary>
    /// Description from ISettings: Gets or sets the internal mailbox server distinguished name.
    /// 
    /// </summary>
    public static final int InternalMailboxServerDN = 5;
    /// <summary>
    /// Gets or sets ECP URL for managing user's organization settings.
    /// 
    /// </summary>
    public static final int InternalEcpUrl = 6;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Unified Messaging Voice Mail settings of a user on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpVoicemailUrl = 7;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Email Subscriptions on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpEmailSubscriptionsUrl = 8;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Text Messages settings of a user on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpTextMessagingUrl = 9;
    /// <summary>
    /// 
    /// Gets or sets Url for Receive Delivery Reports settings of a user on an
    ///         internal network to managing receipts settings on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpDeliveryReportUrl = 10;
    public static final int InternalEcpRetentionPolicyTagsUrl = 11;
    public static final int InternalEcpPublishingUrl = 12;
    /// <summary>
    /// Gets or sets Url for managing profile pictures on an internal
    ///         network.
    /// 
    /// </summary>
    public static final int InternalEcpPhotoUrl = 13;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for managing Windows Live settings on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpConnectUrl = 14;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for managing group mailboxes on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpTeamMailboxUrl = 15;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for creating group mailboxes on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpTeamMailboxCreatingUrl = 16;
    /// <summary>
    /// Description from ISettings: Gets ot sets Url for editing a group mailbox on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpTeamMailboxEditingUrl = 17;
    /// <summary>
    /// Description from ISettings: Gets or sets url for managing a hidden group mailbox on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpTeamMailboxHidingUrl = 18;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for extension installation on an internal network.
    /// 
    /// </summary>
    public static final int InternalEcpExtensionInstallationUrl = 19;
    /// <summary>
    /// Description from ISettings: Gets or sets Internal EWS url
    /// 
    /// </summary>
    public static final int InternalEwsUrl = 20;
    /// <summary>
    /// Gets/sets Internal EWS Mobile url
    /// 
    /// </summary>
    public static final int InternalEmwsUrl = 21;
    /// <summary>
    /// Gets or sets Internal OAB url
    /// 
    /// </summary>
    public static final int InternalOABUrl = 22;
    /// <summary>
    /// Gets or sets Internal Photos url
    /// 
    /// </summary>
    public static final int InternalPhotosUrl = 23;
    /// <summary>
    /// Gets or sets Internal UM url
    /// 
    /// </summary>
    public static final int InternalUMUrl = 24;
    /// <summary>
    /// Gets or sets Internal web client url
    /// 
    /// </summary>
    public static final int InternalWebClientUrls = 25;
    /// <summary>
    /// Description from ISettings: Gets or sets the mailbox distinguished name.
    /// 
    /// </summary>
    public static final int MailboxDN = 26;
    /// <summary>
    /// Description from ISettings: Gets or sets the public folder server.
    /// 
    /// </summary>
    public static final int PublicFolderServer = 27;
    /// <summary>
    /// Description from ISettings: Gets or sets the active directory server name.
    /// 
    /// </summary>
    public static final int ActiveDirectoryServer = 28;
    /// <summary>
    /// Description from ISettings: Gets or sets the external mailbox server name.
    /// 
    /// </summary>
    public static final int ExternalMailboxServer = 29;
    /// <summary>
    /// Description from ISettings: Whether external mailbox server connectivity requires SSL.
    /// 
    /// </summary>
    public static final int ExternalMailboxServerRequiresSSL = 30;
    /// <summary>
    /// Description from ISettings: The authentication methods.
    /// 
    /// </summary>
    public static final int ExternalMailboxServerAuthenticationMethods = 31;
    /// <summary>
    /// Gets or sets Url for Unified Messaging Voice Mail settings of a user on an external network.
    /// 
    /// </summary>
    public static final int EcpVoicemailUrlFragment = 32;
    /// <summary>
    /// Gets or sets Url for Email Subscriptions settings of a user on an external network.
    /// 
    /// </summary>
    public static final int EcpEmailSubscriptionsUrlFragment = 33;
    /// <summary>
    /// Gets or sets Url for Text Messages settings of a user on an external network.
    /// 
    /// </summary>
    public static final int EcpTextMessagingUrlFragment = 34;
    /// <summary>
    /// Gets or sets Url for Receive Delivery Reports to Managing receipts settings of a user on an external network.
    /// 
    /// </summary>
    public static final int EcpDeliveryReportUrlFragment = 35;
    public static final int EcpRetentionPolicyTagsUrlFragment = 36;
    public static final int EcpPublishingUrlFragment = 37;
    /// <summary>
    /// Gets or sets Url for managing profile pictures on an external network.
    /// 
    /// </summary>
    public static final int EcpPhotoUrlFragment = 38;
    /// <summary>
    /// Gets or sets Url for Windows Live settings of a user on an external network.
    /// 
    /// </summary>
    public static final int EcpConnectUrlFragment = 39;
    /// <summary>
    /// Gets or sets Url for managing group mailboxes on an external network.
    /// 
    /// </summary>
    public static final int EcpTeamMailboxUrlFragment = 40;
    /// <summary>
    /// Gets or sets Url for creating group mailboxes on an external network.
    /// 
    /// </summary>
    public static final int EcpTeamMailboxCreatingUrlFragment = 41;
    /// <summary>
    /// Gets or sets Url for editing group mailbox on an external network.
    /// 
    /// </summary>
    public static final int EcpTeamMailboxEditingUrlFragment = 42;
    /// <summary>
    /// Gets or sets Url for extension installation on an external network.
    /// 
    /// </summary>
    public static final int EcpExtensionInstallationUrlFragment = 43;
    /// <summary>
    /// Description from ISettings: Gets or sets URL for ECP for managing user's settings and groups on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpUrl = 44;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Unified Messaging Voice Mail settings of a user on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpVoicemailUrl = 45;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Email Subscriptions on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpEmailSubscriptionsUrl = 46;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Text Messages settings of a user on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpTextMessagingUrl = 47;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Receive Delivery Reports settings of a user on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpDeliveryReportUrl = 48;
    public static final int ExternalEcpRetentionPolicyTagsUrl = 49;
    public static final int ExternalEcpPublishingUrl = 50;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for managing profile pictures on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpPhotoUrl = 51;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for Windows Live settings of a user on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpConnectUrl = 52;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for managing group mailboxes on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpTeamMailboxUrl = 53;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for creating group mailboxes on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpTeamMailboxCreatingUrl = 54;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for editing group mailboxes on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpTeamMailboxEditingUrl = 55;
    /// <summary>
    /// Description from ISettings: Gets or sets Url for managing a hidden group mailbox on an external network.
    /// 
    /// </summary>
    public static final int ExternalEcpTeamMailboxHidingUrl = 56;
    /// <summary>
    /// Description from ISettings: Gets or sets the Url for external extension installation.
    /// 
    /// </summary>
    public static final int ExternalEcpExtensionInstallationUrl = 57;
    /// <summary>
    /// Description from ISettings: Gets or sets External EWS url
    /// 
    /// </summary>
    public static final int ExternalEwsUrl = 58;
    /// <summary>
    /// Gets/Sets External EWS Mobile url
    /// 
    /// </summary>
    public static final int ExternalEmwsUrl = 59;
    /// <summary>
    /// Gets or sets External OAB url
    /// 
    /// </summary>
    public static final int ExternalOABUrl = 60;
    /// <summary>
    /// Gets or sets External Photos url
    /// 
    /// </summary>
    public static final int ExternalPhotosUrl = 61;
    /// <summary>
    /// Gets or sets External UM url
    /// 
    /// </summary>
    public static final int ExternalUMUrl = 62;
    /// <summary>
    /// Gets or sets External web client URLs
    /// 
    /// </summary>
    public static final int ExternalWebClientUrls = 63;
    public static final int CrossOrganizationSharingEnabled = 64;
    public static final int AlternateMailboxes = 65;
    /// <summary>
    /// Description from ISettings: Gets or sets CAS version info
    /// 
    /// </summary>
    public static final int CasVersion = 66;
    /// <summary>
    /// Description from ISettings: Gets or sets the externally accessible Exchange Web Services schemas.
    /// 
    /// </summary>
    public static final int EwsSupportedSchemas = 67;
    /// <summary>
    /// Gets and sets the internal POP3 connection settings
    /// 
    /// </summary>
    public static final int InternalPop3Connections = 68;
    /// <summary>
    /// Gets and sets the external POP3 connection settings
    /// 
    /// </summary>
    public static final int ExternalPop3Connections = 69;
    /// <summary>
    /// Gets and sets the internal IMAP4 connection settings
    /// 
    /// </summary>
    public static final int InternalImap4Connections = 70;
    /// <summary>
    /// Gets and sets the external IMAP4 connection settings
    /// 
    /// </summary>
    public static final int ExternalImap4Connections = 71;
    /// <summary>
    /// Gets and sets the internal SMTP connection settings
    /// 
    /// </summary>
    public static final int InternalSmtpConnections = 72;
    /// <summary>
    /// Gets and sets the external SMTP connection settings
    /// 
    /// </summary>
    public static final int ExternalSmtpConnections = 73;
    /// <summary>
    /// Gets or sets whether the internal services are bound exclusively
    ///         to the default back-end server.
    /// 
    /// </summary>
    public static final int InternalServerExclusiveConnect = 74;
    /// <summary>
    /// Gets or sets the external EWS version
    /// 
    /// </summary>
    public static final int ExternalEwsVersion = 75;
    /// <summary>
    /// Gets or sets the name of Mobile mailbox policy (optional)
    /// 
    /// </summary>
    public static final int MobileMailboxPolicy = 76;
    public static final int DocumentSharingLocations = 77;
    /// <summary>
    /// Gets or sets if the user is on MSOL.
    /// 
    /// </summary>
    public static final int UserMSOnline = 78;
    /// <summary>
    /// Gets or sets the Authentication methods of internal mailboxes
    /// 
    /// </summary>
    public static final int InternalMailboxServerAuthenticationMethods = 79;
    /// <summary>
    /// Gets or sets the version of the mailbox associated with the current user.
    /// 
    /// </summary>
    public static final int MailboxVersion = 80;
    /// <summary>
    /// Gets or sets the url of my site.
    /// 
    /// </summary>
    public static final int SPMySiteHostURL = 81;
    /// <summary>
    /// Gets or sets the url to create new site mailbox
    /// 
    /// </summary>
    public static final int SiteMailboxCreationURL = 82;
    /// <summary>
    /// Gets or sets connectivity template for Internal RPC HTTP
    /// 
    /// </summary>
    public static final int InternalRpcHttpServer = 83;
    /// <summary>
    /// Gets or sets if RPC over HTTP connectivity with server requires
    ///         SSL.
    /// 
    /// </summary>
    public static final int InternalRpcHttpConnectivityRequiresSsl = 84;
    /// <summary>
    /// Gets or sets the authentication method for RPC over HTTP
    /// 
    /// </summary>
    public static final int InternalRpcHttpAuthenticationMethod = 85;
    public static final int ExternalServerExclusiveConnect = 86;
    /// <summary>
    /// Gets or sets the Exchange RPC URL.
    /// 
    /// </summary>
    public static final int ExchangeRpcUrl = 87;
    /// <summary>
    /// Gets or sets a value indicating whether [show GAL as default view].
    /// 
    /// </summary>
    public static final int ShowGalAsDefaultView = 88;
    /// <summary>
    /// Gets or sets the SMTP address of the user.
    /// 
    /// </summary>
    public static final int AutoDiscoverSMTPAddress = 89;
    /// <summary>
    /// Gets or sets the interop external EWS URL.
    /// 
    /// </summary>
    public static final int InteropExternalEwsUrl = 90;
    /// <summary>
    /// Gets or sets the interop external EWS version.
    /// 
    /// </summary>
    public static final int InteropExternalEwsVersion = 91;
    /// <summary>
    /// Gets or sets the public folder information.
    /// 
    /// </summary>
    public static final int PublicFolderInformation = 92;
    /// <summary>
    /// Gets or sets the redirect URL for auto redirect.
    /// 
    /// </summary>
    public static final int RedirectUrl = 93;
    /// <summary>
    /// Gets or sets the EWS partner URL.
    /// 
    /// </summary>
    public static final int EwsPartnerUrl = 94;
    /// <summary>
    /// Gets or sets the certificate principal name.
    /// 
    /// </summary>
    public static final int CertPrincipalName = 95;
    /// <summary>
    /// Gets or sets the grouping information.
    /// 
    /// </summary>
    public static final int GroupingInformation = 96;
    /// <summary>
    /// Gets or sets the internal Outlook service URL.
    /// 
    /// </summary>
    public static final int InternalOutlookServiceUrl = 98;
    /// <summary>
    /// Gets or sets the external Outlook service URL.
    /// 
    /// </summary>
    public static final int ExternalOutlookServiceUrl = 99;

    // Registers the name of each constant with the enum support.
    static {
        UserSettingName.register(new SimpleEnum(UserSettingName.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), UserDisplayName);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), UserDN);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), UserDeploymentId);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalMailboxServer);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalRpcClientServer);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalMailboxServerDN);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpVoicemailUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpEmailSubscriptionsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpTextMessagingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpDeliveryReportUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpRetentionPolicyTagsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpPublishingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpPhotoUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpConnectUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpTeamMailboxUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpTeamMailboxCreatingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpTeamMailboxEditingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpTeamMailboxHidingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEcpExtensionInstallationUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEwsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalEmwsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalOABUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalPhotosUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalUMUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalWebClientUrls);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), MailboxDN);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), PublicFolderServer);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ActiveDirectoryServer);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalMailboxServer);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalMailboxServerRequiresSSL);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalMailboxServerAuthenticationMethods);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpVoicemailUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpEmailSubscriptionsUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpTextMessagingUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpDeliveryReportUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpRetentionPolicyTagsUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpPublishingUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpPhotoUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpConnectUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpTeamMailboxUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpTeamMailboxCreatingUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpTeamMailboxEditingUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EcpExtensionInstallationUrlFragment);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpVoicemailUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpEmailSubscriptionsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpTextMessagingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpDeliveryReportUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpRetentionPolicyTagsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpPublishingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpPhotoUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpConnectUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpTeamMailboxUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpTeamMailboxCreatingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpTeamMailboxEditingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpTeamMailboxHidingUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEcpExtensionInstallationUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEwsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEmwsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalOABUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalPhotosUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalUMUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalWebClientUrls);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), CrossOrganizationSharingEnabled);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), AlternateMailboxes);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), CasVersion);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EwsSupportedSchemas);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalPop3Connections);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalPop3Connections);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalImap4Connections);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalImap4Connections);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalSmtpConnections);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalSmtpConnections);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalServerExclusiveConnect);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalEwsVersion);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), MobileMailboxPolicy);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), DocumentSharingLocations);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), UserMSOnline);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalMailboxServerAuthenticationMethods);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), MailboxVersion);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), SPMySiteHostURL);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), SiteMailboxCreationURL);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalRpcHttpServer);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalRpcHttpConnectivityRequiresSsl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalRpcHttpAuthenticationMethod);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalServerExclusiveConnect);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExchangeRpcUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ShowGalAsDefaultView);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), AutoDiscoverSMTPAddress);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InteropExternalEwsUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InteropExternalEwsVersion);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), PublicFolderInformation);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), RedirectUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), EwsPartnerUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), CertPrincipalName);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), GroupingInformation);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), InternalOutlookServiceUrl);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), ExternalOutlookServiceUrl);
            }
        });
    }

    private UserSettingName() {
    }
}
