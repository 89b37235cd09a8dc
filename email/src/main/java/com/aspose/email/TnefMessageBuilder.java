package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class TnefMessageBuilder
{
	
	/** Names of the properties read by the message builder*/
	private static final StringSwitchMap propertyKeys = new StringSwitchMap(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
   
    	/// <summary>
	/// Content processing mode
	/// </summary>
	protected int mode;
	
	
	
	/// <summary>
	/// MapiReader the content is read from
	/// </summary>
	protected XmlReader reader = null;

	/// <summary>
	/// Default constructor
	/// </summary>
	public TnefMessageBuilder()
	{
	}

	/// <summary>
	/// Constructor that reads the content from the specified reader
	/// </summary>
	public TnefMessageBuilder(XmlReader reader)
	{
		mode = 2;
		this.reader = reader;
	}

	/// <summary>
	/// Builds message and returns it as a result
	/// </summary>
	MapiMessage getMessage()
	{
		switch(mode)
		{
			case 2: return buildMessage();
			case 0: 
			case 1: 
				throw new NotImplementedException();
			default: 
				throw new ArgumentOutOfRangeException();
		}
	}

	/// <summary>
	/// Builds the message from the properties read by the reader.
	/// </summary>
	private MapiMessage buildMessage()
	{
		if (reader == null) return null;
        if (reader.getNodeType() == 1 && reader.getDepth() == 0 && StringDecoder.decode(new byte[]{}).equals(reader.getName()))
		{
            MapiMessage msg = new MapiMessage(1);
            msg.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));
			while (reader.read() && reader.getDepth() > 0)
			{
                if (reader.getNodeType() != 1) continue;
				switch (propertyKeys.indexOf(reader.getName()))
				{
					case 1:
						{
                            DateTime date = MapiHelper.getDateValue(reader).Clone();
                            if (DateTime.op_Inequality(date, DateTime.MinValue)) msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
							break;
						}

					case 0:
						{
                            DateTime date = MapiHelper.getDateValue(reader).Clone();
                            if (DateTime.op_Inequality(date, DateTime.MinValue)) msg.setProperty(KnownPropertyList.CREATION_TIME, date.Clone());
							break;
						}

					case 2:
						{
							msg.setBodyContent(MapiHelper.getStringValue(reader), 1);
							break;
						}

					case 3:
						{
                            msg.setProperty(KnownPropertyList.TAG_SUBJECT, MapiHelper.getStringValue(reader));
							break;
						}

				}
			}
			return msg;
		}
		return null;
	}
}
