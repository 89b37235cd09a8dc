/*
 * Base state for animation elements, extending TimeNode with the behavior fields that
 * BaseElementMapper reads and writes: a target layout, a list of attribute names, four byte
 * settings and four strings.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

abstract class StyledElementState extends TimeNode {
    /**
     * Starts as a fresh target, which BaseElementMapper passes directly to
     * AnimationTargetSerializer; setLayout replaces the instance.
     */
    private AnimationTargetState layout = new AnimationTargetState();
    /**
     * Has no setter; callers fill the list returned by getClassNames, and write emits names only
     * when the list is non-empty.
     */
    private List<String> classNames = new List<String>();
    /**
     * -1 marks a byte setting that has not been set; visibility, opacity and order start the same
     * way.
     */
    private byte displayMode = -1;
    private byte visibility = -1;
    private byte opacity = -1;
    /**
     * The four strings stay null until set.
     */
    private String name;
    private String title;
    private String description;
    private String alias;
    private byte order = -1;

    StyledElementState(SlideContext context) {
        super(context);
    }

    public AnimationTargetState getLayout() {
        return this.layout;
    }

    public void setLayout(AnimationTargetState value) {
        this.layout = value;
    }

    public List<String> getClassNames() {
        return this.classNames;
    }

    public byte getDisplayMode() {
        return this.displayMode;
    }

    public void setDisplayMode(byte value) {
        this.displayMode = value;
    }

    public byte getVisibility() {
        return this.visibility;
    }

    public void setVisibility(byte value) {
        this.visibility = value;
    }

    public byte getOpacity() {
        return this.opacity;
    }

    public void setOpacity(byte value) {
        this.opacity = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public byte getOrder() {
        return this.order;
    }

    public void setOrder(byte value) {
        this.order = value;
    }
}
