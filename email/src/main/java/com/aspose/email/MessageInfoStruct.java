/*
 * Carries a message's summary fields as a mutable value type, with copying, equality and hashing
 * over all eleven fields. Copies write into the target's existing DateTime and PropertyGroup
 * objects instead of replacing them, so copy and clone create a new instance and fill it through
 * copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class MessageInfoStruct extends Struct
{
    public String subject;
    public int priority;
    public long size;
    /**
     * The timestamps and headers start as new objects because copyTo calls methods on this
     * instance's ones and passes the target's ones in as destinations, so both sides need them
     * non-null.
     */
    public DateTime created = new DateTime();

    public DateTime modified = new DateTime();

    public DateTime accessed = new DateTime();

    public long uid;
    public int messageFlags;
    public PropertyGroup headers = new PropertyGroup();
    public long sentTime;
    public long receivedTime;

    public MessageInfoStruct()
    {
    }

    /**
     * Strings and numbers are assigned directly; the target's timestamp and header objects get
     * their values through CloneTo and copyTo and stay the same instances.
     */
    public void copyTo(MessageInfoStruct target)
    {
        target.subject = subject;
        target.priority = priority;
        target.size = size;
        created.CloneTo(target.created);
        modified.CloneTo(target.modified);
        accessed.CloneTo(target.accessed);
        target.uid = uid;
        target.messageFlags = messageFlags;
        headers.copyTo(target.headers);
        target.sentTime = sentTime;
        target.receivedTime = receivedTime;
    }

    public MessageInfoStruct copy()
    {
        MessageInfoStruct clone = new MessageInfoStruct();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * Compares every field, the object fields through ObjectHelper.areEqual.
     */
    private boolean isEqualTo(MessageInfoStruct obj)
    {
        if (ObjectHelper.areEqual(obj.subject, subject) && obj.priority == priority &&
                obj.size == size && ObjectHelper.areEqual(obj.created, created) &&
                ObjectHelper.areEqual(obj.modified, modified) && ObjectHelper.areEqual(obj.accessed, accessed) &&
                obj.uid == uid && obj.messageFlags == messageFlags &&
                ObjectHelper.areEqual(obj.headers, headers) && obj.sentTime == sentTime &&
                obj.receivedTime == receivedTime)
        return true;
        return false;
    }

    @Override
    public int hashCode()
    {
        // Each long is folded to 32 bits as value ^ (value >>> 32), and a null object field adds
        // 0; the order differs from isEqualTo, but all eleven fields are included.
        final int fieldSize = 31;
            int result = 1;
			result = fieldSize * result + ((accessed == null) ? 0 : accessed.hashCode());
			result = fieldSize * result + ((int)(size ^ size >>> 32));
			result = fieldSize * result + ((headers == null) ? 0 : headers.hashCode());
			result = fieldSize * result + ((modified == null) ? 0 : modified.hashCode());
			result = fieldSize * result + messageFlags;
			result = fieldSize * result + ((int)(uid ^ uid >>> 32));
			result = fieldSize * result + ((int)(sentTime ^ sentTime >>> 32));
			result = fieldSize * result + ((created == null) ? 0 : created.hashCode());
			result = fieldSize * result + ((subject == null) ? 0 : subject.hashCode());
			result = fieldSize * result + ((int)(receivedTime ^ receivedTime >>> 32));
			result = fieldSize * result + priority;
			return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument trips this assert when assertions are on; otherwise the check below
        // returns false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof MessageInfoStruct))
        {
            return false;
        }
        return isEqualTo((MessageInfoStruct)obj);
    }

    /**
     * Clone, clone and copy all go through copyTo into a new instance.
     */
    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((MessageInfoStruct)target);
    }
}
