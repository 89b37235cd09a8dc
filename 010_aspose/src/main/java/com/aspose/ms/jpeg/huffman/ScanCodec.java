package com.aspose.ms.jpeg.huffman;

import com.aspose.ms.jpeg.codec.CoefficientBuffer;
import com.aspose.ms.jpeg.codec.Frame;
import com.aspose.ms.jpeg.codec.HuffmanTable;

public abstract class ScanCodec {


    /**
     * The merge stage can produce codes up to this length before they are cut to 16, and the
     * counts array is one larger so it can be indexed by length.
     */
    private static final int maxCodeLength = 32;

    /**
     * This is the largest AC category encodeBlock accepts; DC may use one more.
     */
    protected static int  maxCategory = 10;


    private Frame context;

    protected ScanCodec(Frame context) {
        setContext(context);
    }

    public Frame getContext() {
        return context;
    }

    public void setContext(Frame context) {
        this.context = context;
    }


    public abstract HuffmanTable[] buildHuffmanTables();

    /**
     * Кодирует b блоков и записывает в выходной битовый поток.
     */
    public abstract void encodeBlocks(CoefficientBuffer[] blocks);

    /**
     * Очистить внутренние буферы бит.
     */
    public abstract void flush();

    /**
     *Подсчитать частоты для символов в блоках.
     */
    public abstract void countFrequencies(CoefficientBuffer[] blocks);

    /**
     * Подготовить таблицы хаффмана для данного сканирования.
     */
    public abstract void prepareTables();

    /**
     * Выделить недостающие массивы частот и обнулить предыдущие значения DC.
     */
    public abstract void resetFrequencies();

    /**
     * Построить таблицу Хаффмана по частотам символов.
     */
    protected HuffmanTable buildTable(long[] frequencies)
    {

        // The frequency array is changed in place: slot 256 is set and counts are merged.
        HuffmanTable result = new HuffmanTable();

        byte[] bitsReversed = new byte[maxCodeLength+1];
        int[] codeSize = new int[257];
        int[] others = new int[257];

        // установить все индексы "других" в -1 (конец списка)

        for (int i = 0; i < 257; i++)
        {
            // others chains the symbols merged into one group, and -1 ends a chain.
            others[i] = -1;
        }

        // задать резервному символу 256 частоту 1

        frequencies[256] = 1;

        // Часть 1: построение длин кодов: многократно объединяем
        //         два наименее вероятных символа, пока не останется один


        while (true) // цикл построения длин кодов
        {

            // Slot 256 is given a count of 1, so there are always at least two symbols and every
            // used symbol gets at least one bit. The code it receives is the one removed below.
            int v = -1;
            long smallPos = Long.MAX_VALUE;

            // поиск наименее вероятного символа
            for (int i = 0; i <= 256; i++)
            {
                if (frequencies[i] != 0L)
                {
                    // On equal counts the higher index wins, in both searches.
                    if (frequencies[i] > smallPos)
                    {
                        continue;
                    }
                    smallPos = frequencies[i];
                    v = i;
                }
            }

            // поиск второго наименее вероятного символа

            int v2 = -1;
            long smallPos2 = Long.MAX_VALUE;
            for (int i = 0; i <= 256; i++)
            {
                if (frequencies[i] != 0L && (frequencies[i] <= smallPos2 && i != v))
                {
                    smallPos2 = frequencies[i];
                    v2 = i;
                }
            }

            // если второго символа нет - завершить
            if (v2 < 0)
            {
                // Only one group is left, so every length is final.
                break;
            }

            // комбинируем их и продолжить

            frequencies[v] += frequencies[v2];
            frequencies[v2] = 0L;

            // увеличиваем длину кода символов первой группы
            codeSize[v]++;

            // пройти свзанный список, инкреминтируя длину кода
            while (others[v] >= 0)
            {
                // This walks to the tail of v's chain, adding a bit to each member, and then
                // attaches v2's chain there.
                v = others[v];
                codeSize[v]++;
            }

            others[v] = v2;

            // символы второй группы тоже получают ещё один бит
            codeSize[v2]++;

            // пройти свзанный список, инкреминтируя длину кода
            while (others[v2] >= 0)
            {
                v2 = others[v2];
                codeSize[v2]++;
            }
        }

        // Часть 2: подсчитать количество кодов каждой длины
        for (int i = 0; i <= 256; i++)
        {
            if (codeSize[i] != 0)
            {
                bitsReversed[codeSize[i]]++;
            }
        }

        // Lengths over 16 are cut. Two codes at length i leave, one takes length i-1, and a code
        // at length j splits into two at j+1. For example, i=17 with j=15 leaves the total code
        // space unchanged.
        for (int i = maxCodeLength; i > 16; i--)
        {
            while ((bitsReversed[i]&0xFF) > 0)
            {
                // найти 2 длиных кодов и объединить их
                int j = i - 2;
                while (bitsReversed[j] == 0)
                {
                    j--; // ищем более короткую длину, у которой есть коды
                }


                bitsReversed[i] -= 2; // i теперь содержит 2 меньше битов
                bitsReversed[i - 1]++; // одну соединенную пару
                bitsReversed[j + 1] += 2; // j теперь содержит 1 меньше битов
                bitsReversed[j]--;
            }
        }

        // убрать один код наибольшей длины (не более 16 бит)
        {
            int i = 16;
            while (bitsReversed[i] == 0)
            {
                i--;
            }


            // This drops one code of the longest remaining length, which accounts for the reserved
            // symbol 256.
            bitsReversed[i]--;
        }

        // скопировать количества кодов каждой длины в результат
        System.arraycopy(bitsReversed, 0, result.getCodeLengthCounts(), 0, result.getCodeLengthCounts().length);

        // Разместить символы в порядке длины их кодов
        int k = 0;
        // codeSize is not adjusted by the cut, but symbols stay ordered shortest first, so the cut
        // counts still give the shortest codes to the most frequent symbols. Symbol 256 is left
        // out.
        for (int cLength = 1; cLength <= maxCodeLength; cLength++)
        {
            for (int sym = 0; sym <= 255; sym++)
            {
                if (codeSize[sym] == cLength)
                {
                    result.getSymbols()[k] = (byte) sym;
                    k++;
                }
            }
        }

        result.buildTables();

        return result;

    }
}
