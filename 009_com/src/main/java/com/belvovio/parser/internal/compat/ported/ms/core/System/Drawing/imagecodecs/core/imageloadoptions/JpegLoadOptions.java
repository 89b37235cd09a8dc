/*
 * Holds JPEG load settings on top of BackgroundSettings: Huffman tables, quantization tables and
 * an integer color mode. Each has a plain getter and setter with no checks. The setters store the
 * array references as given, so changing an array after setting it also changes what the getter
 * later returns.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.imageloadoptions;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.QuantizationTable;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.HuffmanTable;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;

public class JpegLoadOptions extends BackgroundSettings {

    private HuffmanTable[] huffmanTables;

    private QuantizationTable[] quantizationTables;

    /**
     * Defaults to 0 until setColorMode is called.
     */
    private int colorMode;

    public HuffmanTable[] getHuffmanTables() {
        return this.huffmanTables;
    }

    public void setHuffmanTables(HuffmanTable[] huffmanTables) {
        this.huffmanTables = huffmanTables;
    }

    public QuantizationTable[] getQuantizationTables() {
        return this.quantizationTables;
    }

    public void setQuantizationTables(QuantizationTable[] quantizationTables) {
        this.quantizationTables = quantizationTables;
    }

    public int getColorMode() {
        return this.colorMode;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }
}
