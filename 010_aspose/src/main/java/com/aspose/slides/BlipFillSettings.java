/*
 * Mutable state record on top of ShapeRecord: four flags (enabled, visible, selected, focused), a
 * title, an AnimationNode value and a BlipFillOptions object. Every setter stores its argument as
 * given, with no checks and no side effects.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;

class BlipFillSettings extends ShapeRecord {
    /**
     * Enabled and visible start true, selected and focused start false, and colorValue stays null
     * until setColorValue is called.
     */
    private boolean enabled = true;
    private boolean visible = true;
    private String title = "";
    private boolean selected;
    private boolean focused;
    private AnimationNode colorValue;

    /**
     * Created with the record and never replaced, because there is no setter; callers change
     * options through the object that getSettings returns.
     */
    private BlipFillOptions settings = new BlipFillOptions();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BlipFillOptions getSettings() {
        return settings;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public AnimationNode getColorValue() {
        return colorValue;
    }

    public void setColorValue(AnimationNode colorValue) {
        this.colorValue = colorValue;
    }
}
