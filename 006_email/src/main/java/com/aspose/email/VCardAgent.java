/*
 * Holds the agent value of a vCard, which is either an embedded contact (valueLocation 0) or a URI
 * (any other value). The package-private constructor parses a VCardProperty: for value type 0 it
 * rewrites the decoded text, encodes it with the input encoding and reads it through
 * VCardFile.read into a new VCardContact; otherwise it keeps the text as the URI. buildProperty
 * goes the other way, serializing agentCard with writeDefault and decoding the bytes with the
 * output encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 *  Represents an agent of a vCard.
 */
public final class VCardAgent {
    private int valueLocation;
    private String uri;
    private VCardContact agentCard;

    /**
     *  Initializes a new instance of the VCardAgent class.
     */
    public VCardAgent() {
    }

    VCardAgent(VCardProperty property) {
        if (property == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.valueLocation = property.getValueType();
        if (property.getValueType() == 0) {
            String content = property.getDecodedValue();
            if (content == null) {
                // A missing value becomes empty text, so the replace and encode steps below always
                // get a string.
                content = "";
            }
            // Newlines are rewritten and a token is turned into semicolons; buildProperty makes
            // the substitutions in the opposite direction, turning a token into newlines and
            // rewriting semicolons.
            content = StringUtils.replace(StringUtils.replace(content, "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}),
                    ";");
            // The same input encoding is used for the bytes and for VCardFile.read, so the parser
            // decodes exactly the text built here.
            MemoryStream ms = new MemoryStream(EncodingHelper.getInputEncoding().getBytes(content));
            VCardPropertyList props;
            try {
                props = VCardFile.read(ms, EncodingHelper.getInputEncoding());
            } finally {
                // The finally block disposes the stream even when parsing throws.
                ms.dispose();
            }
            this.agentCard = new VCardContact(props);
        } else {
            // For any nonzero value type the raw text is kept as the URI and agentCard stays null.
            this.uri = property.getDecodedValue();
        }
    }

    /**
     *  Represents the value location of the agent value. A value of 0 means the agent is an embedded card,
     *  any other value means it is given by a URI.
     */
    public final int getValueLocation() {
        return this.valueLocation;
    }

    public final void setValueLocation(int value) {
        this.valueLocation = value;
    }

    /**
     *  The URI of the agent value.
     */
    public final String getUri() {
        return uri;
    }

    public final void setUri(String value) {
        uri = value;
    }

    /**
     *  The embedded vCard of the agent.
     */
    public final VCardContact getAgentCard() {
        return this.agentCard;
    }

    public final void setAgentCard(VCardContact value) {
        this.agentCard = value;
    }

    final VCardProperty buildProperty() {
        VCardProperty prop = new VCardProperty();
        prop.setName(StringDecoder.decode(new byte[]{}));
        prop.setValueType(this.valueLocation);
        // With valueLocation 0 a null agentCard gives an empty value; uri is ignored here even if
        // it is set.
        if (this.valueLocation == 0) {
            if (this.agentCard != null) {
                MemoryStream ms = new MemoryStream();
                try {
                    this.agentCard.writeDefault(ms);
                    String agentData = EncodingHelper.getOutputEncoding().getString(ms.toArray());
                    agentData = StringUtils.replace(agentData, StringDecoder.decode(new byte[]{}), "\n");
                    agentData = StringUtils.replace(agentData, ";", StringDecoder.decode(new byte[]{}));
                    prop.setDecodedValue(agentData);
                } finally {
                    ms.dispose();
                }

            } else {
                prop.setDecodedValue("");
            }
        } else {
            prop.setDecodedValue(this.uri);
        }
        return prop;
    }

}
