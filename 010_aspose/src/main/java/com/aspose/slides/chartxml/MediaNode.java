/*
 * Holds a media timing node and moves it between an XmlReader and an XmlWriter. The node has four
 * attributes and two child elements: a CommonTimeNode under cTn and an AnimationTarget2 under
 * tgtEl. readElement gives unset attributes their defaults, parses the attributes through
 * parseMediaAttributes and then reads the children by name. writeElement fills the same defaults,
 * writes only non-default attributes, and then writes both children in order.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Media node data: the cTn and tgtEl elements and the vol, mute, numSld and showWhenStopped
 * attributes.
 */
public class MediaNode extends XmlElementBase {
    //<p:cTn>
    private CommonTimeNode commonTimeNode;

    //<p:tgtEl>
    private AnimationTarget2 targetElement;

    /**
     * Defaults are assigned before parsing, so attributes present in the XML replace them and the
     * primitive getters always have a value to unbox. The literals here and in writeElement equal
     * the DEFAULT_ constants below.
     */
    @Override
    protected void readElement(XmlReader reader) {
        if (volume == null) {
            volume = 50f;
        }
        if (mute == null) {
            mute = false;
        }
        if (numSlides == null) {
            numSlides = 1L;
        }
        if (showWhenStopped == null) {
            showWhenStopped = true;
        }

        // The local name is kept so the loop can recognise this element's own end tag.
        String elementName = reader.getLocalName();

        parseMediaAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // event type 15 is an end tag, 1 a start tag
        for (boolean skipNext = false; (skipNext && !reader.isDone()) || reader.hasMore();) {
            // This works like the loop in CommonTimeNode.readElement. After a skip, the condition
            // checks isDone without calling hasMore, and an end tag with this element's local name
            // returns.
            if (reader.getEventType() == 15)
                if (StringHelper.equals(reader.getLocalName(), elementName))
                    return;

            skipNext = false;

            if (reader.getEventType() == 1) {
                // Indices 0 and 1 of ATTRIBUTE_NAMES are the child elements. A repeated cTn or
                // tgtEl replaces the earlier one. Any other name, including one that matches an
                // attribute entry, is skipped together with its children.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    commonTimeNode = new CommonTimeNode(reader);
                    break;
                case 1:
                    targetElement = new AnimationTarget2(reader);
                    break;
                default:
                    reader.skip();
                    skipNext = true;
                }
            }
        }
    }

    /**
     * vol uses the same two-form parsing as spd in CommonTimeNode: "25000" becomes 25f and writes
     * back as "25000", while text ending in '%' goes through parsePercent. numSld is parsed as a
     * long, and mute and showWhenStopped as booleans.
     */
    private void parseMediaAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
            //vol
            case 2:
                volume = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1)
                                 == '%'
                             ? (float)ValueFactory.parsePercent(
                                   StringHelper.substring(reader.getAttributeValue(), 0,
                                                          reader.getAttributeValue().length() - 1))
                             : ValueFactory.parseInt(reader.getAttributeValue()) / 1000f;
                break;
            //mute
            case 3:
                mute = ValueFactory.parseBoolean(reader.getAttributeValue());
                break;
            //numSld
            case 4:
                numSlides = ValueFactory.parseLong(reader.getAttributeValue());
                break;
            //showWhenStopped
            case 5:
                showWhenStopped = ValueFactory.parseBoolean(reader.getAttributeValue());
                break;
            //Unknown attribute
            default:
                break;
            }
        }

        reader.endAttributes();
    }

    /**
     * This constructor does not create the cTn and tgtEl children. They come only from the XML,
     * and writeElement calls both without a null check.
     */
    public MediaNode(XmlReader reader) {
        super(reader);

        initialize();
    }

    /**
     * Creates empty cTn and tgtEl children, because writeElement writes both unconditionally.
     */
    public MediaNode() {
        initialize();

        commonTimeNode = new CommonTimeNode();

        targetElement = new AnimationTarget2();
    }

    private void initialize() {}

    /**
     * The prefix argument names only this element; both children are always written under "p",
     * with cTn before tgtEl.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        if (volume == null) {
            volume = 50f;
        }
        if (mute == null) {
            mute = false;
        }
        if (numSlides == null) {
            numSlides = 1L;
        }
        if (showWhenStopped == null) {
            showWhenStopped = true;
        }

        writer.startElement(prefix, elementName, null);

        //vol
        if (volume != 50f) {
            // The value is scaled by 1000 and rounded, the inverse of the integer read path, and
            // the default 50f is omitted.
            writer.writeAttribute("vol",
                                  ValueFactory.formatInt((int)MathHelper.round(volume * 1000F)));
        }
        //mute
        if (mute) {
            // This is written only when mute is true, so the text is always "1".
            writer.writeAttribute("mute", mute ? "1" : "0");
        }
        //numSld
        if (numSlides != 1L) {
            writer.writeAttribute("numSld", ValueFactory.formatLong(numSlides));
        }
        //showWhenStopped
        if (!showWhenStopped) {
            // This is written only when showWhenStopped is false, so the text is always "0".
            writer.writeAttribute("showWhenStopped", showWhenStopped ? "1" : "0");
        }

        //<p:cTn>
        commonTimeNode.writeElement("p", writer, "cTn");

        //<p:tgtEl>
        targetElement.writeElement("p", writer, "tgtEl");

        writer.endElement();
    }

    public static final float DEFAULT_VOLUME = 50f;

    public static final boolean DEFAULT_MUTE = false;

    public static final long DEFAULT_NUM_SLIDES = 1L;

    public static final boolean DEFAULT_SHOW_WHEN_STOPPED = true;

    //xsd:attribute
    private Float volume;
    private Boolean mute;
    private Long numSlides;
    private Boolean showWhenStopped;

    /**
     * Indices 0 and 1 are child elements and 2 to 5 are attributes; the case numbers in both read
     * methods depend on this order.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
        "cTn", "tgtEl", "vol", "mute", "numSld", "showWhenStopped");

    /**
     * Gets the 'vol' attribute.
     */
    public float getVolume() { return volume; }
    /**
     * Sets the 'vol' attribute.
     */
    public void setVolume(float value) { volume = value; }

    /**
     * Gets the 'mute' attribute.
     */
    public boolean isMute() { return mute; }
    /**
     * Sets the 'mute' attribute.
     */
    public void setMute(boolean value) { mute = value; }

    /**
     * Gets the 'numSld' attribute.
     */
    public long getNumSlides() { return numSlides; }
    /**
     * Sets the 'numSld' attribute.
     */
    public void setNumSlides(long value) { numSlides = value; }

    /**
     * Gets the 'showWhenStopped' attribute.
     */
    public boolean isShowWhenStopped() { return showWhenStopped; }
    /**
     * Sets the 'showWhenStopped' attribute.
     */
    public void setShowWhenStopped(boolean value) { showWhenStopped = value; }

    /**
     * Gets the 'cTn' element.
     */
    public CommonTimeNode getCommonTimeNode() { return commonTimeNode; }

    /**
     * Gets the 'tgtEl' element.
     */
    public AnimationTarget2 getTargetElement() { return targetElement; }
}
