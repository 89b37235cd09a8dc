/*
 * Holds one cmap table, built as a CmapFormat4 from a glyph count, loca format and source table,
 * together with its serialized bytes.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.cmap.CmapFormat4;
import com.aspose.slides.cmap.CmapSubtable;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class TableBuffer {

    public int glyphCount;

    public int locaFormat;

    public int tableType;

    public byte[] data;

    public long checksum;

    public CmapSubtable content;

    public TableBuffer(int glyphCount, int locaFormat, int tableType,
                       FontTable fontTable) {
        this.glyphCount = glyphCount;
        this.locaFormat = locaFormat;
        this.tableType = tableType;
        this.content = new CmapFormat4(glyphCount, locaFormat, fontTable);
    }

    /**
     * Must run before data or checksum are read, as both stay unset until then; checksum receives
     * the byte length of the written table, not a summed value.
     */
    public void serialize() {
        MemoryStream memoryStream = null;
        try {
            memoryStream = new MemoryStream();
            DataWriter writer = new DataWriter(memoryStream);
            this.content.write(writer);
            memoryStream.flush();
            memoryStream.setPosition(0);
            this.data = memoryStream.toByteArray();
            this.checksum = this.data.length;
        } finally {
            // The stream is disposed even when writing fails.
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }
}
