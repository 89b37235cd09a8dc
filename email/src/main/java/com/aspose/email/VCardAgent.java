package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** Represents a vCard Contact indicating the contact information for a vCard AGENT property.*/
public final class VCardAgent
{
	/** Data Value Location.*/
	private int valueLocation;
	
	/** The uri to the vCard Contact for the vCard Agent.*/
	private String uri;
	
	/** The vCard contact for the vCard Agent.*/
	private VCardContact agentCard;
	
	
	/**Creates an VCardAgent object*/
	public VCardAgent() {
		
	}
	
	/**
	 * A value location of 0 means the value holds the embedded card text, which is parsed. Any
	 * other location keeps the value as a URI.
	 */
	VCardAgent (VCardProperty agent)
	{
		if (agent == null)
			throw new ArgumentNullException ("agent");
	
		this.valueLocation = agent.getValueLocation ();
		if (agent.getValueLocation() == VCardValueLocation.INLINE)
		{
			// Reverses the escaping done in toAgentProperty in the opposite order: LF back to CR
			// LF, then "\;" back to ";".
			String value = StringArrayUtil.replace(agent.getValue(), "\n", "\r\n");
			value = StringArrayUtil.replace(value, "\\;", ";");
			MemoryStream _stream = new MemoryStream(CodePage.getDefault().getBytes(value));
			ContentLines lines;
			try
			{
				lines = VCardStreams.readStream(_stream, CodePage.getDefault());
			}
			finally
			{
				// The stream is disposed even when reading the card throws.
				if (_stream != null)
				_stream.dispose();
			}
			this.agentCard = new VCardContact(lines);
		}
		else
		{
			this.uri = agent.getValue();
		}
	}
	
	/** Data value location for vCard AGENT property.*/
	public int getValueLocation()
	{
		return this.valueLocation;
	}
	
	/** Sets the Data value location for vCard AGENT property.*/
	public void setValueLocation(int value)
	{
		this.valueLocation = value;
	}
	
	/** Indicates the URI for the vCard Contact for the vCard AGENT property.*/
	public String getUri()
	{
		return this.uri;
	}
	
	/** Sets the URI for the vCard Contact for the vCard AGENT property.*/
	public void setUri(String value)
	{
		this.uri = value;
	}
	
	/** Indicates the vCard Contact for the vCard AGENT property.*/
	public VCardContact getAgentCard()
	{
		return this.agentCard;
	}
	
	/** Sets the vCard Contact for the vCard AGENT property.*/
	public void setAgentCard(VCardContact value)
	{
		this.agentCard = value;
	}
	
	VCardProperty toAgentProperty()
	{
		VCardProperty agent = new VCardProperty();
		agent.setName("AGENT");
		agent.setValueLocation(this.valueLocation);
	
		if (valueLocation == 0)
		{
			MemoryStream _stream = new MemoryStream();
			String str;
			try
			{
				// agentCard must be non-null whenever valueLocation is 0.
				this.agentCard.saveToStream(_stream);
				str = CodePage.getUtf8().getString(_stream.toArray());
			}
			finally
			{
				if (_stream != null)
					_stream.dispose();
			}
	
			// Line breaks become LF and semicolons are escaped, so the whole card fits in one
			// property value. For example, "N:Doe;John" becomes "N:Doe\;John".
			str = StringArrayUtil.replace(str, "\r\n", "\n");
			str = StringArrayUtil.replace(str, ";", "\\;");
	
			agent.setValue(str);
		}
		else
		{
			agent.setValue (this.uri);
		}
	
		return agent;
	}
}
