/*
 * Holds a fixed set of shared instances, each wrapping one name string and built once when the
 * class is initialized. Static getters hand out those same instances, and toString gives back the
 * wrapped string. The public constructor can also build new instances from any string. Since
 * equals is not overridden, two instances with the same text are still unequal unless they are the
 * same object.
 */
package com.aspose.email;

public final class ContentClassType {
    /**
     * Set once in the constructor and never reassigned, so an instance cannot change after it is
     * built; it is the only state and the only thing toString exposes.
     */
    private final String typeName;

    /**
     * Stores the value without any check: a null or empty string is accepted, and toString will
     * then return that same null or empty value.
     */
    public ContentClassType(String value) {
        this.typeName = value;
    }

    /**
     * These twenty-one instances are created in declaration order during class initialization,
     * before any getter can run, so no getter ever returns null. Each getter returns the same
     * object on every call, so comparing a value against a getter's result with == works only for
     * these shared instances, not for ones built with the public constructor.
     */
    private static final ContentClassType activity = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType appointment = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType calendarMessage = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType document = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType dsn = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType group = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType mdn = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType message = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType person = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType recallMessage = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType recallReport = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType reportMessage = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType note = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType task = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType calendarFolder = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType contactFolder = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType folder = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType journalFolder = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType mailFolder = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType noteFolder = new ContentClassType(StringDecoder.decode(new byte[] {}));
    private static final ContentClassType taskFolder = new ContentClassType(StringDecoder.decode(new byte[] {}));

    public static ContentClassType getActivity() {
        return activity;
    }

    public static ContentClassType getAppointment() {
        return appointment;
    }

    public static ContentClassType getCalendarFolder() {
        return calendarFolder;
    }

    public static ContentClassType getCalendarMessage() {
        return calendarMessage;
    }

    public static ContentClassType getContactFolder() {
        return contactFolder;
    }

    public static ContentClassType getDocument() {
        return document;
    }

    public static ContentClassType getDSN() {
        return dsn;
    }

    public static ContentClassType getFolder() {
        return folder;
    }

    public static ContentClassType getGroup() {
        return group;
    }

    public static ContentClassType getJournalFolder() {
        return journalFolder;
    }

    public static ContentClassType getMailFolder() {
        return mailFolder;
    }

    public static ContentClassType getMDN() {
        return mdn;
    }

    public static ContentClassType getMessage() {
        return message;
    }

    public static ContentClassType getNote() {
        return note;
    }

    public static ContentClassType getNoteFolder() {
        return noteFolder;
    }

    public static ContentClassType getPerson() {
        return person;
    }

    /**
     * Returns the recallMessage instance; the method name is used as it stands.
     */
    public static ContentClassType getRecallMesage() {
        return recallMessage;
    }

    public static ContentClassType getRecallReport() {
        return recallReport;
    }

    public static ContentClassType getReportMessage() {
        return reportMessage;
    }

    public static ContentClassType getTask() {
        return task;
    }

    public static ContentClassType getTaskFolder() {
        return taskFolder;
    }

    /**
     * Serves as the text form of the type wherever it is written out, since the class has no other
     * accessor for typeName.
     */
    @Override
    public String toString() {
        return this.typeName;
    }
}
