/*
 * Wraps a catalog or plain dictionary and lazily turns its Dests and EmbeddedFiles entries into
 * name tree nodes through PdfObjectFactory. Each getter caches its node in a field, so later calls
 * return the same node. Dests is used only when the entry is already a reference. A direct
 * EmbeddedFiles value is first registered as a new indirect object under the registry's next
 * object number, and the tree is then read from that reference.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.PdfDictionaryWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ValueConverter;

public class NameDictionaryImpl extends PdfDictionaryWrapper implements NameDictionary {
    /**
     * Both cache fields stay null until a getter finds its key, and stay null when the key is
     * absent, so that lookup repeats on every call.
     */
    private NameTreeNode embeddedFiles;
    private NameTreeNode dests;

    public NameDictionaryImpl(PdfCatalog catalog){
        super(catalog);
    }

    public NameDictionaryImpl(PdfDictionary dict) {
        super(dict);
    }

    @Override
    public NameTreeNode getDests() {
        // When Dests holds a direct value, toReference gives null and the field stays null, so
        // each later call checks the entry again.
        if (this.dests == null && containsKey("Dests")) {
            PdfReference dests = getValue("Dests").toReference();
            if (dests != null)
                this.dests = PdfObjectFactory.toNameTree(dests);
        }
        return this.dests;
    }

    @Override
    public NameTreeNode getEmbeddedFiles() {
        if (this.embeddedFiles == null && containsKey("EmbeddedFiles")) {
            PdfObject embeddedFilesObj = getValue("EmbeddedFiles");
            // A direct value is first stored as an indirect object so it can be read as a name tree
            if (embeddedFilesObj.toReference() == null)
                put("EmbeddedFiles", new PdfFieldDictionary(ValueConverter.castAs(this, PdfCatalog.class), ValueConverter.castAs(this, PdfCatalog.class).getRegistry().nextObjectNumber(), 0, embeddedFilesObj));
            // After the put above, the entry is read again, so the name tree is always built from
            // a reference.
            this.embeddedFiles = PdfObjectFactory.toNameTree(getValue("EmbeddedFiles").toReference());
        }
        return this.embeddedFiles;
    }
}
