package com.aspose.email;

/**
 * record containing text
 */
class TextRecord extends DnsRecord {

    private String text;

    public TextRecord() {
    }

    public TextRecord(byte[] byteBuffer, int[] bufferIndex, int[] lengthMarker) {
        super(byteBuffer, bufferIndex, lengthMarker);

        // adjust the buffer temporarily to point at the start of the data
        int originalBufIndex = bufferIndex[0];
        int originalLengthMarker = lengthMarker[0];
        bufferIndex[0] -= super.getDataLength();
        lengthMarker[0] += super.getDataLength();

        // read the text at the start of the data
        text = DnsNameCodec.readCharacterString(byteBuffer, bufferIndex);

        // reset the buffer
        bufferIndex[0] = originalBufIndex;
        lengthMarker[0] = originalLengthMarker;
    }
}
