/*
 * Wraps a vCard agent property in one of two forms, chosen by the value location. Location 0 means
 * the value is an embedded vCard, which is parsed into a VCardContact; any other location means
 * the value is kept as a URI string. The package-private constructor reads a VCardProperty into
 * this form. toInternal turns this object back into a new VCardProperty, taking the same branch on
 * the stored location.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public final class VCardAgent
{
    /**
     * Chooses the branch in both the constructor and toInternal: 0 uses agentCard, any other value
     * uses uri.
     */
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

    public final String getUri()
    {
        return uri;
    }
    public final void setUri(String value)
    {
        uri = value;
    }

    private VCardContact agentCard;

    public final VCardContact getAgentCard()
    {
        return agentCard;
    }
    public final void setAgentCard(VCardContact value)
    {
        agentCard = value;
    }

    public VCardAgent()
    {
    }

    VCardAgent(VCardProperty agent)
    {
        if (agent == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        valueLocation = agent.getLocation();

        if (agent.getLocation() == 0)
        {
            String value = agent.getDecodedValue();
            // A missing decoded value is treated as an empty string, so the replacements and byte
            // conversion below still have text to work on.
            if (value == null)
            {
                value = "";
            }

            // Substitute line breaks and semicolons before parsing the embedded vCard.
            value = StringUtil.replace(StringUtil.replace(value, "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");

            // The stream is disposed in the finally block even when loading throws; the exception
            // then leaves the constructor and no object is created.
            MemoryStream ms = new MemoryStream(TextEncoding.getDefault().getBytes(value));
            VCardPropertyList propertyList;
            {
                try
                {
                    VCardLoadOptions loadOptions = new VCardLoadOptions();
                    loadOptions.setEncodingValue(TextEncoding.getDefault());
                    propertyList = VCardFiles.loadVCard(ms, loadOptions);
                }
                finally
                {
                    if (ms != null) ms.dispose();
                }
            }

            // In this branch uri stays null; in the other branch agentCard stays null.
            agentCard = new VCardContact(propertyList);
        }
        else
        {
            uri = agent.getDecodedValue();
        }
    }

    /**
     * Builds a fresh property on each call and copies the location, so reading the result back
     * takes the same branch.
     */
    final VCardProperty toInternal()
    {
        VCardProperty property = new VCardProperty();
        property.setGroup(StringDecoder.decode(new byte[]{}));
        property.setLocation(valueLocation);

        if (valueLocation == 0)
        {
            // With location 0 and no card, the value is written as an empty string instead of
            // failing.
            if (agentCard != null)
            {
                MemoryStream ms = new MemoryStream();
                {
                    try
                    {
                        agentCard.saveToStream(ms);
                        // The saved card bytes are decoded as Unicode text, and two replacements
                        // are applied: one turns a marker into line breaks and the other replaces
                        // semicolons.
                        property.setEncodedValue(StringUtil.replace(StringUtil.replace(TextEncoding.getUnicode().getString(ms.toArray()), StringDecoder.decode(new byte[]{}), "\n"), ";", StringDecoder.decode(new byte[]{})));
                    }
                    finally
                    {
                        if (ms != null) ms.dispose();
                    }
                }
            }
            else
            {
                property.setEncodedValue("");
            }
        }
        else
        {
            // Writes the URI unchanged; it may be null if no URI was ever set.
            property.setEncodedValue(uri);
        }

        return property;
    }
}
