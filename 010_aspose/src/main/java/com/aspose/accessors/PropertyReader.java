/*
 * Reads eight property entries of a BitmapData source through BaseAccessor, turning each token's
 * result into its getter's type: wrapped handles, parsed lengths, resolveTyped values, or a plain
 * float.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.KeywordValue;
import com.aspose.css.accessors.internal.css.Layout;
import com.aspose.css.accessors.internal.css.Length;

public class PropertyReader extends BaseAccessor
{
    public PropertyReader(BitmapData source) {
        super(source);
    }

    public KeywordValue getImport() {
        return new KeywordValue(resolveHandle(JavaToken.IMPORT));
    }

    public Length getFloat() {
        // Float and catch entries are parsed from the handle with Length.parse rather than
        // wrapped.
        return Length.parse(resolveHandle(JavaToken.FLOAT));
    }

    public Length getCatch() {
        return Length.parse(resolveHandle(JavaToken.CATCH));
    }

    public CodecRegistry getConst() {
        return resolveTyped(JavaToken.CONST, CodecRegistry.class);
    }

    public Layout getStatic() {
        return new Layout(resolveHandle(JavaToken.STATIC));
    }

    public Holder getSuper() {
        return resolveTyped(JavaToken.SUPER, Holder.class);
    }

    public AccessKind getPublic() {
        return resolveTyped(JavaToken.PUBLIC, AccessKind.class);
    }

    public float getWhile() {
        // Only the numeric value of the resolved item is returned, as a float.
        return resolveItem(JavaToken.WHILE).getValue();
    }
}
