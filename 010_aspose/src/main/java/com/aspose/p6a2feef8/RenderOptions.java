/*
 * A mutable set of render settings that renderFileWithOptions and renderDocumentWithOptions copy,
 * field by field, into the arguments of Renderer.renderInternal. Until set, there is no font
 * provider, fonts are not embedded, attributes are null, buffers are not kept, the resolution is
 * 96 and the output type is null.
 */
package com.aspose.p6a2feef8;

import com.aspose.slides.Collections.Hashtable;

public class RenderOptions
{
    private KeyEnumerator fontProvider = null;
    public KeyEnumerator getFontProvider()
    {
        return fontProvider;
    }
    public void setFontProvider(KeyEnumerator value)
    {
        this.fontProvider = value;
    }

    private boolean embedFonts = false;
    public boolean isEmbedFonts()
    {
        return embedFonts;
    }
    public void setEmbedFonts(boolean value)
    {
        this.embedFonts = value;
    }

    private Hashtable attributes = null;
    public Hashtable getAttributes()
    {
        return attributes;
    }
    public void setAttributes(Hashtable value)
    {
        this.attributes = value;
    }

    private boolean keepBuffers = false;
    public boolean isKeepBuffers()
    {
        return keepBuffers;
    }
    public void setKeepBuffers(boolean value)
    {
        this.keepBuffers = value;
    }

    /**
     * renderInternal passes this value on twice, as the float resolution and as the integer DPI of
     * the render settings; no range check is made.
     */
    private int resolution = 96;
    public int getResolution()
    {
        return resolution;
    }
    public void setResolution(int value)
    {
    	this.resolution = value;
    }

	private String outputType;
	public String getOutputType() {
		return outputType;
	}
	public void setOutputType(String outputType) {
		this.outputType = outputType;
	}
}
