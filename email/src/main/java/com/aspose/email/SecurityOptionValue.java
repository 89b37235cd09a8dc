package com.aspose.email;

/**
 * The participation status parameter under the names that HeaderFactoryRegistry gives it and its values
 * (in the order of {@link ParticipationStatusProperty}).
 */
class SecurityOptionValue extends ParticipationStatusProperty {
    public static final ParticipationStatusProperty NONE_SECURITY = DEFAULT_STATUS_VALUE;
    public static final ParticipationStatusProperty SSL_SECURITY = STATUS_VALUE_1;
    public static final ParticipationStatusProperty STARTTLS_SECURITY = STATUS_VALUE_2;
    public static final ParticipationStatusProperty TLS_SECURITY = STATUS_VALUE_3;
    public static final ParticipationStatusProperty IMPLICIT_SSL_SECURITY = STATUS_VALUE_4;
    public static final ParticipationStatusProperty EXPLICIT_TLS_SECURITY = COMPLETED_STATUS_VALUE;
    public static final ParticipationStatusProperty AUTO_SECURITY = IN_PROCESS_STATUS_VALUE;

    public SecurityOptionValue(String value) {
        super(value);
    }
}
