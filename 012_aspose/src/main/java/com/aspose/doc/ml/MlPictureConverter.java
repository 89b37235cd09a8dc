/*
 * Turns pictures stored in a Word binary document into OpenXML pict elements added to a run. The
 * paragraph converter calls one convert overload for an anchored shape found at an object
 * character, and the other for an inline picture whose CHPX holds an offset into the data stream.
 * Both find the Fbse for the image and read its bytes through readImageBytes. When no writer is
 * supplied they embed the bytes as base64 in a binData element; otherwise they pass the bytes to
 * the writer and keep the id it returns. Sizes and positions are divided by 20 to give the point
 * values written into the VML style string.
 */
package com.aspose.doc.ml;

import com.aspose.pdf.internal.doc.WordDocument;
import com.aspose.pdf.internal.drawing.Rectangle;
import com.aspose.pdf.internal.globalization.Culture;
import com.aspose.pdf.internal.lang.Operators;
import com.aspose.pdf.internal.officeart.BStoreContainer;
import com.aspose.pdf.internal.officeart.Blip;
import com.aspose.pdf.internal.officeart.Fbse;
import com.aspose.pdf.internal.officeart.PictureDescriptor;
import com.aspose.pdf.internal.officeart.RecordHolder;
import com.aspose.pdf.internal.officeart.ShapeContainer;
import com.aspose.pdf.internal.officeart.ShapeProperty;
import com.aspose.pdf.internal.structure.Chpx;
import com.aspose.pdf.internal.structure.Fspa;
import com.aspose.pdf.internal.structure.Sprm;
import com.aspose.pdf.internal.system.BitConverter;
import com.aspose.pdf.internal.system.Convert;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;


/**
 MS OpenXML picture converter.*/
public
class MlPictureConverter
{
/**
 Culture info.*/	
/// <summary>
/// Culture info.
/// </summary>
public static Culture culture = Culture.getCulture("en-US");


/**
 * Returns true as soon as any of the shape's five property tables holds a property numbered
 * 0x00C0, passing over tables that are null. An inline picture whose shape carries this property
 * is not emitted.
 */
private static boolean hasShapeFlag(ShapeContainer shape)
{
    // looks for property 0x00C0 in each property table of the shape
    if (shape.getOptions() != null)
    {
        for (ShapeProperty o : (Iterable<ShapeProperty>) shape.getOptions().getProperties().getItems())
        {
            if (o.getPropertyId().getNumber() == 0x00C0)
                return true;
        }
    }
    if (shape.getSecondaryOptions() != null)
    {
        for (ShapeProperty o : (Iterable<ShapeProperty>) shape.getSecondaryOptions().getPropertyList().getItems())
        {
            if (o.getPropertyId().getNumber() == 0x00C0)
                return true;
        }
    }
    if (shape.getExtraOptions() != null)
    {
        for (ShapeProperty o : (Iterable<ShapeProperty>) shape.getExtraOptions().getPropertyList().getItems())
        {
            if (o.getPropertyId().getNumber() == 0x00C0)
                return true;
        }
    }
    if (shape.getTertiaryOptions() != null)
    {
        for (ShapeProperty o : (Iterable<ShapeProperty>) shape.getTertiaryOptions().getProperties().getItems())
        {
            if (o.getPropertyId().getNumber() == 0x00C0)
                return true;
        }
    }
    if (shape.getAdditionalOptions() != null)
    {
        for (ShapeProperty o : (Iterable<ShapeProperty>) shape.getAdditionalOptions().getProperties().getItems())
        {
            if (o.getPropertyId().getNumber() == 0x00C0)
                return true;
        }
    }
    return false;
}

public static void convertShape()
{
}

/**
 * Finds the Fbse at a zero-based position. It counts each top-level Fbse, then each Fbse reached
 * through that record's child chain, before moving to the next record. For example, records A
 * (child B) and C give A=0, B=1, C=2, so index 2 returns C. Returns null when the index is past
 * the last Fbse.
 */
public static Fbse getFbse(BStoreContainer bstore, int shapeIndex)
{
    int counter = 0;

    for (RecordHolder container : (Iterable<RecordHolder>) bstore.getRecords())
    {
        Fbse fbse = Operators.as(container.getRecord(), Fbse.class);
        if (fbse != null)
        {
            if (counter == shapeIndex)
                return fbse;
            counter++;

            // A child whose record is not an Fbse ends the chain for this record.
            while (fbse.getChild() != null)
            {
                fbse = Operators.as(fbse.getChild().getRecord(), Fbse.class);
                if (fbse == null)
                    break;
		if (counter == shapeIndex)
                    return fbse;
		  counter++;
            }
        }
    }
    return null;
}
/**
 Convert floating picture.
 
 @param fspa Floating picture.
 @param officeArt OfficeArt.
 @param r Run.*/
public static void convert(WordDocument document, Fspa fspa, Object officeArt, com.aspose.doc.ml.Wr r, com.aspose.doc.ml.OpenXmlDocumentWriter xmlDocumentWriter)
{
    // Objects that are not shape containers are ignored and add nothing to the run.
    ShapeContainer spCont = Operators.as(officeArt, ShapeContainer.class);
    if (spCont != null)
    {
        BStoreContainer bs = document.getOfficeArt().drawings.getDrawingGroup().getBStore();
        int blipId = -1;

        if (spCont.getOptions() != null)
        {
            // The last pib property wins. Its value is one-based, so subtracting 1 gives the index
            // getFbse expects: pib 3 selects index 2.
            for (ShapeProperty opt : (Iterable<ShapeProperty>) spCont.getOptions().getProperties().getItems())
            {
                if (opt.getPropertyId().getNumber() == 0x0104) // pib
                    blipId = (int)opt.getOperand() - 1;
            }
        }
        // Without a pib there is no image, so nothing is added to the run.
        if (blipId == -1)
            return;
        com.aspose.doc.ml.Wpict wpict = new com.aspose.doc.ml.Wpict();
        com.aspose.doc.ml.Vshape vshape = new com.aspose.doc.ml.Vshape();
        wpict.setShape(vshape);

        Fbse fbse = getFbse(bs, blipId);
        TextBuilder style = new TextBuilder();
        wpict.setRect(Rectangle.fromLTRB(fspa.getBounds().getLeft(), fspa.getBounds().getTop(), fspa.getBounds().getRight(), fspa.getBounds().getBottom()).toBoundsString());

        // Bounds are divided by 20 to give points, so a shape 1440 units wide yields "72".
        String widthPt = Convert.formatValue(((fspa.getBounds().getRight() - fspa.getBounds().getLeft()) / 20f), culture);
        String heightPt = Convert.formatValue(((fspa.getBounds().getBottom() - fspa.getBounds().getTop()) / 20f), culture);

        // The id is "_x0000" followed by the index, so blipId 2 gives "_x00002". This id also
        // names the embedded binary part.
        vshape.setId(StringHelper.concat(new Object[]{"_x0000", blipId}));
        com.aspose.doc.ml.VimageData imageData = new com.aspose.doc.ml.VimageData();
        vshape.setImageData(imageData);

        // Without a writer the image is embedded inline. A missing or empty base64 string stops
        // the conversion, and the run gets no picture.
        if (xmlDocumentWriter == null)
        {
        String[] base64 = {null};
        int[] type = {0};
        readImageBase64(document, fbse, base64, type);

            if (base64[0] == null || base64[0].length() == 0)
                return;

            com.aspose.doc.ml.WbinData binData = new com.aspose.doc.ml.WbinData();
            wpict.setBinData(binData);
            binData.setBinData(base64[0]);
            binData.setSpace("preserve");
            String name = StringHelper.format("wordml://{0}.{1}", new Object[]{vshape.getId(), getImageExtension(type[0])});
            binData.setName(name);

            imageData.setSrc(name);
        }
        else
        {
             // Only the writer path places the shape absolutely with left and top margins; the
             // embedded path writes no margins.
             style.append("position:").append("absolute;");
             style.append("margin-left:").append(Convert.formatValue((fspa.getBounds().getLeft() / 20f), culture)).append("pt;");
             style.append("margin-top:").append(Convert.formatValue((fspa.getBounds().getTop() / 20f), culture)).append("pt;");

                    int[] type2 = {0};
                    byte[] bytes = readImageBytes(document, fbse, type2);
                    int type = type2[0];
                    vshape.getImageData().setId(xmlDocumentWriter.writeImage(bytes, type));
        }
        // The z-index is the negated shape id, so shape 1025 becomes z-index:-1025.
        style.append("z-index:").appendInt(-fspa.getShapeId()).append(";");
        style.append("width:").append(widthPt).append("pt;").append("height:").append(heightPt).append("pt;").append("mso-position-horizontal:absolute;" + "mso-position-horizontal-relative:page;" + "mso-position-vertical:absolute;" + "mso-position-vertical-relative:page");
        vshape.setStyle(style.toString());

        r.getPict().addItem(wpict);
    }
}

/**
 Convert inline picture.
 
 @param chpx CHPX.
 @param r Run.*/
public static void convert(WordDocument document, com.aspose.doc.ml.Wr r, Chpx chpx, com.aspose.doc.ml.OpenXmlDocumentWriter xmlDocumentWriter)
{
    // Reads a four-byte offset from either picture-location sprm, and if both occur the later one
    // wins. A value of -1 means neither was found, and the run gets no picture.
    int blipFCOffset = -1;
    for (Sprm sprm : (Iterable<Sprm>) chpx.getSprms())
    {
        switch (sprm.getOpcode().getValue())
        {
    		case (short)0x6a12:
        		blipFCOffset = BitConverter.toInt32(sprm.getOperand(), 0);
        		break;
    
    		case (short)0x6a03:
        		blipFCOffset = BitConverter.toInt32(sprm.getOperand(), 0);
        		break;
        }
    }

        if (blipFCOffset == -1)
        return;
    PictureDescriptor blip2 = new PictureDescriptor();
        // The offset is a position in the data stream, where the picture descriptor is read.
        document.getStreams().getDataStream().getBaseStream().setPosition(blipFCOffset);
        blip2.read(document.getStreams().getDataStream());
         if (blip2.getShapeData().getShape() == null)
         return;
   // The first record of the shape data must be a record holder carrying the Fbse; otherwise
   // nothing is emitted.
   RecordHolder container2 = Operators.as(blip2.getShapeData().getRecords().get_Item(0), RecordHolder.class);
    if (container2 == null)
        return;
    Fbse fbse2 = Operators.as(container2.getRecord(), Fbse.class);
    if (hasShapeFlag(blip2.getShapeData().getShape()))
        return;

    com.aspose.doc.ml.Wpict wpict = new com.aspose.doc.ml.Wpict();
    com.aspose.doc.ml.Vshape vshape = new com.aspose.doc.ml.Vshape();
    wpict.setShape(vshape);

    TextBuilder style = new TextBuilder();

	// Scales are stored in thousandths. Width 2880 with scale 500 gives 2880 × 0.5 / 20 = 72 pt.
	double scaleX = blip2.getHeader().getDimensions().getScaleX() / 1000f;
	double scaleY = blip2.getHeader().getDimensions().getScaleY() / 1000f;

    String widthPt = Convert.formatValue(blip2.getHeader().getDimensions().getWidth() * scaleX / 20.0, culture);
    String heightPt = Convert.formatValue(blip2.getHeader().getDimensions().getHeight() * scaleY / 20.0, culture);
    com.aspose.doc.ml.VimageData imageData = new com.aspose.doc.ml.VimageData();
    vshape.setImageData(imageData);
    if (xmlDocumentWriter == null)
    {
    String[] base64 = {null};
    int[] type = {0};

	readImageBase64(document, fbse2, base64, type);
        // Inline ids use the data-stream offset rather than a blip index, and are set only in the
        // embedded path.
        vshape.setId(StringHelper.concat(new Object[]{"_x0000", blipFCOffset}));

        if (base64[0] == null || base64[0].length() == 0)
            return;

        com.aspose.doc.ml.WbinData binData = new com.aspose.doc.ml.WbinData();
        wpict.setBinData(binData);
        binData.setBinData(base64[0]);
        binData.setSpace("preserve");
        String name = StringHelper.format("wordml://{0}.{1}", new Object[]{vshape.getId(), getImageExtension(type[0])});
        binData.setName(name);

        imageData.setSrc(name);
    }
    else
    {
            style.append("position:").append("absolute;");
            int[] type2 = {0};
            byte[] bytes = readImageBytes(document, fbse2, type2);
            int type = type2[0];
            vshape.getImageData().setId(xmlDocumentWriter.writeImage(bytes, type));
    }
    style.append("width:").append(widthPt).append("pt;");
    style.append("height:").append(heightPt).append("pt;");
    vshape.setStyle(style.toString());

    r.getPict().addItem(wpict);
}

/**
 * Maps an image type code to a file extension for the embedded name. Codes not listed give an
 * empty string.
 */
private static String getImageExtension(int type)
{
    String result = "";
    switch (type)
    {
        case 2:
        case 3:
        case 18:
        case 5:
            result = "jpg";
            break;
        case 6:
            result = "png";
            break;
        case 17:
            result = "tiff";
            break;
    }
    return result;
}

/**
 * Reports the Fbse's blip type as the type. Only types 5, 6, 17 and 18 produce bytes; all others,
 * including 2 and 3, return null. Bytes come from the Fbse's child Blip when one is present.
 * Otherwise they come from a record read at the delay offset in the main stream, and a delay
 * offset of 0 with no child also yields null.
 */
private static byte[] readImageBytes(WordDocument document, Fbse fbse, int[] type)
{
    type[0] = 1;
    byte[] result = null;

	type[0] = fbse.getBlipType();
    switch (fbse.getBlipType())
    {
        case 5:
        case 6:
        case 17:
        case 18:
            if (fbse.getChild() != null)
            {
                Blip blip = Operators.as(fbse.getChild().getRecord(), Blip.class);
                if (blip != null)
                    result = blip.getData();
            }
            if (result == null && fbse.getDelayOffset() != 0)
            {   		
		document.getStreams().getMainStream().getBaseStream().setPosition((long)(fbse.getDelayOffset()));
                    RecordHolder container2 = new RecordHolder();
                container2.read(document.getStreams().getMainStream());
		          result = ((Blip)container2.getRecord()).getData();
            }
            break;
    }
    return result;
}

/**
 * Wraps readImageBytes and leaves base64 null when no bytes were read. It copies out the type in
 * every case.
 */
private static void readImageBase64(WordDocument document, Fbse fbse, String[] base64, int[] type)
{
    int[] type2 = {0};
    base64[0] = null;
    byte[] result = readImageBytes(document, fbse, type2);
        if(result!=null)
    base64[0] = Convert.toBase64String(result);
type[0] = type2[0];
}
}
