package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.datablocks;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.io.DataStream;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.blocks.DataBlock;
import com.belvovio.parser.internal.c.a.pd.internal.djvu.DjvuImage;

/**
 * Represents base block data structure.
 */
public abstract class DataBlockBase extends DataBlock {
    ///#region Fields
    private long dataOffset = 0;

    ///#endregion
    ///#region Constructor

    public DataBlockBase(DataStream stream, DataBlock parent, DjvuImage image) {
        super(stream, parent, image);
    }

    public DataBlockBase() {
    }

    ///#endregion
    ///#region Methods
    /**
     * Remembers where the block data starts and skips over it.
     */
    @Override
    protected void parse(DataStream reader) {
        // Records where the payload starts, then moves the reader past getLength() bytes. The next
        // read then starts after this block without reading the payload.
        dataOffset = reader.getPosition();
        reader.setPosition(reader.getPosition() + getLength());
    }

    ///#endregion
}
