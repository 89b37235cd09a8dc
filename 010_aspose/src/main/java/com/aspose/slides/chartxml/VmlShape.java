/*
 * Holds the twelve integer attributes of a shape element, all defaulting to 0, and reads them from
 * an XmlNodeReader and writes them through an XmlNodeWriter. readElement sets every unset field to
 * its default and then overwrites the fields whose attributes are present; child elements are
 * skipped. writeElement applies the same defaults and writes only the attributes that are not 0.
 * v:ext is converted with ExtConverter and the other eleven with IntConverter.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class VmlShape extends XmlElementBase {
    /**
     * Each field is boxed so that null means "not yet given"; readElement and writeElement replace
     * null with 0, and the getters need that to have happened, or a setter to have been called,
     * before they can unbox the value.
     */
    private Integer ext;
    private Integer position;
    private Integer selection;
    private Integer grouping;
    private Integer ungrouping;
    private Integer rotation;
    private Integer cropping;
    private Integer verticies;
    private Integer adjusthandles;
    private Integer text;
    private Integer aspectratio;
    private Integer shapetype;


    /**
     * All twelve defaults are 0, so writeElement writes exactly the attributes whose value is not
     * 0.
     */
    public final static int DEFAULT_EXT = 0;
    public final static int DEFAULT_POSITION = 0;
    public final static int DEFAULT_SELECTION = 0;
    public final static int DEFAULT_GROUPING = 0;
    public final static int DEFAULT_UNGROUPING = 0;
    public final static int DEFAULT_ROTATION = 0;
    public final static int DEFAULT_CROPPING = 0;
    public final static int DEFAULT_VERTICIES = 0;
    public final static int DEFAULT_ADJUSTHANDLES = 0;
    public final static int DEFAULT_TEXT = 0;
    public final static int DEFAULT_ASPECTRATIO = 0;
    public final static int DEFAULT_SHAPETYPE = 0;
    /**
     * A name's position here is the case number in readAttributes, from 0 for v:ext to 11 for
     * shapetype. Keep the two in the same order when adding a name. readElement also looks child
     * names up here, but only the default branch exists.
     */
    private final static DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(new String[] { 
            "v:ext",
            "position",
            "selection",
            "grouping",
            "ungrouping",
            "rotation",
            "cropping",
            "verticies",
            "adjusthandles",
            "text",
            "aspectratio",
            "shapetype"
    });


    @Override
    protected void readElement(XmlNodeReader reader)
    {
        // Defaults come first, so every attribute missing from the element reads as 0.
        if (ext==null)                  ext=DEFAULT_EXT;
        if (position==null)             position=DEFAULT_POSITION;
        if (selection==null)            selection=DEFAULT_SELECTION;
        if (grouping==null)             grouping=DEFAULT_GROUPING;
        if (ungrouping==null)           ungrouping=DEFAULT_UNGROUPING;
        if (rotation==null)             rotation=DEFAULT_ROTATION;
        if (cropping==null)             cropping=DEFAULT_CROPPING;
        if (verticies==null)            verticies=DEFAULT_VERTICIES;
        if (adjusthandles==null)        adjusthandles=DEFAULT_ADJUSTHANDLES;
        if (text==null)                 text=DEFAULT_TEXT;
        if (aspectratio==null)          aspectratio=DEFAULT_ASPECTRATIO;
        if (shapetype==null)            shapetype=DEFAULT_SHAPETYPE;

        String elementName;
        elementName = reader.getName(); // get name
        // Attributes are read before the empty-element test, so a self-closing shape still gets
        // its values.
        readAttributes(reader);
        if (reader.isEmptyElement()) // is empty element
            return; // exiting
        // A nonzero events value means skip() has already moved the reader onto the next node, so
        // that node is tested without another read() and no sibling is missed. The loop ends at
        // this element's own end tag, or when read() returns false.
        int events = 0;
        // read child nodes up to the matching end element (node type 15); node type 1 is a start element
        while((events != 0 && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) 
        {
            events = 0;
            switch (reader.getNodeType()) {
                case 1:
                    switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                        default:
                            // Every child element is skipped with its subtree, whatever its name.
                            reader.skip();
                            events |= 1;
                            break;
                    } 
                    break;
            } 
        } 
    }

    private void readAttributes(XmlNodeReader reader)
    {
        while(reader.moveToNextAttribute()) {
            String prefix = reader.getPrefix();
            if ("xmlns".equals(prefix)) {
                continue; // skip setting namespace-related stuff
            }

            // Names not in the table, such as an unprefixed "ext", reach the default branch and
            // leave their field unchanged.
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
                case 0:
                    // Only v:ext uses ExtConverter; cases 1 to 11 all use IntConverter.
                    ext = ExtConverter.parse(
                            reader.getValue());
                    break;
                case 1:
                    // Each of these fields keeps the parsed int, and writeElement turns it back
                    // into text with IntConverter.format.
                    position = IntConverter.parse(
                            reader.getValue());
                    break;
                case 2:
                    selection = IntConverter.parse(
                            reader.getValue());
                    break;
                case 3:
                    grouping = IntConverter.parse(
                            reader.getValue());
                    break;
                case 4:
                    ungrouping = IntConverter.parse(
                            reader.getValue());
                    break;
                case 5:
                    rotation = IntConverter.parse(
                            reader.getValue());
                    break;
                case 6:
                    cropping = IntConverter.parse(
                            reader.getValue());
                    break;
                case 7:
                    verticies = IntConverter.parse(
                            reader.getValue());
                    break;
                case 8:
                    adjusthandles = IntConverter.parse(
                            reader.getValue());
                    break;
                case 9:
                    text = IntConverter.parse(
                            reader.getValue());
                    break;
                case 10:
                    aspectratio = IntConverter.parse(
                            reader.getValue());
                    break;
                case 11:
                    shapetype = IntConverter.parse(
                            reader.getValue());
                    break;
                default:
                    break;
            } 
        } 
        // Returns the reader from the last attribute to the element, so that isEmptyElement in
        // readElement applies to the element itself.
        reader.moveToElement();
    }



    public VmlShape(XmlNodeReader reader)
    {
        // Both constructors call initDefaults, which sets nothing, so the fields stay null until
        // read, written or set.
        super(reader);
        initDefaults();
    }

    public VmlShape()
    {

        initDefaults();
    }

    private void initDefaults()
    {
    }

    @Override
    public void writeElement(String ns, XmlNodeWriter writer, String elementName)
    {

        // Repeats the defaulting from readElement so that a shape built in code can be written
        // without unboxing null in the comparisons below.
        if (ext==null)                  ext=DEFAULT_EXT;
        if (position==null)             position=DEFAULT_POSITION;
        if (selection==null)            selection=DEFAULT_SELECTION;
        if (grouping==null)             grouping=DEFAULT_GROUPING;
        if (ungrouping==null)           ungrouping=DEFAULT_UNGROUPING;
        if (rotation==null)             rotation=DEFAULT_ROTATION;
        if (cropping==null)             cropping=DEFAULT_CROPPING;
        if (verticies==null)            verticies=DEFAULT_VERTICIES;
        if (adjusthandles==null)        adjusthandles=DEFAULT_ADJUSTHANDLES;
        if (text==null)                 text=DEFAULT_TEXT;
        if (aspectratio==null)          aspectratio=DEFAULT_ASPECTRATIO;
        if (shapetype==null)            shapetype=DEFAULT_SHAPETYPE;

        writer.writeStartElement(ns, elementName, null);

        // Each Integer is unboxed and compared by value with 0. For example, rotation 0 is
        // omitted, and rotation 90 is written as rotation with IntConverter.format(90).
        if (ext!=DEFAULT_EXT) writer.writeAttributeString("v:ext", ExtConverter.format(ext));
        if (position!=DEFAULT_POSITION) writer.writeAttributeString("position", IntConverter.format(position));
        if (selection!=DEFAULT_SELECTION) writer.writeAttributeString("selection", IntConverter.format(selection));
        if (grouping!=DEFAULT_GROUPING) writer.writeAttributeString("grouping", IntConverter.format(grouping));
        if (ungrouping!=DEFAULT_UNGROUPING) writer.writeAttributeString("ungrouping", IntConverter.format(ungrouping));
        if (rotation!=DEFAULT_ROTATION) writer.writeAttributeString("rotation", IntConverter.format(rotation));
        if (cropping!=DEFAULT_CROPPING) writer.writeAttributeString("cropping", IntConverter.format(cropping));
        if (verticies!=DEFAULT_VERTICIES) writer.writeAttributeString("verticies", IntConverter.format(verticies));
        if (adjusthandles!=DEFAULT_ADJUSTHANDLES) writer.writeAttributeString("adjusthandles", IntConverter.format(adjusthandles));
        if (text!=DEFAULT_TEXT) writer.writeAttributeString("text", IntConverter.format(text));
        if (aspectratio!=DEFAULT_ASPECTRATIO) writer.writeAttributeString("aspectratio", IntConverter.format(aspectratio));
        if (shapetype!=DEFAULT_SHAPETYPE) writer.writeAttributeString("shapetype", IntConverter.format(shapetype));
        // The element carries attributes only and gets no children, so any child elements skipped
        // while reading are not written back.
        writer.writeEndElement();
    }



    /**
     Gets ext.
     */
    public int getExt() 
    {
        // Unboxing throws NullPointerException until ext has been set by reading, writing or
        // setExt; the same holds for every getter below.
        return ext;
    }

    /**
     Sets ext.
     */
    public void setExt(int value)
    {
        // The value 0 is stored but writes no v:ext attribute.
        this.ext = value;
    }

    /**
     Gets position.
     */
    public int getPosition() 
    {
        // Returns the value parsed by IntConverter, or 0 when the attribute was absent.
        return position;
    }

    /**
     Sets position.
     */
    public void setPosition(int value)
    {
        // Setting 0 removes the position attribute from the next write.
        this.position = value;
    }

    /**
     Gets selection.
     */
    public int getSelection() 
    {
        // Returns 0 when selection was absent from the element it was read from.
        return selection;
    }

    /**
     Sets selection.
     */
    public void setSelection(int value)
    {
        this.selection = value;
    }

    /**
     Gets grouping.
     */
    public int getGrouping() 
    {
        // Same unboxing precondition as getExt.
        return grouping;
    }

    /**
     Sets grouping.
     */
    public void setGrouping(int value)
    {
        this.grouping = value;
    }

    /**
     Gets ungrouping.
     */
    public int getUngrouping() 
    {
        // Returns 0 when ungrouping was absent from the element it was read from.
        return ungrouping;
    }

    /**
     Sets ungrouping.
     */
    public void setUngrouping(int value)
    {
        this.ungrouping = value;
    }

    /**
     Gets rotation.
     */
    public int getRotation() 
    {
        // Returns the int parsed from rotation, unchanged by any conversion after parsing.
        return rotation;
    }

    /**
     Sets rotation.
     */
    public void setRotation(int value)
    {
        // Setting 0 removes the rotation attribute from the next write.
        this.rotation = value;
    }

    /**
     Gets cropping.
     */
    public int getCropping() 
    {
        // Returns 0 when cropping was absent from the element it was read from.
        return cropping;
    }

    /**
     Sets cropping.
     */
    public void setCropping(int value)
    {
        this.cropping = value;
    }

    /**
     Gets verticies.
     */
    public int getVerticies() 
    {
        // Kept under the attribute's own spelling, "verticies", which is also the name written
        // back.
        return verticies;
    }

    /**
     Sets verticies.
     */
    public void setVerticies(int value)
    {
        this.verticies = value;
    }

    /**
     Gets adjusthandles.
     */
    public int getAdjusthandles() 
    {
        // Returns 0 when adjusthandles was absent from the element it was read from.
        return adjusthandles;
    }

    /**
     Sets adjusthandles.
     */
    public void setAdjusthandles(int value)
    {
        this.adjusthandles = value;
    }

    /**
     Gets text.
     */
    public int getText() 
    {
        // An int read from the text attribute, not the element's text content.
        return text;
    }

    /**
     Sets text.
     */
    public void setText(int value)
    {
        this.text = value;
    }

    /**
     Gets aspectratio.
     */
    public int getAspectratio() 
    {
        // Returns 0 when aspectratio was absent from the element it was read from.
        return aspectratio;
    }

    /**
     Sets aspectratio.
     */
    public void setAspectratio(int value)
    {
        this.aspectratio = value;
    }

    /**
     Gets shapetype.
     */
    public int getShapetype() 
    {
        // Returns 0 when shapetype was absent from the element it was read from.
        return shapetype;
    }

    /**
     Sets shapetype.
     */
    public void setShapetype(int value)
    {
        // Setting 0 removes the shapetype attribute from the next write.
        this.shapetype = value;
    }

}
