/*
 * Renders the pages of a loaded workbook document to image streams for preview, in one of two
 * modes chosen by whether a preview page render callback is set in the options. Without the
 * callback, renderAllPages walks the document pages and lets PageImageWriter split each one into
 * images, numbering the outputs consecutively across the whole document. With the callback,
 * renderTiledPages splits each page's cells into tiles from its column widths and row heights, and
 * reports the band counts to the callback. Each tile is then rendered by narrowing the page's
 * print area. The constructor fixes the RenderOptions shared by every writer, and the option
 * callbacks supply and release the output streams.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.bundled.core.ms.System.Strings;
import com.belvovio.parser.internal.bundled.core.ms.System.SystemArray;
import com.belvovio.parser.internal.bundled.core.output.PageImageWriter;
import com.belvovio.parser.internal.output.ColorContext;
import com.belvovio.parser.internal.bundled.core.output.RenderedPage;
import com.belvovio.parser.options.PageRenderInfo;
import com.belvovio.parser.options.PreviewFormats;
import com.belvovio.parser.options.PreviewOptions;

import java.io.OutputStream;
import java.util.Iterator;

class ImagePreviewRenderer extends PageRenderer {
    /**
     * Maps each preview format to the image type number passed to RenderOptions; it is filled once
     * in the static block at the end of the class, before any constructor can read it.
     */
    private static com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.Dictionary<PreviewFormats, Integer> imageTypesByFormat = new com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.Dictionary<>();
    private final ColorContext document;
    /**
     * Built once in the constructor and handed to every PageImageWriter this renderer creates, so
     * all pages are written with the same settings.
     */
    private final com.belvovio.parser.internal.output.RenderOptions imageSettings;

    public ImagePreviewRenderer(PreviewOptions options, ColorContext document) {
        super(options);
        this.document = document;
        this.imageSettings = new com.belvovio.parser.internal.output.RenderOptions();
        this.imageSettings.setImageType(this.getImageType());
        this.imageSettings.setHorizontalResolution(this.getOptions().getDpi());
        this.imageSettings.setVerticalResolution(this.getOptions().getDpi());
        // A preview page render callback also selects tiled rendering in renderPages; in that mode
        // each tile is written as a single sheet image with all of its columns on that image.
        if (this.getOptions().getPreviewPageRender() != null) {
            this.imageSettings.setOnePagePerSheet(true);
            this.imageSettings.setAllColumnsInOnePagePerSheet(true);
        } else {
            this.imageSettings.setOnePagePerSheet(false);
            this.imageSettings.setAllColumnsInOnePagePerSheet(false);
        }

        // A desired size is set only when the base class accepts the requested width and height;
        // otherwise no size is set on the options.
        boolean has = hasValidSize(options);
        if (has) {
            this.imageSettings.setDesiredSize(options.getWidth(), options.getHeight());
        }

        // This overwrites the type set from getImageType above with the value looked up by preview
        // format. Both give Bmp 7, Png 6 and Jpeg 5, while getImageType also sends any other
        // format to 6.
        this.imageSettings.setImageType(imageTypesByFormat.get_Item(options.getPreviewFormat()).intValue());
    }

    @Override
    protected int countPages() {
        // Counts the document's pages, not the output images; renderAllPages may write several
        // images for one page.
        return this.document.getPages().getCount();
    }

    @Override
    public void renderPages() {
        // This is the same callback test as in the constructor, so the render mode always matches
        // the one-page-per-sheet setting chosen there.
        if (this.getOptions().getPreviewPageRender() == null) {
            this.renderAllPages();
        } else {
            this.renderTiledPages();
        }

    }

    @Override
    protected void writePage(int pageNumber, OutputStream stream) {

    }

    /**
     * Returns one width per column index from 0 up to the page's highest column, inclusive, so the
     * array has maxColumn + 1 entries.
     */
    private static double[] getHorizontalSizes(RenderedPage page) {
        double[] sizes = new double[page.getCells().getMaxColumn() + 1];

        for (int i = 0; i < sizes.length; ++i) {
            sizes[i] = page.getCells().getColumnWidth(i);
        }

        return sizes;
    }

    /**
     * Returns one height per row index from 0 up to the page's highest row, inclusive.
     */
    private static double[] getVerticalSizes(RenderedPage page) {
        double[] sizes = new double[page.getCells().getMaxRow() + 1];

        for (int i = 0; i < sizes.length; ++i) {
            sizes[i] = page.getCells().getRowHeight(i);
        }

        return sizes;
    }

    // Starts a new tile at each index where the accumulated size would exceed the limit.
    private static com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericList<Integer> computeBreaks(double limit, double[] sizes) {
        // Index 0 always opens the first tile. Example with limit 10 and sizes 4, 5, 3, 6: the
        // sums reach 4 and then 9; 9 + 3 exceeds 10, so 2 is added and the sum restarts at 3, then
        // reaches 9. The result is [0, 2].
        com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericList<Integer> breaks = new com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.GenericList<>();
        breaks.addItem(0);
        double runningSum = 0.0D;

        for (int i = 0; i < sizes.length; ++i) {
            double size = sizes[i];
            // The test runs before the size is added, so a size that alone exceeds the limit still
            // gets its own tile; at index 0 this adds 0 a second time.
            if (size + runningSum > limit) {
                breaks.addItem(i);
                runningSum = 0.0D;
            }

            runningSum += size;
        }

        return breaks;
    }

    private void renderAllPages() {
        int pageCount = this.countPages();
        int pageNumber = 0;

        // The last used output number is passed through each call so numbering continues across
        // pages. If page 1 yields 2 images and page 2 yields 3, they are written as numbers 1 to
        // 5.
        for (int i = 1; i <= pageCount; ++i) {
            pageNumber = this.renderPageRange(pageNumber, i);
        }

    }

    /**
     * Writes every image that PageImageWriter makes from document page i, which is 1-based, and
     * returns the last output number used, counting on from count.
     */
    private int renderPageRange(int count, int i) {
        int pageNumber = count;

        try {
            OutputStream stream = null;
            PageImageWriter writer = new PageImageWriter(this.document.getPages().get(i - 1), this.imageSettings);

            for (int index = 0; index < writer.getPageCount(); ++index) {
                try {
                    // The number advances for every image, even one filtered out by the page
                    // number list, so each number stays tied to the image's position in the
                    // document.
                    ++pageNumber;
                    // A null page number list means every image is written; otherwise only numbers
                    // found in the list get a stream.
                    if (this.getOptions().getPageNumbers() == null || SystemArray.indexOf(SystemArray.wrap(this.getOptions().getPageNumbers()), pageNumber) != -1) {
                        stream = this.getOptions().getCreatePageStream().createPageStream(pageNumber);
                        writer.writePageImage(index, stream);
                        // With a release callback, the stream is handed to it after writing and
                        // the finally block leaves it open; without one, the finally block closes
                        // it.
                        if (this.getOptions().getReleasePageStream() != null) {
                            this.getOptions().getReleasePageStream().releasePageStream(pageNumber, stream);
                        }
                    }
                } finally {
                    if (this.getOptions().getReleasePageStream() == null && stream != null) {
                        stream.close();
                    }

                }
            }

            return pageNumber;
        } catch (Exception e) {
            // Checked exceptions from writing or closing are rethrown unchecked, with the original
            // as the cause.
            throw new RuntimeException(e);
        }
    }

    private void renderTiledPages() {
        Iterator i = this.document.getPages().iterator();

        while (i.hasNext()) {
            RenderedPage page = (RenderedPage) i.next();
            // Page numbers in the filter are 1-based, hence getIndex() + 1.
            if (this.getOptions().getPageNumbers() == null || SystemArray.indexOf(SystemArray.wrap(this.getOptions().getPageNumbers()), page.getIndex() + 1) >= 0) {
                // Available space is the paper size minus the margins. Despite the variable names,
                // width comes from the paper height and the top and bottom margins, and it splits
                // the row heights. Height comes from the paper width and the side margins, and it
                // splits the column widths. renderTiles then uses columnBreaks as row starts and
                // rowBreaks as column starts.
                double width = page.getPageSetup().getPaperHeight() - page.getPageSetup().getTopMargin() - page.getPageSetup().getBottomMargin();
                double height = page.getPageSetup().getPaperWidth() - page.getPageSetup().getLeftMargin() - page.getPageSetup().getRightMargin();
                double[] horizontalSizes = getHorizontalSizes(page);
                double[] verticalSizes = getVerticalSizes(page);
                com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericList<Integer> columnBreaks = computeBreaks(width, verticalSizes);
                com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericList<Integer> rowBreaks = computeBreaks(height, horizontalSizes);
                // The callback receives the 1-based page number and the sizes of both break lists
                // before any tile of that page is written.
                if (this.getOptions().getPreviewPageRender() != null) {
                    PageRenderInfo info = new PageRenderInfo(page.getIndex() + 1, columnBreaks.size(), rowBreaks.size());
                    this.getOptions().getPreviewPageRender().previewPageRender(info);
                }

                this.renderTiles(page, columnBreaks, rowBreaks);
            }
        }

    }

    /**
     * Renders one image for each pair of row band and column band, in row-major order, with tile
     * numbers restarting at 0 for each page.
     */
    private void renderTiles(RenderedPage page, com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericList<Integer> columnBreaks, com.belvovio.parser.internal.bundled.core.ms.System.Collections.Generic.IGenericList<Integer> rowBreaks) {
        int tileIndex = -1;

        for (int rowIndex = 0; rowIndex < columnBreaks.size(); ++rowIndex) {
            int rowStart = columnBreaks.get_Item(rowIndex).intValue();
            // A band ends just before the next break, and the last band runs to the page's highest
            // row that holds data. Example with breaks [0, 2] and max data row 5: rows 0 to 1,
            // then rows 2 to 5.
            int rowEnd = rowIndex + 1 < columnBreaks.size() ? columnBreaks.get_Item(rowIndex + 1).intValue() - 1 : page.getCells().getMaxDataRow();

            for (int colIndex = 0; colIndex < rowBreaks.size(); ++colIndex) {
                int colStart = rowBreaks.get_Item(colIndex).intValue();
                int colEnd = colIndex + 1 < rowBreaks.size() ? rowBreaks.get_Item(colIndex + 1).intValue() - 1 : page.getCells().getMaxDataColumn();
                String startCell = com.belvovio.parser.internal.bundled.core.output.CellAddress.format(rowStart, colStart);
                String endCell = com.belvovio.parser.internal.bundled.core.output.CellAddress.format(rowEnd, colEnd);
                // Each tile is chosen by rewriting the page's print area before rendering, so
                // after the loop the page setup keeps the range of the last tile.
                page.getPageSetup().setPrintArea(Strings.format("{0}:{1}", startCell, endCell));
                ++tileIndex;
                this.renderPage(page, tileIndex);
            }
        }

    }

    /**
     * Writes only the writer's first image for the page. The finally block releases the stream
     * through the callback or closes it, even when writing throws.
     */
    private void renderPage(RenderedPage page, int pageNumber) {
        try {
            PageImageWriter writer = new PageImageWriter(page, this.imageSettings);
            OutputStream stream = this.getOptions().getCreatePageStream().createPageStream(pageNumber);

            try {
                writer.writePageImage(0, stream);
            } finally {
                if (this.getOptions().getReleasePageStream() == null) {
                    stream.close();
                } else {
                    this.getOptions().getReleasePageStream().releasePageStream(pageNumber, stream);
                }

            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private int getImageType() {
        if (this.getOptions().getPreviewFormat() == PreviewFormats.Bmp) {
            return 7;
        } else {
            return this.getOptions().getPreviewFormat() == PreviewFormats.Jpeg ? 5 : 6;
        }
    }

    static {
        imageTypesByFormat.set_Item(PreviewFormats.Bmp, 7);
        imageTypesByFormat.set_Item(PreviewFormats.Png, 6);
        imageTypesByFormat.set_Item(PreviewFormats.Jpeg, 5);
    }
}
