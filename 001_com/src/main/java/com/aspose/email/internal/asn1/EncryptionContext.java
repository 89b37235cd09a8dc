/*
 * Wraps a cipher store opened through one of two providers and keeps a certificate list that
 * mirrors the store's contents. A context is built with an algorithm name and a mode of 1 or 2.
 * initialize must run first: it opens the store, saves the flags and copies each stored entry into
 * the list. addEntries and removeEntry then change the store and the list together, and both throw
 * while no store is open or while flag bit 1 is clear. reset drops the store and empties the list.
 */
package com.aspose.email.internal.asn1;

import com.aspose.email.internal.cipher.Cipher2;
import com.aspose.email.internal.cipher.CipherEntry;
import com.aspose.email.internal.cipher.CipherProvider;
import com.aspose.email.internal.cipher.CipherProviders;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.AlgorithmSet;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

import java.util.Iterator;

public final class EncryptionContext {
    private String algorithm;
    private int mode;
    private CertificateList certificates;
    private int flags;
    private Cipher2 cipher;
    /**
     * Used in initialize, where a match at index 0 replaces the stored name with a fixed provider
     * name.
     */
    private static final AlgorithmSet KNOWN_ALGORITHMS = new AlgorithmSet(CipherTables.decryptString(""));

    public EncryptionContext() {
        // Delegates to the string constructor with mode 1, which selects the default provider.
        this(CipherTables.decryptString(""), 1);
    }

    public EncryptionContext(short kind, int mode) {
        // Only kinds 1 through 8 and modes 1 or 2 pass, and the check throws before any field is
        // set.
        if (kind < 1 || kind > 8) {
            throw new ArgumentException(MessageStrings.decryptString(""));
        }

        if (mode < 1 || mode > 2) {
            throw new ArgumentException(MessageStrings.decryptString(""));
        }

        // Kind 3 gets a fixed name; every other accepted kind takes the name of the matching
        // AlgorithmKind constant.
        switch (kind) {
            case 3:
                algorithm = MessageStrings.decryptString("");
                break;
            default:
                algorithm = EnumExtensions.toString(AlgorithmKind.class, kind);
                break;
        }

        this.mode = mode;
    }

    /**
     * Unlike the kind constructor, this one does not check the name; a null or empty name only
     * fails later, in initialize.
     */
    public EncryptionContext(String algorithm, int mode) {
        if (mode < 1 || mode > 2) {
            throw new ArgumentException(TextResources.decryptString(""));
        }

        this.algorithm = algorithm;
        this.mode = mode;
    }

    /**
     * Creates the list on the first call; while no store is open, each later call empties it, so
     * callers see entries only after initialize.
     */
    public CertificateList getEntries() {
        if (certificates == null) {
            certificates = new CertificateList();
        } else if (cipher == null) {
            certificates.clear();
        }

        return certificates;
    }

    private CipherProvider getProvider() {
        // Mode 1 uses the default provider; mode 2, the only other value the constructors allow,
        // uses the alternate one.
        if (mode == 1) {
            return CipherProviders.getDefaultProvider();
        }

        return CipherProviders.getAlternateProvider();
    }

    private boolean isOpen() {
        return cipher != null;
    }

    private boolean isReadOnly() {
        // Flags come from initialize: with bit 1 set the context is writable, so flags of 0 or 4
        // give a read-only context and 1 or 5 a writable one.
        return (flags & 1) == 0;
    }

    public Cipher2 getCipher() {
        return cipher;
    }

    public void addEntries(CertificateList entries) {
        if (entries == null) {
            throw new ArgumentNullException(TextResources.decryptString(""));
        }
        if (entries.size() == 0) {
            return;
        }

        if (this.isOpen() == false) {
            throw new CryptographicException(StringUtil.format(TextResources.decryptString(""),
                    new Object[0]));
        }

        if (this.isReadOnly()) {
            throw new CryptographicException(StringUtil.format(TextResources.decryptString(""),
                    new Object[0]));
        }

        // Entries stored with the same handle are skipped. For each other entry, the finally block
        // records it in the list even when the cipher call throws, and the exception still
        // propagates to the caller.
        Iterator<CertificateEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            CertificateEntry entry = iterator.next();

            if (isDuplicateEntry(entry) == false) {
                try {
                    if (entry.getNativeEntry() == null) {
                        throw new CryptographicException(TextResources.decryptString(""));
                    }

                    cipher.add(entry.getNativeEntry());
                } finally {
                    this.getEntries().addEntry(entry);
                }
            }
        }
    }

    /**
     * After this, getEntries keeps returning an empty list until initialize opens a store again.
     */
    public void reset() {
        cipher = null;
        if (certificates != null) {
            certificates.clear();
        }
    }

    public void initialize(int flags) {
        if (StringUtil.isNullOrEmpty(algorithm)) {
            throw new CryptographicException(StringUtil.format(MessageStrings.decryptString(""),
                    new Object[0]));
        }

        String algorithmName;
        switch (KNOWN_ALGORITHMS.indexOf(algorithm)) {
            case 0:
                algorithmName = MessageStrings.decryptString("");
                break;
            default:
                algorithmName = algorithm;
                break;
        }

        // Flag bit 4 is passed inverted, so flags of 1 give true and flags of 5 give false.
        cipher = this.getProvider().open(algorithmName, (flags & 4) != 4);
        if (cipher == null) {
            throw new CryptographicException(StringUtil.format(MessageStrings.decryptString(""),
                    new Object[] {algorithm}));
        }

        this.flags = flags;
        // The cipher is now set, so getEntries does not clear the list and the copies are appended
        // to whatever it already held.
        Iterator<CipherEntry> iterator = cipher.getEntries().iterator();
        while (iterator.hasNext()) {
            CipherEntry entry = iterator.next();
            CertificateEntry cert = new CertificateEntry(entry.getRawData());

            cert.setProperties(entry.getProperties());
            this.getEntries().addEntry(cert);
        }
    }

    public void removeEntry(CertificateEntry entry) {
        if (entry == null) {
            throw new ArgumentNullException(MessageStrings.decryptString(""));
        }

        if (this.isOpen() == false) {
            throw new CryptographicException(StringUtil.format(MessageStrings.decryptString(""),
                    new Object[0]));
        }

        // An entry that is not in the list returns before the read-only check, so a read-only
        // context only throws for entries it holds.
        if (this.containsEntry(entry) == false) {
            return;
        }

        if (this.isReadOnly()) {
            throw new CryptographicException(StringUtil.format(MessageStrings.decryptString(""),
                    new Object[0]));
        }

        try {
            // The store receives a fresh CipherEntry built from the raw bytes, and the list drops
            // the entry even if this call throws.
            cipher.remove((new CipherEntry(entry.getRawData())));
        } finally {
            this.getEntries().removeEntry(entry);
        }
    }

    private boolean containsEntry(CertificateEntry entry) {
        // Compares entries with matches rather than by identity, and reports false while no store
        // is open.
        if (cipher == null || certificates == null || entry == null) {
            return false;
        }

        Iterator iterator = certificates.iterator();

        while (iterator.hasNext()) {
            if (entry.matches(((CertificateEntry) iterator.next()))) {
                return true;
            }
        }

        return false;
    }

    // True when a matching entry with the same handle is stored; a matching entry
    // with another handle is removed so the new one can take its place.
    private boolean isDuplicateEntry(CertificateEntry entry) {
        if (cipher == null || certificates == null || entry == null) {
            return false;
        }

        CertificateEntry existing = null;

        for (CertificateEntry lhs : (Iterable<CertificateEntry>) certificates) {
            if (entry.matches(lhs)) {
                if (entry.getHandle() == lhs.getHandle()) {
                    return true;
                }

                existing = lhs;
            }
        }

        if (existing != null) {
            // Reached from addEntries only after its open and writable checks have passed, so the
            // replaced entry leaves both the store and the list.
            removeEntry(existing);
        }

        return false;
    }
}
