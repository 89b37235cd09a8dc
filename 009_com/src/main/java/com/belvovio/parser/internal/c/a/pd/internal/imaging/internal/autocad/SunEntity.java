package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.BoolProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;

/**
 * Class describing sun entity
 */
public class SunEntity extends DxfObject
{
    private IntProperty owner;
    private IntProperty subType;
    private ShortProperty colorIndex;
    private BoolProperty altitude;
    private ShortProperty visibility;
    private DoubleProperty radius;
    private IntProperty intensity;
    private BoolProperty direction;
    private IntProperty shadowMode;
    private BoolProperty offset;
    private ShortProperty ambient;
    private ShortProperty mode;

    /**
     * Initializes a new instance of the {@link SunEntity} class.
     */
    public SunEntity()
    {
        // Each cast must match the property type that ObjectFactory.create returns for that
        // number. A mismatch throws ClassCastException while the entity is being constructed.
        subType = (IntProperty)ObjectFactory.create(90);
        altitude = (BoolProperty)ObjectFactory.create(290);
        colorIndex = (ShortProperty)ObjectFactory.create(63);
        radius = (DoubleProperty)ObjectFactory.create(40);
        direction = (BoolProperty)ObjectFactory.create(291);
        intensity = (IntProperty)ObjectFactory.create(91);
        shadowMode = (IntProperty)ObjectFactory.create(92);
        offset = (BoolProperty)ObjectFactory.create(292);
        mode = (ShortProperty)ObjectFactory.create(70);
        ambient = (ShortProperty)ObjectFactory.create(71);
        visibility = (ShortProperty)ObjectFactory.create(280);

        // owner is obtained through register, with this entity and the "AcDbSun" name, and is not
        // among the properties passed to addProperty below.
        owner = (IntProperty)ObjectFactory.register(421, this, "AcDbSun");

        // Every property created above except owner is added under "AcDbSun". A new field needs
        // its own addProperty call here, or it is left out of that group.
        addProperty("AcDbSun", colorIndex);
        addProperty("AcDbSun", offset);
        addProperty("AcDbSun", radius);
        addProperty("AcDbSun", intensity);
        addProperty("AcDbSun", ambient);
        addProperty("AcDbSun", visibility);
        addProperty("AcDbSun", mode);
        addProperty("AcDbSun", direction);
        addProperty("AcDbSun", altitude);
        addProperty("AcDbSun", shadowMode);
        addProperty("AcDbSun", subType);
        this.setTypeCode(84);
    }

    /**
     * Gets owner's index
     *
     * @return The value
     */
    public final IntProperty getOwner()
    {
        // The getters return the live property objects, not copies, so changes made through them
        // alter this entity.
        return owner;
    }

    /**
     * Gets color index
     *
     * @return The value
     */
    public final ShortProperty getColorIndex()
    {
        return colorIndex;
    }

    /**
     * Gets intensity
     *
     * @return The value
     */
    public final IntProperty getIntensity()
    {
        return intensity;
    }

    /**
     * Gets radius
     *
     * @return The value
     */
    public final DoubleProperty getRadius()
    {
        return radius;
    }

    /**
     * Gets visibility
     *
     * @return The value
     */
    public final ShortProperty getVisibility()
    {
        return visibility;
    }

    /**
     * Gets offset
     *
     * @return The value
     */
    public final BoolProperty getOffset()
    {
        return offset;
    }

    /**
     * Gets ambient
     *
     * @return The value
     */
    public final ShortProperty getAmbient()
    {
        return ambient;
    }

    /**
     * Gets mode
     *
     * @return The value
     */
    public final ShortProperty getMode()
    {
        return mode;
    }

    /**
     * Gets direction
     *
     * @return The value
     */
    public final BoolProperty getDirection()
    {
        return direction;
    }

    /**
     * Gets altitude
     *
     * @return The value
     */
    public final BoolProperty getAltitude()
    {
        return altitude;
    }

    /**
     * Gets shadow mode
     *
     * @return The value
     */
    public final IntProperty getShadowMode()
    {
        return shadowMode;
    }

    /**
     * Gets subtype
     *
     * @return The value
     */
    public final IntProperty getSubType()
    {
        return subType;
    }
}
