package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentSaveRequest extends GmailRequestBase
{
	protected Appointment loadedAppointment;

	protected Appointment appointment;

	protected AppointmentSaveRequest(IBaseGmailClient client)
	{
		super(client);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="AppointmentSaveRequest"/> class.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="id">The id.</param>
	/// <param name="appointment">The appointment.</param>
	public AppointmentSaveRequest(IBaseGmailClient client, String id, Appointment appointment)
	{
		super(client);

		this.requestUri = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{id});
		this.requestName = zbfi.a(new byte[]{});
		this.appointment = appointment;
	}

	/**   
	* Serializes the appointment.
	* 
	* @return The serialized appointment.
	*/
	@Override
	protected byte[] buildRequestBody()
	{
		String appointmentContent = new AppointmentWriter().toText(this.appointment);
		return AsciiEncoder.getInstance().getBytes(appointmentContent);
	}

	/**   
	* Reads the appointment.
	* 
	* @param streamReader The stream reader.
	* @param outputStringBuilder The output string builder.
	*/
	@Override
	protected void readResponse(StreamReader streamReader, HtmlStringBuilder outputStringBuilder)
	{
		Appointment[] appointmentAll = new Appointment[]{this.loadedAppointment};
		new AppointmentReader().readAppointment(streamReader, appointmentAll);
		this.loadedAppointment = appointmentAll[0];
	}

	/**   
	* Gets the appointment.
	* 
	* @return The appointment.
	*/
	public final Appointment getAppointment()
	{
		return this.loadedAppointment;
	}
}
