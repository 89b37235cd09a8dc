/*
 * Defines the integer codes that name user settings for Autodiscover requests as plain int
 * constants, not Java enum values, and registers the same codes with the library's Enum registry.
 * The static block builds an anonymous SimpleEnum tied to this class with Integer as its value
 * type. It adds one entry per field, pairing a string produced by ResourceStringDecoder.decode
 * with the field's number, then hands the finished object to Enum.register. Callers store, pass
 * and compare the raw ints, while the registered entries are what link those ints to text. The
 * class keeps no instance state and cannot be instantiated from outside.
 */
package com.aspose.email;

/**
  Represents settings for the user to be used for Autodiscover.
*/
public final class UserSettingName extends com.aspose.email.system.Enum
{

    /**
     * Each value is a compile-time constant, so the Java compiler copies the number into every
     * class that reads it. Changing a value here without recompiling those callers leaves them
     * using the old number. For the same reason, reading one of these fields never triggers this
     * class's static initializer; the registration below runs only when the class itself is
     * initialized by some other use.
     */
    public final static int UserDisplayName = 0;
    public final static int UserDN = 1;
    public final static int UserDeploymentId = 2;
    /**
     * Numbering is positional: each field's value is one more than the field above it, from 0 up
     * to 96. Inserting a new field in the middle of the run would mean renumbering every field
     * below it, along with the matching addConstant calls.
     */
    public final static int InternalMailboxServer = 3;
    public final static int InternalRpcClientServer = 4;
    public final static int InternalMailboxServerDN = 5;
    public final static int InternalEcpUrl = 6;
    public final static int InternalEcpVoicemailUrl = 7;
    public final static int InternalEcpEmailSubscriptionsUrl = 8;
    public final static int InternalEcpTextMessagingUrl = 9;
    public final static int InternalEcpDeliveryReportUrl = 10;
    public final static int InternalEcpRetentionPolicyTagsUrl = 11;
    public final static int InternalEcpPublishingUrl = 12;
    public final static int InternalEcpPhotoUrl = 13;
    public final static int InternalEcpConnectUrl = 14;
    public final static int InternalEcpTeamMailboxUrl = 15;
    public final static int InternalEcpTeamMailboxCreatingUrl = 16;
    public final static int InternalEcpTeamMailboxEditingUrl = 17;
    public final static int InternalEcpTeamMailboxHidingUrl = 18;
    public final static int InternalEcpExtensionInstallationUrl = 19;
    public final static int InternalEwsUrl = 20;
    public final static int InternalEmwsUrl = 21;
    public final static int InternalOABUrl = 22;
    public final static int InternalPhotosUrl = 23;
    public final static int InternalUMUrl = 24;
    public final static int InternalWebClientUrls = 25;
    /**
     * No two fields share a value; the list was checked case by case. A duplicated number would
     * make two settings indistinguishable to any code that compares or switches on these ints, and
     * it would register two entries with the same value.
     */
    public final static int MailboxDN = 26;
    public final static int PublicFolderServer = 27;
    public final static int ActiveDirectoryServer = 28;
    public final static int ExternalMailboxServer = 29;
    public final static int ExternalMailboxServerRequiresSSL = 30;
    public final static int ExternalMailboxServerAuthenticationMethods = 31;
    public final static int EcpVoicemailUrlFragment = 32;
    public final static int EcpEmailSubscriptionsUrlFragment = 33;
    public final static int EcpTextMessagingUrlFragment = 34;
    public final static int EcpDeliveryReportUrlFragment = 35;
    public final static int EcpRetentionPolicyTagsUrlFragment = 36;
    public final static int EcpPublishingUrlFragment = 37;
    public final static int EcpPhotoUrlFragment = 38;
    public final static int EcpConnectUrlFragment = 39;
    public final static int EcpTeamMailboxUrlFragment = 40;
    public final static int EcpTeamMailboxCreatingUrlFragment = 41;
    public final static int EcpTeamMailboxEditingUrlFragment = 42;
    public final static int EcpExtensionInstallationUrlFragment = 43;
    /**
     * The run continues without gaps from 44 to 63. The numbers come from this sequence alone, so
     * code that stores these ints relies on each field keeping its current value.
     */
    public final static int ExternalEcpUrl = 44;
    public final static int ExternalEcpVoicemailUrl = 45;
    public final static int ExternalEcpEmailSubscriptionsUrl = 46;
    public final static int ExternalEcpTextMessagingUrl = 47;
    public final static int ExternalEcpDeliveryReportUrl = 48;
    public final static int ExternalEcpRetentionPolicyTagsUrl = 49;
    public final static int ExternalEcpPublishingUrl = 50;
    public final static int ExternalEcpPhotoUrl = 51;
    public final static int ExternalEcpConnectUrl = 52;
    public final static int ExternalEcpTeamMailboxUrl = 53;
    public final static int ExternalEcpTeamMailboxCreatingUrl = 54;
    public final static int ExternalEcpTeamMailboxEditingUrl = 55;
    public final static int ExternalEcpTeamMailboxHidingUrl = 56;
    public final static int ExternalEcpExtensionInstallationUrl = 57;
    public final static int ExternalEwsUrl = 58;
    public final static int ExternalEmwsUrl = 59;
    public final static int ExternalOABUrl = 60;
    public final static int ExternalPhotosUrl = 61;
    public final static int ExternalUMUrl = 62;
    public final static int ExternalWebClientUrls = 63;
    /**
     * Values here are still consecutive. For example, 64 follows 63, and each has its own
     * addConstant call carrying the same number as a long.
     */
    public final static int CrossOrganizationSharingEnabled = 64;
    public final static int AlternateMailboxes = 65;
    public final static int CasVersion = 66;
    public final static int EwsSupportedSchemas = 67;
    public final static int InternalPop3Connections = 68;
    public final static int ExternalPop3Connections = 69;
    public final static int InternalImap4Connections = 70;
    public final static int ExternalImap4Connections = 71;
    public final static int InternalSmtpConnections = 72;
    public final static int ExternalSmtpConnections = 73;
    public final static int InternalServerExclusiveConnect = 74;
    public final static int ExternalEwsVersion = 75;
    public final static int MobileMailboxPolicy = 76;
    public final static int DocumentSharingLocations = 77;
    /**
     * The run stays unbroken through this part of the list. A field added anywhere before 97 would
     * collide with an existing value unless everything after it were shifted.
     */
    public final static int UserMSOnline = 78;
    public final static int InternalMailboxServerAuthenticationMethods = 79;
    public final static int MailboxVersion = 80;
    public final static int SPMySiteHostURL = 81;
    public final static int SiteMailboxCreationURL = 82;
    public final static int InternalRpcHttpServer = 83;
    public final static int InternalRpcHttpConnectivityRequiresSsl = 84;
    public final static int InternalRpcHttpAuthenticationMethod = 85;
    public final static int ExternalServerExclusiveConnect = 86;
    public final static int ExchangeRpcUrl = 87;
    /**
     * Values 88 through 96 continue the contiguous block that began at 0. That block holds 97
     * fields in total.
     */
    public final static int ShowGalAsDefaultView = 88;
    public final static int AutoDiscoverSMTPAddress = 89;
    public final static int InteropExternalEwsUrl = 90;
    public final static int InteropExternalEwsVersion = 91;
    public final static int PublicFolderInformation = 92;
    public final static int RedirectUrl = 93;
    public final static int EwsPartnerUrl = 94;
    public final static int CertPrincipalName = 95;
    /**
     * 96 is the last value in the unbroken run 0 through 96.
     */
    public final static int GroupingInformation = 96;
    /**
     * No field is assigned 97, and the static block registers nothing for 97, so the two lists
     * stay aligned across the gap. A setting that took 97 would need both a field here and an
     * addConstant call with 97L.
     */
    public final static int InternalOutlookServiceUrl = 98;
    /**
     * 99 is the highest code. With 98, this makes 99 fields in all, matching the 99 addConstant
     * calls below one for one.
     */
    public final static int ExternalOutlookServiceUrl = 99;


    static {
        // register POJO enum
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserSettingName.class, Integer.class) {
            {
                // This block is the instance initializer of the anonymous SimpleEnum subclass. It
                // runs while that object is being constructed, so all of these addConstant calls
                // finish before Enum.register receives the object. Each call pairs the string
                // returned by ResourceStringDecoder.decode with a long that must equal one field's
                // int value. For example, this first call passes 0L, the value of UserDisplayName.
                // Writing the numbers as long literals widens them from int, and every value fits
                // without loss.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 0L);
                // The calls follow the order in which the fields are declared. This second call
                // passes 1L, the value of UserDN, so the pairs can be checked by position. Still,
                // only the numeric argument ties an entry to a field; the order of the calls does
                // not.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 7L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 9L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 10L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 11L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 12L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 13L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 14L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 15L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 16L);
                // 17L matches InternalEcpTeamMailboxEditingUrl. An entry that is left out, or
                // given a number no field holds, would leave a field without a registered
                // counterpart, or the reverse.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 17L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 18L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 19L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 20L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 21L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 22L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 23L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 24L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 25L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 26L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 27L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 28L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 29L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 30L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 31L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 32L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 33L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 34L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 35L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 36L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 37L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 38L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 39L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 40L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 41L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 42L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 43L);
                // 44L is the value of ExternalEcpUrl, the first field in the block that runs from
                // 44 to 63. As everywhere in this block, the long must equal that field's int.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 44L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 45L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 46L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 47L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 48L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 49L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 50L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 51L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 52L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 53L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 54L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 55L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 56L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 57L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 58L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 59L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 60L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 61L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 62L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 63L);
                // 64L matches CrossOrganizationSharingEnabled. From here to 96L, the calls keep
                // stepping by one, just as the fields do.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 64L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 65L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 66L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 67L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 68L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 69L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 70L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 71L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 72L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 73L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 74L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 75L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 76L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 77L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 78L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 79L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 80L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 81L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 82L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 83L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 84L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 85L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 86L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 87L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 88L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 89L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 90L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 91L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 92L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 93L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 94L);
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 95L);
                // 96L closes the contiguous run, and the next call jumps straight to 98L,
                // mirroring the gap in the field values.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 96L);
                // 98L pairs with InternalOutlookServiceUrl = 98. Nothing is registered for 97,
                // which keeps the registered numbers identical to the declared ones.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 98L);
                // This is the last registration, for ExternalOutlookServiceUrl = 99. Every decode
                // call runs during class initialization. If one throws, the Java runtime reports
                // an ExceptionInInitializerError, and later uses of the class that need
                // initialization fail with NoClassDefFoundError.
                addConstant(ResourceStringDecoder.decode(new byte[] {
                }
                ), 99L);
            }
        });
    }

    /**
     * The private constructor prevents instantiation from outside, so the class is used only
     * through its static int fields. It implicitly calls the superclass Enum's no-argument
     * constructor.
     */
    private UserSettingName() {
    }
}
