package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Encapsulates data regarding URL.
 * 
*/
public final class VCardUrl
{
    private int urlType = 0;
    private String url;
    private String fallbackType;
    private IGenericDictionary typeMap = new Dictionary();
    
    /**
     * VCardUrl class constructor.
     * 
    */
    public VCardUrl()
    {
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardUrlType.HOME));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardUrlType.WORK));
    }
    
    VCardUrl(VCardProperty entry)
    {
        this();
        if (entry == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // set url
        url = entry.getDecodedValue();
        // set fallback type
        fallbackType = entry.getParameters();
        // read type settings
        readType(entry);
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
                // map each known type name to its url type
                String groupName;
                if (!StringUtils.isNullOrEmpty(groupName = category) && typeMap.containsKey(StringUtils.normalize(groupName)))
                {
                    urlType = (Integer) typeMap.get_Item(StringUtils.normalize(groupName));
                }
            }
        }
    }
    
    /**
     * Url type.
     * 
    */
    public final int getUrlType()
    {
        return urlType;
    } 
    /**
     * Url type.
     * 
    */
    public final void setUrlType(int value)
    {
        urlType = value;
    }
    
    /**
     * String, that represents url.
     * 
    */
    public final String getUrl()
    {
        return url;
    } 
    /**
     * String, that represents url.
     * 
    */
    public final void setUrl(String value)
    {
        url = value;
    }
    
    final VCardProperty createEntry()
    {
        VCardProperty retVal;
        (retVal = new VCardProperty()).setName(StringDecoder.decode(new byte[]{}));
        // write a group for a defined non-None url type, otherwise for a non-empty fallback type
        if ((com.aspose.email.system.Enum.isDefined(TypeCast.asType(VCardUrlType.class), urlType) && urlType != 0) || !StringUtils.isNullOrEmpty(fallbackType))
        {
            retVal.setGroup(com.aspose.email.system.Enum.isDefined(TypeCast.asType(VCardUrlType.class), urlType) && urlType != 0 ? EnumExtensions.toString(VCardUrlType.class, urlType) : fallbackType);
        }
        
        retVal.setDecodedValue(getUrl());
        return retVal;
    }
}
