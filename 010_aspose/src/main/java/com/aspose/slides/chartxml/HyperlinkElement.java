/*
 * Holds a hyperlink's relationship id, URL, action, target frame, tooltip and three flags, plus
 * optional snd and extLst children, reading them from an XmlReader and writing them back.
 * readElement first fills still-null fields with defaults, then parseAttributes stores recognised
 * attributes, then the child loop builds SoundFileRef and ExtensionList objects. writeElement
 * omits any string attribute equal to its empty default and any flag equal to its default, and
 * writes children with the a prefix. The add methods create a child only once, while the set
 * methods replace it without a check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

// Hyperlink element with optional <snd> and <extLst> children.
public class HyperlinkElement extends XmlElementBase {
    /**
     * The four handler fields are filled by initChildren with objects that receive this instance.
     * Inside readElement and parseAttributes the name reader means the XmlReader parameter, which
     * shadows this field.
     */
    public ElementReader reader;
    
    public TextElementReader textReader;
    
    public ChildHandler2 shapeReader;
    
    public ChildWriter hyperlinkWriter;
    
    private String relationshipId;
    
    private String invalidUrl;
    
    private String action;
    
    private String targetFrame;
    
    private String tooltip;
    
    private Boolean history;
    
    private Boolean highlightClick;
    
    private Boolean endSound;
    
    private SoundFileRef sound;
    
    private ExtensionList extensionList;
    
    /**
     * The four empty-string defaults are compared with the string fields in writeElement, and an
     * attribute is written only when its value differs from the matching default.
     */
    public static final String emptyDefaultA = "";
    
    public static final String emptyDefaultB = "";
    
    public static final String emptyDefaultC = "";
    
    public static final String emptyDefaultD = "";
    
    /**
     * Defaults for history, highlightClick and endSnd in that order; writeElement skips a flag
     * that still equals its default.
     */
    public static final boolean defaultTrue = true;
    
    public static final boolean defaultFalse = false;
    
    public static final boolean defaultFalseB = false;
    
    /**
     * One table serves both lookups: indices 0 and 1 are child names and 2 to 9 are attribute
     * names. An attribute named snd therefore hits no case and is ignored, and a child named
     * tooltip is treated as unknown.
     */
    private static final DrawingElementNames elementNameTable = new DrawingElementNames(
        "snd", "extLst", "r:id", "invalidUrl", "action", "tgtFrame", "tooltip", "history", "highlightClick", "endSnd");

    @Override
    protected void readElement(XmlReader reader) {
        // Defaults go only into fields that are still null, so values already set on this object
        // before reading are kept unless an attribute overrides them.
        if (invalidUrl == null) { 
            invalidUrl = emptyDefaultB; 
        }
        if (action == null) { 
            action = emptyDefaultC; 
        }
        if (targetFrame == null) { 
            targetFrame = emptyDefaultD; 
        }
        if (tooltip == null) { 
            tooltip = emptyDefaultA; 
        }
        if (history == null) { 
            history = defaultTrue; 
        }
        if (highlightClick == null) { 
            highlightClick = defaultFalse; 
        }
        if (endSound == null) { 
            endSound = defaultFalseB; 
        }

        String elementName = reader.getName();
        // Attributes are parsed before the empty-element check, so a self-closing hyperlink still
        // gets its attributes.
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean unknown = false; 
        while ((unknown && !reader.isDone()) || reader.isReady()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15 && StringHelper.equalsName(reader.getName(), elementName)) {
                break;
            }
            unknown = false; 
            // start of a child element
            if (reader.getNodeType() == 1) {
                switch (elementNameTable.indexOf(reader.getName())) {
                    case 0: // snd 
                        // A second snd child replaces the first here; only addSound enforces a
                        // single instance.
                        sound = new SoundFileRef(reader);
                        break;
                    case 1: // extLst 
                        extensionList = new ExtensionList(reader);
                        break;
                    default: // unknown 
                        unknown = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // An attribute named exactly xmlns is skipped without a table lookup.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue; 
            }
            switch (elementNameTable.indexOf(qualifyName(reader))) {
                case 2: // r:id 
                    relationshipId = reader.getAttributeValue();
                    break;
                case 3: // invalidUrl 
                    invalidUrl = reader.getAttributeValue();
                    break;
                case 4: // action 
                    action = reader.getAttributeValue();
                    break;
                case 5: // tgtFrame 
                    targetFrame = reader.getAttributeValue();
                    break;
                case 6: // tooltip 
                    tooltip = reader.getAttributeValue();
                    break;
                case 7: // history 
                    // The history, highlightClick and endSnd values are converted with
                    // ValueFactory.parseBoolean and boxed into the Boolean fields.
                    history = ValueFactory.parseBoolean(reader.getAttributeValue());
                    break;
                case 8: // highlightClick 
                    highlightClick = ValueFactory.parseBoolean(reader.getAttributeValue());
                    break;
                case 9: // endSnd 
                    endSound = ValueFactory.parseBoolean(reader.getAttributeValue());
                    break;
            }
        }
        // Called once all attributes have been consumed and before readElement checks for an empty
        // element.
        reader.finishStartTag();
    }

    public HyperlinkElement(XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * Unlike readElement, this sets only the three flags; the string fields stay null until a
     * setter or readElement assigns them.
     */
    public HyperlinkElement() {
        history = defaultTrue;
        highlightClick = defaultFalse;
        endSound = defaultFalseB;
        initChildren();
    }

    private void initChildren() {
        reader = new HyperlinkReader(this);
        textReader = new HyperlinkTextReader(this);
        shapeReader = new ShapeReaderHandler(this);
        hyperlinkWriter = new HyperlinkWriter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        // r:id has no default, so it is written whenever it is non-null.
        if (relationshipId != null) {
            writer.writeAttribute("r:id", relationshipId); 
        }
        if (!emptyDefaultB.equals(invalidUrl)) {
            writer.writeAttribute("invalidUrl", invalidUrl); 
        }
        if (!emptyDefaultC.equals(action)) {
            writer.writeAttribute("action", action); 
        }
        if (!emptyDefaultD.equals(targetFrame)) {
            writer.writeAttribute("tgtFrame", targetFrame); 
        }
        if (!emptyDefaultA.equals(tooltip)) {
            writer.writeAttribute("tooltip", tooltip); 
        }
        // The Boolean field is unboxed for the comparison, e.g. history false differs from the
        // default true, so history="0" is written.
        if (history != defaultTrue) {
            writer.writeAttribute("history", history ? "1" : "0"); 
        }
        if (highlightClick != defaultFalse) {
            writer.writeAttribute("highlightClick", highlightClick ? "1" : "0"); 
        }
        if (endSound != defaultFalseB) {
            writer.writeAttribute("endSnd", endSound ? "1" : "0"); 
        }
        if (sound != null) {
            // Children use the a prefix whatever the prefix argument is, snd before extLst.
            sound.writeElement("a", writer, "snd"); 
        }
        if (extensionList != null) {
            extensionList.writeElement("a", writer, "extLst"); 
        }
        writer.writeEndElement();
    }

    final SoundFileRef addSound() {
        if (sound != null) {
            // Throws if a sound child already exists, whether it came from parsing or from an
            // earlier add.
            throw new ParseException("Only one <snd> element can be added.");
        }
        sound = new SoundFileRef();
        return sound;
    }

    final void setSound(SoundFileRef value) {
        sound = value;
    }

    final AnimationNode addExtensionList() {
        if (extensionList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        extensionList = new ExtensionList();
        return extensionList;
    }

    final void setExtensionList(AnimationNode value) {
        // The cast throws ClassCastException for an AnimationNode that is not an ExtensionList;
        // null is stored as it is.
        extensionList = (ExtensionList)value;
    }

    
    public String getRelationshipId() {
        return relationshipId;
    }
    public void setRelationshipId(String value) {
        relationshipId = value;
    }
    
    public String getInvalidUrl() {
        return invalidUrl;
    }
    public void setInvalidUrl(String value) {
        invalidUrl = value;
    }
    
    public String getAction() {
        return action;
    }
    public void setAction(String value) {
        action = value;
    }
    
    public String getTargetFrame() {
        return targetFrame;
    }
    public void setTargetFrame(String value) {
        targetFrame = value;
    }
    
    public String getTooltip() {
        return tooltip;
    }
    public void setTooltip(String value) {
        tooltip = value;
    }
    
    public boolean getHistory() {
        return history;
    }
    public void setHistory(boolean value) {
        history = value;
    }
    
    public boolean getHighlightClick() {
        return highlightClick;
    }
    public void setHighlightClick(boolean value) {
        highlightClick = value;
    }
    
    public boolean getEndSound() {
        return endSound;
    }
    public void setEndSound(boolean value) {
        endSound = value;
    }
    
    public SoundFileRef getSound() {
        return sound;
    }
    
    public AnimationNode getExtensionList() {
        return extensionList;
    }
    
}
