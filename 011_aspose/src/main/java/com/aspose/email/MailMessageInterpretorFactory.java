package com.aspose.email;

import java.util.TreeMap;

/**
 * <p>A mail message interpretor factory class for converting a MAPI msg file to a eml Mail Message object</p>
 */
public final class MailMessageInterpretorFactory
{

	private MailMessageInterpretor defaultInterpretor;

	/**
	 * MailMessageInterpretorFactory instance.
	 */
	private static MailMessageInterpretorFactory instance = new MailMessageInterpretorFactory();

	/**
	 * TreeMap, map from MessageClass to Interpretors.
	 */
	private TreeMap interpretors;

	/** 
	 Initializes a new instance of the "MailMessageInterpretorFactory" class.
	 
	*/
	private MailMessageInterpretorFactory()
	{
		// Keys compare case-insensitively, so "ipm.note" and "IPM.Note" are one entry. The map is
		// empty here, so the default starts as null.
		interpretors = new TreeMap(com.aspose.ms.System.StringComparer.createCurrentCultureIgnoreCase());
		defaultInterpretor = (MailMessageInterpretor)interpretors.get("IPM.Note");
	}

	/**
	 * <p>Gets or sets the default interpretor of message that are not included in the map.
	 * Default implementation returns NormalMessageMailMessageInterpretor.</p>
	 */

	public final MailMessageInterpretor getDefaultInterpretor()
	{
		// The default is created lazily, and callers get a clone, never the stored instance.
		if (defaultInterpretor == null)
		{
			defaultInterpretor = new NormalMessageMailMessageInterpretor();
		}

		return defaultInterpretor.deepClone();
	}
	public final void setDefaultInterpretor(MailMessageInterpretor value)
	{
		// Setting null makes the next get create a NormalMessageMailMessageInterpretor again.
		defaultInterpretor = value;
	}

	/**
	 * <p>Gets the single instance of MailMessageInterpretorFactory.</p>
	 */

	public static MailMessageInterpretorFactory getInstance()
	{

		return instance;
	}

	/**
	 * <p>Adds the mapping from messageClass to a specified interpretor. If the mapping is already
	 * registered, the new interpretor will replace the old one.</p>
	 * @param interpretor<p>MailMessageInterpretor that convert MapiMessage to MailMesssage.</p>
	 * @param messageClass<p>MessageClass string.</p>
	 */
	public final void addInterpretor(MailMessageInterpretor interpretor, String messageClass)
	{

		// Null and empty message classes are rejected, and an existing key is replaced.
		if (interpretor == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("interpretor");
		}

		if (messageClass == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("messageClass");
		}

		if (messageClass.length() == 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("messageClass should not be empty.");
		}

		try
		{
			interpretors.put(messageClass, interpretor);
		}
		catch (java.lang.Exception ex)
		{
			interpretors.put(messageClass, interpretor);
		}
	}

	/**
	 * <p>Gets an interpretor to convert MapiMessage object to MailMessage object</p>
	 * @param messageClass<p>MessageClass string.</p>
	 * @return  <p>Message interpretor that convert MapiMessage to MailMesssage.</p>
	 */

	public final MailMessageInterpretor getIntepretor(String messageClass)
	{
		if (messageClass == null)
		{
			return this.getDefaultInterpretor();
		}

		MailMessageInterpretor interpretor = null;

		// An unknown class falls back to the default interpretor.
		interpretor = (MailMessageInterpretor)interpretors.get(messageClass);
		if (interpretor == null)
		{
			interpretor = this.getDefaultInterpretor();
		}

		// Every path hands the caller a deepClone result rather than the registered instance.
		return interpretor.deepClone();
	}
}
