/*
 * Defines IMAP special-use folder kinds as plain int constants, not enum instances, and registers
 * them once, when the class loads, with the shared Enum registry as a SimpleEnum keyed by Integer,
 * so that each value from 0 to 8 gets a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ImapSpecialFolderTypes extends Enum
{
	private ImapSpecialFolderTypes() {}

    /**
     * Zero marks a folder with no special use, and the kinds that follow take consecutive integers
     * 1 through 8.
     */
    public final static int NotSpecified = 0;
    public final static int All = 1;
    public final static int Archive = 2;
    public final static int Drafts = 3;
    public final static int Flagged = 4;
    public final static int Junk = 5;
    public final static int Sent = 6;
    public final static int Trash = 7;
    public final static int Important = 8;

    static { 
        Enum.register(new SimpleEnum(ImapSpecialFolderTypes.class, Integer.class) {
            {
                    addConstant(zbpi.a(new byte[]{}), NotSpecified);
                addConstant(zbpi.a(new byte[]{}), All);
                addConstant(zbpi.a(new byte[]{}), Archive);
                addConstant(zbpi.a(new byte[]{}), Drafts);
                addConstant(zbpi.a(new byte[]{}), Flagged);
                addConstant(zbpi.a(new byte[]{}), Junk);
                addConstant(zbpi.a(new byte[]{}), Sent);
                addConstant(zbpi.a(new byte[]{}), Trash);
                addConstant(zbpi.a(new byte[]{}), Important);
            }
        });
    }
}
