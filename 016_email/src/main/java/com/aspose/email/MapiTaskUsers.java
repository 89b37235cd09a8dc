package com.aspose.email;

import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Encoding;

/**
 Internet mail addresses for the owner, delegator, last assigner, last user and last delegate.
*/
/// 
///<summary>
/// Internet mail addresses for the owner, delegator, last assigner, last user and last delegate.
///</summary> 
public final class MapiTaskUsers 
{
	/**
	 Mail address of the user who assigned the task. The delegator can be the task assignor or a delegate of an assignor.
	*/
	/// 
	///<summary>
	/// Mail address of the user who assigned the task. The delegator can be the task assignor or a delegate of an assignor.
	///</summary> 
	private String delegator;

	/**
	 Mail address of the person who is responsible for the task's latest assignment.
	*/
	/// 
	///<summary>
	/// Mail address of the person who is responsible for the task's latest assignment.
	///</summary> 
	private String lastAssigner;

	/**
	 Mail address of the last user of the task.
	*/
	/// 
	///<summary>
	/// Mail address of the last user of the task.
	///</summary> 
	private String lastUser;

	/**
	 Mail address of delegate for the last user of the task.
	*/
	/// 
	///<summary>
	/// Mail address of delegate for the last user of the task.
	///</summary> 
	private String lastDelegate;

	/**
	 Mail address of the current task owner.
	*/
	/// 
	///<summary>
	/// Mail address of the current task owner.
	///</summary> 
	private String owner;

	/**
	 Value that specifies the task ownership.
	*/
	/// 
	///<summary>
	/// Value that specifies the task ownership.
	///</summary> 
	private int ownership;

	/**
	 Creates instance of MapiTaskUsers class
	*/
	public MapiTaskUsers()
	{
	}

	/** 
	 Loades task users from MapiMessage object
	 
	 @param msg Initial data for task users
	*/ 
	MapiTaskUsers(MapiMessage msg)
	{
		this.delegator = msg.tryGetPropertyString(msg.getNamedTagById(33057));
		this.lastAssigner = msg.tryGetPropertyString(msg.getNamedTagById(33057));
		this.lastUser = msg.tryGetPropertyString(msg.getNamedTagById(33058));
		this.lastDelegate = msg.tryGetPropertyString(msg.getNamedTagById(33061));
		this.owner = msg.tryGetPropertyString(msg.getNamedTagById(33055));
		// The ownership Int32 is read through a one-element out array seeded with the current
		// field, then copied back.
		int[] tempRefVar = new int[]{this.ownership};
		msg.tryGetPropertyInt32(msg.getNamedTagById(33065), tempRefVar);
		this.ownership = tempRefVar[0];
	}

	/**
	 Saves values stored in this class to given MapiMessage object 
	 
	 @param message An object to update from the MapiTaskUsers class
	*/
	void saveToMessage(MapiMessage message)
	{
		// writeStringProperty skips null or empty values, so a cleared address adds no property.
		writeStringProperty(this.delegator, 33057, message);
		writeStringProperty(this.lastAssigner, 33057, message);
		writeStringProperty(this.lastUser, 33058, message);
		writeStringProperty(this.lastDelegate, 33061, message);
		writeStringProperty(this.owner, 33055, message);
		// Ownership is always written, including 0. This call takes the Guid object rather than
		// its byte array.
		message.addPropertyWithGuid(MapiPropertyType.PT_LONG, BitConverterHelper.toInt64Bytes((long)this.ownership), 33065L, new com.aspose.email.internal.util.Guid("00062003-0000-0000-C000-000000000046"));
	}

	/**
	 * Adds the value as PT_UNICODE bytes from Encoding.Unicode under the shared task GUID. A null
	 * or empty value writes nothing.
	 */
	private void writeStringProperty(String value, int propertyId, MapiMessage message)
	{
		com.aspose.email.internal.util.Guid guid = new  com.aspose.email.internal.util.Guid("00062003-0000-0000-C000-000000000046");
		if (!StringHelper.isNullOrEmpty(value))
		{
			message.addProperty(MapiPropertyType.PT_UNICODE, Encoding.Unicode.getBytes(value), propertyId, guid.toByteArray());
		}
	}

	/// 
	///<summary>
	/// Mail address of the person who is responsible for the task's latest assignment.
	///</summary> 
	public String getLastAssigner()
	{
		return this.lastAssigner;
	}

	/**
	 * No validation: null and empty strings are accepted here and later skipped when saved.
	 */
	public void setLastAssigner(String value)
	{
		this.lastAssigner = value;
	}

	/**
	 A string that identifies the user who assigned the task. The delegator can be the task assignor or a Delegate of an assignor.
	*/
	/// 
	///<summary>
	/// A string that identifies the user who assigned the task. The delegator can be the task assignor or a Delegate of an assignor.
	///</summary> 
	public String getDelegator()
	{
		return this.delegator;
	}

	public void setDelegator(String value)
	{
		this.delegator = value;
	}

	/**
	 Mail address of the last user of the task.
	*/
	/// 
	///<summary>
	/// Mail address of the last user of the task.
	///</summary> 
	public String getLastUser()
	{
		return this.lastUser;
	}

	public void setLastUser(String value)
	{
		this.lastUser = value;
	}

	/**
	 Mail address of Delegate for the last user of the task
	*/
	/// 
	///<summary>
	/// Mail address of Delegate for the last user of the task
	///</summary> 
	public String getLastDelegate()
	{
		return this.lastDelegate;
	}

	public void setLastDelegate(String value)
	{
		this.lastDelegate = value;
	}

	/**
	 Mail address of the current task owner
	*/
	/// 
	///<summary>
	/// Mail address of the current task owner
	///</summary> 
	public String getOwner()
	{
		return this.owner;
	}

	public void setOwner(String value)
	{
		this.owner = value;
	}

	/**
	 Task Ownership represented by MapiTaskOwnership
	*/
	/// 
	///<summary>
	/// Task Ownership represented by MapiTaskOwnership
	///</summary> 
	public int getOwnership()
	{
		return this.ownership;
	}

	/**
	 * Only registered MapiTaskOwnership values are accepted; anything else throws
	 * InvalidEnumArgumentException.
	 */
	public void setOwnership(int value)
	{
		if (com.aspose.email.ms.java.Enum.isDefined(MapiTaskOwnership.class, value))
		{
			this.ownership = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}
}
