/*
 * Holds the formatting state of a chart series: shape and line properties, effect, shadow and glow
 * extensions, a time stamp, and a list of named properties. Every property is a plain get and set
 * pair with no checks. Object fields start null and the time stamp starts at 0.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LineProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeProperties;

/**
 * Represents the base class for the formatting properties of the chart series.
 */
abstract class SeriesFormatBase extends FormatBase2 {
    private ShapeProperties shapeProperties;
    /**
     * No unit or meaning is assigned to this value here, and it is stored as given.
     */
    private long timeStamp;
    private ExtensionBase shadowFormat;
    private ExtensionBase glowFormat;
    private LineProperties lineFormat;

    public ShapeProperties getShapeProperties() {
        return this.shapeProperties;
    }

    public void setShapeProperties(ShapeProperties value) {
        this.shapeProperties = value;
    }

    public LineProperties getLineFormat() {
        return this.lineFormat;
    }

    public void setLineFormat(LineProperties value) {
        this.lineFormat = value;
    }

    private ExtensionBase effectFormat;

    public ExtensionBase getEffectFormat() {
        return this.effectFormat;
    }

    public void setEffectFormat(ExtensionBase value) {
        this.effectFormat = value;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long value) {
        this.timeStamp = value;
    }

    public ExtensionBase getShadowFormat() {
        return shadowFormat;
    }

    public void setShadowFormat(ExtensionBase shadowFormat) {
        this.shadowFormat = shadowFormat;
    }

    public ExtensionBase getGlowFormat() {
        return glowFormat;
    }

    public void setGlowFormat(ExtensionBase glowFormat) {
        this.glowFormat = glowFormat;
    }

    /**
     * Created together with the object and exposed only through a final getter with no setter.
     * Callers therefore always get the same list instance and change it in place.
     */
    private GenericList<NamedProperty> children = new GenericList<NamedProperty>();

    public final GenericList<NamedProperty> getChildren() {
        return children;
    }

}
