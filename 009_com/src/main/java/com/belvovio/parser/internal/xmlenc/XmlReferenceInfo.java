/*
 * Reads the URI and Type attributes of a reference element, both looked up in the XML Signature
 * namespace; only the URI is exposed.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlElement2;

public class XmlReferenceInfo extends KeyInfoClause {
    private String uri;
    private String type;

    public final String getUri() {
        return this.uri;
    }

    @Override
    public void loadXml(XmlElement2 value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            XmlElement2 element = value;
            this.uri = XmlHelper.getAttribute(value, "URI", "http://www.w3.org/2000/09/xmldsig#");
            this.type = XmlHelper.getAttribute(value, "Type", "http://www.w3.org/2000/09/xmldsig#");
        }
    }
}
