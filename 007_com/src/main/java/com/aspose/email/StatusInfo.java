/*
 * Holds a set of named values on top of TransitionRule2. The values are filled through
 * package-private setters and read through public getters. toString combines several of them with
 * the text of the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.TimeSpan;

@SuppressWarnings("unused")
class StatusInfo extends TransitionRule2
{
    private String name;
    private String path;
    private int priority;
    /**
     * Created with the object and never reassigned, because setDuration writes into this instance
     * rather than replacing it.
     */
    private TimeSpan duration = new TimeSpan();
    private int retryCount;
    private String message;
    private int code;
    private int level;

    public final String getName()
    {
        return this.name;
    }

    final void setName(String value)
    {
        this.name = value;
    }

    final void setPath(String value)
    {
        this.path = value;
    }

    final void setPriority(int value)
    {
        this.priority = value;
    }

    public final TimeSpan getDuration() //WARNING: May return a reference to the private value, not the copy.
    {
        return this.duration;
    }

    /**
     * Writes value into the held TimeSpan through CloneTo; a null value fails with a
     * NullPointerException.
     */
    final void setDuration(TimeSpan value)
    {
        value.CloneTo(this.duration);
    }

    public final String getMessage()
    {
        return this.message;
    }

    final void setMessage(String value)
    {
        this.message = value;
    }

    public final int getRetryCount()
    {
        return this.retryCount;
    }

    final void setRetryCount(int value)
    {
        this.retryCount = value;
    }


    public final int getCode()
    {
        return this.code;
    }

    final void setCode(int value)
    {
        this.code = value;
    }

    public final int getLevel()
    {
        return this.level;
    }

    final void setLevel(int value)
    {
        this.level = value;
    }

    /**
     * Formats six arguments in this order: retry count, code, level, base class text, a clone of
     * the duration, and the message; name, path and priority are not included.
     */
    @Override
    public String toString()
    {
        return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getRetryCount()), Integer.valueOf(getCode()),
                Integer.valueOf(getLevel()), super.toString(), getDuration().Clone(), getMessage()});
    }
}
