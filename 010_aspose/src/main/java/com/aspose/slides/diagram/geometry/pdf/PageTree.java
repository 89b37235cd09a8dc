/*
 * Represents the /Pages node: addKid collects page references, and write emits them as /Kids with
 * a /Count, plus a /Resources dictionary filled by its ResourceManager.
 */
package com.aspose.slides.diagram.geometry.pdf;

public class PageTree extends PdfIndirectObject
{
    private final ResourceManager resources;
    private final ReferenceArray kids = new ReferenceArray();

    public PageTree(DocumentContext documentContext)
    {
        super(documentContext);
        resources = new ResourceManager(documentContext);
    }

    public void addKid(String kid)
    {
        kids.addItem(kid);
    }

    @Override
    public void write(PdfWriter writer)
    {
        writer.beginObject(this);
        writer.beginDictionary();

        writer.writeEntry("/Type", "/Pages");
        writer.writeInteger("/Count", kids.size());

        writer.writeKey("/Kids");
        kids.writeItems(writer);

        writer.writeKey("/Resources");
        writer.beginDictionary(); //resources
        resources.writeDictionary(writer);
        writer.endDictionary(); //resources
        writer.endDictionary(); //dict
        writer.endObject();

        // The resource objects are written after the page tree object is closed, because PDF
        // indirect objects cannot be nested inside a dictionary.
        resources.writeAllResources(writer);
    }

    public int getCount()
    {
        return kids.size();
    }

    public ResourceManager getResources()
    {
        return resources;
    }
}
