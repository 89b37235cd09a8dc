package com.aspose.email;

/**
 * The participation status parameter of a calendar address (the header kind stringConstL): needs action (the
 * default), accepted, declined, tentative, delegated, completed, in process. The keywords stand as hidden strings,
 * as in the sibling keyword values.
 */
class ParticipationStatusProperty extends HeaderValue {
    public static final ParticipationStatusProperty DEFAULT_STATUS_VALUE = new ParticipationStatusProperty(StringExtensions.decode(new byte[]{}));
    public static final ParticipationStatusProperty STATUS_VALUE_1 = new ParticipationStatusProperty(StringExtensions.decode(new byte[]{}));
    public static final ParticipationStatusProperty STATUS_VALUE_2 = new ParticipationStatusProperty(StringExtensions.decode(new byte[]{}));
    public static final ParticipationStatusProperty STATUS_VALUE_3 = new ParticipationStatusProperty(StringExtensions.decode(new byte[]{}));
    public static final ParticipationStatusProperty STATUS_VALUE_4 = new ParticipationStatusProperty(StringExtensions.decode(new byte[]{}));
    public static final ParticipationStatusProperty COMPLETED_STATUS_VALUE = new ParticipationStatusProperty(StringExtensions.decode(new byte[]{}));
    public static final ParticipationStatusProperty IN_PROCESS_STATUS_VALUE = new ParticipationStatusProperty(StringExtensions.decode(new byte[]{}));

    private final String value;

    public ParticipationStatusProperty(String value) {
        super(stringConstL);
        this.value = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
