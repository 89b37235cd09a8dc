/*
 * Adapts an EntityMapper to the DeclarationList interface: apply turns the PaintCache into
 * ReaderOptions built from its value, passes the entity and those options to the mapper, and
 * copies the first and second parts of the returned EntityData into a MappingResult.
 */
package com.aspose.css.defaults;

import com.aspose.css.DeclarationList;
import com.aspose.interop.PaintCache;
import com.aspose.interop.MappingResult;
import com.aspose.defaultstyles.EntityData;
import com.aspose.defaultstyles.EntityMapper;
import com.aspose.defaultstyles.ReaderOptions;

public class ResultAdapter implements DeclarationList {
    private EntityMapper converter;

    public ResultAdapter(EntityMapper converter) {
        this.converter = converter;
    }

    @Override
    public MappingResult apply(Object entity, PaintCache cachedPaint) {
        return toResult(converter.map(entity, toOptions(cachedPaint)));
    }

    static ReaderOptions toOptions(PaintCache cachedPaint) {
        return new ReaderOptions(cachedPaint.getValue());
    }

    static MappingResult toResult(EntityData entityData) {
        return new MappingResult(entityData.getFirst(), entityData.getSecond());
    }
}
