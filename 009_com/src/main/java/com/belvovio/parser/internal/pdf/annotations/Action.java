/*
 * Builds typed PDF action objects from action dictionaries by reading the subtype name under "S"
 * and picking the matching subclass. Each action it creates gets a new ActionContext bound to it.
 * An action also carries a destination dictionary, which resolveDestination reports unless an
 * annotation reference is set, in which case that reference's dictionary wins.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public abstract class Action implements ImAddress
{
	ActionContext context;

	private PdfReference annotation;
	private PdfDictionary destination;

	/**
	 * Gives the dictionary behind the annotation reference when there is one, otherwise the value
	 * stored by setDestination; null when neither is present.
	 */
	PdfDictionary resolveDestination()
	{
		if (getAnnotation() != null)
		{
			return getAnnotation().toDictionary();
		}

		return destination;
	}

	void setDestination(PdfDictionary value)
	{
		destination = value;
	}

	PdfReference getAnnotation()
	{
		return annotation;
	}

	/**
	 * Returns null for a null dictionary, for a dictionary with no "S" entry, or for a subtype
	 * name not listed below (for example "Hide"). Throws PathException when "S" is present but
	 * getNameObject gives null.
	 */
	static Action fromDictionary(PdfDictionary dict)
	{
		if (dict != null)
		{
			PdfObject subtype = dict.getObject("S");

			if (subtype == null)
			{
				return null;
			}

			if (subtype.getNameObject() == null)
			{
				throw new PathException("An attempt to create action using invalid dictionary.");
			}

			Action action = null;
			if ("GoTo".equals(subtype.getNameObject().getName()))
			{
				action = new GoToAction(dict);
			}
			else if ("GoToR".equals(subtype.getNameObject().getName()))
			{
				action = new GoToRemoteAction(dict);
			}
			else if ("URI".equals(subtype.getNameObject().getName()))
			{
				action = new UriAction(dict);
			}
			else if ("Named".equals(subtype.getNameObject().getName()))
			{
				action = new NamedAction(dict);
			}
			else if ("Launch".equals(subtype.getNameObject().getName()))
			{
				action = new LaunchAction(dict);
			}
			else if ("JavaScript".equals(subtype.getNameObject().getName()))
			{
				action = new JavaScriptAction(dict);
			}
			else if ("SubmitForm".equals(subtype.getNameObject().getName()))
			{
				action = new SubmitFormAction(dict);
			}
			else if ("Rendition".equals(subtype.getNameObject().getName()))
			{
				action = new RenditionAction(dict);
			}
			else if ("ImportData".equals(subtype.getNameObject().getName()))
			{
				action = new ImportDataAction(dict);
			}

			dict.getObject("Next");

			if (action != null)
			{
				// The context is attached only after the subclass constructor has finished, so it
				// wraps a fully built action.
				action.context = new ActionContext(action);
			}

			return action;
		}

		return null;
	}
}
