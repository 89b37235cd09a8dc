/*
 * Reads text-run settings from a BitmapData source: margin and padding come back as Length items,
 * frame and leader as two separate two-value token types, the guide as a SwitchNode, and getText
 * hands the same source to a HeaderReader.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.Length;
import com.aspose.css.accessors.internal.css.SwitchNode;

public class TextRunReader extends BaseAccessor
{
    public TextRunReader(BitmapData source) {
        super(source);
    }

    public HeaderReader getText() {
        return new HeaderReader(getSource());
    }

    public Length getMargin() {
        return resolveItem(JavaToken.MARGIN);
    }

    public ShortKeywordToken2 getFrame() {
        return resolveTyped(JavaToken.FRAME, ShortKeywordToken2.class);
    }

    public Length getPadding() {
        return resolveItem(JavaToken.PADDING);
    }

    public ShortKeywordToken getLeader() {
        return resolveTyped(JavaToken.LEADER, ShortKeywordToken.class);
    }

    public SwitchNode getGuide() {
        return new SwitchNode(resolveHandle(JavaToken.GUIDE));
    }
}
