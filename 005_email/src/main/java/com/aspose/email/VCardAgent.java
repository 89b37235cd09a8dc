/*
 * Holds a vCard agent either as an embedded contact card or as a URI, chosen by valueLocation,
 * where 0 selects the embedded card. The package constructor reads a PropertyEntry. At location 0
 * it rewrites the decoded text and parses it as an ASCII vCard into agentCard; at any other
 * location it keeps the text as uri. toProperty runs the other way, serializing agentCard or
 * writing uri, and consults only the field that matches valueLocation.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 Represents calling card of a person, performing on the behalf another person.
*/
public final class VCardAgent
{
	/**
	 Initializes a new instance the class.
	*/
	public VCardAgent()
	{
	}

	VCardAgent(PropertyEntry agent)
	{
		if(agent == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		valueLocation = agent.getValueLocation();
		if(agent.getValueLocation() == 0)
		{
			String vCardString = agent.getDecodedValue();
			// A missing decoded value is treated as empty text, so the replacements and the
			// encoding never get null.
			if(vCardString == null)
			{
				vCardString = "";
			}
			vCardString = StringHelper.replace(vCardString, "\n", EncodedStrings.decode(new byte[] {}));
			// Runs on the output of the first replacement, so the order of the two steps matters.
			vCardString = StringHelper.replace(vCardString, EncodedStrings.decode(new byte[] {}), ";");
			MemoryStream ms = new MemoryStream(AsciiEncoder.getAscii().getBytes(vCardString));
			try
			{
				agentCard = new VCardContact(VCardFile.load(ms, AsciiEncoder.getAscii()));
			}
			finally
			{
				// The stream is released even when loading throws.
				if (ms != null) ms.dispose();
			}
		}
		else
		{
			// At a non-zero location, agentCard stays null.
			uri = agent.getDecodedValue();
		}

	}

	private int valueLocation;

	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		valueLocation = value; 
	}

	private String uri;

	/**
	 Gets or sets URI of the agent.
	*/
	public final String getUri()
	{
		return uri;
	}
	public final void setUri(String value)
	{
		uri = value; 
	}

	private VCardContact agentCard;

	/**
	 Gets or sets agent's {@link VCardContact} object.
	*/
	public final VCardContact getAgentCard()
	{
		return agentCard;
	}
	public final void setAgentCard(VCardContact value)
	{
		agentCard = value; 
	}

	/**
	 * Builds a fresh entry each call. At location 0 with no card, the decoded value is empty text.
	 */
	final PropertyEntry toProperty()
	{
		PropertyEntry p = new PropertyEntry();

		p.setValue(EncodedStrings.decode(new byte[] {}));
		p.setValueLocation(valueLocation);

		if (valueLocation == 0)
		{
			if (agentCard != null)
			{
				MemoryStream ms = new MemoryStream();

				try
				{
					agentCard.writeDefault(ms);
					String vCardString = AsciiEncoder.getSerializationEncoding().getString(ms.toArray());
					// Serialized text is rewritten with its own pair of substitutions before being
					// stored as the decoded value.
					vCardString = StringHelper.replace(vCardString, EncodedStrings.decode(new byte[] {}), "\n");
					vCardString = StringHelper.replace(vCardString, ";", EncodedStrings.decode(new byte[] {}));
					p.setDecodedValue(vCardString);
				}
				finally
				{
					if (ms != null) ms.dispose();
				}
			}
			else
			{
				p.setDecodedValue("");
			}
		}
		else
		{
			p.setDecodedValue(uri); 
		}

		return p;
	}
}
