/*
 * Holds embedded file bytes and a name, and getMimeType returns that name. The two-argument
 * constructor rejects null data with ArgumentNullException but accepts a null name. The
 * no-argument constructor leaves both fields null.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public class EmbeddedFile implements BinaryContent {
    private byte[] data;
    private String name;

    public EmbeddedFile() {
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    final void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public final String getMimeType() {
        return this.name;
    }

    final void setName(String name) {
        this.name = name;
    }

    public EmbeddedFile(byte[] data, String name) {
        if (data == null) {
            throw new ArgumentNullException("embeddedFileData");
        } else {
            // setData stores the array reference itself, so later changes to the caller's array
            // show through getData.
            this.setData(data);
            this.setName(name);
        }
    }
}
