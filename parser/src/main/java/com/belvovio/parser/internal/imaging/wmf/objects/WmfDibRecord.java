/*
 * Index-holding record wrapping an EmfBrushObject, created in the constructor so getData is
 * non-null until setData replaces it.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;

public class WmfDibRecord extends WmfIndexHolder {
    private EmfBrushObject data;

    public WmfDibRecord() {
        this.data = new EmfBrushObject();

    }

    public EmfBrushObject getData() {
        return this.data;
    }

    public void setData(EmfBrushObject data) {
        this.data = data;
    }
}
