/*
 * Carries one decoded barcode through later stages. It can start empty, be filled from a reader's
 * DecodeResult, or be copied from another context, and it exposes its bounding region through
 * RegionProvider.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.components.imaging.barcode.internal.regions.ChainRegion;
import com.belvovio.parser.internal.components.imaging.barcode.internal.regions.RegionProvider;

class DecodeContext implements RegionProvider {
    public BarcodeType symbology = BarcodeFormat.NONE;
    public String text = "";
    public double confidence = 0;
    public ChainRegion boundingRegion = null;
    public Integer[] elementWidths = null;
    public String displayText = "";
    public int moduleWidth = 1;
    public float quality = 0f;
    public float score = 0f;
    /**
     * Stays -1 under both the empty and the DecodeResult constructors; only the copy constructor
     * carries over a different value.
     */
    public float scoreLimit = -1f;
    public boolean hasChecksum = false;
    public int errorCount = 0;
    public boolean isValid = false;

    public DecodeContext() {
    }

    /**
     * Copies the seven fields a DecodeResult provides, while confidence, boundingRegion,
     * scoreLimit, hasChecksum, errorCount and isValid keep their defaults. The elementWidths array
     * is shared by reference with the result, so a write through either one shows in the other.
     */
    public DecodeContext(BarcodeReaderBase.DecodeResult result) {
        symbology = result.symbology;
        elementWidths = result.elementWidths;
        displayText = result.displayText;
        text = result.text;
        moduleWidth = result.moduleWidth;
        quality = result.quality;
        score = result.score;
    }

    public DecodeContext(DecodeContext other) {
        symbology = other.symbology;
        text = other.text;
        confidence = other.confidence;
        // A null region stays null; otherwise a new ChainRegion is built from the other context's
        // region.
        boundingRegion = other.boundingRegion == null ? null : new ChainRegion(other.boundingRegion);
        // Unlike the DecodeResult constructor, this gives the copy its own array.
        // other.elementWidths must therefore be non-null, because its length is read.
        elementWidths = new Integer[other.elementWidths.length];
        for (int i = 0; i < elementWidths.length; i++)
            elementWidths[i] = other.elementWidths[i];
        displayText = other.displayText;
        moduleWidth = other.moduleWidth;
        quality = other.quality;
        score = other.score;
        scoreLimit = other.scoreLimit;
        hasChecksum = other.hasChecksum;
        errorCount = other.errorCount;
        isValid = other.isValid;
    }

    @Override
    public ChainRegion getRegion() {
        return boundingRegion;
    }
}
