/*
 * Holds the records of a WMF with its WMF and placeable headers, plus an EMF metafile that may be
 * assembled from those records. assemble passes the records to EnhancedMetafileAssembler and keeps
 * the first result. The RecordIterator that getIterator returns uses that metafile's records only
 * when no placeable header is set, so assemble must run before getIterator to have any effect.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.metafile.enhanced.reader.EnhancedMetafileAssembler;
import com.belvovio.parser.internal.metafile.EmfMetafile;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader.ClipboardMetaHeader;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader.WmfHeader;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader.WmfPlaceableHeader;

import java.util.List;

public class MetafileRecordReader extends RecordContainer {

    private WmfHeader wmfHeader;
    private WmfPlaceableHeader placeableHeader;
    private ClipboardMetaHeader clipboardHeader;
    private EmfMetafile metafile;

    public MetafileRecordReader(WmfHeader wmfHeader, WmfPlaceableHeader placeableHeader) {
        this.wmfHeader = wmfHeader;
        this.placeableHeader = placeableHeader;
        this.clipboardHeader = null;
    }

    /**
     * Assembles a metafile from records list.
     */
    public void assemble() {
        // If the result is empty, metafile keeps its earlier value; a first element that is not an
        // EmfMetafile throws ClassCastException.
        List<?> metafiles = EnhancedMetafileAssembler.buildEscapeSequences(getRecords());
        if (!metafiles.isEmpty()) {
            metafile = (EmfMetafile) metafiles.get(0);
        }
    }

    public WmfHeader getWmfHeader() {
        return this.wmfHeader;
    }

    public WmfPlaceableHeader getPlaceableHeader() {
        return this.placeableHeader;
    }

    public ClipboardMetaHeader getClipboardHeader() {
        return this.clipboardHeader;
    }

    public EmfMetafile getMetafile() {
        return this.metafile;
    }

    public void insertBeforeLast(MetafileRecord record) {
        // For example, inserting r into [a, b] gives [a, r, b]. On an empty list the index is -1
        // and add throws IndexOutOfBoundsException.
        this.records.add(this.records.size() - 1, record);
    }

    public ErrorAwareIterator getIterator() {
        return new RecordIterator(this);
    }
}
