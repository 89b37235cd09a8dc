/*
 * Holds 3-D state that the format itself does not keep: the extrusion flag that
 * ThreeDFormatConverter sets when a z coordinate is read, that coordinate as the bevel depth, and
 * the backdrop scene. FillStateBase keeps the rest.
 */
package com.aspose.slides;

class ThreeDFormatState extends FillStateBase {

    private boolean extrusionEnabled;
    private float bevelDepth;
    private IBackdrop3DScene backdropScene;

    public boolean isExtrusionEnabled() {
        return extrusionEnabled;
    }

    public void setExtrusionEnabled(boolean value) {
        extrusionEnabled = value;
    }

    public float getBevelDepth() {
        return bevelDepth;
    }

    public void setBevelDepth(float value) {
        bevelDepth = value;
    }

    public IBackdrop3DScene getBackdropScene() {
        return backdropScene;
    }

    public void setBackdropScene(IBackdrop3DScene value) {
        backdropScene = value;
    }

    /**
     * Copies only the flag and the depth; the backdrop scene reference stays as it was.
     */
    public void copyFrom(ThreeDFormatState other) {
        extrusionEnabled = other.extrusionEnabled;
        bevelDepth = other.bevelDepth;
    }

}
