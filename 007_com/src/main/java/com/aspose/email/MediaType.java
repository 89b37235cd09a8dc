/*
 * Holds an interval parsed from text of the form start/end or start/duration. The part before the
 * first '/' becomes a DateTimeWithZone, and the rest becomes a second DateTimeWithZone or, when
 * that parse throws FormatException, a Duration2. Only one of subPart and rawValue is filled;
 * getRawValue and getSubPart derive the missing one from the other.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType implements Comparable {
    private final DateTimeWithZone primaryPart;    private DateTimeWithZone subPart;
    private Duration2 rawValue;
    
    /**
     * With a stored end, a new duration is built from the cloned start and end on each call.
     */
    public Duration2 getRawValue() {
        if (subPart != null) {
            return new Duration2(primaryPart.getDateTime().Clone(), subPart.getDateTime().Clone());
        } else {
            return rawValue;
        }
    }
    

    
    public DateTimeWithZone getSubPart() {
        if (subPart == null) {
            // computed from the primary part and the raw value, not stored
            DateTimeWithZone computed = new DateTimeWithZone(rawValue.addTo(primaryPart.getDateTime().Clone()).Clone());
            // The derived end takes the start's UTC flag at the time of the call, so it follows
            // what setEnabled and setState did to the start.
            computed.setUtc(primaryPart.isUtc());
            return computed;
        }
        
        return subPart;
    }
    

    
    public DateTimeWithZone getPrimaryPart() {
        return primaryPart;
    }
    
    public void setEnabled( boolean value) {
        primaryPart.setUtc(value);
        if (subPart != null) {
            getSubPart().setUtc(value);
        }
    }

    public void setState( ClientSession state) {
        primaryPart.setUtc(false);
        primaryPart.setTimeZone(state);
        if (subPart != null) {
            getSubPart().setUtc(false);
            getSubPart().setTimeZone(state);
        }
    }

    public MediaType(String value) {
        Checks.checkNotNull(value, StringDecoder.decode(new byte[]{}));
        primaryPart = new DateTimeWithZone(StringHelper.substring(value, 0, StringHelper.indexOf(value, '/')));
        try
        {
            subPart = new DateTimeWithZone(StringHelper.substring(value, StringHelper.indexOf(value, '/') + 1));
        }
        catch (FormatException e)
        {
            rawValue = new Duration2(StringHelper.substring(value, StringHelper.indexOf(value, '/') + 1));
        }

    }
    
    @Override
    public String toString() {
        ItemTarget t = new ItemTarget();
        t.append(primaryPart);
        t.append('/');
        if (subPart != null) {
            t.append(subPart);
        } else {
            t.append(rawValue);
        }
        
        return t.toString();
    }
    
    
    public final int compareTo(MediaType other) {
        if (other == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        int v;
        // Starts are compared first; the end test runs only when this has a stored end, while the
        // other's end may be derived; otherwise the durations decide.
        if ((v = getPrimaryPart().getDateTime().compareTo(other.getPrimaryPart().getDateTime().Clone())) != 0) {
            return v;
        } else if (subPart != null && (v = subPart.getDateTime().compareTo(other.getSubPart().getDateTime().Clone())) != 0) {
            return v;
        } else {
            return getRawValue().compareValues(other.getRawValue());
        }
    }

    @Override
    public int compareTo(Object other) {
        return compareTo((MediaType)other);
    }
}
