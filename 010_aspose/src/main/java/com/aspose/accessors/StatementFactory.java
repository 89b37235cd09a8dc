/*
 * Wraps a BitmapData record through BaseAccessor and maps four PropertyKeys to typed values:
 * createBlock and createCondition return resolveItem's result directly as a Length, while
 * createLoop and createDeclaration wrap a resolveHandle result in a new Layout or KeywordValue.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.KeywordValue;
import com.aspose.css.accessors.internal.css.Layout;
import com.aspose.css.accessors.internal.css.Length;

public class StatementFactory extends BaseAccessor {
    public StatementFactory(BitmapData record)
    {
        super(record);
    }
    
    public Length createBlock() {
        return resolveItem(PropertyKeys.BLOCK);
    }

    public Length createCondition() {
        return resolveItem(PropertyKeys.CONDITION);
    }

    public Layout createLoop() {
        return new Layout(resolveHandle(PropertyKeys.LOOP));
    }

    public KeywordValue createDeclaration() {
        return new KeywordValue(resolveHandle(PropertyKeys.DECLARATION));
    }    
}
