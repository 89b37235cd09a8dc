/*
 * Holds a slide's show-master-shapes and follow-master-background flags, both true until set
 * otherwise, along with its timing node. WatermarkSlide fills these from the sld XML when loading
 * and writes them back when saving.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;

class SlideSettings extends ShapeDescriptor {
    private boolean showMasterShapes = true;
    private boolean followMasterBackground = true;
    private AnimationNode timing;

    public boolean isShowMasterShapes() {
        return showMasterShapes;
    }

    public void setShowMasterShapes(boolean value) {
        showMasterShapes = value;
    }

    public boolean isFollowMasterBackground() {
        return followMasterBackground;
    }

    public void setFollowMasterBackground(boolean value) {
        followMasterBackground = value;
    }

    public AnimationNode getTiming() {
        return timing;
    }

    public void setTiming(AnimationNode value) {
        timing = value;
    }
}
