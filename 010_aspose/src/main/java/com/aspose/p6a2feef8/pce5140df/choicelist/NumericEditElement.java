package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.LayoutBuilder;
import com.aspose.p6a2feef8.layout.LayoutItem;
import com.aspose.p6a2feef8.layout.PortionSettings;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.LabelShape;

/**
 * Numeric edit element.
 */
public class NumericEditElement extends PortionSettings implements LayoutItem
{
    private LabelShape editor;
    /** 
     Creates instance of the class.
    */
    public NumericEditElement()
    {
        KeyEnumerator.addEnumProperty(this, "hScrollPolicy", ValueConverter.box(ScrollPolicyKind.AUTO));
        KeyEnumerator.addProperty(this, "use", "");
        KeyEnumerator.addProperty(this, "usehref", "");
    }

    /** 
     Visitor design pattern method.
     
     @param visitor Visitor instance.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        visitor.beginNumericEdit(this);
        super.accept(visitor);
        visitor.endNumericEdit(this);
    }

    /** 
     Reads element properties and prepares the editor.
     
     @param reader Reader to read element data.
     @param node Xml node related to this element
    */
    @Override
    public void read(XmlValueReader reader, XmlNode node)
    {
        // The editor is created only when a template is found from the root; without one, draw
        // adds only the canvas.
        FieldElement template = TextEdit.findTemplate(getRoot());
        if (template != null)
        {
            // The location and size are placeholders; draw overwrites both from the layout region.
            editor = new LabelShape(PointF.Zero.copy(), "", SizeF.EMPTY.copy(), true);
            // READ_ONLY or PROTECTED access disables editing; any other access leaves it enabled.
            editor.setEnabled(!template.getAccess().equals(AccessKind.READ_ONLY) && !template.getAccess().equals(AccessKind.PROTECTED));
        }

        // The editor is prepared before the base read processes the node.
        super.read(reader, node);
    }

    /** 
     Factory method, creates instance.
     
     @return New element instance.
    */
    @Override
    public PropertyValue create()
    {
        return new NumericEditElement();
    }

    
    /** 
     Gets tag name.
     
     @return Element tag name.
    */
    public static String getTagName()
    {
        return "numericEdit";

    }

    
    /** 
     Gets element name.
     
     @return Element name.
    */
    @Override
    public String getName()
    {
        return NumericEditElement.getTagName();

    }

    @Override
    public String[] getPropertyNames()
    {
        return new String[] { OutlineEffect.getTagName(), GraphicFrameData.getTagName(), ColorElement.getTagName(), Spacing.getTagName() };
    }

    
    /** 
     Draws this object in the canvas.
     
     @param element Canvas related to this item.
     @param canvas Target canvas.
     @param layout Parent layout object.
     @param position Position used for this element.
     @param size Region related to this element.
    */
    @Override
    public void draw(Canvas element, Canvas canvas, LayoutBuilder layout, PointF position, SizeF size)
    {
        if (editor != null)
        {
            // The region is copied into the editor's own size and location before drawing, so the
            // control matches this element.
            size.copyTo(editor.getSize());
            position.copyTo(editor.getLocation());
            editor.draw(element);
            layout.addControl(editor);
        }

        // The canvas is always added, after the editor control when there is one.
        layout.addCanvas(element);
    }

}
