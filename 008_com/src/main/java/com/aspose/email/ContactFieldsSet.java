/*
 * Defines bit-flag constants that name groups of contact fields and registers them in a static
 * block as a flagged enum over Integer, so the values can be combined. Each constant except None
 * takes one bit, from 0x001 to 0x100, and a set of groups is formed by OR-ing them.
 */
package com.aspose.email;

/** 
 Specifies sets of contact fields.
 */
public final class ContactFieldsSet extends com.aspose.email.system.Enum
{
    private ContactFieldsSet()
    {
    }

    static
    {
        // The ten registered values match the ten constants below in order, from 0 through 0x100;
        // a new constant needs a matching addConstant line here.
        register(new FlaggedEnum(ContactFieldsSet.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x2L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x4L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x8L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x10L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x20L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x40L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x80L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x100L);
            }
        });
    }

    /**
     * No bits set. Example: NameInfo | Telephones gives 0x001 | 0x010 = 0x011 (17), and (set &
     * Telephones) != 0 then detects the phone group.
     */
    public static final int None = 0x000;
    /** 
     Name info fields
     */
    public static final int NameInfo = 0x001;
    /** 
     Personal info fields
     */
    public static final int PersonalInfo = 0x002;
    /** 
     Professional info fields
     */
    public static final int ProfessionalInfo = 0x004;
    /** 
     Contact's physical addresses
     */
    public static final int PhysicalAddresses = 0x008;
    /** 
     Contact's phones
     */
    public static final int Telephones = 0x010;
    /** 
     Contact's emails
     */
    public static final int ElectronicAddresses = 0x020;
    /** 
     Contact's event fields
     */
    public static final int Events = 0x040;
    /** 
     Other contact fields
     */
    public static final int OtherFields = 0x080;
    /** 
     Use all fields which exist in contact.
     */
    public static final int AllExisting = 0x100;
}
