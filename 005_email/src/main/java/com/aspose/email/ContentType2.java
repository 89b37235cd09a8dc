/*
 * Holds a span read from text of the form "left/right". The part before the slash becomes the
 * starting UtcDateTime. The part after becomes either an ending UtcDateTime or, if that fails to
 * parse, a Duration2. The getters derive whichever half was not stored from the other, so callers
 * can always ask for both. Comparison orders spans by start, then end, then length.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class ContentType2 implements Comparable {
    /**
     * The constructor sets exactly one of subtype and typeValue; the other stays null and is
     * derived on demand.
     */
    private final UtcDateTime type;
    private UtcDateTime subtype;
    private Duration2 typeValue;

    public Duration2 getTypeValue() {
        if (subtype != null)
            return new Duration2(type.getTime().Clone(), subtype.getTime().Clone());
        else
            return typeValue;
    }

    public UtcDateTime getSubtype() {
        if (subtype == null) {
            // With no stored end, the end is start plus typeValue, and it gets the start's UTC
            // flag so both halves agree.
            UtcDateTime utcdatetime = new UtcDateTime(typeValue.addTo(type.getTime().Clone()).Clone());
            utcdatetime.setUtc(type.isUtc());
            return utcdatetime;
        }
        return subtype;
    }

    public UtcDateTime getType() {
        return type;
    }

    public void setFlag(boolean flag) {
        type.setUtc(flag);
        // A derived end needs no update here, because getSubtype copies the start's UTC flag on
        // each call.
        if (subtype != null)
            getSubtype().setUtc(flag);
    }

    public void setEncoding(TimeZoneInfo2 zoneFormatter) {
        type.setUtc(false);
        type.setTimeZone(zoneFormatter);
        if (subtype != null) {
            getSubtype().setUtc(false);
            getSubtype().setTimeZone(zoneFormatter);
        }
    }


    public ContentType2(String s) {
        super();
        Preconditions.requireNonNull(s, ResourceStringDecoder.decode(new byte[]{}));
        // For "X/Y" the slash is at index 1, so type comes from "X" and the end or duration from
        // index 2 onward.
        type = new UtcDateTime(StringHelper.substring(s, 0, StringHelper.indexOf(s, '/') - 0));
        try {
            subtype = new UtcDateTime(StringHelper.substring(s, StringHelper.indexOf(s, '/') + 1));
        } catch (FormatException formatexception) {
            typeValue = new Duration2(StringHelper.substring(s, StringHelper.indexOf(s, '/') + 1));
        }
    }


    @Override
    public String toString() {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        builder.append(type);
        builder.append('/');
        if (subtype != null)
            builder.append(subtype);
        else
            builder.append(typeValue);
        return builder.toString();
    }

    public final int compareMediaTypes(ContentType2 mediatype) {
        if (mediatype == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        int i = getType().getTime().compareTo(mediatype.getType().getTime().Clone());
        if (i != 0)
            return i;
        // Without a stored end this step is skipped; with equal starts, equal durations already
        // imply equal ends.
        if (subtype != null) {
            i = subtype.getTime().compareTo(mediatype.getSubtype().getTime().Clone());
            if (i != 0)
                return i;
        }
        return getTypeValue().compareValue(mediatype.getTypeValue());
    }


    @Override
    public int compareTo(Object that) {
        return compareMediaTypes((ContentType2) that);
    }
}
