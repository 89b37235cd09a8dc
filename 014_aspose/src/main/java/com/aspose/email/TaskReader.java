/*
 * Builds a Task from the key/value entries that the MetadataReader constructor parses from a raw
 * blob. buildTask reads most fields by key through the inherited getValue2 and getDateValue. The
 * private helpers search the shared entries list themselves to turn the priority, percent complete
 * and method strings into Task values. Status goes through the static statusLookup table and is
 * set only when present; an unrecognized status aborts the build with NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.FloatFormat;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Materializes the Task object using metadata-provided details.
 *
 */
class TaskReader extends MetadataReader {
    /**
     * Initialize the metadata reader with a raw metadata blob.
     *
     * @param rawData Raw binary metadata data.
     */
    public TaskReader(byte[] rawData) {
        // Parsing happens in the base constructor, so entries is fully populated before any
        // TaskReader method runs.
        super(rawData);
    }

    /**
     * Build the final task object from the raw metadata blob.
     *
     * @return Reconstructed task.
     */
    public final Task buildTask() {
        Task task = new Task();
        // A missing key or empty value yields DateTime.MinValue from getDateValue, so an absent
        // date becomes that minimum rather than an error.
        task.setStartDateTime(getDateValue(StringDecoder.decodeString(new byte[]{})).Clone());
        task.setDueDateTime(getDateValue(StringDecoder.decodeString(new byte[]{})).Clone());
        task.setBody(getValue2(StringDecoder.decodeString(new byte[]{})));
        task.setHtmlBody(getValue2(StringDecoder.decodeString(new byte[]{})));
        task.setSubject(getValue2(""));
        task.setUniqueId(getValue2(""));
        // parseLongValue returns -1 when the text does not match its pattern, so a malformed
        // sequence becomes -1; the int cast keeps only the low 32 bits of larger numbers.
        task.setSequenceId((int) parseLongValue(getValue2(StringDecoder.decodeString(new byte[]{}))));
        task.setMethod(getMethod());
        task.setLocation(getValue2(""));
        task.setPriority(getPriority().getValue());
        task.setPercentComplete(getPercentComplete());
        String taskStatus = getValue2(StringDecoder.decodeString(new byte[]{}));
        // Status is optional: when the value is missing or empty, the task keeps the status it was
        // constructed with and parseStatus is never reached.
        if (!StringUtil.isEmpty(taskStatus)) {
            task.setStatus(parseStatus(taskStatus));
        }
        return task;
    }

    // Resolve the task status value from the stored metadata string.

    private static int parseStatus(String status) {
        // The lookup index is itself the status code, so a name's position in statusLookup decides
        // its code; any index outside 0 to 4 is rejected below.
        switch (statusLookup.lookupIndex(status)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                // Report an unsupported status value found in the metadata.
                throw new NotSupportedException(StringUtil.buildMessage(new String[]{}));
        }
    }

    // Parse the stored completion percentage and normalize invalid values to zero.

    private float getPercentComplete() {
        VCardProperty2 entry = entries.find(new Predicate<VCardProperty2>() {
            public boolean invoke(VCardProperty2 item) {
                return StringDecoder.decodeString(new byte[]{}).equals(item.getName());
            }
        });
        // An absent entry or a null value counts as 0 percent.
        if (entry == null || entry.getValue() == null) {
            return 0;
        }
        float[] out = new float[]{0};
        boolean[] success = new boolean[]{false};
        // tryParse reports failure instead of throwing, so unparsable text falls through to 0.
        // Parsed values are returned unclamped, so "150" gives 150.0.
        success[0] = FloatFormat.tryParse(entry.getValue(), out);
        if (success[0]) {
            return out[0];
        }
        return 0;
    }

    // Map the stored priority value to MailPriority.

    private MailPriority getPriority() {
        VCardProperty2 entry = entries.find(new Predicate<VCardProperty2>() {
            public boolean invoke(VCardProperty2 item) {
                return StringDecoder.decodeString(new byte[]{}).equals(item.getName());
            }
        });
        if (entry != null) {
            // Only "1" and "9" are distinguished: "1" maps to High, "9" to Low, and any other
            // value, such as "5", maps to Normal, as does a missing entry.
            switch (entry.getValue()) {
                case "1":
                    return MailPriority.High;
                case "9":
                    return MailPriority.Low;
                default:
                    return MailPriority.Normal;
            }
        }
        return MailPriority.Normal;
    }

    // Map the stored method value to the numeric method code.

    private int getMethod() {
        VCardProperty2 entry = entries.find(new Predicate<VCardProperty2>() {
            public boolean invoke(VCardProperty2 item) {
                return StringDecoder.decodeString(new byte[]{}).equals(item.getName());
            }
        });
        if (entry != null) {
            // The value is tested against eight names in order, and the first match returns its
            // code, 1 through 8; no entry or no match returns 0.
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 1;
            }
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 2;
            }
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 3;
            }
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 4;
            }
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 5;
            }
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 6;
            }
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 7;
            }
            if (entry.getValue().equals(StringDecoder.decodeString(new byte[]{}))) {
                return 8;
            }
        }
        return 0;
    }

    /**
     * The order of these five names defines the status codes 0 to 4 that parseStatus returns, so
     * reordering them changes how stored statuses are read.
     */
    private static final DayNameTable statusLookup = new DayNameTable(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));
}
