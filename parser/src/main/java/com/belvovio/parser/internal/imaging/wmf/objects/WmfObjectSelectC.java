/*
 * Record whose index comes from a WmfIndexHolder passed at construction, or, without one, from the
 * value stored by setIndex.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfObjectSelectC extends WmfRecord {

    private WmfIndexHolder objectRef;

    private int index;

    public WmfObjectSelectC(WmfIndexHolder objectRef) {
        this.objectRef = objectRef;
    }

    public WmfObjectSelectC() {
    }

    // The referenced object's index wins over the stored one.
    public int getIndex() {
        // With no holder the stored index is returned, which is 0 if setIndex was never called.
        return objectRef != null ? objectRef.getIndex() : index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
