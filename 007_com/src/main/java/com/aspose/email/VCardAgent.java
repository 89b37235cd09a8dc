package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Class that represent the agent property of the vCard address book.
 */
public final class VCardAgent
{
	private int valueLocation;
	private String uri;
	private VCardContact agentCard;
	
	
	public VCardAgent()
	{
	}
	
	VCardAgent(VCardProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		valueLocation = property.getValueLocation();
		if (property.getValueLocation() == 0)
		{
			String s = property.getDecodedValue();
			if (s == null)
			{
				s = "";
			}
			
			s = StringHelper.replace(s, "\n", StringDecoder.decode(new byte[] {}));
			s = StringHelper.replace(s, StringDecoder.decode(new byte[] {}), ";");

			MemoryStream stream = new MemoryStream(TextEncoding.getReadEncoding().getBytes(s));
			try
			{
				VCardPropertyList properties = VCardSerializer.loadFromStreamWithEncoding(stream, TextEncoding.getReadEncoding());
				agentCard = new VCardContact(properties);
			}
			finally
			{
				stream.dispose();
			}
		}
		else
		{
			uri = property.getDecodedValue();
		}
	}
	
	/**
	 * 
	 * Gets location of the agent property value. The value that can represent vCard property value location.
	 * The value of the property is 0 by default.
	 * 
	 * @return
	 */
	public final int getValueLocation()
	{
		return valueLocation;
	}
	
	/**
	 * 
	 * Sets location of the agent property value.
	 * 
	 * @param value
	 */
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}
	
	/**
	 * 
	 * Gets the URI value of "VALUE=uri" format of the vCard address book.
	 * The value of the property is null by default.
	 * 
	 * @return
	 */
	public final String getUri()
	{
		return uri;
	}
	
	/**
	 * 
	 * Sets the URI value of "VALUE=uri" format of the vCard address book.
	 * 
	 * @param value
	 */
	public final void setUri(String value)
	{
		uri = value;
	}
	
	/**
	 * 
	 * Gets the Agent card of the vCard address book.
	 * The value of the property is null by default.
	 * 
	 * @return
	 */
	public final VCardContact getAgentCard()
	{
		return agentCard;
	}
	
	/**
	 * 
	 * Sets the Agent card of the vCard address book.
	 * 
	 * @param value
	 */
	public final void setAgentCard(VCardContact value)
	{
		agentCard = value;
	}
	
	/**
	 * 
	 * Method to convert the agent to VCardProperty.
	 * 
	 * @return
	 */
	final VCardProperty toProperty()
	{
		VCardProperty vCard = new VCardProperty();
		vCard.setName(StringDecoder.decode(new byte[] {}));
		vCard.setValueLocation(this.valueLocation);
		
		if (this.valueLocation == 0)
		{
			if (this.agentCard != null)
			{
				MemoryStream stream = new MemoryStream();
				try
				{
					this.agentCard.writeVCard(stream);
					String v_card_text = TextEncoding.getWriteEncoding().getString(stream.toArray());
				
					v_card_text = StringHelper.replace(v_card_text, StringDecoder.decode(new byte[] {}), "\n");
					v_card_text = StringHelper.replace(v_card_text, ";", StringDecoder.decode(new byte[] {}));
				
					vCard.setDecodedValue(v_card_text);
				}
				finally
				{
					stream.dispose();
				}
			}
			else
			{
				vCard.setDecodedValue("");
			}
		}
		else
		{
			vCard.setDecodedValue(this.uri);
		}
		
		return vCard;
	}
	
}
