/*
 * Decodes a sequential or progressive JPEG stream into coefficient blocks for each component, and
 * then into interleaved pixel bytes. decode walks the marker segments through the ScanContext's
 * bit reader. Table segments fill the shared Huffman and quantization maps, and a frame header
 * runs processFrame, which picks the decoder and sizes every component. A scan header runs
 * buildScanTables, and the next loop pass runs computeMcuCounts and decodes that scan.
 * Coefficients persist in one grid per component across scans, so later progressive passes refine
 * the same blocks that decodePixels finally reads back one band at a time.
 */
package com.aspose.ms.drawing.core.jpeg.codec.frame;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.ScanComponents;
import com.aspose.ms.jpeg.codec.BlockParams;
import com.aspose.ms.drawing.core.jpeg.codec.BlockUtil;
import com.aspose.ms.jpeg.codec.ChunkHeader;
import com.aspose.ms.drawing.core.jpeg.codec.ComponentInfo;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.JpegBitReader;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.drawing.core.jpeg.codec.RestartInterval;
import com.aspose.ms.jpeg.codec.RowData;
import com.aspose.ms.drawing.core.jpeg.codec.ScanContext;
import com.aspose.ms.jpeg.codec.ScanHeader;
import com.aspose.ms.drawing.core.jpeg.codec.ScanWriter;
import com.aspose.ms.drawing.core.jpeg.codec.decoding.ProgressiveScanDecoder;
import com.aspose.ms.drawing.core.jpeg.codec.decoding.ScanDecoderBase;
import com.aspose.ms.drawing.core.jpeg.codec.decoding.SequentialScanDecoder;
import com.aspose.ms.drawing.core.jpeg.codec.quantization.ValueDecoder;
import com.aspose.ms.drawing.core.jpeg.codec.transform.JpegScanBase;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.convert.TypeUtil;
import com.aspose.slides.runtime.lang.ArrayUtil;
import com.aspose.slides.runtime.lang.MathUtil;
import com.aspose.slides.runtime.convert.NotSupportedException;

public class FrameContext
{
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    private ScanContext scanContext;

    public ScanContext getScanContext() {
        return scanContext;
    }

    public void setScanContext(ScanContext value) {
        scanContext = value;
    }

    private ScanDecoderBase decoder;

    public ScanDecoderBase getDecoder() {
        return decoder;
    }

    public void setDecoder(ScanDecoderBase value) {
        decoder = value;
    }

    /**
     * Absolute stream position that resetStream seeks back to.
     */
    private long offset;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long value) {
        offset = value;
    }

    private ScanComponents components;

    public ScanComponents getComponents() {
        return components;
    }

    public void setComponents(ScanComponents value) {
        components = value;
    }

    // Range-limit table: identity values at the base offset, saturated above them, cleared after.
    public static RangeLimitTable createRangeLimitTable() {
        RangeLimitTable rangeLimitTable = new RangeLimitTable();
        // Layout after this method: indices 256..511 hold 0..255, 512..895 hold -1 (0xFF), and
        // 896..1279 go to ArrayAllocator.fill.
        byte[] tbl = new byte[1408];
        int offset = 256;
        rangeLimitTable.setBase(offset);
        for (int i = 0; i <= 255; i++) {
            tbl[offset + i] = (byte) i;
        }

        // The saturated run starts at offset 384 plus i=128, i.e. index 512, directly after the
        // identity run, so the two loops never overlap.
        offset += 128;
        for (int i = 128; i < 512; i++) {
            tbl[offset + i] = (byte) -1;
        }

        ArrayAllocator.fill(tbl, offset + 512, 384);
        rangeLimitTable.setTable(tbl);
        return rangeLimitTable;
    }

    /**
     * Scans the whole stream for table segments only, using the JPEG convention that every segment
     * other than the start marker carries a 16-bit big-endian length that counts its own two
     * bytes.
     */
    public static HuffmanTable[] readHuffmanTables(JpegStream jpegStream) {
        JpegBitReader reader = new JpegBitReader(jpegStream);
        List<HuffmanTable> tables = new List<>();
        while (jpegStream.getPosition() < jpegStream.getLength()) {
            switch (reader.readSymbol()) {
                // The start-of-image marker has no length field, so nothing is skipped.
                case -40:

                    break;
                case -60:
                    // Steps back over the two marker bytes so HuffmanTable.readHuffmanTables sees
                    // the whole segment, marker included.
                    reader.getStream().seek(-2, 1);
                    tables.addRange(ArrayUtil.toList(HuffmanTable.readHuffmanTables(jpegStream)));
                    break;
                default:
                    // Two successive getTimeout() values are combined high byte first into the
                    // segment length; seeking length minus 2 from the current position (origin 1)
                    // skips the segment body, e.g. a length of 16 skips 14 bytes.
                    int len = (reader.getStream().getTimeout() << 8 | reader.getStream().getTimeout()) & 65535;
                    reader.getStream().seek((len & 65535) - 2, 1);
                    break;
            }
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Same marker walk as readHuffmanTables, but it collects quantization tables through
     * BlockParams.read instead.
     */
    public static BlockParams[] readQuantTables(JpegStream jpegStream) {
        JpegBitReader reader = new JpegBitReader(jpegStream);
        List<BlockParams> tables = new List<>();
        while (jpegStream.getPosition() < jpegStream.getLength()) {
            switch (reader.readSymbol()) {
                case -40:

                    break;
                case -37:
                    // Rewinds over the marker so BlockParams.read parses the segment from its
                    // start.
                    reader.getStream().seek(-2, 1);
                    tables.addRange(ArrayUtil.toList(BlockParams.read(jpegStream)));
                    break;
                default:
                    int len = (reader.getStream().getTimeout() << 8 | reader.getStream().getTimeout()) & 65535;
                    reader.getStream().seek((len & 65535) - 2, 1);
                    break;
            }
        }

        return tables.toArray(new BlockParams[0]);
    }

    public void decode(OffsetStream offsetStream, Rectangle2 rectangle) {
        boolean isScanPending = false;
        // Tables supplied with the context are loaded into the maps before any marker is read,
        // keyed by tableInfo as an unsigned byte; tables that appear later in the stream overwrite
        // entries with the same key.
        if (scanContext.getTables() != null) {
            if (scanContext.getTables().getHuffmanTables() != null) {
                for (HuffmanTable table : scanContext.getTables().getHuffmanTables()) {
                    scanContext.getHuffmanMap().set_Item(table.tableInfo & 255, table);
                }
            }

            if (scanContext.getTables().getQuantTables() != null) {
                for (BlockParams qt : scanContext.getTables().getQuantTables()) {
                    scanContext.getQuantMap().set_Item(qt.tableInfo & 255, qt);
                }
            }
        }

        boolean isEndOfImage = false;
        // Each pass either decodes the scan announced on the previous pass or reads one marker.
        // The frame marker must come before any scan marker, because buildScanTables and the scan
        // decoding use the decoder, frame and coefficient grid that processFrame creates.
        while (!isEndOfImage) {
            if (isScanPending) {
                // Row counts and the vertical step must be set before decodeSingle and
                // decodeMultiple index the coefficient grid.
                computeMcuCounts();
                // A scan with one component is decoded block by block over that component's own
                // grid; interleaved scans go MCU by MCU.
                if (getScanContext().getScanHeader().componentIds.length == 1) {
                    decodeSingle();
                }
                else {
                    decodeMultiple();
                }

                isScanPending = false;
            }
            else {
                switch (getScanContext().getBitReader().readSymbol()) {
                    case -39:
                        // EndOfImage
                        isEndOfImage = true;
                        break;
                    case -64:
                    case -63:
                        // Every segment reader below expects the stream to be positioned on its
                        // marker, so each case first seeks back two bytes.
                        getScanContext().getBitReader().getStream().seek(-2, 1);
                        // Both non-progressive frame markers share this path, and only the
                        // progressive flag differs from the case below.
                        scanContext.setFrame(ChunkHeader.read(scanContext.getBitReader().getStream()));
                        scanContext.setProgressive(false);
                        processFrame(scanContext);
                        break;
                    case -62:
                        getScanContext().getBitReader().getStream().seek(-2, 1);
                        scanContext.setFrame(ChunkHeader.read(scanContext.getBitReader().getStream()));
                        scanContext.setProgressive(true);
                        processFrame(scanContext);
                        break;
                    case -60:
                        // DHT
                        getScanContext().getBitReader().getStream().seek(-2, 1);
                        for (HuffmanTable table : HuffmanTable.readHuffmanTables(getScanContext().getBitReader().getStream())) {
                            getScanContext().getHuffmanMap().set_Item(TypeUtil.mask(table.tableInfo, 6), table);
                        }

                        break;
                    case -38:
                        // SOS
                        getScanContext().getBitReader().getStream().seek(-2, 1);
                        scanContext.setScanHeader(ScanHeader.read(scanContext.getBitReader().getStream(), scanContext.getFrame()));
                        // More scans are expected when this scan covers fewer components than the
                        // frame has, or when the context still reports a pending scan.
                        getScanContext().setHasMoreScans(getScanContext().getScanHeader().componentIds.length < getScanContext().getFrame().getComponents().size() || getScanContext().hasPendingScan());
                        buildScanTables();
                        // The scan is decoded on the next loop pass rather than here, after
                        // computeMcuCounts has run.
                        isScanPending = true;
                        break;
                    case -37:
                        // DQT
                        getScanContext().getBitReader().getStream().seek(-2, 1);
                        for (BlockParams qt : BlockParams.read(getScanContext().getBitReader().getStream())) {
                            getScanContext().getQuantMap().set_Item(TypeUtil.mask(qt.tableInfo, 6), qt);
                        }

                        break;
                    case -35:
                        getScanContext().getBitReader().getStream().seek(-2, 1);
                        RestartInterval rst = RestartInterval.read(getScanContext().getBitReader().getStream());
                        // The interval from the restart segment is stored in the context for the
                        // decoder to use.
                        scanContext.setRestartInterval(TypeUtil.mask(rst.getInterval(), 8));
                        break;
                    case -36:
                        throw new NotSupportedException("This feature is not supported yet.");
                    default:
                        // Unhandled segments are skipped by their length field, in the same way as
                        // in the static table readers.
                        int segmentLength = TypeUtil.extract(getScanContext().getBitReader().getStream().getTimeout() << 8 | getScanContext().getBitReader().getStream().getTimeout(), 9);
                        getScanContext().getBitReader().getStream().seek(TypeUtil.mask(segmentLength, 8) - 2, 1);
                        break;
                }
            }
        }
    }

    /**
     * Must run before any scan is decoded: it creates the decoder, the per-component block
     * geometry, the range-limit table, a fresh coefficient grid and the component transforms.
     */
    public void processFrame(ScanContext scanContext) {
        setScanContext(scanContext);
        // The decoder type follows the frame header's own progressive flag.
        if (getScanContext().getFrame().isProgressive()) {
            setDecoder(new ProgressiveScanDecoder(getScanContext()));
        }
        else {
            setDecoder(new SequentialScanDecoder(getScanContext()));
        }

        // The maximum sampling factors have to be complete before the second loop, since each
        // component's size is scaled by its factor relative to the maximum.
        for (ComponentInfo info : getScanContext().getFrame().getComponents().getValues()) {
            checkComponent(info);
            getScanContext().getFrame().setMaxHFactor(MathUtil.max(info.getHFactor() & 255, getScanContext().getFrame().getMaxHFactor()));
            getScanContext().getFrame().setMaxVFactor(MathUtil.max(info.getVFactor() & 255, getScanContext().getFrame().getMaxVFactor()));
        }

        for (ComponentInfo info : scanContext.getFrame().getComponents().getValues()) {
            // Block columns are the image width scaled by h/maxH, divided by the MCU width unit
            // and rounded up.
            info.blockWidth = IntMath.ceilDivide((getScanContext().getFrame().getWidth() & 65535) * (info.getHFactor() & 255), getScanContext().getFrame().getMaxHFactor() * JpegLimits.BITS_PER_BYTE);
            info.setPixelHeight(IntMath.ceilDivide((getScanContext().getFrame().getHeight() & 65535) * (info.getVFactor() & 255), getScanContext().getFrame().getMaxVFactor() * JpegLimits.BITS_PER_BYTE));
            // The offset is the block count in the last partial unit, with 0 mapped to the full
            // factor; e.g. 7 block columns with h=2 give 1, while 8 give 2.
            int remainder = info.blockWidth % (info.getHFactor() & 255);
            if (remainder == 0) {
                remainder = info.getHFactor() & 255;
            }

            info.setOffsetX(remainder);
            remainder = info.getBlockHeight() % (info.getVFactor() & 255);
            if (remainder == 0) {
                remainder = info.getVFactor() & 255;
            }

            info.setOffsetY(remainder);
        }

        scanContext.setRangeLimitTable(createRangeLimitTable());
        // Discards coefficients from any earlier frame; each component's grid is allocated lazily
        // on its first scan.
        coefficients = new RowData[JpegLimits.DECIMAL_BASE_2][][];
        scanBase = new JpegScanBase(getScanContext().getFrame().getComponents(), getScanContext().getFrame().getMaxHFactor(), scanContext.getFrame().getMaxVFactor());
    }

    // Sampling factors range from 1 to 4 and component ids index the per-component arrays.
    private static void checkComponent(ComponentInfo info) {
        int h = info.getHFactor() & 255;
        int v = info.getVFactor() & 255;
        if (h < 1 || h > 4 || v < 1 || v > 4 || (info.getUnitId() & 255) >= JpegLimits.DECIMAL_BASE_2) {
            throw new IllegalStateException("Invalid JPEG frame component.");
        }
    }

    /**
     * Returns the reader to the saved offset with an absolute seek and clears the end-of-image
     * flag so the stream can be decoded again from that point.
     */
    public void resetStream() {
        scanContext.getBitReader().getStream().seek(offset, 0);
        scanContext.getBitReader().setEndOfImage(false);
    }

    /**
     * Sets the MCU layout for the current scan header and then resets the decoder, so it has to
     * follow ScanHeader.read for each scan.
     */
    public void buildScanTables() {
        if (getScanContext().getScanHeader().componentIds.length == 1) {
            int i = getScanContext().getScanHeader().componentIds[0];
            ComponentInfo info = getScanContext().getFrame().getComponents().get_Item(i);
            // A single-component scan is not interleaved: each MCU is one block, and a row of MCUs
            // spans the component's own block columns.
            info.setUnitCols(1);
            info.setUnitRows(1);
            info.setBlocksPerMcu(1);
            scanContext.setMcuColumns(info.blockWidth);
            getScanContext().getScanHeader().setBlockComponents(new int[]{1});
            getScanContext().setComponentCount(1);
        }
        else {
            // Interleaved scans use MCUs that cover the full maximum sampling area, so the MCU
            // columns come from the image width divided by that area's width, rounded up.
            scanContext.setMcuColumns(IntMath.ceilDivide(scanContext.getFrame().getWidth() & 65535, scanContext.getFrame().getMaxHFactor() * JpegLimits.BITS_PER_BYTE));
            scanContext.setComponentCount(0);
            for (int componentId : getScanContext().getScanHeader().componentIds) {
                ComponentInfo info = getScanContext().getFrame().getComponents().get_Item(componentId);
                // Each component contributes h*v blocks per MCU; e.g. factors 2x2, 1x1 and 1x1
                // give 4+1+1 = 6 slots, filled with the component ids in scan order.
                info.setBlocksPerMcu((info.getHFactor() & 255) * (info.getVFactor() & 255));
                info.setUnitCols(info.getHFactor() & 255);
                info.setUnitRows(info.getVFactor() & 255);
                int count = info.getBlocksPerMcu();
                // Each block of the MCU records the id of the component it belongs to.
                while (count-- > 0) {
                    int blockIndex = getScanContext().getComponentCount();
                    // The slot array comes from the scan header, so a header whose components need
                    // more blocks than it provides is rejected.
                    if (blockIndex >= getScanContext().getScanHeader().getBlockComponents().length) {
                        throw new IllegalStateException("Invalid JPEG frame component.");
                    }

                    getScanContext().setComponentCount(blockIndex + 1);
                    getScanContext().getScanHeader().getBlockComponents()[blockIndex] = info.getUnitId() & 255;
                }
            }
        }

        getDecoder().reset();
    }

    /**
     * mcuRows is the image height over the maximum sampling height unit, rounded up; e.g. a height
     * of 100 with maxV=2 and 8-pixel blocks gives ceil(100/16) = 7.
     */
    public void computeMcuCounts() {
        // This first vertical step is replaced by the branch below, which leaves 1 for interleaved
        // scans and the component's own v factor for single-component scans.
        getScanContext().setVerticalStep(scanContext.getScanHeader().componentIds.length == 1 ? scanContext.getFrame().getMaxVFactor() : 1);
        getScanContext().setMcuRows(IntMath.ceilDivide(getScanContext().getFrame().getHeight() & 65535, getScanContext().getFrame().getMaxVFactor() * JpegLimits.BITS_PER_BYTE));
        if (scanContext.getScanHeader().componentIds.length > 1) {
            scanContext.setVerticalStep(1);
        }
        else {
            ComponentInfo info = scanContext.getFrame().getComponents().get_Item(scanContext.getScanHeader().componentIds[0]);
            scanContext.setVerticalStep(info.getVFactor() & 255);
        }
    }

    /**
     * Decodes every MCU of an interleaved scan, gathering the blocks of all scan components into
     * one ScanWriter in the same order that buildScanTables used for the block-component slots.
     */
    private void decodeMultiple() {
        for (int componentId : scanContext.getScanHeader().componentIds) {
            ComponentInfo info = scanContext.getFrame().getComponents().get_Item(componentId);
            if (coefficients[componentId] == null) {
                // The grid has v rows and h columns of blocks per MCU, so later scans reuse and
                // refine these blocks instead of replacing them.
                coefficients[componentId] = BlockUtil.createRows((info.getVFactor() & 255) * scanContext.getMcuRows(), (info.getHFactor() & 255) * scanContext.getMcuColumns());
            }
        }

        for (int i = 0; i < scanContext.getMcuRows(); i++) {
            for (int j = 0; j < scanContext.getMcuColumns(); j++) {
                ScanWriter writer = new ScanWriter(scanContext.getComponentCount());
                int pos = 0;
                for (int k = 0; k < scanContext.getScanHeader().componentIds.length; k++) {
                    ComponentInfo info = scanContext.getFrame().getComponents().get_Item(scanContext.getScanHeader().componentIds[k]);
                    for (int y = 0; y < info.getUnitRows(); y++) {
                        for (int z = 0; z < info.getUnitCols(); z++) {
                            // With the vertical step at 1 for interleaved scans, MCU (i, j) maps
                            // to block rows i*v..i*v+v-1 and block columns j*h..j*h+h-1 of the
                            // component's grid.
                            RowData block = coefficients[info.getUnitId() & 255][i * scanContext.getVerticalStep() * info.getUnitRows() + y][z + j * info.getUnitCols()];
                            // Empty slots get a fresh block, so the decoder always receives
                            // non-null blocks.
                            if (block == null) {
                                block = new RowData();
                            }

                            writer.getBlocks()[pos] = block;
                            pos++;
                        }
                    }
                }

                // A false result ends the whole scan here, and the remaining MCUs keep whatever
                // coefficients they held before.
                if (!decoder.decodeBlock(writer)) {
                    return;
                }

                // The blocks are copied back into the grid in the same order, because the decoder
                // may have replaced the block objects in the writer.
                pos = 0;
                for (int k = 0; k < scanContext.getScanHeader().componentIds.length; k++) {
                    ComponentInfo info = scanContext.getFrame().getComponents().get_Item(scanContext.getScanHeader().componentIds[k]);
                    for (int y = 0; y < info.getUnitRows(); y++) {
                        for (int z = 0; z < info.getUnitCols(); z++) {
                            coefficients[info.getUnitId() & 255][i * scanContext.getVerticalStep() * info.getUnitRows() + y][z + j * info.getUnitCols()] = writer.getBlocks()[pos];
                            pos++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes a non-interleaved scan one block per call over the component's blockHeight x
     * blockWidth region of its grid.
     */
    private void decodeSingle() {
        int i = scanContext.getScanHeader().componentIds[0];
        ComponentInfo info = scanContext.getFrame().getComponents().get_Item(i);
        if (coefficients[i] == null) {
            coefficients[i] = BlockUtil.createRows((info.getVFactor() & 255) * scanContext.getMcuRows(), (info.getHFactor() & 255) * scanContext.getMcuColumns());
        }

        for (int j = 0; j < info.getBlockHeight(); j++) {
            for (int k = 0; k < info.blockWidth; k++) {
                ScanWriter writer = new ScanWriter(1);
                RowData block = coefficients[i][j][k];
                if (block == null) {
                    block = new RowData();
                }

                writer.getBlocks()[0] = block;
                decoder.decodeBlock(writer);
                coefficients[i][j][k] = writer.getBlocks()[0];
            }
        }
    }

    /**
     * Indexed by component id, then block row, then block column, and kept across scans of the
     * same frame.
     */
    private RowData[][][] coefficients;
    private ValueDecoder valueDecoder;
    private JpegScanBase scanBase;

    /**
     * Builds one band of output from block row group currentComp: every component is decoded into
     * a plane rowsPerMcu rows high, and the planes are then interleaved pixel by pixel.
     */
    public byte[] decodePixels(Rectangle2 rectangle, int currentComp, boolean interleaved) {
        valueDecoder = new ValueDecoder(getScanContext());
        // Output is sized from the rectangle, with one byte per component per pixel.
        byte[] pixels = new byte[rectangle.getWidth() * rectangle.getHeight() * scanContext.getFrame().getComponents().size()];
        int pos = 0;
        short[][][] planes = new short[JpegLimits.DECIMAL_BASE_2][][];
        // Plane width is the frame width rounded up to whole MCUs, so blocks in the last partial
        // MCU still fit.
        int paddedWidth = IntMath.roundUpTo(scanContext.getFrame().getWidth() & 65535, JpegLimits.BITS_PER_BYTE * scanContext.getFrame().getMaxHFactor());
        int rowsPerMcu = scanContext.getFrame().getMaxVFactor() * JpegLimits.BITS_PER_BYTE;
        for (ComponentInfo info : scanContext.getFrame().getComponents().getValues()) {
            planes[info.getUnitId() & 255] = BlockUtil.createMatrix(rowsPerMcu, paddedWidth);
            // Decides how many block rows of this component the band takes: the component's
            // interleaved count, or its v factor otherwise.
            int interScanCount = interleaved ? info.getInterleavedCount() : info.getVFactor() & 255;
            for (int k = 0; k < interScanCount; k++) {
                for (int l = 0; l < info.blockWidth; l++) {
                    // Each block is decoded by ValueDecoder with the quantization data of the
                    // component id, converted to a matrix, and then passed through the component's
                    // transform from JpegScanBase.
                    short[][] block = scanBase.getComponentScan(info).apply(BlockUtil.toMatrix(valueDecoder.decode(coefficients[info.getUnitId() & 255][currentComp * (info.getVFactor() & 255) + k][l].getData(), info.getUnitId() & 255)));
                    // Block positions are spread by maxH/h, so a component with h=1 in a frame
                    // with maxH=2 places block l at 16*l pixels instead of 8*l.
                    int absx = JpegLimits.BITS_PER_BYTE * l * (scanContext.getFrame().getMaxHFactor() / (info.getHFactor() & 255));
                    int absy = JpegLimits.BITS_PER_BYTE * k * (scanContext.getFrame().getMaxVFactor() / (info.getVFactor() & 255));
                    // The one-element array lets copyInto replace the plane reference, which is
                    // then read back into planes.
                    short[][][] planeRef = new short[][][]{
                            planes[info.getUnitId()]
                    };
                    BlockUtil.copyInto(planeRef, block, absy, absx);
                    planes[info.getUnitId()] = planeRef[0];
                }
            }
        }

        // Writes the components of each pixel next to each other, row by row, and returns as soon
        // as the buffer is full, even if the band has more rows.
        for (int m = 0; m < rowsPerMcu; m++) {
            for (int n = 0; n < (getScanContext().getFrame().getWidth() & 65535); n++) {
                for (ComponentInfo info : scanContext.getFrame().getComponents().getValues()) {
                    pixels[pos++] = (byte) planes[info.getUnitId() & 255][m][n];
                }

                if (pos == pixels.length) {
                    return pixels;
                }
            }
        }

        return pixels;
    }

}
