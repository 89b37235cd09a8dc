package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies the type of e-mail address a VCardEmail holds
/// </summary>
public final class VCardEmailType extends Enum
{
    /// <summary>
    /// Type is not defined
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// Internet e-mail address
    /// </summary>
    public static final int INTERNET = 1 << 0;
    /// <summary>
    /// Preferred e-mail address
    /// </summary>
    public static final int PREF = 1 << 1;
    /// <summary>
    /// AOL
    /// </summary>
    public static final int AOL = 1 << 2;
    /// <summary>
    /// AT&T e-mail
    /// </summary>
    public static final int ATTMAIL = 1 << 3;
    /// <summary>
    /// CompuServe
    /// </summary>
    public static final int CIS = 1 << 4;
    /// <summary>
    /// e-World
    /// </summary>
    public static final int EWORLD = 1 << 5;
    /// <summary>
    ///  IBM e-mail
    /// </summary>
    public static final int IBMMAIL = 1 << 6;
    /// <summary>
    ///  MCI e-mail
    /// </summary>
    public static final int MCIMAIL = 1 << 7;
    /// <summary>
    ///  PowerShare
    /// </summary>
    public static final int POWERSHARE = 1 << 8;
    /// <summary>
    /// Prodigy
    /// </summary>
    public static final int PRODIGY = 1 << 9;
    /// <summary>
    /// Telex
    /// </summary>
    public static final int TLX = 1 << 10;
    /// <summary>
    /// X.400
    /// </summary>
    public static final int X400 = 1 << 11;
    /// <summary>
    /// Instant messaging address
    /// </summary>
    public static final int IM = 1 << 12;
    /// <summary>
    /// AppleLink
    /// </summary>
    public static final int APPLELINK = 1 << 13;
    

    static
    {
        Enum.register(new Enum.FlaggedEnum(VCardEmailType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
               
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                
                addConstant(StringDecoder.decode(new byte[]{}), 32L);
                
                addConstant(StringDecoder.decode(new byte[]{}), 64L);
                
                addConstant(StringDecoder.decode(new byte[]{}), 128L);
                
                addConstant(StringDecoder.decode(new byte[]{}), 256L);                
                addConstant(StringDecoder.decode(new byte[]{}), 512L);                
                addConstant(StringDecoder.decode(new byte[]{}), 1024L);                
                addConstant(StringDecoder.decode(new byte[]{}), 2048L);                
                addConstant("", 4096L);                
                addConstant(StringDecoder.decode(new byte[]{}), 8192L);
            }
        });
    }
}
