package com.aspose.email;

/** 
 Enumerates the list of known Authentication types for Imap servers.
*/
public final class ImapKnownAuthenticationType extends com.aspose.email.system.Enum
{
	/** 
	 Reserved constant.
	*/
	public static final long None = 0;
	/** 
	 Defines the AUTH=LOGIN authentication method.
	*/
	public static final long Login = 1;
	/** 
	 Defines the AUTH=XOAUTH2 authentication method.
	*/
	public static final long OAUTH2 = 1 << 1;
	/** 
	 Defines the NTLM authentication method.
	*/
	public static final long NTLM = 1 << 2;
	/** 
	 Defines the PLAIN authentication method.
	*/
	public static final long Plain = 1 << 3;
	/** 
	 Defines the Kerberos 5 GSSAPI authentication method.
	*/
	public static final long GSSAPI = 1 << 4;
	/** 
	 Defines the Common Authentication Messaging CRAM-MD5 method.
	*/
	public static final long CramMD5 = 1 << 5;
	/** 
	 Defines the use of information or a service uaging an external protocol.
	*/
	public static final long External = 1 << 6;
	/** 
	 Defines the Kerberos v4 authentication type.The
	*/
	public static final long KerberosV4 = 1 << 7;
	/** 
	 Defines the ANONYMOUS authentication type.The
	*/
	public static final long Anonymous = 1 << 8;
	/** 
	 Defines the DIGEST-MD5 authentication type.
	*/
	public static final long DigestMD5 = 1 << 9;
	/** 
	 Defines the GSS-SPNEGO authentication type.
	*/
	public static final long GSSSPNEGO = 1 << 10;
	/** 
	 Defines the OTP-MD4 authentication type.
	*/
	public static final long OtpMd4 = 1 << 11;
	/** 
	 Defines the OTP-MD5 authentication type.
	*/
	public static final long OtpMd5 = 1 << 12;
	/** 
	 Defines the OTP-SHA1 authentication type.
	*/
	public static final long OtpSha1 = 1 << 13;
	/** 
	 Defines the SKEY authentication type.
	*/
	public static final long SKEY = 1 << 14;
	/** 
	 Defines the PASS DSS SHA3 DES1 Type.
	*/
	public static final long PassDssSha3Des1 = 1 << 15;
	/** 
	 Defines the SCRAM-SHA1 Type.
	*/
	public static final long ScramSha1 = 1 << 16;
	/** 
	 Defines the SCRAM-SHA1-PLUS Type.
	*/
	public static final long ScramSha1Plus = 1 << 17;
	/** 
	 Defines the SCRAM-SHA224 Type.
	*/
	public static final long ScramSha224 = 1 << 18;
	/** 
	 Defines the SCRAM-SHA224-PLUS Type.
	*/
	public static final long ScramSha224Plus = 1 << 19;
	/** 
	 Defines the SCRAM-SHA256 Type.
	*/
	public static final long ScramSha256 = 1 << 20;
	/** 
	 Defines the SCRAM-SHA256-PLUS Type.
	*/
	public static final long ScramSha256Plus = 1 << 21;
	/** 
	 Defines the SCRAM-SHA384 Type.
	*/
	public static final long ScramSha384 = 1 << 22;
	/** 
	 Defines the SCRAM-SHA384-PLUS Type.
	*/
	public static final long ScramSha384Plus = 1 << 23;
	/** 
	 Defines the SCRAM-SHA512 Type.
	*/
	public static final long ScramSha512 = 1 << 24;
	/** 
	 Defines the SCRAM-SHA512-PLUS Type.
	*/
	public static final long ScramSha512Plus = 1 << 25;
	/** 
	 Defines the use of the ImapLogin command authentication type.
	*/
	public static final long ImapLogin = 1 << 28;

	static
	{
		register(new FlaggedEnum(ImapKnownAuthenticationType.class, Long.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 128L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 256L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 512L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1024L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2048L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4096L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8192L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 16384L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 32768L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 65536L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 131072L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 262144L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 524288L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1048576L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2097152L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4194304L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8388608L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 16777216L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 33554432L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 268435456L);
			}
		});
	}

	private ImapKnownAuthenticationType() {}
}
