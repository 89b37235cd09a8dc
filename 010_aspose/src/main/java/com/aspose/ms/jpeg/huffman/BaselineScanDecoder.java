/*
 * Decodes one baseline Huffman-coded unit of 8x8 blocks per decodeScan call, turning DC
 * differences and AC run/size symbols from the shared bit reader into coefficient buffers.
 * initTables must run first: it fills the per-position dcTables and acTables slots by matching
 * table ids against each scanned component, and it sets the restart countdown. decodeScan reads a
 * D0–D7 marker when the countdown is zero, decodes one block per position, and keeps a DC
 * predictor per component in the inherited dcPredictors array. Symbol and bit read failures return
 * false; a bad marker throws ParseException.
 */
package com.aspose.ms.jpeg.huffman;

import com.aspose.ms.jpeg.codec.CoefficientBuffer;
import com.aspose.ms.jpeg.codec.ComponentList;
import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.ms.jpeg.codec.FrameState;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.ZigzagOrder;
import com.aspose.slides.p6a2feef8.convert.ParseException;

public class BaselineScanDecoder extends EntropyCodec {

    /**
     * Indexed by block position within the unit, not by table id, so at most 10 positions can be
     * bound.
     */
    private final HuffmanTable[] acTables;
    private final HuffmanTable[] dcTables;
    /**
     * Counts units left before the next restart marker; it is loaded from the frame header's
     * getWidth() and drops by one per decodeScan call.
     */
    private int restartRemaining;


    public BaselineScanDecoder(FrameState header)
    {
        super(header);
        this.header = header;
        dcTables = new HuffmanTable[10];
        acTables = new HuffmanTable[10];


        // initTables overwrites this only when the width is positive.
        restartRemaining = this.header.getFrameHeader().getWidth();
    }



    @Override
    public boolean decodeScan(ComponentList components)
    {

        // The array is filled in place and handed back through setComponents, so position i lines
        // up with predictor i and table slot i.
        CoefficientBuffer[] blocks = components.getComponents();

        // Read a restart marker before every restart interval for
        // streams with restart markers.
        if (header.getFrameHeader().getWidth() != 0 && restartRemaining == 0)
        {
            readRestartMarker();
        }


        // getRestartInterval() serves here as the number of blocks per unit; each i selects
        // dcTables[i], acTables[i] and the predictor slot getPredictors()[i].
        for (int i = 0; i < header.getRestartInterval(); i++)
        {
            // decode DC

            blocks[i] = new CoefficientBuffer();

            int[] sizeOut = {0};
            // The DC symbol is the bit length of the difference; lengths above 15 have no entry in
            // the 16-entry extend tables and are rejected.
            boolean failed = !decodeHuffmanSymbol(dcTables[i], sizeOut);
            int size = sizeOut[0];
            if (failed || size > 0x0F)
            {
                return false;
            }

            // read the bits
            if (size != 0)
            {
                int[] bitsOut = {0};
                failed = !bitReader.readBits(size, bitsOut);
                int bits = bitsOut[0];
                if (failed)
                {
                    return false;
                }

                // extend the sign bit
                size = extendValue(bits, size);
            }

            // add the predictor to the dc value
            int dc = size + dcPredictors[header.getScanHeader().getPredictors()[i]];
            // Writing the sum back makes the next block of the same component decode relative to
            // this one; a previous value of 50 and a difference of -3 gives 47.
            dcPredictors[header.getScanHeader().getPredictors()[i]] = dc;

            // first value in DCT matrix is DC
            blocks[i].getCoefficients()[0] = (short) dc;

            // decode all 63 AC values
            for (int k = 1; k < Limits.BitsPerByteSquared; k++)
            {
                // The seeded value is never read, because decodeHuffmanSymbol writes sizeOut[0] on
                // success and on failure the method returns.
                sizeOut[0] = dc;
                failed = !decodeHuffmanSymbol(acTables[i], sizeOut);
                int rs = sizeOut[0];
                if (failed)
                {
                    return false;
                }

                // The high nibble is the count of zeros to skip and the low nibble is the bit
                // length of the value; 0x32 skips three zeros and then reads a 2-bit value.
                int run = rs >> 4;
                int acSize = rs & 0x0f;
                if (acSize != 0)
                {
                    k += run;
                    // A run that pushes k to 64 or more would index past the zigzag table, so the
                    // block is rejected.
                    if (k >= Limits.BitsPerByteSquared)
                    {
                        return false;
                    }

                    // decode the next bits
                    int[] acBitsOut = {run};
                    failed = !bitReader.readBits(acSize, acBitsOut);
                    int acBits = acBitsOut[0];
                    if (failed)
                    {
                        return false;
                    }

                    // extend the sign
                    acSize = extendValue(acBits, acSize);

                    // update the block value
                    blocks[i].getCoefficients()[ZigzagOrder.Order[k]] = (short) acSize;
                }
                else if (run != 0x0F)
                {
                    // Size 0 with a run other than 15 ends the block and leaves the remaining
                    // positions untouched; run 15 (0xF0) instead adds 15, which together with the
                    // loop's k++ skips 16 positions.
                    break;
                }
                else
                {
                    // case 0xF0 --> skip a run of zero values
                    k += 0x0F;
                }
            }
        }

        components.setComponents(blocks);

        // One step per call, so the countdown counts units rather than blocks.
        restartRemaining--;


        return true;
    }

    @Override
    public void initTables()
    {

        for (int i = 0; i < header.getRestartInterval(); i++)
        {
            int component = getHeader().getScanHeader().getPredictors()[i];
            FrameComponent frameComponent = (FrameComponent) header.getFrameHeader().getHuffmanDcTables().get_Item(component);
            for (HuffmanTable table : header.getHuffmanDcTables().getValues())
            {
                // Class 1 tables whose id equals getDcTable() go into acTables, and other classes
                // whose id equals getAcTable() go into dcTables. A slot with no match stays null,
                // and decodeHuffmanSymbol then returns false.
                if (table.getTableClass() == 1)
                {
                    if (table.getTableId() == frameComponent.getDcTable())
                    {
                        acTables[i] = table;
                    }
                }
                else
                {
                    if (table.getTableId() == frameComponent.getAcTable())
                    {
                        dcTables[i] = table;
                    }
                }
            }
        }
        // set restart marker counter
        if (header.getFrameHeader().getWidth() > 0)
        {
            restartRemaining = header.getFrameHeader().getWidth();
        }
    }

    /**
     * Read a restart marker
     */
    private void readRestartMarker()
    {

        // reset the counter
        this.restartRemaining = header.getFrameHeader().getWidth();

        // read a restart marker in the following range: D0..D7
        byte marker = bitReader.readSymbol();
        // The marker is masked to its unsigned value before the range check.
        if (((marker & 0xFF) < 0xD0)
                || ((marker & 0xFF) > 0xD7))
        {
            throw new ParseException("Invalid jpeg marker");
        }

        // reset the dc predictors
        for (int i = 0; i < this.dcPredictors.length; i++)
        {
            // Clearing the predictors makes the first DC difference after a marker absolute again.
            dcPredictors[i] = 0;
        }
    }



}
