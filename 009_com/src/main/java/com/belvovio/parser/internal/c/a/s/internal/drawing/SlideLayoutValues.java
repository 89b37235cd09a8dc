/*
 * Converts between slide layout names and byte codes, using one ordered NameIndex of 36 names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class SlideLayoutValues {
    /**
     * Package-private, so other classes in this package can use it directly. The order of the
     * names fixes each layout's code, so inserting or reordering names changes what stored codes
     * mean.
     */
    static final NameIndex layoutNames = new NameIndex(-1, new String[]{
            "cust",
            "title",
            "tx",
            "twoColTx",
            "tbl",
            "txAndChart",
            "chartAndTx",
            "dgm",
            "chart",
            "txAndClipArt",
            "clipArtAndTx",
            "titleOnly",
            "blank",
            "txAndObj",
            "objAndTx",
            "objOnly",
            "obj",
            "txAndMedia",
            "mediaAndTx",
            "objOverTx",
            "txOverObj",
            "txAndTwoObj",
            "twoObjAndTx",
            "twoObjOverTx",
            "fourObj",
            "vertTx",
            "clipArtAndVertTx",
            "vertTitleAndTx",
            "vertTitleAndTxOverChart",
            "twoObj",
            "objAndTwoObj",
            "twoObjAndObj",
            "secHead",
            "twoTxTwoObj",
            "objTx",
            "picTx"});

    public static byte parseLayout(String name) {
        // There is no contains check here, so an unknown name returns whatever indexOf yields,
        // cast to a byte.
        return (byte) layoutNames.indexOf(name);
    }

    public static String formatLayout(byte layout) {
        return layoutNames.nameAt(layout);
    }
}
