package com.aspose.slides;

import com.aspose.slides.chartxml.DiagramDataRoot;
import com.aspose.slides.chartxml.LayoutDefinition2;
import com.aspose.slides.chartxml.LayoutDefinitionElement;
import com.aspose.slides.chartxml.ShapeTreeDiagram;
import com.aspose.slides.chartxml.SmartArtPoint;
import com.aspose.slides.chartxml.StyleDefinition;
import com.aspose.slides.opc.RelationshipCollection;

/// <summary>
/// Hold the orginal SmartArt data models.
/// </summary>
class SmartArtDataHolder extends GraphicFrameContext
{
    // Colors definition model.
    private LayoutDefinitionElement dataModel;

    /// <summary>
    /// Gets or sets the colors definition model.
    /// </summary>
    public LayoutDefinitionElement getDataModel()
    {
        // The field names and summaries do not match the types. applyColors clears this
        // LayoutDefinitionElement before reading a colors part into the holder.
        return dataModel;
    }

    public void setDataModel(LayoutDefinitionElement value)
    {
        dataModel = value;
    }

    // Data Model.
    private DiagramDataRoot layoutModel;

    /// <summary>
    /// Gets or sets the SmartArt data model.
    /// </summary>
    /// <value>Gets or sets the SmartArt data model.</value>
    public DiagramDataRoot getLayoutModel()
    {
        // applyDataModel clears this before a data part is read. loadSmartArt reads its extension
        // list, background and whole-shape line from it.
        return layoutModel;
    }

    public void setLayoutModel(DiagramDataRoot value)
    {
        layoutModel = value;
    }

    // Relationsips for data parts.
    private RelationshipCollection parts;

    /// <summary>
    /// Gets or sets the parts.
    /// </summary>
    /// <value>The parts.</value>
    public RelationshipCollection getParts()
    {
        // saveSmartArt sets these as the context relationships before resolving the SmartArt's
        // relationships.
        return parts;
    }

    public void setParts(RelationshipCollection value)
    {
        parts = value;
    }

    // Layout definition model.
    private LayoutDefinition2 colorsPart;

    /// <summary>
    /// Gets or sets the layout definition model.
    /// </summary>
    public LayoutDefinition2 getColorsPart()
    {
        // applyLayout clears this LayoutDefinition2 before reading a layout part into the holder.
        return colorsPart;
    }

    public void setColorsPart(LayoutDefinition2 value)
    {
        colorsPart = value;
    }

    // Quick style definition.
    private StyleDefinition styleDefinition;

    /// <summary>
    /// Gets or sets the style definition model.
    /// </summary>
    /// <value>
    /// The style definition model.
    /// </value>
    public StyleDefinition getStyleDefinition()
    {
        // writeStyle calls a method on this without a null check, so it must be set before saving.
        return styleDefinition;
    }

    public void setStyleDefinition(StyleDefinition value)
    {
        styleDefinition = value;
    }

    // Drawing parts
    private ShapeTreeDiagram drawingPart;

    /// <summary>
    /// Gets or sets the drawing part model.
    /// </summary>
    /// <value>The drawing part model.</value>
    public ShapeTreeDiagram getDrawingPart()
    {
        // saveSmartArt writes a drawing part only when this is non-null.
        return drawingPart;
    }

    public void setDrawingPart(ShapeTreeDiagram value)
    {
        drawingPart = value;
    }

    // Diagram Extension Model.
    private SmartArtPoint extension;

    /// <summary>
    /// Gets or sets the extension model. It holds the quick style and colors ids.
    /// </summary>
    /// <value>The extension model.</value>
    public SmartArtPoint getExtension()
    {
        // applyQuickStyle and applyColors write names and ids through this without a null check,
        // so it must be set before they run.
        return extension;
    }

    public void setExtension(SmartArtPoint value)
    {
        extension = value;
    }

    // group shape of Drawing Part
    private IGroupShape groupShape;
    /// <summary>
    /// Gets or sets group shape of Drawing Part
    /// </summary>
    public IGroupShape getGroupShape()
    {
        // loadSmartArt adds the SmartArt to this group when the data model has a drawing
        // extension.
        return groupShape;
    }

    public void setGroupShape(IGroupShape value)
    {
        groupShape = value;
    }
};
