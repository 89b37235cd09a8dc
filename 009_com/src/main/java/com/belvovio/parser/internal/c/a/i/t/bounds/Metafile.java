/*
 * Wraps a WMF or EMF stream, detects its type once, reads the matching headers and exposes size,
 * bounds and unit information. The constructor asks MetafileUtils for a type code, then
 * readHeaders parses either the EMF header or an optional placeable header followed by the
 * standard WMF header, and records where record data begins. getBounds picks its source by type,
 * and for plain WMF plays all records through a bounds tracker once and caches the result.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.binary.BinaryStreamReader;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.support.MetafileUtils;

public class Metafile {
    private final Stream stream;
    /**
     * Type codes used here: 1 plain WMF, 2 placeable WMF, 3 EMF, 4 EMF+ only, 5 EMF+ dual; any
     * other value makes getWidth, getHeight and getBounds throw.
     */
    private final int type;
    private WmfHeader wmfHeader;
    private PlaceableHeader placeableHeader;
    private EmfHeader emfHeader;
    private int endPosition;
    private final Rectangle3 cachedBounds = Rectangle3.Empty.copy();

    /**
     * Returned by getBounds for a placeable WMF whose header rectangle lacks a positive width and
     * height.
     */
    static final Rectangle3 defaultBounds = new Rectangle3(0.0f, 0.0f, 1280.0f, 1024.0f);
    static final Bounds defaultSize = new Bounds(1280.0f, 1024.0f);

    public Metafile(byte[] input) {
        this(new MemoryStream(input));
    }

    public Metafile(Stream stream) {
        this.stream = stream;
        this.type = MetafileUtils.getMetafileType(stream);

        readHeaders();
    }

    private void readHeaders() {
        // Headers are read from the stream start, whatever position the caller left it at.
        stream.setPosition(0);

        BinaryStreamReader reader = new BinaryStreamReader(stream);
        if (isEmfFamily()) {
            emfHeader = new EmfHeader();
            emfHeader.readHeader(reader);
        } else {
            if (isPlaceableWmf()) {
                placeableHeader = new PlaceableHeader();
                placeableHeader.readHeader(reader);
            }
            wmfHeader = new WmfHeader();
            wmfHeader.readHeader(reader);
        }

        // After the EMF header the reader has seeked to the end of the header record, and after
        // the WMF headers it sits just past them, so this is where record data starts.
        endPosition = (int) stream.getPosition();
    }

    Stream getStream() {
        return stream;
    }

    int getEndPosition() {
        return endPosition;
    }

    int getType() {
        return type;
    }

    boolean isPlaceableWmf() {
        return type == 2;
    }

    boolean isEmf() {
        return type == 3;
    }

    boolean isEmfPlusDual() {
        return type == 5;
    }

    boolean isEmfPlusOnly() {
        return type == 4;
    }

    boolean isEmfPlusType() {
        return isEmfPlusDual() || isEmfPlusOnly();
    }

    boolean isEmfFamily() {
        return isEmf() || isEmfPlusType();
    }

    /**
     * EMF types return emfHeader.getWidthMm; WMF types return getDpi, which is the placeable
     * header's units per inch or 96.
     */
    public float getWidth() {
        switch (type) {
            case 1:
            case 2:
                return getDpi();
            case 3:
            case 4:
            case 5:
                return emfHeader.getWidthMm();
            default:
                throw new InvalidOperationException2("Unknown metafile type.");
        }
    }

    public float getHeight() {
        switch (type) {
            case 1:
            case 2:
                return getDpi();
            case 3:
            case 4:
            case 5:
                return emfHeader.getHeightMm();
            default:
                throw new InvalidOperationException2("Unknown metafile type.");
        }
    }

    public Rectangle3 getBounds() {
        switch (type) {
            case 1:
                return computeBounds();
            case 2:
                if (placeableHeader.hasArea()) {
                    return placeableHeader.getBounds();
                } else {
                    return defaultBounds;
                }
            case 3:
            case 4:
            case 5:
                return emfHeader.getScaledFrame();
            default:
                throw new InvalidOperationException2("Unknown metafile type.");
        }
    }

    public Bounds getSize() {
        return getBounds().getSize();
    }

    /**
     * EMF types report 0; WMF types report the object count from the standard header, masked to 16
     * bits.
     */
    int getMaxRecordSize() {
        if (isEmfFamily()) {
            return 0;
        }

        return wmfHeader.getObjectCount();
    }

    private float getDpi() {
        if (isPlaceableWmf()) {
            return placeableHeader.getUnitsPerInch();
        }

        return 96.0f;
    }

    private Rectangle3 computeBounds() {
        // An empty cached rectangle triggers playback, so a metafile whose drawn area measures
        // empty is replayed on every call.
        if (cachedBounds.isEmpty()) {
            WmfRecordPlayer player = new WmfRecordPlayer();

            // Play the records once to measure the drawn area.
            BoundsTracker tracker = new BoundsTracker(player);
            player.initialize(this, tracker, new PlaybackListener());
            tracker.getBounds().copyTo(cachedBounds);
        }

        return cachedBounds;
    }
}
