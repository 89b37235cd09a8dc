package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.chart.render.EffectException;
import com.belvovio.parser.internal.chart.render.ReaderStateException;

public final class PptEncryption {

    public static void decryptDocument(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem, UserEditRecord userEdit, PersistDirectory persistDirectory, String password, boolean skipPasswordCheck, boolean[] summaryEncrypted) {
        decryptDocumentData(fileSystem, ((com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry) fileSystem.getRootStorage().getEntry("PowerPoint Document")).getBytes(), userEdit, persistDirectory, password, skipPasswordCheck, summaryEncrypted);
    }

    public static void decryptDocumentData(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem, byte[] data, UserEditRecord userEdit, PersistDirectory persistDirectory, String password, boolean skipPasswordCheck, boolean[] summaryEncrypted) {
        com.belvovio.parser.internal.io.streams.MemoryStream stream = new com.belvovio.parser.internal.io.streams.MemoryStream(data);

        // Without a password the default one is used
        String effectivePassword = password != null ? password : "/01Max Muster/01";
        stream.seek(findPersistOffset(userEdit.getEncryptionPersistId(), persistDirectory), 0);
        PptDocument document = PptDocument.read(stream);
        EncryptionContext encryption = document.getEncryption();
        int counter = 0;
        boolean[] passwordValid = new boolean[]{false};
        CryptoStream cipher = tryPassword(encryption, document, effectivePassword, skipPasswordCheck, summaryEncrypted, passwordValid);
        boolean valid = passwordValid[0];

        CryptoStream fallbackCipher;
        try {
            if (!passwordValid[0]) {
                passwordValid[0] = valid;
                // Retry with the default password
                fallbackCipher = tryPassword(encryption, document, password != null ? "/01Max Muster/01" : effectivePassword, skipPasswordCheck, summaryEncrypted, passwordValid);
                valid = passwordValid[0];

                try {
                    if (!passwordValid[0]) {
                        throw new EffectException("Invalid password.");
                    }

                    decryptRecords(fileSystem, encryption, fallbackCipher, userEdit, persistDirectory, stream);
                }
                finally {
                    if (fallbackCipher != null) {
                        fallbackCipher.dispose();
                    }

                }
            }
            else {
                decryptRecords(fileSystem, encryption, cipher, userEdit, persistDirectory, stream);
            }
        }
        finally {
            if (cipher != null) {
                cipher.dispose();
            }

        }

    }

    public static boolean checkPassword(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem, String password) {
        if (fileSystem == null) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("fileSystem");
        } else {
            EncryptionContext[] encryptionHolder = new EncryptionContext[]{null};
            CryptoStream cipher = openDocumentFile(fileSystem, password, encryptionHolder);
            EncryptionContext encryption = encryptionHolder[0];

            try {
                return encryption.verifyPassword(cipher);
            }
            finally {
                if (cipher != null) {
                    cipher.dispose();
                }

            }
        }
    }

    public static boolean hasDocumentContainer(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem) {
        if (fileSystem == null) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("fileSystem");
        } else {
            return getDocumentContainer(fileSystem) != null;
        }
    }

    private static CryptoStream openDocumentFile(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem, String password, EncryptionContext[] encryptionHolder) {
        com.belvovio.parser.internal.io.streams.MemoryStream stream = new com.belvovio.parser.internal.io.streams.MemoryStream(((com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry) fileSystem.getRootStorage().getEntry("PowerPoint Document")).getBytes());

        try {
            CurrentUserAtom currentUser = CurrentUserAtom.load(fileSystem);
            UserEditRecord userEdit = (UserEditRecord) PresentationLoader.readRecordAt(stream, currentUser.getOffsetToCurrentEdit() & 0xFFFFFFFFL, null);
            PersistDirectory persistDirectory = (PersistDirectory) PresentationLoader.readRecordAt(stream, userEdit.getPersistDirectoryOffset(), null);
            stream.seek(findPersistOffset(userEdit.getEncryptionPersistId(), persistDirectory), 0);
            encryptionHolder[0] = PptDocument.read(stream).getEncryption();
            return encryptionHolder[0].createCipher(password);
        }
        finally {
            if (stream != null) {
                stream.dispose();
            }

        }
    }

    private static void decryptRecords(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem, EncryptionContext encryption, CryptoStream cipher, UserEditRecord userEdit, PersistDirectory persistDirectory, com.belvovio.parser.internal.io.streams.BaseStream stream) {
        rewriteSummaryStreams(fileSystem, encryption, cipher);
        decryptPersistedRecords(userEdit, persistDirectory, stream, cipher);
        decryptPictures(fileSystem, cipher);
    }

    private static CryptoStream tryPassword(EncryptionContext encryption, PptDocument document, String password, boolean skipPasswordCheck, boolean[] summaryEncrypted, boolean[] passwordValid) {
        CryptoStream cipher = encryption.createCipher(password);
        summaryEncrypted[0] = !document.getEncryption().header.getOptions().isSummaryUnencrypted();
        passwordValid[0] = true;
        if (!skipPasswordCheck && !encryption.verifyPassword(cipher)) {
            passwordValid[0] = false;
        }

        return cipher;
    }

    // Replaces the encrypted summary stream by decrypted summary information streams
    private static void rewriteSummaryStreams(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem, EncryptionContext encryption, CryptoStream cipher) {
        if (!encryption.header.getOptions().isSummaryUnencrypted()) {
            com.belvovio.parser.internal.core.api.slides.internal.storage.FileEntry encryptedSummary = fileSystem.getRootStorage().getEntry("EncryptedSummary");
            SummaryEncryptor summary = SummaryEncryptor.read(new com.belvovio.parser.internal.io.streams.MemoryStream(((com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry) encryptedSummary).getBytes()), cipher);
            byte[] summaryInformation = summary.decryptStream(cipher, (summary.streamCount & 4294967295L) - 2L & 4294967295L);
            byte[] documentSummaryInformation = summary.decryptStream(cipher, (summary.streamCount & 4294967295L) - 1L & 4294967295L);
            fileSystem.getRootStorage().removeEntry(encryptedSummary);
            com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry summaryEntry = new com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry("\u0005SummaryInformation");
            summaryEntry.setBytes(summaryInformation);
            fileSystem.getRootStorage().addEntry(summaryEntry);
            fileSystem.getRootStorage().removeEntryByName("\u0005DocumentSummaryInformation");
            com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry documentSummaryEntry = new com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry("\u0005DocumentSummaryInformation");
            documentSummaryEntry.setBytes(documentSummaryInformation);
            fileSystem.getRootStorage().addEntry(documentSummaryEntry);
        }

    }

    private static void decryptPersistedRecords(UserEditRecord userEdit, PersistDirectory persistDirectory, com.belvovio.parser.internal.io.streams.BaseStream stream, CryptoStream cipher) {
        int encryptionOffset = findPersistOffset(userEdit.getEncryptionPersistId(), persistDirectory);

        for (int index = 0; index < persistDirectory.getEntries().size(); ++index) {
            long offset = (persistDirectory.getEntries().get_Item(index)).getOffset();
            if ((offset & 4294967295L) != encryptionOffset) {
                stream.seek(offset & 4294967295L, 0);
                byte[] encryptedHeader = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 8);
                int recordLength = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.toInt32(cipher.forPersistId((persistDirectory.getEntries().get_Item(index)).getPersistId()).transform(encryptedHeader), 4);
                if (recordLength < 0 || recordLength > stream.getLength() - (offset & 4294967295L) - 8) {
                    throw new ReaderStateException("The record length in the document file system is invalid.");
                }

                byte[] encryptedRecord = new byte[recordLength + 8];
                stream.seek(offset & 4294967295L, 0);
                stream.read(encryptedRecord, 0, recordLength + 8);
                byte[] decryptedRecord = cipher.forPersistId((persistDirectory.getEntries().get_Item(index)).getPersistId()).transform(encryptedRecord);
                stream.seek(offset & 4294967295L, 0);
                stream.write(decryptedRecord, 0, recordLength + 8);
            }
        }

        persistDirectory.removePersistEntry(userEdit.getEncryptionPersistId());
    }

    private static void decryptPictures(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem, CryptoStream cipher) {
        com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry pictures = (com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry) fileSystem.getRootStorage().getEntry("Pictures");
        if (pictures != null) {
            com.belvovio.parser.internal.io.streams.BaseStream stream = new com.belvovio.parser.internal.io.streams.MemoryStream(pictures.getBytes());

            int recordLength;
            for (int offset = 0; stream.getLength() >= offset + 8; offset += recordLength + 8) {
                stream.setPosition(offset);
                byte[] encryptedHeader = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 8);
                byte[] header = cipher.forPersistId(0L).transform(encryptedHeader);
                short recordVersion = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.toInt16(header, 0);
                short recordType = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.toInt16(header, 2);
                recordLength = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.toInt32(header, 4);
                // Stop at the first record that is of another kind or does not fit into the stream
                if (((int) recordType & 0xffff) != 61447 && (((int) recordType & 0xffff) < 61464 || ((int) recordType & 0xffff) > 61719) || recordLength < 0 || stream.getLength() - offset - 8 < recordLength) {
                    return;
                }

                if (((int) recordType & 0xffff) == 61447) {
                    throw new com.belvovio.parser.internal.exceptions2.NotImplementedException2();
                }

                byte[] encryptedPart;
                byte[] firstUid;
                int uidSize;
                switch ((recordType & 0xffff)) {
                    case 61466:
                    case 61467:
                    case 61468:
                        var unusedGuard = 0;
                        stream.setPosition(offset + 8);
                        encryptedPart = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 16);
                        firstUid = cipher.forPersistId(0L).transform(encryptedPart);
                        uidSize = 16;
                        byte[] secondUid = new byte[16];
                        if (((int) recordVersion & 0xffff) == 15696 || ((int) recordVersion & 0xffff) == 981 || ((int) recordVersion & 0xffff) == 8560 || ((int) recordVersion & 0xffff) == 535 || ((int) recordVersion & 0xffff) == 21552 || ((int) recordVersion & 0xffff) == 1347) {
                            stream.setPosition(offset + 8 + 16);
                            encryptedPart = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 16);
                            secondUid = cipher.forPersistId(0L).transform(encryptedPart);
                            uidSize = 32;
                        }

                        if (recordLength < uidSize + 34) {
                            return;
                        }

                        stream.setPosition(offset + 8 + uidSize);
                        encryptedPart = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 34);
                        byte[] headerPart = cipher.forPersistId(0L).transform(encryptedPart);
                        byte[] encryptedData = new byte[recordLength - uidSize - 34];
                        stream.seek(offset + 8 + uidSize + 34, 0);
                        stream.read(encryptedData, 0, recordLength - uidSize - 34);
                        byte[] decryptedData = cipher.forPersistId(0L).transform(encryptedData);
                        stream.seek(offset, 0);
                        stream.write(header, 0, 8);
                        stream.seek(offset + 8, 0);
                        stream.write(firstUid, 0, 16);
                        if (uidSize == 32) {
                            stream.seek(offset + 8 + 16, 0);
                            stream.write(secondUid, 0, 16);
                        }

                        stream.seek(offset + 8 + uidSize, 0);
                        stream.write(headerPart, 0, 34);
                        stream.seek(offset + 8 + uidSize + 34, 0);
                        stream.write(decryptedData, 0, recordLength - uidSize - 34);

                        continue;
                    case 61469:
                    case 61470:
                    case 61471:
                    case 61481:
                    case 61482:
                        stream.setPosition(offset + 8);
                        encryptedPart = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 16);
                        firstUid = cipher.forPersistId(0L).transform(encryptedPart);
                        uidSize = 16;
                        byte[] secondBlipUid = new byte[16];
                        if (((int) recordVersion & 0xffff) == 28176 || ((int) recordVersion & 0xffff) == 1761 || ((int) recordVersion & 0xffff) == 18096 || ((int) recordVersion & 0xffff) == 1131 || ((int) recordVersion & 0xffff) == 28208 || ((int) recordVersion & 0xffff) == 1763 || ((int) recordVersion & 0xffff) == 31376 || ((int) recordVersion & 0xffff) == 1961 || ((int) recordVersion & 0xffff) == 28240 || ((int) recordVersion & 0xffff) == 1765) {
                            stream.setPosition(offset + 8 + 16);
                            encryptedPart = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 16);
                            secondBlipUid = cipher.forPersistId(0L).transform(encryptedPart);
                            uidSize = 32;
                        }

                        if (recordLength < uidSize + 1) {
                            return;
                        }

                        stream.setPosition(offset + 8 + uidSize);
                        encryptedPart = com.belvovio.parser.internal.core.api.slides.internal.binary.BinaryUtils.readBytes(stream, 1);
                        byte[] tagPart = cipher.forPersistId(0L).transform(encryptedPart);
                        byte[] encryptedBlipData = new byte[recordLength - uidSize - 1];
                        stream.seek(offset + 8 + uidSize + 1, 0);
                        stream.read(encryptedBlipData, 0, recordLength - uidSize - 1);
                        byte[] decryptedBlipData = cipher.forPersistId(0L).transform(encryptedBlipData);
                        stream.seek(offset, 0);
                        stream.write(header, 0, 8);
                        stream.seek(offset + 8, 0);
                        stream.write(firstUid, 0, 16);
                        if (uidSize == 32) {
                            stream.seek(offset + 8 + 16, 0);
                            stream.write(secondBlipUid, 0, 16);
                        }

                        stream.seek(offset + 8 + uidSize, 0);
                        stream.write(tagPart, 0, 1);
                        stream.seek(offset + 8 + uidSize + 1, 0);
                        stream.write(decryptedBlipData, 0, recordLength - uidSize - 1);
                        continue;
                    default:
                        throw new com.belvovio.parser.internal.exceptions2.NotImplementedException2();
                }
            }

        }
    }

    private static int findPersistOffset(long persistId, PersistDirectory persistDirectory) {
        return persistDirectory.findEntry(persistId) != null ? (int) (persistDirectory.findEntry(persistId)).getOffset() : -1;
    }

    private static ColorScheme getDocumentContainer(com.belvovio.parser.internal.core.api.slides.internal.storage.CompoundFileSystem fileSystem) {
        com.belvovio.parser.internal.core.api.slides.internal.storage.FileEntry documentEntry = fileSystem.getRootStorage().getEntry("PowerPoint Document");
        if (documentEntry == null) {
            throw new ReaderStateException("The PowerPoint Document file entry is not found.");
        } else {
            com.belvovio.parser.internal.io.streams.MemoryStream stream = new com.belvovio.parser.internal.io.streams.MemoryStream(((com.belvovio.parser.internal.core.api.slides.internal.storage.StreamEntry) documentEntry).getBytes());
            CurrentUserAtom currentUser = CurrentUserAtom.load(fileSystem);
            if (currentUser == null) {
                throw new ReaderStateException("The CurrentUserAtom record in the document file system is not found.");
            } else {
                UserEditRecord[] userEdit = new UserEditRecord[]{(UserEditRecord) PresentationLoader.readRecordAt(stream, currentUser.getOffsetToCurrentEdit() & 4294967295L, null)};
                if (userEdit[0] == null) {
                    throw new ReaderStateException("The UserEditAtom record in the document file system is not found.");
                } else {
                    PersistDirectory persistDirectory = (PersistDirectory) PresentationLoader.readRecordAt(stream, userEdit[0].getPersistDirectoryOffset(), null);
                    if (persistDirectory == null) {
                        throw new ReaderStateException("The PersistDirectoryAtom record in the document file system is not found.");
                    } else {
                        int counter = 0;
                        // An encrypted document is decrypted before its records are read
                        if ((userEdit[0].getEncryptionPersistId() & 4294967295L) != 0L && persistDirectory.findEntry(userEdit[0].getEncryptionPersistId()) != null) {
                            boolean[] summaryEncrypted = new boolean[]{false};
                            decryptDocument(fileSystem, userEdit[0], persistDirectory, (String) null, false, summaryEncrypted);
                            boolean encrypted = summaryEncrypted[0];
                        }

                        int documentIndex = persistDirectory.getEntries().findIndex(new com.belvovio.parser.internal.core.api.slides.ms.System.Predicate() {
                            public boolean matches(PersistEntry entry) {
                                return entry.getPersistId() == userEdit[0].getDocumentPersistId();
                            }

                            @Override
                            public boolean invoke(Object entry) {
                                return matches((PersistEntry) entry);
                            }
                        });
                        if (documentIndex != -1 && (persistDirectory.getEntries().get_Item(documentIndex)).getOffset() != 4294967295L) {
                            TiffEmptyFrame documentRecord = (TiffEmptyFrame) PresentationLoader.readRecordAt(stream, (persistDirectory.getEntries().get_Item(documentIndex)).getOffset() & 4294967295L, null);
                            if (documentRecord == null) {
                                throw new ReaderStateException("The DocumentContainer record in the document file system is not found.");
                            } else {
                                return documentRecord.getDocumentRecord() != null && documentRecord.getDocumentRecord().getEnvironment() != null && documentRecord.getDocumentRecord().getEnvironment().getSchemeAtom() != null ? documentRecord.getDocumentRecord().getEnvironment().getSchemeAtom().getActiveScheme() : null;
                            }
                        } else {
                            throw new ReaderStateException("The DocumentContainer record in the document file system is not found.");
                        }
                    }
                }
            }
        }
    }

}
