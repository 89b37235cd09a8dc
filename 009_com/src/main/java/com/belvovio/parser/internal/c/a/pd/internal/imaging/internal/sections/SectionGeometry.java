/*
 * Holds a fixed set of typed properties for one section settings data. Each property is built
 * directly from its code alone and gets no owner, unlike the factory-made properties of the object
 * classes in this package. SectionSettingsData creates one instance per settings data. The
 * constructor assigns every field once and nothing replaces it later, so callers read and change
 * values through the property objects the getters hand back.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.sections;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;

/**
 * Group-code properties nested in section settings data.
 */
public class SectionGeometry {

    private IntProperty majorVersion;
    private IntProperty minorVersion;
    private IntProperty recordCount;
    private ShortProperty colorIndex;
    private ByteProperty layerIndex;
    private ByteProperty lineTypeIndex;
    private DoubleProperty scale;
    private ByteProperty visibility;
    private ShortProperty lineWeight;
    private ShortProperty styleFlags;
    private ShortProperty displayMode;
    private ShortProperty borderStyle;
    private ByteProperty subtype;
    private DoubleProperty startAngle;
    private DoubleProperty endAngle;
    private DoubleProperty radius;
    private ByteProperty priority;

    /**
     * The three integer properties get codes 90, 91 and 92. SectionSettingsData also uses these
     * codes for its own integer properties, so a code value alone does not show which of the two
     * objects a property sits in.
     */
    public SectionGeometry() {
        this.majorVersion = new IntProperty(90);
        this.minorVersion = new IntProperty(91);
        this.recordCount = new IntProperty(92);
        this.colorIndex = new ShortProperty(63);
        this.layerIndex = new ByteProperty(8);
        this.lineTypeIndex = new ByteProperty(6);
        // The double properties take the consecutive codes 40 to 43, for scale, start angle, end
        // angle and radius in that order.
        this.scale = new DoubleProperty(40);
        // The byte properties visibility, subtype and priority use codes 1, 2 and 3. The same
        // three codes appear again in SectionSettingsData on enabled and lockFlag (both 1),
        // fillMode (2) and patternIndex (3).
        this.visibility = new ByteProperty(1);
        // lineWeight is a short property whose code, 370, is the only three-digit code in this
        // class. Its other codes lie between 1 and 92.
        this.lineWeight = new ShortProperty(370);
        this.styleFlags = new ShortProperty(70);
        this.displayMode = new ShortProperty(71);
        this.borderStyle = new ShortProperty(72);
        this.subtype = new ByteProperty(2);
        this.startAngle = new DoubleProperty(41);
        this.endAngle = new DoubleProperty(42);
        this.radius = new DoubleProperty(43);
        this.priority = new ByteProperty(3);
    }

    /**
     * Each getter returns the held property object, not a copy of its value, so a change made
     * through it is seen by every holder of this instance. The getters are final, so subclasses
     * cannot swap in other properties.
     */
    public final IntProperty getMajorVersion() {
        return this.majorVersion;
    }

    public final IntProperty getMinorVersion() {
        return this.minorVersion;
    }

    public final IntProperty getRecordCount() {
        return this.recordCount;
    }

    public final ShortProperty getColorIndex() {
        return this.colorIndex;
    }

    public final ByteProperty getLayerIndex() {
        return this.layerIndex;
    }

    public final ByteProperty getLineTypeIndex() {
        return this.lineTypeIndex;
    }

    public final DoubleProperty getScale() {
        return this.scale;
    }

    public final ByteProperty getVisibility() {
        return this.visibility;
    }

    public final ShortProperty getLineWeight() {
        return this.lineWeight;
    }

    public final ShortProperty getStyleFlags() {
        return this.styleFlags;
    }

    public final ShortProperty getDisplayMode() {
        return this.displayMode;
    }

    public final ShortProperty getBorderStyle() {
        return this.borderStyle;
    }

    public final ByteProperty getSubtype() {
        return this.subtype;
    }

    public final DoubleProperty getStartAngle() {
        return this.startAngle;
    }

    public final DoubleProperty getEndAngle() {
        return this.endAngle;
    }

    public final DoubleProperty getRadius() {
        return this.radius;
    }

    public final ByteProperty getPriority() {
        return this.priority;
    }
}
