package com.aspose.email;

/**
 *   Represents the Roles for Access Control List
 */
public final class AccessRole extends com.aspose.email.system.Enum
{
    /** The user has no access rights.*/
    public static final int none = 0;
    /** The user is allowed to read free/busy status. Only supported by calendar resources.*/
    public static final int freeBusyReader = 1;
    /** The user is allowed to read the calendar. Only supported by calendar resources.*/
    public static final int reader = 2;
    /** The user is allowed to read and modify calendars and events.*/
    public static final int writer = 3;
    /** The user is allowed to manage the calendar and participate in event planning (sending/receiving invitations).*/
    public static final int owner = 4;

    static
    {
        com.aspose.email.system.Enum.register(new zg(AccessRole.class, Integer.class));
    }

    /** private ctor to prevent this class from being constructed.*/
    private AccessRole()
    {
    }
}
