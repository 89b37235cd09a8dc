/*
 * Maps an extended-properties XML element onto nine scalar fields. readElement walks the element's
 * children and copies the text of the recognised ones into fields. writeElement emits a start tag
 * in the extended-properties namespace, followed by one child for each field that differs from its
 * default. Every field starts as null, and both methods first replace each null with its DEFAULT_
 * constant. Child names are resolved to positions in PROPERTY_NAMES, and the switch cases rely on
 * that order.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ExtendedProperties extends
        XmlElementBase /* extended-properties */
{
    private String template; // Template
    private String manager; // Manager
    private String company; // Company
    private String presentationFormat; // PresentationFormat
    private Integer totalTime; // TotalTime
    /**
     * sharedDoc has three states: -1 (DEFAULT_SHARED_DOC) means absent and is never written, and 1
     * or 0 comes from a parsed boolean or from the setter.
     */
    private Byte sharedDoc; // SharedDoc
    private String hyperlinkBase; // HyperlinkBase
    private String application; // Application

    private String appVersion; // AppVersion
    public static final String DEFAULT_TEMPLATE = "";
    public static final String DEFAULT_MANAGER = "";
    public static final String DEFAULT_COMPANY = "";
    public static final String DEFAULT_PRESENTATION_FORMAT = "";
    public static final int DEFAULT_TOTAL_TIME = 0;
    /**
     * -1 marks SharedDoc as unset; writeElement compares against it to decide whether to emit the
     * element.
     */
    public static final byte DEFAULT_SHARED_DOC = -1;
    public static final String DEFAULT_HYPERLINK_BASE = "";
    public static final String DEFAULT_APPLICATION = "";
    public static final String DEFAULT_APP_VERSION = "";
    /**
     * Positions in this list are the case labels in readElement, for example "TotalTime" at index
     * 11 and "SharedDoc" at 19; inserting or reordering a name shifts them and routes children to
     * the wrong field. Names with no backing field, such as Pages, Words or HLinks, are listed so
     * that they are matched and then skipped.
     */
    private static final DrawingElementNames PROPERTY_NAMES = new DrawingElementNames(
            "Template", "Manager", "Company", "Pages", "Words", "Characters",
            "PresentationFormat", "Lines", "Paragraphs", "Slides", "Notes",
            "TotalTime", "HiddenSlides", "MMClips", "ScaleCrop",
            "HeadingPairs", "TitlesOfParts", "LinksUpToDate",
            "CharactersWithSpaces", "SharedDoc", "HyperlinkBase", "HLinks",
            "HyperlinksChanged", "DigSig", "Application", "AppVersion",
            "DocSecurity");

    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are filled in before parsing, so a child missing from the input leaves its
        // field at the empty string, 0 or -1 rather than null.
        if (this.template == null)
            this.template = DEFAULT_TEMPLATE;
        if (this.manager == null)
            this.manager = DEFAULT_MANAGER;
        if (this.company == null)
            this.company = DEFAULT_COMPANY;
        if (this.presentationFormat == null)
            this.presentationFormat = DEFAULT_PRESENTATION_FORMAT;
        if (this.totalTime == null)
            this.totalTime = (int) DEFAULT_TOTAL_TIME;
        if (this.sharedDoc == null)
            this.sharedDoc = DEFAULT_SHARED_DOC;
        if (this.hyperlinkBase == null)
            this.hyperlinkBase = DEFAULT_HYPERLINK_BASE;
        if (this.application == null)
            this.application = DEFAULT_APPLICATION;
        if (this.appVersion == null)
            this.appVersion = DEFAULT_APP_VERSION;
        // The start tag's local name is saved so the loop can recognise this element's own end
        // tag.
        String startName = reader.getLocalName();
        skipChildren(reader);
        // A self-closing element has no children, so every field keeps its default.
        if (reader.isEmptyElement())
            return;
        // next is set after a call that has already moved the reader past the child
        // (readElementString or skip); the loop then tests the current node without calling read,
        // which would otherwise pass over the following sibling unseen.
        boolean next = false;
        while ((next && !reader.isEof()) || reader.read()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15
                    && StringHelper.areEqual(reader.getLocalName(), startName))
                break;
            next = false;
            // Only nodes of type 1 are dispatched; any other node is simply stepped over by the
            // next read.
            if (reader.getNodeType() == 1) {
                switch (PROPERTY_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // readElementString consumes the whole child and leaves the reader on the node
                    // after it, hence next = true.
                    this.template = reader.readElementString();
                    next = true;
                    break;
                case 1:
                    this.manager = reader.readElementString();
                    next = true;
                    break;
                case 2:
                    this.company = reader.readElementString();
                    next = true;
                    break;
                case 6:
                    this.presentationFormat = reader.readElementString();
                    next = true;
                    break;
                case 11:
                    // For TotalTime the reader steps onto the child's content node and parses its
                    // value, while next stays false so the loop's own read moves on from there;
                    // <TotalTime>42</TotalTime> leaves totalTime at 42.
                    reader.read();
                    this.totalTime = ValueFactory.parseInt(reader
                            .getValue());
                    break;
                case 19:
                    reader.read();
                    // The parsed boolean is stored as a byte, 1 for true and 0 for false, which
                    // writeElement turns back into "1" or "0".
                    this.sharedDoc = (byte) (ValueFactory.parseBoolean(reader
                            .getValue()) ? 1 : 0);
                    break;
                case 20:
                    this.hyperlinkBase = reader.readElementString();
                    next = true;
                    break;
                case 24:
                    this.application = reader.readElementString();
                    next = true;
                    break;
                case 25:
                    this.appVersion = reader.readElementString();
                    next = true;
                    break;
                // Known names that this class does not keep are consumed whole with skip, the same
                // as unknown names in the default branch.
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 21:
                case 22:
                case 23:
                case 26:
                    reader.skip();
                    next = true;
                    break;
                default:
                    reader.skip();
                    next = true;
                    break;
                }
            }
        }
    }

    private void skipChildren(XmlReader reader) {
    }

    /**
     * The reader is handed to the base-class constructor; initFields leaves the fields untouched.
     */
    public ExtendedProperties(XmlReader reader) {
        super(reader);
        initFields();
    }

    public ExtendedProperties() {
        initFields();
    }

    private void initFields() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        // The same null-to-default pass as in readElement, so an instance whose fields are all
        // null writes an element with no children.
        if (this.template == null)
            this.template = DEFAULT_TEMPLATE;
        if (this.manager == null)
            this.manager = DEFAULT_MANAGER;
        if (this.company == null)
            this.company = DEFAULT_COMPANY;
        if (this.presentationFormat == null)
            this.presentationFormat = DEFAULT_PRESENTATION_FORMAT;
        if (this.totalTime == null)
            this.totalTime = (int) DEFAULT_TOTAL_TIME;
        if (this.sharedDoc == null)
            this.sharedDoc = DEFAULT_SHARED_DOC;
        if (this.hyperlinkBase == null)
            this.hyperlinkBase = DEFAULT_HYPERLINK_BASE;
        if (this.application == null)
            this.application = DEFAULT_APPLICATION;
        if (this.appVersion == null)
            this.appVersion = DEFAULT_APP_VERSION;
        // The element always uses the extended-properties namespace with an empty prefix; the
        // prefix parameter is not used here.
        writer.writeStartElement("", localName,
                "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties");
        // Each string child is written only when non-empty, so after a round trip an empty-string
        // value cannot be told apart from a missing one.
        if (!"".equals(this.template))
            writer.writeElementString(StringHelper.concat("", "Template"), this.template);
        if (!"".equals(this.manager))
            writer.writeElementString(StringHelper.concat("", "Manager"), this.manager);
        if (!"".equals(this.company))
            writer.writeElementString(StringHelper.concat("", "Company"), this.company);
        if (!"".equals(this.presentationFormat))
            writer.writeElementString(
                    StringHelper.concat("", "PresentationFormat"),
                    this.presentationFormat);
        // A TotalTime of 0 is omitted; any other value, for example 42, is written as
        // <TotalTime>42</TotalTime>.
        if (this.totalTime != (int) DEFAULT_TOTAL_TIME)
            writer.writeElementString(StringHelper.concat("", "TotalTime"),
                    ValueFactory.intToString(this.totalTime));
        // Written only when not -1: a sharedDoc of 1 gives "1", and any other value, such as 0 or
        // 2, gives "0".
        if (this.sharedDoc != DEFAULT_SHARED_DOC)
            writer.writeElementString(
                    StringHelper.concat("", "SharedDoc"),
                    (this.sharedDoc == 1) ? "1" : "0");
        if (!"".equals(this.hyperlinkBase))
            writer.writeElementString(StringHelper.concat("", "HyperlinkBase"),
                    this.hyperlinkBase);
        if (!"".equals(this.application))
            writer.writeElementString(StringHelper.concat("", "Application"),
                    this.application);
        if (!"".equals(this.appVersion))
            writer.writeElementString(StringHelper.concat("", "AppVersion"),
                    this.appVersion);
        writer.writeEndElement();
    }

    public String getTemplate() {
        return this.template;
    }

    public void setTemplate(String val) {
        this.template = val;
    }

    public String getManager() {
        return this.manager;
    }

    public void setManager(String val) {
        this.manager = val;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String val) {
        this.company = val;
    }

    public String getPresentationFormat() {
        return this.presentationFormat;
    }

    public void setPresentationFormat(String val) {
        this.presentationFormat = val;
    }

    /**
     * Unboxes totalTime, so it throws NullPointerException if called before readElement,
     * writeElement or setTotalTime has set the field.
     */
    public int getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(int val) {
        this.totalTime = val;
    }

    /**
     * Same unboxing rule as getTotalTime: it throws NullPointerException while sharedDoc is still
     * null.
     */
    public byte getSharedDoc() {
        return this.sharedDoc;
    }

    public void setSharedDoc(byte val) {
        this.sharedDoc = val;
    }

    public String getHyperlinkBase() {
        return this.hyperlinkBase;
    }

    public void setHyperlinkBase(String val) {
        this.hyperlinkBase = val;
    }

    public String getApplication() {
        return this.application;
    }

    public void setApplication(String val) {
        this.application = val;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String val) {
        this.appVersion = val;
    }
}
