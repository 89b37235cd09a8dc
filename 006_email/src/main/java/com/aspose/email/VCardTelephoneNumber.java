/*
 * Holds one telephone number plus a bit set of VCardTelephoneType flags, and converts between that
 * and a VCardProperty. The entry constructor fills the name-to-flag map, copies the decoded value
 * as the number, and then ORs in the flag of each type parameter it recognises. createEntry
 * reverses this by writing the number and adding a group text only for flag values from 1 to 8192.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Encapsulates data regarding telephone number.
 * 
*/
public final class VCardTelephoneNumber
{
    private String telephoneNumber;
    /**
     * Bitwise OR of VCardTelephoneType flags; 0 (None) until readType or setTelephoneType changes
     * it.
     */
    private int telephoneType;
    /**
     * Per-instance lookup from normalized type names to single flags; readType cannot match
     * anything until the constructor has filled it.
     */
    private IGenericDictionary typeMap = new Dictionary();
    
    /**
     * VCardTelephoneNumber class constructor.
     * 
    */
    public VCardTelephoneNumber()
    {
        // Each entry maps one decoded name to exactly one power-of-two flag, so matches can be
        // combined with OR.
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.VOICE));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.PREF));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.WORK));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.HOME));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.FAX));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.MSG));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.CELL));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.PAGER));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.BBS));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.MODEM));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.CAR));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.ISDN));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.VIDEO));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(VCardTelephoneType.PCS));
    }
    
    VCardTelephoneNumber(VCardProperty entry)
    {
        // Must run first so that typeMap is populated before readType looks names up.
        this();
        if (entry == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // set telephone number
        setTelephoneNumber(entry.getDecodedValue());
        // read type settings
        readType(entry);
    }
    
    /**
     * Accumulates flags rather than replacing them, so the order of the parameters does not
     * matter.
     */
    private void readType(VCardProperty entry)
    {
        // get the type parameters of the entry
        Iterable<String> categories;
        // A null category list leaves telephoneType at 0.
        if ((categories = VCardCategoryParser.parseCategories(entry)) != null)
        {
            // iterate through categories
            for (String category : categories)
            {
                // combine the flag of each known type name
                String groupName;
                // Empty or unknown names are skipped, and both the check and the fetch use the
                // same normalized key.
                if (!StringUtils.isNullOrEmpty(groupName = category) && typeMap.containsKey(StringUtils.normalize(groupName)))
                {
                    // For example, names for WORK (4) and CELL (32) give 4 | 32 = 36; a repeated
                    // name ORs the same bit again and changes nothing.
                    telephoneType |= ((Integer) typeMap.get_Item(StringUtils.normalize(groupName))).intValue();
                }
            }
        }
    }
    
    /**
     * String, that represents telephone number.
     * 
    */
    public final String getTelephoneNumber()
    {
        return telephoneNumber;
    } 
    /**
     * String, that represents telephone number.
     * 
    */
    public final void setTelephoneNumber(String value)
    {
        telephoneNumber = value;
    }
    
    /**
     * Default telephone number group.
     * 
    */
    public final int getTelephoneType()
    {
        return telephoneType;
    } 
    /**
     * Default telephone number group.
     * 
    */
    public final void setTelephoneType(int value)
    {
        // Any int is stored as given; only createEntry filters the range.
        telephoneType = value;
    }
    
    final VCardProperty createEntry()
    {
        VCardProperty retVal;
        (retVal = new VCardProperty()).setName(StringDecoder.decode(new byte[]{}));
        // set telephone number
        retVal.setDecodedValue(telephoneNumber);
        
        // add group only if the telephone type lies within the handled range
        if (telephoneType > 0 && telephoneType <= 8192)
        {
            // The lower bound skips None (0), and the upper bound is MSG's value (8192), so a
            // combination such as MSG | VOICE = 8193 gets no group.
            retVal.setGroup(StringUtils.concat(EnumExtensions.toString(VCardTelephoneType.class, telephoneType), " ", StringUtils.EMPTY));
        }
        
        return retVal;
    }
}
