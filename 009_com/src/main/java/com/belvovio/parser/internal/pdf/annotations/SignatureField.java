/*
 * Builds the signature object for a signature field from the field dictionary's V entry. The
 * constructor picks a SignatureBase subclass from V's SubFilter name, then copies V's Name,
 * Reason, ContactInfo, Location, M, Reference and ByteRange into it, plus the field's Lock. It
 * sets the signature's subFilter last, after every other property. fillDictionary lets the
 * superclass write its entries first, then sets the field type and flags. The public constructor
 * makes an empty field whose signature stays null.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Level;
import java.util.logging.Logger;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.SystemException;
import com.belvovio.parser.internal.pdf.core.pd.internal.dates.PdfDateParser;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.core.pd.internal.signatures.SignatureLock;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

/**
 * Represents the signature field.
 */
public final class SignatureField extends FormField 
{
    /**
     * An object to use for logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(SignatureField.class.getName());

    /**
     * The signature associated with this signature field.
     */
    private SignatureBase signature;

    /**
     * Initializes a new instance of the SignatureField class.
     *
     * @param field Field dictionary.
     * @param page Page that owns the signature field.
     */
    SignatureField(PdfReference field, PdfDocument3 page) 
    {
        super(field, page);

        // Kept as start because the Lock entry is read from the field dictionary itself, not from
        // V.
        PdfDictionary start = field.asDictionary();
        // With no V entry the field is unsigned and signature stays null.
        if (start.containsKey("V"))
        {
            PdfDictionary value = field.asDictionary().get("V").asDictionary();
            // If V does not resolve to a dictionary, the whole block is skipped and signature
            // stays null.
            if (value != null)
            {
                // Stays null when SubFilter is absent; every equals check below then fails and the
                // last else branch is taken.
                String subFilter = null;
                if (value.containsKey("SubFilter"))
                {
                    subFilter = value.get("SubFilter").asName().getValueText();
                }

                // The literal is the receiver of equals, so a null subFilter gives false instead
                // of throwing.
                if ("adbe.x509.rsa_sha1".equals(subFilter))
                {
                    try
                    {
                        this.signature = new X509RsaSignature(value, this.page.getSource());
                    }
                    catch (SystemException e)
                    {
                        // On failure the no-arg constructor is used and only dictionary is set, so
                        // later steps still get a non-null signature.
                        logger.log(Level.INFO, "Exception occur", e);
                        this.signature = new X509RsaSignature();
                        this.signature.dictionary = this.page.getSource();
                    }
                }
                else
                {
                    // Both of these SubFilter names map to the same Pkcs7Signature class.
                    if ("adbe.pkcs7.sha1".equals(subFilter) || "ETSI.RFC3161".equals(subFilter))
                    {
                        try
                        {
                            this.signature = new Pkcs7Signature(value, this.page.getSource());
                        }
                        catch (SystemException e)
                        {
                            logger.log(Level.INFO, "Exception occur", e);
                            this.signature = new Pkcs7Signature();
                            this.signature.dictionary = this.page.getSource();
                        }
                    }
                    else
                    {
                        if ("adbe.pkcs7.detached".equals(subFilter))
                        {
                            try
                            {
                                this.signature = new Pkcs7DetachedSignature(value, this.page.getSource());
                            }
                            catch (SystemException e)
                            {
                                logger.log(Level.INFO, "Exception occur", e);
                                this.signature = new Pkcs7DetachedSignature();
                                this.signature.dictionary = this.page.getSource();
                            }
                        }
                        else
                        {
                            // Uses the same detached class as adbe.pkcs7.detached; its catch
                            // branch does not log.
                            if ("ETSI.CAdES.detached".equals(subFilter))
                            {
                                try
                                {
                                    this.signature = new Pkcs7DetachedSignature(value, this.page.getSource());
                                }
                                catch (SystemException e)
                                {
                                    this.signature = new Pkcs7DetachedSignature();
                                    this.signature.dictionary = this.page.getSource();
                                }
                            }
                            else
                            {
                                // For any other or missing SubFilter, the no-arg constructor runs,
                                // so no validation happens and dictionary is not set here.
                                this.signature = new Pkcs7DetachedSignature();
                            }
                        }
                    }
                }

                // Each optional key is copied only when present; asString assumes the entry is a
                // string.
                if (value.containsKey("Name"))
                {
                    this.signature.setName(value.get("Name").asString().getValue());
                }

                if (value.containsKey("Reason"))
                {
                    this.signature.setReason(value.get("Reason").asString().getValue());
                }

                if (value.containsKey("ContactInfo"))
                {
                    this.signature.setContactInfo(value.get("ContactInfo").asString().getValue());
                }

                if (value.containsKey("Location"))
                {
                    this.signature.setLocation(value.get("Location").asString().getValue());
                }

                if (value.containsKey("M"))
                {
                    // The M date string is parsed and normalized before it is handed to
                    // applyTransform.
                    this.signature.applyTransform(new PdfDateParser(value.get("M").asString()).parse().normalize());
                }

                if (value.containsKey("Reference"))
                {
                    this.signature.setReferences(value.get("Reference").asArray());
                    // Lock is taken from the field dictionary, and only when V also has a
                    // Reference entry.
                    if (start.containsKey("Lock"))
                    {
                        this.signature.setLock(SignatureLock.create(start.get("Lock").asDictionary()));
                    }
                }

                if (value.containsKey("ByteRange"))
                {
                    // The array length matches ByteRange's size, and slots default to 0.
                    this.signature.byteRange = new int[value.get("ByteRange").asArray().size()];
                    int i = 0;
                    for (PdfObject value2 : value.get("ByteRange").asArray())
                    {
                        NumberObject number;
                        // Entries that are not numbers keep their slot at 0, but i still advances
                        // so later entries keep their positions. For example, [0 /X 100 50] yields
                        // {0, 0, 100, 50}.
                        if (value2 instanceof NumberObject)
                        {
                            number = ((NumberObject) value2);
                            this.signature.byteRange[i] = number.intValue();
                        }

                        i++;
                    }
                }

                // The value comes from resolveSubFilter rather than the SubFilter name read above.
                this.signature.subFilter = this.resolveSubFilter();
            }
        }
	}

    /**
     * Fills additional properties of the field dictionary for this field type.
     *
     * @param destination Destination catalog.
     */
    @Override
    void fillDictionary(PdfCatalog destination)
    {
        // The superclass fills its entries first, so the FT and F values written next take
        // precedence over any it set.
        super.fillDictionary(destination);
        this.getEngineDictionary().put("FT", new PdfName("Sig"));
        this.getEngineDictionary().put("F", new PdfNumber(4.0));
    }
    
    /**
     * Initializes a new instance of empty signature field.
     *
     * @param page Current PdfPage instance.
     * @param rect Rectangle of this signature field.
     */
    public SignatureField(PdfPage page, PdfRectangle rect)
    {
    	// No signature object is created here, so signature remains null.
    	super(page, rect);
    }
}
