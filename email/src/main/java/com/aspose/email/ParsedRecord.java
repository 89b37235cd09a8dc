/*
 * Builds a record from an XML reader. readRecord walks nodes until the record end element, taking
 * label, path and MIME type from child elements. It hands an attributes element to readAttributes,
 * which fills file name, content id, max length, offset, boundary and charset. That method passes
 * a parameters element on to readParameters. Each element reaches its case through the index of
 * its local name in tagTable, so the order of names in that table decides which field an element
 * sets. Only the content id is readable from outside, through getContentId and toItem.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ParsedRecord 
{

	private ParsedRecord()
	{
	}
	private String label;
	private String filePath;
	private String mimeType;
	private String fileName;
	private String contentId;
	private String boundary;
	private String charset;
	private int maxLength;
	private int offset;
	private Dictionary parameters = new Dictionary(); 

	/**
	 * Positions 0 to 3 are record children, 4 to 10 attribute children and 11 the parameter entry;
	 * an index outside a switch's cases is ignored.
	 */
	private static final com.aspose.email.internal.collections.ValueMapper tagTable = new com.aspose.email.internal.collections.ValueMapper(StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}), StringUtils.decode(new byte[]{}));
	static ParsedRecord readRecord(XmlNodeReader reader, int level)
	{
            com.aspose.email.ArgumentChecks.requireNonNull(reader, StringUtils.decode(new byte[]{}));
            ParsedRecord record = new ParsedRecord();
            do
            {
                // The loop advances before each check, so the node current on entry is never
                // matched, and only nodes of type 1 are looked up in tagTable.
                reader.advance();
                if ((reader.getNodeType())==1)
		    {
			switch (tagTable.indexOf(reader.getLocalName()))
			{
			    case 0:
			    {
			    	record.setLabel(reader.readString());
				break;
			    }
			    case 1:
			    {
			    	record.setFilePath(reader.readString());
				break;
			    }
			    case 2:
			    {
			    	record.setMimeType(reader.readString());
				break;
			    }
			    case 3:
			    {
			    	// readAttributes consumes the attributes element up to its own end, then this
			    	// loop carries on with the next node.
			    	record.readAttributes(reader);
				break;
			    }
		    }
		}
            }
            while (!reader.isEndElementNs(level, StringConstants.RECORD_ELEMENT));

            return record;
	}
	private void readAttributes(XmlNodeReader reader)
	{
            // Reads until the end of the attributes element, tested at level 0 rather than at the
            // level readRecord was given.
            do
				{
					reader.advance();
				    if ((reader.getNodeType())==1)
					{
					    switch (tagTable.indexOf(reader.getLocalName()))
					    {
						    case 4:
						    {
							// A file name that readString rejects with AsposeArgumentException is
							// replaced by a fixed fallback so parsing continues; the boundary case
							// below does the same.
							try
							{
							    	this.setFileName(reader.readString());
							}
							catch (AsposeArgumentException ex)
							{
								this.setFileName(StringUtils.decode(new byte[]{}));
							}
							break;
						    }
						    case 5:
						    {
							this.setContentId(reader.readString());
							break;
						    }
						    case 6:
						    {
							// readValue yields an Integer; calling intValue on a null result
							// throws NullPointerException.
							this.setMaxLength(reader.readValue(Integer.class).intValue());
							break;
						    }
						    case 7:
						    {
							this.setOffset(reader.readValue(Integer.class).intValue());
							break;
						    }
						    case 8:
						    {
							try
							{
							    	this.setBoundary(reader.readString());
							}
							catch (AsposeArgumentException ex)
							{
							    	this.setBoundary(StringUtils.decode(new byte[]{}));
							}
							break;
						    }
						    case 9:
						    {
							this.setCharset(reader.readString());
							break;
						    }
						    case 10:
						    {
							this.readParameters(reader);
							break;
						    }
					    }
					}

				}
			    while (!reader.isEndElementNs(0, StringConstants.ATTRIBUTES_ELEMENT));
	}
	
	private void readParameters(XmlNodeReader reader)
	{
		// The end test uses the namespace code of the parameters element's prefix instead of a
		// fixed level.
		int level = EwsXmlNamespaces.getCode(reader.getPrefix());
		// Entries are read only when hasMoreNodes is false for the parameters element; otherwise
		// the method returns at once.
		if (!reader.hasMoreNodes())
		{
			do
				{
					reader.advance();
				  
				    // Each start element without further nodes whose name maps to index 11 adds
				    // its key attribute and its text to parameters.
				    if (reader.isStartElement() && !reader.hasMoreNodes())
					{
					    switch ((ParsedRecord.tagTable).indexOf(reader.getLocalName()))
					    {
					      case 11:
						  {
						    parameters.addItem(reader.getAttribute(StringConstants.KEY_ATTRIBUTE), reader.readString());
						    break;
						  }
					    }
					}
			    }
					while (!reader.isEndElementNs(level, StringConstants.PARAMETERS_ELEMENT));
		}

	}

	final void setLabel(String value)
	{
		this.label = value;
	}
	final void setFilePath(String value)
	{
		this.filePath = value;
	}
	final void setMimeType(String value)
	{
		this.mimeType = value;
	}
	final void setFileName(String value)
	{
		this.fileName = value;
	}
	final String getContentId()
	{
		return contentId;
	}
	final void setContentId(String value)
	{
		this.contentId = value;
	}
	final void setBoundary(String value)
	{
		this.boundary = value;
	}
	final void setCharset(String value)
	{
		this.charset = value;
	}
	final void setMaxLength(int value)
	{
		this.maxLength = value;
	}
	final void setOffset(int value)
	{
		this.offset = value;
	}

	final ProtocolSetting toItem()
	{
		// Builds a ProtocolSetting from 0, the content id and null; the content id is null when no
		// content id element was read.
		return new ProtocolSetting(0, this.getContentId(), null);
	}
}
