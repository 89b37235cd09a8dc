package com.aspose.email;

/**
 * The progress of a conversion: what happened ({@link ProgressEventType}) and how many MIME parts are saved of how many.
 */
public class ProgressEventHandlerInfo {
    private int eventType;
    private int savedMimePartCount;
    private int totalMimePartCount;

    ProgressEventHandlerInfo() {
    }

    /** The kind of the event, one of the {@link ProgressEventType} values. */
    public final int getEventType() {
        return eventType;
    }

    final void setEventType(int value) {
        eventType = value;
    }

    /** How many MIME parts are saved so far. */
    public final int getSavedMimePartCount() {
        return savedMimePartCount;
    }

    final void setSavedMimePartCount(int value) {
        savedMimePartCount = value;
    }

    /** How many MIME parts the message has. */
    public final int getTotalMimePartCount() {
        return totalMimePartCount;
    }

    final void setTotalMimePartCount(int value) {
        totalMimePartCount = value;
    }
}
