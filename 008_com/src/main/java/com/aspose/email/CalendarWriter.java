package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Provides functionality to write data describing to Vevent structures (usually from Appointments)
 * to an ICS data source.
 */
public class CalendarWriter implements IDisposable
{

	private final static String endMarker = StringDecoder.decode(new byte[]{});

	private final IcsSaveOptions options;

	private Stream stream;

	/**
	 * Initializes an instance of the CalendarWriter Class to create or append Appointments to an ICS file.
	 *
	 *
	 * @param path
	 *            The path to the ICS file.
	 */
	public CalendarWriter(String path) {
		this(path, IcsSaveOptions.getDefault());
	}

	/**
	 * Initializes an instance of the CalendarWriter Class to create or append Appointments to a Stream.
	 *
	 *
	 * @param stream
	 *            The Stream to which Appointments are to be written.
	 */
	public CalendarWriter(Stream stream) {
		this(stream, IcsSaveOptions.getDefault());
	}

	/**
	 * Initializes an instance of the CalendarWriter Class with Options to create or append Appointments to an ICS file.
	 *
	 * If {@link IcsSaveOptions#getCreateNew()} is true a new file is created, otherwise
	 * the existing file is opened and Appointments are appended to it.
	 *
	 *
	 * @param path
	 *            The path to the ICS file.
	 * @param icsSaveOptions
	 *            The save options specifying whether the file is to be created or appended.
	 */
	public CalendarWriter(String path, IcsSaveOptions icsSaveOptions) {
		this.options = icsSaveOptions == null ? IcsSaveOptions.getDefault() : icsSaveOptions;

		int FileMode = 0;

		if (options.getCreateNew())
		{
			FileMode = 2;
		} // CreateNew
		else
		{
			FileMode = 3;
		} // Open
		this.stream = new FileStream(path, FileMode);
	}

	/**
	 * Initializes an instance of the CalendarWriter Class to create or append Appointments to a {@link com.aspose.email.system.io.Stream}.
	 *
	 * If {@link IcsSaveOptions#getCreateNew()} is true the stream must be empty, otherwise
	 * Appointments are appended to the calendar already in the stream.
	 *
	 *
	 * @param stream
	 *            The {@link com.aspose.email.system.io.Stream} to which Appointments are to be written.
	 * @param icsSaveOptions
	 *            The save options specifying whether the file is to be created or appended
	 */
	public CalendarWriter(Stream stream, IcsSaveOptions icsSaveOptions) {
		this.options = icsSaveOptions == null ? IcsSaveOptions.getDefault() : icsSaveOptions;
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (this.options.getCreateNew() && stream.getLength() > 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		this.stream = stream;
	}

	/**
	 * Writes the appointment to the file or stream which the CalendarWriter is using.
	 *
	 *
	 * @param appointment
	 *            The appointment to write.
	 */
	public final void write(Appointment appointment)
	{
		Preconditions.requireNonNull(appointment, StringDecoder.decode(new byte[]{}));

		int sItmSequenceId = 0;
		if (options.getSequenceId() >= 0)
		{
			sItmSequenceId = options.getSequenceId();
		} // Set the user supplied sequence Id.
		else if (StringHelper.isNullOrEmpty(appointment.getSequenceId()))
		{
			sItmSequenceId = 0;
		} // The appointment has no sequence id.
		else
		{
			sItmSequenceId = GenderHelper.parseInt(appointment.getSequenceId());
		}
		// time zone info
		appointment.setTimeZoneIndex(options.getAction());
		CalendarWriter.copyTimeZones(appointment, options);

		final int implicitMethod = options.getMethodType() == 0 ? appointment.getMethodType() : options.getMethodType();
		int methodType = options.getAction() == 2 ? 5 : implicitMethod;

		AppointmentMethodType appointmentMethod = AppointmentMethodType.fromInt(methodType);

		if (appointmentMethod == null)
			appointmentMethod = AppointmentMethodType.DEFAULT;

		ICalendarAppointmentConverter converter = new ICalendarAppointmentConverter(
				appointment,
				AppointmentMethodType.toInt(appointmentMethod),
				sItmSequenceId,
				options.getProductId());
		MimeEntity calendar = converter.toCalendarComponent();

		ElementNode vevent = (ElementNode)calendar.getAttribute(Property.TYPE_VALUE);

		if (options.getAction() == 2 || StringDecoder.decode(new byte[]{}).equals(appointmentMethod.getValue()))
		{
			normalizeCalendar(vevent, appointment);
		}

		// check if this is a new file
		if (options.getCreateNew())
		{
			// copy the contents of this Appointment to the file stream
			final byte[] StreamBytes = EncodingProvider.getInstance().encode(calendar.toString());
			stream.write(StreamBytes, 0, StreamBytes.length);
			stream.flush();
			options.setCreateNew(false);
		}
		else // append item
		{

			if (!hasFooter())
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

			// the current position in the stream is at the start of the existing footer,
			// so the new entry is written over it
			byte[] transcodedData = EncodingProvider.getInstance().encode(vevent.toString());
			stream.write(transcodedData, 0, transcodedData.length);

			// add the footer again
			transcodedData = EncodingProvider.getInstance().encode(StringHelper.concat(endMarker, StringDecoder.decode(new byte[]{})));
			stream.write(transcodedData, 0, transcodedData.length);
			stream.flush();
		}
	}


	@Override
	public final void dispose()
	{
		if (stream != null)
		{
			stream.close();
			stream = null;
		}
	}

	private boolean hasFooter() {
		boolean result = false;
		try
		{
			// move back by the length of the footer and check that it starts with the calendar end marker;
			// if it does, leave the position at the start of the footer
			int CHAR_COUNT = endMarker.length() + StringDecoder.decode(new byte[]{}).length();

			stream.setPosition(stream.seek(-CHAR_COUNT, 2));
			final byte[] bytes = new byte[endMarker.length()];
			stream.read(bytes, 0, bytes.length);
			String endOfFileStr = EncodingProvider.getInstance().decode(bytes);
			if (!StringHelper.isNullOrEmpty(endOfFileStr))
			{
				result = StringHelper.endsWith(endOfFileStr, endMarker, (short)5);
				if (result)
					stream.setPosition(stream.seek(-CHAR_COUNT, 2));

			}
		}
		catch (RuntimeException ex)
		{
			result = false;
			// nothing to do here
		}
		return result;
	}

	private static void normalizeCalendar(ElementNode vevent, Appointment appointment) {
		if (vevent != null) {
			HeaderCollection2 attrs = vevent.getHeaders();
			attrs.removeByName(HeaderField2.STATUS);
			attrs.add(StateValue.STATUS_VALUE);

			StringProperty titleProp = (StringProperty) attrs.getByName(HeaderField2.SUMMARY);
			String title = titleProp.getValue();
			if(title == null)
				title = StringDecoder.decode(new byte[]{});
			else if(!StringHelper.startsWith(StringHelper.trim(title), StringDecoder.decode(new byte[]{}))){
				title = StringHelper.concat(new String[]{});
			}
			appointment.setSummary(title);
			titleProp.setValue(title);

			IntValueField seqProp = (IntValueField) attrs.removeByName(HeaderField2.SEQUENCE);

			if (appointment.getSequenceId() != null) {
				int sequenceId = GenderHelper.parseInt(seqProp.getValue());
				sequenceId++;
				attrs.add(new IntValueField(sequenceId));
			} else {
				attrs.add(new IntValueField(1));
			}

			if (appointment.getUniqueId() != null) {
				attrs.removeByName(HeaderField2.UID);
				attrs.add(new StringProperty2(appointment.getUniqueId()));
			}

			final Iterator<HeaderField2> it = vevent.getAttributes(HeaderField2.ATTENDEE).iterator();
			while (it.hasNext()) {
				AddressField attendeeField = (AddressField) (it.next());
				ParameterCollection params = attendeeField.getParameters();
				params.removeByName(HeaderField.ATTENDEE_PARAMETER);
				params.add(ParamValue.LOWER_CASE);
			}

			vevent.getAttributes().clear();
		}
	}

	private static void copyTimeZones(Appointment appointment, IcsSaveOptions options) {
		// copy the start and end time zones from our save options to the Appointment object
		if (!StringHelper.isNullOrEmpty(options.getStartTimeZone()))
			appointment.setStartTimeZone(options.getStartTimeZone());

		if (!StringHelper.isNullOrEmpty(options.getEndTimeZone()))
			appointment.setEndTimeZone(options.getEndTimeZone());
	}
}
