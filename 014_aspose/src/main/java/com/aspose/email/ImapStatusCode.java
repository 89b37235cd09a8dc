/*
 * Defines IMAP status codes as int bit flags and registers them with the shared Enum registry as a
 * FlaggedEnum, so one int can carry several codes at once. From Ok upward, each constant is a
 * distinct power of two from 0x01 to 0x10000, so OR-ing codes together loses no bit, and AND-ing
 * with one constant isolates that code.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ImapStatusCode extends Enum
{
	private ImapStatusCode() {}
	
    /**
     * Zero has no bits set, so it stands for no code at all, and AND-ing any flag with it yields
     * zero.
     */
    public final static int NotDefined = 0;
    public final static int Ok = 0x01;
    public final static int No = 0x02;
    public final static int Bad = 0x04;
    public final static int Preauth = 0x08;
    public final static int Bye = 0x10;
    public final static int Alert = 0x20;
    public final static int BadCharset = 0x40;
    public final static int Capability = 0x80;

    /**
     * Example: a response carrying Ok and ReadWrite is 0x01 | 0x800 = 0x801, and 0x801 & ReadWrite
     * is nonzero while 0x801 & ReadOnly is zero.
     */
    public final static int Parse = 0x100;
    public final static int PermanentFlags = 0x200;
    public final static int ReadOnly = 0x400;
    public final static int ReadWrite = 0x800;
    public final static int TryCreate = 0x1000;
    public final static int UIDNext = 0x2000;
    public final static int UIDValidity = 0x4000;
    public final static int Unseen = 0x8000;
    public final static int Unsolicited = 0x10000;

    static {
        Enum.register(new FlaggedEnum(ImapStatusCode.class, Integer.class) {
            {
                    addConstant(zbpi.a(new byte[]{}), NotDefined);
                addConstant("", Ok);
                addConstant("", No);
                addConstant(zbpi.a(new byte[]{}), Bad);
                addConstant(zbpi.a(new byte[]{}), Preauth);
                addConstant(zbpi.a(new byte[]{}), Bye);
                addConstant(zbpi.a(new byte[]{}), Alert);
                addConstant(zbpi.a(new byte[]{}), BadCharset);
                addConstant(zbpi.a(new byte[]{}), Capability);
                addConstant(zbpi.a(new byte[]{}), Parse);
                addConstant(zbpi.a(new byte[]{}), PermanentFlags);
                addConstant(zbpi.a(new byte[]{}), ReadOnly);
                addConstant(zbpi.a(new byte[]{}), ReadWrite);
                addConstant(zbpi.a(new byte[]{}), TryCreate);
                addConstant(zbpi.a(new byte[]{}), UIDNext);
                addConstant(zbpi.a(new byte[]{}), UIDValidity);
                addConstant(zbpi.a(new byte[]{}), Unseen);
                addConstant(zbpi.a(new byte[]{}), Unsolicited);
            }
        });
    }
}
