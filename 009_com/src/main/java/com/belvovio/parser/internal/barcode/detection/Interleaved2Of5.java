/*
 * Builds the shared Interleaved 2 of 5 symbology settings once, in the static instance. The
 * constructor lists 20 four-width encodings with values 0 to 19. It then combines a guard chunk
 * and a quiet chunk with that list through the inherited buildPatternSet, filling the guard set
 * and the left and right quiet zone sets. Each set gets buildValueGroups with the format after its
 * patterns are added. The getters return fixed constants.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.collections.PointList;

class Interleaved2Of5 extends InterleavedSymbologyBase
{

    public static final Interleaved2Of5 instance = new Interleaved2Of5();

    protected Interleaved2Of5()
    {
        super();

        format = BarcodeFormat.INTERLEAVED_2_OF_5;

        PointList<ByteChunk> basicEncodings = new PointList<ByteChunk>();

        // Add basic encodings
        basicEncodings.addItem(new ByteChunk(new int[]{3, 2, 1, 1}, 0));
        // Each of the 20 entries has four widths that sum to 7, for example 3+2+1+1 for value 0,
        // and the values run from 0 to 19 in order.
        basicEncodings.addItem(new ByteChunk(new int[]{2, 2, 2, 1}, 1));
        basicEncodings.addItem(new ByteChunk(new int[]{2, 1, 2, 2}, 2));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 4, 1, 1}, 3));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 1, 3, 2}, 4));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 2, 3, 1}, 5));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 1, 1, 4}, 6));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 3, 1, 2}, 7));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 2, 1, 3}, 8));
        basicEncodings.addItem(new ByteChunk(new int[]{3, 1, 1, 2}, 9));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 1, 2, 3}, 10));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 2, 2, 2}, 11));
        basicEncodings.addItem(new ByteChunk(new int[]{2, 2, 1, 2}, 12));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 1, 4, 1}, 13));
        basicEncodings.addItem(new ByteChunk(new int[]{2, 3, 1, 1}, 14));
        basicEncodings.addItem(new ByteChunk(new int[]{1, 3, 2, 1}, 15));
        basicEncodings.addItem(new ByteChunk(new int[]{4, 1, 1, 1}, 16));
        basicEncodings.addItem(new ByteChunk(new int[]{2, 1, 3, 1}, 17));
        basicEncodings.addItem(new ByteChunk(new int[]{3, 1, 2, 1}, 18));
        basicEncodings.addItem(new ByteChunk(new int[]{2, 1, 1, 3}, 19));

        // Add guard patterns
        ByteChunk guard = new ByteChunk(new int[]{1, 1, 2}, 100);
        // The guard carries value 100, outside the 0 to 19 range of the encodings; the quiet chunk
        // carries 0.
        ByteChunk quiet = new ByteChunk(new int[]{1, 1}, 0);

        // Get the mapping from patterns to the pattern mappings
        this.guardPatterns = new PatternSet();
        this.guardPatterns.addAll(buildPatternSet(guard, basicEncodings));
        this.guardPatterns.buildValueGroups(format);
        this.leftQuietZone = new PatternSet();
        this.leftQuietZone.addAll(buildPatternSet(quiet, basicEncodings));
        this.leftQuietZone.buildValueGroups(format);
        // The left and right quiet zones are built from the same inputs but are separate
        // PatternSet objects.
        this.rightQuietZone = new PatternSet();
        this.rightQuietZone.addAll(buildPatternSet(quiet, basicEncodings));
        this.rightQuietZone.buildValueGroups(format);
    }

    /**
     * Gets the left quiet zone size.
     */
    @Override
    public float getQuietZoneLeft()
    {
        return 0.7f;
    }

    /**
     * Gets the minimum scale for this symbology.
     */
    @Override
    public float getMinimumScale()
    {
        return 0.75f;
    }

    /// Gets whether this symbology has a checksum digit.
    @Override
    public boolean hasChecksum()
    {
        return true;
    }

    ///Gets the narrow bar limit.
    @Override
    public int getNarrowBarLimit()
    {
        return 4;
    }

    ///Gets the max digit count for this symbology.
    @Override
    public int getMaxDigits()
    {
        return 8;
    }

    @Override
    public float getSkew()
    {
        return 0.85f;
    }

    /** Gets whether this symbol is currently enabled. */
    @Override
    public boolean isEnabled()
    {
        // This returns true in every case and does not consult any context.
        return true;
    }

    /** Gets the start code char. */
    @Override
    public int getStartCode()
    {
        return 0;
    }

    @Override
    public int getGuardLength()
    {
        return 6;
    }

    @Override
    public int getStopLength()
    {
        return 6;
    }

    /** Gets the minimum length of valid barcodes. */
    @Override
    public int getMinLength()
    {
        return 1;
    }

    /** Gets the maximum length of valid barcodes. */
    @Override
    public int getMaxLength()
    {
        return 2;
    }

    @Override
    public int getPadding()
    {
        return 2;
    }

}
