package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Encapsulates data regarding security mechanisms.
 * 
*/
public final class VCardSecurity
{
    private String key;
    private String accessClass;
    private int encoding = -1;
    
    /**
     * Initializes a new instance of the VCardSecurity class.
     * 
    */
    public VCardSecurity() { }
    
    VCardSecurity(VCardPropertyList properties)
    {
        if (properties == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            // read key according to its encoding
            encoding = properties.getByName(StringDecoder.decode(new byte[]{})).getEncoding();
            if (encoding == 1)
            {
                key = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            }
            else
            {
                key = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            }
            
            // remove the entry once read
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
        
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            // read access class and then remove entry
            accessClass = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * Stores public key or authentication certificate.
     * 
     * @return Key as string.
     * 
    */
    public final String getKey()
    {
        return key;
    } 
    /**
     * Stores public key or authentication certificate.
     * 
     * @param value Key as string.
     * 
    */
    public final void setKey(String value)
    {
        key = value;
    }
    
    /**
     * Indicates private information associated with an entry.
     * 
    */
    public final String getAccessClass()
    {
        return accessClass;
    } 
    /**
     * Indicates private information associated with an entry.
     * 
    */
    public final void setAccessClass(String value)
    {
        accessClass = value;
    }
    
    /**
     * Value encoding type.
     * 
    */
    public final int getEncoding()
    {
        return encoding;
    } 
    /**
     * Value encoding type.
     * 
    */
    public final void setEncoding(int value)
    {
        encoding = value;
    }
    
    /**
     * Writes public key or authentication certificate to PEM file located under specified path.
     * 
     * @param path Path to PEM file.
     * 
    */
    public final void saveToPEM(String path)
    {
        FileStream fileStream = new FileStream(path, 2);
        try
        {
            writePem(fileStream);
            
            Metered.reportStreamConsumption(fileStream);
        }
        finally
        {
            fileStream.dispose();
        }
    }
    
    /**
     * Writes public key or authentication certificate in PEM format to the specified stream.
     * 
     * @param saveToStreamTask Output stream.
     * 
    */
    public final void saveToPEM(OutputStream saveToStreamTask)
    {
        TaskRunner.run(new VCardSecurityWriter(this, saveToStreamTask));
    }
    
    final void writePem(Stream stream)
    {
        // the key can only be written when its encoding is 1
        if (encoding != 1)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        
        String cert1 = StringUtils.startsWith(key, "\n") ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
        String cert2 = StringUtils.endsWith(key, "\n") ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
        
        byte[] buffer;
        stream.write(buffer = CodepageDefaults.getSystemEncoding().getBytes(StringUtils.join(new String[] { cert1, key, cert2 })), 0, buffer.length);
    }
    
    final void writeEntry(VCardPropertyList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // add the key entry only if a key is available
        if (!StringUtils.isNullOrEmpty(key))
        {
            // prepare vCard entry
            VCardProperty entry = new VCardProperty();
            
            entry.setName(StringDecoder.decode(new byte[]{}));
            
            if (encoding == 1)
            {
                entry.setEncoding(1);
                // set the raw value
                entry.setValue(key);
            }
            else
            {
                entry.setDecodedValue(key);
            }
            
            // add entry to the list
            list.setByName(StringDecoder.decode(new byte[]{}), entry);
        }
    }
}
