/*
 * Wraps a BitmapData record through BaseAccessor and turns three PropertyKeys lookups into typed
 * values: createNullType returns resolveRecord's result directly, while the other two wrap a
 * resolveHandle result in a new ReferencePair or NamedRef.
 */
package com.aspose.accessors;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.css.accessors.internal.css.NamedRef;
import com.aspose.css.accessors.internal.css.ReferencePair;

public class ExpressionFactory extends BaseAccessor {
	public ExpressionFactory(BitmapData record)
	{
		super(record);
	}

	public ColorValue createNullType() {
        return resolveRecord(PropertyKeys.NULL_TYPE);
    }

    public ReferencePair createIdentifier() {
        return new ReferencePair(resolveHandle(PropertyKeys.IDENTIFIER_TYPE));
    }

    public NamedRef createLiteral() {
        return new NamedRef(resolveHandle(PropertyKeys.LITERAL_TYPE));
    }
}
