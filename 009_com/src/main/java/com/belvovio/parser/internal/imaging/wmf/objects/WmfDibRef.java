/*
 * Index-holding record owning one EmfRecordObject, created in the constructor and never replaced,
 * since no setter exists.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.fileformats.emf.emf.objects.EmfRecordObject;

public class WmfDibRef extends WmfIndexHolder {

    private EmfRecordObject record;

    public WmfDibRef() {
        this.record = new EmfRecordObject();
    }

    public EmfRecordObject getRecord() {
        return this.record;
    }
}
