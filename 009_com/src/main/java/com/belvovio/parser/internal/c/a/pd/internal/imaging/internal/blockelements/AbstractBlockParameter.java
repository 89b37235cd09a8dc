/*
 * Base for block parameters: the constructor makes two short properties through ObjectFactory
 * under the "AcDbBlockParameter" name, keyed 280 and 281, and an empty entity list. Subclass
 * constructor bodies run after this one, so their own properties are created later.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.Entity;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ShortProperty;

public abstract class AbstractBlockParameter extends LengthResolver {
    private ShortProperty primaryParameter;
    private ShortProperty secondaryParameter;
    private GenericList<Entity> parameterEntities;

    public AbstractBlockParameter() {
        // The cast throws ClassCastException during construction if the factory returns anything
        // other than a ShortProperty for this key.
        this.primaryParameter = (ShortProperty) ObjectFactory.create(280, this, "AcDbBlockParameter");
        this.secondaryParameter = (ShortProperty) ObjectFactory.create(281, this, "AcDbBlockParameter");
        this.parameterEntities = new GenericList<>();
    }

    public final ShortProperty getPrimaryParameter() {
        return this.primaryParameter;
    }

    public final ShortProperty getSecondaryParameter() {
        return this.secondaryParameter;
    }

    public final GenericList<Entity> getParameterEntities() {
        return this.parameterEntities;
    }
}
