package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.entities.DxfEntity;

/**
 * Interface for objects which can be exported
 */
public interface Exporter
{
    /**
     * Exports this entity to the specified stream
     *
     * @param entity The entity instance
     * @param stream The stream
     */
    void export(DxfEntity entity, OffsetStream stream);
}
