package com.aspose.email;

/**
 * A bitmask enumeration of all known authentication types.
 */
public final class ImapKnownAuthenticationType extends com.aspose.email.system.Enum
{
	/**
	 * No authentication / Authentication not registered yet.
	 */
	public final static long None = 0;

	/**
	 * Plain authentication (For login).
	 */
	public final static long Login = 1;

	/**
	 * OAUTH2 authentication.
	 */
	public final static long OAUTH2 = 2;

	/**
	 * NTLM authentication.
	 */
	public final static long NTLM = 4;

	/**
	 * Plain authentication.
	 */
	public final static long Plain = 8;

	/**
	 * GSSAPI authentication method.
	 */
	public final static long GSSAPI = 16;

	/**
	 * CRAM-MD5 authentication method.
	 */
	public final static long CramMD5 = 32;

	/**
	 * TLS Client authentication (based on PKI).
	 */
	public final static long External = 64;

	/**
	 * KERBEROS V4 authentication method.
	 */
	public final static long KerberosV4 = 128;

	/**
	 * ANONYMOUS authentication method.
	 */
	public final static long Anonymous = 256;

	/**
	 * DIGEST-MD5 authentication method.
	 */
	public final static long DigestMD5 = 512;

	/**
	 * GSSSPNEGO authentication method.
	 */
	public final static long GSSSPNEGO = 1024;

	/**
	 * OTP-MD4 authentication method.
	 */
	public final static long OtpMd4 = 2048;

	/**
	 * OTP-MD5 authentication method.
	 */
	public final static long OtpMd5 = 4096;

	/**
	 * OTP-SHA1 authentication method.
	 */
	public final static long OtpSha1 = 8192;

	/**
	 * SKEY authentication method.
	 */
	public final static long SKEY = 16384;

	/**
	 * PASSDSSSHA3DES1 authentication method.
	 */
	public final static long PassDssSha3Des1 = 32768;

	/**
	 * SCRAMSHA1 authentication method.
	 */
	public final static long ScramSha1 = 65536;

	/**
	 * SCRAMSHA1PLUS authentication method.
	 */
	public final static long ScramSha1Plus = 131072;

	/**
	 * SCRAMSHA224 authentication method.
	 */
	public final static long ScramSha224 = 262144;

	/**
	 * SCRAMSHA224PLUS authentication method.
	 */
	public final static long ScramSha224Plus = 524288;

	/**
	 * SCRAMSHA256 authentication method.
	 */
	public final static long ScramSha256 = 1048576;

	/**
	 * SCRAMSHA256PLUS authentication method.
	 */
	public final static long ScramSha256Plus = 2097152;

	/**
	 * SCRAMSHA384 authentication method.
	 */
	public final static long ScramSha384 = 4194304;

	/**
	 * SCRAMSHA384PLUS authentication method.
	 */
	public final static long ScramSha384Plus = 8388608;

	/**
	 * SCRAMSHA512 authentication method.
	 */
	public final static long ScramSha512 = 16777216;

	/**
	 * SCRAMSHA512PLUS authentication method.
	 */
	public final static long ScramSha512Plus = 33554432;

	/**
	 * IMAP LOGIN authentication.
	 */
	public final static long ImapLogin = 268435456;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapKnownAuthenticationType.class,Long.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), None);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Login);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), OAUTH2);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), NTLM);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Plain);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), GSSAPI);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), CramMD5);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), External);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), KerberosV4);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Anonymous);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), DigestMD5);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), GSSSPNEGO);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), OtpMd4);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), OtpMd5);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), OtpSha1);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), SKEY);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), PassDssSha3Des1);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha1);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha1Plus);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha224);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha224Plus);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha256);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha256Plus);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha384);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha384Plus);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha512);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ScramSha512Plus);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), ImapLogin);
			}
		});
	};

	private ImapKnownAuthenticationType()
	{

	}
}
