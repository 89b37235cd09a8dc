/*
 * Holds an application extension's 8-byte identifier, 3-byte auth code and data, and writes it as
 * 0x21 0xFF, block size 11, identifier, auth code, then data as sub-blocks. The setters copy into
 * the fixed arrays, truncating longer input and zeroing the tail of shorter input, and mark the
 * extension dirty. The full constructor clears that flag at the end.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

class GifApplicationExtension extends GifExtension {

    /**
     * Fixed lengths, so write always emits 8 + 3 bytes, matching block size 11.
     */
    final byte[] authCode = new byte[3];
    final byte[] appIdentifier = new byte[8];
    private byte[] data;
    
    public GifApplicationExtension() {
    }
    
    public GifApplicationExtension(String appIdentifier1, byte[] authCode1, byte[] data1) {
        this.setAppIdentifier(appIdentifier1);
        this.setAuthCode(authCode1);
        this.setData(data1);
        // Clears the dirty flag the three setters just set, so a freshly built extension counts as
        // unmodified.
        this.setDirty(false);
    }
    
    /**
     * Sets the auth code (always 3 bytes).
     */
    public void setAuthCode(byte[] value) {
        if (value == null) {
            Array.clear(Array.boxing(this.authCode), 0, this.authCode.length);
        } else {
            // Example: {1, 2} becomes {1, 2, 0}; a 5-byte value keeps only its first 3 bytes.
            Array.copy(Array.boxing(value), 0, Array.boxing(authCode), 0,
                    MathUtil.min(value.length, authCode.length));
            if (value.length < authCode.length) {
                Array.clear(Array.boxing(this.authCode), value.length, this.authCode.length - value.length);
            }
        }
        this.setDirty(true);
    }
    
    /**
     * Sets the application identifier (at most 8 bytes are kept, the tail is blanked).
     */
    public void setAppIdentifier(String value) {
        if (value == null) {
            Array.clear(Array.boxing(this.appIdentifier), 0, this.appIdentifier.length);
        } else {
            // Uses the same code page the reader decodes with; "ABC" yields three bytes followed
            // by five zeros.
            byte[] rawBytes = CodePage.getEncoding().getBytes(value);
            Array.copy(Array.boxing(rawBytes), 0, Array.boxing(appIdentifier), 0,
                    MathUtil.min(rawBytes.length, appIdentifier.length));
            if (rawBytes.length < appIdentifier.length) {
                Array.clear(Array.boxing(this.appIdentifier), rawBytes.length,
                        this.appIdentifier.length - rawBytes.length);
            }
        }
        this.setDirty(true);
    }
    
    /**
     * Sets the application data.
     */
    public void setData(byte[] value) {
        // Compares references: reassigning the same array does not mark the extension dirty even
        // if its contents changed. The array is stored, not copied.
        if (this.data != value) {
            this.data = value;
            this.setDirty(true);
        }
    }
    
    @Override
    public void write(Stream stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else {
            // Introducer.
            stream.writeByte((byte) 0x21);
            stream.writeByte((byte) 0xff);
            // 11 is the identifier length plus the auth code length.
            stream.writeByte((byte) 11);
            stream.write(this.appIdentifier, 0, appIdentifier.length);
            stream.write(this.authCode, 0, authCode.length);
            GifBlockIO.writeSubBlocks(this.data, stream);
        }
    }
    
}
