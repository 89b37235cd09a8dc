/*
 * Plain holder for one point reference kept in a DimAssoc list; it is not a DxfObject. Each
 * property is made with its own constructor and a code, with no ObjectFactory call and no owner.
 * The getters return the property objects themselves rather than their values, so callers read and
 * set values through them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dimassoc;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.Point3D;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class OsnapPointRef
{
    /**
     * Fixed subclass name reported by getClassName; no setter changes it.
     */
    private String className = "AcDbOsnapPointRef";
    private ShortProperty osnapType;
    /**
     * Starts empty, as does ownerObjects; callers append ByteProperty items through the getters.
     */
    private EntryList<ByteProperty> pointHandles;
    private ShortProperty subType;
    private IntProperty viewId;
    private ByteProperty sourceObject;
    private DoubleProperty distance;
    private Point3D point;
    private EntryList<ByteProperty> ownerObjects;
    private ShortProperty objectFlags;
    private IntProperty objectIndex;
    private ByteProperty targetObject;
    private ShortProperty targetFlags;

    /**
     * Unlike FieldData, no property is given a starting value here, so reads made before any set
     * depend on the property classes' own defaults.
     */
    public OsnapPointRef()
    {
        osnapType = new ShortProperty(72);
        pointHandles = new EntryList<ByteProperty>();
        subType = new ShortProperty(73);
        viewId = new IntProperty(91);
        sourceObject = new ByteProperty(301);
        distance = new DoubleProperty(40);
        // Point3D is built through its factory method from the three codes 10, 20 and 30 rather
        // than through a constructor.
        point = Point3D.create(10, 20, 30);
        ownerObjects = new EntryList<ByteProperty>();
        objectFlags = new ShortProperty(74);
        objectIndex = new IntProperty(92);
        targetObject = new ByteProperty(302);
        targetFlags = new ShortProperty(75);
    }

    public final String getClassName() {
        return className;
    }

    /**
     * Returns the live property, so setting a value on it changes this reference.
     */
    public final ShortProperty getOsnapType() {
        return osnapType;
    }

    public final EntryList<ByteProperty> getPointHandles() {
        return pointHandles;
    }

    public final ShortProperty getSubType() {
        return subType;
    }

    public final IntProperty getViewId() {
        return viewId;
    }

    public final ByteProperty getSourceObject() {
        return sourceObject;
    }

    public final DoubleProperty getDistance() {
        return distance;
    }

    public final Point3D getPoint() {
        return point;
    }

    public final EntryList<ByteProperty> getOwnerObjects() {
        return ownerObjects;
    }

    public final ShortProperty getObjectFlags() {
        return objectFlags;
    }

    public final IntProperty getObjectIndex() {
        return objectIndex;
    }

    public final ByteProperty getTargetObject() {
        return targetObject;
    }

    public final ShortProperty getTargetFlags() {
        return targetFlags;
    }
}
