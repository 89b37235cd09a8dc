/*
 * Reads an XML Signature KeyValue element into an RSA key. loadXml checks the root name and
 * namespace, finds the RSAKeyValue child, base64-decodes its Modulus and Exponent, and imports
 * them into the key made in the constructor. Any structural or decoding failure surfaces as
 * FormatException.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.shared.exceptions.FormatException;
import com.belvovio.parser.internal.core.api.shared.internal.crypto.RsaKey;
import com.belvovio.parser.internal.core.api.shared.internal.crypto.RsaKeyParams;
import com.belvovio.parser.internal.core.api.shared.ms.System.Convert;
import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNode;

public class KeyValueElement extends KeyInfoClause
{
    /**
     * Created once in the constructor and reused; loadXml imports new parameters into this same
     * object rather than replacing it.
     */
    private RsaKey rsaKey;

    public KeyValueElement()
    {
        rsaKey = RsaKey.create();
    }

    public final RsaKey getRsaKey()
    {
        return rsaKey;
    }

    @Override
    public void loadXml(XmlElement2 value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (!"KeyValue".equals(value.getLocalName()) || !"http://www.w3.org/2000/09/xmldsig#".equals(
            value.getNamespaceURI()))
        {
            throw new FormatException(StringHelper.format("Root element must be {0} element in namespace {1}",
                new Object[] {"KeyValue", "http://www.w3.org/2000/09/xmldsig#"}));
        }

        // This prefix is put into each query string and has to match the prefix registered on nsm
        // below, or every selection returns null.
        String mgr = "dsig";
        XmlNamespaceManager nsm = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
        nsm.addNamespace("dsig", "http://www.w3.org/2000/09/xmldsig#");
        XmlNode node = value.selectSingleNode(StringHelper.format("{0}:{1}", new Object[] {mgr, "RSAKeyValue"}), nsm);
        if (node == null)
        {
            throw new FormatException(StringHelper.format("{0} must contain child element {1}",
                new Object[] {"KeyValue", "RSAKeyValue"}));
        }

        // If Modulus or Exponent is absent, selectSingleNode yields null and getInnerText throws a
        // NullPointerException. That and any base64 decoding error are RuntimeExceptions, so the
        // catch turns them into one FormatException with the cause attached.
        try
        {
            RsaKeyParams rsaParams = new RsaKeyParams();
            XmlNode modulus =
                node.selectSingleNode(StringHelper.format("{0}:{1}", new Object[] {mgr, "Modulus"}), nsm);
            rsaParams.modulus = Convert.toBase64Bytes(modulus.getInnerText());
            XmlNode exponent =
                node.selectSingleNode(StringHelper.format("{0}:{1}", new Object[] {mgr, "Exponent"}), nsm);
            rsaParams.exponent = Convert.toBase64Bytes(exponent.getInnerText());
            // Import runs only after both values have decoded, so a failure while reading either
            // value leaves the key untouched.
            this.getRsaKey().importParameters(rsaParams);
        }
        catch (RuntimeException e)
        {
            throw new FormatException(StringHelper.format("An error occurred parsing the {0} and {1} elements",
                new Object[] {"Modulus", "Exponent"}), e);
        }
    }
}
