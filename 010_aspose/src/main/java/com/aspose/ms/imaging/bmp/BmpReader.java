/*
 * Decodes uncompressed BMP images from an ImageInputStream into BufferedImages. The constructor
 * checks the two-byte signature, skips three ints and reads the DIB header into a KeyEnumerator.
 * Unless only the header is wanted, readBitmap then reads a palette for depths of 8 bits or less,
 * and readPixelData validates the size and hands off to a per-depth reader that fills the raster
 * from the bottom row up. Every step reads from the same stream, so the calls must run in this
 * order. The 64-bit path narrows each component through a static lookup table, and read and
 * is64BitImage wrap the constructor for callers.
 */
package com.aspose.ms.imaging.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.imageio.stream.ImageInputStream;

/**
 * A BMP reader for uncompressed Windows BMP images
 */
class BmpReader {
    /**
     * Decoded image, or null when the constructor was asked for the header only.
     */
    private final BufferedImage image;
    /**
     * Parsed DIB header; its width, height, bitCount, colorCount and compression fields drive
     * every decoding step below.
     */
    private final KeyEnumerator header;

    /**
     * Sorted table whose ascending keys in [0..8192] map to the levels 0..255. Being a TreeMap
     * lets the nearest-value searches walk the keys in increasing order. Static, so one copy is
     * shared by every caller of the class.
     */
    static SortedMap<Integer, Integer> scale16To8Map = new TreeMap<Integer, Integer>();
    /**
     * Remembers scaleComponent results for inputs that are not exact table keys, so the linear
     * nearest-key search runs once per distinct value. Static and shared like the table.
     */
    static SortedMap<Integer, Integer> cache16To8 = new TreeMap<Integer, Integer>();
    static {
        // fill translate map: [0..8192] -> [0..255]
        int k;
        // Both end points are present: key 0 gives 0 and key 8192 gives 255. Any input in between
        // therefore has both a lower and an upper neighbour for the nearest-key search.
        k = 0; scale16To8Map.put(k, 0);
        k = 2; scale16To8Map.put(k, 1);
        k = 5; scale16To8Map.put(k, 2);
        k = 7; scale16To8Map.put(k, 3);
        k = 10; scale16To8Map.put(k, 4);
        k = 12; scale16To8Map.put(k, 5);
        k = 15; scale16To8Map.put(k, 6);
        k = 17; scale16To8Map.put(k, 7);
        k = 20; scale16To8Map.put(k, 8);
        k = 22; scale16To8Map.put(k, 9);
        k = 25; scale16To8Map.put(k, 10);
        k = 27; scale16To8Map.put(k, 11);
        k = 30; scale16To8Map.put(k, 12);
        k = 33; scale16To8Map.put(k, 13);
        k = 36; scale16To8Map.put(k, 14);
        k = 39; scale16To8Map.put(k, 15);
        k = 42; scale16To8Map.put(k, 16);
        k = 46; scale16To8Map.put(k, 17);
        k = 50; scale16To8Map.put(k, 18);
        k = 53; scale16To8Map.put(k, 19);
        k = 57; scale16To8Map.put(k, 20);
        k = 61; scale16To8Map.put(k, 21);
        k = 66; scale16To8Map.put(k, 22);
        k = 70; scale16To8Map.put(k, 23);
        k = 75; scale16To8Map.put(k, 24);
        k = 80; scale16To8Map.put(k, 25);
        k = 85; scale16To8Map.put(k, 26);
        k = 90; scale16To8Map.put(k, 27);
        k = 95; scale16To8Map.put(k, 28);
        k = 101; scale16To8Map.put(k, 29);
        k = 106; scale16To8Map.put(k, 30);
        k = 112; scale16To8Map.put(k, 31);
        k = 118; scale16To8Map.put(k, 32);
        k = 125; scale16To8Map.put(k, 33);
        k = 131; scale16To8Map.put(k, 34);
        k = 138; scale16To8Map.put(k, 35);
        k = 145; scale16To8Map.put(k, 36);
        k = 152; scale16To8Map.put(k, 37);
        k = 159; scale16To8Map.put(k, 38);
        k = 166; scale16To8Map.put(k, 39);
        k = 174; scale16To8Map.put(k, 40);
        k = 182; scale16To8Map.put(k, 41);
        k = 190; scale16To8Map.put(k, 42);
        k = 198; scale16To8Map.put(k, 43);
        k = 206; scale16To8Map.put(k, 44);
        k = 215; scale16To8Map.put(k, 45);
        k = 224; scale16To8Map.put(k, 46);
        k = 233; scale16To8Map.put(k, 47);
        k = 242; scale16To8Map.put(k, 48);
        k = 252; scale16To8Map.put(k, 49);
        k = 261; scale16To8Map.put(k, 50);
        k = 271; scale16To8Map.put(k, 51);
        k = 281; scale16To8Map.put(k, 52);
        k = 292; scale16To8Map.put(k, 53);
        k = 302; scale16To8Map.put(k, 54);
        k = 313; scale16To8Map.put(k, 55);
        k = 324; scale16To8Map.put(k, 56);
        k = 335; scale16To8Map.put(k, 57);
        k = 347; scale16To8Map.put(k, 58);
        k = 358; scale16To8Map.put(k, 59);
        k = 370; scale16To8Map.put(k, 60);
        k = 382; scale16To8Map.put(k, 61);
        k = 395; scale16To8Map.put(k, 62);
        k = 407; scale16To8Map.put(k, 63);
        k = 420; scale16To8Map.put(k, 64);
        k = 433; scale16To8Map.put(k, 65);
        k = 446; scale16To8Map.put(k, 66);
        k = 460; scale16To8Map.put(k, 67);
        k = 474; scale16To8Map.put(k, 68);
        k = 488; scale16To8Map.put(k, 69);
        k = 502; scale16To8Map.put(k, 70);
        k = 516; scale16To8Map.put(k, 71);
        k = 531; scale16To8Map.put(k, 72);
        k = 546; scale16To8Map.put(k, 73);
        k = 561; scale16To8Map.put(k, 74);
        k = 576; scale16To8Map.put(k, 75);
        k = 592; scale16To8Map.put(k, 76);
        k = 608; scale16To8Map.put(k, 77);
        k = 624; scale16To8Map.put(k, 78);
        k = 641; scale16To8Map.put(k, 79);
        k = 657; scale16To8Map.put(k, 80);
        k = 674; scale16To8Map.put(k, 81);
        k = 691; scale16To8Map.put(k, 82);
        k = 709; scale16To8Map.put(k, 83);
        k = 726; scale16To8Map.put(k, 84);
        k = 744; scale16To8Map.put(k, 85);
        k = 762; scale16To8Map.put(k, 86);
        k = 781; scale16To8Map.put(k, 87);
        k = 799; scale16To8Map.put(k, 88);
        k = 818; scale16To8Map.put(k, 89);
        k = 838; scale16To8Map.put(k, 90);
        k = 857; scale16To8Map.put(k, 91);
        k = 877; scale16To8Map.put(k, 92);
        k = 897; scale16To8Map.put(k, 93);
        k = 917; scale16To8Map.put(k, 94);
        k = 937; scale16To8Map.put(k, 95);
        k = 958; scale16To8Map.put(k, 96);
        k = 979; scale16To8Map.put(k, 97);
        k = 1001; scale16To8Map.put(k, 98);
        k = 1022; scale16To8Map.put(k, 99);
        k = 1044; scale16To8Map.put(k, 100);
        k = 1066; scale16To8Map.put(k, 101);
        k = 1088; scale16To8Map.put(k, 102);
        k = 1111; scale16To8Map.put(k, 103);
        k = 1134; scale16To8Map.put(k, 104);
        k = 1157; scale16To8Map.put(k, 105);
        k = 1181; scale16To8Map.put(k, 106);
        k = 1204; scale16To8Map.put(k, 107);
        k = 1228; scale16To8Map.put(k, 108);
        k = 1253; scale16To8Map.put(k, 109);
        k = 1277; scale16To8Map.put(k, 110);
        k = 1302; scale16To8Map.put(k, 111);
        k = 1327; scale16To8Map.put(k, 112);
        k = 1353; scale16To8Map.put(k, 113);
        k = 1378; scale16To8Map.put(k, 114);
        k = 1404; scale16To8Map.put(k, 115);
        k = 1431; scale16To8Map.put(k, 116);
        k = 1457; scale16To8Map.put(k, 117);
        k = 1484; scale16To8Map.put(k, 118);
        k = 1511; scale16To8Map.put(k, 119);
        k = 1539; scale16To8Map.put(k, 120);
        k = 1566; scale16To8Map.put(k, 121);
        k = 1594; scale16To8Map.put(k, 122);
        k = 1623; scale16To8Map.put(k, 123);
        k = 1651; scale16To8Map.put(k, 124);
        k = 1680; scale16To8Map.put(k, 125);
        k = 1709; scale16To8Map.put(k, 126);
        k = 1739; scale16To8Map.put(k, 127);
        k = 1768; scale16To8Map.put(k, 128);
        k = 1798; scale16To8Map.put(k, 129);
        k = 1829; scale16To8Map.put(k, 130);
        k = 1859; scale16To8Map.put(k, 131);
        k = 1890; scale16To8Map.put(k, 132);
        k = 1921; scale16To8Map.put(k, 133);
        k = 1953; scale16To8Map.put(k, 134);
        k = 1985; scale16To8Map.put(k, 135);
        k = 2017; scale16To8Map.put(k, 136);
        k = 2049; scale16To8Map.put(k, 137);
        k = 2082; scale16To8Map.put(k, 138);
        k = 2115; scale16To8Map.put(k, 139);
        k = 2148; scale16To8Map.put(k, 140);
        k = 2182; scale16To8Map.put(k, 141);
        k = 2216; scale16To8Map.put(k, 142);
        k = 2250; scale16To8Map.put(k, 143);
        k = 2285; scale16To8Map.put(k, 144);
        k = 2320; scale16To8Map.put(k, 145);
        k = 2355; scale16To8Map.put(k, 146);
        k = 2390; scale16To8Map.put(k, 147);
        k = 2426; scale16To8Map.put(k, 148);
        k = 2462; scale16To8Map.put(k, 149);
        k = 2498; scale16To8Map.put(k, 150);
        k = 2535; scale16To8Map.put(k, 151);
        k = 2572; scale16To8Map.put(k, 152);
        k = 2610; scale16To8Map.put(k, 153);
        k = 2647; scale16To8Map.put(k, 154);
        k = 2685; scale16To8Map.put(k, 155);
        k = 2723; scale16To8Map.put(k, 156);
        k = 2762; scale16To8Map.put(k, 157);
        k = 2801; scale16To8Map.put(k, 158);
        k = 2840; scale16To8Map.put(k, 159);
        k = 2880; scale16To8Map.put(k, 160);
        k = 2920; scale16To8Map.put(k, 161);
        k = 2960; scale16To8Map.put(k, 162);
        k = 3000; scale16To8Map.put(k, 163);
        k = 3041; scale16To8Map.put(k, 164);
        k = 3082; scale16To8Map.put(k, 165);
        k = 3124; scale16To8Map.put(k, 166);
        k = 3166; scale16To8Map.put(k, 167);
        k = 3208; scale16To8Map.put(k, 168);
        k = 3250; scale16To8Map.put(k, 169);
        k = 3293; scale16To8Map.put(k, 170);
        k = 3336; scale16To8Map.put(k, 171);
        k = 3380; scale16To8Map.put(k, 172);
        k = 3423; scale16To8Map.put(k, 173);
        k = 3467; scale16To8Map.put(k, 174);
        k = 3512; scale16To8Map.put(k, 175);
        k = 3557; scale16To8Map.put(k, 176);
        k = 3602; scale16To8Map.put(k, 177);
        k = 3647; scale16To8Map.put(k, 178);
        k = 3693; scale16To8Map.put(k, 179);
        k = 3739; scale16To8Map.put(k, 180);
        k = 3785; scale16To8Map.put(k, 181);
        k = 3832; scale16To8Map.put(k, 182);
        k = 3879; scale16To8Map.put(k, 183);
        k = 3927; scale16To8Map.put(k, 184);
        k = 3974; scale16To8Map.put(k, 185);
        k = 4022; scale16To8Map.put(k, 186);
        k = 4071; scale16To8Map.put(k, 187);
        k = 4120; scale16To8Map.put(k, 188);
        k = 4169; scale16To8Map.put(k, 189);
        k = 4218; scale16To8Map.put(k, 190);
        k = 4268; scale16To8Map.put(k, 191);
        k = 4318; scale16To8Map.put(k, 192);
        k = 4369; scale16To8Map.put(k, 193);
        k = 4419; scale16To8Map.put(k, 194);
        k = 4471; scale16To8Map.put(k, 195);
        k = 4522; scale16To8Map.put(k, 196);
        k = 4574; scale16To8Map.put(k, 197);
        k = 4626; scale16To8Map.put(k, 198);
        k = 4679; scale16To8Map.put(k, 199);
        k = 4732; scale16To8Map.put(k, 200);
        k = 4785; scale16To8Map.put(k, 201);
        k = 4838; scale16To8Map.put(k, 202);
        k = 4892; scale16To8Map.put(k, 203);
        k = 4947; scale16To8Map.put(k, 204);
        k = 5001; scale16To8Map.put(k, 205);
        k = 5056; scale16To8Map.put(k, 206);
        k = 5111; scale16To8Map.put(k, 207);
        k = 5167; scale16To8Map.put(k, 208);
        k = 5223; scale16To8Map.put(k, 209);
        k = 5280; scale16To8Map.put(k, 210);
        k = 5336; scale16To8Map.put(k, 211);
        k = 5393; scale16To8Map.put(k, 212);
        k = 5451; scale16To8Map.put(k, 213);
        k = 5509; scale16To8Map.put(k, 214);
        k = 5567; scale16To8Map.put(k, 215);
        k = 5625; scale16To8Map.put(k, 216);
        k = 5684; scale16To8Map.put(k, 217);
        k = 5743; scale16To8Map.put(k, 218);
        k = 5803; scale16To8Map.put(k, 219);
        k = 5863; scale16To8Map.put(k, 220);
        k = 5923; scale16To8Map.put(k, 221);
        k = 5984; scale16To8Map.put(k, 222);
        k = 6045; scale16To8Map.put(k, 223);
        k = 6106; scale16To8Map.put(k, 224);
        k = 6168; scale16To8Map.put(k, 225);
        k = 6230; scale16To8Map.put(k, 226);
        k = 6293; scale16To8Map.put(k, 227);
        k = 6356; scale16To8Map.put(k, 228);
        k = 6419; scale16To8Map.put(k, 229);
        k = 6482; scale16To8Map.put(k, 230);
        k = 6546; scale16To8Map.put(k, 231);
        k = 6611; scale16To8Map.put(k, 232);
        k = 6675; scale16To8Map.put(k, 233);
        k = 6740; scale16To8Map.put(k, 234);
        k = 6806; scale16To8Map.put(k, 235);
        k = 6871; scale16To8Map.put(k, 236);
        k = 6938; scale16To8Map.put(k, 237);
        k = 7004; scale16To8Map.put(k, 238);
        k = 7071; scale16To8Map.put(k, 239);
        k = 7138; scale16To8Map.put(k, 240);
        k = 7206; scale16To8Map.put(k, 241);
        k = 7274; scale16To8Map.put(k, 242);
        k = 7342; scale16To8Map.put(k, 243);
        k = 7411; scale16To8Map.put(k, 244);
        k = 7480; scale16To8Map.put(k, 245);
        k = 7550; scale16To8Map.put(k, 246);
        k = 7619; scale16To8Map.put(k, 247);
        k = 7690; scale16To8Map.put(k, 248);
        k = 7760; scale16To8Map.put(k, 249);
        k = 7831; scale16To8Map.put(k, 250);
        k = 7903; scale16To8Map.put(k, 251);
        k = 7974; scale16To8Map.put(k, 252);
        k = 8047; scale16To8Map.put(k, 253);
        k = 8119; scale16To8Map.put(k, 254);
        k = 8192; scale16To8Map.put(k, 255);
    }

    /**
     * Empties the shared result cache; the lookup table itself is left untouched.
     */
    public static void clearCache() {
        cache16To8.clear();
    }

    /**
     * Reports how many non-key inputs are currently cached. The cap in scaleComponent keeps this
     * at 1025 or fewer.
     */
    public static int cacheSize() {
        return cache16To8.size();
    }

    /**
     * Narrows a component in [0..8192] to 0..255. It checks for an exact key first, then the
     * range, then the cache, and only then scans for the nearest key. Out-of-range values fail
     * with IllegalArgumentException.
     */
    public static byte scaleComponent(int colorComponent16bit) {
        // Exact keys are answered before the range check; every key lies inside [0..8192], so this
        // early return cannot let an out-of-range value through.
        if (scale16To8Map.containsKey(colorComponent16bit))
            return scale16To8Map.get(colorComponent16bit).byteValue();

        if (colorComponent16bit < 0 || colorComponent16bit > 8192)
            throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");

        // Cache hits skip the linear scan below; only values that are not table keys ever reach
        // the cache.
        if (cache16To8.containsKey(colorComponent16bit))
            return cache16To8.get(colorComponent16bit).byteValue();

        // search nearest value
        Integer previous = scale16To8Map.firstKey();
        // Walks the keys in ascending order until the first key at or above the input. previous
        // then holds the key just below it. For input 3, keys 0 and 2 pass, key 5 is hit with
        // previous 2, and since 5-3=2 is more than 3-2=1 the result is the value for 2, which is
        // 1.
        for (Integer key : scale16To8Map.keySet()) {
            // Ties go to the upper key. For input 1, between keys 0 and 2, 2-1=1 is not greater
            // than 1-0=1, so key 2 and value 1 are chosen.
            if (key >= colorComponent16bit) {
                // found bigger or equal to source value
                Integer result = (key - colorComponent16bit > colorComponent16bit - previous) ?
                        scale16To8Map.get(previous) : scale16To8Map.get(key);
                // Once the cache holds more than 1024 entries, the entry with the smallest key is
                // evicted before inserting. This removes by key order rather than by age, and
                // holds the size at 1025 at most.
                if (cache16To8.size() > 1024)
                    cache16To8.remove(cache16To8.firstKey());
                // Stores the Integer level; byteValue turns levels above 127 into negative bytes,
                // which callers must mask back with & 0xFF if they need 0..255.
                cache16To8.put(colorComponent16bit, result);
                return result.byteValue();
            }
            // Advances the lower neighbour so it is ready when the first larger key appears.
            previous = key;
        }

        // The range check plus the 8192 end key mean the loop always returns for valid input.
        return -1;
    }

    /**
     * Same exact-key lookup, range check and nearest-key rule as scaleComponent, with ties again
     * going to the upper key. It neither reads nor fills the shared cache, and it is the variant
     * used by read64BitPixels.
     */
    public static byte scaleComponentUncached(int colorComponent16bit) {
        // Exact table keys return their level immediately.
        if (scale16To8Map.containsKey(colorComponent16bit))
            return scale16To8Map.get(colorComponent16bit).byteValue();

        // Rejects anything outside [0..8192], including negative values, before the scan.
        if (colorComponent16bit < 0 || colorComponent16bit > 8192)
            throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");

        // search nearest value
        Integer previous = scale16To8Map.firstKey();
        // Linear walk over the sorted keys; the first key at or above the input ends the search.
        for (Integer key : scale16To8Map.keySet()) {
            if (key >= colorComponent16bit) {
                // found bigger or equal to source value
                return (key - colorComponent16bit > colorComponent16bit - previous) ?
                        scale16To8Map.get(previous).byteValue() : scale16To8Map.get(key).byteValue();
            }
            // Keeps the key just below the input for the distance comparison.
            previous = key;
        }

        return -1;
    }

    /**
     * Decodes one BMP from the stream's current position. is64bit is a caller-supplied one-element
     * array used as an out parameter for whether the header's bitCount is 64. With headerOnly set,
     * the stream stays just past the DIB header and no palette or pixels are read.
     */
    public BmpReader(final ImageInputStream input, final boolean with1BitAlpha, boolean[]is64bit, boolean headerOnly) throws IOException {
        // The two bytes start at zero, so a stream too short to fill them still fails the
        // signature test below rather than matching by chance.
        byte[] signature = new byte[]{0, 0};
        input.read(signature);
        // The file must begin with the ASCII characters B then M; anything else is rejected as
        // IOException before any header parsing.
        if (signature[0] != 'B' || signature[1] != 'M')
            throw new IOException("Invalid signature '[" + signature[0] + "," + signature[1] + "]' for BMP format");

        // skip file size, reserved fields and pixel data offset
        input.readInt();
        input.readInt();
        input.readInt();

        // Parsing the header advances the stream to the palette or pixel data, which readBitmap
        // consumes next.
        this.header = BmpReader.readHeader(input);
        // Set before the optional pixel read, so is64BitImage gets its answer even when the pixels
        // are skipped.
        is64bit[0] = header.bitCount == 64;
        // readBitmap may throw for unsupported depths, compressions or sizes; in header-only mode
        // those checks are never reached.
        this.image = headerOnly ? null : BmpReader.readBitmap(this.header, input, with1BitAlpha);
    }

    /**
     * Returns the header parsed by the constructor; it is non-null whenever construction
     * succeeded.
     */
    public KeyEnumerator getHeader() { return this.header; }
    /**
     * Null when the reader was built in header-only mode.
     */
    public BufferedImage getImage() { return this.image; }

    /**
     * Parses a DIB header from the current stream position by passing true to the KeyEnumerator
     * constructor; this is the form the BmpReader constructor uses.
     */
    public static KeyEnumerator readHeader(final ImageInputStream input) throws IOException {
        // Read DIB header
        return new KeyEnumerator(input, true);
    }

    /**
     * Builds a header from the stream through the KeyEnumerator constructor that takes an int
     * type.
     */
    public static KeyEnumerator createHeader(final ImageInputStream input, final int type) throws IOException {
        // Read DIB header.
        return new KeyEnumerator(input, type);
    }

    /**
     * Forwards to the three-argument KeyEnumerator constructor with the given type and flag.
     */
    private static KeyEnumerator createHeaderWithFlags(final ImageInputStream input, final int type,
            final boolean onlyFileInfo)
        throws IOException
    {
        return new KeyEnumerator(input, type, onlyFileInfo);
    }

    /**
     * Splits palette entries into the parallel arrays IndexColorModel takes. components index 2
     * goes to red, 1 to green and 0 to blue, and each int is truncated to a byte. All three arrays
     * must be at least palette.length long.
     */
    private static void fillPalette(final PaletteEntry[] palette, final byte[] reds, final byte[] greens,
            final byte[] blues)
    {
        // Index i in the arrays is palette index i, which is what the raster samples written later
        // refer to.
        for (int i = 0; i < palette.length; i++) {
            reds[i] = (byte) palette[i].components[2];
            greens[i] = (byte) palette[i].components[1];
            blues[i] = (byte) palette[i].components[0];
        }
    }

    /**
     * Reads header.colorCount palette entries, in order, straight after the header.
     */
    private static PaletteEntry[] readPalette(KeyEnumerator header, final ImageInputStream input)
        throws IOException
    {
        // A palette may hold no more entries than the pixel depth can address. For bitCount 4 the
        // limit is 1 << 4 = 16, so a colorCount of 17 or a negative count throws IOException.
        if (header.colorCount < 0 || header.colorCount > (1 << header.bitCount))
            throw new IOException("Invalid color count " + header.colorCount + " for " + header.bitCount
                    + " bits per pixel");
        // A colorCount of 0 yields an empty palette.
        PaletteEntry[] palette = new PaletteEntry[header.colorCount];
        for (int i = 0; i < header.colorCount; i++) {
            palette[i] = new PaletteEntry(input);
        }

        return palette;
    }

    /**
     * Reads the optional palette and then the pixels, leaving the stream after the last pixel row.
     */
    public static BufferedImage readBitmap(KeyEnumerator header, final ImageInputStream input, boolean flagWith1BitAlpha)
        throws IOException
    {
        PaletteEntry[] palette = null;
        // Depths of 8 bits or less index into a palette; the deeper formats store colour directly,
        // so their palette stays null.
        if (header.bitCount <= 8) {
            palette = readPalette(header, input);
        }
        // The palette must be consumed first because it lies between the header and the pixel rows
        // in the stream.
        return readPixelData(header, input, palette, flagWith1BitAlpha);
    }

    /**
     * Validates the size, then picks a reader from bitCount. Only compression 0 is accepted, with
     * depths 1, 4, 8, 24, 32 or 64; any other pair, such as 16 bits or a non-zero compression,
     * throws IOException.
     */
    public static BufferedImage readPixelData(KeyEnumerator header, final ImageInputStream input,
                                              final PaletteEntry[] palette, boolean flagWith1BitAlpha) throws IOException
    {
        // Runs before any allocation, so bad or oversized dimensions fail before a BufferedImage
        // is created.
        checkDimensions(header, input);
        BufferedImage img = null;
        if (header.bitCount == 1 && header.compression == 0) {
            img = read1BitPixels(header, input, palette);
        } else if (header.bitCount == 4 && header.compression == 0) {
            img = read4BitPixels(header, input, palette);
        } else if (header.bitCount == 8 && header.compression == 0) {
            img = read8BitPixels(header, input, palette);
        } else if (header.bitCount == 24 && header.compression == 0) {
            img = read24BitPixels(header, input);
        } else if (header.bitCount == 32 && header.compression == 0) {
            img = read32BitPixels(header, input, flagWith1BitAlpha);
        } else if (header.bitCount == 64 && header.compression == 0) {
            img = read64BitPixels(header, input, flagWith1BitAlpha);
        } else {
            // The message reports both fields so the unsupported combination can be told apart.
            throw new IOException("Unknown format: bits=" + header.bitCount + ", compression="
                    + header.compression);
        }

        return img;
    }

    /**
     * Rejects non-positive dimensions, sizes that do not fit in an int, and pixel data larger than
     * the bytes left in the stream.
     */
    private static void checkDimensions(KeyEnumerator header, final ImageInputStream input) throws IOException {
        // Only positive heights are accepted, so every reader can assume rows are stored bottom-up
        // and fill y from height-1 down to 0.
        if (header.width <= 0 || header.height <= 0)
            throw new IOException("Invalid image size: " + header.width + "x" + header.height);
        // Row length rounded up to a multiple of four bytes, computed in long to avoid overflow.
        // For width 10 at 24 bits, 240+31=271, 271/32=8, and 8*4 gives 32 bytes per row.
        long rowBytes = (((long) header.width * header.bitCount + 31) / 32) * 4;
        // Both the row size and the pixel count must fit in an int, since the BufferedImage and
        // raster use int sizes and indices.
        if (rowBytes > Integer.MAX_VALUE || (long) header.width * header.height > Integer.MAX_VALUE)
            throw new IOException("Image size too large: " + header.width + "x" + header.height);
        // ImageInputStream.length returns -1 when the length is unknown. In that case the
        // remaining-bytes check below is skipped.
        long length = input.length();
        // Compares the whole padded pixel area with what is left after the current position, which
        // is past the palette when one was read.
        if (length >= 0 && rowBytes * header.height > length - input.getStreamPosition())
            throw new IOException("Pixel data exceeds stream length");
    }

    /**
     * Decodes 1-bit rows into a two-entry indexed image. Each row is read whole, padding included,
     * and then unpacked most significant bit first.
     */
    public static BufferedImage read1BitPixels(KeyEnumerator header, final ImageInputStream input,
                                               final PaletteEntry[] palette)
        throws IOException
    {		
        byte[] reds = new byte[palette.length];
        byte[] greens = new byte[palette.length];
        byte[] blues = new byte[palette.length];
        fillPalette(palette, reds, greens, blues);

        // Width value is padded to next 32 bits in the stream. When we read it we need to remove this
        // padding and get real width.
        int streamWidth = header.width;
        // Rounds the pixel count up to a multiple of 32 bits, since each row occupies whole
        // four-byte groups. Width 10 becomes 32, so each row is 4 bytes.
        if (streamWidth % 32 != 0) {
            streamWidth = (streamWidth / 32 + 1) * 32;
        }
        int streamWidthPaddedBits = (streamWidth - header.width);
        // Bytes per row including padding; reading them all keeps the stream aligned on the next
        // row.
        int bytesInStream = streamWidth / 8;

        int[] row = new int[bytesInStream];

        // Builds a two-entry colour model from the first two palette colours.
        IndexColorModel cm = new IndexColorModel(1, 2, reds, greens, blues);
        BufferedImage img = new BufferedImage(header.width, header.height, BufferedImage.TYPE_BYTE_BINARY, cm);
        WritableRaster wr = img.getRaster();

        // Rows are stored bottom-up, so the first row in the stream becomes the last image row.
        for (int y = header.height - 1; y >= 0; y--) {
            for (int i = 0; i < bytesInStream; i++) {
                row[i] = input.readUnsignedByte();
            }

            // Only the real width is unpacked, so the padding bits in the last bytes are ignored.
            for (int k = 0; k < header.width; k++) {
                // The leftmost pixel is the high bit. For k=9, the byte is row[1] and the mask is
                // 1 << 6 = 64; shifting down by 6 gives a 0 or 1 palette index.
                int mask = 1 << (7 - k % 8);
                int value = row[k / 8] & mask;
                value = value >> (7 - k % 8);
                wr.setSample(k, y, 0, value);
            }
        }

        return img;
    }

    /**
     * Decodes 4-bit rows, two pixels per byte with the high nibble first, into an indexed image
     * sized by colorCount.
     */
    public static BufferedImage read4BitPixels(KeyEnumerator header, final ImageInputStream input,
                                               final PaletteEntry[] palette)
        throws IOException
    {
        byte[] reds = new byte[palette.length];
        byte[] greens = new byte[palette.length];
        byte[] blues = new byte[palette.length];
        fillPalette(palette, reds, greens, blues);

        // Width value is padded to next 32 bits in the stream. When we read it we need to remove this
        // padding and get real width.
        int streamWidthBits = header.width * 4;
        // Pads the row's bit length to a multiple of 32. Width 5 gives 20 bits, rounded to 32, so
        // each row is 4 bytes.
        if (streamWidthBits % 32 != 0) {
            streamWidthBits = (streamWidthBits / 32 + 1) * 32;
        }
        // The full padded row is read so the next row starts on its own boundary.
        int bytesInStream = streamWidthBits / 8;
        int mask = 15;
        int bpp = 4;

        // mask is 15(1111) and bbp is 4

        int[] row = new int[bytesInStream];

        // The colour model takes colorCount entries from the palette arrays, and a 4-bit sample
        // can address at most 16 of them.
        IndexColorModel cm = new IndexColorModel(bpp, header.colorCount, reds, greens, blues);

        // TYPE_BYTE_BINARY with a 4-bit IndexColorModel gives a packed raster holding one 4-bit
        // sample per pixel.
        BufferedImage img = new BufferedImage(header.width, header.height, BufferedImage.TYPE_BYTE_BINARY, cm);

        // Starts at the bottom image row, because BMP rows run bottom-up.
        int y = header.height - 1;

        WritableRaster wr = img.getRaster();
        // Each pass reads one padded stream row into row and unpacks it into image row y.
        while (y >= 0) {
            for (int i = 0; i < bytesInStream; i++) {
                row[i] = input.readUnsignedByte();
            }

            // byteIndex moves forward once every two pixels, after the odd one.
            int byteIndex = 0;
            for (int k = 0; k < header.width; k++) {
                int value = row[byteIndex];
                // Even k shifts by 4 to take the high nibble and odd k shifts by 0 to take the low
                // one, then 15 masks to 0..15. For byte 0xAB, pixel 0 gets 10 and pixel 1 gets 11.
                value = (value >> (bpp * (1 - k % 2))) & mask;
                wr.setSample(k, y, 0, value);

                // After the low nibble the next pixel pair starts in the next byte.
                if (k % 2 == 1) {
                    byteIndex++;
                }
            }

            y--;
        }

        return img;
    }

    /**
     * Decodes 8-bit rows, one palette index per byte, skipping each row's padding.
     */
    public static BufferedImage read8BitPixels(KeyEnumerator header, final ImageInputStream input,
                                               final PaletteEntry[] palette)
        throws IOException
    {
        byte[] reds = new byte[palette.length];
        byte[] greens = new byte[palette.length];
        byte[] blues = new byte[palette.length];
        fillPalette(palette, reds, greens, blues);

        // Width value is padded to next 4 octets in the stream. When we read it we need to remove this
        // padding and get real width.
        int streamWidth = header.width;
        // Rounds the row to a multiple of four bytes; width 5 gives 8, so 3 padding bytes follow
        // each row.
        if (streamWidth % 4 != 0) {
            streamWidth = (streamWidth / 4 + 1) * 4;
        }
        // Only these trailing bytes are skipped after each row's pixels.
        int streamWidthPaddedBytes = streamWidth - header.width;

        // Uses colorCount palette entries for the 8-bit indexed colour model.
        IndexColorModel cm = new IndexColorModel(8, header.colorCount, reds, greens, blues);
        BufferedImage img = new BufferedImage(header.width, header.height, BufferedImage.TYPE_BYTE_INDEXED, cm);
        WritableRaster wr = img.getRaster();

        // Bottom-up order again, with pixels read straight from the stream instead of a row
        // buffer.
        for (int y = header.height - 1; y >= 0; y--) {
            for (int k = 0; k < header.width; k++) {
                wr.setSample(k, y, 0, input.readUnsignedByte());
            }
            // skip padded data
            input.skipBytes(streamWidthPaddedBytes);
        }

        return img;
    }

    /**
     * Decodes 24-bit rows of blue, green, red byte triples into an RGB image, skipping row
     * padding.
     */
    public static BufferedImage read24BitPixels(KeyEnumerator header, final ImageInputStream input) throws IOException {
        // TYPE_INT_RGB has three bands, so bands 0, 1 and 2 below are red, green and blue.
        BufferedImage img = new BufferedImage(header.width, header.height, BufferedImage.TYPE_INT_RGB);
        WritableRaster wr = img.getRaster();
        // Three bytes per pixel rounded to four; width 10 gives 30, rounded to 32, leaving 2
        // padding bytes.
        int streamWidth = header.width * 3;
        if (streamWidth % 4 != 0) {
            streamWidth = (streamWidth / 4 + 1) * 4;
        }
        // Padding is the difference between the rounded and the real byte count; it is always
        // between 0 and 3.
        int streamWidthPaddedBytes = streamWidth - header.width * 3;

        // Rows go bottom-up and padding is skipped after each row, so the next row starts on its
        // boundary.
        for (int y = header.height - 1; y >= 0; y--) {
            for (int k = 0; k < header.width; k++) {
                // The stream order is blue, green, red, so the reads are reordered into the
                // raster's red, green, blue bands.
                int blue = input.readUnsignedByte();
                int green = input.readUnsignedByte();
                int red = input.readUnsignedByte();
                wr.setSample(k, y, 0, red);
                wr.setSample(k, y, 1, green);
                wr.setSample(k, y, 2, blue);
            }
            // skip padded data
            input.skipBytes(streamWidthPaddedBytes);
        }

        return img;
    }

    /**
     * Decodes 32-bit pixels stored as blue, green, red and a fourth byte. With flagWith1BitAlpha
     * the fourth byte becomes ARGB alpha; without it the image is plain RGB.
     */
    public static BufferedImage read32BitPixels(KeyEnumerator header, final ImageInputStream input, boolean flagWith1BitAlpha)
            throws IOException {
        // The flag alone picks the image type; the header is not consulted about alpha.
        BufferedImage img = new BufferedImage(header.width, header.height, flagWith1BitAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        WritableRaster wr = img.getRaster();
        // getAlphaRaster exposes just the alpha band of the ARGB image, so band 0 there is alpha.
        WritableRaster alphaWr = flagWith1BitAlpha ? img.getAlphaRaster() : null;

        // Four bytes per pixel keep every row a multiple of four bytes, so no padding is skipped
        // here.
        for (int y = header.height - 1; y >= 0; y--) {
            for (int k = 0; k < header.width; k++) {
                int blue = input.readUnsignedByte();
                int green = input.readUnsignedByte();
                int red = input.readUnsignedByte();
                // The fourth byte is always consumed to stay aligned on the next pixel, even when
                // it is not stored.
                int alpha = input.readUnsignedByte();
                wr.setSample(k, y, 0, red);
                wr.setSample(k, y, 1, green);
                wr.setSample(k, y, 2, blue);

                // The alpha raster exists only in the ARGB case.
                if (alphaWr != null) {
                    alphaWr.setSample(k, y, 0, alpha);
                }
            }
        }

        return img;
    }

    /**
     * Decodes 64-bit pixels of four 16-bit components, blue, green, red and alpha, each narrowed
     * through scaleComponentUncached. The image is always ARGB, whatever the flag says.
     */
    public static BufferedImage read64BitPixels(KeyEnumerator header, final ImageInputStream input, boolean flagWith1BitAlpha)
            throws IOException {
        // alpha is always read for 64-bit pixels, regardless of the flag
        boolean withAlpha = true;
        // withAlpha is fixed at true, so the TYPE_INT_RGB branch is never taken.
        BufferedImage img = new BufferedImage(header.width, header.height, withAlpha ?
                BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        WritableRaster wr = img.getRaster();
        // Always non-null here, so alpha is written for every pixel.
        WritableRaster alphaWr = withAlpha ? img.getAlphaRaster() : null;

        for (int y = header.height - 1; y >= 0; y--) {
            for (int k = 0; k < header.width; k++) {
                // readShort uses the stream's current byte order and returns a signed value. Each
                // component has to be in [0..8192] or the scaling call throws
                // IllegalArgumentException.
                short blue   = input.readShort();
                short green  = input.readShort();
                short red    = input.readShort();
                short alpha  = input.readShort();
                // The scaled byte is sign-extended when passed as an int sample, and setSample
                // keeps only the low 8 bits of an int-packed band. So a level such as 200, passed
                // as -56, is still stored as 200.
                wr.setSample(k, y, 0, BmpReader.scaleComponentUncached(red));
                wr.setSample(k, y, 1, BmpReader.scaleComponentUncached(green));
                wr.setSample(k, y, 2, BmpReader.scaleComponentUncached(blue));
                if (alphaWr != null)
                    alphaWr.setSample(k, y, 0, BmpReader.scaleComponentUncached(alpha));
            }
        }

        return img;
    }

    /**
     * Decodes a whole BMP from the stream and returns the image. The 64-bit result is written into
     * a throwaway array.
     */
    public static BufferedImage read(final ImageInputStream input, boolean flagWith1BitAlpha) throws IOException {
        // headerOnly is false, so the returned image is non-null unless an exception is thrown.
        return new BmpReader(input, flagWith1BitAlpha, new boolean[]{false}, false).getImage();
    }

    /**
     * Reports whether the header declares 64 bits per pixel, reading only the signature and the
     * headers.
     */
    public static boolean is64BitImage(final ImageInputStream input) throws IOException {
        boolean[] is64bit = new boolean[] {false};
        // The reader is built only for its side effect on is64bit. Invalid signatures or headers
        // still throw, and the stream is left just past the DIB header.
        new BmpReader(input, false, is64bit, true);
        return is64bit[0];
    }
}
