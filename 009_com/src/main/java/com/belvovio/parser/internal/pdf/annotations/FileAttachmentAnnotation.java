/*
 * File attachment annotation built from an annotation reference and its document. The constructor
 * passes both to AnnotationBase2. Only when the annotation dictionary has an FS entry does it wrap
 * that entry in a FileSpecification2; otherwise getFileSpec returns null.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Logger;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

public final class FileAttachmentAnnotation extends AnnotationBase2
{
    private static final Logger logger = LoggerFactory.getLogger(FileAttachmentAnnotation.class.getName());

    private FileSpecification2 fileSpec;

    public FileSpecification2 getFileSpec()
    {
        return fileSpec;
    }

    FileAttachmentAnnotation(PdfReference reference, PdfDocument3 document)
    {
        super(reference, document);
        if (reference.asDictionary().find("FS") != null)
        {
            fileSpec = new FileSpecification2(reference.asDictionary().find("FS"));
        }
    }
}
