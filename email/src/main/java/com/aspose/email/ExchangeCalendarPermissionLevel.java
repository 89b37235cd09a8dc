package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the level of a <code>ExchangeCalendarPermission</code> object set on a <code>ExchangeFolderInfo</code> object.
 */
public final class ExchangeCalendarPermissionLevel extends Enum {

    /**
     * The right to perform no actions on the folder set on a {@link ExchangeFolderInfo} object.
     */
    public static final int None = 0;

    /**
     * All rights to create, read, and modify items in a folder set on a {@link ExchangeFolderInfo} object.
     */
    public static final int Owner = 983;

    /**
     * Equivalent to a user role (permission level) of "<i><b>Editor</b></i>" through the <b>Exchange Web</b> Client.
     */
    public static final int PublishingEditor = 215;

    /**
     * Equivalent to a user role (permission level) of "<i><b>Editor</b></i>" through the <b>ExchangeWeb</b> Client, but without <b>Read</b> permissions.
     */
    public static final int Editor = 87;

    /**
     * Equivalent to a user role (permission level) of "<i><b>Author</b></i>" through the <b>Exchange Web</b> Client.
     */
    public static final int PublishingAuthor = 175;

    /**
     * Equivalent to a user role (permission level) of "<i>Author</i>" through the <b>Exchange Web</b> Client, but <b>without</b> <b>ReadAny</b> permissions.
     */
    public static final int Author = 47;

    /**
     * Equivalent to a user role (permission level) of "<i>NonEditingAuthor</i>" through the Exchange Web Client.
     */
    public static final int NoneditingAuthor = 15;

    /**
     * Equivalent to a user role (permission level) of "<i><b>Reviewer</b></i>" through the <b>Exchange Web</b> Client.
     */
    public static final int Reviewer = 3;

    /**
     * Equivalent to a user role (permission level) of "<i><b>Contributors</b></i>" through the <b>Exchange Web</b> Client.
     */
    public static final int Contributor = 5;

    /**
     * Read-only availability level.
     */
    public static final int FreeBusyTimeOnly = 0x00000400;

    /**
     * Read-only details level.
     */
    public static final int FreeBusyTimeAndSubjectAndLocation = 0x00000800;

    /**
     * Custom permission level.
     */
    public static final int Custom = 0x40000000;

    static {
        register(new Enum.SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), None);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Owner);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), PublishingEditor);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Editor);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), PublishingAuthor);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Author);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), NoneditingAuthor);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Reviewer);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), Contributor);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0x00000400);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0x00000800);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0x40000000);
            }
        });
    }

    private ExchangeCalendarPermissionLevel() {
    }
}
