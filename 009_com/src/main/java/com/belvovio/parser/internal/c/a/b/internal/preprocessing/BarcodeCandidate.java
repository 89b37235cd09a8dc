/*
 * Holds one decoded barcode text with the chain region where it was found, plus two flags; the
 * copy constructor builds a new ChainRegion from the source's region and copies the other three
 * fields.
 */
package com.belvovio.parser.internal.c.a.b.internal.preprocessing;

import com.belvovio.parser.internal.external.engine.barcode.internal.regions.ChainRegion;

/**
 * Detected barcode candidate
 */
class BarcodeCandidate {

    public ChainRegion data = null;
    public String text;
    public boolean flipped = false;
    public boolean primary = false;

    public BarcodeCandidate(String text, ChainRegion segment) {
        this.text = text;
        this.data = new ChainRegion(segment);
    }

    public BarcodeCandidate(BarcodeCandidate candidate) {
        this.data = new ChainRegion(candidate.data);
        this.text = candidate.text;
        this.flipped = candidate.flipped;
        this.primary = candidate.primary;
    }
}
