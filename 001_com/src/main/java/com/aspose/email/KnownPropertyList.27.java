package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor> {

    /// <summary>
    ///     PidTagFreeBusyPublishStart (0x68470003)
    ///     Integer that indicates the first Grains-Since-1601 of the free/busy grid being published. Grains-Since-1601 is the integer portion of the number of days since 1601.
    /// </summary>
    public static final PidTagPropertyDescriptor FREE_BUSY_PUBLISH_START =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x6847, 3);

    /// <summary>
    ///     PidTagFreeBusyRangeTimestamp (0x68680040)
    ///     The time corresponding to when the free/busy date range information being published for each grain was generated.
    /// </summary>
    public static final PidTagPropertyDescriptor FREE_BUSY_RANGE_TIMESTAMP =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x6868, 64);

    /// <summary>
    ///     PidTagFtpSite (0x3A4C001F)
    ///     Specifies the Internet Fully Qualified Domain Name (FQDN) of the FTP site with which the contact is associated.
    /// </summary>
    public static final PidTagPropertyDescriptor FTP_SITE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a4c, 31);

    /// <summary>
    ///     PidTagGatewayNeedsToRefresh (0x6846000B)
    ///     Indicates whether a message store provider needs to be refreshed.
    /// </summary>
    public static final PidTagPropertyDescriptor GATEWAY_NEEDS_TO_REFRESH =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x6846, 11);

    /// <summary>
    ///     PidTagGender(0x3A4D0002)
    ///     Specifies the gender of the contact.
    /// </summary>
    public static final PidTagPropertyDescriptor GENDER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a4d, 2);

    /// <summary>
    ///     PidTagGeneration (0x3A05001F)
    ///     Specifies a contact's suffix.
    /// </summary>
    public static final PidTagPropertyDescriptor GENERATION =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a05, 31);

    /// <summary> PidTagGivenName (0x3A06001F)
    ///     Specifies a contact's given name.
    /// </summary>
    public static final PidTagPropertyDescriptor GIVEN_NAME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a06, 31);

    /// <summary>
    ///     PidTagGovernmentIdNumber (0x3A07001F)
    ///     Specifies the contact's identification number in a government database.
    /// </summary>
    public static final PidTagPropertyDescriptor GOVERNMENT_ID_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a07, 31);

    /// <summary>
    ///     PidTagHasAttachments(0x0E1B000B)
    ///     Indicates whether a message has attached files.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_ATTACHMENTS =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x0e1b, 11);

    /// <summary>
    ///     PidTagHasDeferredActionMessages (0x3FEA000B)
    ///     Indicates whether a folder contains deferred action messages.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_DEFERRED_ACTION_MESSAGES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3fea, 11);

    /// <summary>
    ///     PidTagHasNamedProperties (0x664A000B)
    ///     Indicates whether a message store provider
    ///     object has named properties on the object.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_NAMED_PROPERTIES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x664a, 11);

    /// <summary>
    ///     PidTagHasRules(0x663A000B)
    ///     Indicates whether a folder or message store has any server-side rules associated with it.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_RULES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x663a, 11);

    /// <summary>
    ///     PidTagHierarchyChangeNumber (0x663E0003)
    ///     Integer that specifies the change number that is set each time a change is made to the hierarchy of subfolders for a folder.
    /// </summary>
    public static final PidTagPropertyDescriptor HIERARCHY_CHANGE_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x663e, 3);

    /// <summary>
    ///     PidTagHierRev(0x40820040)
    ///     Indicates the last time a hierarchy of subfolders was modified for a folder. Hierarchy modification includes adding, deleting, or modifying a subfolder.
    /// </summary>
    public static final PidTagPropertyDescriptor HIER_REV =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x4082, 64);

    /// <summary>
    ///     PidTagHobbies (0x3A43001F)
    ///     Specifies a contact's leisure activities
    /// </summary>
    public static final PidTagPropertyDescriptor HOBBIES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a43, 31);

    /// <summary> PidTagHome2TelephoneNumber (0x3A2F001F)
    ///     Contains an alternate home telephone number for the contact.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a2f, 31);

    /// <summary>
    ///     PidTagHome2TelephoneNumbers (0x3A2F101F)
    ///     Contains alternate home telephone numbers for the contact.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBERS =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a2f, 4127);

    /// <summary>
    ///     PidTagHomeAddressCity (0x3A59001F)
    ///     Specifies the alternate city portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_CITY =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a59, 31);

    /// <summary>
    ///     PidTagHomeAddressCountry (0x3A5A001F)
    ///     Specifies the alternate country portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_COUNTRY =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a5a, 31);

    /// <summary>
    ///     PidTagHomeAddressPostalCode (0x3A5B001F)
    ///     Specifies the alternate postal code portion of  the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_POSTAL_CODE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a5b, 31);

    /// <summary>
    ///     PidTagHomeAddressPostOfficeBox (0x3A5E001F)
    ///     Specifies the alternate post office box portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_POST_OFFICE_BOX =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a5e, 31);

    /// <summary>
    ///     PidTagHomeAddressStateOrProvince (0x3A5C001F)
    ///     Specifies the alternate state or province portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_STATE_OR_PROVINCE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a5c, 31);

    /// <summary>
    ///     PidTagHomeAddressStreet (0x3A5D001F)
    ///     Specifies the alternate street portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_STREET =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a5d, 31);

    /// <summary>
    ///     PidTagHomeFaxNumber (0x3A25001F)
    ///     Specifies the contact's fax number at home.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_FAX_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a25, 31);

    /// <summary>
    ///     PidTagHomeTelephoneNumber (0x3A09001F)
    ///     Specifies the contact's primary telephone number at home.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_TELEPHONE_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x3a09, 31);

    /// <summary>
    ///     PidTagHtml(0x10130102)
    ///     Specifies the HTML body for a message.
    /// </summary>
    public static final PidTagPropertyDescriptor TAG_HTML =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x1013, 258);

    /// <summary>
    ///     PidTagICalendarEndTime (0x10C40040)
    ///     Indicates the date and time when a meeting or appointment ends.
    /// </summary>
    public static final PidTagPropertyDescriptor I_CALENDAR_END_TIME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), null, 0x10c4, 64);

    /// <summary>
    ///     PidTagICalendarReminderNextTime (0x10CA0040)
    ///     Indicates the next time that a reminder triggers for a message.
    /// </summary>
    public static final PidTagPropertyDescriptor I_CALENDAR_REMINDER_NEXT_TIME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), null, 0x10ca, 64);

    /// <summary>
    ///     PidTagICalendarStartTime (0x10C30040)
    ///     Indicates the date and time when a meeting or appointment starts
    /// </summary>
    public static final PidTagPropertyDescriptor I_CALENDAR_START_TIME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), null, 0x10c3, 64);

    /// <summary>
    ///     PidTagIconIndex (0x10800003)
    ///     Specifies the index of the icon to be displayed for a message class.
    /// </summary>
    public static final PidTagPropertyDescriptor ICON_INDEX =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x1080, 3);

    /// <summary>
    ///     PidTagImportance(0x00170003)
    ///     Specifies a message's level of importance.
    /// </summary>
    public static final PidTagPropertyDescriptor IMPORTANCE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decode(""), ExtendedPropertiesComparisonField.Appointment.decode(""), 0x0017, 3);

}
