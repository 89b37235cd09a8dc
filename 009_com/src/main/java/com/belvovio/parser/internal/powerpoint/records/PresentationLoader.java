package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.chart.render.ShowDataProvider;
import com.belvovio.parser.internal.chart.render.AccessRequest;
import com.belvovio.parser.internal.chart.render.EffectException;
import com.belvovio.parser.internal.chart.render.CyclicEditChainException;
import com.belvovio.parser.internal.chart.render.ReaderException;
import com.belvovio.parser.internal.chart.render.ReaderStateException;
import com.belvovio.parser.internal.chart.render.ReaderIOException;
import com.belvovio.parser.internal.chart.render.LoadOptions;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.storage.CompoundFile;
import com.belvovio.parser.internal.chart.render.internal.storage.DirectoryEntry;
import com.belvovio.parser.internal.chart.render.internal.storage.StorageEntry;
import com.belvovio.parser.internal.chart.render.internal.storage.StreamEntry;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.internal.util.AccessDeniedException;
import com.belvovio.parser.internal.chart.render.internal.util.BitConverterUtil;
import com.belvovio.parser.internal.chart.render.internal.util.ErrorLogger;
import com.belvovio.parser.internal.chart.render.internal.util.SignatureAccessRequest;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

public final class PresentationLoader {
    public final byte[] getSummaryInfo() {
        return summaryInfo;
    }

    public final void setSummaryInfo(byte[] value) {
        summaryInfo = value;
    }

    public final byte[] getDocumentSummaryInfo() {
        return documentSummaryInfo;
    }

    public final void setDocumentSummaryInfo(byte[] value) {
        documentSummaryInfo = value;
    }

    public final CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    public final PersistDirectory getPersistDirectory() {
        return persistDirectory;
    }

    public final GenericList<byte[]> getSignatureBlobs() {
        return signatureBlobs;
    }

    public final void setSignatureBlobs(GenericList<byte[]> value) {
        signatureBlobs = value;
    }

    private byte[] summaryInfo;
    private byte[] documentSummaryInfo;
    private CryptoInfo cryptoInfo;
    private DocumentDirectory documentDirectory;
    private PersistDirectory persistDirectory;
    private GenericList<byte[]> signatureBlobs;

    public static boolean isBinaryEncrypted(CompoundFile fileSystem) {
        CurrentUserRecord currentUserRecord = CurrentUserRecord.load(fileSystem);
        String DOCUMENT_ENTRY_NAME = "PowerPoint Document";
        StreamEntry powerPointDocumentEntry = (StreamEntry) fileSystem.getRoot().getEntry(DOCUMENT_ENTRY_NAME);
        byte[] plainDocumentBytes = powerPointDocumentEntry.getBytes();
        MemoryStream stream = new MemoryStream(plainDocumentBytes);
        PersistDirectory persistDirectory = new PersistDirectory();
        UserEditAtom documentContainerWrap = (UserEditAtom) readRecordAt(stream, currentUserRecord.getOffsetToCurrentEdit() & 0xFFFFFFFFL, persistDirectory);
        PersistDirectoryAtom documentContainer = (PersistDirectoryAtom) readRecordAt(stream, documentContainerWrap.getOffsetPersistDirectory(), persistDirectory);
        Iterator<PersistDirectoryEntry> entries = documentContainer.getEntries().getEnumerator();
        try {
            while (entries.hasNext()) {
                PersistDirectoryEntry entry = entries.next();
                // the record type is read two bytes after the start of each persisted record
                int recordType = BitConverterUtil.toInt16(plainDocumentBytes, (int) ((entry.getOffset() & 0xFFFFFFFFL) + 2L)) & 0xffff;
                if (recordType == 12052) {
                    return true;
                }
            }
        } finally {
            if (TypeHelper.isAssignable(entries, Disposable.class)) {
                ((Disposable) entries).dispose();
            }
        }
        return false;
    }

    public PresentationLoader() {
        persistDirectory = new PersistDirectory();
        persistDirectory.setNewDocument(true);
        cryptoInfo = new CryptoInfo();
        documentDirectory = new DocumentDirectory();
        encrypted = false;
    }

    public PresentationLoader(CompoundFile fileSystem, LoadOptions lic) {
        StorageEntry root = fileSystem.getRoot();

        boolean b[] = new boolean[]{encrypted};
        validatePassword(fileSystem, lic, b);
        encrypted = b[0];

        StreamEntry summaryInformation = (StreamEntry) root.getEntry("\u0005SummaryInformation");
        if (summaryInformation != null) {
            summaryInfo = summaryInformation.getBytes();
        }

        StreamEntry docSummInfo = (StreamEntry) root.getEntry("\u0005DocumentSummaryInformation");
        if (docSummInfo != null) {
            documentSummaryInfo = docSummInfo.getBytes();
        }

        if (isEncrypted()) {
            return;
        }

        cryptoInfo = new CryptoInfo(fileSystem);

        StorageEntry xmlSignatures = TypeHelper.asType(root.getEntry("_xmlsignatures"), StorageEntry.class);
        if (xmlSignatures != null) {
            GenericList<byte[]> result = null;

            Iterator<DirectoryEntry> _dirEnum = xmlSignatures.getChildren().getEnumerator();
            try {
                while (_dirEnum.hasNext()) {
                    DirectoryEntry sig = _dirEnum.next();
                    if (TypeHelper.isType(sig, StreamEntry.class)) {
                        byte[] bytes = TypeHelper.asType(sig, StreamEntry.class).getBytes();
                        if (result == null) {
                            result = new GenericList<byte[]>();
                        }
                        result.addItem(bytes);
                    }
                }
            } finally {
                if (TypeHelper.isAssignable(_dirEnum, Disposable.class))
                    ((Disposable) _dirEnum).dispose();
            }
            setSignatureBlobs(result);
        }

        if (xmlSignatures != null || root.getEntry("_signatures") != null) {
            if (lic != null && (lic.getShowData() != null)) {
                validateAccess(lic.getShowData(), new SignatureAccessRequest());
            }

            StorageEntry xmlSignaturesStorage = xmlSignatures;
            if (xmlSignaturesStorage != null) {
                root.remove(xmlSignaturesStorage);
            }

            DirectoryEntry signaturesStream = root.getEntry("_signatures");
            if (signaturesStream != null) {
                root.remove(signaturesStream);
            }
        }

        readDocumentRecords(fileSystem);

        linkSlideIds();
    }

    private static void validatePassword(CompoundFile fileSystem, LoadOptions lic, boolean[] isEncrypted) {
        boolean[] isPersistantStorage = new boolean[]{false};
        boolean[] hasCryptoAPIType = new boolean[]{false};
        scanStorages(fileSystem, isPersistantStorage, hasCryptoAPIType, isEncrypted);
        if (isPersistantStorage[0]) {
            if (hasCryptoAPIType[0]) {
                throw new ReaderIOException("Dual Microsoft PowerPoint 97-2002 and 95 presentation format is not supported.");
            } else {
                throw new ReaderIOException("Microsoft PowerPoint 95 presentation format is not supported.");
            }
        } else if (isEncrypted[0] && lic != null && !lic.isShowable()) {
            throw new EffectException("The password could not be null or empty");
        }
    }

    public static boolean hasEncryptedSummary(CompoundFile fileSystem) {
        if (fileSystem == null) {
            throw new ArgumentNullException("fileSystem");
        }
        Iterator<DirectoryEntry> _dirEnum = fileSystem.getRoot().getChildren().getEnumerator();
        try {
            while (_dirEnum.hasNext()) {
                DirectoryEntry sig = _dirEnum.next();
                if ("EncryptedSummary".equals(sig.getName()))
                    return true;
            }
        } finally {
            if (TypeHelper.isAssignable(_dirEnum, Disposable.class))
                ((Disposable) _dirEnum).dispose();
        }
        return false;
    }

    public static boolean isPasswordProtected(CompoundFile fileSystem, StreamEntry summaryInformation) {
        if (summaryInformation == null) {
            return false;
        }

        boolean isEncrypted = false;
        boolean b[] = new boolean[]{isEncrypted};
        validatePassword(fileSystem, null, b);

        byte[] bytes = ((StreamEntry) fileSystem.getRoot().getEntry("PowerPoint Document")).getBytes();
        MemoryStream stream = new MemoryStream(bytes);
        try {
            CurrentUserRecord currentUserRecord = CurrentUserRecord.load(fileSystem);
            UserEditAtom documentContainer = (UserEditAtom) readRecordAt(stream, currentUserRecord.getOffsetToCurrentEdit() & 0xFFFFFFFFL, null);
            return ((documentContainer.getEncryptSessionPersistIdRef() & 0xFFFFFFFFL) != 0);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }


    public static void scanStorages(CompoundFile fileSystem, boolean[] isPersistantStorage, boolean[] hasCryptoAPIType, boolean[] isEncrypted) {
        isPersistantStorage[0] = false;
        hasCryptoAPIType[0] = false;
        isEncrypted[0] = hasEncryptedSummary(fileSystem);
        Iterator<DirectoryEntry> _dirEnum = fileSystem.getRoot().getChildren().getEnumerator();
        try {
            while (_dirEnum.hasNext()) {
                DirectoryEntry storageEntry = _dirEnum.next();
                if (TypeHelper.isType(storageEntry, StreamEntry.class)) {
                    if ("PersistentStorage Directory".equals(storageEntry.getName()))
                        isPersistantStorage[0] = true;
                }
                if (TypeHelper.isType(storageEntry, StorageEntry.class)) {
                    if ("PP97_DUALSTORAGE".equals(storageEntry.getName()))
                        hasCryptoAPIType[0] = true;
                }
            }
        } finally {
            if (TypeHelper.isAssignable(_dirEnum, Disposable.class))
                ((Disposable) _dirEnum).dispose();
        }
    }

    /**
     * Reads a record from a specified position.
     */
    public static BaseRecord readRecordAt(MemoryStream reader, long position, BaseRecord fields) {
        BinaryRecordReader recReader = new BinaryRecordReader(reader);
        recReader.getBaseStream().setPosition(position);

        return RecordFactory.read(recReader, fields);
    }

    private BaseRecord readRecordOrSkip(BaseStream reader, long position, boolean skip, BaseRecord fields) {
        BaseRecord result = null;

        reader.setPosition(position);
        BitConverterUtil.readInt16(reader); // the first two bytes are skipped
        short recordType = BitConverterUtil.readInt16(reader);
        reader.setPosition(reader.getPosition() - 4); //Reset the reader seek position

        boolean isAtomOrTypeNull = (recordType == 1000) || (recordType == 1006) || (recordType == 1016);
        if (!isAtomOrTypeNull || skip)
            result = RecordFactory.readRecord(new BinaryRecordReader(reader), null, fields);

        return result;
    }

    private void readDocumentRecords(CompoundFile fileSystem) {
        CurrentUserRecord currentUserRecord = CurrentUserRecord.load(fileSystem);
        documentDirectory = new DocumentDirectory(currentUserRecord);
        persistDirectory = new PersistDirectory();

        GenericList<BaseRecord> directoryList = persistDirectory.getRecords();
        try {
            String DOCUMENT_ENTRY_NAME = "PowerPoint Document";
            MemoryStream stream = new MemoryStream(((StreamEntry) fileSystem.getRoot().getEntry(DOCUMENT_ENTRY_NAME)).getBytes());
            UserEditAtom documentContainerWrap = (UserEditAtom) readRecordAt(stream, currentUserRecord.getOffsetToCurrentEdit() & 0xFFFFFFFFL, persistDirectory);
            PersistDirectoryAtom documentContainer = (PersistDirectoryAtom) readRecordAt(stream, documentContainerWrap.getOffsetPersistDirectory(), persistDirectory);

            Dictionary2<Long, BaseRecord> readPics = new Dictionary2<Long, BaseRecord>();
            GenericList<PersistDirectoryEntry> directory = documentContainer.getEntries();

            Iterator<PersistDirectoryEntry> _dirEnum = directory.getEnumerator();
            try {
                while (_dirEnum.hasNext()) {
                    PersistDirectoryEntry entry = _dirEnum.next();
                    if (entry.getOffset() == 0xFFFFFFFFL)
                        continue;

                    BaseRecord record = readRecordAt(stream, entry.getOffset() & 0xFFFFFFFFL, persistDirectory);
                    if (TypeHelper.isType(record, PersistRecord.class)) {
                        ((PersistRecord) record).bindPersistId(entry.getPersistId());
                        entry.setRecord((PersistRecord) record);
                    }
                    if (readPics.containsKey(entry.getPersistId()))
                        readPics.removeItemByKey(entry.getPersistId());
                    readPics.addItem(entry.getPersistId(), record);
                }
            } finally {
                if (TypeHelper.isAssignable(_dirEnum, Disposable.class))
                    ((Disposable) _dirEnum).dispose();
            }

            DocumentRecord currentUserAtom = (DocumentRecord) readPics.get_Item(documentContainerWrap.getDocPersistIdRef());
            Dictionary<Long, Object> addedEntries = new Dictionary<Long, Object>();
            addedEntries.set_Item(documentContainerWrap.getDocPersistIdRef(), 0L);

            Iterator<BaseRecord> _fieEnum = currentUserAtom.getChildRecords().getEnumerator();
            try {
                while (_fieEnum.hasNext()) {
                    BaseRecord item = _fieEnum.next();
                    if (TypeHelper.isType(item, ReferenceListContainer.class)) {
                        GenericList<PersistReference> refs = TypeHelper.asType(item, ReferenceListContainer.class).getReferenceList().getReferences();
                        if (refs != null) {
                            Iterator<PersistReference> _ruleEnum = refs.getEnumerator();
                            try {
                                while (_ruleEnum.hasNext()) {
                                    PersistReference rule = _ruleEnum.next();
                                    addedEntries.set_Item(rule.getReferencedPersistId(), 0L);
                                }
                            } finally {
                                if (TypeHelper.isAssignable(_ruleEnum, Disposable.class)) {
                                    ((Disposable) _ruleEnum).dispose();
                                }
                            }
                        }
                    }
                }
            } finally {
                if (TypeHelper.isAssignable(_fieEnum, Disposable.class))
                    ((Disposable) _fieEnum).dispose();
            }

            UserEditAtom wrap = documentContainerWrap;
            while ((wrap.getOffsetLastEdit() & 0xFFFFFFFFL) > 0L) {
                UserEditAtom previousWrap = wrap;
                wrap = (UserEditAtom) readRecordAt(stream, wrap.getOffsetLastEdit() & 0xFFFFFFFFL, persistDirectory);

                PersistDirectoryAtom previousCont = (PersistDirectoryAtom) readRecordAt(stream, wrap.getOffsetPersistDirectory(), persistDirectory);

                Iterator<PersistDirectoryEntry> _dirEnum2 = previousCont.getEntries().getEnumerator();
                try {
                    while (_dirEnum2.hasNext()) {
                        PersistDirectoryEntry entry = _dirEnum2.next();

                        if (documentContainer.findEntry(entry.getPersistId()) == null) {
                            BaseRecord table = readRecordOrSkip(stream, entry.getOffset() & 0xFFFFFFFFL, addedEntries.containsKey(entry.getPersistId()), persistDirectory);
                            if (table != null && !TypeHelper.isType(table, GenericAtom.class)) {
                                PersistDirectoryEntry e = new PersistDirectoryEntry(entry.getPersistId(), entry.getOffset());
                                directory.addItem(e);

                                e.setRecord((PersistRecord) table);
                                ((PersistRecord) table).bindPersistId(entry.getPersistId());

                                readPics.addItem(entry.getPersistId(), table);
                            }
                        }
                    }
                } finally {
                    if (TypeHelper.isAssignable(_dirEnum2, Disposable.class))
                        ((Disposable) _dirEnum2).dispose();
                }
                if (previousWrap.getOffsetLastEdit() == wrap.getOffsetLastEdit())
                    throw new CyclicEditChainException();
            }

            Iterator<KeyValuePair<Long, BaseRecord>> _pairEnum2 = readPics.getPairEnumerator();
            try {
                while (_pairEnum2.hasNext()) {
                    KeyValuePair<Long, BaseRecord> pair = _pairEnum2.next();
                    if (!TypeHelper.isType(pair.getValue(), DocumentRecord.class) && !TypeHelper.isType(pair.getValue(), SlideRecord.class) && !TypeHelper.isType(pair.getValue(), MasterRecord.class))
                        addedEntries.set_Item(pair.getKey(), 0L);
                }
            } finally {
                if (TypeHelper.isAssignable(_pairEnum2, Disposable.class)) {
                    ((Disposable) _pairEnum2).dispose();
                }
            }

            Iterator<KeyValuePair<Long, BaseRecord>> _pairEnum = readPics.getPairEnumerator();
            try {
                while (_pairEnum.hasNext()) {
                    KeyValuePair<Long, BaseRecord> pair = _pairEnum.next();
                    if (addedEntries.containsKey(pair.getKey()))
                        directoryList.addItem(pair.getValue());
                }
            } finally {
                if (TypeHelper.isAssignable(_pairEnum, Disposable.class)) {
                    ((Disposable) _pairEnum).dispose();
                }
            }

            directoryList.addItem(documentContainer);
            directoryList.addItem(documentContainerWrap);

        } catch (ReaderException ex) {
            throw ex;
        } catch (RuntimeException exc) {
            throw new ReaderStateException("Couldn't read \"" + "PowerPoint Document" + "\" record.", exc);
        }
    }

    private void linkSlideIds() {
        DocumentRecord currentUserAtom = persistDirectory.getDocument();
        if (currentUserAtom != null) {
            Iterator<BaseRecord> _recEnum = persistDirectory.getRecords().getEnumerator();
            try {
                while (_recEnum.hasNext()) {
                    BaseRecord record = _recEnum.next();
                    SlideListEntry slideListEntry = TypeHelper.asType(record, SlideListEntry.class);
                    if (slideListEntry != null) {
                        ElementPath slideRef = (ElementPath) currentUserAtom.findByReference(slideListEntry.getReference()).get_Item(0);
                        slideListEntry.setLinkedPersistId(slideRef.getTargetAtom().getPersistIdRef());
                    }
                }
            } finally {
                if (TypeHelper.isAssignable(_recEnum, Disposable.class))
                    ((Disposable) _recEnum).dispose();
            }
        }
    }

    /**
     * True when the file system contains an "EncryptedSummary" entry.
     */
    private boolean encrypted;

    public final boolean isEncrypted() {
        return encrypted;
    }

    private static void validateAccess(ShowDataProvider showDataProvider, AccessRequest access) {
        boolean hasFlag = false;

        try {
            hasFlag = (showDataProvider != null && showDataProvider.check(access) == 1);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
        }

        if (hasFlag) {
            throw new AccessDeniedException(access);
        }
    }
}
