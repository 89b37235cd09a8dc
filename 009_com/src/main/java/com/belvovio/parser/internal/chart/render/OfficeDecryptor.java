/*
 * Opens a password-protected document stored as a compound file and returns its decrypted package
 * as a MemoryStream. decrypt extracts the EncryptionInfo and EncryptedPackage streams, then
 * decryptPackage reads version bytes from the info header to choose a decryptor. The XML form uses
 * XmlKeyDecryptorSha512 when keyData names SHA512 and XmlKeyDecryptor otherwise, and every other
 * version goes to BinaryKeyDecryptor. Each decryptor must verify the password before decrypting,
 * and a failed check throws EffectException.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.core.render.internal.encoding.EncodingFactory;
import com.belvovio.parser.internal.chart.core.render.internal.storage.CompoundFileReader;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.core.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.chart.core.render.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.chart.core.render.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.chart.core.render.ms.System.Xml.XmlResolver;

class OfficeDecryptor
{
	static MemoryStream decrypt(BaseStream documentStream, String optionsPassword)
	{
		MemoryStream info;
		MemoryStream package_;
		try
		{
			CompoundFileReader file = new CompoundFileReader(documentStream);
			// Both named streams must be present; a compound file missing either one is rejected
			// as an unknown format.
			if (!file.getEntries().containsKey("EncryptedPackage") || !file.getEntries().containsKey("EncryptionInfo"))
			{
				throw new ReaderEncryptionException("Unknown file format.");
			}
			info = file.getEntries().getStream("EncryptionInfo");
			package_ = file.getEntries().getStream("EncryptedPackage");
		}
		catch (SerializationException2 ex)
		{
			// A failure to parse the compound file surfaces as MathException rather than as the
			// serialization error.
			throw new MathException("This file is not correctly encrypted or malformed");
		}
		return decryptPackage(package_, info, optionsPassword);
	}

	private static MemoryStream decryptPackage(MemoryStream package_, MemoryStream info, String optionsPassword)
	{
		byte[] infoBuf = new byte[(int)info.getLength()];
		info.read(infoBuf, 0, infoBuf.length);
		// Only the bytes at offsets 0 and 2 are compared; a header starting 04 00 04 00 takes the
		// XML path.
		int value = infoBuf[0] & 255;
		int value1 = infoBuf[2] & 255;
		// version 4.4 means the encryption info is stored as XML
		if ((value == 4 && value1 == 4))
		{
			XmlNode n = OfficeDecryptor.readEncryptionInfo(infoBuf);
			XmlElement2 keyData = n.findElement("keyData");
			if (keyData != null)
			{
				String hashAlgorithm = keyData.getAttributes().getItem("hashAlgorithm").getValue();
				if ("SHA512".equals(hashAlgorithm))
				{
					// The password is turned into bytes with the encoding from EncodingFactory
					// before it is handed to the decryptor.
					XmlKeyDecryptorSha512 sha = new XmlKeyDecryptorSha512(hashAlgorithm, n, EncodingFactory.getEncoding().getBytes(optionsPassword));
					if (sha.verifyPassword())
					{
						return sha.decryptStream(package_);
					}
					else
					{
						throw new EffectException("Invalid password.");
					}
				}
			}
			// Reached when keyData is absent or names a hash algorithm other than SHA512.
			XmlKeyDecryptor xml = new XmlKeyDecryptor(n, EncodingFactory.getEncoding().getBytes(optionsPassword));
			if (xml.verifyPassword())
			{
				return xml.decryptStream(package_);
			}
			else
			{
				throw new EffectException("Invalid password.");
			}
		}
		else
		{
			// password used when none is given
			if (StringHelper.isNullOrEmpty(optionsPassword))
			{
				optionsPassword = "VelvetSweatshop";
			}
			BinaryKeyDecryptor binary = new BinaryKeyDecryptor(infoBuf, optionsPassword);
			try
			{
				if (binary.verifyPassword())
				{
					return binary.decryptStream(package_);
				}
				else
				{
					throw new EffectException("Invalid password.");
				}
			}
			finally
			{
				// dispose runs whether verification passes and decryption returns or the
				// invalid-password exception is thrown.
				if (binary != null)
				{
					binary.dispose();
				}
			}
		}
	}

	private static XmlNode readEncryptionInfo(byte[] infoBuf)
	{
		XmlDocument info = new XmlDocument();
		info.setXmlResolver((XmlResolver)null);
		MemoryStream stream = new MemoryStream(infoBuf);
		// the XML follows the 8-byte header
		stream.setPosition(8L);
		info.load(stream);
		return info.getDocumentElement();
	}
}
