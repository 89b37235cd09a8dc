/*
 * Reads and writes a container description as a fixed sequence: a pen block, then integer and
 * single-precision fields in a set order, and finally the container itself. Colors are read as
 * 32-bit ARGB values through ColorUtil.fromArgb. The writer emits the same fields in the same
 * order, so any field added or moved on one side must be mirrored on the other to keep round trips
 * intact.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.ColorUtil;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ContainerInfo;

public final class ImageHeaderCodec {
    public static ContainerInfo readImageHeader(DataReader reader) {
        ContainerInfo returnValue = new ContainerInfo();
        returnValue.setPen(PenBlockCodec.readPenBlock(reader));
        returnValue.setIdentifier(reader.readInt32());
        returnValue.setFillColor(ColorUtil.fromArgb(reader.readInt32()));
        returnValue.setStyle(reader.readInt32());
        returnValue.setAlignment(reader.readInt32());
        returnValue.setOptions(reader.readInt32());
        returnValue.setTextColor(ColorUtil.fromArgb(reader.readInt32()));
        returnValue.setRotation(reader.readSingle());
        returnValue.setLayer(reader.readInt32());
        returnValue.setScaleX(reader.readSingle());
        returnValue.setScaleY(reader.readSingle());
        returnValue.setOpacity(reader.readSingle());
        returnValue.setZOrder(reader.readInt32());
        returnValue.setGroupId(reader.readInt32());
        returnValue.setKind(reader.readInt32());
        // The container is decoded last and receives the partly filled info, so its decoding can
        // use the fields read above; it must therefore stay after them.
        returnValue.setContainer(ContainerCodec.readContainer(returnValue, reader));
        return returnValue;
    }

    public static void writeImageHeader(ContainerInfo containerInfo, DataWriter dataWriter) {
        PenBlockCodec.writePenBlock(containerInfo.getPen(), dataWriter);
        // The identifier is narrowed to 32 bits on write, to match the single readInt32 that reads
        // it.
        dataWriter.writeInt32((int) containerInfo.getIdentifier());
        dataWriter.writeInt32(containerInfo.getFillColor());
        dataWriter.writeInt32(containerInfo.getStyle());
        dataWriter.writeInt32(containerInfo.getAlignment());
        dataWriter.writeInt32(containerInfo.getOptions());
        dataWriter.writeInt32(containerInfo.getTextColor());
        dataWriter.writeSingle(containerInfo.getRotation());
        dataWriter.writeInt32(containerInfo.getLayer());
        dataWriter.writeSingle(containerInfo.getScaleX());
        dataWriter.writeSingle(containerInfo.getScaleY());
        dataWriter.writeSingle(containerInfo.getOpacity());
        dataWriter.writeInt32(containerInfo.getZOrder());
        dataWriter.writeInt32(containerInfo.getGroupId());
        dataWriter.writeInt32(containerInfo.getKind());
        ContainerCodec.writeContainer(containerInfo.getContainer(), containerInfo, dataWriter);
    }
}
