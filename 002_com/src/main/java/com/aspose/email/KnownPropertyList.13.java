/*
 * Holds a fixed set of property descriptors as public constants, each built once when the class is
 * first initialised. Every descriptor pairs a decoded name and a decoded GUID with a numeric id
 * and a numeric type code, and callers read them directly by field name.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Static property descriptors for sharing, working hours, recurrence and task properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    /**
     * Fields initialise top to bottom when the class loads. Each one calls the decoder twice and
     * builds its own Guid, so any exception from decoding or Guid parsing surfaces as
     * ExceptionInInitializerError on first use of this class.
     */
    public static final PidLidPropertyDescriptor SHARING_STOP = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35366L, 64, new Guid(EncodedStrings.Decoder.decode("")));
    /**
     * Ids are not kept in ascending order: 35424 here sits between 35366 and 35370, so nothing may
     * assume that field order follows id order.
     */
    public static final PidLidPropertyDescriptor SHARING_SYNC_FLAGS = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35424L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SHARING_SYNC_INTERVAL = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35370L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SHARING_TIME_TO_LIVE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35372L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SHARING_TIME_TO_LIVE_AUTO = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35414L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    /**
     * The four working-hours entries take the consecutive ids 35392 to 35395 but are listed by
     * name, so END (35393) comes before START (35392).
     */
    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_DAYS = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35394L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_END = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35393L, 64, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_START = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35392L, 64, new Guid(EncodedStrings.Decoder.decode("")));
    /**
     * The type code 258 is also passed for SPAM_ORIGINAL_FOLDER and TASK_ASSIGNERS. Each
     * constructor call is independent, so changing it here alters only this descriptor.
     */
    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_TIME_ZONE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 35395L, 258, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SIDE_EFFECTS = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34064L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SINGLE_BODY_I_CAL = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33403L, 11, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SMART_NO_ATTACH = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34068L, 11, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor SPAM_ORIGINAL_FOLDER = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34204L, 258, new Guid(EncodedStrings.Decoder.decode("")));
    /**
     * Unlike the five-digit ids around them, START_RECURRENCE_DATE and START_RECURRENCE_TIME use
     * the small ids 13 and 14, so the ids in this list span 13 up to 35424.
     */
    public static final PidLidPropertyDescriptor START_RECURRENCE_DATE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 13L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor START_RECURRENCE_TIME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 14L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor TASK_ACCEPTANCE_STATE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33066L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor TASK_ACCEPTED = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33032L, 11, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33040L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    /**
     * This is the only entry here with type code 31. Its id 33057 differs from TASK_ASSIGNERS'
     * 33047 despite the similar names.
     */
    public static final PidLidPropertyDescriptor TASK_ASSIGNER = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33057L, 31, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor TASK_ASSIGNERS = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33047L, 258, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor TASK_COMPLETE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33052L, 11, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor TASK_CUSTOM_FLAGS = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33081L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    public static final PidLidPropertyDescriptor TASK_DATE_COMPLETED = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33039L, 64, new Guid(EncodedStrings.Decoder.decode("")));
    /**
     * The fields are final, so these references cannot be reassigned after class initialisation.
     * Adding a constant adds one more constructor call, with two decodes and one Guid, to that
     * initialisation.
     */
    public static final PidLidPropertyDescriptor TASK_DEAD_OCCURRENCE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33033L, 11, new Guid(EncodedStrings.Decoder.decode("")));

}
