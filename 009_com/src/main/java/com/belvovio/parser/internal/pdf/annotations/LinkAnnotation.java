/*
 * Link annotation that keeps an action in the A dictionary entry. When loaded from a PDF, it reads
 * the A and Dest entries into fields.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

/**
 * Represents a link annotation.
 */
public final class LinkAnnotation extends AnnotationBase3
{
	private Action action;

	/**
	 * Gets an associated action
	 */
	public Action getAction()
	{
		return action;
	}

	public void setAction(Action value)
	{
		action = value;

		// Setting null removes any A entry. Otherwise A is set to the action's resolved
		// destination.
		if (action == null)
		{
			if (getDictionary().containsKey("A"))
			{
				getDictionary().remove("A");
			}
		}
		else
		{
			if (action.resolveDestination() == null)
			{
				getDictionary().set("A", action.resolveDestination());
			}
			else
			{
				getDictionary().set("A", action.resolveDestination());
			}
		}

	}

	private ContentMarker destination;

	LinkAnnotation(PdfReference reference, PdfDocument3 document)
	{
		super(reference, document);

		PdfDictionary dictionary = reference.toDictionary();
		// A reference that does not resolve to a dictionary leaves both action and destination
		// unset.
		if (dictionary == null)
		{
			return;
		}

		if (dictionary.containsKey("A"))
		{
			action = Action.fromDictionary(dictionary.get("A").toDictionary());
		}

		// Dest is read separately from A, so both fields can end up set.
		if (dictionary.containsKey("Dest"))
		{
			destination = DestinationConverter.createDestination(dictionary.get("Dest"));
		}
	}

	public LinkAnnotation(PdfPage page, PdfRectangle box)
	{
		super(page, box);

		// New links get Subtype Link. A and Dest are written here only if action or destination is
		// already set at this point.
		getDictionary().set("Subtype", new PdfName("Link"));

		if (action != null)
		{
			getDictionary().set("A", action.resolveDestination());
		}

		if (destination != null && destination instanceof ExplicitDestination)
		{
			getDictionary().set("Dest", ValueConverter.cast(destination, ExplicitDestination.class).getDestinationArray());
		}
	}

	/**
	 * Links need no generated appearance stream.
	 */
	@Override
	boolean isAppearanceRequired()
	{
		return false;
	}
}
