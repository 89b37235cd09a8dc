/*
 * Holds a float value with an enabled switch for an owning browsing context, and hands out
 * read-only copies of SVG datatype values. A new instance starts at 0 with the switch off.
 * Disposing drops the owner reference, and getOwner returns null after that.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgDatatype;
import com.belvovio.parser.internal.engine.core.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;

public class AnimatedValue implements Disposable {

    private float value;
    private boolean enabled;
    private BrowsingContext owner;

    public AnimatedValue(BrowsingContext owner) {
        setOwner(owner);
        setValue(0f);
        setEnabled(false);
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public BrowsingContext getOwner() {
        return this.owner;
    }

    private void setOwner(BrowsingContext owner) {
        this.owner = owner;
    }

    /**
     * A value that converts to SvgDatatype comes back as a read-only clone, so the caller cannot
     * change the stored object. Any other value is returned as given.
     */
    public <T> T resolveAnimatedValue(T value, SvgElement context, String query) {
        SvgDatatype svgDatatype = ValueConverter.as(value, SvgDatatype.class);
        if (svgDatatype != null) {
            return (T) svgDatatype.cloneReadOnly();
        }
        return value;
    }

    @Override
    public void dispose() {
        clearOwner(true);
    }

    /**
     * Only clears when disposing is true. A second dispose finds the owner already null and does
     * nothing.
     */
    protected void clearOwner(boolean disposing) {
        if (disposing && getOwner() != null) {
            setOwner(null);
        }
    }
}
