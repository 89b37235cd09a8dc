/*
 * Property set with four points that start as NaN pairs, plus an id, a guide list, a z-order and a
 * rotation. These are exposed through the paragraph tab accessors: position maps to id, the tab
 * stop list to the guide list, the leader to z-order and the spacing to rotation.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;

public class ShapeTransform extends PropertyBase implements ParagraphTabs {
    PointF position = new PointF(Float.NaN, Float.NaN);
    PointF size = new PointF(Float.NaN, Float.NaN);
    PointF offset = new PointF(Float.NaN, Float.NaN);
    PointF extent = new PointF(Float.NaN, Float.NaN);
    int id;
    GuideList guides;
    int zOrder;
    float rotation;

    PointF getPosition6() {
        return this.position;
    }

    /**
     * Like the other copy methods, passes the current field object to copyTo as target and never
     * reassigns the field.
     */
    void copyPositionTo(PointF value) {
        value.copyTo(this.position);
    }

    PointF getSize() {
        return this.size;
    }

    void copySizeTo(PointF value) {
        value.copyTo(this.size);
    }

    PointF getOffset() {
        return this.offset;
    }

    void copyOffsetTo(PointF value) {
        value.copyTo(this.offset);
    }

    PointF getExtent() {
        return this.extent;
    }

    void copyExtentTo(PointF value) {
        value.copyTo(this.extent);
    }

    @Override
    public final int getPosition() {
        return this.id;
    }

    @Override
    public final void setPosition(int id) {
        this.id = id;
    }

    @Override
    public final TabStopList getTabStopList() {
        return this.guides;
    }

    /**
     * Only a GuideList or null can be stored; any other TabStopList fails the cast with
     * ClassCastException.
     */
    @Override
    public final void setTabStopList(TabStopList guides) {
        this.guides = (GuideList) guides;
    }

    @Override
    public final int getLeader() {
        return this.zOrder;
    }

    @Override
    public final void setLeader(int zOrder) {
        this.zOrder = zOrder;
    }

    @Override
    public final float getSpacing() {
        return this.rotation;
    }

    @Override
    public final void setSpacing(float rotation) {
        this.rotation = rotation;
    }
}
