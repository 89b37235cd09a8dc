package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies DomainKeys identified email hash algorithm. 
/// <p>
/// DKIM allows a domain to assert responsibility for a message by including a digital signature with its
/// header. The signature is based on a public key and private key pair.
/// </p>
/// </summary>
public final class DKIMHashAlgorithm extends Enum
{
    /** 
     Specifies the SHA1 message digest algorithm
     <p>Value: 0</p>
     */
    public final static int RSASha1 = 0;
    
    /** 
     Specifies the SHA256 message digest algorithm.
     <p>Value: 1</p>
     */
    public final static int RSASha256 = 1;
    
    
    private DKIMHashAlgorithm()
    {}
    
    static
    {
        Enum.register (new Enum.SimpleEnum(DKIMHashAlgorithm.class,Integer.class){
           {
               this.addConstant(StringDecoder.decode(new byte[] {}),0L);
               this.addConstant(StringDecoder.decode(new byte[] {}),1L);
           }
        }
        );
    }
    
};
