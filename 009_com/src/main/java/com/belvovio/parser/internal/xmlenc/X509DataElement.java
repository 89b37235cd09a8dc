/*
 * Holds the contents of an XML Signature X509Data element: certificates, subject key identifiers,
 * subject names, issuer and serial pairs kept in the namespaces list, and one CRL. Each list stays
 * null until its first add method runs, so the getters can return null. loadXml checks that at
 * least one of the five child kinds is present, clears the current contents, then refills them
 * through the same add methods that callers use.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.Collections.ObjectList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.shared.exceptions.FormatException;
import com.belvovio.parser.internal.core.api.shared.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.core.api.shared.internal.x509.Certificate;
import com.belvovio.parser.internal.core.api.shared.internal.x509.CertificateWrapper;
import com.belvovio.parser.internal.core.api.shared.ms.System.Convert;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNodeList;

import java.util.Iterator;

public class X509DataElement extends KeyInfoClause
{
    /**
     * Holds CertificateWrapper objects rather than the Certificate passed in, because
     * addCertificate wraps each one.
     */
    private ObjectList certificates;
    /**
     * Filled by addNamespace with the result of XmlHelper.createIssuerSerial, one entry per
     * X509IssuerSerial child during loading.
     */
    private ObjectList namespaces;
    private ObjectList subjectKeyIds;

    private ObjectList subjectNames;
    /**
     * Only the first X509CRL child is decoded into this field; later ones are ignored.
     */
    private byte[] crl;

    public X509DataElement()
    {
        certificates = null;
        namespaces = null;
        subjectKeyIds = null;
        subjectNames = null;
        crl = null;

    }

    public final ObjectList getCertificates()
    {
        return certificates;
    }

    /**
     * Rejects null, creates the list on first use and stores a wrapper around the certificate.
     */
    public final void addCertificate(Certificate certificate)
    {
        if (certificate == null)
        {
            throw new ArgumentNullException("certificate");
        }

        if (certificates == null)
        {
            certificates = new ObjectList();
        }

        CertificateWrapper wrapper = new CertificateWrapper(certificate);
        certificates.addItem(wrapper);
    }

    public final ObjectList getSubjectKeyIds()
    {
        return subjectKeyIds;
    }

    /**
     * No null check is made here, so a null id is stored like any other entry; addSubjectName
     * behaves the same way.
     */
    public final void addSubjectKeyId(byte[] subjectKeyId)
    {
        if (subjectKeyIds == null)
        {
            subjectKeyIds = new ObjectList();
        }
        subjectKeyIds.addItem(subjectKeyId);
    }

    public final ObjectList getSubjectNames()
    {
        return subjectNames;
    }

    public final void addSubjectName(String subjectName)
    {
        if (subjectNames == null)
        {
            subjectNames = new ObjectList();
        }
        subjectNames.addItem(subjectName);
    }

    public final ObjectList getNamespaces()
    {
        return namespaces;
    }

    public final void addNamespace(String uri, String ns)
    {
        if (namespaces == null)
        {
            namespaces = new ObjectList();
        }
        namespaces.add(XmlHelper.createIssuerSerial(uri, ns));
    }

    /**
     * Empties existing lists in place rather than dropping them, so lists already handed out by
     * the getters also see the reset; the CRL is set to null.
     */
    private void clearAll()
    {
        crl = null;
        if (subjectKeyIds != null)
        {
            subjectKeyIds.clear();
        }

        if (subjectNames != null)
        {
            subjectNames.clear();
        }

        if (namespaces != null)
        {
            namespaces.clear();
        }

        if (certificates != null)
        {
            certificates.clear();
        }
    }

    @Override
    public void loadXml(XmlElement2 value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("element");
        }

        XmlNamespaceManager nsm = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
        nsm.addNamespace("ds", "http://www.w3.org/2000/09/xmldsig#");

        // Two of these locals share names with fields and hide them inside this method, so the
        // fields are filled only through the add methods.
        XmlNodeList issuerSerialNode = value.selectNodes("ds:X509IssuerSerial", nsm);
        XmlNodeList SKIs = value.selectNodes("ds:X509SKI", nsm);
        XmlNodeList subjectNames = value.selectNodes("ds:X509SubjectName", nsm);
        XmlNodeList certificates = value.selectNodes("ds:X509Certificate", nsm);
        XmlNodeList crlNodes = value.selectNodes("ds:X509CRL", nsm);
        // The element is rejected only when all five child kinds are missing. The check comes
        // before clearAll, so this error leaves the earlier contents untouched.
        if (crlNodes.getCount() == 0 && issuerSerialNode.getCount() == 0 && SKIs.getCount() == 0 &&
            subjectNames.getCount() == 0 && certificates.getCount() == 0)
        {
            throw new FormatException("Malformed element {0}.", "X509Data");
        }

        clearAll();

        if (crlNodes.getCount() != 0)
        {
            // Whitespace is removed before base64 decoding, so line-wrapped content decodes as one
            // value; SKIs and certificates get the same treatment.
            this.crl = Convert.toBase64Bytes(XmlHelper.removeWhitespace(crlNodes.item(0).getInnerText()));
        }


        Iterator iterator = issuerSerialNode.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                XmlNode node = (XmlNode)iterator.next();
                XmlNode name = node.selectSingleNode("ds:X509IssuerName", nsm);
                XmlNode serialNumber = node.selectSingleNode("ds:X509SerialNumber", nsm);
                // Each X509IssuerSerial needs both an issuer name and a serial number. If either
                // is missing this throws after clearAll has run, with any entries parsed earlier
                // in this load already added.
                if (name == null || serialNumber == null)
                {
                    throw new FormatException("Malformed element {0}.", "IssuerSerial");
                }

                // The trimmed issuer name and serial number become the two arguments of
                // addNamespace.
                this.addNamespace(StringHelper.trim(name.getInnerText()), StringHelper.trim(serialNumber.getInnerText()));
            }
        }
        finally
        {
            if (TypeHelper.implementsType(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        Iterator iterator1 = SKIs.getEnumerator();
        try
        {
            while (iterator1.hasNext())
            {
                XmlNode node = (XmlNode)iterator1.next();
                this.addSubjectKeyId(Convert.toBase64Bytes(XmlHelper.removeWhitespace(node.getInnerText())));
            }
        }
        finally
        {
            if (TypeHelper.implementsType(iterator1, Disposable.class))
            {
                ((Disposable)iterator1).dispose();
            }
        }

        Iterator iterator2 = subjectNames.getEnumerator();
        try
        {
            while (iterator2.hasNext())
            {
                XmlNode node = (XmlNode)iterator2.next();
                // Subject names are only trimmed, so spaces inside a name are kept.
                this.addSubjectName(StringHelper.trim(node.getInnerText()));
            }
        }
        finally
        {
            if (TypeHelper.implementsType(iterator2, Disposable.class))
            {
                ((Disposable)iterator2).dispose();
            }
        }

        Iterator iterator3 = certificates.getEnumerator();
        try
        {
            while (iterator3.hasNext())
            {
                XmlNode node = (XmlNode)iterator3.next();
                // Each certificate is built from the decoded bytes as a CertificateWrapper and
                // then wrapped again by addCertificate.
                Certificate cert = new CertificateWrapper(Convert.toBase64Bytes(XmlHelper.removeWhitespace(node.getInnerText())));
                this.addCertificate(cert);
            }
        }
        finally
        {
            if (TypeHelper.implementsType(iterator3, Disposable.class))
            {
                ((Disposable)iterator3).dispose();
            }
        }
    }
}
