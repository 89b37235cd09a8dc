/*
 * Base for readers that hold an int bitmap and a keyed element list. It also has helpers to
 * reverse byte chunks and to write a data row into the bitmap. ElementList stores Element2 entries
 * that are looked up by three integer keys, and duplicate keys are allowed.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.imaging.barcode.internal.bitmaps.IntBitmap;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.exceptions.InvalidInputException;

import java.util.Iterator;

abstract class BitmapRowBase extends ByteSequenceOps {

    /**
     * Represents element2 key list (similar to HashSet, but keys can be equals).
     */
    static class ElementList {
        protected PointList<Element2> items = new PointList<Element2>();

        /**
         * Adds specified element to the list.
         */
        public void add(Element2 e) {
            items.addItem(e);
        }

        /**
         * Finds element with specified key values.
         */
        public Element2 find(int key, int hashCode, int length) {
            // Linear scan; when several entries share all three keys, the one added first is
            // returned. Null means no match.
            Iterator<Element2> i = items.iterateItems();

            while (i.hasNext()) {
                Element2 e = i.next();
                if ((e.key1 == key) && (e.key2 == hashCode) && (e.key3 == length)) {
                    return e;
                }
            }

            return null;
        }
    }

    abstract static class Element2 {
        /**
         * First element key value.
         */
        public int key1;
        /**
         * Second element key value.
         */
        public int key2;
        /**
         * Third element key value.
         */
        public int key3;
        public int weight;
        public int height;
        protected final int count;
        protected int left, top, depth;
        protected final int origin, span;

        /**
         * Arguments do not map to fields by name: span goes to origin, w and h become key2 and
         * key3, wd and ht become weight and height, s becomes span, and j becomes count.
         */
        public Element2(int key, int x, int y, int b, int span, int w, int h, int wd, int ht,
                        int s, int j) {
            key1 = key;
            left = x;
            top = y;
            depth = b;
            origin = span;
            key2 = w;
            key3 = h;
            weight = wd;
            height = ht;
            this.span = s;
            count = j;
        }

        public abstract int compute(int a, int b);

    }


    /**
     * Builds new chunks and leaves the input unchanged. For example, bytes {1,2,3} at offset 5
     * with offset 2 become {3,2,1} at offset 7.
     */
    protected PointList<ByteChunk> reverseAndOffset(PointList<ByteChunk> s, int offset) {
            PointList<ByteChunk> items = new PointList<ByteChunk>();
            for (int i = 0; i < s.size(); i++) {
                ByteChunk c = s.getItem(i);
                byte[] bc = new byte[c.bytes.length];
                for (int j = 0; j < bc.length; j++) {
                    bc[j] = c.bytes[c.bytes.length - 1 - j];
                }
                items.addItem(new ByteChunk(bc, c.offset + offset));
            }
            return items;
        }

    public ElementList elementList;
    /**
     * Current bitmap.
     */
    public IntBitmap bitmap;


    /**
     * Adds data row to int bitmap.
     */
    public static void addDataRow(int y, IntBitmap bmp, int[] data) {
        // The row number is one-based: y = 1 writes row 0, and valid values run from 1 to the
        // bitmap height.
        y--;
        if ((y < 0) || (bmp.getHeight() <= y)) {
            throw new InvalidInputException("AddDataRowToIntBitmap incorrect index");
        }
        if (bmp.getWidth() != data.length) {
            throw new InvalidInputException("AddDataRowToIntBitmap incorrect data width");
        }

        int[] mp = bmp.getData();
        int w = bmp.getWidth();
        for (int i = 0; i < data.length; i++) {
            // Storage is row-major. With width 10 and y = 3, the data fills indices 20 to 29.
            mp[y * w + i] = data[i];
        }
    }

}
