/*
 * Holds the agent entry of a vCard contact either as an embedded card or as a URI, chosen by
 * valueLocation. The package-private constructor reads a MapiPropertyEntry: location 0 means the
 * decoded value is card text, which is rewritten, encoded as ASCII and parsed into a VCardContact,
 * while any other location keeps the text as the URI. toNative goes the other way, saving the card
 * to UTF-8 text and undoing the character substitutions.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents person field.
 */
public final class VCardAgent
{
	private int valueLocation;
	private String uri;
	private VCardContact agentCard;
	
	public VCardAgent()
	{
		
	}
	
	VCardAgent(MapiPropertyEntry agent)
	{
		if (agent == null)
			throw new ArgumentNullException(zbpi.a(new byte[]{}));
		
		this.valueLocation = agent.getValueLocation();
		
		// Only location 0 is read as inline card text; for any other value agentCard stays null
		// and only uri is set.
		if (agent.getValueLocation() == 0)
		{
	        // A null decoded value becomes an empty string so the replace calls below get a
	        // non-null input.
	        final String text = (agent.getDecodedValue() == null ? "" : agent.getDecodedValue());
	        final String content = StringHelper.replace(StringHelper.replace(text, "\n", zbpi.a(new byte[]{})), zbpi.a(new byte[]{}), ";");				
	        MemoryStream stream =  new MemoryStream(Encoding.getASCII().encode(content));
	        final MapiPropertyList cardProps;
	        try
	        {
	            final VCardLoadOptions options = new VCardLoadOptions();
	            options.setEncoding(Encoding.getASCII());
	            cardProps = VCardIO.loadCard(stream, options);
	        }
	        finally
	        {            
				// The stream is disposed even if loading throws, and cardProps is used only after
				// a load that succeeded.
				if (stream != null)
		            stream.dispose();	            
	        }
	        this.agentCard = new VCardContact(cardProps);
			
		}
		else
		{
			this.uri = agent.getDecodedValue();
		}
	}
	
    public final int getValueLocation()
    {
        return valueLocation;
    }

	public final void setValueLocation(int value)
    {
    	valueLocation = value;
    }

    public final String getUri()
    {
        return uri;
    }

	public final void setUri(String value)
    {
    	uri = value;
    }

    public final VCardContact getAgentCard()
    {
        return agentCard;
    }

	public final void setAgentCard(VCardContact value)
    {
    	agentCard = value;
    }
	
	final MapiPropertyEntry toNative()
	{
		MapiPropertyEntry agent = new MapiPropertyEntry();
		agent.setName(zbpi.a(new byte[]{}));
		agent.setValueLocation(valueLocation);
	    if (valueLocation == 0)
	    {
	    	// With location 0 but no card, an empty string is stored rather than null.
	    	if (agentCard != null)
	    	{
		        MemoryStream memoryStream = new MemoryStream();
		        String cardString;
		        
		        try
		        {
		        	agentCard.saveWithDefaultOptions(memoryStream);
		        	cardString = Encoding.getUTF8().decode(memoryStream.toArray());
		        }
		        finally
		        {
		        	if (memoryStream != null)
		        		memoryStream.dispose();
		        }
		        
		        // Applies the constructor's two substitutions in reverse order and reverse
		        // direction.
		        String value = StringHelper.replace(
	            		StringHelper.replace(cardString, zbpi.a(new byte[]{}), "\n"), 
	                    ";", zbpi.a(new byte[]{}));
	        	
	        	agent.setDecodedValue(value);
	    	}
	    	else
	    	{
	    		agent.setDecodedValue("");
	    	}
	    }
	    else
	    {
	    	agent.setDecodedValue(uri);
	    }
		
		return agent;
	}
}
