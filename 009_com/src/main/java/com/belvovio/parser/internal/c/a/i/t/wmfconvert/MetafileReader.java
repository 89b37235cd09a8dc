/*
 * Reads a WMF-style metafile from a stream through one InputReader. readImage loads the image and
 * its header, filling in missing dimensions by rendering the records, and readRecord returns one
 * record at a time. begin() must be called before a record sequence: it restarts object index
 * allocation, clears the end flag and the previous record, and saves the position that
 * restorePosition() returns to. readRecords collects records into an image under the stream's sync
 * root and leaves the stream where it started.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.binarywriter.StreamHolder;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.WmfImage;
import com.belvovio.parser.internal.bundled.library.imaging.impl.geometry.GeometryConverter;
import com.belvovio.parser.internal.c.a.i.t.emfimage.EmfRenderer;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileDevice;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileHeader;
import com.belvovio.parser.internal.bundled.library.imaging.impl.units.AbsMath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.emf.EmfImageBase;
import com.belvovio.parser.internal.imaging.wmf.objects.PaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.render2.RecordRegistry;
import com.belvovio.parser.internal.wmf.typemap.MetafileRenderer;

/**
 * Provides method to read Metafile records.
 */
public class MetafileReader extends StreamHolder {

    /**
     * Owns the wrapped stream used by every read; its marker position lets readRecord measure how
     * much of a record was consumed.
     */
    private final InputReader reader;

    /**
     * Header of the last record read; a zero flags value here makes the next readRecord report the
     * end.
     */
    private WmfSizedRecord previousRecord;
    private long savedPosition;
    private boolean endReached;

    public MetafileReader(Stream stream) {
        super(stream);
        this.reader = new InputReader(stream);
    }

    /**
     * Gets a value indicating whether the end of the metafile record sequence has been reached.
     *
     * @return True if the end is reached; otherwise false.
     */
    public boolean isEndReached() {
        return endReached;
    }

    public EmfImageBase readImage() {
        final WmfImage metafileWrapper = new WmfImage();
        metafileWrapper.loadFromStream(reader.getStream());
        final MetafileHeader metafile = metafileWrapper.getWmfRecords();
        // A non-null header is passed, so readHeader also sets the device pixel size from the
        // logical bounds.
        if (!reader.readHeader(metafileWrapper.getWmfRecords(), false))
            throw new UnsupportedFormatException("Read header error");

        if (metafile.getWidth4() == 0 || metafile.getHeight4() == 0) { // dimensions are missing, compute them from the records
            // Rendering moves the stream, so the position after the header is saved here and
            // restored at the end.
            final long position = reader.getPosition();
            reader.reset(); // reset object index allocation
            MetafileRenderer renderer = new MetafileRenderer(metafileWrapper, new EmfRenderer(metafileWrapper.getWmfRecords()));
            Rectangle2 dimension = renderer.renderAndGetBounds(); // process records to compute bounds
            if (renderer.isBoundsSet())
                dimension.setLocation(GeometryConverter.toPoint(renderer.getCanvas().getState().getWindowOrigin()));
            if (renderer.isClipApplied())
                dimension.setSize(GeometryConverter.toSize(renderer.getCanvas().getState().getWindowExtent()));
            final MetafileDevice device = metafile.getDevice();
            // The computed bounds are paired with 96 DPI reference units.
            device.setReferenceUnits(AbsMath.dpiToInt(96f));
            device.copyBoundsTo(dimension);
            device.copyPixelSizeTo(new Size2(dimension.getWidth(), dimension.getHeight()));
            reader.getStream().setPosition(position); // got all required parameters
        }
        return metafileWrapper;
    }

    public void readRecords(WmfImage image) {
        synchronized (reader.getStream().getSyncRoot()) {
            savedPosition = reader.getStream().getPosition(); // save the current position
            reader.reset(); // reset object index allocation
            WmfRecord record = null;

            // A PaletteRecord is added before the loop test sees it, so it is the last record
            // collected. A null result from the end check also stops the loop.
            while (!TypeHelper.isInstance(record, PaletteRecord.class)) {
                record = readRecord();
                if (record == null)
                    break;
                image.getRecords().addItem(record);
            }
            // Restoring the saved position lets the same records be read again through begin() and
            // readRecord.
            reader.getStream().setPosition(savedPosition);
        }
    }

    public void begin() {
        reader.reset(); // initialize new reading sequence
        endReached = false;
        previousRecord = null;
        savedPosition = reader.getStream().getPosition();
    }

    public void restorePosition() {
        reader.getStream().setPosition(savedPosition);
    }

    public WmfRecord readRecord() {
        // stop after a record whose flags are zero
        if (previousRecord != null && previousRecord.getFlags() == 0) {
            endReached = true;
            return null;
        }

        // Marks the record start so the bytes consumed by the record-specific reader can be
        // measured below.
        reader.setMarkerPosition(reader.getPosition());
        WmfSizedRecord sized = reader.readRecordHeader();
        WmfRecord record = RecordRegistry.createRecord(sized);
        RecordReaderFactory.createReader(record).readRecord(record, reader, sized);

        // skip the part of the record that was not read
        final int padding = (int) (RecordSizeCalculator.computeByteSize(sized) - (reader.getPosition() - reader.getMarkerPosition()));
        if (padding != 0)
            reader.getStream().seek(padding, 1);
        previousRecord = sized;
        return record;
    }

    public boolean readHeader(RenderState state) {
        boolean htu = false;
        // A scale of 0 turns on the htu flag for header validation.
        if (state != null)
            htu = state.getScale() == 0;
        // Null makes InputReader fill a temporary header, so only the validity result comes back.
        return reader.readHeader(null, htu);
    }

    public void dispose() {
        reader.getStream().dispose();
    }

}
