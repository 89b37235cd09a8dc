/*
 * Finds the artifact marked-content blocks on a PDF page and wraps each one as a
 * PaginationArtifact. It also lets callers read, enumerate and add artifacts. collectArtifacts
 * walks the operators in order and keeps three pieces of state: a stack of saved matrices, the
 * current transform, and the depth of marked-content nesting. Each outermost artifact block
 * becomes one object, and the kind of object comes from its property dictionary. Indexes for
 * getArtifact are 1-based, and the nested enumerator relies on that. Adding an artifact applies it
 * to the page content, and when the artifact came from another owner the whole list is rebuilt by
 * re-scanning the page.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Collection2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IndexOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotSupportedException2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent2;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.TagOperator;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Collection contains any artifacts on PDF page.
 */
public class ArtifactCollection implements Collection2 {
    /**
     * Artifacts in the order they appear in the content stream; reloadArtifacts replaces this list
     * rather than clearing it.
     */
    private Future2<PaginationArtifact> artifacts;
    /**
     * Page whose content stream, resources and rotation matrix are scanned, and which receives
     * added artifacts.
     */
    private PdfPage page;
    /**
     * Form XObjects on the current recursion path, so a form that draws itself (directly or
     * through other forms) is not entered again.
     */
    private final Set<AppearanceStream> formPath = new HashSet<>();

    @Override
    public int size() {
        return artifacts.size();
    }

    /**
     * Stores artifacts in consecutive slots starting at offset c; the array must have room for
     * size() entries from c onward.
     */
    void copyInto(PaginationArtifact[] b, int c) {
        Iterator iterator = artifacts.iterator();
        while (iterator.hasNext()) {
            PaginationArtifact uvVar = (PaginationArtifact) iterator.next();
            ArrayHelper.wrap(b).setAt(uvVar, c++);
        }
    }

    /**
     * Checks whether a begin-marked-content operator is tagged "Artifact" and returns any property
     * dictionary through b[0]. b[0] is reset to null first, so a block that is not an artifact, or
     * one without a second operand, leaves no stale dictionary behind.
     */
    private boolean isArtifactOperator(ContentOperator qaVar, PdfDictionary[] b) {
        boolean m = false;
        b[0] = null;
        if (qaVar.getOperands().size() > 0) {
            PdfObject obj = ValueConverter.cast(ValueConverter.cast(qaVar.getOperands().get(0), ValueElement.class).getValue(), PdfObject.class);
            if (obj.getNameValue() != null && "Artifact".equals(obj.getNameValue().toString())) {
                // The second operand is optional; when it is present it holds the artifact's
                // properties, such as Subtype, Type and Attached.
                if (qaVar.getOperands().size() > 1 && ValueConverter.isType(qaVar.getOperands().get(1), ValueElement.class)) {
                    b[0] = ValueConverter.cast(ValueConverter.cast(qaVar.getOperands().get(1), ValueElement.class).getValue(), PdfObject.class).getDictionary();
                }

                m = true;
            }
        }

        return m;
    }

    @Override
    public Enumerator<PaginationArtifact> getEnumerator() {
        return new artifactIterator(this);
    }

    /**
     * Picks the artifact class from the dictionary's Subtype name: Watermark, Background, Header
     * or Footer. Any other value, or no Subtype at all, falls through to createPaginationArtifact,
     * so a null dictionary still produces a plain PaginationArtifact.
     */
    private PaginationArtifact createArtifact(PaginationArtifact.RenderContext renderContext, Future2<ContentOperator> future2, PdfDictionary pdfDictionary) {
        String subtypeString = StringUtils.EMPTY;
        if (pdfDictionary != null && pdfDictionary.hasKey("Subtype") && pdfDictionary.getItem("Subtype").getNameValue() != null) {
            subtypeString = pdfDictionary.getItem("Subtype").getNameValue().toString();
        }

        if ("Watermark".equals(subtypeString)) {
            return new WatermarkAnnotation(this, renderContext, future2, pdfDictionary);
        } else if ("Background".equals(subtypeString)) {
            return new PaginationArtifact2(this, renderContext, future2, pdfDictionary);
        } else if ("Header".equals(subtypeString)) {
            return new HeaderArtifact(this, renderContext, future2, pdfDictionary);
        } else {
            return "Footer".equals(subtypeString) ? new PaginationFooter(this, renderContext, future2, pdfDictionary) : this.createPaginationArtifact(renderContext, future2, pdfDictionary);
        }
    }

    /**
     * For Type Pagination, reads the name entries of the Attached array to choose a header or
     * footer. For example, [/Bottom] gives a PaginationFooter and [/Top] gives a HeaderArtifact.
     * Both names, or neither, give a generic PaginationArtifact.
     */
    private PaginationArtifact createPaginationArtifact(PaginationArtifact.RenderContext renderContext, Future2<ContentOperator> future2, PdfDictionary pdfDictionary) {
        if (pdfDictionary != null && pdfDictionary.hasKey("Type") && pdfDictionary.getItem("Type").getNameValue() != null && "Pagination".equals(pdfDictionary.getItem("Type").getNameValue().toString())) {
            if (pdfDictionary.hasKey("Attached") && pdfDictionary.getItem("Attached").getArray() != null) {
                Future2 things = new Future2<>();
                Iterator iterator = pdfDictionary.getItem("Attached").getArray().getItems().iterator();

                while (iterator.hasNext()) {
                    PdfObject obj = (PdfObject) iterator.next();
                    // Entries of Attached that are not names are skipped.
                    if (obj.isName()) {
                        things.addItem(obj.getNameValue().toString());
                    }
                }

                if (things.containsItem("Bottom") && !things.containsItem("Top")) {
                    return new PaginationFooter(this, renderContext, future2, pdfDictionary);
                }

                if (!things.containsItem("Bottom") && things.containsItem("Top")) {
                    return new HeaderArtifact(this, renderContext, future2, pdfDictionary);
                }
            }

            return new PaginationArtifact(this, renderContext, future2, pdfDictionary);
        } else {
            return new PaginationArtifact(this, renderContext, future2, pdfDictionary);
        }
    }

    /**
     * Walks the content operators, tracking the graphics state matrix, and collects every
     * marked-content block tagged as an artifact, descending into form XObjects outside of marked content.
     */
    private void collectArtifacts(Matrix matrix, OperatorCollection operatorCollection, FontSet renderResources, Future2<PaginationArtifact> artifactsCollection) {
        // Nesting depth of marked content; only a block that starts at depth 0 is tested for being
        // an artifact.
        int isMarkedContent = 0;
        PdfDictionary pdfDictionary = null;
        Future2<ContentOperator> operatorsCollection = null;
        ArrayList2<Matrix> collection = new ArrayList2<>();
        // Transform in effect when the current artifact began; it is passed to the artifact's
        // RenderContext.
        Matrix matrix2 = new Matrix();
        boolean isArtifact = false;
        // Name from the most recent tag operator; whatever value it holds when an artifact closes
        // goes into that artifact's RenderContext.
        String subtypeString = StringUtils.EMPTY;
        Iterator iterator = operatorCollection.getEnumerator();

        while (iterator.hasNext()) {
            ContentOperator qaVar = (ContentOperator) iterator.next();
            if (ValueConverter.isType(qaVar, SaveState.class)) {
                // Saves the current matrix so the matching RestoreState can bring it back.
                collection.push(matrix);
            } else if (ValueConverter.isType(qaVar, TagOperator.class)) {
                subtypeString = ValueConverter.cast(qaVar, TagOperator.class).getName();
            } else if (ValueConverter.isType(qaVar, RestoreState.class)) {
                // A RestoreState with nothing saved leaves the matrix unchanged instead of popping
                // an empty stack.
                if (collection.size() > 0) {
                    matrix = (Matrix) collection.pop();
                }
            } else if (ValueConverter.isType(qaVar, BeginMarkedContent.class) || ValueConverter.isType(qaVar, BeginMarkedContent2.class)) {
                if (isMarkedContent == 0) {
                    PdfDictionary[] arr = new PdfDictionary[]{pdfDictionary};
                    boolean isMarkedContent2 = this.isArtifactOperator(qaVar, arr);
                    pdfDictionary = arr[0];
                    if (isMarkedContent2) {
                        // Captures the transform at the artifact's opening operator, before any
                        // changes inside the block.
                        matrix2 = matrix;
                        isArtifact = true;
                        operatorsCollection = new Future2<>();
                        // The opening operator is stored here; the check at the end of the loop
                        // skips outermost begin operators so it is not added twice.
                        operatorsCollection.addItem(qaVar);
                    }
                }

                ++isMarkedContent;
            } else if (qaVar instanceof EndMarkedContentOperator) {
                // The artifact is complete only when the depth returns to 0, so inner end
                // operators stay part of the same block.
                if (--isMarkedContent == 0) {
                    if (isArtifact) {
                        // The closing operator is added here; once the depth is 0 the end-of-loop
                        // check no longer adds it.
                        operatorsCollection.addItem(qaVar);
                        artifactsCollection.addItem(this.createArtifact(new PaginationArtifact.RenderContext(renderResources, matrix2, subtypeString), operatorsCollection, pdfDictionary));
                    }

                    operatorsCollection = null;
                    isArtifact = false;
                }
            } else if (qaVar instanceof ConcatenateMatrix) {
                ConcatenateMatrix ivVar = ValueConverter.cast(qaVar, ConcatenateMatrix.class);
                // Premultiplies by the operator's matrix, so the new transform takes effect before
                // the one already in force.
                matrix = ivVar.getMatrix().multiply(matrix);
            } else if (qaVar instanceof XObjectOperator && isMarkedContent == 0) {
                String name = ValueConverter.cast(qaVar, XObjectOperator.class).getName();
                if (renderResources.getXObjects().containsKey(name)) {
                    AppearanceStream formResource = renderResources.getXObjects().getXObject(name);
                    // Set.add returns false when the form is already on the path, which stops
                    // infinite recursion on self-referencing forms.
                    if (formResource != null && this.formPath.add(formResource)) {
                        try {
                            // The form inherits the current transform and is scanned with its own
                            // resources, and its artifacts go into the same output list.
                            this.collectArtifacts(matrix, formResource.getContentStream(), formResource.getResourceManager(), artifactsCollection);
                        } finally {
                            // Removed in finally so the same form can still be scanned again when
                            // it is drawn from somewhere else.
                            this.formPath.remove(formResource);
                        }
                    }
                }
            }

            // Records every operator inside an open artifact, nested begin operators included
            // (depth above 1). Example: BDC /Artifact, BMC, Tj, EMC, EMC yields all five operators
            // once each.
            if (isMarkedContent > 0 && isArtifact && (!(qaVar instanceof BeginMarkedContent) && !(qaVar instanceof BeginMarkedContent2) || isMarkedContent > 1)) {
                operatorsCollection.addItem(qaVar);
            }
        }
    }

    /**
     * Rebuilds the list from scratch, using the page rotation matrix as the starting transform.
     */
    private void reloadArtifacts() {
        this.artifacts = new Future2<>();
        this.collectArtifacts(this.page.getRotationMatrix(), this.page.getContentStream(), this.page.getResourceManager(), this.artifacts);
    }

    /**
     * Gets the Artifact by index
     *
     * @param index Index of required Artifact
     * @return PdfPage Artifact
     */
    public PaginationArtifact getArtifact(int index) {
        // Valid indexes are 1 to size(); for example, with 3 artifacts, index 3 returns the third
        // element, stored at position 2.
        if (index > 0 && index <= this.size()) {
            PdfDocument.checkIndex(page.document, index);
            return ValueConverter.cast(this.artifacts.get_Item(index - 1), PaginationArtifact.class);
        } else {
            throw new IndexOutOfRangeException("Index of artifact is out of range. Correct index value is between 1 and " + this.size());
        }
    }

    /**
     * Add Artifact to collection
     *
     * @param artifact PdfPage Artifact
     */
    public void addArtifact(PaginationArtifact artifact) {
        // Every enterRenderScope is matched by the exitRenderScope in the finally block, even when
        // applying the artifact fails.
        PdfDocument.enterRenderScope();

        try {
            // An artifact whose page field refers to an owner other than this collection is
            // copied, and the copy is attached here. After it is applied, the list is rebuilt from
            // the page content, so the copy added just before is replaced by whatever the scan
            // finds.
            if (artifact.page != null && artifact.page != this) {
                PaginationArtifact v2 = artifact.copyArtifact();
                this.artifacts.addItem(v2);
                v2.attachTo(this);
                v2.setResources(this.getPage().getResourceManager());
                v2.applyTo(this.page.getContentStream());
                this.reloadArtifacts();
            } else {
                this.artifacts.addItem(artifact);
                artifact.attachTo(this);
                artifact.setResources(this.getPage().getResourceManager());
                artifact.applyTo(this.page.getContentStream());
            }
        } finally {
            PdfDocument.exitRenderScope();
        }

    }

    PdfPage getPage() {
        return page;
    }

    /**
     * Inserts Artifact to collection
     *
     * @param artifact PdfPage Artifact
     */
    public void insertArtifact(PaginationArtifact artifact) {
        this.addArtifact(artifact);
    }

    @Override
    public void clear() {
        throw new NotSupportedException2();
    }

    /**
     * Contains Artifact object
     *
     * @param artifact Artifact
     * @return bool
     */
    public boolean containsArtifact(PaginationArtifact artifact) {
        // Always returns false, whatever artifact is passed.
        return false;
    }

    public void copyArtifactsTo(PaginationArtifact[] b, int c) {
        this.copyInto(b, c);
    }

    /**
     * Remove Artifact object
     *
     * @param artifact Artifact
     * @return bool
     */
    public boolean removeArtifact(PaginationArtifact artifact) {
        // Always returns false, and the collection is not changed.
        return false
                ;
    }

    @Override
    public boolean removeItem(Object o) {
        return this.removeArtifact((PaginationArtifact) o);
    }

    @Override
    public void copyToTArray(Object[] b, int c) {
        this.copyArtifactsTo((PaginationArtifact[]) b, c);
    }

    @Override
    public boolean containsItem(Object o) {
        return this.containsArtifact((PaginationArtifact) o);
    }

    @Override
    public void addItem(Object o) {
        this.insertArtifact((PaginationArtifact) o);
    }

    @Override
    public FieldEnumerator getFieldEnumerator() {
        return this.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    /**
     * Enumerator that reads through getArtifact instead of iterating the list directly. Each
     * hasNext call advances the position, so callers must call hasNext exactly once before each
     * next.
     */
    private static class artifactIterator implements Enumerator {
        private ArtifactCollection owner;
        private int index = -1;

        artifactIterator(ArtifactCollection artifactCollection) {
            this.owner = artifactCollection;
        }

        /**
         * The position is 0-based while getArtifact is 1-based. After the first hasNext, index is
         * 0, so this returns getArtifact(1), the first element.
         */
        public PaginationArtifact nextArtifact() {
            return owner.getArtifact(index + 1);
        }

        @Override
        public boolean hasNext() {
            ++index;
            // Starting from -1, the position moves to 0, 1 and so on; the answer is false once it
            // reaches size().
            return index < owner.size();
        }

        @Override
        public void reset() {
            this.index = -1;
        }

        @Override
        public void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextArtifact();
        }
    }
}
