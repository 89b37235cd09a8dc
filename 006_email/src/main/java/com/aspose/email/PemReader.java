/*
 * Loads an RSA private key from PEM text by stripping the header and footer markers,
 * Base64-decoding the body and walking the DER fields of the key. Both getPrivateKey overloads
 * funnel into loadPrivateKey, which calls readLength once per key INTEGER before filling an
 * RsaKeyData. A wrong outer header, version tag or version value yields null rather than an
 * exception.
 */
package com.aspose.email;

import com.aspose.email.internal.common.Convert;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.cryptography.RsaKeyData;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.InputStream;

public class PemReader 
{
	public static RSACryptoServiceProvider getPrivateKey(InputStream stream)
	{
		return loadPrivateKey(Stream.fromJava(stream));
	}
	
	static RSACryptoServiceProvider loadPrivateKey(Stream stream) 
	{
		if (stream == null)
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (stream.getLength() == 0)
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));

		StreamReader sr = new StreamReader(stream);
		String s = sr.readToEnd();
		String start = XorStringDecoder.decode(new byte[]{});
		String finish = XorStringDecoder.decode(new byte[]{});
		String spb64 = StringUtils.replace(StringUtils.replace(s, start, ""), finish, "");

		String fullB64 = StringUtils.trim(spb64,'\r','\n',' ');

		byte[] binkey = Convert.fromBase64String(fullB64);
		MemoryStream mem = new MemoryStream(binkey);
		BinaryReader binr = new BinaryReader(mem);
		try
		{
			int twobytes = binr.readUInt16();

			// The outer SEQUENCE length is in long form, with one length byte (0x8130) or two
			// (0x8230); those length bytes are skipped because the fields are read in order, not
			// by total size.
			if ((twobytes & 0xFFFF) == 0x8130)
				binr.readByte();
			else if ((twobytes & 0xFFFF) == 0x8230)
				binr.readInt16();
			else
				return null;

			twobytes = binr.readUInt16();

			// The version must be an INTEGER of length 1, and the byte after it must be zero.
			if ((twobytes & 0xFFFF) != 0x0102)
				return null;
			byte bt = binr.readByte();

			if ((bt & 0xFF) != 0x00)
				return null;

			// All values are read from a big-endian
			// ASN.1 INTEGER encoding.
			byte[] modulus, e, d, p, q, dp, dq, iq;

			// The eight INTEGERs must appear in exactly this order (modulus, public and private
			// exponents, primes, CRT exponents, coefficient), since each is read straight after
			// the last.
			int elems = readLength(binr);
			modulus = binr.readBytes(elems);

			elems = readLength(binr);
			e = binr.readBytes(elems);

			elems = readLength(binr);
			d = binr.readBytes(elems);

			elems = readLength(binr);
			p = binr.readBytes(elems);

			elems = readLength(binr);
			q = binr.readBytes(elems);

			elems = readLength(binr);
			dp = binr.readBytes(elems);

			elems = readLength(binr);
			dq = binr.readBytes(elems);

			elems = readLength(binr);
			iq = binr.readBytes(elems);

			RSACryptoServiceProvider rsa = new RSACryptoServiceProvider();
			RsaKeyData key = new RsaKeyData();
			key.modulus = modulus;
			key.publicExponent = e;
			key.privateExponent = d;
			key.p = p;
			key.q = q;
			key.dp = dp;
			key.dq = dq;
			key.inverseQ = iq;
			rsa.importParameters(key.toParameters());
			return rsa;
		}
		finally
		{
			binr.dispose();
		}
	}	
	
	public static RSACryptoServiceProvider getPrivateKey(String filename)
	{
		if (filename == null)
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		if (!FileHelper.exists(filename))
			throw new FileNotFoundException(XorStringDecoder.decode(new byte[]{}));
		
		// The stream is disposed after loading, whether parsing returns a key, returns null or
		// throws.
		FileStream fs = new FileStream(filename, 3);
		try
		{
			return loadPrivateKey(fs);
		}
		finally
		{
			fs.dispose();
		}
	}
	
	private static int readLength(BinaryReader binr)
	{
		byte bt = binr.readByte();

		// A field that is not an INTEGER (tag 0x02) gives length 0, so the caller reads an empty
		// array and its tag byte stays consumed.
		if ((bt & 0xFF) != 0x02)
			return 0;
		else
		{
			int count;
			bt = binr.readByte();
			if ((bt & 0xFF) == 0x81)
				count = binr.readByte() & 0xFF;
			else if ((bt & 0xFF) == 0x82)
			{
				// The two length bytes are big-endian, so they are placed low-first for
				// BitConverter; bytes 01 00 give 256.
				byte[] b = new byte[4];
				byte high = binr.readByte();
				byte low = binr.readByte();
				b[1] = high;
				b[0] = low;
				b[2] = 0x00;
				b[3] = 0x00;
				count = BitConverter.toInt32(b, 0);
			}
			else
				count = bt & 0xFF;

			// Leading zero padding is dropped from the value; for example, 0x81 0x81 00 then 128
			// bytes gives a count of 129 - 1 = 128.
			while (binr.readByte() == 0x00)
			{
				count -= 1;
			}

			// step back over the first non-zero byte
			binr.getBaseStream().seek(-1, 1);
			return count;
		}

	}

}
