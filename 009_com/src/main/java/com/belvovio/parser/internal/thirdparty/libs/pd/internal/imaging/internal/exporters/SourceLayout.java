/*
 * Lays out an image source as a Page at 96 DPI. The source, or the first page of a paged source,
 * is loaded and turned into a node tree by LayoutBuilder. The positioning type then picks a
 * content size and a crop rectangle, and the size is multiplied by the section's scale. The Page
 * gets margins on both sides and an optional background, and LayoutHelper places the source tree
 * inside a group. layout stores the result in layoutPage and attaches the source unless mode is 1.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Size;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.SizeF;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.builders.LayoutBuilder;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.geometry.BoundsHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.ColorValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.SolidFill;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.layouts.LayoutBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.ApsNode;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.GeometryBuilder;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.GraphicsPath;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.Group;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.Page;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.numerics.FloatHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.placement.LayoutHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.shapes.RectangleShape;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.documents.Source;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.documents.SizedDocument;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.documents.PagedDocument;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.ImageSection;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.PositionType;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.Section;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

public class SourceLayout extends LayoutBase {
    private final Source source;

    private Page layoutPage;
    /**
     * Holds the color of the latest computeLayout call; it is UNDEFINED until then.
     */
    private ColorValue colorModel = ColorValue.UNDEFINED;
    private final int mode;

    public SourceLayout(Source source, int d_Mode) {
        this.source = source;
        mode = d_Mode;
    }

    @Override
    public Page layout(Section section, RectangleBase pageBounds) {
        Page page;

        ImageSection markupSection = castSection(ImageSection.class, section);

        page = computeLayout(markupSection, pageBounds);

        if (mode != 1) {
            // source must be an ImageDocument for this cast to succeed.
            attachSource(page, (ImageDocument) source, ColorValue.UNDEFINED);
        }

        layoutPage = page;
        return page;
    }

    @Override
    protected void processSection(Section section) {
        // Only sections with position type 1 reach the base processing.
        if (section.getPositionType() == 1) {
            super.processSection(section);
        }
    }

    private Page computeLayout(ImageSection imageSection, RectangleBase pageBounds) {
        float scaleX = imageSection.getScaleX();
        float scaleY = imageSection.getScaleY();

        ImageDocument sourceImage = getSourceImage();
        SizeF sourceSize = Size.toSizeF(sourceImage.getSize());

        LayoutBuilder layoutBuilder = new LayoutBuilder((Source) sourceImage);
        // Loading happens after the builder is made and before layout(), whose result group is
        // read just below.
        sourceImage.load();
        layoutBuilder.layout();

        Group rootSource = layoutBuilder.getResult().getGroup();
        SizeF size;
        RectangleF crop;
        switch (imageSection.getPositionType()) {
            case 0:
                // Type 0: content takes the size of valid bounds or else the source size, and the
                // crop is the whole source.
                if (pageBounds.isValid()) {
                    size = Size.toSizeF(pageBounds.getSize());
                } else {
                    // use source size
                    size = sourceSize;
                }

                crop = new RectangleF(0, 0, sourceSize.getWidth(), sourceSize.getHeight());
                // Sized documents centre the crop in their extent: an extent 1000 wide around a
                // source 800 wide gives x = 100.
                if (sourceImage instanceof SizedDocument) {
                    PagedDocument extent = ((SizedDocument) sourceImage).getExtent();
                    Size extentSize = new Size(extent.getWidth(), extent.getHeight());
                    crop.setX((extentSize.getWidth() - crop.getWidth()) / 2);
                    crop.setY((extentSize.getHeight() - crop.getHeight()) / 2);
                }
                break;
            case 1:
                // Type 1 takes the size from the section's explicit values, and the crop is set up
                // as in type 0.
                size = new SizeF(imageSection.getWidthValue(), imageSection.getHeightValue());
                crop = new RectangleF(0, 0, sourceSize.getWidth(), sourceSize.getHeight());
                if (sourceImage instanceof SizedDocument) {
                    PagedDocument extent = ((SizedDocument) sourceImage).getExtent();
                    Size extentSize = new Size(extent.getWidth(), extent.getHeight());
                    crop.setX((extentSize.getWidth() - crop.getWidth()) / 2);
                    crop.setY((extentSize.getHeight() - crop.getHeight()) / 2);
                }
                break;
            case 2:
                // Type 2 crops to the geometry bounds of the built tree, and the content size
                // equals that crop.
                crop = BoundsHelper.getBounds(new GeometryBuilder().build((ApsNode) rootSource));
                size = new SizeF((float) FloatHelper.toDouble(crop.getWidth()), (float) FloatHelper.toDouble(crop.getHeight()));
                break;
            default:
                throw new UnsupportedFormatException(String.format("Specified positioning type is not supported: %s", PositionType.toString(PositionType.class, imageSection.getPositionType())));
        }

        // Scale applies after the size is chosen: 800 x 600 at scale 0.5 gives 400 x 300 before
        // margins.
        SizeF drawSize = new SizeF(size.getWidth() * scaleX, size.getHeight() * scaleY);
        // Margins are added on both sides and the sum is rounded at 96 DPI; 400 with a margin of
        // 10 gives 420.
        Page page = new Page((float) FloatHelper.roundToDpi(drawSize.getWidth() + imageSection.getMarginX() * 2, 96.0),
                (float) FloatHelper.roundToDpi(drawSize.getHeight() + imageSection.getMarginY() * 2, 96.0));

        Group pageLayout = new Group();
        page.add(pageLayout);

        this.colorModel = new ColorValue(imageSection.getColorModel().getValue());

        // Mode 0 draws a background for any defined color, mode 1 only for a non-default model,
        // and it always covers the whole page.
        if ((mode == 0 && !colorModel.equals(ColorValue.UNDEFINED))
                || mode == 1 && !colorModel.isDefaultModel()) {
            GraphicsPath background = GraphicsPath.fromRectangle(new RectangleShape(0, 0, page.getWidth(), page.getHeight()));
            background.setFill(new SolidFill(this.colorModel));
            pageLayout.add(background);
        }

        Group layoutGroup = new Group();
        pageLayout.add(layoutGroup);

        // LayoutHelper receives the scaled size rather than the page size with margins, and the
        // page bounds are passed whether or not they are valid.
        LayoutHelper.applyLayout(layoutGroup,
                drawSize.getWidth(), drawSize.getHeight(),
                imageSection.getMarginX(), imageSection.getMarginY(),
                96.0F,
                crop,
                RectangleF.fromRectangle(pageBounds));


        // The source tree joins layoutGroup, which follows any background among pageLayout's
        // children.
        layoutGroup.add(rootSource);
        return page;
    }

    private ImageDocument getSourceImage() {
        // A paged source uses only its first page, so an empty page array throws; any other source
        // must itself be an ImageDocument.
        return source instanceof PagedDocument
                ? ((PagedDocument) source).getPages()[0]
                : (ImageDocument) source;
    }
}
