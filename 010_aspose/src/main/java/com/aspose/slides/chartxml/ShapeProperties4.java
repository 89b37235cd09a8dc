/*
 * Reads and writes a shape-properties element made of up to three optional children, a fill
 * choice, an effect choice and an extension list, plus the shadeToTitle attribute. One name table
 * serves both children and the attribute, and its index chooses the branch in every switch: 0 to 5
 * are fills, 6 and 7 effects, 8 the extension list, 9 the attribute. readElement parses the
 * attribute, then walks the child nodes until its own end tag, keeping the last fill and last
 * effect it meets. writeElement emits shadeToTitle only when true, then the fill and effect with
 * the "a" prefix and the extension list with "p". The create methods build each child empty by
 * name and allow one creation each.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * Holds fill properties, effect properties, an extension list
 * and the shadeToTitle attribute.
 */
public class ShapeProperties4 extends XmlElementBase {
    public ChildHandler2 fillHandler;
    public ChildWriter effectHandler;
    public ChildHandler styleHandler;
    public ChildHandler textHandler;
    
    /** Default value: shadeToTitle = false   */
    public static final boolean DEFAULT_SHADE_TO_TITLE = false;

    /**
     * Holds one of six fill choices; the name inside decides which cast writeElement uses.
     */
    private NamedElement fillProperties;
    
    /**
     * Holds either effectLst (EffectList) or effectDag (ContainerElement).
     */
    private NamedElement effectProperties;

    private ExtensionList2 extensionList;
    
    /**
     * A Boolean so that an unset value stays distinct; null is treated as DEFAULT_SHADE_TO_TITLE
     * wherever it is read.
     */
    private Boolean shadeToTitle;
    
    /**
     * The array position is the index the switches compare, for example "pattFill" gives 4 and
     * "shadeToTitle" gives 9.
     */
    private static final DrawingElementNames childElementNames = new DrawingElementNames(
                                                                                    new String[] {
                                                                                    "noFill",
                                                                                    "solidFill",
                                                                                    "gradFill",
                                                                                    "blipFill",
                                                                                    "pattFill",
                                                                                    "grpFill",
                                                                                    "effectLst",
                                                                                    "effectDag",                                                                                    
                                                                                    "extLst",
                                                                                    "shadeToTitle"});

    @Override
    protected void readElement(XmlReader reader) {
        // Gives the field a value before parsing, so an element without the attribute reads as
        // false.
        if (shadeToTitle == null)
            shadeToTitle = DEFAULT_SHADE_TO_TITLE;
        String ename = reader.getLocalName();
        // Returns the reader to the element, which isEmptyElement below depends on.
        parseAttributes(reader);
        // Stops at a self-closing element so that reading does not run into the nodes that follow
        // it.
        if (reader.isEmptyElement()) return;
        boolean unknownFound = false;
        // skip() already moves the reader to the next node, so read() is bypassed after an unknown
        // child unless input has ended.
        while ((unknownFound && !reader.isEof()) || reader.read()) {
            unknownFound = false;
            
            // node type 1: element, 15: end element
            if (reader.getNodeType() == 1) {
                switch (childElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // noFill has no content of its own and is held as an EmptyShapeElement.
                        fillProperties = new NamedElement("noFill", new EmptyShapeElement(reader));
                        break;
                    case 1:
                        fillProperties = new NamedElement("solidFill", new ColorChoice4(reader));
                        break;
                    case 2:
                        fillProperties = new NamedElement("gradFill", new GradientFill(reader));
                        break;
                    case 3:
                        fillProperties = new NamedElement("blipFill", new BlipFill2(reader));
                        break;                        
                    case 4:
                        fillProperties = new NamedElement("pattFill", new PatternFill(reader));
                        break;
                    case 5:
                        // grpFill is parsed as a TextBoxLocks and written back through the same
                        // cast.
                        fillProperties = new NamedElement("grpFill", new TextBoxLocks(reader));
                        break;
                    case 6:
                        // Shares a field with effectDag, so whichever effect comes last wins.
                        effectProperties = new NamedElement("effectLst", new EffectList(reader));
                        break;
                    case 7:
                        effectProperties = new NamedElement("effectDag", new ContainerElement(reader));
                        break;                                                
                    case 8:
                        // A repeated extLst replaces the earlier one here; only
                        // createExtensionList refuses a second list.
                        extensionList = new ExtensionList2(reader);
                        break;
                    default:
                        // Child names with no branch, including "shadeToTitle" at index 9, are
                        // skipped whole.
                        reader.skip();
                        unknownFound = true;
                        break;                  
                }
            } else {
                if (reader.getNodeType() == 15 &&
                        StringHelper.equals(reader.getLocalName(), ename)) 
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Only index 9 is handled; an attribute that happens to match a child name, such as
            // "noFill", is ignored.
            switch (childElementNames.indexOf(readAttributeName(reader))) {
                case 9:
                    shadeToTitle = ValueFactory.toBoolean(reader.getValue());
                    break;
            }
        }
        reader.moveToElement();
        return;
    }

    public ShapeProperties4(XmlReader reader) {
        super(reader);
        initHandlers();
    }

    public ShapeProperties4() {
        initHandlers();
    }
    
    private void initHandlers() {
        textHandler = new ShapePropertiesTextHandler(this);
        styleHandler = new ShapePropertiesStyleHandler(this);
        fillHandler = new ShapePropertiesFillHandler(this);
        effectHandler = new ShapePropertiesEffectHandler(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String localName) {
        // The same default as in readElement, so an object built in code and never set writes as
        // false.
        if (shadeToTitle == null)
            shadeToTitle = DEFAULT_SHADE_TO_TITLE;
        writer.writeStartElement(ns, localName, null);
                
        // The attribute is written only when true, so its value here is always "1"; false is left
        // out as the default.
        if (shadeToTitle)
            writer.writeAttributeString("shadeToTitle", shadeToTitle ? "1" : "0");

        if (fillProperties != null) {
            // A fill whose name is outside indexes 0 to 5 matches no case and is not written.
            switch (childElementNames.indexOf(fillProperties.getName())) {
                case 0:
                    ((EmptyShapeElement)fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;                    
                case 1:
                    ((ColorChoice4)fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;
                case 2:
                    ((GradientFill)fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;
                case 3:
                    ((BlipFill2)fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;
                case 4:
                    ((PatternFill)fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;
                case 5:
                    ((TextBoxLocks)fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;                    
            }
        }

        if (effectProperties != null) {
            // Only effectLst and effectDag are written; any other name leaves the effect out.
            switch (childElementNames.indexOf(effectProperties.getName())) {
                case 6:
                    ((EffectList)effectProperties.getValue()).writeElement("a", writer, effectProperties.getName());
                    break;
                case 7:
                    ((ContainerElement)effectProperties.getValue()).writeElement("a", writer, effectProperties.getName());
                    break;                    
            }
        }

        // Written after fill and effect, and with the "p" prefix rather than "a".
        if (extensionList != null)
            extensionList.writeElement("p", writer, "extLst");

        writer.writeEndElement();
    }

    /**
     * Allows one list per object; a second call throws instead of replacing it.
     */
    final AnimationNode createExtensionList() {
        if (extensionList != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extensionList = new ExtensionList2();
        return extensionList;
    }

    final void setExtensionList(AnimationNode value) {
        // The value must be an ExtensionList2, or the cast throws ClassCastException.
        extensionList = (ExtensionList2)value;
    }

    final NamedElement createEffectProperties(String elementName) {
        // Refuses a second effect, even when the requested name differs from the one stored.
        if (effectProperties != null)
            throw new ParseException("EffectProperties already is initialized.");
        // Only indexes 6 and 7 are accepted; a fill name such as "solidFill" (index 1) throws.
        switch (childElementNames.indexOf(elementName)) {
            case 6:
                effectProperties = new NamedElement("effectLst", new EffectList());
                break;                    
            case 7:
                effectProperties = new NamedElement("effectDag", new ContainerElement());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", elementName));                
        }
        return effectProperties;
    }

    final NamedElement createFillProperties(String elementName) {
        // Refuses a second fill, so a caller that wants to change it uses setFillProperties.
        if (fillProperties != null)
            throw new ParseException("FillProperties already is initialized.");        
        // Only indexes 0 to 5 are accepted; for example "effectLst" (index 6) falls to the default
        // and throws.
        switch (childElementNames.indexOf(elementName)) {
            case 0:
                fillProperties = new NamedElement("noFill", new EmptyShapeElement());                    
                break;                    
            case 1:
                fillProperties = new NamedElement("solidFill", new ColorChoice4());
                break;
            case 2:
                fillProperties = new NamedElement("gradFill", new GradientFill());
                break;
            case 3:
                fillProperties = new NamedElement("blipFill", new BlipFill2());
                break;
            case 4:
                fillProperties = new NamedElement("pattFill", new PatternFill());
                break;
            case 5:
                fillProperties = new NamedElement("grpFill", new TextBoxLocks());
                break;                    
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", elementName));
        }        
        return fillProperties;
    }


    /**
     * Gets the '{@code shadeToTitle}' attribute value. 
     * The default value for this attribute is 'false'.
     * @return ST_B
     * 
     */
    public boolean isShadeToTitle() {
        // Falls back to the default when the field is still null, which it is until a read, write
        // or set.
        return shadeToTitle == null ? DEFAULT_SHADE_TO_TITLE : shadeToTitle;
    }

    
    /**
     * Sets the '{@code shadeToTitle}' attribute value. 
     * The default value for this attribute is 'false'.
     * @param value ST_Bool
     */
    public void setShadeToTitle(boolean value) {
        shadeToTitle = value;
    }

    /**
     * Gets the fill properties. 
     * 
     * @return the fill element with its name
     */
    public NamedElement getFillProperties() {
        return fillProperties;
    }

    /**
     * Sets the fill properties. 
     * 
     * @param fillProperties the fill element with its name
     */
    public void setFillProperties(NamedElement fillProperties) {
        // The name is not checked here; writeElement writes only names it recognises as fills.
        this.fillProperties = fillProperties;
    }

    /**
     * Gets the effect properties.
     * 
     * @return the effectLst or effectDag element with its name
     */
    public NamedElement getEffectProperties() {
        return effectProperties;
    }

    /**
     * Sets the effect properties.
     * 
     * @param effectProperties the effectLst or effectDag element with its name
     */
    public void setEffectProperties(NamedElement effectProperties) {
        this.effectProperties = effectProperties;
    }

    /**
     * Gets the '{@code extLst}' property value. 
     * 
     * @return the extension list
     */
    public AnimationNode getExtensionList() {
        return extensionList;
    }
}
