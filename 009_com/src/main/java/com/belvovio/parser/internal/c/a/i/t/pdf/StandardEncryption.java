/*
 * Builds the standard security handler dictionary for a PDF and derives the keys it needs from the
 * configured passwords and the document id. The constructor fixes the revision and key length and
 * adjusts the permission bits. It then computes the owner key, the file encryption key and the
 * user key in that order, since each step reads the result of the one before. write emits these
 * values as /O, /U, /P, /R and /V, and computeObjectKey later turns the file key plus an object
 * number and generation into an ObjectCipher.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

public class StandardEncryption extends PdfObject {
    public StandardEncryption(com.belvovio.parser.internal.c.a.i.t.pdf.PdfContext context, byte[] documentId) {
        super(context);
        com.belvovio.parser.internal.c.a.i.t.pdf.EncryptionInfo info = context.getSettings().getEncryption();
        setMode(info.getRevision());
        permissions = info.getPermissions();
        // At revisions 3 and 4, bits 6 to 7 and 12 to 31 are forced to 1; at revision 2, bits 6 to
        // 31 are. So permissions 4 at revision 3 becomes 0xFFFFF0C4, which is -3900.
        permissions |= (revision == 3 || revision == 4) ? 0xFFFFF0C0 : 0xFFFFFFC0;
        // Bits 0 and 1 are always cleared; with the mask above, 4 at revision 2 gives 0xFFFFFFC4,
        // which is -60.
        permissions &= ~3;
        byte[] userPassword = com.belvovio.parser.internal.io.CommonUtils.hasContent(info.getUserPassword()) ? com.belvovio.parser.internal.encoding.EncodingProvider.getInstance().getBytes(info.getUserPassword()) : com.belvovio.parser.internal.io.CommonUtils.EMPTY_BYTES;
        // Without an owner password, the document id bytes serve as the owner password input.
        // computeOwnerKey falls back to the user password only when that input is null or empty.
        computeOwnerKey(userPassword, com.belvovio.parser.internal.io.CommonUtils.hasContent(info.getOwnerPassword()) ? com.belvovio.parser.internal.encoding.EncodingProvider.getInstance().getBytes(info.getOwnerPassword()) : documentId);
        computeEncryptionKey(documentId, userPassword);
        computeUserKey(documentId);
    }

    @Override
    public void write(final com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeRaw("/Filter /Standard");
        writer.writeEntry("/O", com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.formatWithArgs("<{0}>", new Object[] { com.belvovio.parser.internal.io.CommonUtils.toHex(ownerKey) }));
        writer.writeEntry("/U", com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.formatWithArgs("<{0}>", new Object[] { com.belvovio.parser.internal.io.CommonUtils.toHex(userKey) }));
        writer.writeEntry("/P", permissions);
        writer.writeEntry("/R", revision);
        // Revision 2 is written as version 1 with no /Length, and revision 3 as version 2 with a
        // /Length of 128. Any other revision throws before the dictionary is closed.
        switch (revision) {
        case 2:
            writer.writeEntry("/V", 1);
            break;
        case 3:
            writer.writeEntry("/V", 2);
            writer.writeEntry("/Length", 128);
            break;
        default:
            throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.InvalidOperationException2("Unexpected encryption method.");
        }
        writer.endDictionary();
        writer.endObject();
    }

    /**
     * Derives a per-object key by hashing the file key followed by the 5 bytes of keyBuffer, and
     * returns the digest together with its usable length.
     */
    public com.belvovio.parser.internal.c.a.i.t.pdf.ObjectCipher computeObjectKey(int objectId, int generation) {
        int keySize;

        // The low three bytes of objectId and the low two bytes of generation are stored low byte
        // first, so object 10, generation 0 gives 0A 00 00 00 00. keyBuffer is a shared field, so
        // concurrent calls would overwrite each other's bytes.
        this.keyBuffer[0] = (byte) (objectId);
        this.keyBuffer[1] = (byte) (objectId >> 8);
        this.keyBuffer[2] = (byte) (objectId >> 16);
        this.keyBuffer[3] = (byte) (generation);
        this.keyBuffer[4] = (byte) (generation >> 8);

        com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder hasher = new com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder();

        hasher.update(encryptionKey, encryptionKey.length);
        hasher.update(keyBuffer, keyBuffer.length);
        if (revision == 4) {
            hasher.update(extraKey, keyBuffer.length);
        }
        hasher.finish();
        byte[] buffer = hasher.digest();
        // The usable length is the file key length plus 5, capped at 16: 5 + 5 = 10 bytes for a
        // 40-bit key, and 16 + 5 = 21, cut to 16, for a 128-bit key.
        keySize = encryptionKey.length + 5;

        if (keySize > 16)
            keySize = 16;

        return new com.belvovio.parser.internal.c.a.i.t.pdf.ObjectCipher(buffer, keySize);
    }

    private int permissions;
    private byte[] userKey;
    private byte[] ownerKey;

    private int keyLength;
    private byte[] encryptionKey;
    private final byte[] keyBuffer = new byte[5];

    private int revision;
    /**
     * Shared by the key computations; each use sets its own key first, so no key carries over
     * between passes.
     */
    private final com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.StreamCipher cipher = new com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.StreamCipher();

    /**
     * Mode 0 selects a 40-bit key at revision 2 and mode 1 a 128-bit key at revision 3; any other
     * mode throws ArgumentException. keyLength / 8 later gives 5 or 16 key bytes.
     */
    private void setMode(int encryption) {

        switch (encryption) {
        case 0:
            this.keyLength = 40;
            this.revision = 2;
            break;
        case 1:
            this.keyLength = 128;
            this.revision = 3;
            break;
        default:
            throw new com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.ArgumentException("Invalid encryption mode.");
        }
    }

    private static final byte[] extraKey = {
            (byte) 0x73,
            (byte) 0x41,
            (byte) 0x6c,
            (byte) 0x54
    };

    /**
     * Produces the 32-byte /O value by encrypting the padded user password with a key hashed from
     * the padded owner password.
     */
    private void computeOwnerKey(byte[] userPassword, byte[] ownerPassword) {
        ownerKey = new byte[32];

        byte[] padOwner = padPassword(ownerPassword);
        // padOwner is recomputed from the user password when the owner input is null or empty,
        // replacing the value from the line above.
        if (ownerPassword == null || ownerPassword.length == 0) {
            padOwner = padPassword(userPassword);
        }

        com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder hasher = new com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder();
        byte[] buffer = hasher.hash(padOwner);

        byte[] padUser = padPassword(userPassword);

        if (revision == 3 || revision == 4) {
            byte[] temp = new byte[(keyLength / 8)];            

            com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder loopHasher = new com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder();
            try {
                // Each of the 50 rounds hashes the first temp.length bytes of buffer and copies
                // that many bytes back over them.
                for (int i = 0; i < 50; i++) {
                    System.arraycopy(loopHasher.hash(buffer, 0, temp.length), 0, buffer, 0, temp.length);
                }
            } finally {
                loopHasher.dispose();
            }

            // ownerKey starts as the padded user password and is encrypted in place by the 20
            // passes below.
            System.arraycopy(padUser, 0, ownerKey, 0, 32);   
                             
            // Pass i keys the cipher with the first bytes of buffer XORed with i, so pass 0 uses
            // them unchanged and pass 19 XORs each with 19.
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < temp.length; j++) {
                    temp[j] = (byte) ((buffer[j] & 0xFF) ^ i);
                }
                cipher.setKey(temp);
                cipher.process(ownerKey);
            }
        } else {
            // Revision 2 uses the first 5 hash bytes as the key and makes a single pass from
            // padUser into ownerKey.
            cipher.setKey(buffer, 0, 5);
            cipher.process(padUser, ownerKey);
        }
    }

    /**
     * Hashes the padded user password, ownerKey, the permissions and the document id, and keeps
     * the first keyLength / 8 bytes. At revision 3 or 4 it then re-hashes those bytes 50 times.
     */
    private void computeEncryptionKey(byte[] documentId, byte[] userPassword) {
        encryptionKey = new byte[keyLength / 8];

        com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder hasher = new com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder();

        byte[] padUser = padPassword(userPassword);
        hasher.update(padUser, padUser.length);
        hasher.update(ownerKey, ownerKey.length);
        // Permissions go in low byte first, so -3900 (0xFFFFF0C4) becomes C4 F0 FF FF.
        byte[] bytes = { (byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16), (byte) (permissions >> 24) };
        hasher.update(bytes, bytes.length);
        // A null document id is skipped in this hash.
        if (documentId != null) {
            hasher.update(documentId, documentId.length);
        }
        hasher.finish();
        byte[] buffer = hasher.digest();
        byte[] temp = new byte[encryptionKey.length];
        System.arraycopy(buffer, 0, temp, 0, encryptionKey.length);

        if (revision == 3 || revision == 4) {

            com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder loopHasher = new com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder();
            try {
                for (int i = 0; i < 50; i++) {
                    System.arraycopy(loopHasher.hash(temp), 0, temp, 0, encryptionKey.length);
                }
            } finally {
                loopHasher.dispose();
            }
        }

        System.arraycopy(temp, 0, encryptionKey, 0, encryptionKey.length);        
    }

    private static final byte[] padding = new byte[] {
        (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
        (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
        (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
        (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A
    };

    /**
     * Produces the 32-byte /U value. At revision 2 it is the padding table encrypted with the file
     * key. At revision 3 or 4 it is a 16-byte hash of the padding table and document id, encrypted
     * 20 times, followed by 16 zero bytes.
     */
    private void computeUserKey(byte[] documentId) {
        userKey = new byte[32];

        if (revision == 3 || revision == 4) {
            // On this branch documentId must be non-null, because its length is read.
            com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder h = new com.belvovio.parser.internal.core.shared.lib.toolkit.crypto.ByteEncoder();
            h.update(padding, padding.length);
            h.update(documentId, documentId.length);
            h.finish();
            byte[] hash = h.digest();
            System.arraycopy(hash, 0, userKey, 0, 16);
            for (int i = 16; i < 32; i++) {
                userKey[i] = (byte) 0x00;
            }
            for (int i = 0; i < 20; i++) {
                // The digest array is reused as the key buffer: its first encryptionKey.length
                // bytes are overwritten with the file key XORed with the pass number.
                for (int j = 0; j < encryptionKey.length; j++) {
                    hash[j] = (byte) (encryptionKey[j] & 0xFF ^ i);
                }
                cipher.setKey(hash, 0, encryptionKey.length);
                cipher.process(userKey, 0, 16);
            }
        } else {
            cipher.setKey(encryptionKey);
            cipher.process(padding, userKey);
        }
    }

    /**
     * Returns exactly 32 bytes: the password cut to 32 bytes, followed by the start of the padding
     * table to fill the rest. A 5-byte password is followed by padding bytes 0 to 26, and a null
     * or empty one gets the whole table.
     */
    private static byte[] padPassword(byte[] password) {
        byte[] buffer = new byte[32];

        if ((password == null) || (password.length == 0)) {
            System.arraycopy(padding, 0, buffer, 0, 32);
            return buffer;
        }

        System.arraycopy(password, 0, buffer, 0, com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.min(password.length, 32));
        if (password.length < 32) {
            System.arraycopy(padding, 0, buffer, password.length, 32 - password.length);
        }

        return buffer;
    }
}
