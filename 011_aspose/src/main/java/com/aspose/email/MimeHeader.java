package com.aspose.email;

/** 
 Represents email/news header. 
*/ 
public class MimeHeader
{ 
	private String value; 
	private String name; 

	/** 
	 Initializes a new instance of the {@link MimeHeader} class. 
	 
	 @param name Header name. 
	 @param value Header content. 
	*/ 
	public MimeHeader(String name, String value)
	{ 
		// Name and value are both required, and a null for either throws with the parameter's
		// name.
		if (name == null) 
		{ 
			throw new com.aspose.ms.System.IllegalArgumentException("name"); 
		} 
		if (value == null) 
		{ 
			throw new com.aspose.ms.System.IllegalArgumentException("value"); 
		} 
		 
		this.name = name; 
		this.value = value; 
	} 

	/** 
	 Gets header name. 
	*/ 
	public String getName()
	{ 
		return name; 
	} 

	/** 
	 Gets header value. Note that the header value is returned 
	 with its all original formats: line breaks, tabs etc. 
	*/ 
	public String getRawContent()
	{ 
		return value; 
	} 

	/** 
	 Creates a new {@link MimeHeader} object that is a copy of the current instance.
	 
	 @return A new {@link MimeHeader} that is a copy of this instance. 
	*/ 
	public MimeHeader deepClone()
	{ 
        // The copy holds the same name and value strings and passes the same null checks.
        return new MimeHeader(name, value);
	} 

	public String toString()
	{ 
		// Renders as "name: value", for example "Subject: Hi".
		return name + ": " + value;
	}
}
