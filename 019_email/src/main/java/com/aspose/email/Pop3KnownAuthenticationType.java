package com.aspose.email;

/**
*Enum that contains known alternative user authentication types of type POP3.
*/
public final class Pop3KnownAuthenticationType extends com.aspose.email.system.Enum
{

	/** Undefined authentication type */	
	public static final long None = 0;

	/** Plain text login is used. */
	public static final long Login = 0x000000000001;

	/** OAUTH2 authentication type. */ 
	public static final long OAUTH2 = 0x000000000002;

	/** NTLM authentication type. */ 
	public static final long NTLM = 0x000000000004;

	/** Plain text login is used. */
	public static final long Plain = 0x000000000008;

	/** GSSAPI authentication type. */ 
	 public static final long GSSAPI = 0x000000000010;

	/** CramMD5 authentication type. */ 
	 public static final long CramMD5 = 0x000000000020;

	/** External auth type */ 
	public static final long External =0x000000000040;

	/** Kerberos V4 authentication type. */ 
	public static final long KerberosV4 =0x000000000080;

	/** Anonymous authentication */ 
	public static final long Anonymous=0x000000000100;

	/** DigestMD5 authentication type. */ 
	public static final long DigestMD5 =0x000000000200;

	/** GSSSPNEGO authentication type . */ 
	public static final long GSSSPNEGO = 0x000000000400;

	/** OTP-MD4 authentication type */ 
	public static final long OtpMd4 =0x000000000800;

	/** OTP-MD5 authentication type */ 
	public static final long OtpMd5 =0x000000001000;

	/** OTP-SHA1 authentication type */ 
	public static final long OtpSha1 =0x000000002000;

	/** Simple Key Authentication for Mail authentication type */ 
	public static final long SKEY=0x000000004000;

	/** Private Digital Signatures authentication type */ 
	public static final long PassDssSha3Des1 =0x000000008000;

	/** SCRAM-SHA-1 authentication type. */
	public static final long ScramSha1 = 0x000000010000;

	/** SCRAM-SHA-1-PLUS authentication type. */
	public static final long ScramSha1Plus = 0x000000020000;

	/** SCRAM-SHA-224 authentication type. */
	public static final long ScramSha224 = 0x000000040000;

	/** SCRAM-SHA-224-PLUS authentication type. */
	public static final long ScramSha224Plus = 0x000000080000;

	/** SCRAM-SHA-256 authentication type. */
	public static final long ScramSha256 = 0x000000100000;

	/** SCRAM-SHA-256-PLUS authentication type. */
	public static final long ScramSha256Plus = 0x000000200000;

	/** SCRAM-SHA-384 authentication type. */
	public static final long ScramSha384 = 0x000000400000;

	/** SCRAM-SHA-384-PLUS authentication type. */
	public static final long ScramSha384Plus = 0x000000800000;

	/** SCRAM-SHA-512 authentication type. */
	public static final long ScramSha512 = 0x000001000000;

	/** SCRAM-SHA-512-PLUS authentication type. */
	public static final long ScramSha512Plus = 0x000002000000;
	
	/** User name in the <b>USER</b> command: Plain text user name is used. */ 
	public static final long User = 0x100000000L;

	/** APOP authentication type. */ 
	public static final long APOP = 0x200000000L;
   
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3KnownAuthenticationType.class, Long.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.None);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.Login);				
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OAUTH2);				
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.NTLM);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.Plain);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.GSSAPI);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.CramMD5);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.External);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.KerberosV4);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.Anonymous);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.DigestMD5);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.GSSSPNEGO);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OtpMd4);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OtpMd5);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.OtpSha1);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.SKEY);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.PassDssSha3Des1);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha1);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha1Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha224);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha224Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha256);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha256Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha384);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha384Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha512);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.ScramSha512Plus);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.User); 
				addConstant(StringDecoder.decode(new byte[] {}), Pop3KnownAuthenticationType.APOP);
				
			}
		});
	}

	private Pop3KnownAuthenticationType()
	{}
}
