/*
 * Decodes lossless (0xC3) JPEG data into per-component 8-bit sample planes. decode walks the
 * marker stream from the context's reader. The frame header sets the sampling limits and component
 * slots, table segments fill the context's Huffman map, and each start of scan lays out the MCU,
 * entropy-decodes differences into the coefficient planes and then adds the predictions back. At
 * end of image the planes are copied block-wise into a ComponentDataSet and the requested tile is
 * cut out into samples. A scan must come after the frame header and the tables it uses, because
 * every later step reads both from the shared context.
 */
package com.aspose.email.internal.et;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.el.CorruptedDataException;
import com.aspose.email.internal.el.ImageLoadException;
import com.aspose.email.internal.ep.FrameHeader;
import com.aspose.email.internal.ep.HuffmanTable;
import com.aspose.email.internal.ep.JpegComponent;
import com.aspose.email.internal.ep.JpegReader;
import com.aspose.email.internal.ep.ScanHeader;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.eu.EntropyDecoder;
import com.aspose.email.internal.ez.ComponentData;
import com.aspose.email.internal.ez.ComponentDataSet;
import com.aspose.email.internal.h.TileRequest;
import com.aspose.email.system.exceptions.NotSupportedException;

public final class JpegDecoder extends JpegDecoderBase {
    /**
     * Created for each frame in initFrame and reset at the start of each scan; decodeBlocks pulls
     * the coded values from it.
     */
    private EntropyDecoder entropyDecoder;
    /**
     * One plane per frame component position, not per component id. After applyPredictors the
     * planes hold reconstructed sample values rather than differences.
     */
    private short[][] coefficients;
    /**
     * Output byte planes indexed like coefficients. They stay empty until the end-of-image marker
     * is reached.
     */
    private byte[][] samples;

    public JpegDecoder() {
    }

    public final byte[][] getSamples() {
        return samples;
    }

    public final void decode(JpegReader reader, TileRequest tile) {
        // Tables from an external source are loaded first, keyed by unsigned id, so a later table
        // segment with the same id replaces them.
        if ((context.getTableSource() != null) && (context.getTableSource().getDefinedTables() != null)) {
            for (HuffmanTable table : context.getTableSource().getDefinedTables()) {
                context.getHuffmanTables().set_Item(table.id & 0xff, table);
            }
        }

        boolean completed = false;

        while (!completed) {
            byte marker = context.getReader().readMarker();
            switch (marker) {
                case (byte) 0xC3: {
                    // start of frame
                    context.setFrameHeader(FrameHeader.read(context.getReader(), (byte) 0xC3));
                    // 0xC3 is the only frame marker handled here; any other frame marker falls to
                    // the default branch and is skipped as an ordinary segment.
                    context.setLossy(false);
                    initFrame();
                    break;
                }
                case (byte) 0xC4: {
                    HuffmanTable[] tables = HuffmanTable.readTables(context.getReader());
                    for (HuffmanTable table : tables) {
                        context.getHuffmanTables().set_Item(table.id & 0xff, table);
                    }
                    break;
                }
                // Marker byte 1 is passed over without reading a length.
                case 1: {
                    break;
                }
                case (byte) 0xDD: {
                    throw new NotSupportedException("Restart intervals are not supported yet.");
                }
                case (byte) 0xD9: {
                    completed = true;
                    // Runs only at end of image, after all scans, so both steps see the finished
                    // planes.
                    copyCoefficients(new ComponentDataSet(context));
                    extractPixels(tile);
                    break;
                }
                case (byte) 0xda: {
                    //Start Of Scan
                    context.setScanHeader(ScanHeader.read(context.getReader(), context.getFrameHeader()));
                    initScan();
                    decodeBlocks();
                    applyPredictors();
                    break;
                }
                case (byte) 0xd8: {
                    // SOI
                    break;
                }
                case (byte) 0xdc: {
                    throw new NotSupportedException("This feature is not supported yet.");

                }
                default: {
                    skipSegment();
                    break;
                }
            }
        }
    }

    /**
     * Walks only the last scan header's components, copying blocks at steps of the maximum
     * sampling factors across the aligned width and height.
     */
    private void copyCoefficients(ComponentDataSet dataSet) {
        int blockWidth = MathHelper.alignUp(context.getFrameHeader().getWidth() & 0xFFFF, context.getFrameHeader().getMaxHorizontalSampling());
        int blockHeight = MathHelper.alignUp(context.getFrameHeader().getHeight() & 0xFFFF, context.getFrameHeader().getMaxVerticalSampling());
        ScanHeader sh = context.getScanHeader();

        for (int i = 0; i < sh.componentIds.length; i++) {
            int componentId = sh.componentIds[i];
            int componentIndex = findComponentIndex(componentId);
            short[] srcCoo = coefficients[componentIndex];

            ComponentData dstCoo = dataSet.getComponent(componentId);

            for (int blockY = 0; blockY < blockHeight; blockY += context.getFrameHeader().getMaxVerticalSampling()) {
                for (int blockX = 0; blockX < blockWidth; blockX += context.getFrameHeader().getMaxHorizontalSampling()) {
                    dstCoo.copyBlock(srcCoo, blockX, blockY);
                }
            }
        }
    }

    private void extractPixels(TileRequest tile) {
        int w = MathHelper.alignUp(context.getFrameHeader().getWidth() & 0xffff, context.getFrameHeader().getMaxHorizontalSampling());

        int h = MathHelper.alignUp(context.getFrameHeader().getHeight() & 0xffff, context.getFrameHeader().getMaxVerticalSampling());

        // At precision 8 the low byte is copied directly. Other precisions are rescaled by
        // value*255/(2^P-1): with P=12, 4095 maps to 255 and 2048 to 127.
        int shiftRange = context.getFrameHeader().getPrecision() & 0xff;
        int maxPrecisionScale = (1 << shiftRange) - 1;
        int resultingPrecisionScale = 255;

        for (int c = 0; c < context.getFrameHeader().getComponents().length; c++) {
            short[] coo = coefficients[c];
            byte[] result = new byte[tile.getWidth() * tile.getHeight()];
            // Planes use w (the width passed through alignUp) as their row stride, so the tile
            // starts at top*w + left and each output row moves on by w.
            int tileIndex = (tile.getTop() * w) + tile.getLeft();
            int destIndex = 0;
            if (shiftRange == 8) {
                for (int y = 0; y < tile.getHeight(); y++) {
                    for (int x = 0; x < tile.getWidth(); x++) {
                        short pixel = coo[tileIndex + x];
                        result[destIndex++] = (byte) pixel;
                    }
                    tileIndex += w;
                }
            } else {
                for (int y = 0; y < tile.getHeight(); y++) {
                    for (int x = 0; x < tile.getWidth(); x++) {
                        short pixel = coo[tileIndex + x];
                        result[destIndex++] = (byte) (pixel * resultingPrecisionScale / maxPrecisionScale);
                    }
                    tileIndex += w;
                }
            }
            samples[c] = result;
        }
    }

    private void decodeBlocks() {
        // A single-component scan holds non-interleaved data decoded sample by sample; with more
        // components the samples arrive in interleaved MCUs.
        if (context.getScanHeader().componentIds.length == 1) {
            decodeSingleComponent();
        } else {
            decodeMultipleComponents();
        }
    }

    private void decodeSingleComponent() {
        int decoded = 0;
        // The plane is sized to the unaligned height*width. When the decoder reports no further
        // value the loop stops, and the remaining entries stay 0.
        short[] coefs = new short[(context.getFrameHeader().getHeight() & 0xffff) * (context.getFrameHeader().getWidth() & 0xffff)];
        for (int i = 0; i < coefs.length; i++) {
            short decodedCoefficient = 0;
            {
                short[] decodedValue = new short[1];
                boolean hasValue = entropyDecoder.decodeNext(decodedValue);
                decodedCoefficient = decodedValue[0];
                if (!hasValue) {
                    break;
                }
            }
            coefs[i] = decodedCoefficient;
        }
        coefficients[findComponentIndex(context.getScanHeader().componentIds[0])] = coefs;
    }

    private void decodeMultipleComponents() {
        // Here h holds the aligned width and serves as the row stride, while w holds the aligned
        // height; each plane has w*h entries.
        int w = MathHelper.alignUp(context.getFrameHeader().getHeight() & 0xffff, context.getFrameHeader().getMaxVerticalSampling());

        int h = MathHelper.alignUp(context.getFrameHeader().getWidth() & 0xffff, context.getFrameHeader().getMaxHorizontalSampling());

        ScanHeader sh = context.getScanHeader();

        for (int comp = 0; comp < sh.componentIds.length; comp++) {
            int compIndex = findComponentIndex(sh.componentIds[comp]);
            coefficients[compIndex] = new short[w * h];
        }

        // vb is the number of MCU rows, each covering maxV sample rows. tileStart is the plane
        // index of the first sample in the current MCU row.
        int vb = MathHelper.divideCeiling(context.getFrameHeader().getHeight() & 0xffff, context.getFrameHeader().getMaxVerticalSampling());
        int tileStart = 0;
        int i = 0;
        for (int y = 0; y < vb; y++) {
            i = tileStart;
            for (int x = 0; x < context.getMcusPerLine(); x++) {
                // Each MCU yields one value per entry in the MCU component table. A failed decode
                // ends the scan and leaves all later samples at 0.
                short[] buf = new short[sh.getMcuComponentCount()];
                if (!entropyDecoder.decodeMcu(buf)) {
                    return;
                }
                // the MCU component table has one entry per block, so the buffer position also selects the component
                int ib = 0;
                // With Y sampled 2x2 and Cb and Cr 1x1, the first four values fill Y at i, i+1,
                // i+h and i+h+1, then Cb and Cr each take one value at i. Subsampled components
                // therefore sit at the top-left of each MCU footprint. ib moves on by
                // mcuWidth*mcuHeight per component, which needs initScan to list each component
                // exactly that many times in a row.
                while (ib < sh.getMcuComponentCount()) {
                    int componentIndex = sh.getMcuComponents()[ib];
                    JpegComponent dc = context.getFrameHeader().getComponents()[componentIndex];
                    short[] coo = coefficients[componentIndex];
                    int ii = i;
                    for (int ay = 0; ay < dc.getMcuHeight(); ay++) {
                        for (int ax = 0; ax < dc.getMcuWidth(); ax++) {
                            coo[ii + ax] = buf[ib++];
                        }
                        ii += h;
                    }
                }
                // The next MCU starts maxH columns to the right.
                i += context.getFrameHeader().getMaxHorizontalSampling();
            }
            // After a full MCU row, the start moves down by maxV complete rows.
            tileStart += context.getFrameHeader().getMaxVerticalSampling() * h;
        }
    }

    private void applyPredictors() {
        ScanHeader sh = context.getScanHeader();
        int w = MathHelper.alignUp(context.getFrameHeader().getWidth() & 0xffff, context.getFrameHeader().getMaxHorizontalSampling());
        int h = MathHelper.alignUp(context.getFrameHeader().getHeight() & 0xffff, context.getFrameHeader().getMaxVerticalSampling());
        for (int b = 0; b < sh.componentIds.length; b++) {
            int componentIndex = findComponentIndex(sh.componentIds[b]);
            JpegComponent dc = context.getFrameHeader().getComponents()[componentIndex];
            // sx and sy give the spacing of this component's samples in the shared plane: a 1x1
            // component under a 2x2 maximum sits on every second column and every second row.
            int sx = context.getFrameHeader().getMaxHorizontalSampling() / (dc.getHorizontalSampling() & 0xff);
            int sy = context.getFrameHeader().getMaxVerticalSampling() / (dc.getVerticalSampling() & 0xff);
            short[] coo = coefficients[componentIndex];

            for (int tileStart = 0; tileStart < h; tileStart += sy) {
                // tileEnd is the start of the current sample row, and ppbEnd the start of this
                // component's previous row, sy rows above. On row 0 ppbEnd is negative, but only
                // the left predictor is used there.
                int tileEnd = tileStart * w;
                int ppbEnd = tileEnd - (sy * w);
                for (int x = 0; x < w; x += sx) {
                    short pixel = coo[tileEnd + x];
                    if ((x == 0) && (tileStart == 0)) {
                        // The very first sample is predicted from 2^(P-1), which is 128 for 8-bit
                        // data.
                        coo[0] += (short) (1 << ((context.getFrameHeader().getPrecision() & 0xff) - 1));
                        continue;
                    }

                    // The first row uses the left neighbour and the first column uses the one
                    // above. Elsewhere the scan's selection value picks a predictor, and 0 or any
                    // value above 7 throws.
                    int predictor = ((x > 0) && (tileStart == 0)) ? 1 : ((x == 0) && (tileStart > 0)) ? 2 : (sh.predictor & 0xff);
                    short predictionValue = 0;

                    switch (predictor) {
                        case 1: {
                            predictionValue = coo[tileEnd + (x - sx)]; // left
                            break;
                        }
                        case 2: {
                            predictionValue = coo[ppbEnd + x]; // up
                            break;
                        }
                        case 3: {
                            predictionValue = coo[ppbEnd + (x - sx)]; // upper-left
                            break;
                        }
                        // Predictors 4 to 7 combine left (Ra), above (Rb) and upper-left (Rc):
                        // Ra+Rb-Rc, Ra+(Rb-Rc)/2, Rb+(Ra-Rc)/2 and (Ra+Rb)/2. Java integer
                        // division truncates toward zero.
                        case 4: {
                            predictionValue = (short) (coo[tileEnd + (x - sx)] + coo[ppbEnd + x] - coo[ppbEnd + (x - sx)]);
                            break;
                        }
                        case 5: {
                            predictionValue = (short) (coo[tileEnd + (x - sx)] + ((coo[ppbEnd + x] - coo[ppbEnd + (x - sx)]) / 2));
                            break;
                        }
                        case 6: {
                            predictionValue = (short) (coo[ppbEnd + x] + ((coo[tileEnd + (x - sx)] - coo[ppbEnd + (x - sx)]) / 2));
                            break;
                        }
                        case 7: {
                            predictionValue = (short) ((coo[tileEnd + (x - sx)] + coo[ppbEnd + x]) / 2);
                            break;
                        }
                        default: {
                            throw new NotSupportedException("predictor");
                        }
                    }
                    // The stored difference plus the prediction is cut to 16 bits by the short
                    // cast; a difference of -3 and a prediction of 130 give 127.
                    coo[tileEnd + x] = (short) (pixel + predictionValue);
                }
            }
        }
    }

    private void initFrame() {
        entropyDecoder = new EntropyDecoder(context);

        // A frame with no components is rejected before any sizes are derived from it.
        if (context.getFrameHeader().getComponents().length == 0) {
            throw new ImageLoadException(StringHelper.EMPTY, new CorruptedDataException("Corrupted Jpeg frame component definition. Cannot load image."));
        }

        for (JpegComponent component : context.getFrameHeader().getComponents()) {
            int horizontalSampling = component.getHorizontalSampling() & 0xff;
            int verticalSampling = component.getVerticalSampling() & 0xff;
            // Factors outside 1..4 are rejected, which also keeps every later division by a
            // sampling factor or maximum non-zero.
            if (horizontalSampling < 1 || horizontalSampling > 4 || verticalSampling < 1 || verticalSampling > 4) {
                throw new ImageLoadException(StringHelper.EMPTY, new CorruptedDataException("Corrupted Jpeg component sampling factors. Cannot load image."));
            }
            // The maxima grow from the header's current values, which are 0 after
            // FrameHeader.read.
            if (context.getFrameHeader().getMaxHorizontalSampling() < (component.getHorizontalSampling() & 0xff)) {
                context.getFrameHeader().setMaxHorizontalSampling(component.getHorizontalSampling() & 0xff);
            }
            if (context.getFrameHeader().getMaxVerticalSampling() < (component.getVerticalSampling() & 0xff)) {
                context.getFrameHeader().setMaxVerticalSampling(component.getVerticalSampling() & 0xff);
            }
        }

        for (JpegComponent comp : context.getFrameHeader().getComponents()) {
            // Scales the width and height by the component's share of the maximum factor: width
            // 101 with factor 1 under a maximum of 2 gives divideCeiling(101, 2).
            comp.blocksPerLine = MathHelper.divideCeiling((context.getFrameHeader().getWidth() & 0xffff) * (comp.getHorizontalSampling() & 0xff), context.getFrameHeader().getMaxHorizontalSampling());

            comp.setBlocksPerColumn(MathHelper.divideCeiling((context.getFrameHeader().getHeight() & 0xffff) * (comp.getVerticalSampling() & 0xff), context.getFrameHeader().getMaxVerticalSampling()));
        }

        // At least 10 slots are allocated, indexed by the component's position in the frame.
        int componentSlots = Math.max(10, context.getFrameHeader().getComponents().length);
        coefficients = new short[componentSlots][];
        samples = new byte[componentSlots][];
    }

    private void initScan() {
        // In a single-component scan each MCU is one sample, and a line holds as many MCUs as the
        // component's blocksPerLine.
        if (context.getScanHeader().componentIds.length == 1) {
            int componentIndex = findComponentIndex(context.getScanHeader().componentIds[0]);
            JpegComponent dc = context.getFrameHeader().getComponents()[componentIndex];
            dc.setMcuWidth(1);
            dc.setMcuHeight(1);
            dc.setBlocksInMcu(1);
            context.setMcusPerLine(dc.blocksPerLine);
            context.getScanHeader().setMcuComponents(new int[]{componentIndex});
            context.getScanHeader().setMcuComponentCount(1);
        } else {
            // In an interleaved scan one MCU covers maxH columns, so width 100 with maximum 2
            // gives divideCeiling(100, 2) MCUs per line.
            context.setMcusPerLine(MathHelper.divideCeiling(context.getFrameHeader().getWidth() & 0xffff, context.getFrameHeader().getMaxHorizontalSampling()));
            context.getScanHeader().setMcuComponentCount(0);
            for (int c = 0; c < context.getScanHeader().componentIds.length; c++) {
                int componentIndex = findComponentIndex(context.getScanHeader().componentIds[c]);
                JpegComponent dc = context.getFrameHeader().getComponents()[componentIndex];
                dc.setBlocksInMcu((dc.getHorizontalSampling() & 0xff) * (dc.getVerticalSampling() & 0xff));
                dc.setMcuWidth(dc.getHorizontalSampling() & 0xff);
                dc.setMcuHeight(dc.getVerticalSampling() & 0xff);

                int h = dc.getBlocksInMcu();

                // Appends the component index once per block in its MCU, so three components at
                // 2x2, 1x1 and 1x1 give a count of 6. The table's capacity comes from the scan
                // header, and running past it is reported as corruption.
                while (h-- > 0) {
                    int x = context.getScanHeader().getMcuComponentCount();
                    if (x >= context.getScanHeader().getMcuComponents().length) {
                        throw new ImageLoadException(StringHelper.EMPTY, new CorruptedDataException("Corrupted Jpeg scan component definition. Cannot load image."));
                    }
                    context.getScanHeader().setMcuComponentCount(x + 1);
                    context.getScanHeader().getMcuComponents()[x] = componentIndex;
                }
            }
        }

        // Reset once the MCU layout is in place, at the start of every scan.
        entropyDecoder.reset();
    }

    /**
     * Linear search by unsigned id. With duplicate ids the first match wins, and an id missing
     * from the frame throws ImageLoadException.
     */
    private int findComponentIndex(int componentId) {
        int componentIndex = -1;
        for (int i = 0; i < context.getFrameHeader().getComponents().length; i++) {
            if ((context.getFrameHeader().getComponents()[i].getId() & 0xff) == componentId) {
                componentIndex = i;
                break;
            }
        }

        if (componentIndex < 0) {
            throw new ImageLoadException(StringHelper.EMPTY, new CorruptedDataException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }

        return componentIndex;
    }

    private void skipSegment() {
        int size = 0;
        {
            int[] sizeValue = new int[1];
            context.getReader().readUInt16(sizeValue);
            size = sizeValue[0];
        }
        // The length includes its own two bytes, which are already read, so a length of 16 skips
        // 14 more bytes.
        context.getReader().skip(size - 2);
    }
}
