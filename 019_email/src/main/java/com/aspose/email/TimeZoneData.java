/*
 * Describes a time zone, either read from a settings container or copied from a converter. Only
 * the container form keeps a `source`, so only it can report a non-zero offset through
 * `getOffsetHours`. The container form reads only the id, leaving the display and standard names
 * null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TimeZoneData {
    /**
     * Created once when the class loads, from the local zone, and shared by every caller of
     * `getDefault`.
     */
    private static final TimeZoneData defaultZone = new TimeZoneData(TimeZoneResolver.getLocalZone());

    public static TimeZoneData getDefault() {
        return defaultZone;
    }

    private SettingsContainer source;
    private String id;
    private String displayName;
    private String standardName;

    public String getId() {
        return id;
    }

    public final String getStandardName() {
        return standardName;
    }

    public TimeZoneData(SettingsContainer container) {
        Preconditions.requireNonNull(container, StringDecoder.decode(new byte[]{}));

        source = container;
        id = ((TextElement)container.getItem(HeaderField.literalUpperE)).getValue();
    }

    TimeZoneData(TimeZoneConverter converter) {
        if (converter != null) {
            id = converter.getId();
            displayName = converter.getDisplayName();
            standardName = converter.getStandardName();
        } else {
            id = TimeSource.getDefault().getID();
            displayName = StringHelper.concat(new String[]{});
            standardName = StringHelper.concat(new String[]{});
        }
    }

    /**
     * Reads the primary zone setting, or the fallback when the primary is absent, and returns the
     * value of its duration element narrowed to int. No unit conversion is done here. It returns 0
     * when there is no source, no zone setting or no duration element.
     */
    final int getOffsetHours() {
        if (source == null)
            return 0;

        HeaderValue2 zone = source.getSettings().get(ZoneKind.primary);
        if (zone == null)
            zone = source.getSettings().get(ZoneKind.fallback);

        if (zone != null) {
            DurationValueElement offset = ((DurationValueElement)zone.getItem(HeaderField.literalUpperH));
            if (offset != null)
                return ((int)offset.getDuration().getValue());
        }

        return 0;
    }
}
