/*
 * Baseline Huffman entropy encoder for 8x8 coefficient blocks, used in two passes: one counts
 * symbol frequencies to build optimized tables, and the other writes codes. resetFrequencies
 * allocates counters and clears DC history; the counting methods add DC size and AC run/size
 * counts; buildHuffmanTables turns those counts into tables; prepareTables binds tables by id and
 * resets DC history and the restart countdown; encodeBlocks writes units through the frame's
 * quantizer with restart markers. DC-side arrays are indexed by a component's getAcTable() value
 * and AC-side arrays by getDcTable(), and this pairing holds in every method, so counts, tables
 * and lookups stay aligned.
 */
package com.aspose.ms.jpeg.huffman;

import com.aspose.ms.jpeg.codec.CoefficientBuffer;
import com.aspose.ms.jpeg.codec.Frame;
import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.ScanHeader;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.ZigzagOrder;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class HuffmanScanEncoder extends ScanCodec {

    /**
     * Last DC value per component number; both counting and encoding take differences from it, so
     * each pass must start from zeroed entries.
     */
    private final int[] lastDc = new int[Limits.TenLimit];
    /**
     * Each array has 257 entries: symbols 0–255 plus slot 256, which buildTable sets to 1. They
     * stay null until resetFrequencies allocates them.
     */
    private final long[][] acFrequencies = new long[Limits.NibbleAlt2][];
    private final HuffmanTable[] acTables= new HuffmanTable[Limits.NibbleAlt2];
    private final long[][] dcFrequencies = new long[Limits.NibbleAlt2][];
    private final HuffmanTable[] dcTables = new HuffmanTable[Limits.NibbleAlt2];
    /**
     * Cycles 0–7 and selects marker 0xD0 + index.
     */
    private int restartMarkerIndex;
    /**
     * Units left before the next restart marker.
     */
    private int restartRemaining;


    public HuffmanScanEncoder(Frame frame){
        super(frame);
    }


    @Override
    public HuffmanTable[] buildHuffmanTables()
    {

        // Each (class, id) pair is added once even when several components share an id, guarded by
        // dcUsed and acUsed.
        List list = new List();
        boolean[] dcUsed = new boolean[Limits.NibbleAlt2];
        boolean[] acUsed = new boolean[Limits.NibbleAlt2];

        // determine which tables to write
        ScanHeader scan = getContext().getCurrentScan();
        for (int i = 0; i < scan.componentIndexes.length; i++)
        {
            byte acIndex = ((FrameComponent) getContext().getFrameHeader().getHuffmanDcTables().get_Item(scan.componentIndexes[i])).getAcTable();
            byte dcIndex = ((FrameComponent) getContext().getFrameHeader().getHuffmanDcTables().get_Item(scan.componentIndexes[i])).getDcTable();

            HuffmanTable table;
            if (!dcUsed[acIndex&0xFF])
            {
                // Class 0 tables are built from the DC-side counts under the id from getAcTable(),
                // which prepareTables later matches the same way.
                table = buildTable(dcFrequencies[acIndex&0xFF]);
                table.setTableClass((byte) 0);
                table.setTableId(acIndex);
                list.addItem(table);
                dcUsed[acIndex&0xFF] = true;
            }

            if (!acUsed[dcIndex&0xFF])
            {
                table = buildTable(acFrequencies[dcIndex&0xFF]);
                table.setTableId(dcIndex);
                table.setTableClass((byte) 1);
                list.addItem(table);
                acUsed[dcIndex&0xFF] = true;
            }
        }
        return (HuffmanTable[]) list.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeBlocks(CoefficientBuffer[] blocks)
    {
        // если это  restart marker - записываем маркер
    if (getContext().getFrameHeader().getWidth() != 0 && this.restartRemaining == 0)
    {
        // The marker goes before the unit; writeRestartMarker also clears lastDc, so the first DC
        // after it is encoded absolute.
        writeRestartMarker(this.restartMarkerIndex);
    }


        //  Кодирует b блоков и записывает в выходной битовый поток
        for (int i = 0; i < getContext().getNumScans(); i++)
        {

            // getNumScans() serves as the number of blocks per unit, and each i maps to a
            // component through the scan's predictors.
            int componentNum = getContext().getCurrentScan().getPredictors()[i];
            FrameComponent frameComponent = (FrameComponent) getContext().getFrameHeader().getHuffmanDcTables().get_Item(componentNum);

            encodeBlock(blocks[i].getCoefficients(), lastDc[componentNum],
                    dcTables[frameComponent.getAcTable() & 0xFF], acTables[frameComponent.getDcTable() & 0xFF]);
            // The stored value is the actual DC, not the difference, so the next block of the
            // component is encoded relative to it.
            lastDc[componentNum] = blocks[i].getCoefficients()[0];

        }

        if (getContext().getFrameHeader().getWidth() != 0)
        {
            // With width 2 the countdown runs 2→1, 1→0, then the third unit writes D0, reloads 2,
            // advances the index to 1 and drops to 1; the fifth unit writes D1.
            if (this.restartRemaining == 0)
            {
                this.restartRemaining = getContext().getFrameHeader().getWidth();
                this.restartMarkerIndex++;
                this.restartMarkerIndex &= 0x07;
            }
            this.restartRemaining--;
        }
    }

    @Override
    public void flush()
    {
        // Delegates to the quantizer, which owns the output bit buffer.
        getContext().getQuantizer().flush();
    }

    //Подсчитать частоты символов для заданного блока и компонента.
    @Override
    public  void countFrequencies(CoefficientBuffer[] coeffs)
    {
        // подсчет для блока
        for (int i = 0; i < coeffs.length; i++)
        {
            // This loop runs over coeffs.length, whereas countScanFrequencies runs over
            // getNumScans().
            int component = getContext().getCurrentScan().getPredictors()[i];
            countBlockFrequencies(coeffs[i].getCoefficients(), lastDc[component], dcFrequencies[((FrameComponent)getContext().getFrameHeader().getHuffmanDcTables().get_Item(component)).getAcTable()&0xFF],
                    acFrequencies[((FrameComponent)getContext().getFrameHeader().getHuffmanDcTables().get_Item(component)).getDcTable()&0xFF]);
            // Updating lastDc like encodeBlocks does makes the counted DC differences match the
            // ones that will be encoded.
            lastDc[component] = coeffs[i].getCoefficients()[0];
        }
    }
//Подсчитать частоты символов для заданного блока и компонента.
    public  void countScanFrequencies(CoefficientBuffer[] blocks)
    {
        // подсчет для блока
        for (int i = 0; i < getContext().getNumScans(); i++)
        {

            int compIndex = getContext().getCurrentScan().getPredictors()[i];
            FrameComponent frameComponent = (FrameComponent) getContext().getFrameHeader().getHuffmanDcTables().get_Item(compIndex);
            countBlockFrequencies(blocks[i].getCoefficients(), lastDc[compIndex],
                    dcFrequencies[frameComponent.getAcTable()&0xFF], acFrequencies[frameComponent.getDcTable()&0xFF]);
            lastDc[compIndex] = blocks[i].getCoefficients()[0];
        }
    }

    /**
     * Подготовить таблицы хаффмана для данного сканирования.
     */

    @Override
    public void prepareTables()
    {
        for (int i = 0; i < getContext().getNumScans(); i++)
        {
            int idx = getContext().getCurrentScan().getPredictors()[i];
            FrameComponent component = (FrameComponent) getContext().getFrameHeader().getHuffmanDcTables().get_Item(idx);
            // Clearing DC history here lets the encoding pass restart from zero after a counting
            // pass.
            lastDc[idx] = 0;

            // Найти подходящие таблицы Хаффмана для всех
            // компонентов данного сканирования и сохранить ссылки
            // на них
            for (HuffmanTable table : getContext().getDcTables().getValues())
            {

                // Class 1 tables whose id matches getDcTable() fill acTables; other classes
                // matching getAcTable() fill dcTables, indexed by that same id.
                if (table.getTableClass() == 1)
                {
                    if (table.getTableId() == component.getDcTable())
                    {
                        acTables[component.getDcTable() & 0xFF] = table;
                    }
                }
                else
                {
                    if (table.getTableId() == component.getAcTable())
                    {
                        dcTables[component.getAcTable() & 0xFF] = table;
                    }
                }
            }



        }
        // установить счётчик restart-интервала в блоках
        if (getContext().getFrameHeader().getWidth() > 0)
        {
            // A non-positive width leaves the countdown as it was.
            this.restartRemaining = getContext().getFrameHeader().getWidth();
        }

    }


    @Override
    public void resetFrequencies()
    {
        // Выделить недостающие массивы частот и обнулить предыдущие значения DC.
        ScanHeader scan = getContext().getCurrentScan();
        for (int i = 0; i < scan.componentIndexes.length; i++)
        {
            // Only missing arrays are allocated; an existing array keeps its counts from earlier
            // scans that share the id.
            if (dcFrequencies[((FrameComponent)getContext().getFrameHeader().getHuffmanDcTables().get_Item(scan.componentIndexes[i])).getAcTable()&0xFF] == null)
                dcFrequencies[((FrameComponent)getContext().getFrameHeader().getHuffmanDcTables().get_Item(scan.componentIndexes[i])).getAcTable()&0xFF] = new long[257];
            if (acFrequencies[((FrameComponent)getContext().getFrameHeader().getHuffmanDcTables().get_Item(scan.componentIndexes[i])).getDcTable()&0xFF] == null)
                acFrequencies[((FrameComponent)getContext().getFrameHeader().getHuffmanDcTables().get_Item(scan.componentIndexes[i])).getDcTable()&0xFF] = new long[257];
            lastDc[scan.componentIndexes[i]] = 0;
        }


    }

    /**
     * Подсчитать частоты всех символов, которые встречаются в
     * заданном блоке, увеличивая счётчики в переданных массивах.
     *
     */
    public  void countBlockFrequencies(short[] coeffs,
                                       int previousDc,
                                       long[] dcFrequencies,
                                       long[] acFrequencies)
    {
        // здесь считаем dc
        int temp = coeffs[0] - previousDc;
        // The DC category is the bit length of |difference|: a difference of -5 gives 5, that is 3
        // bits, so dcFrequencies[3] is incremented. A zero difference counts as category 0.
        if (temp < 0)
            temp = -temp;

        int size = 0;
        while (temp != 0)
        {
            size++;
            temp >>= 1;
        }

        dcFrequencies[size]++;
        int zeroRun = 0;
        for (int i = 1; i < Limits.BitsPerByteSquared; i++)
        {
            int acValue = coeffs[ZigzagOrder.Order[i]];

            if (acValue == 0)
            {
                zeroRun++;
            }
            else
            {
                // A run longer than 15 first counts 0xF0 symbols of 16 zeros each: 20 zeros count
                // one 0xF0 and leave a run of 4.
                while (zeroRun > 0x0F)
                {
                    acFrequencies[0xF0]++;
                    zeroRun -= 0x10;
                }

                if (acValue < 0)
                {
                    acValue = -acValue;
                }

                // The size starts at 1 because the value is nonzero: -6 becomes 6, which is 3
                // bits, and a run of 2 before it counts symbol 0x23.
                size = 1;
                while ((acValue >>= 1) != 0)
                {
                    size++;
                }

                acFrequencies[(zeroRun << 4) + size]++;
                zeroRun = 0;
            }
        }

        // если что-то осталось в конце - добавить как "все-нули"
        if (zeroRun > 0)
        {
            // Trailing zeros count as the end-of-block symbol 0; a block whose last coefficient is
            // nonzero counts none.
            acFrequencies[0]++;
        }
    }

    /**
     * Записать маркер рестарта.
     */
    private void writeRestartMarker(int index)
    {
        // Очистить внутренние буфера бит
        getContext().getQuantizer().flush();

        // Вывод маркера рестарта в промежутке D0..D7
        getContext().getQuantizer().writeMarker((byte)(0xD0+index));

        // Сбросить предыдущие значения dc
        ArrayUtil2.clear(ArrayUtil2.wrap(lastDc), 0, lastDc.length);
    }


    /**
     * Закодировать один блок и записать в выходной битовый поток.
     */
    private void encodeBlock(short[] coeffs,
                             int previousDc,
                             HuffmanTable dcTable,
                             HuffmanTable acTable)
    {
        // For negative values temp2 becomes difference - 1, whose low category bits hold the form
        // that extendValue undoes. For -5, temp2 is -6, the category is 3, the low 3 bits are 010,
        // and extendValue(2, 3) gives -5.
        int temp = coeffs[0] - previousDc;
        int temp2 = temp;
        if (temp < 0)
        {
            temp = -temp;
            temp2--;
        }

        int category = 0;
        while (temp != 0)
        {
            category++;
            temp >>= 1;
        }

        // DC categories may reach maxCategory + 1 (11) while AC values stop at maxCategory (10);
        // larger ones throw ParseException.
        if (category > maxCategory + 1)
        {
            throw new ParseException("Bad DCT coef");
        }

        // вывести код Хаффмана и, если нужно, дополнительные биты
        getContext().getQuantizer().writeBits(dcTable.getLookupCodes()[category], dcTable.getLookupLengths()[category]);
        // Category 0 has no additional bits.
        if (category != 0)
        {
            getContext().getQuantizer().writeBits(temp2, category);
        }

        // Кодировать AC коэффициенты, считая серии нулей
        int zeroRun = 0;
        for (int i = 1; i < Limits.BitsPerByteSquared; i++)
        {
            int acValue = (int) coeffs[ZigzagOrder.Order[i]];

            if (acValue == 0)
            {
                zeroRun++;
            }

            else
            {
                //handle zero run > 15
                while (zeroRun > 0x0F)
                {
                    // Each 0xF0 code stands for 16 zeros, matching the counting pass so that its
                    // code exists in the built table.
                    getContext().getQuantizer().writeBits(acTable.getLookupCodes()[0xF0], acTable.getLookupLengths()[0xF0]);
                    zeroRun -= 0x10;
                }

                temp2 = acValue;
                if (acValue < 0)
                {
                    acValue = -acValue;
                    temp2--;
                }

                category = 1;
                while ((acValue >>= 1) != 0)
                {
                    category++;
                }

                // The symbol index (run << 4) + category must stay within the table's lookup
                // arrays, which this bound and the run below 16 keep.
                if (category > maxCategory)
                {
                    throw new ParseException("Bad dct coef");
                }

                // вывести код Хаффмана и дополнительные биты
                int pos = (zeroRun << 4) + category;
                getContext().getQuantizer().writeBits(acTable.getLookupCodes()[pos], acTable.getLookupLengths()[pos]);
                getContext().getQuantizer().writeBits(temp2, category);
                zeroRun = 0;
            }
        }

        // вывод end-of-block последовательность здесь
        if (zeroRun > 0)
        {
            // The end-of-block code is written only when zeros remain; a block ending in a nonzero
            // coefficient needs no terminator.
            getContext().getQuantizer().writeBits(acTable.getLookupCodes()[0], acTable.getLookupLengths()[0]);
        }
    }


}
