package com.belvovio.parser.internal.pdf.annotations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.core.pd.internal.factories.FilterFactory;
import com.belvovio.parser.internal.pdf.core.pd.internal.filters.SignatureFilter;
import com.belvovio.parser.internal.pdf.core.pd.internal.validation.SignatureValidator;
import com.belvovio.parser.internal.pdf.core.pd.internal.signatures.SignatureLock;
import com.belvovio.parser.internal.pdf.core.pd.internal.signatures.SignatureReference;
import com.belvovio.parser.internal.pdf.core.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.pdf.exceptions.PdfBrokenException;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfDocument;
import com.belvovio.parser.internal.pdf.core.pd.internal.engine.PdfSource;

/**
 * Represents the base class for an digital signature.
 */
public abstract class SignatureBase 
{    
    /**
     * An object to use for logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(SignatureBase.class.getName());

    /**
     * The value of this key is a text string giving the name of the signing person or authority.
     */
    private String name;

    /**
     * The dictionary defining the signature itself.
     */
    PdfSource dictionary;

    /**
     * The type of filter that used for signature verification.
     */
    SignatureFilter filter;

    /**
     * The type of subfilter that used for signature verification.
     */
    String subFilter;

    /**
     * The signing time.
     */
    private DateTime transform = new DateTime().normalize();

    /**
     * The location.
     */
    private String location;

    /**
     * The reason.
     */
    private String reason;

    /**
     * This value of this key is a text string giving some information about the signer.
     */
    private String contactInfo;

    /**
     * The byte range.
     */
    int[] byteRange;

    /**
     * The reference.
     */
    private PdfArray references;

    /**
     * The SigRef reference.
     */
    private List<SignatureReference> referenceList;

    /**
     * The Lock reference.
     */
    private SignatureLock lockInfo;

    /**
     * Defines whether this signature is valid.
     */
    private boolean valid = false;

    /**
     * Defines whether this signature is verified.
     */
    private boolean verified = true;
    
    /**
     * Gets valid values of signature validator.
     */
    private static List2<SignatureValidator> validators = new Future2<SignatureValidator>();
 
     /**
      * The list is static and shared by every signature, filled once when the class loads.
      */
     static
     {
         // Validators run in insertion order (0, 2, 1), and the first that fails throws, so this
         // order decides which error message is reported.
         validators.addItem(SignatureValidator.create(0));
         validators.addItem(SignatureValidator.create(2));
         validators.addItem(SignatureValidator.create(1));
    }
 
    
    
    /**
     * Sets an signing name.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    void applyTransform(DateTime value)
    {
        value.copyFrom(this.transform);
    }
    
    /**
     * Sets an signing location.
     */
    public void setLocation(String value)
    {
        this.location = value;
    }

    /**
     * Sets an signing reason.
     */
    public void setReason(String value)
    {
        this.reason = value;
    }

    /**
     * Sets an signing contact info.
     */
    public void setContactInfo(String contactInfo)
    {
        this.contactInfo = contactInfo;
    }
    
    /**
     * Sets a signature references.
     */
    void setReferences(PdfArray references)
    {
        // A non-null array appends to any existing list instead of replacing it, so repeated calls
        // accumulate references.
        if (references != null)
        {
            if (this.referenceList == null)
            {
                this.referenceList = new ArrayList<SignatureReference>();
            }

            for (PdfObject bufferedArrayItem : references)
            {
                // Items that are not dictionaries, or that SignatureReference.create rejects with
                // null, are skipped without error.
                PdfDictionary reference = bufferedArrayItem.asDictionary();

                if (reference != null)
                {
                    SignatureReference sigRef = SignatureReference.create(reference);

                    if (sigRef != null)
                    {
                        this.referenceList.add(sigRef);
                    }
                }
            }
        }
        else
        {
            // A null array drops the parsed list as well as the raw array.
            this.referenceList = null;
        }

        // The raw array is kept as given even when none of its items produced a reference.
        this.references = references;
    }

    
    /**
     * Sets a signature lock.
     */
    void setLock(SignatureLock lockInfo)
    {
        this.lockInfo = lockInfo;
    }
    
    /**
     * Initializes a new signature with the specified value dictionary.
     */
    SignatureBase(PdfDictionary signature, PdfSource dictionary)
    {
        // Checks run only when the owning document reports signatures; a failed check throws
        // before dictionary and filter are assigned.
        if (ValueConverter.castTo(dictionary, PdfDocument.class).getResources().getDocument().hasSignatures())
        {
            this.runChecks(signature, dictionary);            
        }

        this.dictionary = dictionary;
        this.filter = FilterFactory.fromDictionary(signature);
    }

    /**
     * Runs checks on signature.
     */
    private void runChecks(PdfDictionary signature, PdfSource dictionary)
     {
        // Stops at the first validator that rejects the signature; later validators are not run.
        Iterator<SignatureValidator> it = validators.createIterator();
        while (it.hasNext())
        {
            SignatureValidator validator = it.next();

            if (validator.validate(signature, dictionary) == false)
            {
                throw new PdfBrokenException(validator.getErrorMessage());
            }
        }
     }

    /**
     * Skips all validation and leaves dictionary, filter and byteRange unset; SignatureField uses
     * it as the fallback after a failed parse.
     */
    public SignatureBase()
    {
    }
        
}
