/*
 * Models a spatial filter of object type 72 with flags, extrusion and origin points, clip settings
 * and lists for boundary points and clip vertices. The constructor builds each part and, for most
 * of the properties and both points, passes this object to ObjectFactory or to Point3D.writeTo
 * under the AcDbSpatialFilter owner name. The getters hand back the property, point and list
 * objects themselves rather than unboxed values, so callers read values through them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class SpatialFilter extends DxfObject {
    private ShortProperty flags;
    private EntryList<BoundaryPoint> boundaries;
    private Point3D extrusion;
    private Point3D origin;
    private ShortProperty clipEnabled;
    private ShortProperty clipModeFlag;
    private DoubleProperty frontClip;
    private ShortProperty invertFlag;
    private DoubleProperty backClip;
    private EntryList<DoubleProperty> clipVertices;

    public SpatialFilter() {
        this.setObjectType(72);
        this.flags = (ShortProperty) ObjectFactory.create(70, this, "AcDbSpatialFilter");
        this.boundaries = new EntryList<BoundaryPoint>();
        // Each point is built from three codes, here 210, 220 and 230, and then written into this
        // object under the same owner name as the other properties; the origin below uses 11, 21
        // and 31.
        this.extrusion = Point3D.create(210, 220, 230);
        this.extrusion.writeTo("AcDbSpatialFilter", this);
        this.origin = Point3D.create(11, 21, 31);
        this.origin.writeTo("AcDbSpatialFilter", this);
        this.clipEnabled = (ShortProperty) ObjectFactory.create(71, this, "AcDbSpatialFilter");
        this.clipModeFlag = (ShortProperty) ObjectFactory.create(72, this, "AcDbSpatialFilter");
        // Unlike backClip, this property is created directly with code 40, and this object is not
        // handed to ObjectFactory for it.
        this.frontClip = new DoubleProperty(40);
        this.invertFlag = (ShortProperty) ObjectFactory.create(73, this, "AcDbSpatialFilter");
        this.backClip = (DoubleProperty) ObjectFactory.create(41, this, "AcDbSpatialFilter");
        this.clipVertices = new EntryList<DoubleProperty>();
    }

    public final Point3D getExtrusion() {
        return this.extrusion;
    }

    public final ShortProperty getFlags() {
        return this.flags;
    }

    public final EntryList<BoundaryPoint> getBoundaries() {
        return this.boundaries;
    }

    public final Point3D getOrigin() {
        return this.origin;
    }

    public final ShortProperty getClipEnabled() {
        return this.clipEnabled;
    }

    public final ShortProperty getClipModeFlag() {
        return this.clipModeFlag;
    }

    public final DoubleProperty getFrontClip() {
        return this.frontClip;
    }

    public final ShortProperty getInvertFlag() {
        return this.invertFlag;
    }

    public final DoubleProperty getBackClip() {
        return this.backClip;
    }

    public final EntryList<DoubleProperty> getClipVertices() {
        return this.clipVertices;
    }
}
