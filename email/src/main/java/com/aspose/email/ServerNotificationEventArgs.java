package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** 
Представляет информацию о произошедших в почтовом ящике изменениях.
*/
public class ServerNotificationEventArgs extends EventArgs
{

	  private int folder;
	  private int eventTypes;

	/** 
	 Конструктор для создания нового экземпляра класса.
	 
	 @param folder Тип папки.
	 @param eventTypes Тип события.
	*/
	public ServerNotificationEventArgs(int folder, int eventTypes)
	{
			this.setFolder(folder);
			this.setEventTypes(eventTypes);
	}

	
	  /**
	 Тип папки.
	 
	*/
	public final int getFolder()
	{
		return folder;
	}
	final void setFolder(int value)
	{
		folder = value;
	}

	/** 
	 Тип папки.
	 
	*/
	public final int getFolderType()
	{
		return getFolder();
	}


	/** 
	 Событие.
	 
	*/
	public final int getEventTypes()
	{
		return eventTypes;
	}
	final void setEventTypes(int value)
	{
		eventTypes = value;
	}

}
