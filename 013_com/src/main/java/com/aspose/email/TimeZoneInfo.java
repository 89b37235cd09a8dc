/*
 * Carries a time zone's id, display name and abbreviation. It is built either from a parsed
 * calendar value or from a converter for a platform zone. Only the parsed-value form keeps its
 * source, so only that form can report a non-zero UTC offset. getDefault returns one shared
 * instance, built once from the local zone.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TimeZoneInfo {
    public static TimeZoneInfo getDefault() {
        return defaultZone;
    }

    public String getId() {
        return id_;
    }

    public final String getAbbreviation() {
        return abbreviation_;
    }

    public TimeZoneInfo(TaggedValue source) {
        Checks.requireNonNull(source, ResourceStringDecoder.decode(new byte[]{}));
        source_ = source;
        // The source must hold this property as a StringNode. Display name and abbreviation stay
        // null in this form.
        id_ = ((StringNode) source_.getProperty(ContentLine.stringConstCapE)).getValue();
    }

    TimeZoneInfo(TimeZoneConverter info) {
        if (info != null) {
            id_ = info.getId();
            displayName_ = info.getDisplayName();
            abbreviation_ = info.getAbbreviation();
        }
        else {
            // Without a converter, the id comes from the equivalent platform zone.
            id_ = TimeZoneHelper.findEquivalentTimeZone().getID();
            displayName_ = StringHelper.concat(new String[]{});
            abbreviation_ = StringHelper.concat(new String[]{});
        }
    }

    /**
     * Tries the first component name and then the second, reads the address-list property and
     * returns its offset truncated to int. A missing source, component or property gives 0.
     */
    final int getUtcOffset() {
        if (source_ == null)
            return 0;

        CalendarComponent comp = source_.getExtensions().getComponent(ComponentNames.stringKey);
        if (comp == null)
            comp = source_.getExtensions().getComponent(ComponentNames.stringLabel);
        if (comp != null) {
            AddressListProperty addrProp = (AddressListProperty) comp.getProperty(ContentLine.stringConstCapH);
            if (addrProp != null)
                return (int) (addrProp.getAddresses().getOffsetValue());
        }

        return 0;
    }

    private String id_;
    private String displayName_;
    private String abbreviation_;
    private TaggedValue source_;
    private static final TimeZoneInfo defaultZone = new TimeZoneInfo(TimeZoneResolver.getLocalZone());
}
