package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Encapsulates data regarding photos.
 * 
*/
public final class VCardPhoto
{
    private int photoType = -1;
    private byte[] data;
    private int valueLocation;
    private String uri;
    private String typeName;
    private IGenericDictionary typeMap = new Dictionary();
    
    /**
     * Initializes a new instance of the VCardPhoto class.
     * 
    */
    public VCardPhoto()
    {
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.AVI));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.BMP));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.CGM));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.DIB));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.GIF));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.JPEG));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.MET));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.MPEG));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.MPEG2));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.PDF));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.PICT));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.PMB));
        typeMap.addItem("", Integer.valueOf(VCardPhotoType.PS));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.QTIME));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.TIFF));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardPhotoType.WMF));
    }
    
    VCardPhoto(VCardProperty entry)
    {
        this();
        if (entry == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        typeName = entry.getParameters();
        
        // read type settings
        readType(entry);
        
        valueLocation = entry.getValueType();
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
                // map each known type name to its photo type
                String groupName;
                if (!StringUtils.isNullOrEmpty(groupName = category) && typeMap.containsKey(StringUtils.normalize(groupName)))
                {
                    photoType = (Integer) typeMap.get_Item(StringUtils.normalize(groupName));
                }
            }
        }
    }
    
    /**
     * Indicates the type of photo.
     * 
     * @return The photo type.
     * 
    */
    public final int getPhotoType()
    {
        return photoType;
    } 
    /**
     * Indicates the type of photo.
     * 
     * @param value The photo type.
     * 
    */
    public final void setPhotoType(int value)
    {
        photoType = value;
    }
    
    /**
     * Stores photo data.
     * 
     * @return Binary photo data.
     * 
    */
    public final byte[] getData()
    {
        return data;
    } 
    /**
     * Stores photo data.
     * 
     * @param value Binary photo data.
     * 
    */
    public final void setData(byte[] value)
    {
        data = value;
    }
    
    /**
     * Stores path to photo source.
     * 
     * @return Path as string.
     * 
    */
    public final String getUri()
    {
        return uri;
    } 
    /**
     * Stores path to photo source.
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
    
    final VCardProperty createEntry(String name)
    {
        VCardProperty retVal;
        (retVal = new VCardProperty()).setName(name);
        
        // use the known photo type name, otherwise the original type name
        retVal.setGroup(com.aspose.email.system.Enum.isDefined(TypeCast.asType(VCardPhotoType.class), photoType) ? EnumExtensions.toString(VCardPhotoType.class, photoType) : typeName);
        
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
