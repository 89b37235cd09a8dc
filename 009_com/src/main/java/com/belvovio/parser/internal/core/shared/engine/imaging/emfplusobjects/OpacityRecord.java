/*
 * Extends GuidObject with a float opacity and a visibility flag, each written by its own setter
 * without checks.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class OpacityRecord extends GuidObject {
    private float Opacity;
    private boolean Visible;

    public final void setOpacity(float value) {
        Opacity = value;
    }

    public final void setVisible(boolean value) {
        Visible = value;
    }
}
