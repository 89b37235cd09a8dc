/*
 * Holds the bit flags that choose which attributes a POP3 LIST request returns. The values are
 * single bits that callers OR together. The static block registers the names with the Enum
 * registry as a flagged enum, so combined values can be named.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The list of attributes which can be received from a POP3 server with the
 * LIST command.
 */
public final class Pop3ListFields extends Enum {
    @Deprecated
    public static final int UniqueId = 0x0001;
    @Deprecated
    public static final int SequenceNumber = 0x0002;
    @Deprecated
    public static final int Size = 0x0004;
    @Deprecated
    public static final int Header = 0x0008;
    /**
     * Combines three bits: 0x0001 | 0x0002 | 0x0004 = 0x0007. Header (0x0008) is not part of it.
     */
    public static final int Main = UniqueId | SequenceNumber | Size;
    /**
     * A separate bit, 0x0010, not the union of the other flags. Code that tests bits must treat it
     * apart from them.
     */
    public static final int All = 0x0010;
    
    
    static { 
	// FlaggedEnum suits these values because each is a distinct bit or an OR of bits, such as
	// Main.
	Enum.register(new FlaggedEnum(Pop3ListFields.class, Integer.class) {
	    {
		addConstant(ResourceStringDecoder.decode(new byte[]{}), UniqueId);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), SequenceNumber);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), Size);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), Header);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), Main);
		addConstant(ResourceStringDecoder.decode(new byte[]{}), All);
	    }
	});
    }
    
    /**
     * Private, so the class is only a holder of constants.
     */
    private Pop3ListFields() {
    }
}
