package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.EscherBinaryAtom;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.UnicodeEncoding;

/**
 * Reads and writes picture blip (binary large image object) properties.
 * <p>
 * This class handles the picture-specific portion of blip properties stored in the
 * escher property table, including image references, object paths, blip flags and
 * picture effects.
 *
 * @see PictureEffects
 */
class PictureBlipMapper {
    /**
     * Reads picture properties from blip information in escher property table.
     * <p>
     * Extracts the embedded image reference and, for linked pictures, the object path.
     * Also applies any pending picture effects.
     *
     * @param picture Picture to receive properties
     * @param properties Escher property table containing picture data
     * @param blipTypeAtomId Atom ID for blip type specification
     * @param blipObjectPathAtomId Atom ID for blip object path
     * @param blipBstoreEntryPtrAtomId Atom ID for blip bstore entry pointer
     * @param context Parse context for image resource lookup
     */
    static void readPictureProperties( ISlidesPicture picture, BlobHolder properties, int blipTypeAtomId, int blipObjectPathAtomId, int blipBstoreEntryPtrAtomId, ExportContext2 context)
    {
        // If the blip-type atom does not yield a PropertyValue, no image is assigned and the
        // picture keeps its current image.
        PropertyValue atomImageRef = ValueConverter.cast(properties.getAtoms().getAtom(blipTypeAtomId),PropertyValue.class);
        if (atomImageRef != null)
        {
            long imageId = atomImageRef.getValue();
            // When bits 16 to 31 of the low 32 bits are all set, only the low 16 bits are kept.
            // For example, 0xFFFF0003 becomes 3.
            if ((imageId & 0xFFFFFFFFL & 0xFFFF0000L) == 0xFFFF0000L)
                imageId &= 0xFFFFL;

            // Keeps only the low 32 bits. For example, 0x100000005 becomes 5. The later (int) cast
            // can still produce a negative key for values of 0x80000000 and above.
            imageId &= 0xFFFFFFFFL;

            // The image is set only when the key exists in this collection; an unknown id leaves
            // the picture's image as it was. The stored item must be an IPPImage for the cast to
            // succeed.
            if (context.getPresentation().getImages().containsKey((int) imageId))
                picture
                    .setImage((IPPImage)context.getPresentation().getImages().get_Item((int) imageId));
        }

        EscherBinaryAtom binaryObjectPath = ValueConverter.cast(properties.getAtoms().getAtom(blipObjectPathAtomId),EscherBinaryAtom.class);

        PropertyValue atomObjectBstoreRef = ValueConverter.cast(properties.getAtoms().getAtom(blipBstoreEntryPtrAtomId),PropertyValue.class);
        // A link path is read only when both atoms are present and flag bit 0x01 or 0x02 is set.
        // writePictureProperties always sets 0x02.
        if (binaryObjectPath != null && atomObjectBstoreRef != null)
        {
            if ((atomObjectBstoreRef.getValue() & 0xFFFFFFFFL & 0x01) != 0
                || (atomObjectBstoreRef.getValue() & 0xFFFFFFFFL & 0x02) != 0)
            {
                // The path is decoded as UTF-16, two bytes per character.
                UnicodeEncoding encoding = new UnicodeEncoding();
                char[] pathChars = encoding.decodeBytes(binaryObjectPath.getData());
                String path = null;

                // drop a trailing null terminator if present
                if (pathChars != null && pathChars.length > 0)
                    if (pathChars[pathChars.length - 1] == 0)
                        path = StringHelper.fromCharRange(pathChars, 0, pathChars.length - 1);
                    else
                        path = StringHelper.fromChars(pathChars);

                // If decoding yields null or no characters, path stays null and any existing link
                // path is cleared.
                picture.setLinkPathLong(path);
            }
        }

        // Apply picture effects
        PictureEffects.applyPendingEffects();
    }

    /**
     * Writes picture properties to blip information in escher property table.
     * <p>
     * Serializes picture image references including embedded image data and
     * external object paths. Handles both static images and linked pictures,
     * and saves picture effects to escher property format.
     *
     * @param picture Picture containing properties to write
     * @param blipData Escher property table to write into
     * @param blipTypeAtomId Atom ID for blip type specification
     * @param blipObjectPathAtomId Atom ID for blip object path
     * @param blipBstoreEntryPtrAtomId Atom ID for blip bstore entry pointer
     * @param options Export context for image resource registration
     */
    static void writePictureProperties(ISlidesPicture picture, BlobHolder blipData, int blipTypeAtomId, int blipObjectPathAtomId, int blipBstoreEntryPtrAtomId, ExportOptions options)
    {
        // The three atom ids are touched even when picture is null.
        blipData.getAtoms().touchAtom(blipTypeAtomId);
        blipData.getAtoms().touchAtom(blipObjectPathAtomId);
        blipData.getAtoms().touchAtom(blipBstoreEntryPtrAtomId);

        if (picture == null)
            return;

        if (picture.getImage() != null)
        {
            // The reference is created with value 0 and passed to logImage together with the
            // picture's image.
            PropertyValue atomImageRef = new PropertyValue(blipTypeAtomId,true,0L);
            blipData.getAtoms().addAtom(atomImageRef);
            options.logImage(atomImageRef,picture.getImage());
        }
        else if ((picture.getLinkPathLong() != null) && (!"".equals(picture.getLinkPathLong())))
        {
            // save link path
            EscherBinaryAtom binaryObjectPath = new EscherBinaryAtom(blipObjectPathAtomId,picture.getLinkPathLong());
            blipData.getAtoms().addAtom(binaryObjectPath);

            // save bstore entry ptr
            PropertyValue atomObjectBstoreRef = new PropertyValue(
                    blipBstoreEntryPtrAtomId,
                        (long) (0x02L |
                        (picture.getImage() == null ? 0x04L : 0x00L) |
                        0x08L
                        ));
            // Within this branch getImage() is always null, so the flags always total 0x02 | 0x04
            // | 0x08 = 0x0E. Bit 0x02 is what lets readPictureProperties read the path back.
            blipData.getAtoms().addAtom(atomObjectBstoreRef);
        }
        else
        {
            // With neither an image nor a non-empty link, the presentation's first image is
            // referenced. This requires getPresentation() and an ImageCollection-backed
            // getImages().
            PropertyValue atomImageRef = new PropertyValue(blipTypeAtomId,true,0L);
            blipData.getAtoms().addAtom(atomImageRef);
            options.logImage(atomImageRef,((ImageCollection) picture.getPresentation().getImages()).getFirstImage());
        }

        // write picture effects
        PictureEffects.writeEffects(picture.getImageTransform(), blipData);
    }
}
