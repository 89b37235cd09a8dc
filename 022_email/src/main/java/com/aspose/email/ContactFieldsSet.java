package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 The contact's fields set.
*/
public final class ContactFieldsSet extends Enum
{
    private ContactFieldsSet() {}

    /** 
     No Fields.
    */
    public static final int None = 0;

    /** 
     Name fields - DisplayName, Surname, etc.
    */
    public static final int NameInfo = 1;

    /** 
     Personal info fields - Gender, Hobby, Nickname, etc.
    */
    public static final int PersonalInfo = 2;

    /** 
     Professional info fields - Company, Department, Job title, etc.
    */
    public static final int ProfessionalInfo = 4;

    /** 
     Address fields.
    */
    public static final int PhysicalAddresses = 8;

    /** 
     Phone numbers fields.
    */
    public static final int Telephones = 16;

    /** 
     Email addresses fields.
    */
    public static final int ElectronicAddresses = 32;

    /** 
     Events fields.
    */
    public static final int Events = 64;

    /** 
     Other fields: PreferredTextEncoding, SaveWhenEmpty, etc.
    */
    public static final int OtherFields = 128;

    /** 
     All existing contact's fields.
    */
    public static final int AllExisting = 256;

    static
    {
        register(new Enum.FlaggedEnum(ContactFieldsSet.class, Integer.class) {{
            addConstant(zbny.a(new byte[]{}), 0L);
            addConstant(zbny.a(new byte[]{}), 1L);
            addConstant(zbny.a(new byte[]{}), 2L);
            addConstant(zbny.a(new byte[]{}), 4L);
            addConstant(zbny.a(new byte[]{}), 8L);
            addConstant(zbny.a(new byte[]{}), 16L);
            addConstant(zbny.a(new byte[]{}), 32L);
            addConstant(zbny.a(new byte[]{}), 64L);
            addConstant(zbny.a(new byte[]{}), 128L);
            addConstant(zbny.a(new byte[]{}), 256L);
        }});
    }
}
