package com.aspose.email;

/**
 * Enum defines set of fields of an imported contact.
 * 
 */
public final class ContactFieldsSet extends com.aspose.email.system.Enum {
    private ContactFieldsSet() {
    }

    /**
     * No one field will be imported
     * 
     */
    public static final int None = 0;
    /**
     * Name information will be imported
     * 
     */
    public static final int NameInfo = 1;
    /**
     * Personal information(birthday, gender etc) will be imported
     * 
     */
    public static final int PersonalInfo = 2;
    /**
     * Professional information(company, profession etc) will be imported
     * 
     */
    public static final int ProfessionalInfo = 4;
    /**
     * Addresses will be imported
     * 
     */
    public static final int PhysicalAddresses = 8;
    /**
     * Telephones will be imported
     * 
     */
    public static final int Telephones = 16;
    /**
     * Emails addresses will be imported
     * 
     */
    public static final int ElectronicAddresses = 32;
    /**
     * Associated events will be imported
     * 
     */
    public static final int Events = 64;
    /**
     * Attachments and other fields will be imported
     * 
     */
    public static final int OtherFields = 128;
    /**
     * All existing fields will be imported
     * 
     */
    public static final int AllExisting = 256;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ContactFieldsSet.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}),
                        ContactFieldsSet.None);
                addConstant(
                        StringDecoder
                                .decodeString(new byte[] {}),
                        ContactFieldsSet.NameInfo);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactFieldsSet.PersonalInfo);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactFieldsSet.ProfessionalInfo);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactFieldsSet.PhysicalAddresses);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactFieldsSet.Telephones);
                addConstant(StringDecoder.decodeString(new byte[] {}),
                        ContactFieldsSet.ElectronicAddresses);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactFieldsSet.Events);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactFieldsSet.OtherFields);
                addConstant(StringDecoder.decodeString(new byte[] {}),
                        ContactFieldsSet.AllExisting);

            }
        });
    }
}
