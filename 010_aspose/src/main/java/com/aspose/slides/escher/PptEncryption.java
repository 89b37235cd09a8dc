package com.aspose.slides.escher;

import com.aspose.slides.InvalidPasswordException;
import com.aspose.slides.binary.BinaryDocument;
import com.aspose.slides.binary.ByteIO;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.compoundfile.CompoundFile;
import com.aspose.slides.compoundfile.DirectoryEntry;
import com.aspose.slides.compoundfile.SectorStream;

public final class PptEncryption
{
	private static final String summaryInformationStreamName = StringHelper.concat("\u0005", "SummaryInformation");
	private static final String documentSummaryInformationStreamName = StringHelper.concat("\u0005", "DocumentSummaryInformation");

	public static CompoundFile encrypt(CompoundFile cmp, EncryptionHeader encr, PersistDirectoryAtom psst,
			String password) {
		EncryptionInfo encrInfo = encr.getEncryptionInfo();
		
		StorageFile storage = encrInfo.openStorage(password);
		try
		{
			writeEncryptionStreams(cmp, storage, encrInfo);
			encryptPersistedRecords(cmp, storage, encr, psst);
			encryptPictures(cmp, storage);
		}
		finally
		{
			if(storage != null)
				storage.dispose();
		}
		return cmp;
	}
	private static void writeEncryptionStreams(CompoundFile cmp, StorageFile storage, EncryptionInfo encrInfo) {
		if (!encrInfo.header.flags.isSet())
		{
			SectorStream summInfStream = (SectorStream)cmp.getRootEntry().getEntry(
					summaryInformationStreamName);
			SectorStream docSummInfStream = (SectorStream)cmp.getRootEntry().getEntry(
					documentSummaryInformationStreamName);

			Section sect = new Section();
			sect.entries = new SectionEntry[2];
			sect.count = 2;

			SectionEntry entr1 = new SectionEntry();
			entr1.offset = 8;
			entr1.length = summInfStream.getBuffer().length;
			entr1.index = 0;
			entr1.nameLength = (byte)summaryInformationStreamName.length();
			entr1.type = 1;
			entr1.name = summaryInformationStreamName;
			sect.entries[0] = entr1;

			byte[] summaryInformation = storage.getCipher((long)0).encrypt(summInfStream.getBuffer());

			SectionEntry entr2 = new SectionEntry();
			entr2.offset = (long)8 + (summInfStream.getBuffer().length & 0xFFFFFFFFL);
			entr2.length = docSummInfStream.getBuffer().length;
			entr2.index = 1;
			entr2.nameLength = (byte)documentSummaryInformationStreamName.length();
			entr2.type = 1;
			entr2.name = documentSummaryInformationStreamName;
			sect.entries[1] = entr2;

			byte[] docSummaryInformation = storage.getCipher((long)1).encrypt(
					docSummInfStream.getBuffer());

			sect.data = new byte[summaryInformation.length + docSummaryInformation.length];
			System.arraycopy(summaryInformation, 0, sect.data, 0, summaryInformation.length);
			System.arraycopy(docSummaryInformation, 0, sect.data, summaryInformation.length, docSummaryInformation.length);
			sect.size = (sect.data.length & 0xFFFFFFFFL) + 8;
			sect.payloadSize = 4 + (sect.entries[0].getSize() & 0xFFFFFFFFL)
					+ (sect.entries[1].getSize() & 0xFFFFFFFFL);

			SectorStream encSummStream = new SectorStream("EncryptedSummary");
			encSummStream.append(sect.serialize(storage));
			cmp.getRootEntry().addEntry(encSummStream);
			cmp.getRootEntry().removeEntry(summInfStream);
			cmp.getRootEntry().removeEntry(docSummInfStream);

			SectorStream docSummStream = new SectorStream(documentSummaryInformationStreamName);
			docSummStream.append(BinaryDocument.createStorage(BinaryDocument.pptClassId.toBytes()));
			cmp.getRootEntry().addEntry(docSummStream);
		}
	}

	private static void encryptPersistedRecords(CompoundFile cmp, StorageFile storage, EncryptionHeader encr,
			PersistDirectoryAtom psst) {
		SeekableStream docStream = new MemoryStream(((SectorStream)cmp.getRootEntry().getEntry(
				"PowerPoint Document")).getBuffer());
		for (int i = 0; i < psst.getOffsets().size(); i++)
		{
			long recordOffset = (long)psst.getOffsets().getValues().get_Item(i);
			if (encr.getOffset() != (recordOffset & 0xFFFFFFFFL))
			{
				docStream.seek(recordOffset & 0xFFFFFFFFL, 0);
				byte[] header = ByteIO.readBytes(docStream, 8);
				int length = ByteIO.readInt(header, 4);

				byte[] data = new byte[length + 8];
				docStream.seek(recordOffset & 0xFFFFFFFFL, 0);
				docStream.read(data, 0, length + 8);
				byte[] encData = storage.getCipher((long)psst.getOffsets().getKeys().get_Item(i)).encrypt(data);
				docStream.seek(recordOffset & 0xFFFFFFFFL, 0);
				docStream.write(encData, 0, length + 8);
			}
		}
	}

	private static void encryptPictures(CompoundFile cmp, StorageFile storage) {
		SectorStream pictStream = (SectorStream)cmp.getRootEntry().getEntry("Pictures");
		if (pictStream != null)
		{
			SeekableStream strm = new MemoryStream(pictStream.getBuffer());
			int recordOffset = 0;
			while (strm.getLength() >= recordOffset + 8)
			{
				strm.setPosition(recordOffset);
				byte[] data = ByteIO.readBytes(strm, 8);
				byte[] encRecordHeaderData = storage.getCipher((long)0).encrypt(data);
				short recordInstance = ByteIO.readShort(data, 0);
				short recordType = ByteIO.readShort(data, 2);
				int recordLength = ByteIO.readInt(data, 4);

				// stop at an unexpected record type or at a record that runs past the end of the stream
				if ((recordType & 0xFFFF) != 0xF007 && ((recordType & 0xFFFF) < 0xF018 || (recordType & 0xFFFF) > 0xF117) || 
					strm.getLength() < recordOffset + recordLength + 8)
					break;
				if ((recordType & 0xFFFF) == 0xF007)
					throw new NotSupportedException();
				switch (recordType & 0xFFFF)
				{
					// one or two 16-byte ids, then a 34-byte header, then the payload
					case 0xF01A:
					case 0xF01B:
					case 0xF01C:
						strm.setPosition(recordOffset + 8);
						byte[] mainRecord = ByteIO.readBytes(strm, 16);
						byte[] encMainRecord = storage.getCipher((long)0).encrypt(mainRecord);
						int startPos = 16;
						byte[] skippedData = new byte[16];
						if ((recordInstance & 0xFFFF) == 0x3D50 || (recordInstance & 0xFFFF) == 0x3D5 || (recordInstance & 0xFFFF) == 0x2170 || (recordInstance & 0xFFFF) == 0x217 ||
							(recordInstance & 0xFFFF) == 0x5430 || (recordInstance & 0xFFFF) == 0x543)
						{
							strm.setPosition(recordOffset + 8 + 16);
							byte[] extraData = ByteIO.readBytes(strm, 16);
							skippedData = storage.getCipher((long)0).encrypt(extraData);
							startPos = 32;
						}
						strm.setPosition(recordOffset + 8 + startPos);
						byte[] themeAtom = ByteIO.readBytes(strm, 34);
						byte[] encThemeAtom = storage.getCipher((long)0).encrypt(themeAtom);
						data = new byte[recordLength - startPos - 34];
						strm.seek(recordOffset + 8 + startPos + 34, 0);
						strm.read(data, 0, recordLength - startPos - 34);
						byte[] encData2 = storage.getCipher((long)0).encrypt(data);
						strm.seek(recordOffset, 0);
						strm.write(encRecordHeaderData, 0, 8);
						strm.seek(recordOffset + 8, 0);
						strm.write(encMainRecord, 0, 16);
						if (startPos == 32)
						{
							strm.seek(recordOffset + 8 + 16, 0);
							strm.write(skippedData, 0, 16);
						}
						strm.seek(recordOffset + 8 + startPos, 0);
						strm.write(encThemeAtom, 0, 34);
						strm.seek(recordOffset + 8 + startPos + 34, 0);
						strm.write(encData2, 0, recordLength - startPos - 34);
						break;

					// one or two 16-byte ids, then a 1-byte tag, then the payload
					case 0xF01D:
					case 0xF01E:
					case 0xF01F:
					case 0xF029:
					case 0xF02A:
						strm.setPosition(recordOffset + 8);
						byte[] mainRecord2 = ByteIO.readBytes(strm, 16);
						byte[] encMainRecord2 = storage.getCipher((long)0).encrypt(mainRecord2);
						int startPos2 = 16;
						byte[] skippedData2 = new byte[16];
						if ((recordInstance & 0xFFFF) == 0x6E10 || (recordInstance & 0xFFFF) == 0x6E1 || (recordInstance & 0xFFFF) == 0x46B0 || (recordInstance & 0xFFFF) == 0x46B ||
							(recordInstance & 0xFFFF) == 0x6E30 || (recordInstance & 0xFFFF) == 0x6E3 || (recordInstance & 0xFFFF) == 0x7A90 || (recordInstance & 0xFFFF) == 0x7A9 ||
							(recordInstance & 0xFFFF) == 0x6E50 || (recordInstance & 0xFFFF) == 0x6E5)
						{
							strm.setPosition(recordOffset + 8 + 16);
							byte[] extraData2 = ByteIO.readBytes(strm, 16);
							skippedData2 = storage.getCipher((long)0).encrypt(extraData2);
							startPos2 = 32;
						}
						strm.setPosition(recordOffset + 8 + startPos2);
						byte[] themeAtom2 = ByteIO.readBytes(strm, 1);
						byte[] encThemeAtom2 = storage.getCipher((long)0).encrypt(themeAtom2);
						byte[] data2 = new byte[recordLength - startPos2 - 1];
						strm.seek(recordOffset + 8 + startPos2 + 1, 0);
						strm.read(data2, 0, recordLength - startPos2 - 1);
						byte[] encData3 = storage.getCipher((long)0).encrypt(data2);
						strm.seek(recordOffset, 0);
						strm.write(encRecordHeaderData, 0, 8);
						strm.seek(recordOffset + 8, 0);
						strm.write(encMainRecord2, 0, 16);
						if (startPos2 == 32)
						{
							strm.seek(recordOffset + 8 + 16, 0);
							strm.write(skippedData2, 0, 16);
						}
						strm.seek(recordOffset + 8 + startPos2, 0);
						strm.write(encThemeAtom2, 0, 1);
						strm.seek(recordOffset + 8 + startPos2 + 1, 0);
						strm.write(encData3, 0, recordLength - startPos2 - 1);
						break;

					default:
						throw new NotSupportedException();
				}

				recordOffset += recordLength + 8;
			}
		}
	}

	public static CompoundFile decrypt(CompoundFile cmp, UserEditAtom usr, PersistDirectoryAtom psst,
			String password, boolean verifyPasswordOnly, boolean[] encrypted) {
		if (null == password)
		{
			throw new InvalidPasswordException("Wrong password.");
		}
		SectorStream docStream = (SectorStream)cmp.getRootEntry().getEntry("PowerPoint Document");
		SeekableStream docMemStream = new MemoryStream(docStream.getBuffer());
		docMemStream.seek((long)getRecordOffset(usr.getPersistId(), psst), 0);

		EncryptionHeader encrHeader = EncryptionHeader.read(docMemStream);
		EncryptionInfo encrInfo = encrHeader.getEncryptionInfo();
		StorageFile storage = encrInfo.openStorage(password);
		try
		{
			encrypted[0] = !encrHeader.getEncryptionInfo().header.flags.isSet();
			if (!encrInfo.verifyPassword(storage))
				throw new InvalidPasswordException("Wrong password.");
			if (!verifyPasswordOnly)
			{
				readEncryptionSummary(cmp, encrInfo, storage);
				decryptPersistedRecords(usr, psst, docMemStream, storage);
				decryptPictures(cmp, storage);
			}
		}
		finally
		{
			if(storage != null)
				storage.dispose();
		}
		return cmp;
	}

	private static void readEncryptionSummary(CompoundFile cmp, EncryptionInfo encrInfo, StorageFile storage) {
		if (!encrInfo.header.flags.isSet())
		{
			DirectoryEntry encSummInfStream = cmp.getRootEntry().getEntry("EncryptedSummary");
			Section sect = Section.read(new MemoryStream(((SectorStream)encSummInfStream).getBuffer()), storage);
			byte[] summInf = sect.getEntryBytes(storage, (sect.count & 0xFFFFFFFFL) - 2);
			byte[] docSummInf = sect.getEntryBytes(storage, (sect.count & 0xFFFFFFFFL) - 1);

			cmp.getRootEntry().removeEntry(encSummInfStream);

			SectorStream summInfStream = new SectorStream(summaryInformationStreamName);
			summInfStream.append(summInf);
			cmp.getRootEntry().addEntry(summInfStream);
			cmp.getRootEntry().removeEntryByName(documentSummaryInformationStreamName);

			SectorStream docSummInfStream = new SectorStream(documentSummaryInformationStreamName);
			docSummInfStream.append(docSummInf);
			cmp.getRootEntry().addEntry(docSummInfStream);
		}
	}

	private static void decryptPersistedRecords(UserEditAtom usr, PersistDirectoryAtom psst, SeekableStream docStream, StorageFile storage) {
		int encDocumentOffset = getRecordOffset(usr.getPersistId(), psst);
		for (int i = 0; i < psst.getOffsets().size(); i++)
		{
			long recordOffset = (long)psst.getOffsets().getValues().get_Item(i);
			if ((recordOffset & 0xFFFFFFFFL) != encDocumentOffset)
			{
				docStream.seek(recordOffset & 0xFFFFFFFFL, 0);
				byte[] header = ByteIO.readBytes(docStream, 8);
				byte[] decHeadData = storage.getCipher((long)psst.getOffsets().getKeys().get_Item(i)).decrypt(header);
				int length = ByteIO.readInt(decHeadData, 4);

				byte[] data = new byte[length + 8];
				docStream.seek(recordOffset & 0xFFFFFFFFL, 0);
				docStream.read(data, 0, length + 8);
				byte[] decData = storage.getCipher((long)psst.getOffsets().getKeys().get_Item(i)).decrypt(data);
				docStream.seek(recordOffset & 0xFFFFFFFFL, 0);
				docStream.write(decData, 0, length + 8);
			}
		}
		psst.getOffsets().removeItemByKey((long)usr.getPersistId());
	}

	private static void decryptPictures(CompoundFile cmp, StorageFile storage) {
		SectorStream pictStream = (SectorStream)cmp.getRootEntry().getEntry("Pictures");
		if (pictStream != null)
		{
			SeekableStream strm = new MemoryStream(pictStream.getBuffer());
			int recordOffset = 0;
			while (strm.getLength() >= recordOffset + 8)
			{
				strm.setPosition(recordOffset);
				byte[] data = ByteIO.readBytes(strm, 8);
				byte[] decRecordHeaderData = storage.getCipher((long)0).decrypt(data);
				short recordInstance = ByteIO.readShort(decRecordHeaderData, 0);
				short recordType = ByteIO.readShort(decRecordHeaderData, 2);
				int recordLength = ByteIO.readInt(decRecordHeaderData, 4);

				// stop at an unexpected record type or at a record that runs past the end of the stream
				if ((recordType & 0xFFFF) != 0xF007 && ((recordType & 0xFFFF) < 0xF018 || (recordType & 0xFFFF) > 0xF117) || 
					(strm.getLength() < recordOffset + recordLength + 8))
					break;
				if ((recordType & 0xFFFF) == 0xF007)
					throw new NotSupportedException();

				switch (recordType & 0xFFFF)
				{
					// one or two 16-byte ids, then a 34-byte header, then the payload
					case 0xF01A:
					case 0xF01B:
					case 0xF01C:
						strm.setPosition(recordOffset + 8);
						byte[] mainRecord = ByteIO.readBytes(strm, 16);
						byte[] decMainRecord = storage.getCipher((long)0).decrypt(mainRecord);
						int startPos = 16;
						byte[] skippedData = new byte[16];
						if ((recordInstance & 0xFFFF) == 0x3D50 || (recordInstance & 0xFFFF) == 0x3D5 || (recordInstance & 0xFFFF) == 0x2170 || (recordInstance & 0xFFFF) == 0x217 ||
							(recordInstance & 0xFFFF) == 0x5430 || (recordInstance & 0xFFFF) == 0x543)
						{
							strm.setPosition(recordOffset + 8 + 16);
							byte[] decExtraData = ByteIO.readBytes(strm, 16);
							skippedData = storage.getCipher((long)0).decrypt(decExtraData);
							startPos = 32;
						}
						strm.setPosition(recordOffset + 8 + startPos);
						byte[] decThemeAtom = ByteIO.readBytes(strm, 34);
						byte[] decData = storage.getCipher((long)0).decrypt(decThemeAtom);
						data = new byte[recordLength - startPos - 34];
						strm.seek(recordOffset + 8 + startPos + 34, 0);
						strm.read(data, 0, recordLength - startPos - 34);
						byte[] decData2 = storage.getCipher((long)0).decrypt(data);
						strm.seek(recordOffset, 0);
						strm.write(decRecordHeaderData, 0, 8);
						strm.seek(recordOffset + 8, 0);
						strm.write(decMainRecord, 0, 16);
						if (startPos == 32)
						{
							strm.seek(recordOffset + 8 + 16, 0);
							strm.write(skippedData, 0, 16);
						}
						strm.seek(recordOffset + 8 + startPos, 0);
						strm.write(decData, 0, 34);
						strm.seek(recordOffset + 8 + startPos + 34, 0);
						strm.write(decData2, 0, recordLength - startPos - 34);
						break;

					// one or two 16-byte ids, then a 1-byte tag, then the payload
					case 0xF01D:
					case 0xF01E:
					case 0xF01F:
					case 0xF029:
					case 0xF02A:
						strm.setPosition(recordOffset + 8);
						byte[] mainRecord2 = ByteIO.readBytes(strm, 16);
						byte[] decMainRecord2 = storage.getCipher((long)0).decrypt(mainRecord2);
						int startPos2 = 16;
						byte[] skippedData2 = new byte[16];
						if ((recordInstance & 0xFFFF) == 0x6E10 || (recordInstance & 0xFFFF) == 0x6E1 || (recordInstance & 0xFFFF) == 0x46B0 || (recordInstance & 0xFFFF) == 0x46B ||
							(recordInstance & 0xFFFF) == 0x6E30 || (recordInstance & 0xFFFF) == 0x6E3 || (recordInstance & 0xFFFF) == 0x7A90 || (recordInstance & 0xFFFF) == 0x7A9 ||
							(recordInstance & 0xFFFF) == 0x6E50 || (recordInstance & 0xFFFF) == 0x6E5)
						{
							strm.setPosition(recordOffset + 8 + 16);
							byte[] decExtraData2 = ByteIO.readBytes(strm, 16);
							skippedData2 = storage.getCipher((long)0).decrypt(decExtraData2);
							startPos2 = 32;
						}
						strm.setPosition(recordOffset + 8 + startPos2);
						byte[] decThemeAtom2 = ByteIO.readBytes(strm, 1);
						byte[] decData3 = storage.getCipher((long)0).decrypt(decThemeAtom2);
						byte[] data2 = new byte[recordLength - startPos2 - 1];
						strm.seek(recordOffset + 8 + startPos2 + 1, 0);
						strm.read(data2, 0, recordLength - startPos2 - 1);
						byte[] decData4 = storage.getCipher((long)0).decrypt(data2);
						strm.seek(recordOffset, 0);
						strm.write(decRecordHeaderData, 0, 8);
						strm.seek(recordOffset + 8, 0);
						strm.write(decMainRecord2, 0, 16);
						if (startPos2 == 32)
						{
							strm.seek(recordOffset + 8 + 16, 0);
							strm.write(skippedData2, 0, 16);
						}
						strm.seek(recordOffset + 8 + startPos2, 0);
						strm.write(decData3, 0, 1);
						strm.seek(recordOffset + 8 + startPos2 + 1, 0);
						strm.write(decData4, 0, recordLength - startPos2 - 1);
						break;

					default:
						throw new NotSupportedException();
				}

				recordOffset += recordLength + 8;
			}
		}
	}

	private static int getRecordOffset(long id, PersistDirectoryAtom psst) {
		if (psst.getOffsets().containsKey((long)id))
			return (int)((long)psst.getOffsets().get_Item((long)id) & 0xFFFFFFFFL);
		else
			return -1;
	}

}
