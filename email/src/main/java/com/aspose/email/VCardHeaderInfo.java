package com.aspose.email;

import com.aspose.email.internal.reflection.TypeCaster;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 **Represents vCard information obtained from the header.
 *
 *
*/
public class VCardHeaderInfo
{
	private final List<String> parameters;
	/**
	 * The property location.
	 */
	private int valueLocation;

	/**
	 **Initializes a new instance of the {@link VCardHeaderInfo} class.
	 *
	*/
	public VCardHeaderInfo()
	{
		parameters = new List<String>();
	}

	/**
	 * Gets the list of parameters of the property.
	 *
	 */
	public final java.util.List<String> getParameters()
	{
		return List.toJava(getParameterList());
	}

	List<String> getParameterList()
	{
		return this.parameters;
	}

	/**
	 **Gets the location where the property is defined.
	 *
	 */
	public final int getValueLocation()
	{
		return this.valueLocation;
	}

	/**
	 **Sets the location where the property is defined.
	 *
	 */
	public final void setValueLocation(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeCaster.toType(VCardValueLocation.class), value))
		{
			this.valueLocation = value;
		}
		else
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }));
		}
	}
}
