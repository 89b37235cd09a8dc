package com.belvovio.parser.internal.jpeg2000.boxes;

import com.belvovio.parser.internal.vendor.media.imaging.engine.Exceptions.ArgumentNullException2;

/**
 * Data box
 */
public class DataBox extends Box {
    // field to hold box type
    private int boxType;
    // field to hold box data
    protected byte[] data;

    //region Constructor

    /**
     * Initializes a new instance of the {@link DataBox} class.
     *
     * @param boxType   Type of the box.
     * @param boxData   The data.
     */
    public DataBox(int boxType, byte[] boxData) {
        if (boxData == null) {
            throw new ArgumentNullException2("boxData");
        }

        this.boxType = boxType;
        // Copies the contents so later changes to the caller's array do not reach the box.
        this.data = new byte[boxData.length];
        System.arraycopy(boxData, 0, this.data, 0, boxData.length);
    }

    /**
     * Initializes a new instance of the {@link DataBox} class.
     *
     * @param boxType   Type of the box.
     */
    public DataBox(int boxType) {
        // Leaves data null, so getContent returns null unless a subclass overrides it.
        this.boxType = boxType;
    }

    @Override
    protected int getBoxType() {
        return this.boxType;
    }

    @Override
    protected byte[] getContent() {
        return data;
    }

    //endregion
}
