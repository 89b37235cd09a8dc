package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents the IMAP message flags.
 
*/
public class ImapMessageFlags
{
    private final static String answeredFlag = XorStringDecoder.decode(new byte[]{});
    private final static String deletedFlag = XorStringDecoder.decode(new byte[]{});
    private final static String draftFlag = XorStringDecoder.decode(new byte[]{});
    private final static String flaggedFlag = XorStringDecoder.decode(new byte[]{});
    private final static String recentFlag = XorStringDecoder.decode(new byte[]{});
    private final static String readFlag = XorStringDecoder.decode(new byte[]{});
    private final static ImapMessageFlags answeredFlags = new ImapMessageFlags(answeredFlag);
    private final static ImapMessageFlags deletedFlags = new ImapMessageFlags(deletedFlag);
    private final static ImapMessageFlags draftFlags = new ImapMessageFlags(draftFlag);
    private final static ImapMessageFlags flaggedFlags = new ImapMessageFlags(flaggedFlag);
    private final static ImapMessageFlags recentFlags = new ImapMessageFlags(recentFlag);
    private final static ImapMessageFlags readFlags = new ImapMessageFlags(readFlag);
    private final static ImapMessageFlags emptyFlags = new ImapMessageFlags("");    
    
    /** 
     Creates keyword item and returns it.
     
     @param value User keyword value.
     @return New <see cref="T:Aspose.Email.Imap.ImapMessageFlags"/> object.
    */
    public static ImapMessageFlags keyword(String value)
    {
        return new ImapMessageFlags(value);
    }
    
    /** 
     Represents the 'Answered' message.
     
    */
    public static ImapMessageFlags getAnswered()
    {
        return answeredFlags;
    }
    
    /** 
     Represents the 'Deleted' message.
     
    */
    public static ImapMessageFlags getDeleted()
    {
        return deletedFlags;
    }
    
    /** 
     Represents the 'Draft' message.
     
    */
    public static ImapMessageFlags getDraft()
    {
        return draftFlags;
    }
    
    /** 
     Represents the 'Flagged' message.
     
    */
    public static ImapMessageFlags getFlagged()
    {
        return flaggedFlags;
    }
    
    /** 
     Represents the 'Recent' message.
     
    */
    public static ImapMessageFlags getRecent()
    {
        return recentFlags;
    }
    
    /** 
     Represents the 'Read' message.
     
    */
    public static ImapMessageFlags isRead()
    {
        return readFlags;
    }
    
    /** 
     Represents the empty flags.
     
    */
    public static ImapMessageFlags getEmpty()
    {
        return emptyFlags;
    }
    
    private final List<String> flags;
    
    private ImapMessageFlags(List<String> init)
    {
        List<String> tempFlags = init;
        if (tempFlags == null)
        {
            tempFlags = new List<String>();
        }
        
        flags = tempFlags;
    }
    
    ImapMessageFlags(String flag)
    {
        flags = new List<String>();
        if (!StringHelper.isNullOrEmpty(flag))
        {
            flags.addItem(flag);
        }
    }
    
    /** 
     Gets a value indicating whether this <see cref="Aspose.Email.Imap.ImapMessageFlags"/> contains
     no flags.
    */
    public final boolean isEmpty()
    {
        return flags.size() == 0;
    }
    
    /** 
     Splits this instance.
     
     @return A set of flags.
    */
    public final ImapMessageFlags[] split()
    {
        List<ImapMessageFlags> set = new List<ImapMessageFlags>();
        for (String flag : flags)
        {
            set.addItem(new ImapMessageFlags(flag));
        }
        
        return set.toArray(new ImapMessageFlags[0]);
    }
    
    /** 
     Serves as a hash function for a particular type.
     
     @return A hash code for the current <see cref="T:Aspose.Email.Imap.ImapMessageFlags"/>.
    */
    @Override
    public int hashCode()
    {
        int code = 0;
        for (String flag : flags)
        {
            code += flag.hashCode();
        }
        
        return code;
    }
    
    @Override
    public boolean equals(Object otherObj)
    {
        return op_Equality(this, TypeHelper.<ImapMessageFlags>castTo(otherObj, ImapMessageFlags.class));
    }
    
    /**
     Defines an implicit conversion of a <see cref="T:System.String" /> to a <see cref="T:Aspose.Email.Imap.ImapMessageFlags" />.
     
     @param stringFlag The string flag.
     @return The result of the conversion.
    */
    public static ImapMessageFlags to_ImapMessageFlags(String stringFlag)
    {
        return new ImapMessageFlags(stringFlag);
    }
    
    /**
     Defines a bitwise OR operator for two <see cref="T:Aspose.Email.Imap.ImapMessageFlags" /> types.
     
     @param messageFlag1 The first system message.
     @param messageFlag2 The second system message.
     @return The result of the operator.
    */
    public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags messageFlag1, ImapMessageFlags messageFlag2)
    {
        return bitwiseOr(messageFlag1, messageFlag2);
    }
    
    /**
     Defines a bitwise OR operator for two <see cref="T:Aspose.Email.ImapMessageFlags" /> types.
     
     @param messageFlag The system message.
     @param keyword The keyword.
     @return The result of the operator.
    */
    public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags messageFlag, String keyword)
    {
        return bitwiseOr(messageFlag, keyword);
    }
    
    /**
     Defines a bitwise OR operator for two types.
     
     @param keyword The keyword.
     @param messageFlag The system message.
     @return The result of the operator.
    */
    public static ImapMessageFlags op_BitwiseOr(String keyword, ImapMessageFlags messageFlag)
    {
        return bitwiseOr(keyword, messageFlag);
    }
    
    /**
     Defines a bitwise AND operator for two <see cref="T:Aspose.Email.Imap.ImapMessageFlags" /> types.
     
     @param messageFlag1 The system message.
     @param messageFlag2 The system message.
     @return The result of the operator.
    */
    public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags messageFlag1, ImapMessageFlags messageFlag2)
    {
        return bitwiseAnd(messageFlag1, messageFlag2);
    }
    
    /**
     Bitwises the or.
     
     @param messageFlag1 The system message.
     @param messageFlag2 The system message.
     @return The result of the operator.
    */
    public static ImapMessageFlags bitwiseOr(ImapMessageFlags messageFlag1, ImapMessageFlags messageFlag2)
    {
        List<String> union = new List<String>(messageFlag1.flags);
        for (String flag : messageFlag2.flags)
        {
            if (!union.containsItem(flag))
            {
                union.addItem(flag);
            }
        }
        
        return new ImapMessageFlags(union);
    }
    
    /**
     Bitwises the or.
     
     @param messageFlag The message flag.
     @param keyword The user flag.
     @return The result of the operator.
    */
    public static ImapMessageFlags bitwiseOr(ImapMessageFlags messageFlag, String keyword)
    {
        return bitwiseOr(messageFlag, new ImapMessageFlags(keyword));
    }
    
    /**
     Bitwises the or.
     
     @param messageFlag The message flag.
     @param keyword The user flag.
     @return The result of the operator.
    */
    public static ImapMessageFlags bitwiseOr(String keyword, ImapMessageFlags messageFlag)
    {
        return bitwiseOr(new ImapMessageFlags(keyword), messageFlag);
    }
    
    /**
     Bitwises the and.
     
     @param messageFlag1 The system message.
     @param messageFlag2 The user flag.
     @return The result of the operator.
    */
    public static ImapMessageFlags bitwiseAnd(ImapMessageFlags messageFlag1, ImapMessageFlags messageFlag2)
    {
        List<String> intersection = new List<String>();
        for (String flag : messageFlag2.flags)
        {
            if (messageFlag1.flags.containsItem(flag))
            {
                intersection.addItem(flag);
            }
        }
        
        return new ImapMessageFlags(intersection);
    }
    
    /**
     Determines whether the specified flags has flag.
     
     @param flag The flag.
     @return <c>true</c> if the specified flags has flag; otherwise, <c>false</c>.
    */
    public final boolean hasFlag(ImapMessageFlags flag)
    {
        if (flag == null)
        {
            return false;
        }
        
        if (flag.flags.size() > flags.size())
        {
            return false;
        }
        
        for (String oneFlag : flag.flags)
        {
            if (!flags.containsItem(oneFlag))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     Implements the operator !=.
     
     @param messageFlag1 The message flag1.
     @param messageFlag2 The message flag2.
     @return The result of the operator.
    */
    public static boolean op_Inequality(ImapMessageFlags messageFlag1, ImapMessageFlags messageFlag2)
    {
        // Compare link.
        if (messageFlag1 == null && messageFlag2 == null)
        {
            return false;
        }
        
        if (messageFlag1 == null || messageFlag2 == null)
        {
            return true;
        }
        
        // Compare members.
        if (messageFlag1.flags.size() != messageFlag2.flags.size())
        {
            return true;
        }
        
        for (String flag : messageFlag2.flags)
        {
            if (!messageFlag1.flags.containsItem(flag))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     Implements the operator ==.
     
     @param messageFlag1 The message flag1.
     @param messageFlag2 The message flag2.
     @return The result of the operator.
    */
    public static boolean op_Equality(ImapMessageFlags messageFlag1, ImapMessageFlags messageFlag2)
    {
        // Compare link.
        if (messageFlag1 == null && messageFlag2 == null)
        {
            return true;
        }
        
        if (messageFlag1 == null || messageFlag2 == null)
        {
            return false;
        }
        
        // Compare members.
        if (messageFlag1.flags.size() != messageFlag2.flags.size())
        {
            return false;
        }
        
        for (String flag : messageFlag2.flags)
        {
            if (!messageFlag1.flags.containsItem(flag))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /** 
     Indicates whether the current object is equal to another object of the same type.
     
     @param other An object to compare with this object.
     @return true if the current object is equal to the  parameter; otherwise, false.
    */
    public boolean equals(ImapMessageFlags other)
    {
        return op_Equality(this, other);
    }
    
    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        for (String keyword : flags)
        {
            builder.append("| " + keyword);
        }
        
        return StringHelper.trim(builder.toString(), new char[] {});
    }
    
    final String toCommandString()
    {
        TextBuilder builder = new TextBuilder();
        for (String flag : flags)
        {
            switch (flagTypes.getFlagType(flag))
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    {
                        builder.append("\\" + flag + " ");
                        break;
                    }
                default:
                    {
                        builder.append(flag + " ");
                        break;
                    }
            }
        }
        
        if (builder.length() > 1)
        {
            builder.setLength(builder.length() - 1);
        }
        
        return builder.toString();
    }
    
    final List<ImapMessageFlags> getSystemFlags()
    {
        List<ImapMessageFlags> systemFlags = new List<ImapMessageFlags>();
        for (String flag : flags)
        {
            if (answeredFlag.equals(flag) || deletedFlag.equals(flag) || draftFlag.equals(flag)
            || flaggedFlag.equals(flag) || recentFlag.equals(flag) || readFlag.equals(flag))
            {
                systemFlags.addItem(new ImapMessageFlags(flag));
            }
        }
        
        return systemFlags;
    }
    
    final List<ImapMessageFlags> getKeywordFlags()
    {
        List<ImapMessageFlags> keywordFlags = new List<ImapMessageFlags>();
        for (String flag : flags)
        {
            if (!answeredFlag.equals(flag) && !deletedFlag.equals(flag) && !draftFlag.equals(flag)
            && !flaggedFlag.equals(flag) && !recentFlag.equals(flag) && !readFlag.equals(flag))
            {
                keywordFlags.addItem(new ImapMessageFlags(flag));
            }
        }
        
        return keywordFlags;
    }    
    
    private static final ContactSchema flagTypes = new ContactSchema(
    XorStringDecoder.decode(new byte[]{}),
    XorStringDecoder.decode(new byte[]{}),
    XorStringDecoder.decode(new byte[]{}),
    XorStringDecoder.decode(new byte[]{}),
    XorStringDecoder.decode(new byte[]{}),
    XorStringDecoder.decode(new byte[]{}));    
}
