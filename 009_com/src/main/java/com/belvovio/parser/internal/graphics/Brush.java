/*
 * Abstract disposable base for brushes that holds only an opacity value, stored without any range
 * check.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public abstract class Brush extends DisposableObject {
    private float _opacity;

    public float getOpacity() {
        return _opacity;
    }

    public void setOpacity(float value) {
        this._opacity = value;
    }
}
