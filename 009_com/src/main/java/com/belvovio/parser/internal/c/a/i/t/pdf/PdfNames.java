/*
 * Translates integer codes into PDF name strings for page boxes, page modes, page layouts and form
 * field types. Four static tables are filled once in the static initializer, and after that the
 * lookup methods only read them, each casting the stored value to String.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

final class PdfNames {
    /**
     * The lookup key is the boxed int; boxName(3) returns "/TrimBox".
     */
    static String boxName(int box) {
        return (String) com.belvovio.parser.internal.io.CollectionUtils.getOrNull(boxNames, box);
    }

    /**
     * pageModeName(3) gives "/FullScreen" and pageLayoutName(1) gives "/OneColumn".
     */
    static String pageModeName(int box) {
        return (String) com.belvovio.parser.internal.io.CollectionUtils.getOrNull(pageModeNames, box);
    }

    static String pageLayoutName(int box) {
        return (String) com.belvovio.parser.internal.io.CollectionUtils.getOrNull(pageLayoutNames, box);
    }

    static String fieldTypeName(int fieldType) {
        return (String) com.belvovio.parser.internal.io.CollectionUtils.getOrNull(fieldTypeNames, fieldType);
    }

    /**
     * These fields are declared above the static block, so they exist before the init methods fill
     * them. Moving the block above them would leave them null during initialization.
     */
    private static com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2 boxNames = new com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2();
    private static com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2 pageModeNames = new com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2();
    private static com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2 pageLayoutNames = new com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2();
    private static com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2 fieldTypeNames = new com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2();

    static {
        initBoxNames();
        initPageModeNames();
        initPageLayoutNames();
        initFieldTypeNames();
    }

    private static void initBoxNames() {
        // Entries alternate key and name, and the keys here are not in numeric order, so /ArtBox
        // is stored under 4 and /TrimBox under 3.
        com.belvovio.parser.internal.io.CollectionUtils.fillDictionary(new Object[] {
                Integer.valueOf(0), "/MediaBox",
                Integer.valueOf(1), "/CropBox",
                Integer.valueOf(2), "/BleedBox",
                Integer.valueOf(4), "/ArtBox",
                Integer.valueOf(3), "/TrimBox"}, boxNames, null);
    }

    private static void initPageModeNames() {
        com.belvovio.parser.internal.io.CollectionUtils.fillDictionary(new Object[] {
                Integer.valueOf(3), "/FullScreen",
                Integer.valueOf(0), "/UseNone",
                Integer.valueOf(4), "/UseOC",
                Integer.valueOf(1), "/UseOutlines",
                Integer.valueOf(2), "/UseThumbs"}, pageModeNames, null);
    }

    private static void initPageLayoutNames() {
        com.belvovio.parser.internal.io.CollectionUtils.fillDictionary(new Object[] {
                Integer.valueOf(1), "/OneColumn",
                Integer.valueOf(0), "/SinglePage",
                Integer.valueOf(2), "/TwoColumnLeft",
                Integer.valueOf(3), "/TwoColumnRight",
                Integer.valueOf(4), "/TwoPageLeft",
                Integer.valueOf(5), "/TwoPageRight"}, pageLayoutNames, null);
    }

    /**
     * Field type codes 0 to 3 map to /Btn, /Tx, /Ch and /Sig respectively.
     */
    private static void initFieldTypeNames() {
        com.belvovio.parser.internal.io.CollectionUtils.fillDictionary(new Object[] {
                Integer.valueOf(0), "/Btn",
                Integer.valueOf(2), "/Ch",
                Integer.valueOf(3), "/Sig",
                Integer.valueOf(1), "/Tx"}, fieldTypeNames, null);
    }
}
