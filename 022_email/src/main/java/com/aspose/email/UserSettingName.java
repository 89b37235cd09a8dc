package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines the names for the settings provided for a user.
 */
public final class UserSettingName extends Enum
{
    /// <summary>
    /// Identifies the user's display name.
    /// </summary>
    public final static int UserDisplayName = 0;

    /// <summary>
    /// Identifies the user's distinguished name.
    /// </summary>
    public final static int UserDN = 1;

    /// <summary>
    /// Identifies the deployment ID assigned to the user.
    /// </summary>
    public final static int UserDeploymentId = 2;

    /// <summary>
    /// Identifies the name of the mailbox server for the user as seen from the intranet.
    /// </summary>
    public final static int InternalMailboxServer = 3;

    /// <summary>
    /// Identifies the name of the RPC client server for the user as seen from the intranet.
    /// </summary>
    public final static int InternalRpcClientServer = 4;

    /// <summary>
    /// Identifies the distinguished name of the mailbox server as seen from the intranet.
    /// </summary>
    public final static int InternalMailboxServerDN = 5;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for general users as seen from the intranet.
    /// </summary>
    public final static int InternalEcpUrl = 6;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for voicemail as seen from the intranet.
    /// </summary>
    public final static int InternalEcpVoicemailUrl = 7;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the e-mail subscription as seen from the intranet.
    /// </summary>
    public final static int InternalEcpEmailSubscriptionsUrl = 8;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for text messaging as seen from the intranet.
    /// </summary>
    public final static int InternalEcpTextMessagingUrl = 9;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the delivery report as seen from the intranet.
    /// </summary>
    public final static int InternalEcpDeliveryReportUrl = 10;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for retention policy tags as seen from the intranet.
    /// </summary>
    public final static int InternalEcpRetentionPolicyTagsUrl = 11;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for publishing as seen from the intranet.
    /// </summary>
    public final static int InternalEcpPublishingUrl = 12;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for a photo as seen from the intranet.
    /// </summary>
    public final static int InternalEcpPhotoUrl = 13;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for connecting as seen from the intranet.
    /// </summary>
    public final static int InternalEcpConnectUrl = 14;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the team mailbox as seen from the intranet.
    /// </summary>
    public final static int InternalEcpTeamMailboxUrl = 15;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for creating team mailbox as seen from the intranet.
    /// </summary>
    public final static int InternalEcpTeamMailboxCreatingUrl = 16;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for editing team mailbox as seen from the intranet.
    /// </summary>
    public final static int InternalEcpTeamMailboxEditingUrl = 17;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for team mailbox hiding as seen from the intranet.
    /// </summary>
    public final static int InternalEcpTeamMailboxHidingUrl = 18;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the extension installation as seen from the intranet.
    /// </summary>
    public final static int InternalEcpExtensionInstallationUrl = 19;

    /// <summary>
    /// Identifies the URL address of the Exchange Web Services (EWS) endpoint as seen from the intranet.
    /// </summary>
    public final static int InternalEwsUrl = 20;

    /// <summary>
    /// Identifies the URL address of the Exchange Web Services (EWS) mobile endpoint as seen from the intranet.
    /// </summary>
    public final static int InternalEmwsUrl = 21;

    /// <summary>
    /// Identifies the URL address of the Offline Address Book (OAB) endpoint as seen from the intranet.
    /// </summary>
    public final static int InternalOABUrl = 22;

    /// <summary>
    /// Identifies the URL address of the photos endpoint as seen from the intranet.
    /// </summary>
    public final static int InternalPhotosUrl = 23;

    /// <summary>
    /// Identifies the URL address of the Unified Messaging (UM) endpoint as seen from the intranet.
    /// </summary>
    public final static int InternalUMUrl = 24;

    /// <summary>
    /// Identifies the URL addresses of the Web Client endpoint as seen from the intranet.
    /// </summary>
    public final static int InternalWebClientUrls = 25;

    /// <summary>
    /// Identifies the distinguished name of the mailbox.
    /// </summary>
    public final static int MailboxDN = 26;

    /// <summary>
    /// Identifies the name of the public folder server for the user.
    /// </summary>
    public final static int PublicFolderServer = 27;

    /// <summary>
    /// Identifies the name of the Active Directory server for the user.
    /// </summary>
    public final static int ActiveDirectoryServer = 28;

    /// <summary>
    /// Identifies the name of the mailbox server for the user as seen from the internet.
    /// </summary>
    public final static int ExternalMailboxServer = 29;

    /// <summary>
    /// Identifies whether the mailbox server requires SSL as seen from the internet.
    /// </summary>
    public final static int ExternalMailboxServerRequiresSSL = 30;

    /// <summary>
    /// Identifies the authentication methods used by the mailbox server as seen from the internet.
    /// </summary>
    public final static int ExternalMailboxServerAuthenticationMethods = 31;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for voicemail.
    /// </summary>
    public final static int EcpVoicemailUrlFragment = 32;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for the e-mail subscription.
    /// </summary>
    public final static int EcpEmailSubscriptionsUrlFragment = 33;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for text messaging.
    /// </summary>
    public final static int EcpTextMessagingUrlFragment = 34;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for the delivery report.
    /// </summary>
    public final static int EcpDeliveryReportUrlFragment = 35;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for retention policy tags.
    /// </summary>
    public final static int EcpRetentionPolicyTagsUrlFragment = 36;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for publishing.
    /// </summary>
    public final static int EcpPublishingUrlFragment = 37;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for a photo.
    /// </summary>
    public final static int EcpPhotoUrlFragment = 38;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for connecting.
    /// </summary>
    public final static int EcpConnectUrlFragment = 39;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for the team mailbox.
    /// </summary>
    public final static int EcpTeamMailboxUrlFragment = 40;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for creating team mailbox.
    /// </summary>
    public final static int EcpTeamMailboxCreatingUrlFragment = 41;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for editing team mailbox.
    /// </summary>
    public final static int EcpTeamMailboxEditingUrlFragment = 42;

    /// <summary>
    /// Identifies the fragment URL address of the Exchange Control Panel (ECP) endpoint for the extension installation.
    /// </summary>
    public final static int EcpExtensionInstallationUrlFragment = 43;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for general users as seen from the internet.
    /// </summary>
    public final static int ExternalEcpUrl = 44;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for voicemail as seen from the internet.
    /// </summary>
    public final static int ExternalEcpVoicemailUrl = 45;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the e-mail subscription as seen from the internet.
    /// </summary>
    public final static int ExternalEcpEmailSubscriptionsUrl = 46;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for text messaging as seen from the internet.
    /// </summary>
    public final static int ExternalEcpTextMessagingUrl = 47;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the delivery report as seen from the internet.
    /// </summary>
    public final static int ExternalEcpDeliveryReportUrl = 48;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for retention policy tags as seen from the internet.
    /// </summary>
    public final static int ExternalEcpRetentionPolicyTagsUrl = 49;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for publishing as seen from the internet.
    /// </summary>
    public final static int ExternalEcpPublishingUrl = 50;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for a photo as seen from the internet.
    /// </summary>
    public final static int ExternalEcpPhotoUrl = 51;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for connecting as seen from the internet.
    /// </summary>
    public final static int ExternalEcpConnectUrl = 52;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the team mailbox as seen from the internet.
    /// </summary>
    public final static int ExternalEcpTeamMailboxUrl = 53;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for creating team mailbox as seen from the internet.
    /// </summary>
    public final static int ExternalEcpTeamMailboxCreatingUrl = 54;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for editing team mailbox as seen from the internet.
    /// </summary>
    public final static int ExternalEcpTeamMailboxEditingUrl = 55;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for team mailbox hiding as seen from the internet.
    /// </summary>
    public final static int ExternalEcpTeamMailboxHidingUrl = 56;

    /// <summary>
    /// Identifies the URL address of the Exchange Control Panel (ECP) endpoint for the extension installation as seen from the internet.
    /// </summary>
    public final static int ExternalEcpExtensionInstallationUrl = 57;

    /// <summary>
    /// Identifies the URL address of the Exchange Web Services (EWS) endpoint as seen from the internet.
    /// </summary>
    public final static int ExternalEwsUrl = 58;

    /// <summary>
    /// Identifies the URL address of the Exchange Web Services (EWS) mobile endpoint as seen from the internet.
    /// </summary>
    public final static int ExternalEmwsUrl = 59;

    /// <summary>
    /// Identifies the URL address of the Offline Address Book (OAB) endpoint as seen from the internet.
    /// </summary>
    public final static int ExternalOABUrl = 60;

    /// <summary>
    /// Identifies the URL address of the photos endpoint as seen from the internet.
    /// </summary>
    public final static int ExternalPhotosUrl = 61;

    /// <summary>
    /// Identifies the URL address of the Unified Messaging (UM) endpoint as seen from the internet.
    /// </summary>
    public final static int ExternalUMUrl = 62;

    /// <summary>
    /// Identifies the URL addresses of the Web Client endpoint as seen from the internet.
    /// </summary>
    public final static int ExternalWebClientUrls = 63;

    /// <summary>
    /// Identifies whether cross organization sharing is enabled.
    /// </summary>
    public final static int CrossOrganizationSharingEnabled = 64;

    /// <summary>
    /// Identifies the names of alternate mailboxes.
    /// </summary>
    public final static int AlternateMailboxes = 65;

    /// <summary>
    /// Identifies the build version of the Client Access server response.
    /// </summary>
    public final static int CasVersion = 66;

    /// <summary>
    /// Identifies the schema revisions supported by Exchange Web Services(EWS).
    /// </summary>
    public final static int EwsSupportedSchemas = 67;

    /// <summary>
    /// Identifies the internal Post Office Protocol version 3 (POP3) server for the user.
    /// </summary>
    public final static int InternalPop3Connections = 68;

    /// <summary>
    /// Identifies the external Post Office Protocol version 3 (POP3) server for the user.
    /// </summary>
    public final static int ExternalPop3Connections = 69;

    /// <summary>
    /// Identifies the internal Internet Message Access Protocol version 4 (IMAP4) server for the user.
    /// </summary>
    public final static int InternalImap4Connections = 70;

    /// <summary>
    /// Identifies the external Internet Message Access Protocol version 4 (IMAP4) server for the user.
    /// </summary>
    public final static int ExternalImap4Connections = 71;

    /// <summary>
    /// Identifies the internal Simple Mail Transport Protocol (SMTP) server for the user.
    /// </summary>
    public final static int InternalSmtpConnections = 72;

    /// <summary>
    /// Identifies the external Simple Mail Transport Protocol (SMTP) server for the user.
    /// </summary>
    public final static int ExternalSmtpConnections = 73;

    /// <summary>
    /// Identifies whether the internal RPC mailbox and public folder servers for the user are the same.
    /// </summary>
    public final static int InternalServerExclusiveConnect = 74;

    /// <summary>
    /// Identifies the version of the Exchange Web Services(EWS) endpoint.
    /// </summary>
    public final static int ExternalEwsVersion = 75;

    /// <summary>
    /// Identifies the mobile mailbox policy for the user.
    /// </summary>
    public final static int MobileMailboxPolicy = 76;

    /// <summary>
    /// Identifies the locations for document sharing.
    /// </summary>
    public final static int DocumentSharingLocations = 77;

    /// <summary>
    /// Identifies whether the user is an MS Online user.
    /// </summary>
    public final static int UserMSOnline = 78;

    /// <summary>
    /// Identifies the authentication methods used by the mailbox server as seen from the intranet.
    /// </summary>
    public final static int InternalMailboxServerAuthenticationMethods = 79;

    /// <summary>
    /// Identifies the mailbox version of the Exchange Server.
    /// </summary>
    public final static int MailboxVersion = 80;

    /// <summary>
    /// Identifies the host URL for the SharePoint My Site.
    /// </summary>
    public final static int SPMySiteHostURL = 81;

    /// <summary>
    /// Identifies URL for the creation of the site mailbox.
    /// </summary>
    public final static int SiteMailboxCreationURL = 82;

    /// <summary>
    /// Identifies the internal Remote Procedure Call/HTTP server for the user.
    /// </summary>
    public final static int InternalRpcHttpServer = 83;

    /// <summary>
    /// Identifies whether Remote Procedure Call/HTTP connectivity requires SSL.
    /// </summary>
    public final static int InternalRpcHttpConnectivityRequiresSsl = 84;

    /// <summary>
    /// Identifies the authentication method used for Remote Procedure Call/HTTP.
    /// </summary>
    public final static int InternalRpcHttpAuthenticationMethod = 85;

    /// <summary>
    /// Identifies whether the external Remote Procedure Call/HTTP mailbox and public folder servers for the user are the same.
    /// </summary>
    public final static int ExternalServerExclusiveConnect = 86;

    /// <summary>
    /// Identifies the Exchange Remote Procedure Call/HTTP URL.
    /// </summary>
    public final static int ExchangeRpcUrl = 87;

    /// <summary>
    /// Identifies whether the GAL is shown as the default view.
    /// </summary>
    public final static int ShowGalAsDefaultView = 88;

    /// <summary>
    /// Identifies the SMTP e-mail address to use for AutoDiscover.
    /// </summary>
    public final static int AutoDiscoverSMTPAddress = 89;

    /// <summary>
    /// Identifies the external URL of EWS service from a remote organization.
    /// </summary>
    public final static int InteropExternalEwsUrl = 90;

    /// <summary>
    /// Identifies the version of the remote organization's EWS service.
    /// </summary>
    public final static int InteropExternalEwsVersion = 91;

    /// <summary>
    /// Identifies the public folder information.
    /// </summary>
    public final static int PublicFolderInformation = 92;

    /// <summary>
    /// Identifies the URL for redirection.
    /// </summary>
    public final static int RedirectUrl = 93;

    /// <summary>
    /// Identifies the partner URL of EWS service.
    /// </summary>
    public final static int EwsPartnerUrl = 94;

    /// <summary>
    /// Identifies the certificate principal name.
    /// </summary>
    public final static int CertPrincipalName = 95;

    /// <summary>
    /// Identifies the grouping information.
    /// </summary>
    public final static int GroupingInformation = 96;

    /// <summary>
    /// Identifies the URL of the Outlook service as seen from the intranet.
    /// </summary>
    public final static int InternalOutlookServiceUrl = 98;

    /// <summary>
    /// Identifies the URL of the Outlook service as seen from the internet.
    /// </summary>
    public final static int ExternalOutlookServiceUrl = 99;

    private UserSettingName()
    {
        // Nothing to do.
    }

    static
    {
        Enum.register(new Enum.SimpleEnum(UserSettingName.class, Integer.class)
            {
                {
                    addConstant(zbny.a(new byte[]{}), 0L);
                    addConstant(zbny.a(new byte[]{}), 1L);
                    addConstant(zbny.a(new byte[]{}), 2L);
                    addConstant(zbny.a(new byte[]{}), 3L);
                    addConstant(zbny.a(new byte[]{}), 4L);
                    addConstant(zbny.a(new byte[]{}), 5L);
                    addConstant(zbny.a(new byte[]{}), 6L);
                    addConstant(zbny.a(new byte[]{}), 7L);
                    addConstant(zbny.a(new byte[]{}), 8L);
                    addConstant(zbny.a(new byte[]{}), 9L);
                    addConstant(zbny.a(new byte[]{}), 10L);
                    addConstant(zbny.a(new byte[]{}), 11L);
                    addConstant(zbny.a(new byte[]{}), 12L);
                    addConstant(zbny.a(new byte[]{}), 13L);
                    addConstant(zbny.a(new byte[]{}), 14L);
                    addConstant(zbny.a(new byte[]{}), 15L);
                    addConstant(zbny.a(new byte[]{}), 16L);
                    addConstant(zbny.a(new byte[]{}), 17L);
                    addConstant(zbny.a(new byte[]{}), 18L);
                    addConstant(zbny.a(new byte[]{}), 19L);
                    addConstant(zbny.a(new byte[]{}), 20L);
                    addConstant(zbny.a(new byte[]{}), 21L);
                    addConstant(zbny.a(new byte[]{}), 22L);
                    addConstant(zbny.a(new byte[]{}), 23L);
                    addConstant(zbny.a(new byte[]{}), 24L);
                    addConstant(zbny.a(new byte[]{}), 25L);
                    addConstant(zbny.a(new byte[]{}), 26L);
                    addConstant(zbny.a(new byte[]{}), 27L);
                    addConstant(zbny.a(new byte[]{}), 28L);
                    addConstant(zbny.a(new byte[]{}), 29L);
                    addConstant(zbny.a(new byte[]{}), 30L);
                    addConstant(zbny.a(new byte[]{}), 31L);
                    addConstant(zbny.a(new byte[]{}), 32L);
                    addConstant(zbny.a(new byte[]{}), 33L);
                    addConstant(zbny.a(new byte[]{}), 34L);
                    addConstant(zbny.a(new byte[]{}), 35L);
                    addConstant(zbny.a(new byte[]{}), 36L);
                    addConstant(zbny.a(new byte[]{}), 37L);
                    addConstant(zbny.a(new byte[]{}), 38L);
                    addConstant(zbny.a(new byte[]{}), 39L);
                    addConstant(zbny.a(new byte[]{}), 40L);
                    addConstant(zbny.a(new byte[]{}), 41L);
                    addConstant(zbny.a(new byte[]{}), 42L);
                    addConstant(zbny.a(new byte[]{}), 43L);
                    addConstant(zbny.a(new byte[]{}), 44L);
                    addConstant(zbny.a(new byte[]{}), 45L);
                    addConstant(zbny.a(new byte[]{}), 46L);
                    addConstant(zbny.a(new byte[]{}), 47L);
                    addConstant(zbny.a(new byte[]{}), 48L);
                    addConstant(zbny.a(new byte[]{}), 49L);
                    addConstant(zbny.a(new byte[]{}), 50L);
                    addConstant(zbny.a(new byte[]{}), 51L);
                    addConstant(zbny.a(new byte[]{}), 52L);
                    addConstant(zbny.a(new byte[]{}), 53L);
                    addConstant(zbny.a(new byte[]{}), 54L);
                    addConstant(zbny.a(new byte[]{}), 55L);
                    addConstant(zbny.a(new byte[]{}), 56L);
                    addConstant(zbny.a(new byte[]{}), 57L);
                    addConstant(zbny.a(new byte[]{}), 58L);
                    addConstant(zbny.a(new byte[]{}), 59L);
                    addConstant(zbny.a(new byte[]{}), 60L);
                    addConstant(zbny.a(new byte[]{}), 61L);
                    addConstant(zbny.a(new byte[]{}), 62L);
                    addConstant(zbny.a(new byte[]{}), 63L);
                    addConstant(zbny.a(new byte[]{}), 64L);
                    addConstant(zbny.a(new byte[]{}), 65L);
                    addConstant(zbny.a(new byte[]{}), 66L);
                    addConstant(zbny.a(new byte[]{}), 67L);
                    addConstant(zbny.a(new byte[]{}), 68L);
                    addConstant(zbny.a(new byte[]{}), 69L);
                    addConstant(zbny.a(new byte[]{}), 70L);
                    addConstant(zbny.a(new byte[]{}), 71L);
                    addConstant(zbny.a(new byte[]{}), 72L);
                    addConstant(zbny.a(new byte[]{}), 73L);
                    addConstant(zbny.a(new byte[]{}), 74L);
                    addConstant(zbny.a(new byte[]{}), 75L);
                    addConstant(zbny.a(new byte[]{}), 76L);
                    addConstant(zbny.a(new byte[]{}), 77L);
                    addConstant(zbny.a(new byte[]{}), 78L);
                    addConstant(zbny.a(new byte[]{}), 79L);
                    addConstant(zbny.a(new byte[]{}), 80L);
                    addConstant(zbny.a(new byte[]{}), 81L);
                    addConstant(zbny.a(new byte[]{}), 82L);
                    addConstant(zbny.a(new byte[]{}), 83L);
                    addConstant(zbny.a(new byte[]{}), 84L);
                    addConstant(zbny.a(new byte[]{}), 85L);
                    addConstant(zbny.a(new byte[]{}), 86L);
                    addConstant(zbny.a(new byte[]{}), 87L);
                    addConstant(zbny.a(new byte[]{}), 88L);
                    addConstant(zbny.a(new byte[]{}), 89L);
                    addConstant(zbny.a(new byte[]{}), 90L);
                    addConstant(zbny.a(new byte[]{}), 91L);
                    addConstant(zbny.a(new byte[]{}), 92L);
                    addConstant(zbny.a(new byte[]{}), 93L);
                    addConstant(zbny.a(new byte[]{}), 94L);
                    addConstant(zbny.a(new byte[]{}), 95L);
                    addConstant(zbny.a(new byte[]{}), 96L);
                    addConstant(zbny.a(new byte[]{}), 98L);
                    addConstant(zbny.a(new byte[]{}), 99L);
                }
            }
        );
    }
}
