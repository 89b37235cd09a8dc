package com.aspose.email;

/**
 * An enumeration describing the type of SSL protocol to use when connecting between a client and a server.
*/
public final class EncryptionProtocols extends com.aspose.email.system.Enum
{
    
    /**
     * None specified.
    */
	public static final int NotSpecified = 0;
    
    /**
     * An SSL 2 is used when communicating between client and server.
    */
	public static final int Ssl2 = 12;
    
    /**
     * An SSL 3 is used when communicating between client and server.
    */
	public static final int Ssl3 = 48;
    
    /**
     * A TLS 1.0 is used when communicating between client and server.
    */
	public static final int Tls = 192;
    
    /**
     * A TLS 1.1 is used when communicating between client and server.
    */
	public static final int Tls11 = 768;
    
    /**
     * TLS 1.2 is used when communicating between client and server.
    */
	public static final int Tls12 = 3072;
    
    /**
     * TLS 1.3 is used when communicating between client and server.
    */
	public static final int Tls13 = 12288;
	static
	{
		com.aspose.email.system.Enum.register(new BitPairEnum(EncryptionProtocols.class, Integer.class));
	}
	private EncryptionProtocols()
	{}
}
