/*
 * Describes a time zone built either from a PathNode or from a ZoneRecord, with one shared DEFAULT
 * built at class load from TimeZoneResolver.findLocalZone. The node form takes its id from the
 * KEY_E child and is the only form with a source for getOffset. A record-built instance has no
 * node, so its offset is always 0.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class TimeZoneInfo {
    public static TimeZoneInfo getDefault() {
        return DEFAULT;
    }

    private static final TimeZoneInfo DEFAULT =
            new TimeZoneInfo(TimeZoneResolver.findLocalZone());
    private PathNode node;
    private String id;
    private String shortName;

    public String getId() {
        return this.id;
    }

    private String longName;

    public final String getLongName() {
        return this.longName;
    }

    public TimeZoneInfo(PathNode node) {
        Preconditions.requireNonNull(node, StringDecoder.decode(new byte[]{}));
        this.node = node;
        this.id = ((TypedTextNode) node.b(ContentLine.KEY_E)).a();
    }

    /**
     * A null record falls back to the system zone's ID, with shortName and longName taken from
     * StringUtil.a over an empty array.
     */
    TimeZoneInfo(ZoneRecord record) {
        if (record != null) {
            this.id = record.a();
            this.shortName = record.f();
            this.longName = record.g();
        } else {
            this.id = SystemTimeZone.a().getID();
            this.shortName = StringUtil.a(new String[]{});
            this.longName = StringUtil.a(new String[]{});
        }

    }

    /**
     * The first label is tried before the second. The method returns 0 when there is no node,
     * neither tag exists, or the KEY_H_UPPER property is missing. The cast to int drops any
     * fractional or out-of-range part.
     */
    final int getOffset() {
        if (this.node == null) {
            return 0;
        } else {
            PropertyTag tag = this.node.getOptions().a(ZoneLabels.firstLabel);
            if (tag == null) {
                tag = this.node.getOptions().a(ZoneLabels.secondLabel);
            }

            if (tag != null) {
                TextValueAltProperty prop = (TextValueAltProperty) tag.getValue(ContentLine.KEY_H_UPPER);
                if (prop != null) {
                    return (int) prop.getValue5().a();
                }
            }

            return 0;
        }
    }
}
