package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfPairRecord.
 */
public class WmfPairRecord extends WmfRecord {
    /**
     * While a holder is set, the index getters read from it, and the plain int fields are only a
     * fallback.
     */
    private WmfIndexHolder startRef;
    private int startIndex;
    private WmfIndexHolder endRef;
    private int endIndex;

    /**
     * Gets the end index.
     *
     */
    public int getEndIndex() {
        // While endRef is set, setEndIndex has no visible effect.
        return this.endRef != null ? this.endRef.getIndex() : this.endIndex;
    }

    /**
     * Sets the end index.
     *
     * @param value The value.
     */
    public void setEndIndex(int value) {
        this.endIndex = value;
    }

    /**
     * Gets the start index.
     *
     */
    public int getStartIndex() {
        // While startRef is set, setStartIndex has no visible effect.
        return this.startRef != null ? this.startRef.getIndex() : this.startIndex;
    }

    /**
     * Sets the start index.
     *
     * @param value The value.
     */
    public void setStartIndex(int value) {
        this.startIndex = value;
    }

    /**
     * Initializes a new instance of the WmfPairRecord class.
     */

    public WmfPairRecord()
    {
    }

}
