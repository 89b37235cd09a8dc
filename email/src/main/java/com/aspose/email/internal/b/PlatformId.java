package com.aspose.email.internal.b;

/**
 * The platform an operating system belongs to (the values of .NET PlatformID; see Environment.OperatingSystem).
 */
public final class PlatformId extends com.aspose.email.system.Enum {
    public static final int Win32S = 0;
    public static final int Win32Windows = 1;
    public static final int Win32NT = 2;
    public static final int WinCE = 3;
    public static final int Unix = 4;
    public static final int Xbox = 5;
    public static final int MacOSX = 6;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformId.class, Integer.class) {{
            addConstant("Win32S", Win32S);
            addConstant("Win32Windows", Win32Windows);
            addConstant("Win32NT", Win32NT);
            addConstant("WinCE", WinCE);
            addConstant("Unix", Unix);
            addConstant("Xbox", Xbox);
            addConstant("MacOSX", MacOSX);
        }});
    }

    private PlatformId() {
    }
}
