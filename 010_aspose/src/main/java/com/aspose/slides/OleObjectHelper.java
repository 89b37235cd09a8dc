/*
 * Converts OLE object frames between the OleObjectFrame model and PresentationML graphic-frame
 * XML. Import finds p:oleObj, either directly under the frame or under
 * mc:AlternateContent/mc:Fallback. It reads the icon, link, name and prog id settings, resolves
 * the relationship to a link path or embedded bytes, and reads the substitute picture's fill, line
 * and effects. Export serializes the frame and appends an mc:AlternateContent element. Both its
 * Choice and Fallback branches get an oleObj with the same attributes and VML shape id, and only
 * Fallback gets the substitute picture. The static registry, keyed by lowercase prog id, chooses
 * the embedding's file extension, part type and relationship type.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.chartxml.BlipFill2;
import com.aspose.slides.chartxml.GraphicFrame;
import com.aspose.slides.chartxml.Picture2;
import com.aspose.slides.chartxml.ShapeProperties;
import com.aspose.slides.opc.DefaultPartType;
import com.aspose.slides.opc.DocPartType;
import com.aspose.slides.opc.DocxPartType;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.opc.PackageRelationshipTypes;
import com.aspose.slides.opc.PartType;
import com.aspose.slides.opc.PptPartType;
import com.aspose.slides.opc.PptmPartType;
import com.aspose.slides.opc.PptxPartType;
import com.aspose.slides.opc.RelationshipTarget;
import com.aspose.slides.opc.RelationshipTypes;
import com.aspose.slides.opc.SldxPartType;
import com.aspose.slides.opc.XlsPartType;
import com.aspose.slides.opc.XlsxPartType;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.convert.ObjectType;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument2;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.platform.convert.dtd.XmlFragment;
import com.aspose.slides.platform.convert.dtd.XmlReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.binary.Utilities;

class OleObjectHelper
{
    ///#region Fields
    
    static SortedList<String, Object[]> registry = new SortedList<String, Object[]>();
    
    ///#endregion
    
    ///#region Constructors
    
    static
    {
        // Each value holds {extension, part type, icon flag} and is read by index 0, 1 and 2 in
        // the helpers below. The keys are lowercase because every lookup lowercases the prog id
        // first.
        registry.addItem("excel.sheet.12", new Object[] {".xlsx", new XlsxPartType(), "1"});
        registry.addItem("excel.sheet.8", new Object[] {".xls", new XlsPartType(), "0"});
        registry.addItem("word.document.12", new Object[] {".docx", new DocxPartType(), "1"});
        registry.addItem("word.document.8", new Object[] {".doc", new DocPartType(), "0"});
        registry.addItem("powerpoint.show.12", new Object[] {".pptx", new PptxPartType(), "1"});
        registry.addItem("powerpoint.showmacroenabled.12", new Object[] {".pptm", new PptmPartType(), "1"});
        registry.addItem("powerpoint.show.8", new Object[] {".ppt", new PptPartType(), "0"});
        registry.addItem("powerpoint.slide.12", new Object[] {".sldx", new SldxPartType(), "1"});
        registry.addItem("excel.sheetmacroenabled.12", new Object[] {".xlsm", new XlsxPartType(), "1"});
    }
    
    ///#endregion
    
    ///#region Methods
    
    public static void importOleObject(OleObjectFrame oleObjectShape, GraphicFrame graphicFrame, ShapeRegistry registry)
    {
        // A frame without graphic-frame XML is left unchanged.
        if (graphicFrame == null)
            return;
        
        String nsap = "http://schemas.openxmlformats.org/presentationml/2006/main";
        String nsr = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        
        // The common graphic-frame properties are applied before the OLE-specific attributes are
        // read.
        GraphicFrameHelper.applyImport(oleObjectShape, graphicFrame, registry);
        
        XmlElement oleObj = (XmlElement)XmlAttributeHelper.findChildElement(graphicFrame.getTransform().getSerializer().getNode(), "oleObj", nsap);
        //fall back to the mc:Fallback branch
        if(oleObj == null)
        {
            // Walks AlternateContent, then Fallback, then oleObj, for files that wrap the object
            // in markup-compatibility blocks.
            oleObj = (XmlElement)XmlAttributeHelper.findChildElementInMap((XmlElement)XmlAttributeHelper.findChildElementInMap((XmlElement)XmlAttributeHelper.findChildElement(graphicFrame.getTransform().getSerializer().getNode(), "AlternateContent", "http://schemas.openxmlformats.org/markup-compatibility/2006"), "Fallback", "http://schemas.openxmlformats.org/markup-compatibility/2006"), "oleObj", nsap);
        }
        
        //Shape Id
        String strShapeId = oleObj.getAttribute("spid");
        // Only a non-empty spid is registered, with the shape under that id.
        if (strShapeId != null && !"".equals(strShapeId))
            registry.addComponent(strShapeId, oleObjectShape);
        
        // A missing showAsIcon attribute counts as false.
        oleObjectShape.isObjectIcon(XmlAttributeHelper.getBooleanAttribute(oleObj, "showAsIcon", "", false));
        oleObjectShape.setObjectLink(XmlAttributeHelper.findChildElementInMap(oleObj, "link", nsap) != null);
        
        // Whether a p:link child exists decides linked versus embedded. updateAutomatic is read
        // only from the link element and is reset to false otherwise, so no earlier value
        // survives.
        XmlElement link = (XmlElement)XmlAttributeHelper.findChildElementInMap(oleObj, "link", nsap);
        if (link != null)
        {
            oleObjectShape.setObjectLink(true);
            oleObjectShape.updateAutomatic = XmlAttributeHelper.getBooleanAttribute(link, "updateAutomatic", "", false);
        }
        else
        {
            oleObjectShape.setObjectLink(false);
            oleObjectShape.updateAutomatic = false;
        }
        
        oleObjectShape.setObjectName(oleObj.getAttribute("name"));
        
        //Object Relationship Id
        String strOoleRelId = oleObj.getAttributeOrDefault("id", nsr);
        
        //Object Prog Id
        oleObjectShape.setObjectProgId(oleObj.getAttribute("progId"));
        
        // An id of "*" or an empty id means there is no relationship, so no link path, data or
        // substitute picture is read.
        if (!"*".equals(strOoleRelId) && !"".equals(strOoleRelId))
        {
            //Get OLE data
            RelationshipTarget relTarget = registry.getSlideContext().getMode().getRelationship(strOoleRelId);
            // Target mode 1 is the same mode export uses for linked objects. Its target is parsed
            // as a URI and its path validated before being stored as the link path.
            if (relTarget.getTargetMode() == 1)
                try
            {
                    ObjectType uri = new ObjectType(relTarget.getTargetPath());
                    PathUtils.ensureValid(uri.getPath());
                    oleObjectShape.setLinkPathLong(uri.getPath());
                }
                catch(ParseException ex)
                {
                    // If the target is not a parsable URI, the raw target string is kept and the
                    // exception is only logged, so import goes on.
                    oleObjectShape.setLinkPathLong(relTarget.getTargetPath());
                    Utilities.logException(ex);
                }
            
            PackagePart part = relTarget.getTargetPart();
            
            // An embedded object has a target part, whose bytes become the object data. The part
            // is then marked as modified.
            if (part != null)
            {
                oleObjectShape.setObjectData(part.getContent());
                part.setModified(true);
            }
            
            XmlElement pic = (XmlElement)XmlAttributeHelper.findChildElementInMap(oleObj, "pic", nsap);
            if (pic != null)
            {
                //Substitute picture (BlipFill)
                XmlElement blipFillNode = (XmlElement)XmlAttributeHelper.findChildElementInMap(pic, "blipFill", nsap);
                
                // The blipFill element's outer XML is parsed again in a separate reader because
                // BlipFill2 is built from a reader, not from an element. This assumes blipFill
                // exists under p:pic.
                XmlReader xr = new XmlDocument2(blipFillNode.getOuterXml(), 1, null);
                xr.parse();
                
                BlipFill2 blipFill = new BlipFill2(xr);
                PictureFillReader.readPictureFill(oleObjectShape.getSubstitutePictureFormat(), blipFill, registry.getSlideContext());
                
                //Line, Fill and Effects
                XmlElement spPrEl = (XmlElement)XmlAttributeHelper.findChildElementInMap(pic, "spPr", nsap);
                
                // spPr is parsed again the same way, so ShapeProperties can supply the fill, line
                // and effects read below.
                xr = new XmlDocument2(spPrEl.getOuterXml(), 1, null);
                xr.parse();
                ShapeProperties spPr = new ShapeProperties(xr);
                
                //Load fill
                FillFormatReader.readFillElement(oleObjectShape.getFillFormat(), /* direct fill */ spPr.getFill(), registry.getSlideContext());
                
                //Load line
                LineFormatReader.readLineFormat(oleObjectShape.getLineFormat(), spPr.getLine());
                
                //OuterShadow and Effects List
                EffectFormatReader.readEffects(oleObjectShape.getEffectFormat(), spPr.getEffects(), registry.getSlideContext());
            }
            
        }
    }
    
    public static void exportOleObject(OleObjectFrame oleObjectShape, GraphicFrame gf, VmlDrawingAllocator shapes)
    {
        String ns_p = "http://schemas.openxmlformats.org/presentationml/2006/main";
        String nsMC = "http://schemas.openxmlformats.org/markup-compatibility/2006";
        String nsV = "urn:schemas-microsoft-com:vml";
        
        // Resets the shape before writing.
        oleObjectShape.reset();
        
        PresentationResourceCache context = shapes.getOwner();
        
        GraphicFrameHelper.applyExport(oleObjectShape, gf, context);
        
        // The frame's transform is serialized into a new fragment first, so AlternateContent is
        // appended after it.
        XmlFragment df = new XmlDocument().createDocumentFragment();
        gf.getTransform().getSerializer().serialize(df);
        
        XmlElement ac = (XmlElement)df.appendChild(df.getOwnerDocument().createElement("mc", "AlternateContent", nsMC));
        
        RelationshipTarget rel = null;
        // A linked object gets an external relationship (mode 1) to its escaped file URI. An
        // embedded object with data gets a new part. With neither, rel stays null and no r:id is
        // written.
        if (oleObjectShape.isObjectLink())
            rel = context.getCurrentPart().addRelationship(RelationshipTypes.oleObject.getValue(), Utilities.toEscapedFileUri(oleObjectShape.getLinkPathLong()), (byte)1);
        else if (oleObjectShape.getObjectData() != null)
        {
            // The part name is the prefix, a run index and the registry extension. For example,
            // prog id "Excel.Sheet.12" lowercases to "excel.sheet.12", which gives ".xlsx" and
            // XlsxPartType, so run index 3 yields "/ppt/embeddings/oleObject3.xlsx". An unknown
            // prog id gives ".bin" and DefaultPartType.
            PackagePart oleObjectPart = context.getContext().createPart(StringHelper.join("/ppt/embeddings/oleObject", context.nextRunIndex(), getEmbeddingExtension(oleObjectShape)), getEmbeddingFactory(oleObjectShape));
            // The byte array is cloned, so later changes to the shape's data do not alter the
            // written part.
            oleObjectPart.setContent((byte[])oleObjectShape.getObjectData().clone());
            
            // Prog ids marked "1" in the registry use the embedded-package relationship type, and
            // all others use the OLE-object type.
            String relType = isIconByDefault(oleObjectShape)? PackageRelationshipTypes.embeddedPackage.getValue(): RelationshipTypes.oleObject.getValue();
            
            rel = context.getCurrentPart().addRelationship(relType, oleObjectPart.getPartName(), (byte)0);
            
        }
        // The VML shape is written once, and its id becomes the spid of both the Choice and the
        // Fallback oleObj.
        String shapeId = VmlShapeWriter.writeOleObjectShape(oleObjectShape, shapes);
        
        //Choice
        XmlElement ch = (XmlElement)ac.appendChild(df.getOwnerDocument().createElement("mc", "Choice", nsMC));
        // Declares the VML prefix on Choice and makes that branch require it.
        ch.setAttribute("xmlns:v", nsV);
        ch.setAttribute("Requires", "v");
        
        XmlElement oleObj = (XmlElement)ch.appendChild(df.getOwnerDocument().createElement("p", "oleObj", ns_p));
        writeOleAttributes(oleObjectShape, oleObj, df, rel);
        
        //shape id
        oleObj.setAttribute("spid", shapeId);
        
        //Fallback
        XmlElement fallback = (XmlElement)ac.appendChild(df.getOwnerDocument().createElement("mc", "Fallback", nsMC));
        oleObj = (XmlElement)fallback.appendChild(df.getOwnerDocument().createElement("p", "oleObj", ns_p));
        // The Fallback repeats the Choice attributes and the same relationship id, so readers that
        // take either branch resolve the same object.
        writeOleAttributes(oleObjectShape, oleObj, df, rel);
        
        //shape id
        oleObj.setAttribute("spid", shapeId);
        //Create Substitute Image
        
        XmlElement pic = df.getOwnerDocument().createElement("p", "pic", ns_p);
        
        Picture2 substitutePic = new Picture2();
        //substitute picture description
        substitutePic.getNonVisualProps().getCNvPr().setDescription("OLE substitute image");
        
        PictureFillXmlWriter pictureWriter1 = new PictureFillXmlWriter();
        // The substitute picture is written to bytes, decoded as UTF-8 and set as the inner XML of
        // a temporary p:pic element.
        pictureWriter1.writeShape(oleObjectShape, oleObjectShape.getSubstitutePictureFormat(), substitutePic, "pic", context);
        
        byte[] dataBuff = pictureWriter1.getOutput().toBytes();
        String oleObjesctXml =CodePageEncoding.getUtf8Encoding().getString(dataBuff);
        
        pic.setInnerXml(oleObjesctXml);
        
        //take the pic element out of the written root element
        XmlElement rootFallback = (XmlElement)XmlAttributeHelper.findChildElementInMap(pic, "root", ns_p);
        // The writer's output is wrapped in a root element, so the inner pic element is taken out
        // of it and attached to the Fallback oleObj only.
        oleObj.appendChild(XmlAttributeHelper.findChildElementInMap(rootFallback, "pic", ns_p));
    }
    
    private static void writeOleAttributes(IOleObjectFrame oleObjectShape, XmlElement oleObj, XmlFragment df, RelationshipTarget rel)
    {
        String nsR = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        
        //name
        oleObj.setAttribute("name", oleObjectShape.getObjectName());
        
        //Prog Id
        oleObj.setAttribute("progId", oleObjectShape.getObjectProgId());
        
        //Show As Icon
        if (oleObjectShape.isObjectIcon())
            oleObj.setNamespacedAttribute("showAsIcon", "", "1");
        
        if (oleObjectShape.isObjectLink())
        {
            XmlElement link = (XmlElement)oleObj.appendChild(df.getOwnerDocument().createElement("p", "link", oleObj.getNamespaceURI()));
            // The cast requires the concrete OleObjectFrame type. updateAutomatic is written only
            // when it is set.
            if (((OleObjectFrame)oleObjectShape).updateAutomatic)
                link.setNamespacedAttribute("updateAutomatic", "", ((OleObjectFrame)oleObjectShape).updateAutomatic? "1" : "0");
        }
        else
            oleObj.appendChild(df.getOwnerDocument().createElement("p", "embed", oleObj.getNamespaceURI()));
        
        // r:id is written only when a relationship was created.
        if (rel != null)
            oleObj.setNamespacedAttribute("id", nsR, rel.getId());
    }
    
    static String getEmbeddingExtension(IOleObjectFrame oleObjectShape)
    {
        // The lookup is case-insensitive through lowercasing. A prog id not in the registry gives
        // ".bin".
        String key = StringHelper.toLowerInvariant(oleObjectShape.getObjectProgId());
        //holder for the out value of tryGetValue
        Object[][] embeddingParamsRef = {null};
        boolean found = registry.tryGetValue(key, embeddingParamsRef);
        Object[] embeddingParams = embeddingParamsRef[0];
        if (!found)
            return ".bin";
        else
            return (String)embeddingParams[0];
    }
    
    private static PartType getEmbeddingFactory(IOleObjectFrame oleObjectShape)
    {
        String key = StringHelper.toLowerInvariant(oleObjectShape.getObjectProgId());
        //holder for the out value of tryGetValue
        Object[][] embeddingParamsRef = {null};
        boolean found = registry.tryGetValue(key, embeddingParamsRef);
        Object[] embeddingParams = embeddingParamsRef[0];
        if (!found)
        {
            // An unregistered prog id gets a DefaultPartType.
            return new DefaultPartType();
        }
        else
        {
            return (PartType)embeddingParams[1];
        }
        
    }
    
    static boolean isIconByDefault(IOleObjectFrame oleObjectShape)
    {
        String key = StringHelper.toLowerInvariant(oleObjectShape.getObjectProgId());
        //holder for the out value of tryGetValue
        Object[][] embeddingParamsRef = {null};
        boolean found = registry.tryGetValue(key, embeddingParamsRef);
        Object[] embeddingParams = embeddingParamsRef[0];
        if (!found)
        {
            return false;
        }
        else
        {
            // Only registry entries flagged "1" are treated as icons by default. Unknown prog ids
            // return false.
            return "1".equals((String)embeddingParams[2]);
        }
        
    }
    
    ///#endregion
}
