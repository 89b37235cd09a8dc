package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Encapsulates data regarding sounds.
 * 
*/
public final class VCardSound
{
    private int soundType = -1;
    private byte[] data;
    private int valueLocation;
    private String uri;
    private String typeName;
    private IGenericDictionary typeMap = new Dictionary();
    
    /**
     * Initializes a new instance of the VCardSound class.
     * 
    */
    public VCardSound()
    {
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.BASIC));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.WMA));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.WAVE));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.PCM));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.OGG));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.MPEG));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.MP4));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardSoundType.AIFF));
    }
    
    VCardSound(VCardProperty entry)
    {
        this();
        if (entry == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // set value type information
        valueLocation = entry.getValueType();
        // set type name
        typeName = entry.getParameters();
        
        // read type settings
        readType(entry);
        
        if (entry.getValueType() == VCardValueLocation.INLINE)
        {
            data = entry.getEncodedBytes();
        }
        else
        {
            uri = entry.getDecodedValue();
        }
    }
    
    private void readType(VCardProperty entry)
    {
        // get the type parameters of the entry
        Iterable<String> categories;
        if ((categories = VCardCategoryParser.parseCategories(entry)) != null)
        {
            // iterate through categories
            for (String category : categories)
            {
                // map each known type name to its sound type
                String groupName;
                if (!StringUtils.isNullOrEmpty(groupName = category) && typeMap.containsKey(StringUtils.normalize(groupName)))
                {
                    soundType = (Integer) typeMap.get_Item(StringUtils.normalize(groupName));
                }
            }
        }
    }
    
    /**
     * Indicates the type of sound.
     * 
     * @return The sound type.
     * 
    */
    public final int getSoundType()
    {
        return soundType;
    } 
    /**
     * Indicates the type of sound.
     * 
     * @param value The sound type.
     * 
    */
    public final void setSoundType(int value)
    {
        soundType = value;
    }
    
    /**
     * Stores sound data.
     * 
     * @return Binary sound data.
     * 
    */
    public final byte[] getData()
    {
        return data;
    } 
    /**
     * Stores sound data.
     * 
     * @param value Binary sound data.
     * 
    */
    public final void setData(byte[] value)
    {
        data = value;
    }
    
    /**
     * Stores path to sound source.
     * 
     * @return Path as string.
     * 
    */
    public final String getUri()
    {
        return uri;
    } 
    /**
     * Stores path to sound source.
     * 
     * @param value Path as string.
     * 
    */
    public final void setUri(String value)
    {
        uri = value;
    }
    
    /**
     * Type of the content encoding.
     * 
     * @return Encoding type.
     * 
    */
    public final int getValueLocation()
    {
        return valueLocation;
    } 
    /**
     * Type of the content encoding.
     * 
     * @param value Encoding type.
     * 
    */
    public final void setValueLocation(int value)
    {
        valueLocation = value;
    }
    
    final VCardProperty createEntry()
    {
        VCardProperty retVal;
        (retVal = new VCardProperty()).setName(StringDecoder.decode(new byte[]{}));
        // use the known sound type name, otherwise the original type name
        retVal.setGroup(com.aspose.email.system.Enum.isDefined(TypeCast.asType(VCardSoundType.class), soundType) ? EnumExtensions.toString(VCardSoundType.class, soundType) : typeName);
        // set value type
        retVal.setValueType(valueLocation);
        
        if (valueLocation == VCardValueLocation.INLINE)
        {
            retVal.setEncoding(1);
            retVal.setDecodedBytes(data);
        }
        else
        {
            retVal.setDecodedValue(uri);
        }
        
        return retVal;
    }
}
