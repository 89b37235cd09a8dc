package com.aspose.email.internal.quantization3;

import com.aspose.email.internal.imaging.ColorPalette;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps colours to the index of the nearest palette entry, caching the results.
 */
public class PaletteIndexer extends ColorPalette {
    private final int[] palette;
    /**
     * Keyed by the full ARGB value. Entries are only ever added, so the cache grows by one entry
     * per distinct colour.
     */
    private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

    /**
     * Instantiates a new palette indexer using the given palette.
     *
     * @param palette The array containing the colour palette.
     */
    public PaletteIndexer(int[] palette) {
        super(palette);
        this.palette = palette;
    }

    /**
     * Gets the index of the nearest colour in the palette.
     *
     * @param pixel The pixel to match.
     * @return The index in the palette of the nearest match.
     */
    @Override
    public int nearestIndex(int pixel) {
        // A repeated colour skips the palette scan.
        Integer res = cache.get(pixel);
        if (res == null) {
            res = computeNearest(pixel);
            cache.put(pixel, res);
        }
        return res;
    }

    /**
     * Finds the smallest squared distance over red, green, blue and alpha. Only a strictly smaller
     * distance replaces the best, so the earliest index wins ties. An empty palette yields 0.
     */
    private int computeNearest(int pixel) {
        int a = (pixel >> 24) & 0xff;
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;

        int best = Integer.MAX_VALUE;
        int res = 0;
        for (int i = 0; i < palette.length; i++) {
            int pi = palette[i];
            // An exact ARGB match returns at once, alpha included.
            if (pi == pixel) {
                return i;
            }

            int sq0;
            // The running sum is checked against the best after each channel, so entries that
            // cannot win stop early. For example, red 10 against red 20 already costs 100, so the
            // entry is skipped if the best is 50.
            if ((sq0 = ((pi >> 16) & 0xff) - r) * sq0 < best) {
                int sq = sq0 * sq0;
                if (sq < best) {
                    if ((sq0 = ((pi >> 8) & 0xff) - g) * sq0 + sq < best) {
                        sq = (sq0 * sq0) + sq;
                        if (sq < best) {
                            if ((sq0 = (pi & 0xff) - b) * sq0 + sq < best) {
                                sq = (sq0 * sq0) + sq;
                                if (sq < best) {
                                    // The unsigned shift yields the top byte as 0..255 without a
                                    // mask.
                                    if ((sq0 = (pi >>> 24) - a) * sq0 + sq < best) {
                                        sq = (sq0 * sq0) + sq;
                                        if (sq < best) {
                                            best = sq;
                                            res = i;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return res;
    }
}
