/*
 * Holds a GIF application extension as an 8-byte application identifier, a 3-byte authentication
 * code and a data payload. It writes them as an extension header, the two fixed fields, and the
 * payload passed to BlockWriter.writeSubBlocks. Each setter marks the block visible, and the full
 * constructor hides it again after calling them.
 */
package com.belvovio.parser.internal.c.a.i.t.gif3;

import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.gif2.BlockWriter;
import com.belvovio.parser.internal.c.a.i.t.gif2.FrameBase;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Arrays;

public class ApplicationExtension extends FrameBase {
    /**
     * Fixed at 3 bytes; together with the 8-byte identifier it fills the 11 bytes announced by the
     * block size byte in writeTo.
     */
    private final byte[] authCode = new byte[3];
    private final byte[] applicationId = new byte[8];
    private byte[] appData;

    public ApplicationExtension() {
    }

    public ApplicationExtension(String applicationId, byte[] authCode, byte[] appData) {
        this.setApplicationId(applicationId);
        this.setAuthCode(authCode);
        this.setData(appData);
        // Runs after the setters, each of which sets visibility to true, so a block built this way
        // ends up hidden.
        this.setVisible(false);
    }

    public void setAuthCode(byte[] value) {
        if (value == null) {
            Arrays.fill(this.authCode, (byte) 0);
        } else {
            // Copies at most 3 bytes and zero-fills the rest: {7, 9} becomes {7, 9, 0}, and a
            // 5-byte value keeps only its first three bytes.
            System.arraycopy(value, 0, this.authCode, 0, MathHelper.min(value.length, 3));
            if (value.length < 3) {
                Arrays.fill(this.authCode, value.length, 3, (byte) 0);
            }
        }
        this.setVisible(true);
    }

    public void setApplicationId(String value) {
        if (value == null) {
            NetArray.setElementAt(NetArray.wrap(this.applicationId), 0, 8);
        } else {
            // The identifier is encoded with the default encoding and truncated to 8 bytes; for
            // shorter results, the tail beyond bytes.length is handed to the NetArray call below.
            byte[] bytes = EncodingProvider.getDefault().getBytes(value);
            System.arraycopy(bytes, 0, this.applicationId, 0, MathHelper.min(bytes.length, 8));
            if (bytes.length < 8) {
                NetArray.setElementAt(NetArray.wrap(this.applicationId), bytes.length, 8 - bytes.length);
            }
        }

        this.setVisible(true);
    }

    public void setData(byte[] value) {
        // Compared by reference, so passing the same array again, even after changing its
        // contents, leaves visibility untouched.
        if (this.appData != value) {
            this.appData = value;
            this.setVisible(true);
        }
    }

    @Override
    public void writeTo(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        // extension introducer, application extension label, block size
        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 11);
        stream.write(this.applicationId, 0, 8);
        stream.write(this.authCode, 0, 3);
        BlockWriter.writeSubBlocks(this.appData, stream);
    }

}
