/*
 * Renders an Appointment as indented, bracketed text in a TextBuilder, and formatAppointment
 * returns that text as a string. writeAppointment opens one block and, inside its action, writes
 * scalar properties itself. It hands nested values to writeAddress, writeDate and writeAddresses,
 * and each of these opens its own block through the inherited writeBlock. writeBlock receives the
 * opening and closing text plus an Action, and the action's writeContent casts its argument to the
 * Integer indent used for the block's contents. A newLine flag passes through the calls so that
 * the first entry in a block has no preceding break and later entries do.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentTextWriter extends AclWriterBase {
    /**
     * Convenience overload that always starts the address block on a new line.
     */
    public final void writeAddress(TextBuilder builder, int indent, String label, MailAddress address) {
        writeAddress(builder, indent, true, label, address);
    }

    /**
     * Writes a block holding the address and then the display name. A null or empty label gives a
     * bare opening brace; otherwise the label is formatted into the opening text. Empty fields are
     * skipped, so an address with neither field yields an empty block.
     */
    public final void writeAddress(final TextBuilder builder, final int indent, boolean newLine, String label, final MailAddress address) {
        this.writeBlock(builder, indent, newLine, StringHelper.isNullOrEmpty(label) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { label }), "}", new Action() {
            @Override public void invoke(Object params0) {
                writeContent((Integer) params0);
            }
            public void writeContent(Integer indent) {
                if (!StringHelper.isNullOrEmpty(address.getAddress())) {
                    AppointmentTextWriter.super.writeProperty(builder, indent, false, StringDecoder.decode(new byte[]{}), address.getAddress());
                }
                if (!StringHelper.isNullOrEmpty(address.getDisplayName())) {
                    // The display name gets a line break only when an address line was written
                    // before it, so whichever property comes first starts without one.
                    AppointmentTextWriter.super.writeProperty(builder, indent, !StringHelper.isNullOrEmpty(address.getAddress()), StringDecoder.decode(new byte[]{}), address.getDisplayName());
                }
            }
        });
    }

    /**
     * Passes a clone so that the in-place kind conversion in the overload below cannot alter the
     * caller's DateTime.
     */
    public final void writeDate(TextBuilder builder, int indent, String label, DateTime time, boolean dateOnly, String zone) {
        writeDate(builder, indent, true, label, time.Clone(), dateOnly, zone);
    }

    /**
     * Writes the formatted date followed by a zone id. When the zone is null or empty, the local
     * zone id from TimeZoneResolver is used instead.
     */
    public final void writeDate(final TextBuilder builder, final int indent, boolean newLine, String label, final DateTime date, final boolean dateOnly, String zone) {
        String zoneId = zone;
        if (StringHelper.isNullOrEmpty(zoneId)) {
            zoneId = TimeZoneResolver.getLocal().getId();
        }

        // Final copy so the anonymous Action can capture the resolved zone id.
        final String zoneIdCopy = zoneId;
        // A date of kind 1 is replaced in place by its toLocalTime result before formatting.
        // Because this writes into the passed object, the callers in this class hand in clones.
        if (date.getKind() == 1L) {
            date.toLocalTime().CloneTo(date);
        }

        this.writeBlock(builder, indent, newLine, StringHelper.isNullOrEmpty(label) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { label }), "}", new Action() {
            @Override public void invoke(Object params0) {
                writeContent((Integer) params0);
            }
            public void writeContent(Integer indent) {
                // The flag only chooses which format string is passed to toString; both branches
                // write the same property slot, and the zone line always follows.
                if (dateOnly) {
                    AppointmentTextWriter.super.writeProperty(builder, indent, false, StringDecoder.decode(new byte[]{}), date.toString(StringDecoder.decode(new byte[]{})));
                }
                else {
                    AppointmentTextWriter.super.writeProperty(builder, indent, false, StringDecoder.decode(new byte[]{}), date.toString(StringDecoder.decode(new byte[]{})));
                }
                AppointmentTextWriter.super.writeProperty(builder, indent, StringDecoder.decode(new byte[]{}), zoneIdCopy);
            }
        });
    }

    /**
     * Convenience overload that starts the list block on a new line.
     */
    public final void writeAddresses(TextBuilder builder, int indent, String label, MailAddressCollection addresses) {
        writeAddresses(builder, indent, true, label, addresses);
    }

    public final void writeAddresses(final TextBuilder builder, final int indent, boolean newLine, String label, final MailAddressCollection addresses) {
        // Opens a square-bracket block in which each address is written as an unlabeled nested
        // brace block.
        this.writeBlock(builder, indent, newLine, StringHelper.isNullOrEmpty(label) ? "[" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { label }), "]", new Action() {
            @Override public void invoke(Object params0) {
                writeContent((Integer) params0);
            }
            public void writeContent(Integer level) {
                // Each address is written at the indent passed to this method.
                int i = 0;
                for (i = 0; i < addresses.size(); i++) {
                    // The test i > 0 makes only the second and later addresses start on a new
                    // line.
                    writeAddress(builder, indent, i > 0, null, (MailAddress) addresses.get_Item(i));
                }

            }
        });
    }

    public final void writeAppointment(final TextBuilder builder, int indent, boolean newLine, String label, final Appointment appointment) {
        // Bit 1 of the flags selects date-only formatting for both the start and end dates. The
        // one-element array lets the anonymous class capture the value.
        final boolean[] dateOnly = new boolean[] { (appointment.getFlags() & 1) == 1 };
        this.writeBlock(builder, indent, false, StringHelper.isNullOrEmpty(label) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { label }), "}", new Action() {
            @Override public void invoke(Object params0) {
                writeContent((Integer) params0);
            }
            public void writeContent(Integer indent) {
                // First property of the block, written without a leading line break.
                AppointmentTextWriter.super.writeProperty(builder, indent, false, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                if (!StringHelper.isNullOrEmpty(appointment.getUniqueId())) {
                    // Writes only the part of the unique id before the first '@', for example abc
                    // for abc@host. The full id is written again further down.
                    AppointmentTextWriter.super.writeProperty(builder, indent, "", StringHelper.split(appointment.getUniqueId(), '@')[0]);
                }
                if (!StringHelper.isNullOrEmpty(appointment.getSummary())) {
                    AppointmentTextWriter.super.writeProperty(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getSummary());
                }
                if (!StringHelper.isNullOrEmpty(appointment.getDescription())) {
                    AppointmentTextWriter.super.writeProperty(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getDescription());
                }
                if (!StringHelper.isNullOrEmpty(appointment.getLocation())) {
                    AppointmentTextWriter.super.writeProperty(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getLocation());
                }
                if (appointment.getOrganizer() != null) {
                    writeAddress(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getOrganizer());
                }
                // Dates equal to MinValue count as unset and produce no block. Set dates are
                // cloned before being handed to writeDate.
                if (DateTime.op_Inequality(appointment.getStartDateValue(), DateTime.MinValue)) {
                    writeDate(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getStartDateValue().Clone(), dateOnly[0], appointment.getStartTimeZone());
                }
                if (DateTime.op_Inequality(appointment.getEndDateValue(), DateTime.MinValue)) {
                    writeDate(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getEndDateValue().Clone(), dateOnly[0], appointment.getEndTimeZone());
                }
                if (!StringHelper.isNullOrEmpty(appointment.getUniqueId())) {
                    AppointmentTextWriter.super.writeProperty(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getUniqueId());
                }
                // tryParse fills the one-element array. The sequence id is written as a number
                // only when it is non-empty and parses, so a value of 7 is written and a value of
                // x is skipped.
                int[] sequenceIdInt = new int[] { 0 };
                boolean converted = !StringHelper.isNullOrEmpty(appointment.getSequenceId()) && IntHelper.tryParse(appointment.getSequenceId(), sequenceIdInt);
                if (converted) {
                    writeProperty(builder, indent, StringDecoder.decode(new byte[]{}), sequenceIdInt[0]);
                }
                // The attendee list block is left out when the collection is null or empty.
                if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0) {
                    writeAddresses(builder, indent, StringDecoder.decode(new byte[]{}), appointment.getAttendees());
                }
            }
        });
    }

    /**
     * Builds the whole text at indent 0 with no label, so the output starts with a bare opening
     * brace.
     */
    public final String formatAppointment(Appointment appointment) {
        TextBuilder builder = new TextBuilder();
        writeAppointment(builder, 0, false, null, appointment);
        return builder.toString();
    }

}
