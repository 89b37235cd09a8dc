package com.belvovio.parser.internal.jpeg2000.boxes;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PsdException;
import com.belvovio.parser.internal.vendor.media.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * UUID box
 */
public class UuidBox extends DataBox {
    //region Fields

    private Context uuid;
    protected byte[] _data;

    //endregion

    //region Constructor

    /**
     * Initializes a new instance of the {@link UuidBox} class.
     *
     * @param boxType   Type of the box.
     * @param boxData   The data.
     */
    public UuidBox(int boxType, byte[] boxData)

    {
        // The parent's data field stays null. This class keeps its payload in _data instead.
        super(boxType);
        int uuidLength = 16;
        if (boxData == null) {
            throw new ArgumentNullException2("boxData");
        }

        // The first 16 bytes are the UUID, so shorter contents are rejected. Exactly 16 bytes
        // gives an empty payload.
        if (boxData.length < uuidLength) {
            throw new PsdException(StringHelper.formatWithArgs("Invalid UUID box contents length = {0}", new Object[]{boxData.length}));
        }

        byte[] uuidBuffer = new byte[uuidLength];
        System.arraycopy(boxData, 0, uuidBuffer, 0, uuidBuffer.length);
        this.uuid = new Context(uuidBuffer);

        // Everything after the UUID is the payload. For example, 40 input bytes leave 24.
        this._data = new byte[boxData.length - uuidBuffer.length];
        System.arraycopy(boxData, uuidBuffer.length, this._data, 0, this._data.length);
    }

    //endregion

    //region Property

    /**
     * Gets the UUID.
     */
    public Context getUuid() {
        if (this.uuid != null) {
            return this.uuid.duplicate();
        } else {
            throw new PsdException("There is no UUID value");
        }
    }

    //endregion

    //region Method

    /**
     * Gets the data.
     */
    public byte[] getData() {
        return this._data;
    }

    //endregion
}
