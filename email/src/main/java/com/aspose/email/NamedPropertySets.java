package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;

/**
 * The property sets that the message code names its named properties in
 * (the same identifiers as {@link KnownPropertySets}).
 */
final class NamedPropertySets {
    private NamedPropertySets() {
    }

    /** Appointment property set. */
    static final ByteBlob APPOINTMENT = KnownPropertySets.APPOINTMENT.copy();

    /** Common property set. */
    static final ByteBlob COMMON = KnownPropertySets.COMMON.copy();

    /** Meeting property set. */
    static final ByteBlob MEETING = KnownPropertySets.MEETING.copy();

    /** Address (contact) property set. */
    static final ByteBlob ADDRESS = KnownPropertySets.ADDRESS.copy();

    /** Task property set. */
    static final ByteBlob TASK = KnownPropertySets.TASK.copy();

    /** Journal (log) property set. */
    static final ByteBlob JOURNAL = KnownPropertySets.LOG.copy();

    /** Contact property set: the address set. */
    static final ByteBlob contactSet = ADDRESS;
}
