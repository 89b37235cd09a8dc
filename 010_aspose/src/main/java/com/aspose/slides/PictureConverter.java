/*
 * Converts a picture's image reference, link path, effects and extension list between the object
 * model and a Blip element. On import, relationship ids stored in the blip are resolved against
 * the import relationships into a loaded image and a link target. On export, relationships are
 * added to the current part and their ids are written back into the blip. Both directions cast the
 * picture to Picture to reach its extension list.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.Blip;
import com.aspose.slides.chartxml.ExtensionList3;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.packaging.Relationship;
import com.aspose.slides.packaging.RelationshipTypes;
import com.aspose.slides.packaging.Relationships;

/**
 * Converts picture properties between the object model and blip elements.
 * <p>
 * This class handles the conversion of picture-specific properties including image
 * data, linked pictures, picture effects and extensions.
 *
 * @see ImageTransformEffects
 */
class PictureConverter {
    static void importPicture(ISlidesPicture dstPic, Blip pv, ImportOptions importContext)
    {
        // A null blip leaves the destination picture untouched, effects and extensions included.
        if (pv == null)
            return;

        Relationships relations = importContext.getRelationships();

        // The embed id is followed only when it is non-empty and the relationship exists; an
        // unknown id leaves the current image as it was.
        if (pv.getEmbedId() != null && pv.getEmbedId().length() > 0)
        {
            Relationship relation = relations.getRelationship(pv.getEmbedId());
            if (relation != null)
                dstPic.setImage(importContext.loadImage(relation.getTargetName()));
        }

        // The blip's link field holds a relationship id, so it is stored first and then replaced
        // by that relationship's target URI; an empty or null id is kept as read.
        dstPic.setLinkPathLong(pv.getLinkPath());
        if (dstPic.getLinkPathLong() != null && dstPic.getLinkPathLong().length() > 0)
        {
            dstPic.setLinkPathLong(
                relations.getRelationship(dstPic.getLinkPathLong()).getTargetUri());
        }

        // Effects are applied to the picture's image transform using the same import context, so
        // they can resolve their own relationships.
        ImageTransformEffects.applyEffects(dstPic.getImageTransform(), pv.getEffects(), importContext);

        ((Picture) dstPic).getPictureProperties().setExtensionList(pv.getExtensions());
    }

    /**
     * Only unwraps the blip from the extension list and delegates.
     */
    static void exportPicture(ISlidesPicture srcPic, ExtensionList3 pv, ExportState exportState)
    {
        if (srcPic == null)
            return;

        Blip blip = pv.getBlip();
        exportPictureBlip(srcPic, blip, exportState);
    }

    static void exportPictureBlip(ISlidesPicture srcPic, Blip blip, ExportState exportState)
    {
        if (srcPic == null)
            return;

        PackagePart imagePart = null;
        // An image part is fetched or created only when the picture carries an image of its own.
        if (srcPic.getImage() != null)
            imagePart = exportState.getOrCreateImageResource(srcPic.getImage());

        // Precedence is embedded image, then external link, then the first image of the
        // presentation's collection, so every exported blip gets either an embed id or a link id.
        if (imagePart != null)
        {
            blip.setEmbedId(exportState.getCurrentPart()
                .addRelationship(imagePart).getId());
        }
        else if (srcPic.getLinkPathLong() != null)
        {
            // The link becomes an external relationship of the link type on the current part, and
            // only its id goes into the blip.
            blip.setLink(exportState.getCurrentPart()
                .addExternalRelationship(
                    RelationshipTypes.LINK.getUri(),
                    srcPic.getLinkPathLong(),
                    (byte) 1).getId());
        }
        else
        {
            blip
                .setEmbedId(exportState
                    .getCurrentPart()
                    .addRelationship(
                        (exportState
                            .getImageResource(((ImageCollection)srcPic
                                .getPresentation().getImages())
                                .getFirstImage())))
                    .getId());
        }

        // Effects and extensions are written after the reference, whichever branch was taken.
        ImageTransformEffects.collectEffects(srcPic.getImageTransform(), blip.effectList, exportState);

        blip.extensionList.setExtensionList(((Picture) srcPic).getPictureProperties().getExtensionList());
    }
}
