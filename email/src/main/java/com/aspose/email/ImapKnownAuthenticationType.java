package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Defines authentication types.
*/
public final class ImapKnownAuthenticationType extends Enum
{
	/**
	 Specifies that no authentication is used for the SASL session.
	*/
	public static final long None = 0;

	/**
	 Specifies plain LOGIN authentication.
	*/
	public static final long Login = 0x1;

	/**
	 Specifies that the OAUTH2 authentication is used for the SASL session.
	*/
	public static final long OAUTH2 = 0x2;

	/**
	 Specifies that the NTLM authentication is used for the SASL session.
	*/
	public static final long NTLM = 0x4;

	/**
	 Specifies that the PLAIN authentication is used for the SASL session.
	*/
	public static final long Plain = 0x8;

	/**
	 Specifies that the GSSAPI authentication is used for the SASL session.
	*/
	public static final long GSSAPI = 0x10;

	/**
	 Specifies that the CRAM-MD5 authentication is used for the SASL session.
	*/
	public static final long CramMD5 = 0x20;

	/**
	 Specifies that the EXTERNAL authentication is used for the SASL session.
	*/
	public static final long External = 0x40;

	/**
	 Specifies that the KERBEROS_V4 authentication is used for the SASL session.
	*/
	public static final long KerberosV4 = 0x80;

	/**
	 Specifies that the ANONYMOUS authentication is used for the SASL session.
	*/
	public static final long Anonymous = 0x100;

	/**
	 Specifies that the DIGEST-MD5 authentication is used for the SASL session.
	*/
	public static final long DigestMD5 = 0x200;

	/**
	 Specifies that the GSSSPNEGO authentication is used for the SASL session.
	*/
	public static final long GSSSPNEGO = 0x400;

	/**
	 Specifies that the OTP MD4 authentication is used for the SASL session.
	*/
	public static final long OtpMd4 = 0x800;

	/**
	 Specifies that the OTP MD5 authentication is used for the SASL session.
	*/
	public static final long OtpMd5 = 0x1000;

	/**
	 Specifies that the OTP SHA1 authentication is used for the SASL session.
	*/
	public static final long OtpSha1 = 0x2000;

	/**
	 Specifies that the SKEY authentication is used for the SASL session.
	*/
	public static final long SKEY = 0x4000;

	/**
	 Specifies that the PASS-DSS_SHA3DES1 authentication is used for the SASL session.
	*/
	public static final long PassDssSha3Des1 = 0x8000;

	/**
	 Specifies that the SCRAM-SHA-1 authentication is used for the SASL session.
	*/
	public static final long ScramSha1 = 0x10000;

	/**
	 Specifies that the SCRAM-SHA-1-PLUS authentication is used for the SASL session.
	*/
	public static final long ScramSha1Plus = 0x20000;

	/**
	 Specifies that the SCRAM-SHA-224 authentication is used for the SASL session.
	*/
	public static final long ScramSha224 = 0x40000;

	/**
	 Specifies that the SCRAM-SHA-224-PLUS authentication is used for the SASL session.
	*/
	public static final long ScramSha224Plus = 0x80000;

	/**
	 Specifies that the SCRAM-SHA-256 authentication is used for the SASL session.
	*/
	public static final long ScramSha256 = 0x100000;

	/**
	 Specifies that the SCRAM-SHA-256-PLUS authentication is used for the SASL session.
	*/
	public static final long ScramSha256Plus = 0x200000;

	/**
	 Specifies that the SCRAM-SHA-384 authentication is used for the SASL session.
	*/
	public static final long ScramSha384 = 0x400000;

	/**
	 Specifies that the SCRAM-SHA-384-PLUS authentication is used for the SASL session.
	*/
	public static final long ScramSha384Plus = 0x800000;

	/**
	 Specifies that the SCRAM-SHA-512 authentication is used for the SASL session.
	*/
	public static final long ScramSha512 = 0x1000000;

	/**
	 Specifies that the SCRAM-SHA-512-PLUS authentication is used for the SASL session.
	*/
	public static final long ScramSha512Plus = 0x2000000;

	/**
	 Specifies IMAP simple login authentication.
	*/
	public static final long ImapLogin = 0x10000000;

	static
	{
		Enum.register(new Enum.FlaggedEnum(ImapKnownAuthenticationType.class, Long.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), Login);
				addConstant(StringDecoder.decode(new byte[]{}), OAUTH2);
				addConstant(StringDecoder.decode(new byte[]{}), NTLM);
				addConstant(StringDecoder.decode(new byte[]{}), Plain);
				addConstant(StringDecoder.decode(new byte[]{}), GSSAPI);
				addConstant(StringDecoder.decode(new byte[]{}), CramMD5);
				addConstant(StringDecoder.decode(new byte[]{}), External);
				addConstant(StringDecoder.decode(new byte[]{}), KerberosV4);
				addConstant(StringDecoder.decode(new byte[]{}), Anonymous);
				addConstant(StringDecoder.decode(new byte[]{}), DigestMD5);
				addConstant(StringDecoder.decode(new byte[]{}), GSSSPNEGO);
				addConstant(StringDecoder.decode(new byte[]{}), OtpMd4);
				addConstant(StringDecoder.decode(new byte[]{}), OtpMd5);
				addConstant(StringDecoder.decode(new byte[]{}), OtpSha1);
				addConstant(StringDecoder.decode(new byte[]{}), SKEY);
				addConstant(StringDecoder.decode(new byte[]{}), PassDssSha3Des1);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha1);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha1Plus);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha224);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha224Plus);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha256);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha256Plus);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha384);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha384Plus);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha512);
				addConstant(StringDecoder.decode(new byte[]{}), ScramSha512Plus);
				addConstant(StringDecoder.decode(new byte[]{}), ImapLogin);
			}
		});
	}

	private ImapKnownAuthenticationType()
	{
		super();
	}
}
