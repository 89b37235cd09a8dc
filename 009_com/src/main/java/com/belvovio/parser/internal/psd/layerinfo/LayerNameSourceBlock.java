/*
 * Stores one of four four-letter codes, chosen by a type number from 0 to 3, as Latin-1 bytes and
 * writes them verbatim after the header. The reported length is that byte count, so each valid
 * type gives a 4-byte body.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.external.imaging.core.errors.ArgumentException;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.components.external.imaging.core.text.Encoding;
import com.belvovio.parser.internal.components.external.imaging.runtime.collections.Generic.Dictionary;

public class LayerNameSourceBlock extends SignedRecord {
    /**
     * Filled once in the static initializer and only read afterward.
     */
    private static final Dictionary<Integer, String> typeNames = new Dictionary<>();
    private byte[] data;

    static {
        typeNames.addItem(0, "rend");
        typeNames.addItem(1, "cont");
        typeNames.addItem(2, "bgnd");
        typeNames.addItem(3, "layr");
    }

    public LayerNameSourceBlock(int type) {
        // Type 4 is rejected outright with an ArgumentException. Values other than 0 to 4 go on to
        // the dictionary lookup.
        if (type == 4) {
            //you can not create lnsr with Unknown type value
            throw new ArgumentException("You can not create lnsr with Unknown type value");
        } else {
            data = Encoding.getEncoding("Latin1").getBytes(typeNames.get_Item(type));
        }
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1819177842; // "lnsr"
    }

    @Override
    public int getLength() {
        int dataLength = 0;
        if (data != null) {
            dataLength = data.length;
        }

        return dataLength;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        stream.write(data);
    }
}
