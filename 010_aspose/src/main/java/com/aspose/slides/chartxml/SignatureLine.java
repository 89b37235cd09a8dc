/*
 * Holds the attributes of a signature-line XML element and moves them between an XmlReader and an
 * XmlWriter. readElement first puts defaults into any null numeric or id field, goes through every
 * attribute via readAttributes using the ATTRIBUTE_NAMES index, and then steps over all child
 * content without keeping it. writeElement fills the same defaults and writes an attribute only
 * when its value differs from the default or, for strings, is non-null, so default values
 * disappear on a round trip. The accessors share those fields, and the two id fields are updated
 * in place by copying.
 */
package com.aspose.slides.chartxml;

import java.util.UUID;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class SignatureLine extends XmlElementBase
{
    /**
     * Numeric fields are boxed so that null can mean never set; readElement, writeElement and the
     * setters give them a value.
     */
    private Integer ext;
    private Integer signatureLine;
    /**
     * Kept as FieldTypeId and converted to UUID only in the public accessors; setSignatureIdRaw
     * writes into this object rather than replacing it.
     */
    private FieldTypeId signatureId;
    private FieldTypeId provId;
    private Integer signingInstructionsSet;
    private Integer allowComments;
    private Integer showSignDate;
    private String suggestedSigner;
    private String suggestedSigner2;
    private String suggestedSignerEmail;
    private String signingInstructions;
    private String addlXml;
    private String sigProvUrl;

    /**
     * Defaults double as omit-on-write markers: a field equal to its default is not written, so
     * issignatureline="0" read in comes back out with no issignatureline attribute.
     */
    public static final int DEFAULT_EXT = 0;
    public static final int DEFAULT_SIGNATURE_LINE = 0;
    /**
     * Each default id is a copy of FieldTypeId.EMPTY, and the fields take a further copy of it, so
     * the in-place copyTo writes on a field never reach these shared constants.
     */
    public static final FieldTypeId DEFAULT_ID = FieldTypeId.EMPTY.copy();
    public static final FieldTypeId DEFAULT_PROV_ID = FieldTypeId.EMPTY.copy();
    public static final int DEFAULT_SIGNING_SET = 0;
    public static final int DEFAULT_ALLOW_COMMENTS = 0;
    public static final int DEFAULT_SHOW_DATE = 0;

    /**
     * Position in this list is the case label used in readAttributes (v:ext is 0, sigprovurl is
     * 12), so inserting or reordering a name means shifting every case after it. The child-element
     * loop also looks names up here but has no case besides default.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
        "v:ext",
        "issignatureline",
        "id",
        "provid",
        "signinginstructionsset",
        "allowcomments",
        "showsigndate",
        "suggestedsigner",
        "suggestedsigner2",
        "suggestedsigneremail",
        "signinginstructions",
            "addlxml",
            "sigprovurl"
        );

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults are set before attributes are read, so any attribute missing from the element
        // leaves its field at the default instead of null.
        if (ext == null)
        {
            ext = DEFAULT_EXT;
        }
        if (signatureLine == null)
        {
            signatureLine = DEFAULT_SIGNATURE_LINE;
        }
        if (signatureId == null)
        {
            signatureId = DEFAULT_ID.copy();
        }
        if (provId == null)
        {
            provId = DEFAULT_PROV_ID.copy();
        }
        if (signingInstructionsSet == null)
        {
            signingInstructionsSet = DEFAULT_SIGNING_SET;
        }
        if (allowComments == null)
        {
            allowComments = DEFAULT_ALLOW_COMMENTS;
        }
        if (showSignDate == null)
        {
            showSignDate = DEFAULT_SHOW_DATE;
        }
        // The name is captured before readAttributes moves the reader, so the loop below can
        // recognise this element's own end tag.
        String localName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading on would consume nodes
        // that come after this element.
        if (reader.isEmptyElement())
        {
            return;
        }

        // walk the children until the end element (node type 15) of this element
        boolean readNext = false;
        // After a child element, readNext makes the next pass call skip() first; read() is then
        // evaluated only if skip() returned true, and if skip() returned false the current node is
        // examined without read(). The loop ends when read() returns false or this element's end
        // tag is reached.
        while ((readNext && !reader.skip() || reader.read())
            && (reader.getNodeType() != 15
            || !StringHelper.areEqual(reader.getLocalName(), localName)))
        {
            readNext = false;
            if (reader.getNodeType() == 1)
            {
                // No name has a case here, so every child element, known or not, is marked to be
                // skipped with its content, and only attributes carry data.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
                {
                    default:
                        readNext = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        // Namespace declarations are skipped, and attribute names with no case below leave every
        // field unchanged.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            // Integer attributes go through IntConverter or ExtConverter, and the two ids are
            // built from the raw text by the FieldTypeId constructor, replacing the field's
            // object.
            switch (ATTRIBUTE_NAMES.indexOf(getAttributeName(reader)))
            {
                case 0:
                    ext = ExtConverter.parse(reader.getValue());
                    break;
                case 1:
                    signatureLine = IntConverter.parse(reader.getValue());
                    break;
                case 2:
                    signatureId = new FieldTypeId(reader.getValue());
                    break;
                case 3:
                    provId = new FieldTypeId(reader.getValue());
                    break;
                case 4:
                    signingInstructionsSet = IntConverter.parse(reader.getValue());
                    break;
                case 5:
                    allowComments = IntConverter.parse(reader.getValue());
                    break;
                case 6:
                    showSignDate = IntConverter.parse(reader.getValue());
                    break;
                case 7:
                    suggestedSigner = reader.getValue();
                    break;
                case 8:
                    suggestedSigner2 = reader.getValue();
                    break;
                case 9:
                    suggestedSignerEmail = reader.getValue();
                    break;
                case 10:
                    signingInstructions = reader.getValue();
                    break;
                    case 11:
                        addlXml = reader.getValue();
                        break;
                    case 12:
                        sigProvUrl = reader.getValue();
                        break;
            }
        }
        // Returns the reader from the last attribute to the element node, which readElement relies
        // on before testing isEmptyElement and reading the children.
        reader.moveToElement();
    }

    public SignatureLine(XmlReader reader) {
        super(reader);
        init();
    }
    public SignatureLine() {
        init();
    }

    private void init()
    {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name)
    {
        // The same defaults as in readElement are filled here, so writing also leaves every
        // numeric and id field non-null for the getters afterwards.
        if (ext == null)
        {
            ext = DEFAULT_EXT;
        }
        if (signatureLine == null)
        {
            signatureLine = DEFAULT_SIGNATURE_LINE;
        }
        if (signatureId == null)
        {
            signatureId = DEFAULT_ID.copy();
        }
        if (provId == null)
        {
            provId = DEFAULT_PROV_ID.copy();
        }
        if (signingInstructionsSet == null)
        {
            signingInstructionsSet = DEFAULT_SIGNING_SET;
        }
        if (allowComments == null)
        {
            allowComments = DEFAULT_ALLOW_COMMENTS;
        }
        if (showSignDate == null)
        {
            showSignDate = DEFAULT_SHOW_DATE;
        }
        writer.writeStartElement(namespace, name, null);
        // DEFAULT_EXT is an int, so the Integer is unboxed and compared by value, not by
        // reference; the same holds for the other numeric checks below.
        if (ext != DEFAULT_EXT)
        {
            writer.writeAttributeString("v:ext", ExtConverter.format(ext));
        }
        if (signatureLine != DEFAULT_SIGNATURE_LINE)
        {
            writer.writeAttributeString("issignatureline", IntConverter.format(signatureLine));
        }
        // An id equal to FieldTypeId.EMPTY is left out; any other is written as its GUID string in
        // upper case inside braces.
        if (FieldTypeId.notEquals(signatureId, DEFAULT_ID))
        {
            writer.writeAttributeString("id", StringHelper.concat("{", StringHelper.toUpper(ValueFactory.toGuidString(signatureId.copy())), "}"));
        }
        if (FieldTypeId.notEquals(provId, DEFAULT_PROV_ID))
        {
            writer.writeAttributeString("provid", StringHelper.concat("{", StringHelper.toUpper(ValueFactory.toGuidString(provId.copy())), "}"));
        }
        if (signingInstructionsSet != DEFAULT_SIGNING_SET)
        {
            writer.writeAttributeString("signinginstructionsset", IntConverter.format(signingInstructionsSet));
        }
        if (allowComments != DEFAULT_ALLOW_COMMENTS)
        {
            writer.writeAttributeString("allowcomments", IntConverter.format(allowComments));
        }
        if (showSignDate != DEFAULT_SHOW_DATE)
        {
            writer.writeAttributeString("showsigndate", IntConverter.format(showSignDate));
        }
        // String attributes have no default: null omits them, while an empty string is still
        // written as an attribute.
        if (suggestedSigner != null)
        {
            writer.writeAttributeString("suggestedsigner", suggestedSigner);
        }
        if (suggestedSigner2 != null)
        {
            writer.writeAttributeString("suggestedsigner2", suggestedSigner2);
        }
        if (suggestedSignerEmail != null)
        {
            writer.writeAttributeString("suggestedsigneremail", suggestedSignerEmail);
        }
        if (signingInstructions != null)
        {
            writer.writeAttributeString("signinginstructions", signingInstructions);
        }
        if (addlXml != null)
        {
            writer.writeAttributeString("addlxml", addlXml);
        }
        if (sigProvUrl != null)
        {
            writer.writeAttributeString("sigprovurl", sigProvUrl);
        }
        writer.writeEndElement();
    }

    /**
     * Unboxes the field, so readElement, writeElement or setExt must have run first or the call
     * throws NullPointerException; the other int getters behave the same way.
     */
    public int getExt()
    {
        return ext;
    }

    public void setExt(int value)
    {
        ext = value;
    }

    public int getSignatureLine()
    {
        return signatureLine;
    }

    public void setSignatureLine(int value)
    {
        signatureLine = value;
    }

    FieldTypeId getSignatureIdRaw()
    {
        return signatureId;
    }

    /**
     * Converts the stored FieldTypeId to a UUID on every call; the FieldTypeId itself is reachable
     * only inside the package.
     */
    public UUID getSignatureId()
    {
        return FieldTypeId.toUuid(getSignatureIdRaw());
    }

    /**
     * Creates a fresh copy of the default when the field is still null, then copies value into the
     * field's own object, so the field never shares an object with value or with the default
     * constant.
     */
    void setSignatureIdRaw(FieldTypeId value)
    {
        if (signatureId == null)
        {
            signatureId = DEFAULT_ID.copy();
        }
        value.copyTo(signatureId);
    }
    /**
     * The UUID becomes a FieldTypeId through fromUuid and then takes the same in-place copy path
     * as setSignatureIdRaw.
     */
    public void setSignatureId(UUID value)
    {
        setSignatureIdRaw(FieldTypeId.fromUuid(value));
    }

    FieldTypeId getProvIdRaw()
    {
        return provId;
    }

    public UUID getProvId()
    {
        return FieldTypeId.toUuid(getProvIdRaw());
    }

    /**
     * Same in-place copy as setSignatureIdRaw, applied to provId.
     */
    void setProvIdRaw(FieldTypeId value)
    {
        if (provId == null)
        {
            provId = DEFAULT_PROV_ID.copy();
        }
        value.copyTo(provId);
    }
    public void setProvId(UUID value)
    {
        setProvIdRaw(FieldTypeId.fromUuid(value));
    }

    public int getSigningInstructionsSet()
    {
        return signingInstructionsSet;
    }

    public void setSigningInstructionsSet(int value)
    {
        signingInstructionsSet = value;
    }

    public int getAllowComments()
    {
        return allowComments;
    }

    public void setAllowComments(int value)
    {
        allowComments = value;
    }

    public int getShowSignDate()
    {
        return showSignDate;
    }

    public void setShowSignDate(int value)
    {
        showSignDate = value;
    }

    public String getSuggestedSigner()
    {
        return suggestedSigner;
    }

    public void setSuggestedSigner(String value)
    {
        suggestedSigner = value;
    }

    public String getSuggestedSigner2()
    {
        return suggestedSigner2;
    }

    public void setSuggestedSigner2(String value)
    {
        suggestedSigner2 = value;
    }

    public String getSuggestedSignerEmail()
    {
        return suggestedSignerEmail;
    }

    public void setSuggestedSignerEmail(String value)
    {
        suggestedSignerEmail = value;
    }

    public String getSigningInstructions()
    {
        return signingInstructions;
    }

    public void setSigningInstructions(String value)
    {
        signingInstructions = value;
    }

    public String getAddlXml()
    {
        return addlXml;
    }

    public void setAddlXml(String value)
    {
        addlXml = value;
    }

    public String getSigProvUrl()
    {
        return sigProvUrl;
    }

    public void setSigProvUrl(String value)
    {
        sigProvUrl = value;
    }
}
