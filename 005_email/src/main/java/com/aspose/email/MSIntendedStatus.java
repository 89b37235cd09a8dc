package com.aspose.email;

import com.aspose.email.system.Enum;

///<name>Specifies the Microsoft provider free/busy status.</name>
public final class MSIntendedStatus extends Enum
{
    ///<description>The free/busy status has not been defined.</description>
    public static final int NotDefined = -1;
    ///<description>The user is available (that is, free).</description>
    public static final int Free = 0;
    ///<description>The user has a tentative appointment scheduled during this time.</description>
    public static final int Tentative = 1;
    ///<description>The user is busy.</description>
    public static final int Busy = 2;
    ///<description>The user is out of office.</description>
    public static final int Oof = 3;

    static
    {
        Enum.register(new Enum.SimpleEnum(MSIntendedStatus.class, Integer.class)
        {
            {
                addConstant(zbfi.a(new byte[]{}) , -1L);
                addConstant(zbfi.a(new byte[]{}) , 0L);
                addConstant(zbfi.a(new byte[]{}) , 1L);
                addConstant(zbfi.a(new byte[]{}) , 2L);
                addConstant(zbfi.a(new byte[]{}) , 3L);
            }
        });
    }

    private MSIntendedStatus() { } //this class cannot be instantiated
}
