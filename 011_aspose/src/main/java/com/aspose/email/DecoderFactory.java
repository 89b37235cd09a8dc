/*
 * Builds a ContentReader for a raw byte stream by chaining a CharStreamDecoder, a FoldingScanner
 * and a StateReader whose parser is an RtfWriter writing to the given TransformStream, using the
 * stored encoding, buffering flag and code page. onValueSet keeps encodingInfo in step when
 * setting 0 changes.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.ByteStream;

final class DecoderFactory extends StreamSettings
{
    private boolean useBuffering = true;
    private TextEncoding encodingInfo;
    private int bufferSize4 = 512;
    private boolean allowSeek = true;

    /**
     * FoldingScanner receives bufferSize4, 512 by default.
     */
    private ContentReader createChunkReader(AbstractMatcher m, ContentParser cp)
    {
        return new StateReader(new FoldingScanner(m, false, false, bufferSize4), cp, null);
    }

    final ContentReader createReader(ByteStream rawStream, TransformStream transformStream)
    {
        AbstractMatcher m = new CharStreamDecoder(rawStream, false, encodingInfo, useBuffering, 4096, 0, super.getCodePage(), this, transformStream);
        return createChunkReader(m, new RtfWriter(transformStream, false,false, this, null, null, null));
    }

    /**
     * Setting 0 must carry a TextEncoding, or the cast throws; every setting is still forwarded to
     * the base class.
     */
    final void onValueSet(int what, Object o)
    {
        if (what == 0)
        {
            this.encodingInfo = (TextEncoding)o;
        }

        super.onValueSet(what, o);
    }

    final void setEncodingInfo(TextEncoding value)
    {
        this.encodingInfo = value;
    }
}
