package com.aspose.slides.escher;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ILoadOptions;
import com.aspose.slides.IWarningCallback;
import com.aspose.slides.IWarningInfo;
import com.aspose.slides.PptCorruptFileException;
import com.aspose.slides.PptException;
import com.aspose.slides.PptReadException;
import com.aspose.slides.PptUnsupportedFormatException;
import com.aspose.slides.PptxUnsupportedFormatException;
import com.aspose.slides.common.AbortedByWarningException;
import com.aspose.slides.common.BinaryUtils;
import com.aspose.slides.common.DebugLog;
import com.aspose.slides.common.SignatureRemovedWarning;
import com.aspose.slides.compoundfile.Entry;
import com.aspose.slides.runtime.bridge.streams.StreamBridge;
import com.aspose.slides.runtime.internal.Operators;
import com.aspose.slides.runtime.system.Enums;
import com.aspose.slides.runtime.system.IntFormat;
import com.aspose.slides.runtime.system.ObjectUtils;
import com.aspose.slides.runtime.system.ShortFormat;
import com.aspose.slides.runtime.system.Strings;

import java.io.OutputStream;

public final class PptBinaryFile
{
	private static final String ENCRYPTED_SUMMARY_NAME = "EncryptedSummary";
	private static final String DUAL_STORAGE_NAME = "PP97_DUALSTORAGE";
	private static final String PERSIST_DIRECTORY_NAME = "PersistentStorage Directory";


	private byte[] summaryInformation;
	public final byte[] getSummaryInformation()
	{
		return summaryInformation;
	}
	public final void setSummaryInformation(byte[] value)
	{
		summaryInformation = value;
	}
	private byte[] documentSummaryInformation;
	public final byte[] getDocumentSummaryInformation()
	{
		return documentSummaryInformation;
	}
	public final void setDocumentSummaryInformation(byte[] value)
	{
		documentSummaryInformation = value;
	}
	private PictureCollection persistDirectory;
	public final PictureCollection getPersistDirectory()
	{
		return persistDirectory;
	}
	private DocumentContext documentContext;
	public final DocumentContext getDocumentContext()
	{
		return documentContext;
	}
	private RecordList recordList;
	public final RecordList getRecordList()
	{
		return recordList;
	}

	// Checks whether any persist object of the last edit has the record type 12052
	public static boolean isPresentation(com.aspose.slides.compoundfile.CompoundFile stream)
	{
		CurrentUserAtom header = CurrentUserAtom.read(stream);
		byte[] documentBytes = ((com.aspose.slides.compoundfile.StreamEntry)stream.getRootStorage().getEntry("PowerPoint Document")).getData();
		com.aspose.slides.runtime.system.io.MemoryStream ms = new com.aspose.slides.runtime.system.io.MemoryStream(documentBytes);
		RecordList rc = new RecordList();
		UserEditAtom rv = (UserEditAtom)readRecord(ms, Operators.castToUInt32(header.getOffsetToCurrentEdit(),10), rc);
		PersistDirectoryAtom entry = (PersistDirectoryAtom)readRecord(ms, Operators.castToUInt32(rv.getOffsetPersistDirectory(),9), rc);
		for (long item : entry.getEntries().getValues())
		{
			if (Operators.castToUInt16(Operators.castToUInt16(BinaryUtils.toUInt16(documentBytes, Operators.castToInt32(Operators.castToInt64(item,10) + Operators.castToInt64(2,9),10)),9),8) == Operators.castToUInt16(12052,8))
			{
				return true;
			}
		}
		return false;
	}
	public final void save(com.aspose.slides.runtime.system.io.Stream outputStream)
	{
		updateUserEditAtom();

		com.aspose.slides.compoundfile.CompoundFile stream = new com.aspose.slides.compoundfile.CompoundFile();

		//Try to write Pictures stream, if it exist
		writePictures(stream);

		writeDocumentStream(stream);

		writeSummaryStreams(stream);

		writeCurrentUser(stream);

		//Actual saving to outputStream
		stream.save(outputStream);
	}

	public final void writeTo(OutputStream output)
	{
		StreamBridge.run(new OutputStreamSaver(this, output));
	}

	private void updateUserEditAtom()
	{
		//Update the user edit atom
		long offsetToCurrentEdit = getRecordList().getMaxPersistId();
		getRecordList().getUserEdit().setOffsetLastEdit(0L);
		getRecordList().getUserEdit().setOffsetPersistDirectory(getRecordList().getPersistDirectoryOffset());
		getRecordList().getUserEdit().setPersistIdSeed((offsetToCurrentEdit & 0xFFFFFFFFL) + 2L);

		//Update CurrentUser stream
		getDocumentContext().getCurrentUser().setOffsetToCurrentEdit(getRecordList().getUserEditOffset());
	}

	private void writePictures(com.aspose.slides.compoundfile.CompoundFile stream)
	{
		if (persistDirectory.getPictures().size() > 0)
		{
			byte[] picArray = new byte[persistDirectory.getSize()];
			com.aspose.slides.runtime.system.io.MemoryStream ms = new com.aspose.slides.runtime.system.io.MemoryStream(picArray);
			com.aspose.slides.internal.system.io.BinaryWriter writer = new com.aspose.slides.internal.system.io.BinaryWriter(ms);

			for (int i = 0; i < persistDirectory.getPictures().size(); i++)
			{
				persistDirectory.getPicture(i).write(writer);
			}

			DebugLog.write(Strings.concat("Try to add a pic array [", picArray.length, "]"));
			com.aspose.slides.compoundfile.StreamEntry picturesStream = new com.aspose.slides.compoundfile.StreamEntry("Pictures");
			picturesStream.setData(picArray);
			DebugLog.write("Try to add Picture stream");
			stream.getRootStorage().addEntry(picturesStream);
		}
	}

	private void writeDocumentStream(com.aspose.slides.compoundfile.CompoundFile stream)
	{
		DebugLog.write("Try to get Document Container bytes...");
		int docArraySize = recordList.getSize();
		DebugLog.write(Strings.concatStrings("* Try to save PowerPointDocumentStream. Size: 0x", IntFormat.format(docArraySize, "X8")));
		byte[] docArray = new byte[docArraySize];
		com.aspose.slides.runtime.system.io.MemoryStream ms = new com.aspose.slides.runtime.system.io.MemoryStream(docArray);
		com.aspose.slides.internal.system.io.BinaryWriter writer = new com.aspose.slides.internal.system.io.BinaryWriter(ms);
		recordList.write(writer);
		//Zero the rest of the array after the written records
		for (int i = (int)writer.getStream().getPosition(); i < docArraySize; i++)
		{
			docArray[i] = 0;
		}

		com.aspose.slides.compoundfile.StreamEntry docStream = new com.aspose.slides.compoundfile.StreamEntry("PowerPoint Document");
		docStream.setData(docArray);
		DebugLog.write("Try to add PowerPoint Document stream");
		stream.getRootStorage().addEntry(docStream);
	}

	private void writeSummaryStreams(com.aspose.slides.compoundfile.CompoundFile stream)
	{
		//write initial two streams of SummaryInformations
		if (summaryInformation != null)
		{
			com.aspose.slides.compoundfile.StreamEntry summationStream = new com.aspose.slides.compoundfile.StreamEntry("\u0005SummaryInformation");
			summationStream.setData(summaryInformation);
			stream.getRootStorage().addEntry(summationStream);
		}
		if (documentSummaryInformation != null)
		{
			com.aspose.slides.compoundfile.StreamEntry summationStream = new com.aspose.slides.compoundfile.StreamEntry("\u0005DocumentSummaryInformation");
			summationStream.setData(documentSummaryInformation);
			stream.getRootStorage().addEntry(summationStream);
		}
	}

	private void writeCurrentUser(com.aspose.slides.compoundfile.CompoundFile stream)
	{
		byte[] curUser = new byte[8 + getDocumentContext().getCurrentUser().getSize() + getDocumentContext().getCurrentUser().getUserName().length() * 2];
		com.aspose.slides.runtime.system.io.MemoryStream ms = new com.aspose.slides.runtime.system.io.MemoryStream(curUser);
		com.aspose.slides.internal.system.io.BinaryWriter writer = new com.aspose.slides.internal.system.io.BinaryWriter(ms);
		getDocumentContext().getCurrentUser().write(writer);
		writer.writeBytes(new com.aspose.slides.runtime.system.text.UnicodeEncoding().getBytes(com.aspose.slides.runtime.system.Strings.toCharArray(getDocumentContext().getCurrentUser().getUserName())));

		com.aspose.slides.compoundfile.StreamEntry curUserStream = new com.aspose.slides.compoundfile.StreamEntry("Current User");
		curUserStream.setData(curUser);
		DebugLog.write("Try to add CurrentUser stream");
		stream.getRootStorage().addEntry(curUserStream);
	}

	public PptBinaryFile()
	{
		recordList = new RecordList();
		recordList.setNewDocument(true);
		persistDirectory = new PictureCollection();
		documentContext = new DocumentContext();
	}

	public PptBinaryFile(com.aspose.slides.compoundfile.CompoundFile stream, ILoadOptions loadOptions)
	{
		DebugLog.write(Strings.repeat('_', 50));
		DebugLog.write("[+] Begin to create PptBinaryFile");
		throwIfUnsupported(stream);

		com.aspose.slides.compoundfile.StreamEntry stmSummaryInfo = (com.aspose.slides.compoundfile.StreamEntry)stream.getRootStorage().getEntry("\u0005SummaryInformation");
		if (stmSummaryInfo != null)
		{
			summaryInformation = stmSummaryInfo.getData();
		}
		com.aspose.slides.compoundfile.StreamEntry stmDocSummaryInfo = (com.aspose.slides.compoundfile.StreamEntry)stream.getRootStorage().getEntry("\u0005DocumentSummaryInformation");
		if (stmDocSummaryInfo != null)
		{
			documentSummaryInformation = stmDocSummaryInfo.getData();
		}
		persistDirectory = new PictureCollection(stream);

		removeSignatures(stream, loadOptions);

		readDocument(stream);
		resolveBlipIndices();
		DebugLog.write(Strings.concat("[+] Creating of PptBinaryFile is finished. ", recordList.getChildRecords().size(), " record(s)."));
	}

	private static void throwIfUnsupported(com.aspose.slides.compoundfile.CompoundFile compoundFile)
	{
		boolean rootHasPersistDirectoryStream = false;
		boolean rootHasEncryptedSummaryStream = false;
		boolean rootHasDualStorageStorage = false;
		IEnumerator enumerator = compoundFile.getRootStorage().getEntries().iterator();
		while (enumerator.hasNext())
		{
			Object item = enumerator.next();
			Entry node = item instanceof Entry ? (Entry)item : null;
			if (node != null)
			{
				if (node instanceof com.aspose.slides.compoundfile.StreamEntry)
				{
					if (PERSIST_DIRECTORY_NAME.equals(node.getName()))
					{
						rootHasPersistDirectoryStream = true;
					}
					else if (ENCRYPTED_SUMMARY_NAME.equals(node.getName()))
					{
						rootHasEncryptedSummaryStream = true;
					}
				}
			}
			if (node != null && node instanceof com.aspose.slides.compoundfile.StorageEntry && DUAL_STORAGE_NAME.equals(node.getName()))
			{
				rootHasDualStorageStorage = true;
			}
		}
		if (rootHasPersistDirectoryStream)
		{
			if (rootHasDualStorageStorage)
			{
				throw new PptUnsupportedFormatException("Dual Microsoft PowerPoint 97-2002 and 95 presentation format is not supported.");
			}
			throw new PptUnsupportedFormatException("Microsoft PowerPoint 95 presentation format is not supported.");
		}
		if (rootHasEncryptedSummaryStream)
		{
			throw new PptxUnsupportedFormatException("Encrypted presentations are not supported.");
		}
	}

	private void removeSignatures(com.aspose.slides.compoundfile.CompoundFile stream, ILoadOptions loadOptions)
	{
		if (stream.getRootStorage().getEntry("_xmlsignatures") != null || stream.getRootStorage().getEntry("_signatures") != null)
		{
			if (loadOptions.getWarningCallback() != null)
			{
				raiseWarning(loadOptions.getWarningCallback(), new SignatureRemovedWarning());
			}
			Entry xmlSignaturesStorage = stream.getRootStorage().getEntry("_xmlsignatures");
			if (xmlSignaturesStorage != null)
			{
				stream.getRootStorage().removeEntry(xmlSignaturesStorage);
			}
			Entry signaturesStorage = stream.getRootStorage().getEntry("_signatures");
			if (signaturesStorage != null)
			{
				stream.getRootStorage().removeEntry(signaturesStorage);
			}
		}
	}

	private static PptRecord readRecord(com.aspose.slides.runtime.system.io.MemoryStream ms, long offset, PptRecord parent)
	{
		com.aspose.slides.runtime.system.io.BinaryReader reader = new com.aspose.slides.runtime.system.io.BinaryReader(ms);
		reader.getStream().setPosition(offset);
		return RecordFactory.read(reader, parent);
	}

	private PptRecord readRecordIfNeeded(com.aspose.slides.runtime.system.io.Stream stream, long offset, boolean forceRead, PptRecord parent)
	{
		stream.setPosition(offset);
		BinaryUtils.readInt16(stream); // skip bits 1-16
		int recType = (int)BinaryUtils.readInt16(stream);
		stream.setPosition(stream.getPosition() - 4L); // rewind the two values just read

		boolean directAtom = recType == 1000 || recType == 1006 || recType == 1016;
		if (directAtom || forceRead)
		{
			return RecordFactory.readTopLevel(new com.aspose.slides.runtime.system.io.BinaryReader(stream), null, parent);
		}
		return null;
	}

	//Read the whole PPT document
	private void readDocument(com.aspose.slides.compoundfile.CompoundFile stream)
	{
		CurrentUserAtom docHeader = CurrentUserAtom.read(stream);
		documentContext = new DocumentContext(docHeader);

		recordList = new RecordList();
		List records = recordList.getChildRecords();

		try
		{
			com.aspose.slides.runtime.system.io.MemoryStream documentStream = new com.aspose.slides.runtime.system.io.MemoryStream(((com.aspose.slides.compoundfile.StreamEntry)stream.getRootStorage().getEntry("PowerPoint Document")).getData());
			DebugLog.write(Strings.concat("PowerPoint Document length = ", documentStream.getLength()));

			// Start with the current UserEditAtom
			UserEditAtom currentEdit;

			currentEdit = (UserEditAtom)readRecord(documentStream, docHeader.getOffsetToCurrentEdit() & 0xFFFFFFFFL, recordList);

			//Then take the PersistDirectoryAtom
			PersistDirectoryAtom persistDir = (PersistDirectoryAtom)readRecord(documentStream, currentEdit.getOffsetPersistDirectory(), recordList);
			SortedList<Long, PptRecord> persistIdRecordPairs = new SortedList<Long, PptRecord>();

			SortedList<Long, Long> persistIdOffsetPairs = persistDir.getEntries();

			//Read the rest persist objects in first block of records
			for (KeyValuePair<Long,Long> persistIdOffsetPair : persistIdOffsetPairs)
			{
				PptRecord parsedRecord = readRecord(documentStream, persistIdOffsetPair.getValue() & 0xFFFFFFFFL, recordList);
				((PersistObject)parsedRecord).setPersistId(persistIdOffsetPair.getKey()); // store PersistId for later resolve of binary data records
				persistIdRecordPairs.addItem(persistIdOffsetPair.getKey(), parsedRecord);
			}

			//Read the toplevel records
			ContainerRecord documentContainer = (ContainerRecord)persistIdRecordPairs.get_Item(currentEdit.getDocPersistIdRef());
			Hashtable recordListGrabbedIndex = new Hashtable();
			recordListGrabbedIndex.set_Item(currentEdit.getDocPersistIdRef(), null);

			DebugLog.write(Strings.concat(documentContainer.getChildRecords().size(), " record(s) in DocumentContainer"));

			//Search rec-id references (for OfficeArt Blip record)
			for (Object rec : documentContainer.getChildRecords())
			{
				if (rec instanceof ImageNode)
				{
					Iterable<PersistReference> lst = ((ImageNode)rec).getAtom().getReferences();
					if (lst != null)
					{
						for (PersistReference rbr : lst)
						{
							recordListGrabbedIndex.set_Item(rbr.getPersistIdRef(), null);
						}
					}
				}
			}

			//Now follow all undo/redo by using the latest value near recid-value
			UserEditAtom lastEdit = currentEdit;
			java.util.Set<Long> visitedEditOffsets = new java.util.HashSet<Long>();
			visitedEditOffsets.add(docHeader.getOffsetToCurrentEdit() & 0xFFFFFFFFL);
			while ((lastEdit.getOffsetLastEdit() & 0xFFFFFFFFL) > 0)
			{
				// an edit chain returning to an offset already read would repeat forever
				if (!visitedEditOffsets.add(lastEdit.getOffsetLastEdit() & 0xFFFFFFFFL))
				{
					throw new PptCorruptFileException();
				}
				UserEditAtom previousEdit = (UserEditAtom)readRecord(documentStream, lastEdit.getOffsetLastEdit() & 0xFFFFFFFFL, recordList);
				PersistDirectoryAtom previousDir = (PersistDirectoryAtom)readRecord(documentStream, previousEdit.getOffsetPersistDirectory(), recordList);
				for (KeyValuePair<Long,Long> persistIdOffsetPair : previousDir.getEntries())
				{
					if (!persistIdOffsetPairs.containsKey(persistIdOffsetPair.getKey()))
					{
						//Returns null for records that are not needed
						PptRecord parsedRecord = readRecordIfNeeded(documentStream, persistIdOffsetPair.getValue() & 0xFFFFFFFFL, recordListGrabbedIndex.containsKey(persistIdOffsetPair.getKey()), recordList);
						if (parsedRecord != null)
						{
							persistIdOffsetPairs.addItem(persistIdOffsetPair.getKey(), persistIdOffsetPair.getValue());
							((PersistObject)parsedRecord).setPersistId(persistIdOffsetPair.getKey()); // store PersistId for later resolve of binary data records
							persistIdRecordPairs.addItem(persistIdOffsetPair.getKey(), parsedRecord);
						}
					}
				}

				// an edit linking to the same previous offset would repeat forever
				if (lastEdit.getOffsetLastEdit() == previousEdit.getOffsetLastEdit())
				{
					throw new PptCorruptFileException();
				}
				lastEdit = previousEdit;
			}

			//Mark all records other than containers and storages as grabbed
			for (KeyValuePair<Long,PptRecord> persistIdRecordPair : persistIdRecordPairs)
			{
				PptRecord record = persistIdRecordPair.getValue();
				if (!(record instanceof ContainerRecord) && !(record instanceof OleObjectStorage) && !(record instanceof VbaProjectStorage))
				{
					recordListGrabbedIndex.set_Item(persistIdRecordPair.getKey(), null);
				}
			}

			DebugLog.write(Strings.concat(persistIdRecordPairs.size(), " top level record(s) found in all persist directories."));

			DebugLog.dump(recordListGrabbedIndex);

			//Add top level records to actual record list
			for (KeyValuePair<Long, PptRecord> persistIdRecordPair : persistIdRecordPairs)
			{
				if (recordListGrabbedIndex.containsKey(persistIdRecordPair.getKey()))
				{
					records.addItem(persistIdRecordPair.getValue());
					DebugLog.write(Strings.concatStrings("Added to actual records : ", ObjectUtils.getType(persistIdRecordPair.getValue()).toString()));
				}
			}

			//Add the PersistDirectoryAtom to the record list
			records.addItem(persistDir);

			//Add the current UserEditAtom to the record list
			records.addItem(currentEdit);
		}
		catch (PptException exception)
		{
			throw exception;
		}
		catch (com.aspose.slides.runtime.system.Exception exception)
		{
			throw new PptReadException("Couldn't read \"PowerPoint Document\" record.", exception);
		}
	}

	private void resolveBlipIndices()
	{
		ContainerRecord dggContainer = recordList.getDrawingGroupContainer();

		//Set the attribute indexes of the BLIPs
		if (dggContainer != null)
		{
			for (Object rec : recordList.getChildRecords())
			{
				BlipRecord currBlipRecord = rec instanceof BlipRecord ? (BlipRecord)rec : null;
				if (currBlipRecord != null)
				{
					currBlipRecord.setAttributeIndexes(((BlipStoreEntry)dggContainer.findChildren(currBlipRecord.getBlipId()).get_Item(0)).getAttributes().getIndexes());
				}
			}
		}
	}

	public final boolean isAllRecordsGrabbed()
	{
		return checkRecordsGrabbed(getRecordList());
	}

	private boolean checkRecordsGrabbed(Object rec)
	{
		boolean result = true;
		if (rec instanceof RecordContainer)
		{
			for (Object p : ((RecordContainer)rec).getChildRecords())
			{
				if (!checkRecordsGrabbed((PptRecord)p))
				{
					result = false;
					DebugLog.write(Strings.concatStrings("in ", ObjectUtils.getType(rec).getName()));
				}
			}
		}
		else if (!(rec instanceof PptRecord))
		{
			throw new com.aspose.slides.runtime.system.Exception();
		}
		else
		{
			if (!((PptRecord)rec).isAllRecordsGrabbed())
			{
				result = false;
				DebugLog.write(Strings.concatStrings("Not IsAllRecordsGrabbed: record ", ObjectUtils.getType(rec).getName(),
					"; SID=", ShortFormat.format(DebugLog.toUnsigned(((PptRecord)rec).getRecordType()), "X4"), " [", Enums.getName(RecordType.class, ((PptRecord)rec).getRecordType()&0xFFFF), "]"));
			}
		}
		return result;
	}

	private static void raiseWarning(IWarningCallback warningCallback, IWarningInfo warningInfo)
	{
		boolean continuation = false;
		if (warningCallback != null)
		{
			try
			{
				continuation = warningCallback.warning(warningInfo) == 1;
			}
			catch (com.aspose.slides.runtime.system.Exception callbackException)
			{
				DebugLog.writeException(callbackException);
			}
		}
		if (continuation)
		{
			throw new AbortedByWarningException(warningInfo);
		}
	}
}
