/*
 * Holds the timing attributes and up to six child elements of one timing node in presentation XML,
 * and moves them between an XmlReader and an XmlWriter. readElement first gives every unset
 * attribute its DEFAULT_ constant. It then reads attributes through parseTimingAttributes and
 * builds a TimeConditionList, TimeCondition, IterateInterval or TimeNodeList for each child,
 * chosen by the name's index in ATTRIBUTE_NAMES. writeElement fills the same defaults, emits only
 * attributes that differ from them, and writes the present children in a fixed order under the "p"
 * prefix. Children can also be attached in code through the add and set methods.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Common time node data: the timing attributes and the condition and time node lists.
 */
public class CommonTimeNode extends XmlElementBase {
    /**
     * Twelve public helper objects are created in initChildren, and each one is given this node.
     * Both constructors call initChildren, so these fields are set on every construction path.
     */
    public ConditionListCodec fromNumber;
    public ConditionListWriter fromString;
    public ConditionListCodec toNumber;
    public ConditionListWriter toString;
    public PointListValue byNumber;
    public PointValue byString;
    public ByteEnumValue enumValues;
    public BoolEnumValue boolValues;
    public PointList2 points;
    public PointListEntries pointsTo;
    public PointList2 keyPoints;
    public PointListEntries keyPointsTo;

    //<p:stCondLst>
    private TimeConditionList stCondLst;

    //<p:endCondLst>
    private TimeConditionList endCondLst;

    //<p:endSync>
    private TimeCondition endSync;

    //<p:iterate>
    private IterateInterval iterate;

    //<p:childTnLst>
    private TimeNodeList childTnLst;

    //<p:subTnLst>
    private TimeNodeList subTnLst;

    /**
     * Defaults go in before parsing so that any attribute present in the XML overwrites them.
     * Absent attributes still leave a value for the primitive getters to unbox, since unboxing a
     * null field would throw NullPointerException.
     */
    @Override
    protected void readElement(XmlReader reader) {
        if (id == null) {
            id = DEFAULT_ID;
        }
        if (presetId == null) {
            presetId = DEFAULT_PRESET_ID;
        }
        if (presetClass == null) {
            presetClass = DEFAULT_PRESET_CLASS;
        }
        if (presetSubtype == null) {
            presetSubtype = DEFAULT_PRESET_SUBTYPE;
        }
        if (repeatCount == null) {
            repeatCount = DEFAULT_REPEAT_COUNT;
        }
        if (spd == null) {
            spd = DEFAULT_SPD;
        }
        if (accel == null) {
            accel = DEFAULT_ACCEL;
        }
        if (decel == null) {
            decel = DEFAULT_DECEL;
        }
        if (autoRev == null) {
            autoRev = DEFAULT_AUTO_REV;
        }
        if (restart == null) {
            restart = DEFAULT_RESTART;
        }
        if (fill == null) {
            fill = DEFAULT_FILL;
        }
        if (syncBehavior == null) {
            syncBehavior = DEFAULT_SYNC_BEHAVIOR;
        }
        if (display == null) {
            display = DEFAULT_DISPLAY;
        }
        if (masterRel == null) {
            masterRel = DEFAULT_MASTER_REL;
        }
        if (bldLvl == null) {
            bldLvl = DEFAULT_BLD_LVL;
        }
        if (grpId == null) {
            grpId = DEFAULT_GRP_ID;
        }
        if (afterEffect == null) {
            afterEffect = DEFAULT_AFTER_EFFECT;
        }
        if (nodeType == null) {
            nodeType = DEFAULT_NODE_TYPE;
        }
        if (nodePh == null) {
            nodePh = DEFAULT_NODE_PH;
        }

        // The start tag's local name is kept so the loop below can recognise this element's own
        // end tag and return there.
        String elementName = reader.getLocalName();

        // Attributes are consumed before the empty-element check, so a self-closing tag still gets
        // its attributes.
        parseTimingAttributes(reader);

        // A self-closing element has no children, so returning here leaves all six child fields
        // untouched.
        if (reader.isEmptyElement()) {
            return;
        }

        // event type 15 is an end tag, 1 a start tag
        for (boolean skipNext = false; (skipNext && !reader.isDone()) || reader.hasMore();) {
            // After an unknown element is skipped, skipNext is true and the loop condition
            // short-circuits on !isDone() without calling hasMore, so the node the skip stopped on
            // is examined in this pass. An end tag whose local name equals this element's name
            // ends the read.
            if (reader.getEventType() == 15)
                if (StringHelper.equals(reader.getLocalName(), elementName))
                    return;

            // This is cleared on every pass, so only the pass right after a skip bypasses hasMore.
            skipNext = false;

            // Only start tags are dispatched; other events fall through to the next loop test.
            // Indices 0 to 5 of ATTRIBUTE_NAMES are the child elements, so a name that matches an
            // attribute entry (index 6 or above), or no entry at all, reaches default.
            if (reader.getEventType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                //stCondLst
                case 0:
                    // A second stCondLst in the input replaces the first one, and the same holds
                    // for each case below.
                    stCondLst = new TimeConditionList(reader);
                    break;
                //endCondLst
                case 1:
                    endCondLst = new TimeConditionList(reader);
                    break;
                //endSync
                case 2:
                    endSync = new TimeCondition(reader);
                    break;
                //iterate
                case 3:
                    iterate = new IterateInterval(reader);
                    break;
                //childTnLst
                case 4:
                    childTnLst = new TimeNodeList(reader);
                    break;
                //subTnLst
                case 5:
                    subTnLst = new TimeNodeList(reader);
                    break;
                //Unknown element
                default:
                    // Unrecognised children are not stored, so writeElement cannot reproduce them.
                    // skipNext tells the loop condition that the reader has already moved past the
                    // element.
                    reader.skip();
                    skipNext = true;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current start tag. It maps each qualified name to an
     * ATTRIBUTE_NAMES index from 6 to 28 and converts the text into the matching field. Unknown
     * names are ignored.
     */
    private void parseTimingAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // The plain xmlns declaration is not stored; continue goes straight back to
            // hasNextAttribute.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
            //id
            case 6:
                // A parsed "-1" equals DEFAULT_ID, so it is left out again when the node is
                // written.
                id = ValueFactory.parseInt(reader.getAttributeValue());
                break;
            //presetID
            case 7:
                // presetID is parsed with parseInt and widened to long, so it stays inside the int
                // range and never equals DEFAULT_PRESET_ID. Any presetID that is read is therefore
                // written back.
                presetId = (long)ValueFactory.parseInt(reader.getAttributeValue());
                break;
            //presetClass
            case 8:
                presetClass = PresetClassConverter.parse(reader.getAttributeValue());
                break;
            //presetSubtype
            case 9:
                // This uses the same widening as presetID, so any presetSubtype that is read is
                // written back.
                presetSubtype = (long)ValueFactory.parseInt(reader.getAttributeValue());
                break;
            //dur
            case 10:
                // dur, repeatCount, repeatDur, tmFilter and evtFilter are kept as raw text and
                // written back unchanged.
                dur = reader.getAttributeValue();
                break;
            //repeatCount
            case 11:
                repeatCount = reader.getAttributeValue();
                break;
            //repeatDur
            case 12:
                repeatDur = reader.getAttributeValue();
                break;
            //spd
            case 13:
                // A value ending in '%' has that sign cut off and goes through parsePercent. Any
                // other value is an integer divided by 1000, so "50000" becomes 50f, and
                // writeElement turns it back into round(50 * 1000) = 50000. Either form is written
                // back in the integer form. The value must be non-empty, because charAt(length -
                // 1) on an empty string throws StringIndexOutOfBoundsException.
                spd = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1)
                               == '%'
                          ? (float)ValueFactory.parsePercent(
                                StringHelper.substring(reader.getAttributeValue(), 0,
                                                       reader.getAttributeValue().length() - 1))
                          : ValueFactory.parseInt(reader.getAttributeValue()) / 1000f;
                break;
            //accel
            case 14:
                // accel and decel use the same two-form parsing as spd. An integer "0" gives 0f,
                // which equals the default, so the attribute is dropped on write.
                accel = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1)
                                == '%'
                            ? (float)ValueFactory.parsePercent(
                                  StringHelper.substring(reader.getAttributeValue(), 0,
                                                         reader.getAttributeValue().length() - 1))
                            : ValueFactory.parseInt(reader.getAttributeValue()) / 1000f;
                break;
            //decel
            case 15:
                decel = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1)
                                == '%'
                            ? (float)ValueFactory.parsePercent(
                                  StringHelper.substring(reader.getAttributeValue(), 0,
                                                         reader.getAttributeValue().length() - 1))
                            : ValueFactory.parseInt(reader.getAttributeValue()) / 1000f;
                break;
            //autoRev
            case 16:
                // autoRev is stored as a Boolean, and writeElement emits it only when it is true.
                autoRev = ValueFactory.parseBoolean(reader.getAttributeValue());
                break;
            //restart
            case 17:
                // Enumerated attributes pass through their converter classes into a byte, and
                // their defaults use -1 as the unset value.
                restart = RestartConverter.parse(reader.getAttributeValue());
                break;
            //fill
            case 18:
                fill = FillConverter.parse(reader.getAttributeValue());
                break;
            //syncBehavior
            case 19:
                syncBehavior = SyncBehaviorConverter.parse(reader.getAttributeValue());
                break;
            //tmFilter
            case 20:
                tmFilter = reader.getAttributeValue();
                break;
            //evtFilter
            case 21:
                evtFilter = reader.getAttributeValue();
                break;
            //display
            case 22:
                // Boolean text is stored as byte 1 or 0, leaving -1 to mean absent. writeElement
                // writes "1" only for a stored 1 and "0" for any other non-default byte, so
                // setDisplay((byte)5) is written as "0". afterEffect and nodePh follow the same
                // scheme.
                display = ValueFactory.parseBoolean(reader.getAttributeValue()) ? (byte)1 : (byte)0;
                break;
            //masterRel
            case 23:
                masterRel = MasterRelConverter.parse(reader.getAttributeValue());
                break;
            //bldLvl
            case 24:
                bldLvl = ValueFactory.parseInt(reader.getAttributeValue());
                break;
            //grpId
            case 25:
                // grpId is parsed as a long. A parsed "4294967295" equals DEFAULT_GRP_ID and is
                // therefore omitted on write.
                grpId = ValueFactory.parseLong(reader.getAttributeValue());
                break;
            //afterEffect
            case 26:
                afterEffect = ValueFactory.parseBoolean(reader.getAttributeValue()) ? (byte)1 : (byte)0;
                break;
            //nodeType
            case 27:
                nodeType = NodeTypeConverter.parse(reader.getAttributeValue());
                break;
            //nodePh
            case 28:
                nodePh = ValueFactory.parseBoolean(reader.getAttributeValue()) ? (byte)1 : (byte)0;
                break;
            //Unknown attribute
            default:
                // Attribute names that match no entry, or that sit at the child-element indices 0
                // to 5, are ignored without error.
                break;
            }
        }

        // This runs once after the last attribute, before readElement checks isEmptyElement and
        // reads the children.
        reader.endAttributes();
    }

    /**
     * super(reader) receives the reader first, and the helper objects are created afterwards.
     */
    public CommonTimeNode(XmlReader reader) {
        super(reader);

        initChildren();
    }

    public CommonTimeNode() {
        initChildren();
    }

    /**
     * Builds the twelve public helper objects and hands each of them this node.
     */
    private void initChildren() {
        fromNumber = new FromNumericAttr(this);

        fromString = new FromStringAttr(this);

        toNumber = new ToNumericAttr(this);

        toString = new ToStringAttr(this);

        byNumber = new ByNumericAttr(this);

        byString = new ByStringAttr(this);

        enumValues = new EnumAttr(this);

        boolValues = new BoolAttr(this);

        points = new PointAttr(this);

        pointsTo = new PointListAttr(this);

        keyPoints = new KeyPointAttr(this);

        keyPointsTo = new KeyPointListAttr(this);
    }

    /**
     * Fills the same defaults as readElement. This changes the stored fields, so getters called
     * after a write return the defaults instead of throwing. Each attribute is then written only
     * when it differs from its default, or, for text attributes, when it is non-null. The prefix
     * argument applies only to this element; children always get "p".
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        if (id == null) {
            id = DEFAULT_ID;
        }
        if (presetId == null) {
            presetId = DEFAULT_PRESET_ID;
        }
        if (presetClass == null) {
            presetClass = DEFAULT_PRESET_CLASS;
        }
        if (presetSubtype == null) {
            presetSubtype = DEFAULT_PRESET_SUBTYPE;
        }
        if (repeatCount == null) {
            repeatCount = DEFAULT_REPEAT_COUNT;
        }
        if (spd == null) {
            spd = DEFAULT_SPD;
        }
        if (accel == null) {
            accel = DEFAULT_ACCEL;
        }
        if (decel == null) {
            decel = DEFAULT_DECEL;
        }
        if (autoRev == null) {
            autoRev = DEFAULT_AUTO_REV;
        }
        if (restart == null) {
            restart = DEFAULT_RESTART;
        }
        if (fill == null) {
            fill = DEFAULT_FILL;
        }
        if (syncBehavior == null) {
            syncBehavior = DEFAULT_SYNC_BEHAVIOR;
        }
        if (display == null) {
            display = DEFAULT_DISPLAY;
        }
        if (masterRel == null) {
            masterRel = DEFAULT_MASTER_REL;
        }
        if (bldLvl == null) {
            bldLvl = DEFAULT_BLD_LVL;
        }
        if (grpId == null) {
            grpId = DEFAULT_GRP_ID;
        }
        if (afterEffect == null) {
            afterEffect = DEFAULT_AFTER_EFFECT;
        }
        if (nodeType == null) {
            nodeType = DEFAULT_NODE_TYPE;
        }
        if (nodePh == null) {
            nodePh = DEFAULT_NODE_PH;
        }

        // All writeAttribute calls follow startElement, and the child elements are written only
        // after them.
        writer.startElement(prefix, elementName, null);

        //id
        if (id != DEFAULT_ID) {
            writer.writeAttribute("id", ValueFactory.formatInt(id));
        }
        //presetID
        if (presetId != DEFAULT_PRESET_ID) {
            writer.writeAttribute("presetID", ValueFactory.formatLong(presetId));
        }
        //presetClass
        if (presetClass != DEFAULT_PRESET_CLASS) {
            writer.writeAttribute("presetClass", PresetClassConverter.format(presetClass));
        }
        //presetSubtype
        if (presetSubtype != DEFAULT_PRESET_SUBTYPE) {
            writer.writeAttribute("presetSubtype", ValueFactory.formatLong(presetSubtype));
        }
        //dur
        if (dur != null) {
            writer.writeAttribute("dur", dur);
        }
        //repeatCount
        if (!DEFAULT_REPEAT_COUNT.equals(repeatCount)) {
            // repeatCount is compared as text, so "1000" is omitted but an equal-valued spelling
            // such as "1000.0" is written.
            writer.writeAttribute("repeatCount", repeatCount);
        }
        //repeatDur
        if (repeatDur != null) {
            writer.writeAttribute("repeatDur", repeatDur);
        }
        //spd
        if (spd != DEFAULT_SPD) {
            // The value is scaled back by 1000 and rounded, so spd 1.5f is written as "1500".
            writer.writeAttribute("spd",
                                  ValueFactory.formatInt((int)MathHelper.round(spd * 1000F)));
        }
        //accel
        if (accel != DEFAULT_ACCEL) {
            writer.writeAttribute("accel", ValueFactory.formatInt(
                                               (int)MathHelper.round(accel * 1000f)));
        }
        //decel
        if (decel != DEFAULT_DECEL) {
            writer.writeAttribute("decel", ValueFactory.formatInt(
                                               (int)MathHelper.round(decel * 1000f)));
        }
        //autoRev
        if (autoRev) {
            // This is reached only when autoRev is true, so the written text is always "1"; false
            // is the default and is omitted.
            writer.writeAttribute("autoRev", autoRev ? "1" : "0");
        }
        //restart
        if (restart != DEFAULT_RESTART) {
            writer.writeAttribute("restart", RestartConverter.format(restart));
        }
        //fill
        if (fill != DEFAULT_FILL) {
            writer.writeAttribute("fill", FillConverter.format(fill));
        }
        //syncBehavior
        if (syncBehavior != DEFAULT_SYNC_BEHAVIOR) {
            writer.writeAttribute("syncBehavior", SyncBehaviorConverter.format(syncBehavior));
        }
        //tmFilter
        if (tmFilter != null) {
            writer.writeAttribute("tmFilter", tmFilter);
        }
        //evtFilter
        if (evtFilter != null) {
            writer.writeAttribute("evtFilter", evtFilter);
        }
        //display
        if (display != DEFAULT_DISPLAY) {
            writer.writeAttribute("display", display == 1 ? "1" : "0");
        }
        //masterRel
        if (masterRel != DEFAULT_MASTER_REL) {
            writer.writeAttribute("masterRel", MasterRelConverter.format(masterRel));
        }
        //bldLvl
        if (bldLvl != DEFAULT_BLD_LVL) {
            writer.writeAttribute("bldLvl", ValueFactory.formatInt(bldLvl));
        }
        //grpId
        if (grpId != DEFAULT_GRP_ID) {
            writer.writeAttribute("grpId", ValueFactory.formatLong(grpId));
        }
        //afterEffect
        if (afterEffect != DEFAULT_AFTER_EFFECT) {
            writer.writeAttribute("afterEffect", afterEffect == 1 ? "1" : "0");
        }
        //nodeType
        if (nodeType != DEFAULT_NODE_TYPE) {
            writer.writeAttribute("nodeType", NodeTypeConverter.format(nodeType));
        }
        //nodePh
        if (nodePh != DEFAULT_NODE_PH) {
            writer.writeAttribute("nodePh", nodePh == 1 ? "1" : "0");
        }

        //<p:stCondLst>
        if (stCondLst != null) {
            // Children are written in the order stCondLst, endCondLst, endSync, iterate,
            // childTnLst, subTnLst, and null ones are left out.
            stCondLst.writeElement("p", writer, "stCondLst");
        }
        //<p:endCondLst>
        if (endCondLst != null) {
            endCondLst.writeElement("p", writer, "endCondLst");
        }
        //<p:endSync>
        if (endSync != null) {
            endSync.writeElement("p", writer, "endSync");
        }
        //<p:iterate>
        if (iterate != null) {
            iterate.writeElement("p", writer, "iterate");
        }
        //<p:childTnLst>
        if (childTnLst != null) {
            childTnLst.writeElement("p", writer, "childTnLst");
        }
        //<p:subTnLst>
        if (subTnLst != null) {
            subTnLst.writeElement("p", writer, "subTnLst");
        }

        writer.endElement();
    }

    /**
     * Creates an empty start-condition list, attaches it and returns it for filling. While a list
     * is present, a further call throws ParseException.
     */
    final TimeConditionList addStCondLst() {
        if (stCondLst != null) {
            throw new ParseException("Only one <stCondLst> element can be added.");
        }

        stCondLst = new TimeConditionList();

        return stCondLst;
    }


    /**
     * Replaces the list without any check; passing null removes the element from the output and
     * allows addStCondLst again.
     */
    final void setStCondLst(TimeConditionList value) {
        stCondLst = value;
    }


    /**
     * Follows the same one-instance rule as addStCondLst; call setEndCondLst(null) first to add a
     * fresh list.
     */
    final TimeConditionList addEndCondLst() {
        if (endCondLst != null) {
            throw new ParseException("Only one <endCondLst> element can be added.");
        }

        endCondLst = new TimeConditionList();

        return endCondLst;
    }


    final void setEndCondLst(TimeConditionList value) {
        endCondLst = value;
    }


    /**
     * Throws while an endSync is attached; setEndSync(null) clears it so this can run again.
     */
    final TimeCondition addEndSync() {
        if (endSync != null) {
            throw new ParseException("Only one <endSync> element can be added.");
        }

        endSync = new TimeCondition();

        return endSync;
    }


    final void setEndSync(TimeCondition value) {
        endSync = value;
    }


    /**
     * Throws while an iterate element is attached; setIterate(null) clears it.
     */
    final IterateInterval addIterate() {
        if (iterate != null) {
            throw new ParseException("Only one <iterate> element can be added.");
        }

        iterate = new IterateInterval();

        return iterate;
    }


    final void setIterate(IterateInterval value) {
        iterate = value;
    }


    /**
     * Throws while a childTnLst is attached, and otherwise returns the new empty list for the
     * caller to fill.
     */
    final TimeNodeList addChildTnLst() {
        if (childTnLst != null) {
            throw new ParseException("Only one <childTnLst> element can be added.");
        }

        childTnLst = new TimeNodeList();

        return childTnLst;
    }


    final void setChildTnLst(TimeNodeList value) {
        childTnLst = value;
    }


    /**
     * Throws while a subTnLst is attached; setSubTnLst(null) clears it.
     */
    final TimeNodeList addSubTnLst() {
        if (subTnLst != null) {
            throw new ParseException("Only one <subTnLst> element can be added.");
        }

        subTnLst = new TimeNodeList();

        return subTnLst;
    }


    final void setSubTnLst(TimeNodeList value) {
        subTnLst = value;
    }

    /**
     * The DEFAULT_ constants double as unset markers: both read and write fill null fields with
     * them, and writeElement omits any attribute still equal to its constant.
     */
    public static final int DEFAULT_ID = -1;

    /**
     * This value lies one below the int range, and presetID and presetSubtype are read through
     * parseInt, so a parsed value never matches this marker.
     */
    public static final long DEFAULT_PRESET_ID = -2147483649L;

    public static final byte DEFAULT_PRESET_CLASS = (byte)-1;

    public static final long DEFAULT_PRESET_SUBTYPE = -2147483649L;

    public static final String DEFAULT_REPEAT_COUNT = "1000";

    /**
     * spd is stored on the divided-by-1000 scale, so this default corresponds to the integer text
     * "100000".
     */
    public static final float DEFAULT_SPD = 100f;

    public static final float DEFAULT_ACCEL = 0f;

    public static final float DEFAULT_DECEL = 0f;

    public static final boolean DEFAULT_AUTO_REV = false;

    /**
     * -1 marks an enumerated or boolean byte attribute as unset; parsed booleans become 0 or 1 and
     * never collide with it.
     */
    public static final byte DEFAULT_RESTART = (byte)-1;

    public static final byte DEFAULT_FILL = (byte)-1;

    public static final byte DEFAULT_SYNC_BEHAVIOR = (byte)-1;

    public static final byte DEFAULT_DISPLAY = (byte)-1;

    public static final byte DEFAULT_MASTER_REL = (byte)-1;

    public static final int DEFAULT_BLD_LVL = -1;

    public static final long DEFAULT_GRP_ID = 4294967295L;

    public static final byte DEFAULT_AFTER_EFFECT = (byte)-1;

    public static final byte DEFAULT_NODE_TYPE = (byte)-1;

    public static final byte DEFAULT_NODE_PH = (byte)-1;

    //xsd:attribute
    private Integer id;
    /**
     * These boxed attribute fields stay null until readElement or writeElement assigns defaults or
     * parsed values, and the primitive getters unbox them.
     */
    private Long presetId;
    private Byte presetClass;
    private Long presetSubtype;
    private String dur;
    private String repeatCount;
    private String repeatDur;
    private Float spd;
    private Float accel;
    private Float decel;
    private Boolean autoRev;
    private Byte restart;
    private Byte fill;
    private Byte syncBehavior;
    private String tmFilter;
    private String evtFilter;
    private Byte display;
    private Byte masterRel;
    private Integer bldLvl;
    private Long grpId;
    private Byte afterEffect;
    private Byte nodeType;
    private Byte nodePh;

    /**
     * One lookup table serves both child elements (indices 0 to 5) and attributes (6 to 28). The
     * case labels in readElement and parseTimingAttributes hard-code these positions, so inserting
     * or reordering a name shifts every later case.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
        "stCondLst", "endCondLst", "endSync", "iterate", "childTnLst", "subTnLst",

        "id", "presetID", "presetClass", "presetSubtype", "dur", "repeatCount", "repeatDur", "spd",
        "accel", "decel", "autoRev", "restart", "fill", "syncBehavior", "tmFilter", "evtFilter",
        "display", "masterRel", "bldLvl", "grpId", "afterEffect", "nodeType", "nodePh");

    /**
     * Gets the 'id' attribute; -1 when not set.
     */
    public int getId() { return id; }
    /**
     * Sets the 'id' attribute; -1 when not set.
     */
    public void setId(int value) { id = value; }

    /**
     * Gets the 'presetID' attribute.
     */
    public long getPresetId() { return presetId; }
    /**
     * Sets the 'presetID' attribute.
     */
    public void setPresetId(long value) { presetId = value; }

    /**
     * Gets the 'presetClass' attribute.
     */
    public byte getPresetClass() { return presetClass; }
    /**
     * Sets the 'presetClass' attribute.
     */
    public void setPresetClass(byte value) { presetClass = value; }

    /**
     * Gets the 'presetSubtype' attribute.
     */
    public long getPresetSubtype() { return presetSubtype; }
    /**
     * Sets the 'presetSubtype' attribute.
     */
    public void setPresetSubtype(long value) { presetSubtype = value; }

    /**
     * Gets the 'dur' attribute.
     */
    public String getDur() { return dur; }
    /**
     * Sets the 'dur' attribute.
     */
    public void setDur(String value) { dur = value; }

    /**
     * Gets the 'repeatCount' attribute. Default is "1000".
     */
    public String getRepeatCount() { return repeatCount; }
    /**
     * Sets the 'repeatCount' attribute. Default is "1000".
     */
    public void setRepeatCount(String value) { repeatCount = value; }

    /**
     * Gets the 'repeatDur' attribute.
     */
    public String getRepeatDur() { return repeatDur; }
    /**
     * Sets the 'repeatDur' attribute.
     */
    public void setRepeatDur(String value) { repeatDur = value; }

    /**
     * Gets the 'spd' attribute.
     */
    public float getSpd() { return spd; }
    /**
     * Sets the 'spd' attribute.
     */
    public void setSpd(float value) { spd = value; }

    /**
     * Gets the 'accel' attribute.
     */
    public float getAccel() { return accel; }
    /**
     * Sets the 'accel' attribute.
     */
    public void setAccel(float value) { accel = value; }

    /**
     * Gets the 'decel' attribute.
     */
    public float getDecel() { return decel; }
    /**
     * Sets the 'decel' attribute.
     */
    public void setDecel(float value) { decel = value; }

    /**
     * Gets the 'autoRev' attribute.
     */
    public boolean isAutoRev() { return autoRev; }
    /**
     * Sets the 'autoRev' attribute.
     */
    public void setAutoRev(boolean value) { autoRev = value; }

    /**
     * Gets the 'restart' attribute.
     */
    public byte getRestart() { return restart; }
    /**
     * Sets the 'restart' attribute.
     */
    public void setRestart(byte value) { restart = value; }

    /**
     * Gets the 'fill' attribute.
     */
    public byte getFill() { return fill; }
    /**
     * Sets the 'fill' attribute.
     */
    public void setFill(byte value) { fill = value; }

    /**
     * Gets the 'syncBehavior' attribute.
     */
    public byte getSyncBehavior() { return syncBehavior; }
    /**
     * Sets the 'syncBehavior' attribute.
     */
    public void setSyncBehavior(byte value) { syncBehavior = value; }

    /**
     * Gets the 'tmFilter' attribute.
     */
    public String getTmFilter() { return tmFilter; }
    /**
     * Sets the 'tmFilter' attribute.
     */
    public void setTmFilter(String value) { tmFilter = value; }

    /**
     * Gets the 'evtFilter' attribute.
     */
    public String getEvtFilter() { return evtFilter; }
    /**
     * Sets the 'evtFilter' attribute.
     */
    public void setEvtFilter(String value) { evtFilter = value; }

    /**
     * Gets the 'display' attribute.
     */
    public byte getDisplay() { return display; }
    /**
     * Sets the 'display' attribute.
     */
    public void setDisplay(byte value) { display = value; }

    /**
     * Gets the 'masterRel' attribute.
     */
    public byte getMasterRel() { return masterRel; }
    /**
     * Sets the 'masterRel' attribute.
     */
    public void setMasterRel(byte value) { masterRel = value; }

    /**
     * Gets the 'bldLvl' attribute.
     */
    public int getBldLvl() { return bldLvl; }
    /**
     * Sets the 'bldLvl' attribute.
     */
    public void setBldLvl(int value) { bldLvl = value; }

    /**
     * Gets the 'grpId' attribute.
     */
    public long getGrpId() { return grpId; }
    /**
     * Sets the 'grpId' attribute.
     */
    public void setGrpId(long value) { grpId = value; }

    /**
     * Gets the 'afterEffect' attribute.
     */
    public byte getAfterEffect() { return afterEffect; }
    /**
     * Sets the 'afterEffect' attribute.
     */
    public void setAfterEffect(byte value) { afterEffect = value; }

    /**
     * Gets the 'nodeType' attribute.
     */
    public byte getNodeType() { return nodeType; }
    /**
     * Sets the 'nodeType' attribute.
     */
    public void setNodeType(byte value) { nodeType = value; }

    /**
     * Gets the 'nodePh' attribute.
     */
    public byte getNodePh() { return nodePh; }
    /**
     * Sets the 'nodePh' attribute.
     */
    public void setNodePh(byte value) { nodePh = value; }

    /**
     * Gets the 'stCondLst' element.
     */
    public TimeConditionList getStCondLst() { return stCondLst; }

    /**
     * Gets the 'endCondLst' element.
     */
    public TimeConditionList getEndCondLst() { return endCondLst; }

    /**
     * Gets the 'endSync' element.
     */
    public TimeCondition getEndSync() { return endSync; }

    /**
     * Gets the 'iterate' element.
     */
    public IterateInterval getIterate() { return iterate; }

    /**
     * Gets the 'childTnLst' element.
     */
    public TimeNodeList getChildTnLst() { return childTnLst; }

    /**
     * Gets the 'subTnLst' element.
     */
    public TimeNodeList getSubTnLst() { return subTnLst; }
}
