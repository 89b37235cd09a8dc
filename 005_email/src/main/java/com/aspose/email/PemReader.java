package com.aspose.email;

import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
*This class contains methods, which allow to get private key from .pem file.
*
*/
public class PemReader
{
	/**
	 Gets private key from the specified .pem file.
	 
	 @param pem Stream with PEM certificate.
	 @return RSACryptoServiceProvider containing private key.
	*/
	public static com.aspose.email.system.security.RSACryptoServiceProvider getPrivateKey(java.io.InputStream pem) {
		return readPrivateKey(Stream.fromJava(pem));
	}

	/**
	 Reads RSA private key from Stream stream of the .pem file.
	
	 @param stream Stream with RSA private key.
	 @return RSA private key.
	*/
	static com.aspose.email.system.security.RSACryptoServiceProvider readPrivateKey(Stream stream)
	{
		if (stream == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (stream.getLength() == 0) {
			throw new com.aspose.email.system.exceptions.ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		StreamReader reader = new StreamReader(stream);
		String pemstr = reader.readToEnd();
		String beginCertificate = ResourceStringDecoder.decode(new byte[]{});
		String endCertificate = ResourceStringDecoder.decode(new byte[]{});
		pemstr = com.aspose.ms.System.StringHelper.replace(pemstr, beginCertificate, "");
		pemstr = com.aspose.ms.System.StringHelper.replace(pemstr, endCertificate, "");
		pemstr = com.aspose.ms.System.StringHelper.removeChars(pemstr, '\r', '\n', ' ');
		byte[] pkbytes = com.aspose.email.internal.b.ValueConverter.decodeBase64(pemstr);

		com.aspose.email.internal.io.BinaryReader binReader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(pkbytes));

		try
		{
			int twobytes = (int)(binReader.readUInt16() & (long)0xffff);
			switch (twobytes) {
				case 0x8130:
					binReader.readByte();		// advance 1 byte
					break;
				case 0x8230:
					binReader.skipUInt16();		// advance 2 bytes
					break;
				default:
					return null;
			}

			twobytes = binReader.readUInt16();
			if ((twobytes & (long)0xffff) != 0x0102) {
				return null;
			}
			int bt = binReader.readByte();
			if ((bt & 0xff) != 0x00) {
				return null;
			}

			// read all the other elements
			int elemsize = readLength(binReader);
			byte[] modulus = binReader.readBytes(elemsize);

			elemsize = readLength(binReader);
			byte[] e = binReader.readBytes(elemsize);

			elemsize = readLength(binReader);
			byte[] d = binReader.readBytes(elemsize);

			elemsize = readLength(binReader);
			byte[] p = binReader.readBytes(elemsize);

			elemsize = readLength(binReader);
			byte[] q = binReader.readBytes(elemsize);

			elemsize = readLength(binReader);
			byte[] dp = binReader.readBytes(elemsize);

			elemsize = readLength(binReader);
			byte[] dq = binReader.readBytes(elemsize);

			elemsize = readLength(binReader);
			byte[] iq = binReader.readBytes(elemsize);

			// create RSACryptoServiceProvider instance and initialize with the private key parameters
			com.aspose.email.system.security.RSACryptoServiceProvider rsa = new com.aspose.email.system.security.RSACryptoServiceProvider();
			com.aspose.email.internal.y.RsaParameters paramRsakKey = new com.aspose.email.internal.y.RsaParameters();
			paramRsakKey.modulus = modulus;
			paramRsakKey.exponent = e;
			paramRsakKey.d = d;
			paramRsakKey.p = p;
			paramRsakKey.q = q;
			paramRsakKey.dp = dp;
			paramRsakKey.dq = dq;
			paramRsakKey.inverseQ = iq;
			rsa.importParameters(paramRsakKey.toRSAParameters());
			return rsa;
		}
		finally
		{
			if (binReader != null)
			{
				binReader.dispose();
			}
		}
	}

	
	/**
	 Gets private key from the specified .pem file.
	
	 @param pathPem Path to .pem file with private key.
	 @return RSACryptoServiceProvider containing private key.
	*/
	public static com.aspose.email.system.security.RSACryptoServiceProvider getPrivateKey(String pathPem)
	{
		if (pathPem == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (!com.aspose.email.internal.io.FileHelper.fileExists(pathPem))
		{
			throw new com.aspose.email.system.exceptions.FileNotFoundException(ResourceStringDecoder.decode(new byte[]{}));
		}

		FileStream stream = new FileStream(pathPem, 3);

		try
		{
			return readPrivateKey(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	private static int readLength(com.aspose.email.internal.io.BinaryReader binReader)
	{
		int bt = binReader.readByte();
		if ((bt & 0xff) != 0x02) {
			return 0;
		}
		bt = binReader.readByte();

		int count = 0;
		if ((bt & 0xff) == 0x81)
		{
			count = binReader.readByte() & 0xff;	// data size in next byte
		}
		else
		{
			if ((bt & 0xff) == 0x82)
			{
				byte highbyte = binReader.readByte();
				byte lowbyte = binReader.readByte();
				byte[] modint = {lowbyte, highbyte, 0x00, 0x00};
				count = com.aspose.email.system.BitConverter.toInt32(modint, 0);
			}
			else
			{
				count = bt & 0xff;		// we already have the data size
			}
		}

		while ((binReader.readByte() & 0xff) == 0)
		{		// remove high order zeros in data
			count -= 1;
		}

		binReader.getBaseStream().seek(-1, 1);		// last ReadByte wasn't a removed zero, so back up a byte

		return count;
	}
}
