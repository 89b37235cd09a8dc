package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;

/**
 * Represents a submit-form action.
 */
public final class SubmitFormAction extends Action
{
    /**
     * Flags that specifies various characteristics of the action.
     */
    private int flags = 0;
    
    /**
     * A file specification.
     */
    private FileSpecification2 action = null;

    /**
     * Initializes a new instance of the SubmitFormAction class.
     *
     * @param action The action dictionary.
     */
    SubmitFormAction(PdfDictionary action)
    {
    	// Wraps the given dictionary as is; its S entry is neither checked nor set.
    	this.setDestination(action);
    }    
    
	public SubmitFormAction() 
	{
		// A new dictionary from a fresh ObjectFactory; S is added after it is set as the
		// destination so resolveDestination returns it.
		ObjectFactory creator = ObjectFactory.create();
    	this.setDestination(new PdfDictionary2(creator));
        this.resolveDestination().put("S", new PdfName("SubmitForm"));
	}
}
