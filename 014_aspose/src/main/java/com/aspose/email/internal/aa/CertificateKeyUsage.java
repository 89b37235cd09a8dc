/*
 * Holds an X.509 certificate together with an integer key-usage bit mask, and expands that mask
 * into an array of KeyUsageItem entries, one per recognised flag. Callers set the mask with
 * setKeyUsage and then call buildKeyUsages. Until buildKeyUsages has run, getKeyUsages returns
 * null. Each later call to buildKeyUsages replaces the array with one built from the current mask.
 */
package com.aspose.email.internal.aa;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.security.cryptography.X509Certificate2;

public class CertificateKeyUsage {
    private X509Certificate2 certificate;
    /**
     * Null until buildKeyUsages runs; after that its length equals the number of set bits in
     * keyUsage at build time.
     */
    private KeyUsageItem[] keyUsages;
    private String label;
    private int keyUsage;

    /// <summary>
    /// Initializes a new instance of the <see cref="CertificateKeyUsage"/> class.
    /// </summary>
    /// <param name="certificate">The certificate.</param>
    public CertificateKeyUsage(X509Certificate2 certificate) {
        this.certificate = certificate;
        this.label = StringHelper.EMPTY;
    }

    /// <summary>
    /// Gets the certificate.
    /// </summary>
    /// <value>The certificate.</value>
    public X509Certificate2 getCertificate() {
        return certificate;
    }

    /// <summary>
    /// Gets the key usages.
    /// </summary>
    /// <value>The key usages.</value>
    public KeyUsageItem[] getKeyUsages() {
        return keyUsages;
    }

    /// <summary>
    /// Gets the key usage.
    /// </summary>
    /// <value>The key usage.</value>
    public int getKeyUsage() {
        return keyUsage;
    }

    public void setKeyUsage(int keyUsage) {
        this.keyUsage = keyUsage;
    }

    /**
     * Tests each of the 32 bit positions with a mask shifted left once per pass, so negative
     * values are counted fully; for example 33 (bits 1 and 32) gives 2, and -1 gives 32.
     */
    private int countBits(int value) {
        int count = 0;
        int i = 0;
        int intVal = value;
        int blockCheck = 1;

        while ((i++ < 32)) {
            if ((intVal & blockCheck) == blockCheck)
                count++;

            blockCheck <<= 1;
        }

        return count;
    }

    /**
     * The index is a one-element array so that the slot advance made here is seen by the next
     * call; the element at that slot must already hold an object, since only its setters are
     * called.
     */
    private void appendUsage(KeyUsageItem[] usages, int[] index, int flags, int bit) {
        if ((flags & bit) != 0) {
            usages[index[0]].setFlag(bit);
            usages[index[0]].setFlagName(KeyUsageItem.getFlagName(bit));
            index[0]++;
        }
    }

    /**
     * Clearing the mask and rebuilding yields an empty array rather than null.
     */
    public void buildKeyUsages() {
        if (keyUsage == 0)
            keyUsages = (KeyUsageItem[]) (KeyUsageItem[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(KeyUsageItem.class), 0));
        else {
            // The array is sized by the total bit count, and each matching flag below then fills
            // the next free slot.
            int count = countBits(keyUsage);
            keyUsages = (KeyUsageItem[]) (KeyUsageItem[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(KeyUsageItem.class), count));
            // each set flag fills the next slot, in this fixed order
            int[] index = new int[] { 0 };
            // Flag 32 is tested before flag 1, so for a mask of 33, slot 0 gets flag 32 and slot 1
            // gets flag 1.
            appendUsage(keyUsages, index, keyUsage, 32);
            appendUsage(keyUsages, index, keyUsage, 1);
            appendUsage(keyUsages, index, keyUsage, 2);
            appendUsage(keyUsages, index, keyUsage, 4);
            appendUsage(keyUsages, index, keyUsage, 8);
            appendUsage(keyUsages, index, keyUsage, 16);
            appendUsage(keyUsages, index, keyUsage, 64);
            appendUsage(keyUsages, index, keyUsage, 128);
            appendUsage(keyUsages, index, keyUsage, 256);
            appendUsage(keyUsages, index, keyUsage, 512);
            appendUsage(keyUsages, index, keyUsage, 1024);
            appendUsage(keyUsages, index, keyUsage, 2048);
            appendUsage(keyUsages, index, keyUsage, 4096);
            appendUsage(keyUsages, index, keyUsage, 8192);
            appendUsage(keyUsages, index, keyUsage, 16384);
            appendUsage(keyUsages, index, keyUsage, 32768);
            appendUsage(keyUsages, index, keyUsage, 65536);
            appendUsage(keyUsages, index, keyUsage, 131072);
            appendUsage(keyUsages, index, keyUsage, 262144);
            appendUsage(keyUsages, index, keyUsage, 524288);
            appendUsage(keyUsages, index, keyUsage, 16777216);
            appendUsage(keyUsages, index, keyUsage, 33554432);
        }
    }
}
