/*
 * Index-holding record wrapping an EmfFontObject, created in the constructor so getInfo returns an
 * object until setInfo replaces it, possibly with null.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;

public class WmfMetaRecord extends WmfIndexHolder {

    private EmfFontObject info;

    public WmfMetaRecord() {
        info = new EmfFontObject();
    }

    public EmfFontObject getInfo() {
        return this.info;
    }

    public void setInfo(EmfFontObject info) {
        this.info = info;
    }
}
