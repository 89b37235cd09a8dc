/*
 * Writes a PDF signature widget annotation as an indirect object, followed by the signature
 * dictionary it refers to. The constructor copies the rectangle and creates its own
 * SignatureDictionary, which callers fill through getDictionary before calling write. write emits
 * the annotation with /V pointing at that dictionary and /P at the owning page, then writes the
 * dictionary right after.
 */
package com.aspose.slides.diagram.geometry.pdf.signature;

import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfIndirectObject;
import com.aspose.slides.diagram.geometry.pdf.PdfPage;
import com.aspose.slides.diagram.geometry.pdf.PdfWritable;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;

public class SignatureAnnotation extends PdfIndirectObject implements PdfWritable {
    private RectangleF rect;
    /**
     The signature dictionary referenced by the /V entry.
    */
    private SignatureDictionary dictionary;
    private PdfPage page;

    SignatureAnnotation(DocumentContext documentContext, RectangleF rect, PdfPage page) {
        super(documentContext);
        // Copies the caller's rectangle into a fresh instance instead of keeping the caller's
        // reference.
        this.rect = RectangleF.Empty.copy();
        rect.copyTo(this.rect);
        dictionary = new SignatureDictionary(documentContext);
        this.page = page;
    }

    SignatureDictionary getDictionary() {
        return dictionary;
    }

    @Override
    public void writeWithResources(PdfWriter writer, IDictionary resources, IDictionary extraResources) {
        write(writer);
    }

    @Override
    public void write(PdfWriter writer) {
        writer.setEncryptor(getEncryptor());
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Annot");
        writer.writeEntry("/Subtype", "/Widget");
        writer.writeEntry("/FT", "/Sig");
        writer.writeEntry("/DR", "<<>>");
        writer.writeIntEntry("/F", 132);
        writer.writeRectangleEntry("/Rect", rect.copy());
        writer.writeEntry("/V", dictionary.getReference());
        writer.writeEntry("/P", page.getReference());
        writer.writeTextEntry("/T", "AsposeDigitalSignature");
        writer.endDictionary();
        writer.endObject();
        // The dictionary is its own indirect object referenced by /V, so it is written after
        // endObject rather than inside the annotation.
        dictionary.write(writer);
    }
}
