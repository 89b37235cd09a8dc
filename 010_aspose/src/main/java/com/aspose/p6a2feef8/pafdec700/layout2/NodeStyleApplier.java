/*
 * Applies a StyleSource to a box. The static applyStyle writes the source's kind, then either
 * resolves a named style against the layout's registry or stores a direct style value. As a flow
 * layout, the class itself creates TagSink boxes and styles its own bounds after the superclass
 * computes them, while the other stylers in this package call the static method on their own
 * boxes.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Bounds;
import com.aspose.engine.box.Keyword;
import com.aspose.engine.box.StyleEntry;
import com.aspose.engine.box.StyleValue;
import com.aspose.engine.box.sink.IndentState;
import com.aspose.engine.box.sink.SinkBase;
import com.aspose.engine.box.sink.TagSink;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.LayoutBox;
import com.aspose.engine.model.source.StyleSource;
import com.aspose.engine.util.NameUtil;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class NodeStyleApplier extends FlowLayout
{
    public NodeStyleApplier(StyleSource textSource)
    {
        super(textSource);
    }

    @Override
    protected IndentState computeBounds(boolean selector)
    {
        IndentState indentState = super.computeBounds(selector);
        applyStyle(indentState, (StyleSource) node, getLayout());
        return indentState;
    }

    public static void applyStyle(Bounds target, StyleSource fontSource, LayoutBox attributeSet)
    {
        InstructionEmitter.writeSwitchType(target, fontSource.getKind());
        // A name takes precedence, so when hasName is true the value text is never consulted.
        if (fontSource.hasName())
        {
            String name = fontSource.getName();
            StyleEntry attr = new StyleEntry(name, target);
            attr.applyValue(name, attributeSet.lookupStyle(name));
            // Only a non-empty entry is registered under its name and, when the target is a
            // TagSink, added to that sink.
            if (!attr.isEmpty()) {               
                attributeSet.registerStyle(name, attr);
                if (ValueConverter.isInstanceOf(target, TagSink.class)) {
                		((TagSink) target).addEntry(attr);
                }
            }
        }
        else if (fontSource.hasValue())
        {
            String styleName = NameUtil.resolve(fontSource.getValueText());
            // The flag given to StyleValue is true only when the source code equals 190.
            boolean isfont = fontSource.getCode() == 190;
            // An empty resolved name leaves no STYLE value on the target.
            if (styleName.length() > 0) {
            		target.putValue(Keyword.STYLE, new StyleValue(styleName, isfont));
            }
        }
    }

    @Override
    protected SinkBase createNativeBox()
    {
        return new TagSink();
    }
}
