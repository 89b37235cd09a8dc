/*
 * Converts a vCard AGENT property between its raw field form and an object form. The
 * package-private constructor reads a VCardField. When the field's value location is 0, the value
 * is parsed as an embedded vCard and held as a VCardContact; otherwise the value is kept as a URI.
 * toNative goes the other way and writes the card or URI into a new field.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Defines an AGENT property within a vCard.
*/
public final class VCardAgent {
    /**
     * Chooses which of uri and agentCard is used: 0 means the inline card and any other value
     * means the URI. The unused field is not cleared.
     */
    private int valueLocation;
    private String uri;
    private VCardContact agentCard;

    /**
     * Initializes a new instance of the VCardAgent class.
     */
    public VCardAgent() {
    }

    VCardAgent(VCardField agent) {
        if (agent == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        this.setValueLocation(agent.getValueLocation());

        // Location 0 means the agent card is stored inline in the field value
        if (agent.getValueLocation() == 0) {
            String agentVCard = agent.getDecodedValue();
            // A missing value is parsed as empty vCard text instead of failing on null.
            if (agentVCard == null) {
                agentVCard = "";
            }
            // Newlines and one further substring are rewritten before parsing. toNative uses
            // replacements with the same newline and semicolon in the opposite roles when writing.
            agentVCard = StringHelper.replace(agentVCard, "\n", ByteStringHelper.decode(new byte[]{}));
            agentVCard = StringHelper.replace(agentVCard, ByteStringHelper.decode(new byte[]{}), ";");
            // The text is turned into bytes with the input encoding, and the loader is given that
            // same encoding so it reads them back the same way.
            MemoryStream stream = new MemoryStream(Encodings.getInputEncoding().getBytes(agentVCard));
            VCardData data;
            try {
                VCardLoadOptions opt = new VCardLoadOptions();
                opt.setPreferredEncodingValue(Encodings.getInputEncoding());
                data = VCardFile.load(stream, opt);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
            this.setAgentCard(new VCardContact(data));
        } else {
            this.setUri(agent.getDecodedValue());
        }
    }

    /**
     * Gets a value indicating where the agent's value is located.
     */
    public final int getValueLocation() {
        return valueLocation;
    }

    public final void setValueLocation(int value) {
        valueLocation = value;
    }

    /**
     * Gets the URI where this Agent can be found.
     */
    public final String getUri() {
        return uri;
    }

    public final void setUri(String value) {
        uri = value;
    }

    /**
     * Gets a VCardContact which defines this Agent inline.
     */
    public final VCardContact getAgentCard() {
        return agentCard;
    }

    public final void setAgentCard(VCardContact value) {
        agentCard = value;
    }

    final VCardField toNative() {
        VCardField field = new VCardField();
        field.setName(ByteStringHelper.decode(new byte[]{}));
        field.setValueLocation(this.getValueLocation());

        if (this.getValueLocation() == 0) {
            if (getAgentCard() != null) {
                MemoryStream stream = new MemoryStream();
                String agent;
                try {
                    getAgentCard().saveWithDefaults(stream);
                    // The saved bytes are turned back into text with the output encoding before
                    // the newline and semicolon rewriting.
                    agent = Encodings.getOutputEncoding().getString(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
                agent = StringHelper.replace(agent, ByteStringHelper.decode(new byte[]{}), "\n");
                agent = StringHelper.replace(agent, ";", ByteStringHelper.decode(new byte[]{}));
                field.setDecodedValue(agent);
            } else {
                // When no card is set, an inline agent is written with an empty value, not null.
                field.setDecodedValue("");
            }
        } else {
            // The URI is passed on unchanged, even when it is null.
            field.setDecodedValue(this.getUri());
        }

        return field;
    }
}
