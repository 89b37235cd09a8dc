package com.aspose.email;

/** 
 Describes a note color used for display.
*/
public final class NoteColor extends com.aspose.email.system.Enum
{
    /**
     A blue note color
    */
    public static final int Blue = 0;
    /**
     A green note color
    */
    public static final int Green = 1;
    /**
     A pink note color
    */
    public static final int Pink = 2;
    /**
     A yellow note color
    */
    public static final int Yellow = 3;
    /**
     A white note color
    */
    public static final int White = 4;

    private NoteColor()
    {
    }
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteColor.class, Integer.class) {{
            addConstant(zblm.a(new byte[]{}), NoteColor.Blue);
            addConstant(zblm.a(new byte[]{}), NoteColor.Green);
            addConstant(zblm.a(new byte[]{}), NoteColor.Pink);
            addConstant(zblm.a(new byte[]{}), NoteColor.Yellow);
            addConstant(zblm.a(new byte[]{}), NoteColor.White);
        }});
    }
}
