/*
 * Holds per-read state for record parsing: the main reader and its stream, the output builder, a
 * fresh set of lookup tables and an optional overlay stream. getReader and getStream return the
 * overlay pair only while the context is active and an overlay is open. Handlers therefore read
 * from whichever source is current without tracking it themselves.
 */
package com.belvovio.parser.internal.cmx.context;

import com.belvovio.parser.internal.c.a.i.t.content.ContentBuilder;
import com.belvovio.parser.internal.core.common.engine.toolkit.disposal.DisposeScope;
import com.belvovio.parser.internal.drawing.model.DrawingContext;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.vendor.graphics.imaging.engine.streams.BufferedStreamReader;
import com.belvovio.parser.internal.io2.Stream;

public class CmxReadContext {

    //region Fields

    private final UnitReader reader;
    private final Stream stream;
    private final ContentBuilder output;
    private final DrawingContext tables;
    private Stream overlayStream;
    private UnitReader overlayReader;
    private DisposeScope overlayCache;
    private long overlayOffset;
    private boolean active;

    //endregion

    //region Constructors

    public CmxReadContext(UnitReader reader, ContentBuilder output) {
        this.reader = reader;
        this.stream = reader.getBaseStream();
        this.output = output;
        this.tables = new DrawingContext();
    }

    //endregion

    //region Properties

    public final UnitReader getReader() {
        // With active set but no overlay open, reads still fall back to the main reader.
        return this.active && this.hasOverlay() ? this.overlayReader : this.reader;
    }

    public final Stream getStream() {
        return this.active && this.hasOverlay() ? this.overlayStream : this.stream;
    }

    public final ContentBuilder getOutput() {
        return this.output;
    }

    public final DrawingContext getTables() {
        return this.tables;
    }

    public final void setActive(boolean state) {
        this.active = state;
    }

    //endregion

    //region Overlay

    public final boolean hasOverlay() {
        return this.overlayStream != null;
    }

    public final void openOverlay(Stream stream, long offset) {
        if (stream == null) {
            return;
        }
        // Opening a second overlay disposes the first, so at most one is open.
        if (this.overlayStream != null) {
            this.closeOverlay();
        }
        this.overlayStream = new BufferedStreamReader(stream, -offset);
        this.overlayReader = new UnitReader(this.overlayStream);
        // The overlay reader copies precision, scale, units and relative-bounds mode from the main
        // reader, so values decode the same way from either source.
        this.overlayReader.setPrecision(this.reader.getPrecision());
        this.overlayReader.setScale(this.reader.getScale());
        this.overlayReader.setUnits(this.reader.getUnits());
        this.overlayReader.setRelativeBounds(this.reader.isRelativeBounds());
        this.overlayOffset = offset;
        this.overlayCache = new DisposeScope(this.overlayStream);
    }

    public final void closeOverlay() {
        // After closing, hasOverlay is false, and getReader and getStream return to the main pair
        // even if active is still set.
        this.overlayReader = null;
        if (this.overlayStream != null) {
            this.overlayStream.dispose();
            this.overlayStream = null;
            this.overlayCache = null;
        }
    }

    //endregion
}
