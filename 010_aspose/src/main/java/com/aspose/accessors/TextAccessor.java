/*
 * Reads text entries from a BitmapData source, wrapping each resolved handle in a different node
 * type; only the font setting is resolved as a typed KeywordTokensTwelve value.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.FlagNode;
import com.aspose.css.accessors.internal.css.LiteralNode;
import com.aspose.css.accessors.internal.css.OptionNode;
import com.aspose.css.accessors.internal.css.ReferenceNode;
import com.aspose.css.accessors.internal.css.TypeReferenceNode;

public class TextAccessor extends BaseAccessor {
    public TextAccessor(BitmapData bitmapData) {
        // BitmapData is passed on as the Expression source, so it must be an Expression subtype.
        super(bitmapData);
    }
    
    public FlagNode getRunList() {
        // Each node getter creates its wrapper on every call over the handle resolved for its own
        // key.
        return new FlagNode(resolveHandle(JavaToken.RUN_LIST));
    }
    
    public LiteralNode getParagraphList() {
        return new LiteralNode(resolveHandle(JavaToken.PARAGRAPH_LIST));
    }
    
    public KeywordTokensTwelve getFontSetting() {
        return resolveTyped(JavaToken.FONT_SETTING, KeywordTokensTwelve.class);
    }
    
    public OptionNode getBrushList() {
        return new OptionNode(resolveHandle(JavaToken.BRUSH_LIST));
    }
    
    public ReferenceNode getTabStops() {
        return new ReferenceNode(resolveHandle(JavaToken.TAB_STOPS));
    }
    
    public TypeReferenceNode getIndentList() {
        return new TypeReferenceNode(resolveHandle(JavaToken.INDENT_LIST));
    }
}
