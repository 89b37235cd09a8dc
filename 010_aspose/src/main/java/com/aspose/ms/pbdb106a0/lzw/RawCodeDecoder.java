/*
 * Feeds the inherited decoder unframed input: each chunk request fills the whole inherited buffer
 * straight from the sub-stream and reports success with the number of bytes read.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.Options;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class RawCodeDecoder extends LzwDecoder
{

    public RawCodeDecoder(SubStream input, int codeBits)
    {
        super(input, codeBits, 1, 0);
    }

    @Override
    protected Options readChunk()
    {
        int size = this.getInputStream().readRaw(this.getBuffer(), 0, ArrayUtil2.wrap(this.getBuffer()).length());
        Options res = new Options();
        res.flag = true;
        res.level = size;
        return res;
    }
}
