package com.aspose.email.internal.cms2;

import com.aspose.email.internal.codec2.Certificate;
import com.aspose.email.internal.codec2.CertificateCollection;
import com.aspose.email.internal.crypto3.NamePair;
import com.aspose.email.internal.crypto3.ProviderEntryCollection;

/**
 * Contains name, key, and certificate information for a message signer.
 */
public final class SignerContext
{
    /**
     * The scheme version.
     */
    private int version = 1;
    /**
     * The certificate.
     */
    private Certificate certificate;  
    /**
     * The certificate store.
     */
    private CertificateCollection certificateStore;
    /**
     * The subject.
     */
    private NamePair subject = new NamePair(n$g.t(""));
    /**
     * The mode.
     */
    private int mode = 1;
    /**
     * The attributes.
     */
    private ProviderEntryCollection attributes = new ProviderEntryCollection();
    /**
     * The extra attributes.
     */
    private ProviderEntryCollection extraAttributes = new ProviderEntryCollection();
    
    /**
     * Initializes a new instance of the {@link SignerContext} class.
     */
    public SignerContext()
    {        
        this.certificateStore = new CertificateCollection();
    }
    
    /**
     * Initializes a new instance of the {@link SignerContext} class.
     * 
     * @param certificate The certificate.
     */
    public SignerContext(Certificate certificate)
    {
        this();
        this.certificate = certificate;
    }
    
    /**
     * Gets the attributes.
     * 
     * @return The attributes.
     */
    public ProviderEntryCollection getAttributes()
    {
        return this.attributes;
    }
    
    /**
     * Gets the certificate.
     * 
     * @return The certificate.
     */
    public Certificate getCertificate()
    {
        return this.certificate;
    }
    
    /**
     * Gets the certificate store.
     * 
     * @return The certificate store.
     */
    public CertificateCollection getCertificateStore()
    {
        return this.certificateStore;
    }
    
    /**
     * Gets the subject.
     * 
     * @return The subject.
     */
    public NamePair getSubject()
    {
        return this.subject;
    }
    
    /**
     * Gets the extra attributes.
     * 
     * @return The extra attributes.
     */
    public ProviderEntryCollection getExtraAttributes()
    {
        return this.extraAttributes;
    }
}
