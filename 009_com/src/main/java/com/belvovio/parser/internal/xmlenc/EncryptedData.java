/*
 * Reads an EncryptedData element into the inherited EncryptedType fields, plus a recipient, a
 * carried key name and a reference list. loadXml works in element order: attributes,
 * EncryptionMethod, KeyInfo, the required CipherData, optional EncryptionProperties,
 * CarriedKeyName, and finally ReferenceList. The setters it calls each reset cachedXml, so it
 * assigns cachedXml only after everything else has loaded. The getters for recipient and reference
 * list create their values on first use.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.sdk.exceptions.CipherDataException;
import com.belvovio.parser.internal.core.api.sdk.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.sdk.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNodeList;

import java.util.Iterator;

public final class EncryptedData extends EncryptedType {
    /**
     * May hold null; getRecipient turns null into an empty string on first read.
     */
    private String recipient;
    /**
     * Stays null unless a CarriedKeyName child was loaded or the setter was called.
     */
    private String carriedKeyName;
    private ReferenceList referenceList;

    /**
     * Returns an empty string rather than null, and stores it, when no recipient has been set or
     * null was set.
     */
    public final String getRecipient() {
        if (this.recipient == null) {
            this.recipient = StringHelper.EMPTY;
        }

        return this.recipient;
    }

    public final void setRecipient(String value) {
        this.recipient = value;
        this.cachedXml = null;
    }

    /**
     * Unlike getRecipient, this can return null.
     */
    public final String getCarriedKeyName() {
        return this.carriedKeyName;
    }

    public final void setCarriedKeyName(String value) {
        this.carriedKeyName = value;
        this.cachedXml = null;
    }

    /**
     * Created on first access so callers can add to it without a null check.
     */
    public final ReferenceList getReferenceList() {
        if (this.referenceList == null) {
            this.referenceList = new ReferenceList();
        }

        return this.referenceList;
    }

    public void loadXml(XmlElement2 value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            // The namespace manager uses the owner document's name table. It binds enc to the XML
            // Encryption namespace and ds to the XML Signature namespace, and every query below
            // relies on these prefixes.
            XmlNamespaceManager namespaceManager = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
            namespaceManager.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");
            namespaceManager.addNamespace("ds", "http://www.w3.org/2000/09/xmldsig#");
            // All five attributes are read in the XML Encryption namespace. Each one overwrites
            // the previous value, even on a second load.
            this.setId(XmlHelper.getAttribute(value, "Id", "http://www.w3.org/2001/04/xmlenc#"));
            this.setType(XmlHelper.getAttribute(value, "Type", "http://www.w3.org/2001/04/xmlenc#"));
            this.setMimeType(XmlHelper.getAttribute(value, "MimeType", "http://www.w3.org/2001/04/xmlenc#"));
            this.setEncoding(XmlHelper.getAttribute(value, "Encoding", "http://www.w3.org/2001/04/xmlenc#"));
            this.setRecipient(XmlHelper.getAttribute(value, "Recipient", "http://www.w3.org/2001/04/xmlenc#"));
            XmlNode methodNode = value.selectSingleNode("enc:EncryptionMethod", namespaceManager);
            // A fresh EncryptionMethod is set even when the element is absent, so
            // getEncryptionMethod is not null after a load.
            this.setEncryptionMethod(new EncryptionMethod());
            if (methodNode != null) {
                this.getEncryptionMethod().loadXml(TypeHelper.tryCast(methodNode, XmlElement2.class));
            }

            // KeyInfo is likewise replaced with a new object before the optional ds:KeyInfo child
            // is read.
            this.setKeyInfo(new KeyInfo());
            XmlNode node = value.selectSingleNode("ds:KeyInfo", namespaceManager);
            if (node != null) {
                this.getKeyInfo().loadXml(TypeHelper.tryCast(node, XmlElement2.class));
            }

            node = value.selectSingleNode("enc:CipherData", namespaceManager);
            // CipherData is required. If it is missing, the exception is thrown after the
            // attributes, method and key info above have already been replaced, and cachedXml
            // stays null.
            if (node == null) {
                throw new CipherDataException("Cipher data is not specified.");
            } else {
                // A new CipherData replaces the old one, and it is filled from the child element.
                this.setCipherData(new CipherData());
                this.getCipherData().loadXml(TypeHelper.tryCast(node, XmlElement2.class));
                node = value.selectSingleNode("enc:EncryptionProperties", namespaceManager);
                XmlNodeList nodes;
                Iterator iterator;
                XmlNode item;
                EncryptionPropertyItem property;
                // Properties are added to the collection returned by getEncryptionProperties,
                // which is not emptied first. Entries from an earlier load or from add calls stay
                // ahead of the new ones.
                if (node != null) {
                    nodes = node.selectNodes("enc:EncryptionProperty", namespaceManager);
                    if (nodes != null) {
                        iterator = nodes.getEnumerator();

                        try {
                            while(iterator.hasNext()) {
                                item = (XmlNode)iterator.next();
                                property = new EncryptionPropertyItem();
                                property.loadXml(TypeHelper.tryCast(item, XmlElement2.class));
                                this.getEncryptionProperties().add(property);
                            }
                        } finally {
                            // The iterator is disposed only if it implements Disposable, and this
                            // also happens when loading an item throws.
                            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                                ((Disposable)iterator).dispose();
                            }

                        }
                    }
                }

                node = value.selectSingleNode("enc:CarriedKeyName", namespaceManager);
                // When the element is absent, the carried key name keeps its previous value.
                if (node != null) {
                    this.setCarriedKeyName(node.getInnerText());
                }

                node = value.selectSingleNode("enc:ReferenceList", namespaceManager);
                if (node != null) {
                    // DataReference children are added before KeyReference children, whatever
                    // their document order. For example, children KeyReference A then
                    // DataReference B end up in the list as B, A.
                    nodes = node.selectNodes("enc:DataReference", namespaceManager);
                    if (nodes != null) {
                        iterator = nodes.getEnumerator();

                        try {
                            while(iterator.hasNext()) {
                                item = (XmlNode)iterator.next();
                                DataReference dataReference = new DataReference();
                                // Throws if the DataReference lacks a URI attribute; references
                                // added before it stay in the list.
                                dataReference.loadXml(TypeHelper.tryCast(item, XmlElement2.class));
                                this.getReferenceList().addItem(dataReference);
                            }
                        } finally {
                            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                                ((Disposable)iterator).dispose();
                            }

                        }
                    }

                    nodes = node.selectNodes("enc:KeyReference", namespaceManager);
                    if (nodes != null) {
                        iterator = nodes.getEnumerator();

                        try {
                            while(iterator.hasNext()) {
                                item = (XmlNode)iterator.next();
                                KeyReference keyReference = new KeyReference();
                                keyReference.loadXml(TypeHelper.tryCast(item, XmlElement2.class));
                                this.getReferenceList().addItem(keyReference);
                            }
                        } finally {
                            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                                ((Disposable)iterator).dispose();
                            }

                        }
                    }
                }

                // Set here, after every setter above has cleared it.
                this.cachedXml = value;
            }
        }
    }
}
