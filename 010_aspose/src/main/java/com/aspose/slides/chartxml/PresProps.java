/*
 * Models the presentation properties of a diagram element: 28 attributes plus optional
 * presLayoutVars and style children, read from an XmlReader and written back to an XmlWriter.
 * String attributes stay null when absent, numeric ones default to 0, and flag-like ones default
 * to -1 for unset, with 1 and 0 for true and false. readElement, writeElement and each numeric
 * getter fill in the defaults lazily. writeElement omits any attribute that is null or equals its
 * default, so a numeric attribute holding 0 does not survive a round trip. Children are parsed
 * into OrgChart and ElementPrinter objects and written under the dgm prefix after the attributes.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Presentation attributes of a diagram element, with optional layout variables and style children.
 * 
 */
public class PresProps extends XmlElementBase
{
    /**
     * From here to csCatId, plus phldrT, the string attributes stay null until they are read or
     * set, and a null value is left out of the output.
     */
    private String assocId;
    private String presName;
    private String presStyleLbl;
    /**
     * Numeric attributes are boxed so that null can mean "never touched". The first read, write or
     * get replaces null with the matching DEFAULT_ constant.
     */
    private Integer styleIdx;
    private Integer styleCnt;
    private String loTypeId;
    private String loCatId;
    private String qsTypeId;
    private String qsCatId;
    private String csTypeId;
    private String csCatId;
    /**
     * This is a flag stored as an int: -1 is unset, 1 is parsed true and 0 is parsed false. phldr,
     * custFlipVert, custFlipHor and custT use the same encoding.
     */
    private Integer coherent3DOff;
    private String phldrT;
    private Integer phldr;
    private Integer custAng;
    private Integer custFlipVert;
    private Integer custFlipHor;
    private Integer custSzX;
    private Integer custSzY;
    private Integer custScaleX;
    private Integer custScaleY;
    private Integer custT;
    private Integer custLinFactX;
    private Integer custLinFactY;
    private Integer custLinFactNeighborX;
    private Integer custLinFactNeighborY;
    private Integer custRadScaleRad;
    private Integer custRadScaleInc;
    /**
     * This child is matched by index 0 of ELEMENT_NAMES and written under the name presLayoutVars.
     */
    private OrgChart orgChart;
    /**
     * This child is matched by index 1 of ELEMENT_NAMES and written under the name style.
     */
    private ElementPrinter style;
    /**
     * Attributes equal to these defaults are omitted on write. The -1 defaults mark the flag
     * fields as unset, so a flag that was never read or set produces no attribute.
     */
    public static final int DEFAULT_STYLE_IDX = 0;
    public static final int DEFAULT_STYLE_CNT = 0;
    public static final int DEFAULT_COHERENT_3D_OFF = -1;
    public static final int DEFAULT_PHLDR = -1;
    public static final int DEFAULT_CUST_ANG = 0;
    public static final int DEFAULT_CUST_FLIP_VERT = -1;
    public static final int DEFAULT_CUST_FLIP_HOR = -1;
    public static final int DEFAULT_CUST_SZ_X = 0;
    public static final int DEFAULT_CUST_SZ_Y = 0;
    public static final int DEFAULT_CUST_SCALE_X = 0;
    public static final int DEFAULT_CUST_SCALE_Y = 0;
    public static final int DEFAULT_CUST_T = -1;
    public static final int DEFAULT_CUST_LIN_FACT_X = 0;
    public static final int DEFAULT_CUST_LIN_FACT_Y = 0;
    public static final int DEFAULT_CUST_LIN_FACT_NEIGHBOR_X = 0;
    public static final int DEFAULT_CUST_LIN_FACT_NEIGHBOR_Y = 0;
    public static final int DEFAULT_CUST_RAD_SCALE_RAD = 0;
    public static final int DEFAULT_CUST_RAD_SCALE_INC = 0;
    /**
     * Indices 0 and 1 are child element names matched in readElement, and indices 2 to 29 are
     * attribute names matched in readAttributes. The case numbers in both switches depend on this
     * exact order, so inserting a name shifts every later case.
     */
    private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("presLayoutVars", "style", "presAssocID", "presName", "presStyleLbl", "presStyleIdx", "presStyleCnt", "loTypeId", "loCatId", "qsTypeId", "qsCatId", "csTypeId", "csCatId", "coherent3DOff", "phldrT", "phldr", "custAng", "custFlipVert", "custFlipHor", "custSzX", "custSzY", "custScaleX", "custScaleY", "custT", "custLinFactX", "custLinFactY", "custLinFactNeighborX", "custLinFactNeighborY", "custRadScaleRad", "custRadScaleInc");

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults go in before readAttributes runs, so attributes present in the XML overwrite
        // them and absent ones read as their defaults.
        if (styleIdx == null)
        {
            styleIdx = DEFAULT_STYLE_IDX;
        }

        if (styleCnt == null)
        {
            styleCnt = DEFAULT_STYLE_CNT;
        }

        if (coherent3DOff == null)
        {
            coherent3DOff = DEFAULT_COHERENT_3D_OFF;
        }

        if (phldr == null)
        {
            phldr = DEFAULT_PHLDR;
        }

        if (custAng == null)
        {
            custAng = DEFAULT_CUST_ANG;
        }

        if (custFlipVert == null)
        {
            custFlipVert = DEFAULT_CUST_FLIP_VERT;
        }

        if (custFlipHor == null)
        {
            custFlipHor = DEFAULT_CUST_FLIP_HOR;
        }

        if (custSzX == null)
        {
            custSzX = DEFAULT_CUST_SZ_X;
        }

        if (custSzY == null)
        {
            custSzY = DEFAULT_CUST_SZ_Y;
        }

        if (custScaleX == null)
        {
            custScaleX = DEFAULT_CUST_SCALE_X;
        }

        if (custScaleY == null)
        {
            custScaleY = DEFAULT_CUST_SCALE_Y;
        }

        if (custT == null)
        {
            custT = DEFAULT_CUST_T;
        }

        if (custLinFactX == null)
        {
            custLinFactX = DEFAULT_CUST_LIN_FACT_X;
        }

        if (custLinFactY == null)
        {
            custLinFactY = DEFAULT_CUST_LIN_FACT_Y;
        }

        if (custLinFactNeighborX == null)
        {
            custLinFactNeighborX = DEFAULT_CUST_LIN_FACT_NEIGHBOR_X;
        }

        if (custLinFactNeighborY == null)
        {
            custLinFactNeighborY = DEFAULT_CUST_LIN_FACT_NEIGHBOR_Y;
        }

        if (custRadScaleRad == null)
        {
            custRadScaleRad = DEFAULT_CUST_RAD_SCALE_RAD;
        }

        if (custRadScaleInc == null)
        {
            custRadScaleInc = DEFAULT_CUST_RAD_SCALE_INC;
        }

        // The element's own name is kept so the loop stops only at its matching end tag, not at
        // the end tag of a nested child.
        String sElement = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element can carry attributes but has no children, so reading stops once
        // the attributes are done.
        if (reader.isEmptyElement())
        {
            return;
        }
        // node type 15 is an end element, 1 a start element
        for (boolean isSkip = false; (isSkip && !reader.isEof()) || reader.read(); )
        {
            if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), sElement))
            {
                break;
            }
            isSkip = false;

            if (reader.getNodeType() == 1)
            {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
                {
                    // Each child is built from the reader while it sits on the child's start
                    // element. A repeated presLayoutVars or style here simply replaces the earlier
                    // one, with no ParseException as createOrgChart would throw.
                    case 0:
                        orgChart = new OrgChart(reader);
                        break;
                    case 1:
                        style = new ElementPrinter(reader);
                        break;
                    // Unlisted children are skipped whole, and so are elements whose names match
                    // the attribute entries at index 2 and above.
                    default:
                        reader.skip();
                        isSkip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not properties and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            // Attribute names that match the child entries at indices 0 and 1, or that are not
            // listed at all, fall through every case and are ignored.
            switch (ELEMENT_NAMES.indexOf(qualifyName(reader)))
            {
                case 2:
                    assocId = reader.getValue();
                    break;
                case 3:
                    presName = reader.getValue();
                    break;
                case 4:
                    presStyleLbl = reader.getValue();
                    break;
                case 5:
                    // Integer attributes are parsed with ValueFactory.parseInt and boxed into
                    // their fields, replacing the default seeded in readElement.
                    styleIdx = ValueFactory.parseInt(reader.getValue());
                    break;
                case 6:
                    styleCnt = ValueFactory.parseInt(reader.getValue());
                    break;
                case 7:
                    loTypeId = reader.getValue();
                    break;
                case 8:
                    loCatId = reader.getValue();
                    break;
                case 9:
                    qsTypeId = reader.getValue();
                    break;
                case 10:
                    qsCatId = reader.getValue();
                    break;
                case 11:
                    csTypeId = reader.getValue();
                    break;
                case 12:
                    csCatId = reader.getValue();
                    break;
                case 13:
                    // A parsed flag becomes 1 or 0, never the -1 default, so once read it is
                    // always written back. A value parseBoolean takes as true is stored as 1 and
                    // later written as "1".
                    coherent3DOff = ValueFactory.parseBoolean(reader.getValue()) ? 1 : 0;
                    break;
                case 14:
                    phldrT = reader.getValue();
                    break;
                case 15:
                    phldr = ValueFactory.parseBoolean(reader.getValue()) ? 1 : 0;
                    break;
                case 16:
                    custAng = ValueFactory.parseInt(reader.getValue());
                    break;
                case 17:
                    custFlipVert = ValueFactory.parseBoolean(reader.getValue()) ? 1 : 0;
                    break;
                case 18:
                    custFlipHor = ValueFactory.parseBoolean(reader.getValue()) ? 1 : 0;
                    break;
                case 19:
                    custSzX = ValueFactory.parseInt(reader.getValue());
                    break;
                case 20:
                    custSzY = ValueFactory.parseInt(reader.getValue());
                    break;
                case 21:
                    custScaleX = ValueFactory.parseInt(reader.getValue());
                    break;
                case 22:
                    custScaleY = ValueFactory.parseInt(reader.getValue());
                    break;
                case 23:
                    custT = ValueFactory.parseBoolean(reader.getValue()) ? 1 : 0;
                    break;
                case 24:
                    custLinFactX = ValueFactory.parseInt(reader.getValue());
                    break;
                case 25:
                    custLinFactY = ValueFactory.parseInt(reader.getValue());
                    break;
                case 26:
                    custLinFactNeighborX = ValueFactory.parseInt(reader.getValue());
                    break;
                case 27:
                    custLinFactNeighborY = ValueFactory.parseInt(reader.getValue());
                    break;
                case 28:
                    custRadScaleRad = ValueFactory.parseInt(reader.getValue());
                    break;
                case 29:
                    custRadScaleInc = ValueFactory.parseInt(reader.getValue());
                    break;
            }
        }
        // The reader is returned from the last attribute to the element node, so that
        // readElement's following isEmptyElement and read() calls act on the element itself.
        reader.moveToElement();
    }

    /**
     * Creates a new instance and reads it from the specified {@link XmlReader}.
     * 
     * @param reader The reader wrapper.
     */
    public PresProps(XmlReader reader)
    {
        // None of the fields declares an initializer, so nothing assigned during super(reader) is
        // reset afterwards. An initializer added later would run after super returns and overwrite
        // such values. initChildren runs only after super returns.
        super(reader);
        initChildren();
    }

    public PresProps()
    {
        initChildren();
    }

    private void initChildren()
    {
        // Each of the four handlers is built around this instance and stored in the public fields
        // at the end of the class. Both constructors call this method, so the fields are always
        // set once construction finishes.
        layoutVarsHandler = new LayoutVarsHandlerImpl(this);
        styleHandler = new StyleHandlerImpl(this);
        elementHandler = new ElementHandlerImpl(this);
        elementWriter = new ElementWriterImpl(this);
    }

    /**
     * Writes the element to the provided {@link XmlWriter}.
     * 
     * @param sNsPrefix The namespace prefix.
     * @param writer The Stream XML writer.
     * @param elementName The name of the element.
     */
    @Override
    public void writeElement(String sNsPrefix, XmlWriter writer, String elementName)
    {
        // Defaults are filled first because the comparisons below unbox these Integers, and
        // unboxing a null field would throw NullPointerException.
        if (styleIdx == null)
        {
            styleIdx = DEFAULT_STYLE_IDX;
        }

        if (styleCnt == null)
        {
            styleCnt = DEFAULT_STYLE_CNT;
        }

        if (coherent3DOff == null)
        {
            coherent3DOff = DEFAULT_COHERENT_3D_OFF;
        }

        if (phldr == null)
        {
            phldr = DEFAULT_PHLDR;
        }

        if (custAng == null)
        {
            custAng = DEFAULT_CUST_ANG;
        }

        if (custFlipVert == null)
        {
            custFlipVert = DEFAULT_CUST_FLIP_VERT;
        }

        if (custFlipHor == null)
        {
            custFlipHor = DEFAULT_CUST_FLIP_HOR;
        }

        if (custSzX == null)
        {
            custSzX = DEFAULT_CUST_SZ_X;
        }

        if (custSzY == null)
        {
            custSzY = DEFAULT_CUST_SZ_Y;
        }

        if (custScaleX == null)
        {
            custScaleX = DEFAULT_CUST_SCALE_X;
        }

        if (custScaleY == null)
        {
            custScaleY = DEFAULT_CUST_SCALE_Y;
        }

        if (custT == null)
        {
            custT = DEFAULT_CUST_T;
        }

        if (custLinFactX == null)
        {
            custLinFactX = DEFAULT_CUST_LIN_FACT_X;
        }

        if (custLinFactY == null)
        {
            custLinFactY = DEFAULT_CUST_LIN_FACT_Y;
        }

        if (custLinFactNeighborX == null)
        {
            custLinFactNeighborX = DEFAULT_CUST_LIN_FACT_NEIGHBOR_X;
        }

        if (custLinFactNeighborY == null)
        {
            custLinFactNeighborY = DEFAULT_CUST_LIN_FACT_NEIGHBOR_Y;
        }

        if (custRadScaleRad == null)
        {
            custRadScaleRad = DEFAULT_CUST_RAD_SCALE_RAD;
        }

        if (custRadScaleInc == null)
        {
            custRadScaleInc = DEFAULT_CUST_RAD_SCALE_INC;
        }

        // The element itself uses the caller's prefix, while its children below are always written
        // with the fixed prefix dgm.
        writer.writeStartElement(sNsPrefix, elementName, null);
        if (assocId != null)
        {
            writer.writeAttributeString("presAssocID", assocId);
        }
        if (presName != null)
        {
            writer.writeAttributeString("presName", presName);
        }
        if (presStyleLbl != null)
        {
            writer.writeAttributeString("presStyleLbl", presStyleLbl);
        }
        // A zero index is not written. For example, presStyleIdx="0" in the input reads as 0 and
        // is omitted on output, while a value of 2 is written through formatInt.
        if (styleIdx != DEFAULT_STYLE_IDX)
        {
            writer.writeAttributeString("presStyleIdx", ValueFactory.formatInt(styleIdx));
        }
        if (styleCnt != DEFAULT_STYLE_CNT)
        {
            writer.writeAttributeString("presStyleCnt", ValueFactory.formatInt(styleCnt));
        }
        if (loTypeId != null)
        {
            writer.writeAttributeString("loTypeId", loTypeId);
        }
        if (loCatId != null)
        {
            writer.writeAttributeString("loCatId", loCatId);
        }
        if (qsTypeId != null)
        {
            writer.writeAttributeString("qsTypeId", qsTypeId);
        }
        if (qsCatId != null)
        {
            writer.writeAttributeString("qsCatId", qsCatId);
        }
        if (csTypeId != null)
        {
            writer.writeAttributeString("csTypeId", csTypeId);
        }
        if (csCatId != null)
        {
            writer.writeAttributeString("csCatId", csCatId);
        }
        // A stored 1 writes "1"; any other value except the -1 default writes "0".
        if (coherent3DOff != DEFAULT_COHERENT_3D_OFF)
        {
            writer.writeAttributeString("coherent3DOff", coherent3DOff == 1 ? "1" : "0");
        }
        if (phldrT != null)
        {
            writer.writeAttributeString("phldrT", phldrT);
        }
        if (phldr != DEFAULT_PHLDR)
        {
            writer.writeAttributeString("phldr", phldr == 1 ? "1" : "0");
        }
        if (custAng != DEFAULT_CUST_ANG)
        {
            writer.writeAttributeString("custAng", ValueFactory.formatInt(custAng));
        }
        if (custFlipVert != DEFAULT_CUST_FLIP_VERT)
        {
            writer.writeAttributeString("custFlipVert", custFlipVert == 1 ? "1" : "0");
        }
        if (custFlipHor != DEFAULT_CUST_FLIP_HOR)
        {
            writer.writeAttributeString("custFlipHor", custFlipHor == 1 ? "1" : "0");
        }
        if (custSzX != DEFAULT_CUST_SZ_X)
        {
            writer.writeAttributeString("custSzX", ValueFactory.formatInt(custSzX));
        }
        if (custSzY != DEFAULT_CUST_SZ_Y)
        {
            writer.writeAttributeString("custSzY", ValueFactory.formatInt(custSzY));
        }
        if (custScaleX != DEFAULT_CUST_SCALE_X)
        {
            writer.writeAttributeString("custScaleX", ValueFactory.formatInt(custScaleX));
        }
        if (custScaleY != DEFAULT_CUST_SCALE_Y)
        {
            writer.writeAttributeString("custScaleY", ValueFactory.formatInt(custScaleY));
        }
        if (custT != DEFAULT_CUST_T)
        {
            writer.writeAttributeString("custT", custT == 1 ? "1" : "0");
        }
        if (custLinFactX != DEFAULT_CUST_LIN_FACT_X)
        {
            writer.writeAttributeString("custLinFactX", ValueFactory.formatInt(custLinFactX));
        }
        if (custLinFactY != DEFAULT_CUST_LIN_FACT_Y)
        {
            writer.writeAttributeString("custLinFactY", ValueFactory.formatInt(custLinFactY));
        }
        if (custLinFactNeighborX != DEFAULT_CUST_LIN_FACT_NEIGHBOR_X)
        {
            writer.writeAttributeString("custLinFactNeighborX", ValueFactory.formatInt(custLinFactNeighborX));
        }
        if (custLinFactNeighborY != DEFAULT_CUST_LIN_FACT_NEIGHBOR_Y)
        {
            writer.writeAttributeString("custLinFactNeighborY", ValueFactory.formatInt(custLinFactNeighborY));
        }
        if (custRadScaleRad != DEFAULT_CUST_RAD_SCALE_RAD)
        {
            writer.writeAttributeString("custRadScaleRad", ValueFactory.formatInt(custRadScaleRad));
        }
        if (custRadScaleInc != DEFAULT_CUST_RAD_SCALE_INC)
        {
            writer.writeAttributeString("custRadScaleInc", ValueFactory.formatInt(custRadScaleInc));
        }
        // Children follow all of the attributes, with presLayoutVars always written before style,
        // whatever order the input had.
        if (orgChart != null)
        {
            orgChart.writeElement("dgm", writer, "presLayoutVars");
        }
        if (style != null)
        {
            style.writeElement("dgm", writer, "style");
        }
        writer.writeEndElement();
    }

    /**
     * Creates an empty {@link OrgChart} element and sets it as the layout variables child.
     * 
     * @return An empty {@link OrgChart} element.
     */
    final OrgChart createOrgChart()
    {
        // Unlike setOrgChart, this refuses to replace an existing child and throws ParseException
        // instead, so callers must check getOrgChart first.
        if (orgChart != null)
        {
            throw new ParseException("Only one <presLayoutVars> element can be added.");
        }
        orgChart = new OrgChart();
        return orgChart;
    }

    /**
     * This replaces any existing child without a check, and passing null removes presLayoutVars
     * from the output.
     */
    final void setOrgChart(OrgChart value)
    {
        orgChart = value;
    }

    /**
     * Creates an empty {@link ElementPrinter} element and sets it as the style child.
     * 
     * @return An empty {@link ElementPrinter} element.
     */
    final ElementPrinter createStyle()
    {
        // As with createOrgChart, an existing style child makes this throw instead of replacing
        // it.
        if (style != null)
        {
            throw new ParseException("Only one <style> element can be added.");
        }
        style = new ElementPrinter();
        return style;
    }

    /**
     * This replaces the style child without a check, and null leaves style out of writeElement's
     * output.
     */
    final void setStyle(ElementPrinter value)
    {
        style = value;
    }

    /**
     * Gets or sets the associated Id.
     * 
     * 
     * Corresponds to attribute presAssocID.
     * 
     */
    public String getAssocId()
    {
        // String getters return the field as stored, so null means the attribute is absent and
        // will not be written.
        return assocId;
    }

    public void setAssocId(String value)
    {
        assocId = value;
    }

    /**
     * Gets or sets the name.
     * 
     * 
     * Corresponds to attribute presName.
     * 
     */
    public String getName()
    {
        return presName;
    }

    public void setName(String value)
    {
        presName = value;
    }

    /**
     * Gets or sets the style label.
     * 
     * 
     * Corresponds to attribute presStyleLbl.
     * 
     */
    public String getStyleLbl()
    {
        return presStyleLbl;
    }

    public void setStyleLbl(String value)
    {
        presStyleLbl = value;
    }

    /**
     * Gets or sets the style index.
     * 
     * 
     * Corresponds to attribute presStyleIdx.
     * 
     */
    public int getStyleIdx()
    {
        // Numeric getters store the default into a null field, so a get has a side effect.
        // Afterwards the field is never null unless it is set to null by other code.
        if (styleIdx == null)
        {
            styleIdx = DEFAULT_STYLE_IDX;
        }
        return styleIdx;
    }

    /**
     * Setters accept any int without range checks, and a value equal to the default is treated the
     * same as never setting it when writing.
     */
    public void setStyleIdx(int value)
    {
        styleIdx = value;
    }

    /**
     * Gets or sets the style count.
     * 
     * 
     * Corresponds to attribute presStyleCnt.
     * 
     */
    public int getStyleCnt()
    {
        if (styleCnt == null)
        {
            styleCnt = DEFAULT_STYLE_CNT;
        }
        return styleCnt;
    }

    public void setStyleCnt(int value)
    {
        styleCnt = value;
    }

    /**
     * Gets or sets the layout type id.
     * 
     * 
     * Corresponds to attribute loTypeId.
     * 
     */
    public String getLoTypeId()
    {
        return loTypeId;
    }

    public void setLoTypeId(String value)
    {
        loTypeId = value;
    }

    /**
     * Gets or sets the layout category id.
     * 
     * 
     * Corresponds to attribute loCatId.
     * 
     */
    public String getLoCatId()
    {
        return loCatId;
    }

    public void setLoCatId(String value)
    {
        loCatId = value;
    }

    /**
     * Gets or sets the quick style type id.
     * 
     * 
     * Corresponds to attribute qsTypeId.
     * 
     */
    public String getQsTypeId()
    {
        return qsTypeId;
    }

    public void setQsTypeId(String value)
    {
        qsTypeId = value;
    }

    /**
     * Gets or sets the quick style category id.
     * 
     * 
     * Corresponds to attribute qsCatId.
     * 
     */
    public String getQsCatId()
    {
        return qsCatId;
    }

    public void setQsCatId(String value)
    {
        qsCatId = value;
    }

    /**
     * Gets or sets the csTypeId attribute.
     * 
     * 
     * Corresponds to attribute csTypeId.
     * 
     */
    public String getCsTypeId()
    {
        return csTypeId;
    }

    public void setCsTypeId(String value)
    {
        csTypeId = value;
    }

    /**
     * Gets or sets the Category ID attribute.
     * 
     * 
     * Corresponds to attribute csCatId.
     * 
     */
    public String getCsCatId()
    {
        return csCatId;
    }

    public void setCsCatId(String value)
    {
        csCatId = value;
    }

    /**
     * Gets or sets the  3D coherent attribute.
     * 
     * 
     * Corresponds to attribute coherent3DOff.
     * 
     */
    public int getCoherent3DOff()
    {
        // This returns -1 while unset and otherwise the stored value. readAttributes stores only 1
        // or 0, but this setter accepts any int, and writeElement treats every value except 1 and
        // -1 as "0".
        if (coherent3DOff == null)
        {
            coherent3DOff = DEFAULT_COHERENT_3D_OFF;
        }
        return coherent3DOff;
    }

    public void setCoherent3DOff(int value)
    {
        coherent3DOff = value;
    }

    /**
     * Gets or sets the phldrT attribute.
     * 
     * 
     * Corresponds to attribute phldrT.
     * 
     */
    public String getPhldrT()
    {
        return phldrT;
    }

    public void setPhldrT(String value)
    {
        phldrT = value;
    }

    /**
     * Gets or sets the phldr  attribute.
     * 
     * 
     * Corresponds to attribute phldr.
     * 
     */
    public int getPhldr()
    {
        // This uses the same three-state encoding as coherent3DOff: -1 for unset, 1 and 0 after
        // parsing.
        if (phldr == null)
        {
            phldr = DEFAULT_PHLDR;
        }
        return phldr;
    }

    public void setPhldr(int value)
    {
        phldr = value;
    }

    /**
     * Gets the custom angle attribute.
     * 
     * 
     * Corresponds to attribute custAng.
     * 
     */
    public int getCustAng()
    {
        if (custAng == null)
        {
            // This defaults to 0, so a custAng of 0 is indistinguishable from an absent attribute
            // after writing.
            custAng = DEFAULT_CUST_ANG;
        }
        return custAng;
    }

    public void setCustAng(int value)
    {
        custAng = value;
    }

    /**
     * Gets or sets the custom Flip vertical attribute.
     * 
     * 
     * Corresponds to attribute custFlipVert.
     * 
     */
    public int getCustFlipVert()
    {
        if (custFlipVert == null)
        {
            // For both flip flags, -1 means unset, and only a value other than -1 produces a
            // custFlipVert or custFlipHor attribute.
            custFlipVert = DEFAULT_CUST_FLIP_VERT;
        }
        return custFlipVert;
    }

    public void setCustFlipVert(int value)
    {
        custFlipVert = value;
    }

    /**
     * Gets or sets the custom Flip horizontal attribute.
     * 
     * 
     * Corresponds to attribute custFlipHor.
     * 
     */
    public int getCustFlipHor()
    {
        if (custFlipHor == null)
        {
            custFlipHor = DEFAULT_CUST_FLIP_HOR;
        }
        return custFlipHor;
    }

    public void setCustFlipHor(int value)
    {
        custFlipHor = value;
    }

    /**
     * Gets or sets the cust size-x attribute.
     * 
     * 
     * Corresponds to attribute custSzX.
     * 
     */
    public int getCustSzX()
    {
        if (custSzX == null)
        {
            // Sizes and scales all default to 0, and each one is written only when it is nonzero.
            custSzX = DEFAULT_CUST_SZ_X;
        }
        return custSzX;
    }

    public void setCustSzX(int value)
    {
        custSzX = value;
    }

    /**
     * Gets or sets the cust size-y attribute.
     * 
     * 
     * Corresponds to attribute custSzY.
     * 
     */
    public int getCustSzY()
    {
        if (custSzY == null)
        {
            custSzY = DEFAULT_CUST_SZ_Y;
        }
        return custSzY;
    }

    public void setCustSzY(int value)
    {
        custSzY = value;
    }

    /**
     * Gets  custom scale-x attribute.
     * 
     * 
     * Corresponds to attribute custScaleX.
     * 
     */
    public int getCustScaleX()
    {
        if (custScaleX == null)
        {
            custScaleX = DEFAULT_CUST_SCALE_X;
        }
        return custScaleX;
    }

    public void setCustScaleX(int value)
    {
        custScaleX = value;
    }

    /**
     * Gets cust scale Y attribute.
     * 
     * 
     * Corresponds to attribute custScaleY.
     * 
     */
    public int getCustScaleY()
    {
        if (custScaleY == null)
        {
            custScaleY = DEFAULT_CUST_SCALE_Y;
        }
        return custScaleY;
    }

    public void setCustScaleY(int value)
    {
        custScaleY = value;
    }

    /**
     * Gets cust T attribute.
     * 
     * 
     * Corresponds to attribute custT.
     * 
     */
    public int getCustT()
    {
        // custT is a flag rather than a number: readAttributes stores it through parseBoolean as 1
        // or 0.
        if (custT == null)
        {
            custT = DEFAULT_CUST_T;
        }
        return custT;
    }

    public void setCustT(int value)
    {
        custT = value;
    }

    /**
     * Gets custom Lin Fact X    atribute.
     * 
     * 
     * Corresponds to attribute custLinFactX.
     * 
     */
    public int getCustLinFactX()
    {
        if (custLinFactX == null)
        {
            // The four linear-factor values behave identically: parsed with parseInt, defaulting
            // to 0 and omitted on write when they are 0.
            custLinFactX = DEFAULT_CUST_LIN_FACT_X;
        }
        return custLinFactX;
    }

    public void setCustLinFactX(int value)
    {
        custLinFactX = value;
    }

    /**
     * Gets custom Lin Fact Y    atribute.
     * 
     * 
     * Corresponds to attribute custLinFactY.
     * 
     */
    public int getCustLinFactY()
    {
        if (custLinFactY == null)
        {
            custLinFactY = DEFAULT_CUST_LIN_FACT_Y;
        }
        return custLinFactY;
    }

    public void setCustLinFactY(int value)
    {
        custLinFactY = value;
    }

    /**
     * Gets or sets Cust Lin Fact Neighbor X attribute.
     * 
     * 
     * Corresponds to attribute custLinFactNeighborX.
     * 
     */
    public int getCustLinFactNeighborX()
    {
        if (custLinFactNeighborX == null)
        {
            custLinFactNeighborX = DEFAULT_CUST_LIN_FACT_NEIGHBOR_X;
        }
        return custLinFactNeighborX;
    }

    public void setCustLinFactNeighborX(int value)
    {
        custLinFactNeighborX = value;
    }

    /**
     * Gets Cust Lin Fact neighborY attribute.
     * 
     * 
     * Corresponds to attribute custLinFactNeighborY.
     * 
     */
    public int getCustLinFactNeighborY()
    {
        if (custLinFactNeighborY == null)
        {
            custLinFactNeighborY = DEFAULT_CUST_LIN_FACT_NEIGHBOR_Y;
        }
        return custLinFactNeighborY;
    }

    public void setCustLinFactNeighborY(int value)
    {
        custLinFactNeighborY = value;
    }

    /**
     * Gets the custom rad scale attribute.
     * 
     * 
     * Corresponds to attribute custRadScaleRad.
     * 
     */
    public int getCustRadScaleRad()
    {
        // Both radial-scale values default to 0 and are written only when nonzero.
        if (custRadScaleRad == null)
        {
            custRadScaleRad = DEFAULT_CUST_RAD_SCALE_RAD;
        }
        return custRadScaleRad;
    }

    public void setCustRadScaleRad(int value)
    {
        custRadScaleRad = value;
    }

    /**
     * Gets the value of custom rad scale increment attribute.
     * 
     * 
     * Corresponds to attribute custRadScaleInc.
     * 
     */
    public int getCustRadScaleInc()
    {
        if (custRadScaleInc == null)
        {
            custRadScaleInc = DEFAULT_CUST_RAD_SCALE_INC;
        }
        return custRadScaleInc;
    }

    public void setCustRadScaleInc(int value)
    {
        custRadScaleInc = value;
    }

    /**
     * Gets the OrgChart
     * 
     */
    public OrgChart getOrgChart()
    {
        // This returns null when no presLayoutVars child was read, created or set, and the
        // returned object is the same one writeElement will output.
        return orgChart;
    }

    /**
     * Gets the Style
     * 
     */
    public ElementPrinter getStyle()
    {
        // This returns null when no style child is present, and changes made to the returned
        // object show up in the next writeElement.
        return style;
    }

    /**
     * These are assigned in initChildren from either constructor and are public and mutable, so
     * other code can swap a handler after construction.
     */
    public LayoutVarsHandler layoutVarsHandler;
    public StyleHandler styleHandler;
    public ElementHandler elementHandler;
    public ElementWriter elementWriter;
}
