/*
 * Parses ICS data once, when the reader is constructed, and then hands out appointments one at a
 * time. readFrom, reached from every public constructor, stores the version, the calendar-level
 * components, the event components and the method. It also takes the starting event index from the
 * load options. Each nextEvent builds an Appointment from the stored components at the current
 * index and then advances. getCurrent returns null until the first successful nextEvent. loadAll
 * reads every event from index 0 and then restores the index.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.List;

public class CalendarReader {
  private int method;

  private int eventIndex;

  private String version;

  private AppointmentLoadOptions loadOptions;

  private EntryList2 properties;

  private EntryList2 events;

  private Appointment current;

  private CalendarReader() {
  }

  public CalendarReader(String fileName) {
    this(fileName, new AppointmentLoadOptions());
  }

  public CalendarReader(String fileName, AppointmentLoadOptions loadOptions) {
    // The file stream is disposed in finally even if parsing throws; this is possible because
    // readFrom keeps only the parsed components and not the stream.
    FileStream localStream = new FileStream(fileName, 3, 1);
    try {
      readFrom(localStream, loadOptions);
      // Bytes are metered only for licensed use.
      if (LicenseState.isLicensed())
        Metered.recordStreamBytes(localStream);
    } finally {
      if (localStream != null)
        localStream.dispose();
    }
  }

  public CalendarReader(InputStream stream) {
    this(Stream.fromJava(stream));
  }

  CalendarReader(Stream stream) {
    this(stream, new AppointmentLoadOptions());
  }

  public CalendarReader(InputStream stream, AppointmentLoadOptions options) {
    this(Stream.fromJava(stream), options);
  }

  /**
   * This constructor does not close the stream, so the caller keeps ownership of it.
   */
  CalendarReader(Stream stream, AppointmentLoadOptions options) {
    readFrom(stream, options);
  }

  public final Appointment getCurrent() {
    return this.current;
  }

  public final String getVersion() {
    return this.version;
  }

  /**
   * The count covers all events and is independent of the current position.
   */
  public final int getCount() {
    return this.events.size();
  }

  public final boolean isMultiEvents() {
    return (this.events.size() > 1);
  }

  public final int getMethod() {
    return this.method;
  }

  public final List<Appointment> loadAsMultiple() {
    return com.aspose.email.system.collections.generic.List.toJava(loadAll());
  }

  com.aspose.email.system.collections.generic.List<Appointment> loadAll() {
    com.aspose.email.system.collections.generic.List<Appointment> list = new com.aspose.email.system.collections.generic.List<Appointment>();
    // read all events from the start, then restore the current position
    int index = this.eventIndex;
    this.eventIndex = 0;
    while (nextEvent())
      list.addItem(getCurrent());
    // Restoring the index keeps an ongoing nextEvent walk in place, but current is still left as
    // the last event read.
    this.eventIndex = index;
    return list;
  }

  public final boolean nextEvent() {
    if (this.eventIndex < this.events.size()) {
      // A new converter combines the calendar-level properties with the event at this index, so
      // each call yields a separate Appointment.
      this.current = (new AppointmentConverter(this.properties, this.events, this.method, this.eventIndex, this.version, this.loadOptions)).getAppointment();
      this.eventIndex++;
      return true;
    }
    return false;
  }

  private void readFrom(Stream stream, AppointmentLoadOptions options) {
    if (stream == null)
      throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
    if (!stream.canRead())
      throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
    AppointmentLoadOptions loadOptions = options;
    // A null options argument falls back to the defaults.
    if (loadOptions == null)
      loadOptions = new AppointmentLoadOptions();
    this.loadOptions = loadOptions;
    // A start index of 2 makes the first nextEvent return the third event.
    this.eventIndex = this.loadOptions.getEventIndex();
    IcsReader reader = IcsReader.create(stream, this.loadOptions.getDetectEncoding());
    this.version = reader.getVersionInfo().getValue();
    EntryList2 list = reader.getComponents(ResourceStringReader.decodeString(new byte[]{}));
    // When a component is missing, an empty list takes its place, so getCount returns 0 and
    // nextEvent returns false instead of failing.
    if (list == null)
      list = new EntryList2();
    this.properties = list;
    list = reader.getComponents(ResourceStringReader.decodeString(new byte[]{}));
    if (list == null)
      list = new EntryList2();
    this.events = list;
    // Index 0 is always allowed, even when there are no events. With 3 events, an index of 3 or
    // more throws.
    if (this.eventIndex > 0 && this.eventIndex >= this.events.size())
      throw new InvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { Integer.valueOf(this.eventIndex) }));
    // The method code read from the stream is converted to this class's int form.
    this.method = CalendarMethodConverter.fromCode(reader.getMethod());
  }
}
