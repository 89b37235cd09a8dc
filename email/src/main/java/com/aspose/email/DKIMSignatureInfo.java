package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Information about the domain and key used to sign a message.
*/
public class DKIMSignatureInfo
{
    // Fields
    private int bodyCanonicalization;
    private int headerCanonicalization;
    private String domain;
    private final HeaderNameList headers;
    private String selector;
    private DateTime time;
    private final String version = "1";

    /** 
     Defines the hashing algorithm used for signing.
    */
    private int hashAlgorithm;

    // Constructors
    private DKIMSignatureInfo()
    {
        bodyCanonicalization = 1;
        headerCanonicalization = 1;
        headers = new HeaderNameList();
        time = new DateTime();
        hashAlgorithm = DKIMHashAlgorithm.RSASha1;
    }

    /** 
     Initializes a new instance of the class.
     
     @param publicKeyDnsSelector A String that contains a DNS selector text to lookup the public key of the signer in DNS.
     @param publicKeyDnsDomain A String that contains a DNS domain to lookup for public key of the signer.
    */
    public DKIMSignatureInfo(String publicKeyDnsSelector, String publicKeyDnsDomain)
    {
        bodyCanonicalization = 1;
        headerCanonicalization = 1;
        headers = new HeaderNameList();
        time = new DateTime();
        hashAlgorithm = DKIMHashAlgorithm.RSASha1;
        domain = publicKeyDnsDomain;
        selector = publicKeyDnsSelector;
    }

    // Properties
    /** 
     Defines the canonicalization algorithm used for calculating hash of message body.
    */
    public final int getBodyCanonicalization()
    {
        return bodyCanonicalization;
    }
    public final void setBodyCanonicalization(int value)
    {
        bodyCanonicalization = value;
    }

    /** 
     Defines the canonicalization algorithm used for calculating hash of message headers.
    */
    public final int getHeaderCanonicalization()
    {
        return headerCanonicalization;
    }
    public final void setHeaderCanonicalization(int value)
    {
        headerCanonicalization = value;
    }

    /** 
     Gets a DNS selector text to lookup the public key of the signer in DNS.
    */
    public final String getSelector()
    {
        return selector;
    }
    public final void setSelector(String value)
    {
        selector = value;
    }

    /** 
     Gets the DNS domain to lookup for the public key.
    */
    public final String getDomain()
    {
        return domain;
    }
    public final void setDomain(String value)
    {
        domain = value;
    }

    /** 
     Gets a time of signing.
    */
    public final DateTime getTime()
    {
        return time;
    }
    @Deprecated
    public final void setTime(DateTime value)
    {
        value.CloneTo(time);
    }

    public final void setTimeNew(Date value)
    {
        setTime(DateTime.fromJava(value));
    }

    /** 
     Gets or sets the hashing algorithm used for signing.
    */
    public int getHashAlgorithm()
    {
        return hashAlgorithm;
    }
    public final void setHashAlgorithm(int value)
    {
        hashAlgorithm = value;
    }

    /** 
     Gets a list of message headers to include while signing.
    */
    public final HeaderNameList getHeaders()
    {
        return headers;
    }

    final String getVersion()
    {
        return version;
    }
}
