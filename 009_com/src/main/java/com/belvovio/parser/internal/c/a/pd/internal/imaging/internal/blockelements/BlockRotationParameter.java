/*
 * Rotation parameter with type code 34: after the base parameter's properties, it makes an entity
 * list and two byte properties keyed 305 and 306 under "AcDbBlockRotationParameter".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ObjectFactory;

public class BlockRotationParameter extends AbstractBlockParameter {
    private GenericList<Entity> entities;
    private ByteProperty rotationParameter;
    private ByteProperty rotationAltParameter;

    public BlockRotationParameter() {
        setTypeCode(34);
        this.entities = new GenericList<>();
        // BlockFlipParameters uses the same keys with a different name string; the casts to
        // ByteProperty throw during construction if the factory returns another type.
        this.rotationParameter = (ByteProperty) ObjectFactory.create(305, this, "AcDbBlockRotationParameter");
        this.rotationAltParameter = (ByteProperty) ObjectFactory.create(306, this, "AcDbBlockRotationParameter");
    }

    /**
     * Returns the list itself, so entities added by callers stay on this parameter.
     */
    public final GenericList<Entity> getEntities5() {
        return this.entities;
    }

    public final ByteProperty getRotationParameter() {
        return this.rotationParameter;
    }

    public final ByteProperty getRotationAltParameter() {
        return this.rotationAltParameter;
    }
}
