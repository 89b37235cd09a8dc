package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**<p>Options for saving an appointment in ICS format.</p>*/
@Deprecated
 public final class IcsSaveOptions extends AppointmentSaveOptions
{
	private String productId;
	private int sequenceId;
	private String startTimeZone;
	private String endTimeZone;
	private int action;
	private int methodType;
	private boolean createNew;
	
	public IcsSaveOptions()
	{ 
		super(0);
		productId = ResourceStringDecoder.decode(new byte[]{});
		sequenceId = -1;
		createNew = true;
	}
	
	public IcsSaveOptions(int method)
	{
		this();
		this.setAction(method);
	}
	
	public static IcsSaveOptions getDefault()
	{
		return new IcsSaveOptions(0);
	}
	
	/**<p>Gets the appointment action.</p>*/
	public final int getAction()
	{
		return action;
	}
	
	public final void setAction(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.reflection.TypeRegistry.typeOf(com.aspose.email.AppointmentAction.class), value))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		action = value;
	}
	
	/**<p>Gets the ProductID for the SaveOptions.</p>*/
	public final String getProductId()
	{
		return productId;
	}
	
	public final void setProductId(String value)
	{
		productId = value;
	}
	
	/**<p>Gets the sequence id.</p>*/
	public final int getSequenceId()
	{
		return sequenceId;
	}
	
	public final void setSequenceId(int value)
	{
		sequenceId = value;
	}
	
	/**<p>Gets the method type.</p>*/
	public final int getMethodType()
	{
		return methodType;
	}
	
	public final void setMethodType(int value)
	{
		methodType = value;
	}
	
	/**<p>Gets the name of the time zone in which the event starts.</p>*/
	public final String getStartTimeZone()
	{
		return startTimeZone;
	}
	
	public final void setStartTimeZone(String value)
	{
		startTimeZone = value;
	}
	
	/**<p>Gets the name of the time zone in which the event ends.</p>*/
	public final String getEndTimeZone()
	{
		return endTimeZone;
	}
	
	public final void setEndTimeZone(String value)
	{
		endTimeZone = value;
	}
	
	/**<p>Gets whether a new item is created.</p>*/
	public final boolean getCreateNew()
	{
		return createNew;
	}
	
	public final void setCreateNew(boolean value) { createNew = value; }
}
