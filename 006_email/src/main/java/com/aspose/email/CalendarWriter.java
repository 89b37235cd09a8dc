package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Class for storing calendar files (supports ICS files).
 */
public class CalendarWriter implements IDisposable
{
	private static final String footer = zbfa.a(new byte[] {});

	private final IcsSaveOptions options;
	private Stream stream;

	/**
	 * Initializes a new instance of the {@link CalendarWriter} class using the
	 * specified file and default save options to store the calendar.
	 *
	 * @param fileName The file to store calendar in.
	 */
	public CalendarWriter(String fileName)
	{
		this(fileName, IcsSaveOptions.getDefault());
	}

	/**
	 * Initializes a new instance of the {@link CalendarWriter} class using the
	 * specified stream and default save options to store the calendar.
	 *
	 * @param stream The stream to store calendar in.
	 */
	public CalendarWriter(Stream stream)
	{
		this(stream, IcsSaveOptions.getDefault());
	}

	/**
	 * Initializes a new instance of the {@link CalendarWriter} class using the
	 * specified file and save options to store the calendar.
	 *
	 * @param fileName The file to store calendar in.
	 * @param options The save options used to create and configure a calendar writer.
	 */
	public CalendarWriter(String fileName, IcsSaveOptions options)
	{
		if (options == null)
		{
			options = IcsSaveOptions.getDefault();
		}

		this.options = options;

		int fileMode = this.options.getCreateNew() ? 2 : 3;
		this.stream = new FileStream(fileName, fileMode);
	}

	/**
	 * Initializes a new instance of the {@link CalendarWriter} class using the
	 * specified stream and save options to store the calendar.
	 *
	 * @param stream The stream to store calendar in.
	 * @param options The save options used to create and configure a calendar writer.
	 */
	public CalendarWriter(Stream stream, IcsSaveOptions options)
	{
		if (options == null)
		{
			options = IcsSaveOptions.getDefault();
		}
		this.options = options;

		if (stream == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[] {}));
		}

		if (this.options.getCreateNew() && stream.getLength() > 0)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(zbfa.a(new byte[] {}));
		}

		this.stream = stream;
	}

	/**
	 * Writes specified appointment to the underlying calendar file.
	 *
	 * @param appointment The appointment to be written.
	 */
	public final void write(Appointment appointment)
	{
		ArgumentChecks.requireNonNull(appointment, zbfa.a(new byte[] {}));

		int sequenceId = (options.getSequenceId() >= 0)
				? options.getSequenceId()
				: (StringUtils.isNullOrEmpty(appointment.getSequenceId()) ? 0 : IntFormatter.parse(appointment.getSequenceId()));

		appointment.setTimeZoneIndex(options.getAction());
		applyTimeZones(appointment, options);

		int methodType = (options.getMethodType() == 0)
				? appointment.getMethodType()
				: options.getMethodType();

		if (options.getAction() == 2)
		{
			methodType = 5;
		}

		AppointmentMethod method = AppointmentMethod.fromId(methodType);
		if (method == null)
		{
			method = AppointmentMethod.ACCEPT;
		}

		ObjectNode cal = new AppointmentConverter(appointment, AppointmentMethod.toCode(method), sequenceId, options.getProductId()).getCalendar();

		CompoundHeader compound = (CompoundHeader)cal.getSubItem(EnumLikeText.EVENT);

		if (options.getAction() == 2 || zbfa.a(new byte[] {}).equals(method.getValue()))
		{
			normalizeEvent(compound, appointment);
		}

		if (options.getCreateNew())
		{
			byte[] data = EncodingHelper.getEncoding().getBytes(cal.toString());
			stream.write(data, 0, data.length);
			stream.flush();
			options.setCreateNew(false);
		}
		else
		{
			// Appends the event in front of the existing calendar footer
			if (hasFooter())
			{
				byte[] data = EncodingHelper.getEncoding().getBytes(compound.toString());
				stream.write(data, 0, data.length);
				data = EncodingHelper.getEncoding().getBytes(StringUtils.concat(new String[] {footer, zbfa.a(new byte[] {})}));
				stream.write(data, 0, data.length);
				stream.flush();
			}
			else
			{
				throw new com.aspose.email.system.exceptions.InvalidOperationException(zbfa.a(new byte[] {}));
			}
		}
	}

	/// <summary>
	/// Closes writer and frees acquired resources.
	/// </summary>
	@Override
	public final void dispose()
	{
		if (stream != null)
		{
			stream.close();
			stream = null;
		}
	}

	// Checks that the stream ends with the footer and moves the position to its start
	private boolean hasFooter()
	{
			try
			{
				final int offset = footer.length() + zbfa.a(new byte[] {}).length();

				stream.setPosition(stream.seek(-offset, 2));
				byte[] buffer = new byte[footer.length()];
				stream.read(buffer, 0, buffer.length);
				String end = EncodingHelper.getEncoding().getString(buffer);

				if (StringUtils.isNullOrEmpty(end))
				{
					return false;
				}
				if (!StringUtils.equals(end, footer, (short) 5))
				{
					return false;
				}

				stream.setPosition(stream.seek(-offset, 2));
			}
			catch (RuntimeException ex)
			{
				return false;
			}

			return true;
	}

	private static void normalizeEvent(CompoundHeader compound, Appointment appointment)
	{
		if (compound != null)
		{
			ContentLineCollection list = compound.getParameters();

			list.removeByName(ContentLine.STATUS);
			list.add(StatusValue.CANCELLED);

			ContentLine line = list.getByName(ContentLine.SUMMARY);

			AppointmentTextValue atv = (AppointmentTextValue)line;

			String summary = atv.getText();

			if (summary == null)
			{
				summary = zbfa.a(new byte[] {});
			}
			else if (!StringUtils.startsWith(StringUtils.trim(summary), zbfa.a(new byte[] {})))
			{
				summary = StringUtils.concat(new String[] {});
			}

			appointment.setSummary(summary);
			atv.setText(summary);

			IntegerParameter sequence = (IntegerParameter)list.removeByName(ContentLine.SEQUENCE);

			if (appointment.getSequenceId() != null)
			{
				int seq = IntFormatter.parse(sequence.getValue());
				list.add(new IntegerParameter(++seq));
			}
			else
			{
				list.add(new IntegerParameter(1));
			}

			if (appointment.getUniqueId() != null)
			{
				list.removeByName(ContentLine.UID);
				list.add(new ImapStringValue(appointment.getUniqueId()));
			}

			ContentLineCollection headers = compound.getHeaders(ContentLine.ATTENDEE);

			for (Iterator it = headers.iterator(); it.hasNext();)
			{
				line = (ContentLine)it.next();

				MailAddressValue email = (MailAddressValue)line;

				email.getAttributes().removeByName(HeaderField.STATUS);
				email.getAttributes().add(StatusAttribute.DISABLED);
			}

			compound.getHeaders().clear();
		}
	}

	private static void applyTimeZones(Appointment appointment, IcsSaveOptions options)
	{
		if (!(StringUtils.isNullOrEmpty(options.getStartTimeZone())))
		{
			appointment.setStartTimeZone(options.getStartTimeZone());
		}
		if (!(StringUtils.isNullOrEmpty(options.getEndTimeZone())))
		{
			appointment.setEndTimeZone(options.getEndTimeZone());
		}
	}
}
