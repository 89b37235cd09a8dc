package com.aspose.email;

import com.aspose.email.system.DateTime;

public class UserReaction
{
    private String name;

    /// <summary>Gets the name of the user.</summary>
    public final String getName()
    {
        return name;
    }
    /// <summary>Sets the name of the user.</summary>
    public final void setName(String value)
    {
        name = value;
    }

    private String email;

    /// <summary>Gets the email address of the user.</summary>
    public final String getEmail()
    {
        return email;
    }
    /// <summary>Sets the email address of the user.</summary>
    public final void setEmail(String value)
    {
        email = value;
    }

    private int type;

    /**
     * Gets the type of the reaction.
     * 
     */
    public final int getType()
    {
        return type;
    }
    /**
     * Sets the type of the reaction.
     */
    public final void setType(int value)
    {
        type = value;
    }

    /**
     * Gets the date and time that the reaction message received.
     * 
     */
    public final java.util.Date getReactionDateTime()
    {
        return DateTime.toJava(getReactionDateTimeInternal() );
    }
    DateTime getReactionDateTimeInternal()
    {
        return reactionDateTime.Clone();
    }

    /**
     * Sets the date and time that the reaction message received.
     */
    public final void setReactionDateTime( java.util.Date value)
    {
        setReactionDateTimeInternal(DateTime.fromJava(value));
    }
    void setReactionDateTimeInternal(DateTime value)
    {
        reactionDateTime = value.Clone();
    }

    private DateTime reactionDateTime = new DateTime();
}
