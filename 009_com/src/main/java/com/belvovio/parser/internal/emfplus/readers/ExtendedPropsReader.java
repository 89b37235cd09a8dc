/*
 * Reads extended line properties as a fixed sequence of floats and ints, followed by two points.
 * Each point comes from PointArrayReader and is converted with toPoint before it is stored.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.emfplus.records.ExtendedProps;

class ExtendedPropsReader {
    public static ExtendedProps readExtendedProps(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        ExtendedProps props = new ExtendedProps();
        props.setWidth(binaryReader.readFloat());
        props.setHeight(binaryReader.readFloat());
        props.setInset(binaryReader.readFloat());
        // Only a strictly positive int counts as filled; 0 and any negative value give false.
        props.setFilled(binaryReader.readInt() > 0);
        props.setStartStyle(binaryReader.readInt());
        props.setEndStyle(binaryReader.readInt());
        props.setJoinStyle(binaryReader.readInt());
        props.setMiterLimit(binaryReader.readFloat());
        props.setScale(binaryReader.readFloat());
        props.setFirstPoint(PointArrayReader.readPoint(binaryReader).toPoint());
        props.setSecondPoint(PointArrayReader.readPoint(binaryReader).toPoint());
        return props;
    }
}
