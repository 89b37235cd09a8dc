package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;

/**
 * Base class for writers that fill a CMap and write it to the associated font.
 */
public abstract class CMapWriterBase {

    /**
     * Target CMap.
     */
    protected CMap cMap;

    /**
     * Mapping container.
     */
    protected Dictionary<Long, Integer> mappings;

    /**
     * Specifies whether writing is suspended.
     */
    protected boolean suspended = false;

    /**
     * Initializes a new writer for the given CMap.
     *
     * @param cMap Target CMap.
     */
    protected CMapWriterBase(CMap cMap) {
        this.mappings = new Dictionary<Long, Integer>();
        this.cMap = cMap;
    }

    /**
     * Writes the serialized CMap to the font associated with it.
     */
    public void writeToFont() {
        // With no font attached there is nowhere to write, so the call does nothing and raises no
        // error.
        if (this.cMap.getFont() == null) {
            return;
        }
        // The shared loader serializes the CMap to text. The text is encoded and handed to the
        // font's stream writer as one in-memory stream.
        byte[] encoding = com.belvovio.parser.internal.c.a.pd.internal.text.TextEncoding.getEncoding(0).getBytes(CMapFactory.getResources().serialize(cMap));
        cMap.getFont().getStreamWriter().write(
                com.belvovio.parser.internal.c.a.pd.internal.text.StreamEncoding.fromCode(0), this.cMap.getFont(),
                new MemoryStream(encoding)
        );
    }

    /**
     * Suspends writing.
     */
    public void suspend() {
        this.suspended = true;
    }

    /**
     * Resumes writing.
     */
    public void resume() {
        this.suspended = false;
    }

    /**
     * Specifies CID to Unicode mapping.
     *
     * @param cid CID code.
     * @param unicode Unicode value.
     */
    public void setMapping(long cid, int unicode) {
        // A later call with the same CID replaces the earlier Unicode value.
        this.mappings.set_Item(cid, unicode);
    }
}
