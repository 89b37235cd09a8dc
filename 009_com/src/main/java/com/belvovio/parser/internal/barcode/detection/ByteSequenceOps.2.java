/*
 * Builds and indexes byte chunks. The helpers join each ByteChunk of a list with a fixed chunk
 * placed in front or behind, or pair every chunk of one list with every chunk of another, and give
 * each result an offset taken from its parts' offsets. linearIndex packs two offsets into one
 * number, and divMod splits such a number back into a quotient and a remainder, so with a zero
 * added term the two undo each other. Every helper is static and returns a new collection; the
 * only instance state is the public context field.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.barcode.engine.internal.tuples.Pair;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.ItemMap;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.PointList;

abstract class ByteSequenceOps extends SequenceBase {
    public PatternSet context = null;

    /**
     * Maps each input value to itself. An empty array gives an empty map.
     */
    protected static ItemMap<Integer, Integer> identityMap(int[] input) {
        ItemMap<Integer, Integer> instance = new ItemMap<>();
        for (int t = 0; t < input.length; t++) {
            int key = input[t];
            int val = input[t];
            instance.put(key, val);
        }

        return instance;
    }

    protected static PointList<ByteChunk> prefixAll(ByteChunk l, PointList<ByteChunk> r) {
        PointList<ByteChunk> col = new PointList<>();

        for (int i = 0; i < r.size(); i++) {
            ByteChunk sib = r.get(i);
            int pfxPos = sib.offset + l.offset;
            int pfxLen = 0 + 1 * (sib.bytes.length + l.bytes.length);
            byte[] byteData = new byte[pfxLen];
            int idx = 0;

            System.arraycopy(l.bytes, 0, byteData, idx, l.bytes.length);
            idx += l.bytes.length;

            System.arraycopy(sib.bytes, 0, byteData, idx, sib.bytes.length);

            ByteChunk pfix = new ByteChunk(byteData, pfxPos);
            col.add(pfix);
        }

        return col;
    }

    /**
     * This mirrors prefixAll, but the sibling's bytes come first and l's bytes are appended after
     * them.
     */
    protected static PointList<ByteChunk> suffixAll(ByteChunk l, PointList<ByteChunk> r) {
        PointList<ByteChunk> ls = new PointList<>();

        for (int i = 0; i < r.size(); i++) {
            ByteChunk sib = r.get(i);
            int suf = sib.offset + l.offset;
            int sufLen = 0 + 1 * (sib.bytes.length + l.bytes.length);
            byte[] data = new byte[sufLen];

            int indexPos = 0;
            System.arraycopy(sib.bytes, 0, data, indexPos, sib.bytes.length);
            indexPos += sib.bytes.length;

            System.arraycopy(l.bytes, 0, data, indexPos, l.bytes.length);
            ByteChunk entity = new ByteChunk(data, suf);
            ls.add(entity);
        }

        return ls;
    }

    /**
     * Produces size(A)×size(B) chunks in row-major order, with each a's bytes before b's. The long
     * from linearIndex is narrowed to int, so values outside the int range wrap.
     */
    protected static PointList<ByteChunk> crossProduct(
        PointList<ByteChunk> tplA,
        PointList<ByteChunk> tplB,
        int no,
        int pri
    ) {
        PointList<ByteChunk> list = new PointList<>();
        for (int leftIndex = 0; leftIndex < tplA.size(); leftIndex++) {
            ByteChunk byte0 = tplA.get(leftIndex);

            for (int rightIndex = 0; rightIndex < tplB.size(); rightIndex++) {
                ByteChunk byte1 = tplB.get(rightIndex);
                byte[] comb = new byte[byte0.bytes.length + byte1.bytes.length];

                System.arraycopy(byte0.bytes, 0, comb, 0, byte0.bytes.length);
                System.arraycopy(byte1.bytes, 0, comb, byte0.bytes.length, byte1.bytes.length);

                long mix = linearIndex(byte0.offset, byte1.offset, no, pri);
                int indx = (int)mix;

                ByteChunk instance = new ByteChunk(comb, indx);
                list.add(instance);
            }
        }

        return list;
    }

    public static long linearIndex(int p, int n, int si, int to) {
        // The long cast keeps p*si from overflowing int. For example, p=2, si=3, n=1, to=0 gives
        // 7.
        return p * (long) si + n + to;
    }

    /**
     * When fr is nonzero, inputs below fr give null and larger ones are first reduced modulo fr.
     * With ts=7, sz=3 and fr=0 the result is (2,1), which undoes linearIndex(2,1,3,0). An sz of
     * zero throws ArithmeticException.
     */
    public static Pair<Integer, Integer> divMod(long ts, int sz, int fr) {
        long fg = ts;
        if (0 != fr) {
            if (ts < fr) {
                return null;
            }

            fg = ts % fr;
        }

        int ix = (int) (fg / sz);
        int mm = (int) (fg % sz);
        Pair<Integer, Integer> dd = new Pair<>(ix, mm);
        return dd;
    }
}
