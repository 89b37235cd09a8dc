package com.aspose.email;

/**
 * The options of saving an appointment as an Outlook message (.msg).
 */
public final class AppointmentMsgSaveOptions extends AppointmentSaveOptions
{
	public AppointmentMsgSaveOptions()
	{
		super(AppointmentSaveFormat.Msg);
	}
}
