/*
 * Triple DES block cipher built from three single-DES transforms. The constructor splits a 16- or
 * 24-byte key into three 8-byte keys. It then builds either an encrypt-decrypt-encrypt chain keyed
 * key1, key2, key3 or the reverse decrypt-encrypt-decrypt chain keyed key3, key2, key1.
 * processBlock applies the initial permutation once, runs the block through the chosen chain in
 * place, then applies the final permutation.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.common.RandomBytes;
import com.aspose.email.internal.common.resource;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.CryptographicException;

class TripleDes extends CipherBase {
    private DesTransform encryptor1, encryptor2, encryptor3, decryptor1, decryptor2, decryptor3;

    public TripleDes(CipherMode mode, boolean encryption, byte[] key, byte[] iv) {
        super(mode, encryption, iv);
        // A null key is replaced by a fresh random key from generateKey, which is screened by the
        // same CipherMode.isWeakKey check.
        if (key == null)
            key = generateKey();
        if (CipherMode.isWeakKey(key)) {
            String resourceMessage = resource.Get(CipherFactory.AesCore.decryptString(""));
            throw new CryptographicException(resourceMessage);
        }

        // 
        // split the 24 or 16 bytes of key material into 3 keys
        // 
        byte[] key1 = new byte[8];
        byte[] key2 = new byte[8];
        byte[] key3 = new byte[8];
        Des des = Des.create();

        ArrayCopier.copy(Array.boxing(key), 0, Array.boxing(key1), 0, 8);
        ArrayCopier.copy(Array.boxing(key), 8, Array.boxing(key2), 0, 8);
        // With a 16-byte key, key3 repeats key1 (bytes 0-7); otherwise key3 takes bytes 16-23.
        if (key.length == 16)
            ArrayCopier.copy(Array.boxing(key), 0, Array.boxing(key3), 0, 8);
        else
            ArrayCopier.copy(Array.boxing(key), 16, Array.boxing(key3), 0, 8);

        // The encrypt chain is also built when the mode's value is 4, whatever encryption is.
        if (encryption || mode.getValue() == 4) {
            encryptor1 = new DesTransform(des, true, key1, iv);
            encryptor2 = new DesTransform(des, false, key2, iv);
            encryptor3 = new DesTransform(des, true, key3, iv);
        } else {
            decryptor1 = new DesTransform(des, false, key3, iv);
            decryptor2 = new DesTransform(des, true, key2, iv);
            decryptor3 = new DesTransform(des, false, key1, iv);
        }
    }

    @Override
    protected void processBlock(byte[] input, byte[] output) {
        // The permutations wrap the whole three-stage chain rather than each DesTransform stage,
        // and output serves as both source and target of every stage.
        DesTransform.permute(input, output, DesTransform.INITIAL_PERMUTATION, false);
        if (encrypting) {

            encryptor1.transform(output, output);
            encryptor2.transform(output, output);
            encryptor3.transform(output, output);
        } else {

            decryptor1.transform(output, output);
            decryptor2.transform(output, output);
            decryptor3.transform(output, output);
        }

        DesTransform.permute(output, output, DesTransform.FINAL_PERMUTATION, true);
    }

    static byte[] generateKey() {
        // Draws three DES blocks' worth of random bytes and redraws until CipherMode.isWeakKey
        // returns false.
        int numKeyBytes = DesTransform.BLOCK_SIZE*3;
        byte[] key = RandomBytes.generate(numKeyBytes);
        while (CipherMode.isWeakKey(key))
            key = RandomBytes.generate(numKeyBytes);
        return key;
    }

}
