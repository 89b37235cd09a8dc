/*
 * Hashes the same input with MD5 and SHA-1 and joins both results into one 36-byte output, which
 * can then be signed or verified with a key. Data reaches both hashes through processBlocks.
 * doFinal finishes both hashes and concatenates them, and reset clears both for reuse. compute and
 * verify work on whatever getOutput holds when they are called, so hashing should be finished
 * first.
 */
package com.aspose.email.internal.cl;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.crypto4.CryptoTransformBase;
import com.aspose.email.internal.crypto4.KeyMaterial;
import com.aspose.email.internal.crypto4.Md5Algorithm;
import com.aspose.email.internal.crypto4.Sha1Algorithm;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class CombinedHashTransform extends CryptoTransformBase {
    private CryptoTransformBase md5 = Md5Algorithm.getInstance();
    private CryptoTransformBase sha1 = Sha1Algorithm.getInstance();
    private boolean hasData;

    public CombinedHashTransform() {
        // The reported block size is the sum of the two hashes' block sizes.
        this.blockSize = this.md5.getBlockSize() + this.sha1.getBlockSize();
    }

    @Override
    public void reset() {
        this.md5.reset();
        this.sha1.reset();
        this.hasData = false;
    }

    @Override
    protected byte[] doFinal() {
        if (!this.hasData) {
            this.hasData = true;
        }

        // Each hash is finished with an empty final block, because all data has already arrived
        // through processBlocks.
        this.md5.transformFinalBlock(new byte[0], 0, 0);
        this.sha1.transformFinalBlock(new byte[0], 0, 0);
        // MD5 fills bytes 0 to 15 and SHA-1 fills bytes 16 to 35.
        byte[] combined = new byte[36];
        ArrayCopier.copy(Array.boxing(this.md5.getOutput()), 0, Array.boxing(combined), 0, 16);
        ArrayCopier.copy(Array.boxing(this.sha1.getOutput()), 0, Array.boxing(combined), 16, 20);
        return combined;
    }

    @Override
    protected void processBlocks(byte[] data, int offset, int count) {
        if (!this.hasData) {
            this.hasData = true;
        }

        // Both hashes receive the identical byte range, so the two parts of the output cover the
        // same data.
        this.md5.transformBlock(data, offset, count, data, offset);
        this.sha1.transformBlock(data, offset, count, data, offset);
    }

    public byte[] compute(KeyMaterial key) {
        if (key == null) {
            throw new CryptographicUnexpectedOperationException(ResourceDecoder.decode(""));
        } else {
            // The formatter is given a hash algorithm name and then signs the combined value from
            // getOutput. A null key is rejected before any formatter is built.
            SignatureFormatter formatter = new SignatureFormatter(key);
            formatter.setHashAlgorithm(ResourceDecoder.decode(""));
            return formatter.createSignature(this.getOutput());
        }
    }

    public boolean verify(KeyMaterial key, byte[] signature) {
        if (key == null) {
            throw new CryptographicUnexpectedOperationException(StringDecoder.decrypt(""));
        } else if (signature == null) {
            throw new ArgumentNullException(StringDecoder.decrypt(""));
        } else {
            // A null key or a null signature is rejected first. Otherwise the signature is checked
            // against the current combined output with a configured hash algorithm name.
            SignatureDeformatter deformatter = new SignatureDeformatter(key);
            deformatter.setHashAlgorithm(StringDecoder.decrypt(""));
            return deformatter.verifySignature(this.getOutput(), signature);
        }
    }
}
