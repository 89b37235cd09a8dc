/*
 * Reads one int into an ImageStyle built from shapes[0] and uses it as the length of the point
 * array read right after it, then puts the ImageStyle in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactPointArrayReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.PointArrayReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RelativePointArrayReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.ImageStyle;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class IndexedOperandUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        ImageStyle imageStyle = new ImageStyle(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        imageStyle.setImageIndex(reader.readInt());
        // The int stored by setImageIndex is read back as the count, so an index of 6 reads six
        // points. isRelative is checked before isCompressed, so the relative form wins when both
        // are true, and the full form is used when neither is.
        if (imageStyle.isRelative()) {
            imageStyle.setImageData(NetArray.wrap(RelativePointArrayReader.readArray(imageStyle.getImageIndex(), reader)));
        } else if (imageStyle.isCompressed()) {
            imageStyle.setImageData(NetArray.wrap(CompactPointArrayReader.readArray(imageStyle.getImageIndex(), reader)));
        } else {
            imageStyle.setImageData(NetArray.wrap(PointArrayReader.readArray(imageStyle.getImageIndex(), reader)));
        }
        shapes[0] = imageStyle;
        return true;
    }
}
