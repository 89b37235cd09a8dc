/*
 * Lists integer codes for user settings as constants on a class that cannot be instantiated,
 * registered once through SimpleValueEnum in the static initializer. Codes run from 0 to 0x60
 * without gaps and then continue at 0x62 and 0x63; no constant takes 0x61. Related internal and
 * external settings sit at fixed offsets in several blocks, so code that maps one to the other
 * must follow the layout noted on each block.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class UserSettingName extends Enum {
    /**
     * UserDisplayName takes code 0, so an int of 0 reads as this setting.
     */
    public static final int UserDisplayName = 0;

    public static final int UserDN = 0x1;

    public static final int UserDeploymentId = 0x2;

    /**
     * InternalMailboxServer is 0x3 and ExternalMailboxServer is 0x1D, an offset of 0x1A, unlike
     * the 0x26 used by the URL block below.
     */
    public static final int InternalMailboxServer = 0x3;

    public static final int InternalRpcClientServer = 0x4;

    public static final int InternalMailboxServerDN = 0x5;

    /**
     * Internal URL codes 0x6 to 0x19 mirror External codes 0x2C to 0x3F in the same order, each
     * pair 0x26 (38) apart; for example InternalEwsUrl 0x14 + 0x26 = 0x3A, which is
     * ExternalEwsUrl. Inserting or reordering a constant in one block alone breaks that
     * correspondence.
     */
    public static final int InternalEcpUrl = 0x6;

    public static final int InternalEcpVoicemailUrl = 0x7;

    public static final int InternalEcpEmailSubscriptionsUrl = 0x8;

    public static final int InternalEcpTextMessagingUrl = 0x9;

    public static final int InternalEcpDeliveryReportUrl = 0xA;

    public static final int InternalEcpRetentionPolicyTagsUrl = 0xB;

    public static final int InternalEcpPublishingUrl = 0xC;

    public static final int InternalEcpPhotoUrl = 0xD;

    public static final int InternalEcpConnectUrl = 0xE;

    public static final int InternalEcpTeamMailboxUrl = 0xF;

    public static final int InternalEcpTeamMailboxCreatingUrl = 0x10;

    public static final int InternalEcpTeamMailboxEditingUrl = 0x11;

    public static final int InternalEcpTeamMailboxHidingUrl = 0x12;

    public static final int InternalEcpExtensionInstallationUrl = 0x13;

    public static final int InternalEwsUrl = 0x14;

    public static final int InternalEmwsUrl = 0x15;

    public static final int InternalOABUrl = 0x16;

    public static final int InternalPhotosUrl = 0x17;

    public static final int InternalUMUrl = 0x18;

    public static final int InternalWebClientUrls = 0x19;

    public static final int MailboxDN = 0x1A;

    public static final int PublicFolderServer = 0x1B;

    public static final int ActiveDirectoryServer = 0x1C;

    public static final int ExternalMailboxServer = 0x1D;

    public static final int ExternalMailboxServerRequiresSSL = 0x1E;

    public static final int ExternalMailboxServerAuthenticationMethods = 0x1F;

    /**
     * The twelve fragment codes 0x20 to 0x2B follow the Internal Ecp URLs from Voicemail to
     * Editing at offset 0x19, for example 0x7 + 0x19 = 0x20; the sequence passes over
     * TeamMailboxHiding, so the ExtensionInstallation fragment at 0x2B sits only 0x18 above
     * InternalEcpExtensionInstallationUrl at 0x13.
     */
    public static final int EcpVoicemailUrlFragment = 0x20;

    public static final int EcpEmailSubscriptionsUrlFragment = 0x21;

    public static final int EcpTextMessagingUrlFragment = 0x22;

    public static final int EcpDeliveryReportUrlFragment = 0x23;

    public static final int EcpRetentionPolicyTagsUrlFragment = 0x24;

    public static final int EcpPublishingUrlFragment = 0x25;

    public static final int EcpPhotoUrlFragment = 0x26;

    public static final int EcpConnectUrlFragment = 0x27;

    public static final int EcpTeamMailboxUrlFragment = 0x28;

    public static final int EcpTeamMailboxCreatingUrlFragment = 0x29;

    public static final int EcpTeamMailboxEditingUrlFragment = 0x2A;

    public static final int EcpExtensionInstallationUrlFragment = 0x2B;

    /**
     * ExternalEcpUrl opens the external block at 0x2C, right after the last fragment code.
     */
    public static final int ExternalEcpUrl = 0x2C;

    public static final int ExternalEcpVoicemailUrl = 0x2D;

    public static final int ExternalEcpEmailSubscriptionsUrl = 0x2E;

    public static final int ExternalEcpTextMessagingUrl = 0x2F;

    public static final int ExternalEcpDeliveryReportUrl = 0x30;

    public static final int ExternalEcpRetentionPolicyTagsUrl = 0x31;

    public static final int ExternalEcpPublishingUrl = 0x32;

    public static final int ExternalEcpPhotoUrl = 0x33;

    public static final int ExternalEcpConnectUrl = 0x34;

    public static final int ExternalEcpTeamMailboxUrl = 0x35;

    public static final int ExternalEcpTeamMailboxCreatingUrl = 0x36;

    public static final int ExternalEcpTeamMailboxEditingUrl = 0x37;

    public static final int ExternalEcpTeamMailboxHidingUrl = 0x38;

    public static final int ExternalEcpExtensionInstallationUrl = 0x39;

    public static final int ExternalEwsUrl = 0x3A;

    public static final int ExternalEmwsUrl = 0x3B;

    public static final int ExternalOABUrl = 0x3C;

    public static final int ExternalPhotosUrl = 0x3D;

    public static final int ExternalUMUrl = 0x3E;

    public static final int ExternalWebClientUrls = 0x3F;

    public static final int CrossOrganizationSharingEnabled = 0x40;

    public static final int AlternateMailboxes = 0x41;

    public static final int CasVersion = 0x42;

    public static final int EwsSupportedSchemas = 0x43;

    /**
     * Connection settings alternate by protocol, with Internal on the even codes 0x44, 0x46 and
     * 0x48 and External on the odd code one above each.
     */
    public static final int InternalPop3Connections = 0x44;
    public static final int ExternalPop3Connections = 0x45;
    public static final int InternalImap4Connections = 0x46;
    public static final int ExternalImap4Connections = 0x47;
    public static final int InternalSmtpConnections = 0x48;
    public static final int ExternalSmtpConnections = 0x49;
    /**
     * InternalServerExclusiveConnect is 0x4A while ExternalServerExclusiveConnect is 0x56, twelve
     * codes later, so this pair does not follow the adjacent layout of the connection settings
     * above.
     */
    public static final int InternalServerExclusiveConnect = 0x4A;
    public static final int ExternalEwsVersion = 0x4B;

    public static final int MobileMailboxPolicy = 0x4C;

    public static final int DocumentSharingLocations = 0x4D;
    public static final int UserMSOnline = 0x4E;
    /**
     * InternalMailboxServerAuthenticationMethods is 0x4F, which is 0x30 above
     * ExternalMailboxServerAuthenticationMethods at 0x1F.
     */
    public static final int InternalMailboxServerAuthenticationMethods = 0x4F;

    /**
     * The mailbox version.
     */
    public static final int MailboxVersion = 0x50;

    /**
     * The url of the user's mysite.
     */
    public static final int SPMySiteHostURL = 0x51;

    /**
     * The url used to create team mailboxes.
     */
    public static final int SiteMailboxCreationURL = 0x52;

    /**
     * The internal RPC/HTTP server that Outlook should connect to.
     */
    public static final int InternalRpcHttpServer = 0x53;

    /**
     * Represents server for InternalRpcHttpConnectivityRequiresSsl.
     */
    public static final int InternalRpcHttpConnectivityRequiresSsl = 0x54;

    /**
     * Represents server for InternalRpcHttpAuthenticationMethod.
     */
    public static final int InternalRpcHttpAuthenticationMethod = 0x55;

    /**
     * The ServerExclusiveConnect value for the external Exchange store.
     */
    public static final int ExternalServerExclusiveConnect = 0x56;

    /**
     * Represents server used for Exchange RPC support.
     */
    public static final int ExchangeRpcUrl = 0x57;

    /**
     * Value indicating whether the Outlook client should show the Global Address List (GAL) in the default view.
     */
    public static final int ShowGalAsDefaultView = 0x58;

    /**
     * Represents AutoDiscoverSMTPAddress.
     */
    public static final int AutoDiscoverSMTPAddress = 0x59;

    /**
     * Represents InteropExternalEwsUrl.
     */
    public static final int InteropExternalEwsUrl = 0x5A;

    /**
     * Represents InteropExternalEwsVersion.
     */
    public static final int InteropExternalEwsVersion = 0x5B;

    /**
     * Any public folder information associated with the user.
     */
    public static final int PublicFolderInformation = 0x5C;

    /**
     * Represents RedirectUrl.
     */
    public static final int RedirectUrl = 0x5D;

    /**
     * Represents the EwsPartnerUrl
     */
    public static final int EwsPartnerUrl = 0x5E;

    /**
     * Represents CertPrincipalName.
     */
    public static final int CertPrincipalName = 0x5F;

    /**
     * Represents grouping information for the user.
     */
    public static final int GroupingInformation = 0x60;

    /**
     * Represents the internal outlook service url.
     */
    public static final int InternalOutlookServiceUrl = 0x62;

    /**
     * Represents the external outlook service url.
     */
    public static final int ExternalOutlookServiceUrl = 0x63;



    /**
     * The private constructor allows no instances, so values of this kind are plain ints taken
     * from these constants.
     */
    private UserSettingName() {
    }

    static {
        // Runs once when the class is first initialized, handing the class and its Integer value
        // type to Enum.register through a SimpleValueEnum.
        Enum.register(new SimpleValueEnum(UserSettingName.class, Integer.class));
    }
}
