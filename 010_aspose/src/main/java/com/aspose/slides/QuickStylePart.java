package com.aspose.slides;

import com.aspose.slides.chartxml.StyleDefinition;
import com.aspose.slides.opc.PackagePart;

/// <summary>
///  QuickStyle part.
/// </summary>
class QuickStylePart extends PartParser
{
    /// <summary>
    /// Reads the SmartArt QuickStyle.
    /// </summary>
    /// <param name="dataHolder">SmartArt data holder.</param>
    void readStyle(SmartArtDataHolder dataHolder)
    {
        // Relations are parsed before the content is walked.
        parseRelations();

        // read the style definition.
        while (getParsedContent().read())
        {
            // Node type 1 is an element. Each styleDef element replaces the previous one, so the
            // last one wins. With none, the holder keeps its current value, which is null after
            // applyQuickStyle clears it.
            if (getParsedContent().getNodeType() == 1 &&
                getParsedContent().getLocalName().equals("styleDef"))
            {
                dataHolder.setStyleDefinition(new StyleDefinition(getParsedContent()));
            }
        }
        release();
    }

    /// <summary>
    /// Writes the style part model.
    /// </summary>
    /// <param name="destDataHolder">Destination SmartArt data holder.</param>
    void writeStyle(SmartArtDataHolder destDataHolder)
    {
        parseStream();
        StyleDefinition styleDefinition = destDataHolder.getStyleDefinition();
        // A null style definition throws here. The element is written with a null first argument
        // under the name styleDef.
        styleDefinition.writeElement(null, getParseContext(), "styleDef");

        finishParsing();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="QuickStylePart"/>
    /// class.
    /// </summary>
    /// <param name="sourcePart">The source part.</param>
    /// <param name="context">The context.</param>
    public QuickStylePart(PackagePart sourcePart, ConversionContext context)
    {
        super(sourcePart, context);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="QuickStylePart"/>
    /// class.
    /// </summary>
    /// <param name="sourcePart">The source part.</param>
    /// <param name="registry">The registry.</param>
    public QuickStylePart(PackagePart sourcePart, PresentationResourceCache registry)
    {
        super(sourcePart, registry);
    }
}
