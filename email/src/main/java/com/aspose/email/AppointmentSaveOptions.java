package com.aspose.email;

/**
 * The options of saving an appointment; a subclass per format ({@link AppointmentSaveFormat}).
 */
public abstract class AppointmentSaveOptions
{
	private final int saveFormat;

	/**
	 * @param saveFormat One of the {@link AppointmentSaveFormat} values.
	 */
	protected AppointmentSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 * The format to save in: one of the {@link AppointmentSaveFormat} values.
	 */
	public final int getSaveFormat()
	{
		return saveFormat;
	}
}
