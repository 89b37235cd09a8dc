/*
 * Sorts the parts of a presentation package into lists and single slots as they arrive.
 * processParts walks the parts once, handing each to onPartAdded, which routes it by type and
 * content type. It then adjusts the result. With no document part, it walks the parts again to
 * look for a theme part. With several, it brings a non-variant one to the front. The lists live on
 * the instance and are filled only through onPartAdded, so the getters return meaningful data only
 * after parts have been processed.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.c.a.s.internal.options.PackageOptions;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

import java.util.Iterator;

public class PresentationPartIndex extends OpcPackage {

    /**
     * Builds an array from the current slideLayouts, so the result reflects only the parts added
     * up to this call.
     */
    public final ContentPart[] getSlideLayouts() {
        return slideLayouts.toArray(new ContentPart[0]);
    }

    private GenericList<ContentPart> slideLayouts = new GenericList<>();
    private GenericList<ContentPart> slideMasters = new GenericList<>();
    private GenericList<ContentPart> imageParts = new GenericList<>();
    private GenericList<ContentPart> vmlDrawings = new GenericList<>();
    private GenericList<ContentPart> documentParts = new GenericList<>();

    /**
     * Returns the live list. processParts reorders it, and a caller's changes alter the index
     * itself.
     */
    public final GenericList<ContentPart> getDocumentParts() {
        return documentParts;
    }

    /**
     * Set only by the fallback in processParts when no document part was found, so it stays null
     * otherwise.
     */
    private ContentPart themePart;

    public final ContentPart getThemePart() {
        return themePart;
    }

    private ContentPart presentationPart;

    public final ContentPart getPresentationPart() {
        return presentationPart;
    }

    private ContentPart propertiesPart;

    public final ContentPart getPropertiesPart() {
        return propertiesPart;
    }

    /**
     * Starts with a root and no parts, so every list is empty and every single-part slot is null.
     */
    public PresentationPartIndex() {
        initializeRoot();
    }

    public PresentationPartIndex(BaseStream stream, boolean leaveStreamOpen) {
        // Hands the stream to the base class with default package options; leaveStreamOpen is
        // passed through unchanged.
        addStreamPartOptional(stream, leaveStreamOpen, PackageOptions.DEFAULT);
    }

    @Override
    public void processParts(GenericEnumerable<ContentPart> contentParts) {
        // Disposing the enumerator in finally releases it even if onPartAdded throws partway
        // through.
        Iterator iterator = contentParts.getEnumerator();

        try {
            while (iterator.hasNext()) {
                ContentPart part = (ContentPart) iterator.next();
                onPartAdded(part);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

        int i;
        // contentParts is enumerated a second time here, so the source must allow more than one
        // pass.
        if (this.documentParts.size() == 0) {
            // no document part: take the first theme part instead
            iterator = contentParts.getEnumerator();

            try {
                while (iterator.hasNext()) {
                    ContentPart part = (ContentPart) iterator.next();
                    // The match is on the exact part name, so a theme stored under any other name
                    // leaves themePart null.
                    if ("/theme/theme/theme1.xml".equals(part.getPartName())) {
                        this.themePart = part;
                        break;
                    }
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }

            }
        } else if (this.documentParts.size() > 1) {
            // move the first part that is not a variant to the front
            for (i = 0; i < this.documentParts.size(); ++i) {
                // Worked example: with [variantA, main, variantB], index 0 contains variant and is
                // skipped. At index 1, main is inserted at the front, giving [main, variantA,
                // main, variantB]. removeAt(2) then drops the old copy, leaving [main, variantA,
                // variantB]. If index 0 qualifies, the insert and remove cancel out. If every name
                // contains variant, the order is unchanged.
                if (!StringHelper.contains(this.documentParts.get_Item(i).getPartName(), "variant")) {
                    this.documentParts.insertItem(0, this.documentParts.get_Item(i));
                    // i + 1 is used because the insert at 0 shifted the original entry one place
                    // right.
                    this.documentParts.removeAt(i + 1);
                    break;
                }
            }
        }

    }

    @Override
    public void onPartAdded(ContentPart part) {
        if (TypeHelper.isOfType(part.getPartType(), OfficeContentTypeBase.class)) {
            // Cases 0, 1 and 2 follow the order of the three strings in contentTypeIndex, so
            // reordering that array changes which list a part lands in. Any other result adds
            // nothing here.
            switch (contentTypeIndex.indexOf(part.getPartType().getContentType())) {
                case 0:
                    this.slideMasters.addItem(part);
                    break;
                case 1:
                    this.slideLayouts.addItem(part);
                    break;
                case 2:
                    this.vmlDrawings.addItem(part);
            }

            // Checked whatever the switch did, so one part can land in both a content-type list
            // and documentParts. It is reached only for types that also passed the
            // OfficeContentTypeBase test above.
            if (TypeHelper.isOfType(part.getPartType(), PresentationBaseContentType.class)) {
                this.documentParts.addItem(part);
            }
        } else if (TypeHelper.isOfType(part.getPartType(), ImagePart.class)) {
            this.imageParts.addItem(part);
        } else if (TypeHelper.isOfType(part.getPartType(), PresentationMainContentType.class)) {
            // Each later match overwrites this slot, so the last matching part wins;
            // propertiesPart behaves the same way.
            this.presentationPart = part;
        } else if (TypeHelper.isOfType(part.getPartType(), DocPropsContentType.class)) {
            this.propertiesPart = part;
        } else if (part.getPartType() == null) {
            part.setPartType(new UnknownBinaryContentType());
        }

    }

    /**
     * Position in this array is the switch index used in onPartAdded.
     */
    private static final AttributeNames contentTypeIndex = new AttributeNames(new String[]{"application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml", "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml", "application/vnd.openxmlformats-officedocument.vmlDrawing"});
}
