/*
 * Holds an identifier made of a primary and a secondary part, packed into one string. The string
 * carries the primary part's length before a ':' separator, so parse can cut the primary part out
 * by length rather than by searching for a delimiter. fromString and toKey only delegate to parse
 * and format.
 */
package com.aspose.email;

class CompositeId {
    private final String formattedValue;
    public String primaryPart;

    public final String getPrimaryPart() {
        return primaryPart;
    }

    final void setPrimaryPart(String value) {
        primaryPart = value;
    }

    public String secondaryPart;

    public final String getSecondaryPart() {
        return secondaryPart;
    }

    final void setSecondaryPart(String value) {
        secondaryPart = value;
    }

    public CompositeId(String id, String type) {
        setPrimaryPart(id);
        setSecondaryPart(type);
        // The formatted string is computed once here, and toString returns this cached value even
        // if the parts are changed later through the setters or the public fields.
        formattedValue = format(this);
    }

    @Override
    public String toString() {return formattedValue;}

    public static CompositeId fromString(String value) {
        return parse(value);
    }

    public static String toKey(CompositeId id) {
        return format(id);
    }


    public static String format(CompositeId value) {
        // Null is returned when the primary part is null or empty, so an id with only a secondary
        // part has no key.
        if (value == null || com.aspose.ms.System.StringHelper.isNullOrEmpty(value.getPrimaryPart())) {
            return null;
        }

        return com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value.getPrimaryPart().length(), value.getPrimaryPart(), value.getSecondaryPart()});
    }

    public static CompositeId parse(String value) {
        // Check this is a valid resource id
        String val = value == null ? "" : value;
        // Null or whitespace-only input yields null rather than a CompositeId.
        if ("".equals(com.aspose.ms.System.StringHelper.trim(val))) {
            return null;
        }

        CompositeId resourceId = null;
        int separatorIndex = com.aspose.ms.System.StringHelper.indexOf(value, ':');
        // The part before the separator character ':' holds the primary part length
        int[] result = new int[1];
        // A prefix that does not parse as an integer gives -1, which sends the whole value to the
        // else branch as the primary part with a null secondary part.
        int primaryPartLength = com.aspose.email.internal.core.IntConverter.tryParse(com.aspose.ms.System.StringHelper.substring(value, 0, separatorIndex), result) ? result[0] : -1;

        // Check primary part length
        if (primaryPartLength >= 0 && primaryPartLength < value.length()) {
            int startIndex;
            startIndex = (separatorIndex + 1);
            // For example, "5:abcdeXY" has its separator at 1 and length 5, so the primary part is
            // the 5 characters from index 2, "abcde", and the secondary part is everything from
            // index 7, "XY".
            String issuedId = com.aspose.ms.System.StringHelper.substring(value, startIndex, primaryPartLength);
            String secondaryId = com.aspose.ms.System.StringHelper.substring(value, separatorIndex + 1 + primaryPartLength);
            resourceId = new CompositeId(issuedId, secondaryId);

        } else {
            resourceId = new CompositeId(value, null);
        }

        return resourceId;
    }
}
