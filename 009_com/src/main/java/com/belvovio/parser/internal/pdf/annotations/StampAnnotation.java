package com.belvovio.parser.internal.pdf.annotations;

import java.io.InputStream;
import java.util.List;
import java.util.logging.Logger;
import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.core.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

/**
 * Stamp annotation that draws an optional image under a shared transparency graphics state.
 */
public final class StampAnnotation extends AnnotationBase2 
{
    /**
     * An object to use for logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(StampAnnotation.class.getName());

    /**
     * A stream associated with a stamp.
     */
    private InputStream imageStream = null;

    /**
     * An image resource.
     */
    private ImageResource image = null;
    
    /**
     * Initializes a new instance of the StampAnnotation class.
     *
     * @param annotation Annotation dictionary.
     * @param page Page that owns the stamp annotation.
     */
    StampAnnotation(PdfReference annotation, PdfDocument3 page)
    {
    	super(annotation, page);

    }
    
    @Override
    boolean needsBorder()
    {
        // Stamps always request a border, whatever their visibility.
        return true;
    }
    
    /**
     * Creates a set of PDF-operators using supplied parameters.
     *
     * @param key An appearance key.
     * @param a A current annotation.
     * @return An enumeration of PDF-operators that describes appearance of a annotation.
     */
    Future2<ContentOperator> buildOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 a)
    {
        Future2<ContentOperator> operators = new Future2<ContentOperator>();
        operators.addItem(new SaveState());
        // The name TransGs must match the key that createAppearance writes into the ExtGState
        // resources.
        operators.addItem(new SetGraphicsState("TransGs"));
        // image stays null until createAppearance loads it, so before that only the state
        // operators are emitted.
        if (this.image != null)
        {
            // Image XObjects paint into the unit square, so this scales it to the image size: a
            // 120 by 60 image gets 120 0 0 60 0 0.
            operators.addItem(new ConcatenateMatrix(this.image.getWidth(), 0.0, 0.0, this.image.getHeight(), 0.0, 0.0));

            // Use an XObject to draw
            operators.addItem(new XObjectOperator(this.image.getName()));
        }

        operators.addItem(new RestoreState());
        return operators;
    }
    
    /**
     * Creates an appearance stream that encloses all graphics described by supplied operators.
     *
     * @param name The name of a normal state.
     * @param annotation A current annotation..
     * @return An AppearanceStream enclosing all appearance graphics.
     */
    @Override
    AppearanceStream createAppearance(String name, AnnotationBase3 annotation)
    {
        AppearanceStream _as = super.createAppearance(name, annotation);
        if (this.imageStream != null)
        {
            if (this.image == null)
            {
                // Stored and loaded only once; later calls reuse the cached image.
                String imageName = _as.getResourceManager().getImageCache().store(imageStream);
                this.image = _as.getResourceManager().getImageCache().load(imageName);
            }

            // With an image the appearance uses an identity matrix and a BBox from the origin to
            // the image size.
            _as.setMatrix(new Matrix());
            _as.setBBox(new PdfRectangle(0.0, 0.0, this.image.getWidth(), this.image.getHeight()));
        }

        PdfCatalog catalog = ValueConverter.castTo(getEngineDictionary(), PdfCatalog.class);        
        
        // The ExtGState resource built here holds only the TransGs entry.
        PdfDictionary extGState = new PdfDictionary2(catalog);
        
        PdfDictionary transparencyDictionary = new PdfDictionary2(catalog);
        transparencyDictionary.put("Type", new PdfName("ExtGState"));        
        // CA and ca set stroking and non-stroking opacity to the same value.
        transparencyDictionary.put("CA", new PdfNumber(this.getOpacity()));
        transparencyDictionary.put("ca", new PdfNumber(this.getOpacity()));
                
        extGState.put("TransGs", transparencyDictionary);
        
        _as.getResourceManager().resourceDictionary.put("ExtGState", extGState);

        return _as;
    }
    

    /**
     * Create PDF-operators for a current annotation.
     * @param key An annotation key.
     * @param annotation A current annotation.
     * @return An PDF-operatirs list.
     */
    @Override
    List getOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annotation)
    {
    	return this.buildOperators(key, annotation);
    }
}
