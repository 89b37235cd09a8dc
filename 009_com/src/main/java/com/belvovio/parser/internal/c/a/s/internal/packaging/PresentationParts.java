/*
 * Sorts the parts of a presentation package into typed lists and single slots, then finds the
 * presentation's table styles and theme. processParts prepares the lists and feeds every part
 * through onPartAdded. onPartAdded routes each part by its content type or by its part-type class.
 * After the loop, processParts requires that a presentation part was found and follows that part's
 * relationships. onPartAdded also creates any missing list itself, so it works when called on its
 * own, and the getters expose whatever the two methods have sorted.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import java.util.Iterator;
import com.belvovio.parser.internal.vendor.office.presentation.ms.System.Disposable;
import com.belvovio.parser.internal.vendor.office.presentation.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.vendor.office.presentation.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.vendor.office.presentation.internal.options.PackageOptions;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.vendor.office.presentation.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.vendor.office.presentation.Collections.Generic.GenericList;

public class PresentationParts extends OpcPackage
{
    /**
     * Stays null until processParts or onPartAdded first runs; every list field below follows the
     * same rule, so the array getters need one of those calls first.
     */
    private GenericList<ContentPart> slides;
    private GenericList<ContentPart> slideLayouts;
    private GenericList<ContentPart> slideMasters;
    private GenericList<ContentPart> notesSlides;
    private GenericList<ContentPart> notesMasters;
    private GenericList<ContentPart> handoutMasters;
    private GenericList<ContentPart> otherParts;
    private GenericList<ContentPart> vmlDrawings;
    private GenericList<ContentPart> tags;
    private GenericList<ContentPart> digitalSignatures;
    /**
     * In onPartAdded, extendedProperties, coreProperties and themePart keep the first matching
     * part, while customProperties, presentationProperties, viewProperties, presentationPart,
     * secondaryPart and tertiaryPart keep the last one seen.
     */
    private ContentPart extendedProperties;
    private ContentPart coreProperties;
    private ContentPart customProperties;
    private ContentPart presentationProperties;
    private ContentPart viewProperties;
    private ContentPart presentationPart;
    private ContentPart tableStyles;
    private ContentPart themePart;
    private ContentPart secondaryPart;
    private ContentPart tertiaryPart;

    /**
     * Order matters: onPartAdded switches on a content type's index in this list, so inserting or
     * reordering entries shifts every case label. For example, the slide content type sits at
     * index 5, which the switch sends to slides.
     */
    private static final AttributeNames contentTypes = new AttributeNames("application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml", "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml",
            "application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml", "application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml", "application/vnd.openxmlformats-officedocument.presentationml.handoutMaster+xml",
            "application/vnd.openxmlformats-officedocument.presentationml.slide+xml", "application/vnd.openxmlformats-officedocument.vmlDrawing", "application/vnd.openxmlformats-officedocument.presentationml.tags+xml",
            "application/vnd.openxmlformats-package.digital-signature-xmlsignature+xml", "application/vnd.openxmlformats-officedocument.extended-properties+xml", "application/vnd.openxmlformats-package.core-properties+xml",
            "application/vnd.openxmlformats-officedocument.custom-properties+xml", "application/vnd.openxmlformats-officedocument.presentationml.presProps+xml",
            "application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml", "application/vnd.openxmlformats-officedocument.theme+xml");

    /**
     * Returns the parts whose content type matched index 5 of contentTypes.
     */
    public final ContentPart[] getSlides()
    {
        return slides.toArray(new ContentPart[0]);
    }

    public final ContentPart[] getSlideLayouts()
    {
        return slideLayouts.toArray(new ContentPart[0]);
    }

    public final ContentPart[] getSlideMasters()
    {
        return slideMasters.toArray(new ContentPart[0]);
    }

    public final ContentPart[] getNotesSlides()
    {
        return notesSlides.toArray(new ContentPart[0]);
    }

    public final ContentPart[] getNotesMasters()
    {
        return notesMasters.toArray(new ContentPart[0]);
    }

    public final ContentPart[] getHandoutMasters()
    {
        return handoutMasters.toArray(new ContentPart[0]);
    }

    /**
     * Holds only parts whose type is ImagePart but not OfficeContentTypeBase, since that is the
     * sole branch that adds here.
     */
    public final ContentPart[] getOtherParts()
    {
        return otherParts.toArray(new ContentPart[0]);
    }

    public final ContentPart[] getDigitalSignatures()
    {
        return digitalSignatures.toArray(new ContentPart[0]);
    }

    public final ContentPart getCustomProperties()
    {
        return customProperties;
    }

    public final ContentPart getCoreProperties()
    {
        return coreProperties;
    }

    public final ContentPart getExtendedProperties()
    {
        return extendedProperties;
    }

    public final ContentPart getPresentationProperties()
    {
        return presentationProperties;
    }

    public final ContentPart getTableStyles()
    {
        return tableStyles;
    }

    public final ContentPart getThemePart()
    {
        return themePart;
    }

    /**
     * Set from a part whose type is PresentationMainContentType; the last such part wins.
     */
    public final ContentPart getSecondaryPart()
    {
        return secondaryPart;
    }

    /**
     * Set from a part whose type is DocPropsContentType; the last such part wins.
     */
    public final ContentPart getTertiaryPart()
    {
        return tertiaryPart;
    }

    public final ContentPart getViewProperties()
    {
        return viewProperties;
    }

    /**
     * Returns presentationPart, the part whose type is PresentationBaseContentType, not
     * presentationProperties; processParts throws when it is null.
     */
    public final ContentPart getPresentationPropertiesPart()
    {
        return this.presentationPart;
    }

    public PresentationParts() {
        this.initializeRoot();
    }

    /**
     * Reads the package from stream through addStreamPartOptional and passes the read-only flag
     * along; the two-argument form below uses addStreamPart instead.
     */
    public PresentationParts(BaseStream stream, boolean isReadOnly, PackageOptions options) {
        this.addStreamPartOptional(stream, isReadOnly, options);
    }

    public PresentationParts(BaseStream stream, PackageOptions options) {
        this.addStreamPart(stream, options);
    }

    @Override
    public void processParts(Enumerable<ContentPart> parts) {
        // Only lists not yet made are created, so parts that reached onPartAdded before this call
        // are kept rather than replaced.
        if (this.otherParts == null) {
            this.otherParts = new GenericList<ContentPart>();
        }

        if (this.slides == null) {
            this.slides = new GenericList<ContentPart>();
        }

        if (this.slideLayouts == null) {
            this.slideLayouts = new GenericList<ContentPart>();
        }

        if (this.slideMasters == null) {
            this.slideMasters = new GenericList<ContentPart>();
        }

        if (this.notesSlides == null) {
            this.notesSlides = new GenericList<ContentPart>();
        }

        if (this.notesMasters == null) {
            this.notesMasters = new GenericList<ContentPart>();
        }

        if (this.handoutMasters == null) {
            this.handoutMasters = new GenericList<ContentPart>();
        }

        if (this.vmlDrawings == null) {
            this.vmlDrawings = new GenericList<ContentPart>();
        }

        if (this.tags == null) {
            this.tags = new GenericList<ContentPart>();
        }

        if (this.digitalSignatures == null) {
            this.digitalSignatures = new GenericList<ContentPart>();
        }

        // The iterator is raw, so each element is cast to ContentPart, and an element of another
        // type throws ClassCastException.
        Iterator iterator = parts.iterator();

        try {
            while(iterator.hasNext()) {
                ContentPart part = (ContentPart)iterator.next();
                this.onPartAdded(part);
            }
        } finally {
            // Runs even when onPartAdded throws part-way, so an iterator that implements
            // Disposable is always disposed.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        // Checked only after every part is sorted; a package with no PresentationBaseContentType
        // part fails here with PartParseException.
        if (this.presentationPart == null) {
            throw new PartParseException("Can't find presentation part.");
        } else {
            // Only the first table-styles relationship is used, and any further ones are ignored.
            PackageEntry[] entries = this.presentationPart.getRelationships().findByRelationshipType(PmlTableStylesPart.relationshipType);
            if (entries.length > 0) {
                this.tableStyles = this.getPartByName(entries[0].getTarget());
            }
            else {
                // Fall back to the default table styles location
                this.tableStyles = this.getPartByName("/ppt/tableStyles.xml");
            }

            // When a theme relationship exists, its target replaces any themePart that onPartAdded
            // stored from the theme content type; with no such relationship, the earlier value
            // stays.
            entries = this.presentationPart.getRelationships().findByRelationshipType(ThemePart.relationshipType);
            if (entries.length > 0) {
                this.themePart = this.getPartByName(entries[0].getTarget());
            }
        }
    }

    @Override
    public void onPartAdded(ContentPart part) {
        // Repeats the list setup of processParts so this method also works when called directly,
        // before or without processParts.
        if (this.otherParts == null) {
            this.otherParts = new GenericList<ContentPart>();
        }

        if (this.slides == null) {
            this.slides = new GenericList<ContentPart>();
        }

        if (this.slideLayouts == null) {
            this.slideLayouts = new GenericList<ContentPart>();
        }

        if (this.slideMasters == null) {
            this.slideMasters = new GenericList<ContentPart>();
        }

        if (this.notesSlides == null) {
            this.notesSlides = new GenericList<ContentPart>();
        }

        if (this.notesMasters == null) {
            this.notesMasters = new GenericList<ContentPart>();
        }

        if (this.handoutMasters == null) {
            this.handoutMasters = new GenericList<ContentPart>();
        }

        if (this.vmlDrawings == null) {
            this.vmlDrawings = new GenericList<ContentPart>();
        }

        if (this.tags == null) {
            this.tags = new GenericList<ContentPart>();
        }

        if (this.digitalSignatures == null) {
            this.digitalSignatures = new GenericList<ContentPart>();
        }

        // Part types that are OfficeContentTypeBase are routed by content type. All other types go
        // to the class checks below, which are tested in order, so the first match wins.
        if (TypeHelper.isOfType(part.getPartType(), OfficeContentTypeBase.class)) {
            // Case labels are positions in contentTypes
            switch(contentTypes.indexOf(part.getPartType().getContentType())) {
                case 0:
                    this.slideMasters.addItem(part);
                    break;
                case 1:
                    this.slideLayouts.addItem(part);
                    break;
                case 2:
                    this.notesSlides.addItem(part);
                    break;
                case 3:
                    this.notesMasters.addItem(part);
                    break;
                case 4:
                    this.handoutMasters.addItem(part);
                    break;
                case 5:
                    this.slides.addItem(part);
                    break;
                case 6:
                    this.vmlDrawings.addItem(part);
                    break;
                case 7:
                    this.tags.addItem(part);
                    break;
                case 8:
                    this.digitalSignatures.addItem(part);
                    break;
                case 9:
                    // Only the first extended-properties part is kept; later ones are marked
                    // skipped instead of replacing it.
                    if (this.extendedProperties == null) {
                        this.extendedProperties = part;
                    }
                    else {
                        part.setSkipped(true);
                    }
                    break;
                case 10:
                    if (this.coreProperties == null) {
                        this.coreProperties = part;
                    }
                    else {
                        part.setSkipped(true);
                    }
                    break;
                case 11:
                    // Custom, presentation and view properties overwrite their slot, so the last
                    // such part wins.
                    this.customProperties = part;
                    break;
                case 12:
                    this.presentationProperties = part;
                    break;
                case 13:
                    this.viewProperties = part;
                    break;
                case 14:
                    // The first theme part is kept only provisionally, because processParts may
                    // replace it with the target of the theme relationship.
                    if (this.themePart == null) {
                        this.themePart = part;
                    }
                default:
                    break;
            }

            // Checked after the switch, so a part can both land in a list and become the
            // presentation part, with the last matching part winning. A content type not in
            // contentTypes, such as the chart color style one, reaches only this check.
            if (TypeHelper.isOfType(part.getPartType(), PresentationBaseContentType.class)) {
                this.presentationPart = part;
            }
        }
        else if (TypeHelper.isOfType(part.getPartType(), ImagePart.class)) {
            this.otherParts.addItem(part);
        }
        else if (TypeHelper.isOfType(part.getPartType(), PresentationMainContentType.class)) {
            this.secondaryPart = part;
        }
        else if (TypeHelper.isOfType(part.getPartType(), DocPropsContentType.class)) {
            this.tertiaryPart = part;
        }
        else if (part.getPartType() == null) {
            // A part with no type gets UnknownBinaryContentType; a part with some other unmatched
            // type is left unrecorded.
            part.setPartType(new UnknownBinaryContentType());
        }

    }
}
