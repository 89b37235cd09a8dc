package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * This enumeration defines set of contacts fields
 */
public final class ContactFieldsSet extends Enum {
    /**
     * Not set
     */
    public static final int None = 0;
    /**
     * Name fields
     */
    public static final int NameInfo = 1;
    /**
     * Personal field (such as Gender,Notes,Birthday etc)
     */
    public static final int PersonalInfo = 2;
    /**
     * Professional info fields (such as OfficeLocation,CompanyName etc)
     */
    public static final int ProfessionalInfo = 4;
    /**
     * Physical addresses fields (both home and businness postal addresses)
     */
    public static final int PhysicalAddresses = 8;
    /**
     * Telephones fields
     */
    public static final int Telephones = 16;
    /**
     * Electronic addresses fields (for example,email)
     */
    public static final int ElectronicAddresses = 32;
    /**
     * Events (such as Anniversaries)
     */
    public static final int Events = 64;
    /**
     * Other fields (such as Email Permission,Relation,ContactImageUrl fields etc)
     */
    public static final int OtherFields = 128;
    /**
     * Select existing contact's fields
     */
    public static final int AllExisting = 256;

    static {
        Enum.register(new FlaggedEnum(ContactFieldsSet.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), None);
                addConstant(zbfi.a(new byte[]{}), NameInfo);
                addConstant(zbfi.a(new byte[]{}), PersonalInfo);
                addConstant(zbfi.a(new byte[]{}), ProfessionalInfo);
                addConstant(zbfi.a(new byte[]{}), PhysicalAddresses);
                addConstant(zbfi.a(new byte[]{}), Telephones);
                addConstant(zbfi.a(new byte[]{}), ElectronicAddresses);
                addConstant(zbfi.a(new byte[]{}), Events);
                addConstant(zbfi.a(new byte[]{}), OtherFields);
                addConstant(zbfi.a(new byte[]{}), AllExisting);
            }
        });
    }

    private ContactFieldsSet() {
    }
}
