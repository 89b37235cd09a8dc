package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Specifies options for saving an appointment to ICS (iCalendar) format.
*/
public final class IcsSaveOptions extends AppointmentSaveOptions
{
	private String productId = EncodedStrings.decode(new byte[]{});
	private int sequenceId = -1;
	private String startTimeZone;
	private String endTimeZone;
	private int action;
	private int methodType;
	private boolean createNew = true;

	/** 
	 Initializes a new instance of the [IcsSaveOptions] class with
	 default properties values.
	*/
	public IcsSaveOptions ( )
	{
		super(0);
	}

	/** 
	 Initializes a new instance of the [IcsSaveOptions] class with
	 default properties values and specified appointment action.
	*/
	public IcsSaveOptions ( int action )
	{
		this();
		this.setAction ( action );
	}

	public static com.aspose.email.IcsSaveOptions getDefault ( )
	{
		return new IcsSaveOptions (0);
	}

	/** 
	 Get or sets the appointment action. This property is deprecated.
	 Always set Action property instead of this on.

	@return Appointment action

	@throws ArgumentException method argument 'value' is not defined in {@link AppointmentAction} enumeration.
	*/
	@Deprecated
	public final int getMethod ( )
	{
		return action;
	}

	@Deprecated
	public final void setMethod ( int value )
	{
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.reflection.TypeCast.typeOf(AppointmentAction.class), value))
		{
			throw new ArgumentException (EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
		action = value;
	}

	/** 
	 Get or set the appointment action.

	@return Appointment action

	@throws ArgumentException method argument 'value' is not defined in {@link AppointmentAction} enumeration.
	*/
	public final int getAction ( ) {
		return action;
	}

	public final void setAction(int value) {
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.reflection.TypeCast.typeOf(AppointmentAction.class), value)) {
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
		action = value;

	}

	public final String getProductId ( )
	{
		return productId;
	}

	public final void setProductId ( String value )
	{
		productId = value;
	}

	public final int getSequenceId ( )
	{
		return sequenceId;
	}

	public final void setSequenceId ( int value )
	{
		sequenceId = value;
	}

	public final int getMethodType ( )
	{
		return methodType;
	}

	public final void setMethodType ( int value )
	{
		methodType = value;
	}

	public final String getStartTimeZone ( )
	{
		return startTimeZone;
	}

	public final void setStartTimeZone ( String value )
	{
		startTimeZone = value;
	}

	public final String getEndTimeZone ( )
	{
		return endTimeZone;
	}

	public final void setEndTimeZone ( String value )
	{
		endTimeZone = value;
	}

	public final boolean getCreateNew ( )
	{
		return createNew;
	}

	public final void setCreateNew ( boolean value )
	{
		createNew = value;
	}
}
