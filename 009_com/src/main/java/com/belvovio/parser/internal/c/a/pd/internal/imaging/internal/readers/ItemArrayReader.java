/*
 * Reads count rectangles from a DataReader as four ints each, in left, top, right, bottom order,
 * into a BarcodeProduct array created through ArrayUtils.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.records.BarcodeProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.types.ImageHelper;

public class ItemArrayReader {

    public static BarcodeProduct[] readItems(int count, DataReader byteStreamReader) {
        // The array length is count, so the loop runs count times and a count of 3 consumes twelve
        // ints from the reader.
        BarcodeProduct[] items = (BarcodeProduct[]) ArrayUtils.unwrap(
                ArrayUtils.createArray(ImageHelper.toType(BarcodeProduct.class), count));

        for (int i = 0; i < items.length; i++) {

            // Each read item is copied into the array element
            BarcodeProduct item = new BarcodeProduct();
            item.setLeft(byteStreamReader.readInt());
            item.setTop(byteStreamReader.readInt());
            item.setRight(byteStreamReader.readInt());
            item.setBottom(byteStreamReader.readInt());
            // Values reach the array only through copyTo into the element already held in the
            // slot; the slot itself is never reassigned.
            item.copyTo(items[i]);
        }
        return items;
    }
}
