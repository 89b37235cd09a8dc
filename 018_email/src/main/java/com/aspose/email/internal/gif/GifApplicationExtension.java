/*
 * Holds a GIF application extension: an 8-byte identifier and a 3-byte authentication code in
 * fixed arrays, plus a payload. The setters copy into the fixed arrays, truncating or zero-padding
 * as needed, and mark the block modified. writeTo emits the introducer, label and header size,
 * then both arrays, and GifIo frames the payload as sub-blocks.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class GifApplicationExtension extends GifBlockBase
{
    /**
     * The setters fill these arrays in place and never replace them, so their lengths stay 3 and
     * 8.
     */
    final byte[] authCode = new byte[3];
    final byte[] appIdentifier = new byte[8];
    private byte[] data; 
    
    public GifApplicationExtension()
    {
    }

    public GifApplicationExtension(String appIdentifier, byte[] authCode, byte[] data)
    {
        setAppIdentifier(appIdentifier);
        setAuthCode(authCode);
        setData(data);

        // Each setter above marks the block modified, so the flag is cleared last and a freshly
        // built block starts unmodified.
        setModified(false);
    }

    public void setAuthCode(byte[] authCode)
    {
        if (authCode == null)
        {
            Array.clear(Array.boxing(this.authCode), 0, 3);
        }
        else
        {
            // At most 3 bytes are copied and the rest are zero-filled. A 1-byte code leaves bytes
            // 1 and 2 zero, a 5-byte code keeps only its first 3 bytes, and null zeroes all 3.
            Array.copy(Array.boxing(authCode), 0, Array.boxing(this.authCode), 0,
                    BitUtils.min(authCode.length, 3));
            if (authCode.length < 3)
            {
                Array.clear(Array.boxing(this.authCode), authCode.length, 3 - authCode.length);
            }
        }
        setModified(true);
    }

    public void setAppIdentifier(String appIdentifier)
    {
        if (appIdentifier == null)
        {
            Array.clear(Array.boxing(this.appIdentifier), 0, 8);
        }
        else
        {
            // Truncation goes by encoded byte count, not character count: if the encoding yields 3
            // bytes, bytes 3 to 7 are zeroed.
            byte[] ai = EncodingProvider.getEncoding().getBytes(appIdentifier);
            Array.copy(Array.boxing(ai), 0, Array.boxing(this.appIdentifier), 0,
                    BitUtils.min(ai.length, 8));
            if (ai.length < 8)
            {
                Array.clear(Array.boxing(this.appIdentifier), ai.length, 8 - ai.length);
            }
        }
        setModified(true);
    }

    public void setData(byte[] data)
    {
        // This compares references only, so passing the same array again after changing its
        // contents does not mark the block modified.
        if (this.data != data)
        {
            this.data = data;
            setModified(true);
        }
    }

    @Override
    public void writeTo(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        //Introducer;
        stream.writeByte((byte) 0x21);
        //Label;
        stream.writeByte((byte) 0xFF);
        //Block Size;
        stream.writeByte((byte) 11);
        // These 8 + 3 bytes are the 11 that the block size byte announces.
        stream.write(appIdentifier, 0, 8);
        stream.write(authCode, 0, 3);
        // write data
        GifIo.writeSubBlocks(data, stream);
    }
}
