package com.aspose.email.internal.codec2;

import com.aspose.email.internal.certstore.StoreProvider;
import com.aspose.email.internal.certstore.StoreProviderFactory;
import com.aspose.email.internal.certstore.StoredCertificate;
import com.aspose.email.internal.certstore.SystemStore;
import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

/**
 * Represents an X.509 certificate store, which is a physical store where certificates are persisted and managed.
 */
public final class CertificateStore
{
    private String name;
    private int location;
    private CertificateCollection entries;
    private int flags;
    private SystemStore store;
    
    private static final LookupTable lookup = new LookupTable(SharedStringDecryptor.decrypt(""));
    
    /**
     * Initializes a new instance of the {@link CertificateStore} class with the default store name and location.
     */
    public CertificateStore()
    {
        
        this(SharedStringDecryptor.decrypt(""), 1);
    }
    
    /**
     * Initializes a new instance of the {@link CertificateStore} class with a specified storeName and a storeLocation.
     * 
     * @param storeName The name of the store.
     * @param storeLocation The location of the store.
     */
    public CertificateStore(short storeName, int storeLocation)
    {
        
        if (storeName < 1 || storeName > 8)
        {
            throw new ArgumentException(CertificateStringDecryptor.decrypt(""));
        }
        if (storeLocation < 1 || storeLocation > 2)
        {
            throw new ArgumentException(CertificateStringDecryptor.decrypt(""));
        }
        switch (storeName)
        {
            case 3:
                this.name = CertificateStringDecryptor.decrypt("");
                break;
            default:
                this.name = com.aspose.email.system.EnumExtensions.toString(StoreName.class, storeName);
                break;
        }
        this.location = storeLocation;
    }
    
    /**
     * Initializes a new instance of the {@link CertificateStore} class with a specified storeName and a storeLocation.
     * 
     * @param storeName The name of the certificate store to open or create.
     * @param storeLocation The storeLocation of the certificate store to open or create.
     */
    public CertificateStore(String storeName, int storeLocation)
    {
        
        if (storeLocation < 1 || storeLocation > 2)
        {
            throw new ArgumentException(StringDecryptor.decrypt(""));
        }
        this.name = storeName;
        this.location = storeLocation ;
    }    
    
    /**
     * Access the certificate collection holding the certificates in the store.
     * 
     * @return A {@link CertificateCollection} representing all the certificates in the store.
     */
    public CertificateCollection getEntries()
    {
        if (entries == null)
        {
            entries = new CertificateCollection();
        }
        else if (store == null)
        {
            entries.clear();
        }
        return entries;
    }
    
    private StoreProvider selectProvider()
    {
        if (this.location == 1)
            return StoreProviderFactory.currentUser();
        else
            return StoreProviderFactory.localMachine();
    }
    
    private boolean hasStore()
    {
        return store != null;
    }
    
    private boolean isReadOnly()
    {
        return ((flags & 1) == 0);
    }
    
    /**
     * Returns the underlying system store.
     * 
     * @return Instance of {@link SystemStore}, or null if the store is not open
     */
    public SystemStore getStore()
    {        
        return store;
    }
    
    /**
     * Adds the certificates to the open store, skipping those already present with the same private key state.
     */
    public void addRange(CertificateCollection entries)
    {
        
        if (entries == null)
        {
            throw new ArgumentNullException(SharedStringDecryptor.decrypt(""));
        }
        if (entries.size() == 0)
        {
            return;
        }
        else if (!hasStore())
        {
            throw new CryptographicException(StringUtils.format(SharedStringDecryptor.decrypt(""), new Object[]{}));
        }
        else if (isReadOnly())
        {
            throw new CryptographicException(StringUtils.format(SharedStringDecryptor.decrypt(""), new Object[]{}));
        }
        for (Certificate entry : (Iterable<Certificate>) entries)
        {
            if (!replaceIfMatch(entry))
            {
                try
                {
                    if (entry.getStoredCertificate() == null) 
                    { 
                        throw new CryptographicException(SharedStringDecryptor.decrypt("")); 
                    }
                    store.add(entry.getStoredCertificate());
                }
                finally
                {
                    getEntries().addCertificate(entry);
                }
            }
        }
    }
    
    /**
     * Closes the certificate store.
     */
    public void close()
    {
        store = null;
        if (entries != null)
            entries.clear();
    }
    
    /**
    * Opens the certificate store with the specified flags.
    * 
    * @param flags The flags.
    */    
    public void open(int flags)
    {
        
        if (StringUtils.isNullOrEmpty(this.name))
        {
            throw new CryptographicException(StringUtils.format(CertificateStringDecryptor.decrypt(""), new Object[]{}));
        }
        String storeName;
        switch (lookup.find(this.name))
        {
            case 0:
                storeName = CertificateStringDecryptor.decrypt("");
                break;
            default:
                storeName = this.name;
                break;
        }
        this.store = this.selectProvider().openStore(storeName, ((flags & 4) != 4));
        if (this.store == null)
        {
            throw new CryptographicException(StringUtils.format(CertificateStringDecryptor.decrypt(""), new Object[] { this.name }));
        }
        this.flags = flags;
        for (StoredCertificate certificate : (Iterable<StoredCertificate>) store.getCertificates())
        {
            Certificate entry = new Certificate(certificate.getRawData());
            entry.setPrivateKey(certificate.getPrivateKey());
            getEntries().addCertificate(entry);
        }
    }    
    
    /**
     * Removes the certificate from the open store if it is present.
     */
    public void remove(Certificate entry)
    {
        
        if (entry == null)
        {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        }
        if (!hasStore())
        {
            throw new CryptographicException(StringUtils.format(StringDecryptor.decrypt(""), new Object[]{}));
        }
        if (!contains(entry))
        {
            return;
        }
        if (isReadOnly())
        {
            throw new CryptographicException(StringUtils.format(StringDecryptor.decrypt(""), new Object[]{}));
        }
        try
        {
            this.store.remove(new StoredCertificate(entry.getRawData()));
        }
        finally
        {
            getEntries().removeCertificate(entry);
        }
    }
    
    private boolean contains(Certificate entry)
    {
        
        if ((this.store == null) || (this.entries == null | entry == null ))
        {
            return false;
        }
        for (Certificate certificate : (Iterable<Certificate>) this.entries)
        {
            if (entry.matches(certificate))
            {
                return true;
            }
        }
        return false;
    }    
    
    // Returns true when a matching entry with the same private key state exists;
    // otherwise removes the last matching entry so that it can be added again.
    private boolean replaceIfMatch(Certificate entry)
    {
        if (store == null || entries == null || entry == null)
            return false;
        
        Certificate otherToReplace = null;
        for (Certificate e : (Iterable<Certificate>) entries)
        {
            if (entry.matches(e))
            {
                if (entry.hasPrivateKey() == e.hasPrivateKey()) 
                    return true;
                otherToReplace = e;
            }
        }
        
        if (otherToReplace != null)
            remove(otherToReplace);
        
        return false;
    }
}
