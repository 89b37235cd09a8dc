/*
 * Contract for layout nodes whose items FlowLayout adopts one by one rather than wrapping in a
 * group: list processing from an index, text rendering through a callback, content checks and
 * range layout.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.slides.Collections.ArrayList;

public interface FlowNodeHandler extends LayoutNode{
    ArrayList processList(ArrayList list);
    ArrayList processListFrom(ArrayList list, int index);
    String renderText(LayoutCallback callback);
    void renderTo(LayoutCallback callback, OffsetCursor cursor);
    boolean hasContent(ArrayList list);
    boolean containsAny(ArrayList list, int offset);
    ArrayList layoutRange(ArrayList list, int offset, int length);
}
