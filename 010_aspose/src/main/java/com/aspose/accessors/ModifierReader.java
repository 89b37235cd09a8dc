/*
 * Reads eight modifier-related entries of an expression through BaseAccessor; each getter maps one
 * JavaToken to its result, either as a record, as the type passed to resolveTyped, or as a handle
 * wrapped in a new value object.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.Frame;
import com.aspose.css.accessors.types.values.MeasureValue;
import com.aspose.css.accessors.internal.css.OperandPair;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class ModifierReader extends BaseAccessor
{
    public ModifierReader(Expression source) {
        super(source);
    }

    public ColorValue getVolatile() {
        return resolveRecord(JavaToken.VOLATILE);
    }

    /**
     * getContinue and getImplements both return CssNode but read different tokens, so they are
     * separate entries.
     */
    public CssNode getContinue() {
        return resolveTyped(JavaToken.CONTINUE, CssNode.class);
    }

    public MeasureValue getProtected() {
        return new MeasureValue(resolveHandle(JavaToken.PROTECTED));
    }

    public CssNode getImplements() {
        return resolveTyped(JavaToken.IMPLEMENTS, CssNode.class);
    }

    public OperandPair getSynchronized() {
        return new OperandPair(resolveHandle(JavaToken.SYNCHRONIZED));
    }

    public KeywordTokensFour getBlock() {
        return resolveTyped(JavaToken.BLOCK, KeywordTokensFour.class);
    }

    public ModifierKind getPrivate() {
        return resolveTyped(JavaToken.PRIVATE, ModifierKind.class);
    }

    public Frame getDeclaration() {
        return new Frame(resolveHandle(JavaToken.DECLARATION));
    }
}
