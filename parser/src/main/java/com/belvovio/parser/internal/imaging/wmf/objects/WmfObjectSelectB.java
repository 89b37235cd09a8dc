/*
 * Record that picks an object by index, taken from the constructor's WmfIndexHolder on each call,
 * or otherwise from the value given to setIndex.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfObjectSelectB extends WmfRecord {

    private WmfIndexHolder objectRef;

    private int index;

    public WmfObjectSelectB(WmfIndexHolder objectRef) {
        this.objectRef = objectRef;
    }

    public WmfObjectSelectB() {
    }

    // The referenced object's index wins over the stored one.
    public int getIndex() {
        // The holder is read on every call, so later index changes on it show up here.
        return objectRef != null ? objectRef.getIndex() : index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}
