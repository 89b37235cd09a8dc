/*
 * Holds at most one animation child: a dgm element read as AnimationDiagramBuild, or a chart
 * element read as ChartBuildElement, stored together with its tag name in a NamedElement.
 * readElement chooses the child type from the tag name. writeElement looks the stored name up in
 * the same table, casts the element back to its type and writes it under the "a" prefix.
 * createAnimation builds an empty child for code that assembles the element by hand, and it
 * refuses to create a second one.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimationGraphicalObject extends XmlElementBase {
    /**
     * Both constructors set this to an AnimationDgmBuilder bound to this object.
     */
    public ElementBuilder builder;
    private NamedElement animation;
    /**
     * Index 0 is dgm and index 1 is chart. readElement, writeElement and createAnimation each
     * switch on this index, so all three must agree with the order of names here.
     */
    private static final DrawingElementNames typeNames = new DrawingElementNames("dgm", "chart");
    
    @Override
    protected void readElement(XmlReader reader) {
        String startName;
        startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean unknownChild;
        unknownChild = false;
        // Reads child nodes until the matching end element (node type 15); node type 1 is an element start.
        do {
            if (!(unknownChild && !reader.isNodeStarted()) && !reader.hasNext()) {
                return;
            }
            unknownChild = false;
            if (reader.getEventType() != 15 || !StringHelper.nameEquals(reader.getName(), startName)) {
                if (reader.getEventType() == 1) {
                    // A later dgm or chart child overwrites animation, so only the last one read
                    // is kept.
                    switch (typeNames.indexOf(reader.getName())) {
                        case 0: 
                            animation = new NamedElement("dgm", new AnimationDiagramBuild(reader));
                            break;
                        case 1: 
                            animation = new NamedElement("chart", new ChartBuildElement(reader));
                            break;
                        default: 
                            unknownChild = true;
                            break;
                    }
                }
            } else {
                return;
            }
        } while(true);
    }
    private void parseAttributes(XmlReader reader) {
    }
    public AnimationGraphicalObject(XmlReader reader) {
        super(reader);
        initBuilder();
    }
    public AnimationGraphicalObject() {
        initBuilder();
    }
    private void initBuilder() {
        builder = new AnimationDgmBuilder(this);
    }
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.startElement(prefix, name, null);
        if (animation != null) {
            // A stored name that is in neither slot of the table matches no case, for example one
            // set through setAnimation. In that case only the surrounding start and end tags are
            // written.
            switch (typeNames.indexOf(animation.getName())) {
                case 0: 
                    ((AnimationDiagramBuild)animation.getElement()).writeElement("a", writer, animation.getName());
                    break;
                case 1: 
                    ((ChartBuildElement)animation.getElement()).writeElement("a", writer, animation.getName());
                    break;
            }
        }
        writer.endElement();
    }
    /**
     * Throws ParseException if an animation already exists or if the name is neither dgm nor
     * chart. For example, createAnimation("chart") on a fresh object stores and returns a
     * NamedElement that wraps a new ChartBuildElement.
     */
    final NamedElement createAnimation(String name) {
        if (animation != null) {
            throw new ParseException("Animation already is initialized.");
        }
        switch (typeNames.indexOf(name)) {
            case 0: 
                animation = new NamedElement("dgm", new AnimationDiagramBuild());
                break;
            case 1: 
                animation = new NamedElement("chart", new ChartBuildElement());
                break;
            default: 
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return animation;
    }
    public NamedElement getAnimation() {
        return animation;
    }
    /**
     * Unlike createAnimation, this replaces any existing child and does not check the name.
     */
    public void setAnimation(NamedElement value) {
        animation = value;
    }
}
