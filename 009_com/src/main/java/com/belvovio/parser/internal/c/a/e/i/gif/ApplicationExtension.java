package com.belvovio.parser.internal.c.a.e.i.gif;

import com.belvovio.parser.internal.gif.decoder.AbstractBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Application Extension (GIF89a specification).
 */
public class ApplicationExtension extends AbstractBlock {
    /**
     * The lengths 3 and 8 stay fixed because writeBlock always writes exactly 8 identifier bytes
     * and 3 code bytes after the block size byte 11 (8 + 3 = 11).
     */
    private final byte[] authCode = new byte[3];
    private final byte[] appId = new byte[8];
    private byte[] data;

    /**
     * Initializes a new instance of the {@link ApplicationExtension} class.
     */
    public ApplicationExtension() {
    }

    /**
     * Initializes a new instance of the {@link ApplicationExtension} class.
     * @param appId {@link #setAppId(java.lang.String)}
     * @param authCode {@link #setAuthCode(byte[])}
     * @param applicationData {@link #setData(byte[])}
     */
    public ApplicationExtension(String appId, byte[] authCode, byte[] applicationData) {
        // Each setter sets the modified flag, so the last call below has to come after all of them
        // to leave a new block unmodified.
        this.setAppId(appId);
        this.setAuthCode(authCode);
        this.setData(applicationData);
        // Clears the flag the three setters just raised.
        this.setFlag(false);
    }

    /**
     * Sets 3 bytes of application authentication code.
     * @param value a byte array containing the application authentication code.
     */
    public void setAuthCode(byte[] value) {
        if (value == null) {
            // A null code zeroes all 3 bytes and still marks the block modified.
            SystemArray.clearRange(SystemArray.wrap(this.authCode), 0, 3);
        } else {
            // Input longer than 3 bytes is truncated. Shorter input fills the front, and the tail
            // is zeroed by the next step; for example, a 2-byte value leaves authCode[2] = 0.
            SystemArray.copyRange(SystemArray.wrap(value), 0, SystemArray.wrap(this.authCode), 0, MathHelper.min(value.length, 3));
            if (value.length < 3) {
                SystemArray.clearRange(SystemArray.wrap(this.authCode), value.length, 3 - value.length);
            }
        }

        // Mark entity as modified
        this.setFlag(true);
    }

    /**
     * Sets Up to 8 bytes of application identifier string.
     * @param value a string containing up to 8 bytes.
     */
    public void setAppId(String value) {
        if (value == null) {
            SystemArray.clearRange(SystemArray.wrap(this.appId), 0, 8);
        } else {
            // The default encoding decides the byte count, so it can differ from the string
            // length. Only the first 8 bytes are kept, and a shorter result is zero-padded.
            byte[] appId = Encoding.getDefault().getBytes(value);

            SystemArray.copyRange(SystemArray.wrap(appId), 0, SystemArray.wrap(this.appId), 0, MathHelper.min(appId.length, 8));
            if (appId.length < 8) {
                SystemArray.clearRange(SystemArray.wrap(this.appId), appId.length, 8 - appId.length);
            }
        }

        // Mark entity as modified
        this.setFlag(true);
    }

    /**
     * Sets application specific data content.
     * @param value a byte array containing application specific data content.
     */
    public void setData(byte[] value) {
        // This is a reference comparison. Passing the same array again does not mark the block
        // modified, even if its contents were changed in between.
        if (this.data != value) {
            this.data = value;

            // Mark entity as modified
            this.setFlag(true);
        }
    }

    /**
     * Writes block to stream.
     * @param stream A GIF format stream to write block to.
     */
    @Override
    public void writeBlock(ByteStream stream) {
        // The check runs before any byte is written, so a null stream leaves nothing half-written.
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }

        // Extension identifier
        stream.writeByte((byte) 0x21);

        // Application extension ID
        stream.writeByte((byte) 0xFF);

        // Block size
        stream.writeByte((byte) 11);

        // Application ID
        stream.write(this.appId, 0, 8);

        // Application authentication code
        stream.write(this.authCode, 0, 3);

        // Data blocks
        GifStreamUtils.writeDataBlocks(this.data, stream);
    }
}
