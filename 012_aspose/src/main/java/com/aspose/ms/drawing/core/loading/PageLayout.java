/*
 * Extends LoadOptions with a PixelSource header and arrays of HuffmanTable and BlockParams for a
 * loader to set and read back. Nothing is validated, so each may be null.
 */
package com.aspose.ms.drawing.core.loading;

import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.jpeg.codec.BlockParams;
import com.aspose.ms.drawing.core.codec.core.HuffmanTable;
import com.aspose.ms.drawing.core.io.PixelSource;

public class PageLayout extends LoadOptions {
    private PixelSource header;
    private HuffmanTable[] sections;
    private BlockParams[] tables;

    public PixelSource getHeader() {
        return this.header;
    }

    public void setHeader(PixelSource value) {
        this.header = value;
    }

    public HuffmanTable[] getSections() {
        return this.sections;
    }

    /**
     * Keeps the caller's array, not a copy; the same holds for setTables.
     */
    public void setSections(HuffmanTable[] value) {
        this.sections = value;
    }

    public BlockParams[] getTables() {
        return this.tables;
    }

    public void setTables(BlockParams[] value) {
        this.tables = value;
    }
}
