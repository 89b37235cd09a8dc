package com.aspose.slides;

import com.aspose.slides.binaryio.storage.CompoundFile;
import com.aspose.slides.binaryio.storage.OleStorage;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

class EncryptedPresentationIO
{
	static void writeEncrypted(SeekableStream encodedPackage, String password, SeekableStream destination, PresentationProperties properties)
	{
		OleStorage storage = new OleStorage();
		StandardEncryption encSvc = new StandardEncryption(password, 128);

		storage.addStream("EncryptionInfo", encSvc.buildEncryptionHeader());
		storage.addStream("EncryptedPackage", encSvc.encrypt(encodedPackage));

		if (properties != null)
		{
			storage.addStream("\u0005SummaryInformation", new MemoryStream(properties.getSummaryStream().toByteArray()));
			storage.addStream("\u0005DocumentSummaryInformation", new MemoryStream(properties.getDocumentSummaryStream().toByteArray()));
		}

		new CompoundFile(storage).saveToStream(destination);
	}

	static MemoryStream readEncrypted(SeekableStream source, String password)
	{
		CompoundFile file;
		MemoryStream infoStream;
		MemoryStream packageStream;

		try
		{
			file = new CompoundFile(source);
			if ((!file.getRootStorage().contains("EncryptedPackage")) || (!file.getRootStorage().contains("EncryptionInfo")))
			{
				throw new PptxUnsupportedFormatException("Unknown file format.");
			}
			infoStream = file.getRootStorage().requireStream("EncryptionInfo");
			packageStream = file.getRootStorage().requireStream("EncryptedPackage");
		}
		catch (ApplicationException ex)
		{
			throw new OOXMLCorruptFileException("This file is not correctly encrypted or malformed");
		}

		return decryptPackage(packageStream, infoStream, password);
	}

	private static MemoryStream decryptPackage(MemoryStream encryptedPackage, MemoryStream infoStream, String password)
	{
		byte[] infoBytes = new byte[(int)infoStream.getLength()];
		infoStream.read(infoBytes, 0, infoBytes.length);

		MemoryStream decodedStream;

		// Version 4.4 header
		if ((infoBytes[0] == 4) && (infoBytes[2] == 4))
		{
			AgileEncryption pf = new AgileEncryption(infoBytes, CodePageEncoding.lock().getBytes(password));
			if (pf.verifyPassword())
			{
				decodedStream = pf.decrypt(encryptedPackage);
			}
			else
			{
				throw new InvalidPasswordException("Invalid password.");
			}
		}
		else
		{
			Object svc = null;
			// Default password used when none is given
			if (StringHelper.isNullOrEmpty(password))
			{
				password = "VelvetSweatshop";
			}

			StandardEncryption se = new StandardEncryption(infoBytes, password);
			if (se.verifyPassword())
			{
				decodedStream = se.decrypt(encryptedPackage);
			}
			else
			{
				throw new InvalidPasswordException("Invalid password.");
			}
		}

		return decodedStream;
	}
}
