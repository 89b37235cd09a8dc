/*
 * Holds seven optional string attributes of a postal address element: address1, countryRegion, two
 * admin districts, postalCode, locality and isoCountryCode. The reader constructor copies each
 * recognized attribute unchanged and discards the element's content. writeElement writes back only
 * the attributes that were set.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class PostalAddressElement extends XmlParserBase {

    private String address1;
    private String countryRegion;
    private String adminDistrict1;
    private String adminDistrict2;
    private String postalCode;
    private String locality;
    private String isoCountryCode;

    /**
     * The order of the names in this table matches the case numbers in the attribute switch.
     */
    private final static AttributeNames attributeNames = new AttributeNames(
            "address1",
            "countryRegion",
            "adminDistrict1",
            "adminDistrict2",
            "postalCode",
            "locality",
            "isoCountryCode"
    );

    public PostalAddressElement(final XmlReader reader) {
        // Values are stored as raw strings with no conversion; an attribute that is not in the
        // table makes the handler return false and is not kept.
        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        address1 = value;
                        return true;
                    case 1:
                        countryRegion = value;
                        return true;
                    case 2:
                        adminDistrict1 = value;
                        return true;
                    case 3:
                        adminDistrict2 = value;
                        return true;
                    case 4:
                        postalCode = value;
                        return true;
                    case 5:
                        locality = value;
                        return true;
                    case 6:
                        isoCountryCode = value;
                        return true;
                    default:
                        return false;
                }
            }
        });

        // Called after the attributes, so any child content is consumed through skipElement and
        // none of it is stored.
        skipElement(reader);
    }

    /**
     * Leaves every field null, so writeElement on such an instance writes an element with no
     * attributes.
     */
    public PostalAddressElement() {
    }

    public void writeElement(String namespacePrefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(namespacePrefix, localName, null);
        // Each attribute is written only when it is non-null, in the fixed table order; for
        // example, with only postalCode and locality set, the element carries just those two
        // attributes.
        if (address1 != null) {
            writer.writeRelationshipAttribute("address1", address1);
        }
        if (countryRegion != null) {
            writer.writeRelationshipAttribute("countryRegion", countryRegion);
        }
        if (adminDistrict1 != null) {
            writer.writeRelationshipAttribute("adminDistrict1", adminDistrict1);
        }
        if (adminDistrict2 != null) {
            writer.writeRelationshipAttribute("adminDistrict2", adminDistrict2);
        }
        if (postalCode != null) {
            writer.writeRelationshipAttribute("postalCode", postalCode);
        }
        if (locality != null) {
            writer.writeRelationshipAttribute("locality", locality);
        }
        if (isoCountryCode != null) {
            writer.writeRelationshipAttribute("isoCountryCode", isoCountryCode);
        }
        writer.writeEndElement();
    }
}
