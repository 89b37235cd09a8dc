package com.aspose.email;

// Static constants that describe contact, address, telephone and related Outlook property descriptors.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{

    /// <summary>
    /// Specifies the other address post office box.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_ADDRESS_POST_OFFICE_BOX =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A64, 31);


    /// <summary>
    /// Specifies the other address state or province.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A62, 31);


    /// <summary>
    /// Specifies the other address street.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_ADDRESS_STREET =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A63, 31);


    /// <summary>
    /// Specifies the other telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A1F, 31);


    /// <summary>
    /// Specifies whether the Out-of-office Assistant is enabled or disabled.
    /// </summary>
    public final static PidTagPropertyDescriptor OUT_OF_OFFICE_STATE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x661D, 11);


    /// <summary>
    /// Specifies owner appointment id.
    /// </summary>
    public final static PidTagPropertyDescriptor OWNER_APPOINTMENT_ID =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0062, 3);


    /// <summary>
    /// Specifies the pager telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A21, 31);


    /// <summary>
    /// Specifies the entry identifier of the parent object.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_ENTRY_ID =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0E09, 258);


    /// <summary>
    /// Specifies the identifier of the parent folder.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_FOLDER_ID =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null,
            0x6749, 20);


    /// <summary>
    /// Specifies the key of the parent object.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_KEY =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0025, 258);


    /// <summary>
    /// Specifies the source key of the parent object.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_SOURCE_KEY =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x65E1, 258);


    /// <summary>
    /// Specifies the personal home page.
    /// </summary>
    public final static PidTagPropertyDescriptor PERSONAL_HOME_PAGE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A50, 31);


    /// <summary>
    /// Specifies a policy tag.
    /// </summary>
    public final static PidTagPropertyDescriptor POLICY_TAG =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3019, 258);


    /// <summary>
    /// Specifies the postal address.
    /// </summary>
    public final static PidTagPropertyDescriptor POSTAL_ADDRESS =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A15, 31);


    /// <summary>
    /// Specifies the postal code.
    /// </summary>
    public final static PidTagPropertyDescriptor POSTAL_CODE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A2A, 31);


    /// <summary>
    /// Specifies the post office box.
    /// </summary>
    public final static PidTagPropertyDescriptor POST_OFFICE_BOX =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A2B, 31);


    /// <summary>
    /// Specifies predecessor change list array.
    /// </summary>
    public final static PidTagPropertyDescriptor PREDECESSOR_CHANGE_LIST =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x65E3, 258);


    /// <summary>
    /// Specifies the primary fax number.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIMARY_FAX_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A23, 31);


    /// <summary>
    /// Specifies the primary send account.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIMARY_SEND_ACCOUNT =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0E28, 31);


    /// <summary>
    /// Specifies the primary telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIMARY_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A1A, 31);


    /// <summary>
    /// Specifies the priority of the item.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIORITY =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0026, 3);


    /// <summary>
    /// Specifies whether the message has been processed.
    /// </summary>
    public final static PidTagPropertyDescriptor PROCESSED =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x7D01, 11);


    /// <summary>
    /// Specifies the contact's profession.
    /// </summary>
    public final static PidTagPropertyDescriptor PROFESSION =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A46, 31);


    /// <summary>
    /// Specifies the prohibit receive quota.
    /// </summary>
    public final static PidTagPropertyDescriptor PROHIBIT_RECEIVE_QUOTA =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x666A, 3);


    /// <summary>
    /// Specifies the prohibit send quota.
    /// </summary>
    public final static PidTagPropertyDescriptor PROHIBIT_SEND_QUOTA =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x666E, 3);


    /// <summary>
    /// Specifies domain from whence the email supposedly came.
    /// </summary>
    public final static PidTagPropertyDescriptor PURPORTED_SENDER_DOMAIN =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x4083, 31);


    /// <summary>
    /// Specifies the radio telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A1D, 31);


    /// <summary>
    /// Specifies read state of the message.
    /// </summary>
    public final static PidTagPropertyDescriptor READ =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0E69, 11);


    /// <summary>
    /// Specifies the type of read receipt address requested.
    /// </summary>
    public final static PidTagPropertyDescriptor READ_RECEIPT_ADDRESS_TYPE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null,
            0x4029, 31);


    /// <summary>
    /// Specifies email address to which a read receipt request is sent.
    /// </summary>
    public final static PidTagPropertyDescriptor READ_RECEIPT_EMAIL_ADDRESS =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null,
            0x402A, 31);

}
