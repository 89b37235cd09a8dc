package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.engine.core.workbook.port.base.CcittReader;
import com.belvovio.parser.internal.engine.core.workbook.port.base.IntParser;
import com.belvovio.parser.internal.engine.core.workbook.port.base.MemoryManager;
import com.belvovio.parser.internal.engine.core.workbook.port.base.ValueConverter;
import com.belvovio.parser.internal.engine.core.workbook.port.base.collections.ListHelper;
import com.belvovio.parser.internal.engine.core.workbook.port.base.drawing.Bitmap;
import com.belvovio.parser.internal.engine.core.workbook.port.base.drawing.Canvas;
import com.belvovio.parser.internal.engine.core.workbook.port.base.drawing.FloatPoint;
import com.belvovio.parser.internal.engine.core.workbook.port.base.io.Stream;
import com.belvovio.parser.internal.engine.core.workbook.support.common.ErrorLog;
import com.belvovio.parser.internal.engine.core.workbook.support.common.ProductInfo;
import com.belvovio.parser.internal.engine.core.workbook.support.output.BitmapWriter;
import com.belvovio.parser.internal.engine.core.workbook.support.output.ImageDevice;
import com.belvovio.parser.internal.engine.core.workbook.support.output.NamedDestination;
import com.belvovio.parser.internal.engine.core.workbook.support.output.OutlineBuilder;
import com.belvovio.parser.internal.engine.core.workbook.support.output.OutlineEntry;
import com.belvovio.parser.internal.engine.core.workbook.support.output.OutlineItem;
import com.belvovio.parser.internal.engine.core.workbook.support.output.PageDestination;
import com.belvovio.parser.internal.engine.core.workbook.support.output.PdfDevice;
import com.belvovio.parser.internal.engine.core.workbook.support.output.PdfDocument;
import com.belvovio.parser.internal.engine.core.workbook.support.output.PdfDocumentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class DocumentWriter
{
    /**
     * The workbook being written; its sheets, settings, draw flags, properties and interrupt
     * monitor are all reached through this reference.
     */
    private ColorContext document;

    HashMap cache = new HashMap();

    /**
     * Visitor around the current output device. It stays null until assigned. writeWorkbook and
     * writeWorkbookFromOptions create it and set it back to null when they finish, so the per-page
     * methods, writeDocument and writeSheet need it set by the caller first.
     */
    NodeVisitor pageWriter = null;
    /**
     * PageNode list built by writeDocument or writeSheet and indexed by page number in the
     * per-page methods. writeWithOptions and writeWithSettings set it to null after a successful
     * run.
     */
    ArrayList pageList;
    final HashMap lookup = new HashMap();

    /**
     * The saved-state arrays are indexed by sheet index and sized from the sheet count at
     * construction, so they cover only the sheets present when the writer was built.
     */
    private Layer[] savedLayers;
    private CellHandler[] savedHandlers;
    private CellFilter[] savedFilters;
    /**
     * A non-null entry marks a sheet that went through prepareSheet. restoreAll and restoreState
     * use it to decide whether the frozen state, filter and handler must be reinstalled or reset
     * for that sheet.
     */
    private LayerState[] savedStates;
    /**
     * Holds one draw-flag value per sheet plus one extra slot, at index sheet count, for the
     * document-level draw flags.
     */
    private int[] savedFlags;
    HashMap[] savedMaps;
    /**
     * Calculation setting captured at construction. Every restoreState call writes it back, so
     * calculation stays off only while a prepare step is in effect.
     */
    private boolean savedFlag;
    /**
     * Maps each Hyperlink to the Cell it points to. It is rebuilt by collectHyperlinks, and each
     * PageNode drawn by writeWorkbook receives it.
     */
    private HashMap hyperlinkTargets;

    /**
     * Total-memory reading at the last forced collection. Every 200 pages a collection runs only
     * if memory has grown by more than 100000000 since this reading; with this start value the
     * first one needs a reading above 200000000.
     */
    private long lastGcTime = 100000000;

    boolean active = false;

    /**
     * Keyed by sheet index and holding SheetOffset values. renderPageWithBounds reads the origin
     * for the page's sheet; a missing entry makes that lookup fail, and the failure is reported as
     * ProcessingException code 4.
     */
    HashMap rowInfo;
    /**
     * One HyperlinkCollection per sheet for links created by formula calls during calculation. It
     * is allocated only when formula links are collected and stays null otherwise, which
     * collectHyperlinks checks.
     */
    HyperlinkCollection[] cellGroups = null;
    /**
     * Maps a bookmark key to its OutlineItem; applyBookmarks renames that item to the cell's
     * position id.
     */
    private HashMap outlineItems;
    /**
     * Maps a Cell to a position id of the form page_x_y, which applyBookmarks splits into a page
     * index and a point.
     */
    private HashMap cellNames;
    /**
     * Maps a bookmark key to its target Cell; applyBookmarks walks these keys.
     */
    private HashMap namedCells;
    /**
     * Holds every bookmark in the requested tree as a key with a null value, filled by
     * collectOutline before drawing.
     */
    private HashMap outlineSet;
    /**
     * Sheet index to the field placements in force before saveFieldOffsets set them to 2; an entry
     * is reset to null once restored.
     */
    private HashMap savedOffsets = new HashMap();
    /**
     * Sheet index to a map of row index to original size. Once a sheet has an entry, later
     * applyRowHeights calls reuse it instead of measuring again, and the entry is never removed.
     */
    private HashMap savedHeights = new HashMap();
    /**
     * Sheet index to the size limit computed by applyRowHeights, used to reapply the limit to the
     * recorded rows.
     */
    private HashMap scaleFactors = new HashMap();

    DocumentWriter(ColorContext document)
    {
        this.document = document;
        // Must be read here, before any prepare step calls setCalculationEnabled(false), or
        // restoreState would restore the disabled value.
        this.savedFlag = document.getSettings().isCalculationEnabled();

        pageList = new ArrayList();

        namedCells = new HashMap();
        cellNames = new HashMap();
        outlineSet = new HashMap();
        outlineItems = new HashMap();

        int layerCount = document.getSheets().getCount();
        savedLayers = new Layer[layerCount];
        savedHandlers = new CellHandler[layerCount];
        savedFilters = new CellFilter[layerCount];
        savedStates = new LayerState[layerCount];
        // The extra slot at index layerCount keeps the document-level draw flags apart from the
        // per-sheet ones.
        savedFlags = new int[layerCount + 1];
        savedMaps = new HashMap[layerCount];

        rowInfo = new HashMap();
    }

    /**
     * Lays out one stored page through LayoutRenderer and returns its size as {width, height},
     * left at {1, 1} unless the renderer changes it. It returns null when pageIndex is past the
     * page list. A ProcessingException is logged and rethrown; any other exception is logged and
     * wrapped with code 4 and its message.
     */
    int[] renderPage(int pageIndex, Stream stream, PageLayout layoutNode, RenderOptions options) throws Exception
    {
        int[] pageSize = new int[] { 1, 1 };
        try
        {
            if (pageIndex >= pageList.size())
            {
                return null;
            }

            // writeDocument ends with restoreState(true), so the render state has to be
            // reinstalled before a stored page can be drawn again.
            restoreAll(options);

            PageNode node = (PageNode)pageList.get(pageIndex);
            // The layout stays attached to the shared PageNode after this call returns.
            node.layout = layoutNode;
            LayoutRenderer.render(node, stream, pageWriter, options, pageSize);
        }
        catch (ProcessingException e)
        {
            ErrorLog.log(e);
            throw e;
        }
        catch (Exception e)
        {
            ErrorLog.log(e);
            throw new ProcessingException(4, e.getMessage());
        }
        finally
        {
            // Runs on every exit, including the early null return, so each call leaves the sheets
            // and the calculation setting as they were before the prepare step.
            restoreState(false);
        }

        return pageSize;
    }

    /**
     * Draws one stored page to the stream through ImageRenderer, with the same bounds check, state
     * handling and error wrapping as renderPage; an index past the list writes nothing.
     */
    void writePage(int pageIndex, Stream stream, RenderOptions options) throws Exception
    {
        try
        {
            if (pageIndex >= pageList.size())
            {
                return;
            }

            restoreAll(options);

            PageNode node = (PageNode)pageList.get(pageIndex);

            ImageRenderer.renderNode(node, stream, pageWriter, options);
        }
        catch (ProcessingException e)
        {
            ErrorLog.log(e);
            throw e;
        }
        catch (Exception e)
        {
            ErrorLog.log(e);
            throw new ProcessingException(4, e.getMessage());
        }
        finally
        {
            restoreState(false);
        }
    }

    /**
     * Chooses how one stored page is written. Save format 20 draws through a new ImageDevice built
     * from the options, without the restoreAll and restoreState steps the other branches take.
     * Otherwise the image type picks the writer, and any type not listed writes nothing.
     */
    void writeOutput(int pageIndex, RenderOptions options, Stream stream) throws Exception
    {
        if (options.getSaveFormat() == 20)
        {
            // The document file name is passed to the output context only when the options ask for
            // it; otherwise null is passed.
            OutputContext context = new OutputContext(options.isUseDocumentName() ? document.getSheets().getFileInfo().getName() : null, options.getResourceSettings());
            ImageDevice writer = new ImageDevice(context, stream);
            // Here the page index is not checked, so an index past the list throws from the list
            // itself.
            writer.drawPage((PageNode)pageList.get(pageIndex));
            writer.finish();
        }
        else
        {
            switch (options.getImageType())
            {
                // Types 2, 3 and 71 are drawn by ImageRenderer through writePage.
                case 2:
                case 3:
                case 71:
                    writePage(pageIndex, stream, options);
                    break;

                case 5:
                    // renderBitmap returns null for an index past the list, and nothing is written
                    // in that case.
                    Bitmap bitmap = renderBitmap(pageIndex, options);
                    if (bitmap == null)
                    {
                        return;
                    }
                    // Type 5 is saved with the quality from the options; the bitmap is disposed
                    // right after so its memory is freed before the next page.
                    BitmapWriter.saveWithQuality(bitmap, stream, options.getQuality());
                    bitmap.dispose();
                    bitmap = null;
                    break;

                case 6:
                case 7:
                case 66:
                    bitmap = renderBitmap(pageIndex, options);
                    if (bitmap == null)
                    {
                        return;
                    }
                    // Types 6, 7 and 66 are saved in the format ImageFormats maps from the image
                    // type.
                    bitmap.save(stream, ImageFormats.fromImageType(options.getImageType()));
                    bitmap.dispose();
                    bitmap = null;
                    break;

                case 67:
                    // Type 67 goes through MultiPageImageWriter, which gets this writer to render
                    // with.
                    writeSheetImage(pageIndex, options, stream);
                    break;

                case 68:
                    // Type 68 is written as vector output through pageWriter.
                    writeEmbedded(pageIndex, options, stream);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Writes one stored page as vector output and finishes the visitor after that single page.
     * Exceptions are not logged or wrapped here, but the finally block still restores state.
     */
    private void writeEmbedded(int pageIndex, RenderOptions options, Stream stream) throws Exception
    {
        try
        {
            restoreAll(options);

            PageNode node = (PageNode)pageList.get(pageIndex);
            pageWriter.writeVector(node, stream, options.getVectorSettings());
            pageWriter.finish();
        }
        finally
        {
            restoreState(false);
        }
    }

    /**
     * Like renderPage, but first fills the caller's bounds with the page's margins, area offsets
     * and the sheet origin from rowInfo. It then attaches those bounds, with the page data, to the
     * PageNode before BoundsRenderer runs. The caller's bounds object is changed in place and
     * stays referenced by the node.
     */
    int[] renderPageWithBounds(int pageIndex, Stream stream, PageBounds bounds, RenderOptions options) throws Exception
    {
        int[] pageSize = new int[] { 1, 1 };

        try
        {
            if (pageIndex >= pageList.size())
            {
                return null;
            }

            restoreAll(options);

            PageNode node = (PageNode)pageList.get(pageIndex);
            bounds.top = node.area.margins.top;
            bounds.bottom = node.area.margins.bottom;
            bounds.left = node.area.margins.left;
            bounds.right = node.area.margins.right;
            bounds.offsetX = node.area.offsetX;
            bounds.offsetY = node.area.offsetY;
            // rowInfo is keyed by the sheet index, boxed to an Integer.
            double[] xy = ((SheetOffset)rowInfo.get(node.sheet.getIndex())).origin;
            bounds.origin[0] = xy[0];
            bounds.origin[1] = xy[1];
            node.bounds = bounds;
            node.bounds.pageData = node.pageData;
            BoundsRenderer.render(node, stream, pageWriter, options, pageSize);
        }
        catch (ProcessingException e)
        {
            ErrorLog.log(e);
            throw e;
        }
        catch (Exception e)
        {
            ErrorLog.log(e);
            throw new ProcessingException(4, e.getMessage());
        }
        finally
        {
            restoreState(false);
        }
        
        return pageSize;
    }

    private void writeSheetImage(int pageIndex, RenderOptions options, Stream stream) throws Exception
    {
        // A new MultiPageImageWriter is made per call and receives this writer, so it can use the
        // stored pages and pageWriter.
        MultiPageImageWriter hv = new MultiPageImageWriter();
        hv.writePage(stream, options, pageIndex, this);
    }

    /**
     * Renders one stored page into a new bitmap and returns it, converted to black and white when
     * the sheet's page setup asks for it and no skip flag is set. It returns null when the index
     * is past the list. The caller owns the returned bitmap and must dispose it.
     */
    Bitmap renderBitmap(int pageIndex, RenderOptions options) throws Exception
    {
        int[] pageSize = new int[] { 1, 1 };
        Bitmap result = null;
        Bitmap bitmap = null;
        float scaleX = 1;
        float scaleY = 1;

        PageNode node;

        try
        {
            if (pageIndex >= pageList.size())
            {
                return null;
            }

            restoreAll(options);

            node = (PageNode)pageList.get(pageIndex);

            // The product of width and height catches a zero in either dimension; a page 0 inches
            // wide gives 0, below 0.001, and fails with code 6.
            if (node.widthInch * node.heightInch < 0.001)
            {
                throw new ProcessingException(6, "The width or height of the output image is zero.");
            }
            // A requested pixel size wins over resolution. The scale is the request divided by the
            // page size in screen pixels (inches times getDpi()). For a page of 400x500 screen
            // pixels and a request of 200x400, scaleX is 0.5 and scaleY is 0.8.
            if (options.width > 0 && options.height > 0)
            {
                int width = options.width;
                int height = options.height;
                scaleX = (float)(options.width / (node.widthInch * ScreenResolution.getDpi()));
                scaleY = (float)(options.height / (node.heightInch * ScreenResolution.getDpi()));

                if (options.keepAspectRatio)
                {
                    // Keeping the aspect ratio uses the smaller scale on both axes and shrinks the
                    // bitmap to fit. In the 400x500 example both scales become 0.5 and the bitmap
                    // becomes 200x250 instead of 200x400.
                    scaleX = scaleY = Math.min(scaleX, scaleY);

                    width = (int)Math.ceil(node.widthInch * ScreenResolution.getDpi() * scaleX);
                    height = (int)Math.ceil(node.heightInch * ScreenResolution.getDpi() * scaleY);
                }

                bitmap = BitmapWriter.createBitmap(width, height, options.getPixelFormat());
            }
            else
            {
                // Without a pixel size the bitmap is sized from the requested resolution; an 8.5
                // inch wide page at 200 dpi gives ceil(1700) = 1700 pixels.
                bitmap = BitmapWriter.createBitmap((int)Math.ceil(node.widthInch * options.getHorizontalResolution()),
                    (int)Math.ceil(node.heightInch * options.getVerticalResolution()), options.getPixelFormat());

                // When the new bitmap carries a resolution, the scale is the requested resolution
                // over the bitmap's own; otherwise it is measured against the screen resolution.
                if (!CellsHelper.isResolutionUnset(bitmap))
                {
                    scaleX = (float)(options.getHorizontalResolution() / bitmap.getHorizontalResolution());
                    scaleY = (float)(options.getVerticalResolution() / bitmap.getVerticalResolution());
                }
                else
                {
                    scaleX = (float)options.getHorizontalResolution() / ScreenResolution.getDpi();
                    scaleY = (float)options.getVerticalResolution() / ScreenResolution.getDpi();
                }
            }

            pageSize[0] = bitmap.getSize().getWidth();
            pageSize[1] = bitmap.getSize().getHeight();

            Canvas g = Canvas.fromImage(bitmap);
            g.setInterpolationMode(2);
            g.setSmoothingMode(options.smoothing);

            if (options.isHighQuality())
            {
                g.setQuality(PathToElement.highQuality());
            }
            else
            {
                g.setQuality(PathToElement.standardQuality());
            }

            // The scale is set before drawing so that page coordinates, laid out in screen units,
            // land on the bitmap's pixel grid.
            g.scale(scaleX, scaleY);

            pageWriter.render(node, g);
            pageWriter.finish();
            g.dispose();

            // The requested resolution is stamped on the bitmap only after drawing, so it does not
            // change the scale computed above.
            bitmap.setResolution(options.getHorizontalResolution(), options.getVerticalResolution());
        }
        finally
        {
            // State is restored before any black-and-white conversion, so the conversion runs
            // against the original sheet settings.
            restoreState(false);
        }

        // Conversion happens only when the options and the node both leave skipping off and the
        // sheet's page setup is black-and-white. In that case the color bitmap is disposed and the
        // converted copy is returned in its place.
        if (options.skipBlackAndWhite || node.skipBlackAndWhite || !node.sheet.getPageSettings().isBlackAndWhite())
        {
            return bitmap;
        }
        else
        {
            result = BlackAndWhiteConverter.convert(bitmap);
            bitmap.dispose();
            return result;
        }
    }

    // returns true if all pages have been written successfully 
    boolean tryWritePages(Stream stream, RenderOptions options) throws Exception
    {
        // Writes every stored page in one pass. It returns true after image type 67, which goes
        // through MultiPageImageWriter, and after a save-format-20 run that was not interrupted.
        // In that run a page whose drawing throws is logged and passed over, and the method still
        // returns true. Every other combination returns false without writing.
        int imageType = options.getImageType();

        try
        {
            restoreAll(options);

            if (imageType == 67)
            {
                MultiPageImageWriter hv = new MultiPageImageWriter();
                hv.writePages(stream, options, pageList, this);
                return true;
            }
            else if (options.getSaveFormat() == 20)
            {
                OutputContext context = new OutputContext(options.isUseDocumentName() ? document.getSheets().getFileInfo().getName() : null, options.getResourceSettings());
                ImageDevice writer = new ImageDevice(context, stream);
                // This local visitor shadows the field, so the pageWriter field is left unchanged
                // by this branch.
                NodeVisitor pageWriter = new NodeVisitor(writer);
                pageWriter.setPageIndex(options.getPageIndex());

                int lastDocumentIndex = -1;

                for (int i = 0; i < pageList.size(); i++)
                {
                    // The loop starts at page 0 and stops once pageCount pages past pageIndex are
                    // reached. With pageIndex 2 and pageCount 3 it stops before page 5, and pages
                    // 0 and 1 are still handed to the visitor, which was given the start index
                    // above.
                    if (i - options.getPageIndex() >= options.getPageCount())
                    {
                        break;
                    }

                    PageNode node = (PageNode)pageList.get(i);

                    // A new section starts whenever the sheet changes between consecutive pages,
                    // but not before the first page.
                    if (node.sheet.getIndex() != lastDocumentIndex && lastDocumentIndex != -1)
                    {
                        pageWriter.nextSection();
                    }

                    // Periodically release memory on large outputs
                    if ((i % 200 == 0) && (i != 0))
                    {
                        // The check runs on every 200th page after the first; see lastGcTime for
                        // the growth threshold.
                        long nowTime = MemoryManager.getTotalMemory(false);
                        if (nowTime - lastGcTime > 100000000)
                        {
                            lastGcTime = nowTime;
                            MemoryManager.collect();
                            MemoryManager.waitForPendingFinalizers();
                        }
                    }

                    try
                    {
                        pageWriter.drawPage(node);
                    }
                    catch (Exception e)
                    {
                        ErrorLog.log(e);
                    }

                    lastDocumentIndex = node.sheet.getIndex();

                    // An interrupt returns false straight away, without finishing the visitor; the
                    // finally block still restores state.
                    if (document.interruptMonitor.isInterrupted())
                    {
                        return false;
                    }
                }

                pageWriter.finish();
                return true;
            }
            else if (stream != null)
            {
                return false;
            }
        }
        finally
        {
            restoreState(false);
        }

        return false;
    }

    /**
     * Puts the whole workbook into render state before pagination. Visible sheets get the full
     * prepareSheet treatment. Hidden sheets only have their rows locked with 16 and their layer
     * recorded, which leaves their savedStates entry null. Last, the document-level draw flags are
     * recorded in the extra slot and overwritten.
     */
    private void prepareAll(RenderOptions options) throws Exception
    {
        document.getSettings().setCalculationEnabled(false);

        for (int index = 0; index < savedLayers.length; index++)
        {
            Sheet sheet = document.getSheets().get(index);

            if (sheet.isVisible())
            {
                prepareSheet(sheet, options, false);
            }
            else
            {
                Cells lockingService = sheet.getCells();
                lockingService.getRows().lock(16);
                savedLayers[index] = lockingService.getRows().layer;
            }
        }

        // The previous document-level flags must be captured before the set call below, since
        // restoreState uses this slot to put them back.
        savedFlags[savedLayers.length] = document.drawFlags.getValue();
        document.drawFlags.set(BitFlags.of(25165825, 0), 2);
    }

    // When forCharts is set, the other sheets are prepared as well
    private void prepareSheet(Sheet sheet, RenderOptions options, boolean forCharts) throws Exception
    {
        // Puts one sheet into render state. It caps row sizes, pins field placements, locks the
        // rows with 17 and freezes them, installs a column filter and a default cell handler,
        // replaces the sheet's draw flags and hides its captures. Each prior value or installed
        // object is recorded by sheet index so restoreAll can reinstall it and restoreState can
        // undo it.
        document.getSettings().setCalculationEnabled(false);

        // Row sizes and field placements are changed first, and their originals are recorded in
        // savedHeights and savedOffsets.
        applyRowHeights(sheet, options);
        saveFieldOffsets(sheet);

        Cells lockingService = sheet.getCells();

        int sheetIndex = sheet.getIndex();
        lockingService.getRows().lock(17);
        savedLayers[sheetIndex] = lockingService.getRows().layer;

        lockingService.getRows().freeze(2, true);
        // Recording the state makes savedStates non-null for this sheet, which later marks it as
        // fully prepared.
        savedStates[sheetIndex] = lockingService.getRows().state;
        savedFilters[sheetIndex] = new ColumnRangeFilter(lockingService, 16383);
        lockingService.filter = savedFilters[sheetIndex];
        savedHandlers[sheetIndex] = new DefaultCellHandler(lockingService, -1, -1);
        lockingService.handler = savedHandlers[sheetIndex];

        // The document flags are recorded here and again below when forCharts is set, so the slot
        // always holds the value read just before the set call.
        savedFlags[savedLayers.length] = document.drawFlags.getValue();
        DrawFlags cadData = sheet.drawFlags;
        // The sheet's own flags are saved before being replaced, so restoreState can pass their
        // complement to retain.
        savedFlags[sheetIndex] = cadData.getValue();
        cadData.setValue(BitFlags.of(16777216, 0));

        CaptureList model = sheet.getCaptures();
        if ((model != null) && (model.getCount() > 0))
        {
            // A map is stored only for sheets whose captures were hidden.
            savedMaps[sheetIndex] = new HashMap();
            model.hide();
        }

        if (forCharts)
        {
            for (int i = 0; i < savedLayers.length; i++)
            {
                if (i != sheetIndex)
                {
                    Sheet otherSheet = document.getSheets().get(i);

                    savedFlags[i] = otherSheet.drawFlags.getValue();
                    // Every other sheet's flags are recorded, but its rows are locked with 16 only
                    // when flag 9 is not set on that sheet.
                    if (!otherSheet.drawFlags.isSet(9))
                    {
                        lockingService = document.getSheets().get(i).getCells();
                        lockingService.getRows().lock(16);
                        savedLayers[i] = lockingService.getRows().layer;
                    }
                }
            }

            savedFlags[savedLayers.length] = document.drawFlags.getValue();
            document.drawFlags.set(BitFlags.of(25165825, 0), 2);
        }
    }

    /**
     * Reinstalls the recorded render state instead of preparing again, so each per-page call sees
     * the same layers, filters, handlers and frozen state that pagination used. Row sizes and
     * field placements are reapplied once per run of consecutive pages from the same sheet. Draw
     * flags are saved and overwritten again for every sheet, and captures are hidden again.
     */
    private void restoreAll(RenderOptions options) throws Exception
    {
        document.getSettings().setCalculationEnabled(false);

        if (pageList != null && pageList.size() > 0)
        {
            int lastDocIndex = -1;

            for (Object pageRef : pageList)
            {
                PageNode page = (PageNode)pageRef;
                // Only a change of sheet triggers the work; pages of sheets 0, 0, 1, 0 apply sheet
                // 0, then sheet 1, then sheet 0 again.
                if (page.sheet != null && page.sheet.getIndex() != lastDocIndex)
                {
                    lastDocIndex = page.sheet.getIndex();
                    applyRowHeights(page.sheet, options);
                    saveFieldOffsets(page.sheet);
                }
            }
        }

        for (int i = 0; i < savedLayers.length; i++)
        {
            Sheet sheet = document.getSheets().get(i);
            Cells lockingService = sheet.getCells();
            // Layers are put back for every sheet, but the frozen state, filter and handler only
            // for sheets prepared by prepareSheet.
            lockingService.getRows().layer = savedLayers[i];
            if (savedStates[i] != null)
            {
                lockingService.getRows().state = savedStates[i];
                lockingService.filter = savedFilters[i];
                lockingService.handler = savedHandlers[i];
            }

            DrawFlags cadData = sheet.drawFlags;
            savedFlags[i] = cadData.getValue();
            cadData.setValue(BitFlags.of(16777216, 0));

            CaptureList model = sheet.getCaptures();
            if ((model != null) && (model.getCount() > 0))
            {
                model.hide();
            }
        }

        savedFlags[savedLayers.length] = document.drawFlags.getValue();
        document.drawFlags.set(BitFlags.of(25165825, 0), 2);
    }

    /**
     * Undoes a prepare step: rows are unlocked, prepared sheets are unfrozen and have their filter
     * and handler reset, and draw flags are restored from the saved values. Row sizes and field
     * placements go back to their originals, and calculation returns to the setting captured at
     * construction. Per-page methods pass false from their finally blocks; full document writes
     * pass true, which is forwarded to the document flag restore.
     */
    void restoreState(boolean isCompleted)
    {
        for (int i = 0; i < savedLayers.length; i++)
        {
            Sheet sheet = document.getSheets().get(i);
            // Restore
            Cells lockingService = sheet.getCells();
            lockingService.getRows().unlock();
            if (savedStates[i] != null)
            {
                lockingService.getRows().unfreeze();
                lockingService.resetFilter();
                lockingService.resetHandler();
            }

            // The complement of the value recorded for this sheet is passed, in the same way as
            // the document-level slot below.
            sheet.drawFlags.retain(~savedFlags[i]);
        }

        document.drawFlags.restore(~savedFlags[savedLayers.length], isCompleted);

        // This walks every sheet, not only those with pages, and restoreRowHeights and
        // restoreFieldOffsets do nothing for sheets without a record.
        for (Sheet sheet : (Iterable<Sheet>)document.getSheets())
        {
            restoreRowHeights(sheet);
            restoreFieldOffsets(sheet);
        }

        document.getSettings().setCalculationEnabled(savedFlag);
    }

    /**
     * Records each field's placement by position and then sets it to 2. Each call replaces the
     * sheet's record, so it must be followed by restoreFieldOffsets before the next call;
     * otherwise the record would hold the 2 set here. A sheet with no field collection is left
     * untouched.
     */
    private void saveFieldOffsets(Sheet sheet)
    {
        FieldCollection fields = sheet.getFields();

        if (fields != null)
        {
            int[] offsets = new int[fields.getCount()];
            savedOffsets.put(sheet.getIndex(), offsets);
            for (int i = 0; i < fields.getCount(); i++)
            {
                Field field = fields.get(i);
                offsets[i] = field.getPlacement();

                field.setPlacement(2);
            }
        }
    }

    /**
     * Writes the recorded placements back by position and then clears the record, so a second call
     * before the next save does nothing.
     */
    private void restoreFieldOffsets(Sheet sheet)
    {
        int[] offsets = (int[])savedOffsets.get(sheet.getIndex());

        if (offsets != null)
        {
            for (int i = 0; i < offsets.length; i++)
            {
                sheet.getFieldList().get(i).setPlacement(offsets[i]);
            }
        }

        savedOffsets.put(sheet.getIndex(), null);
    }

    /**
     * Returns true only when the page setup has shrink-to-fit on and the options request none of
     * fit to sheet, fit to width or fit to area; null options count as requesting none.
     */
    private static boolean isPrintable(PageSettings pageSettings, RenderOptions options)
    {
        if (!pageSettings.isShrinkToFit())
        {
            return false;
        }
        if (options != null && (options.isFitToSheet() || options.isFitToWidth() || options.isFitToArea()))
        {
            return false;
        }
        return true;
    }

    /**
     * Computes the size limit used by applyRowHeights. It scales the page width by the zoom, reads
     * the paper and printable sizes through out-parameters, and subtracts a heading width when
     * headings are printed. Either printable value below zero fails with code 11. With an 8.5 inch
     * page at 50% zoom the divisor is 4.25, so a first printable value of 5 gives about 1.18,
     * minus any heading width.
     */
    private static double computeMarginScale(Sheet sheet, CipherStep range) throws Exception
    {
        PageSettings pageSettings = sheet.getPageSettings();
        double[] pageSizeInch = LayoutState.getPageSizeInch(sheet);
        double contentWidthPt = pageSizeInch[0] * pageSettings.getZoom() / 100.0;
        double contentWidthMargin = 0;

        if (pageSettings.isPrintHeadings())
        {
            // The heading width is measured for the number of the last row plus one, taken from
            // the file info of the sheet's workbook.
            contentWidthMargin = HeaderMetrics.compute(range.lastRow + 1, sheet.sheets.getFileInfo()).getWidth();
        }

        double left = 0;
        double right = 0;
        double top = 0;
        double bottom = 0;

        double[] leftRef = new double[1];
        double[] rightRef = new double[1];
        // LayoutState fills these one-element arrays, which act as out-parameters; the next call
        // uses the first pair to produce the second.
        LayoutState.getPaperSize(pageSettings, leftRef, rightRef);
        left = leftRef[0];
        right = rightRef[0];

        double[] topRef = new double[1];
        double[] bottomRef = new double[1];
        LayoutState.getPrintableSize(sheet, topRef, bottomRef, left, right);
        top = topRef[0];
        bottom = bottomRef[0];

        double maxImageHeightInch = top;
        double maxImageWidthInch = bottom;

        if (maxImageHeightInch < 0.0)
        {
            throw new ProcessingException(11, "Invalid left or right margin, Left margin in inch: " +
                pageSettings.getLeftMarginInch() + ", Right margin in inch: " + pageSettings.getRightMarginInch());
        }
        if (maxImageWidthInch < 0.0)
        {
            throw new ProcessingException(11, "Invalid top or bottom margin, Top margin in inch: " +
                pageSettings.getTopMarginInch() + ", Bottom margin in inch: " + pageSettings.getBottomMarginInch());
        }

        double marginScale = maxImageHeightInch / contentWidthPt - contentWidthMargin;

        return marginScale;
    }

    /**
     * Caps row sizes to a limit derived from the page on the first call for a sheet, and reapplies
     * the same limit on later calls. The empty record is stored before the printable check. A
     * sheet that was not shrink-to-fit, or had no display range, on its first call therefore stays
     * untouched on every later call, whatever the options are then.
     */
    private void applyRowHeights(Sheet sheet, RenderOptions options) throws Exception
    {
        Cells lockingService = sheet.getCells();
        HashMap sheetHeights = (HashMap)savedHeights.get(sheet.getIndex());

        if (sheetHeights != null)
        {
            for (Object key : sheetHeights.keySet())
            {
                // The map only gains entries after scaleFactors has been set for the sheet, so
                // this lookup never runs for a sheet without a stored limit.
                double scaleFactor = (Double)scaleFactors.get(sheet.getIndex());
                int row = (Integer)key;
                lockingService.setSize(row, scaleFactor);
            }
        }
        else
        {
            HashMap heights = new HashMap();
            savedHeights.put(sheet.getIndex(), heights);

            if (!isPrintable(sheet.getPageSettings(), options))
            {
                return;
            }

            Range grid = lockingService.getDisplayRange();
            if (grid == null)
            {
                return;
            }

            CipherStep limitRows = grid.getArea();

            // The margin scale is divided by 72, and the result is compared directly with the
            // values from getSize.
            double scale = computeMarginScale(sheet, limitRows) / 72;

            scaleFactors.put(sheet.getIndex(), scale);

            // Shrink every entry larger than the limit and remember the original size
            for (int row = limitRows.firstColumn; row <= limitRows.lastColumn; row++)
            {
                // Only entries above the limit are recorded and lowered. With a limit of 0.5, an
                // entry of 0.8 is stored as 0.8 and set to 0.5, while 0.3 is left alone and not
                // recorded.
                double rowHeight = lockingService.getSize(row);
                if (rowHeight > scale)
                {
                    heights.put(row, rowHeight);

                    lockingService.setSize(row, scale);
                    continue;
                }
            }
        }
    }

    /**
     * Writes the recorded original sizes back but keeps the record, so the next applyRowHeights
     * lowers the same entries again without measuring.
     */
    private void restoreRowHeights(Sheet sheet)
    {
        Cells lockingService = sheet.getCells();
        HashMap sheetHeights = (HashMap)savedHeights.get(sheet.getIndex());

        if ((sheetHeights != null) && (sheetHeights.size() > 0))
        {
            for (Object key : sheetHeights.keySet())
            {
                int row = (Integer)key;
                double height = (Double)sheetHeights.get(key);
                lockingService.setSize(row, height);
            }
        }
    }

    /**
     * Paginates the whole workbook and stores one PageNode per page in a new pageList for the
     * per-page methods. The nodes share one RenderCache built from the document's draw settings.
     * The render state set up by prepareAll is undone at the end, which is why the per-page
     * methods call restoreAll first.
     */
    void writeDocument(RenderOptions options) throws Exception
    {
        Paginator paginator;

        prepareAll(options);

        paginator = new Paginator(document, this, options);

        // The paginator measures against the device of the already assigned pageWriter.
        paginator.device = pageWriter.getDevice();
        paginator.paginate();

        RenderCache dCache = new RenderCache();
        dCache.setDrawSettings(document.getSettings().getDrawSettings());
        dCache.setResourceResolver(new ResourceResolver(document, true, true, true));

        pageList = new ArrayList();

        int docIndex = -1;
        // Page numbers carry on across sheets unless a sheet sets its own first page number. If
        // sheet 0 yields pages 1 and 2 and sheet 1 starts at 10, its pages are 10 and 11; with an
        // automatic first page number they would be 3 and 4.
        int rowIdx = 1;
        
        for (int i = 0; i < paginator.pages.size(); ++i)
        {
            PageInfo pi = (PageInfo)paginator.pages.get(i);
            Sheet sheet = document.getSheets().get(pi.sheetIndex);
            if (sheet.getIndex() != docIndex)
            {
                // Restart page numbering on a new sheet
                if (!sheet.getPageSettings().isAutoFirstPageNumber())
                {
                    rowIdx = sheet.getPageSettings().getFirstPageNumber();
                }
            }

            // Each node receives its own number, the total page count and the full page list, so
            // it can show both its own number and the total.
            PageNode node = new PageNode(sheet, pi, rowIdx, paginator.pages.size(),
                paginator.pages, options, this, i, dCache);

            rowIdx++;
            docIndex = sheet.getIndex();

            ListHelper.add(pageList, node);
        }

        // Return at least one blank page
        if (paginator.pages.size() == 0 && options.isOutputBlankPage())
        {
            // With zero pages the list holds only a blank page when the options ask for one;
            // otherwise it stays empty.
            PageNode node = createEmptyPage(options);
            ListHelper.add(pageList, node);
        }

        // Restore the configuration
        restoreState(true);
    }

    /**
     * Same as writeDocument but paginates only the given sheet. A hidden sheet is paginated with
     * an empty selection, and then only the blank-page option can add a page. The sheet is
     * prepared with forCharts set, so the other sheets get their rows locked and flags recorded as
     * well.
     */
    void writeSheet(Sheet sheet, RenderOptions options) throws Exception
    {
        SheetSelection outputRange = new SheetSelection(new int[] { sheet.getIndex() });
        SheetSelection dummyRange = new SheetSelection(new int[] {});

         SheetSelection renderContext = sheet.isVisible() ? outputRange : dummyRange;

        prepareSheet(sheet, options, true);

        Paginator paginator = new Paginator(document, this, options);

        paginator.device = pageWriter.getDevice();
        paginator.paginateSelection(renderContext);

        RenderCache dCache = new RenderCache();
        dCache.setDrawSettings(document.getSettings().getDrawSettings());
        dCache.setResourceResolver(new ResourceResolver(document, true, true, true));

        pageList = new ArrayList();

        int docIndex = -1;
        int rowIdx = 1;

        for (int i = 0; i < paginator.pages.size(); ++i)
        {
            PageInfo pi = (PageInfo)paginator.pages.get(i);
            Sheet docSheet = document.getSheets().get(pi.sheetIndex);

            if (docSheet.getIndex() != docIndex)
            {
                // Restart page numbering on a new sheet
                if (!docSheet.getPageSettings().isAutoFirstPageNumber())
                {
                    rowIdx = docSheet.getPageSettings().getFirstPageNumber();
                }
            }

            PageNode node = new PageNode(docSheet, pi, rowIdx, paginator.pages.size(),
                paginator.pages, options, this, i, dCache);

            rowIdx++;
            docIndex = docSheet.getIndex();

            ListHelper.add(pageList, node);
        }

        // Return at least one blank page
        if (paginator.pages.size() == 0 && options.isOutputBlankPage())
        {
            PageNode node = createEmptyPage(options);
            ListHelper.add(pageList, node);
        }

        // Restore the configuration
        restoreState(true);
    }

    /**
     * Writes the whole workbook as PDF. Null options give default PDF options, PDF options are
     * used as they are, and any other options are copied into new PDF options. The page list is
     * cleared after success. Errors are logged, and those that are not ProcessingException are
     * wrapped with code 4; the render state is restored on every exit.
     */
    void writeWithOptions(Stream stream, SaveOptions options) throws Exception
    {
        PdfSaveOptions settings;

        if (options == null)
        {
            settings = new PdfSaveOptions();
        }
        else if (options instanceof PdfSaveOptions)
        {
            settings = (PdfSaveOptions)options;
        }
        else
        {
            settings = new PdfSaveOptions();
            settings.copyFrom(options);
        }

        try
        {
            writeWorkbook(stream, settings);
            pageList = null;
        }
        catch (ProcessingException e)
        {
            ErrorLog.log(e);
            throw e;
        }
        catch (Exception e)
        {
            ErrorLog.log(e);
            throw new ProcessingException(4, e.getMessage());
        }
        finally
        {
            restoreState(true);
        }
    }

    /**
     * Writes the whole workbook through the image device. Options that are not already
     * ImageSaveOptions, null included, are converted by ImageSaveOptions.from. Clearing, error
     * handling and restoring follow writeWithOptions.
     */
    void writeWithSettings(Stream stream, SaveOptions options) throws Exception
    {
        ImageSaveOptions settings;

        if (options instanceof ImageSaveOptions)
        {
            settings = (ImageSaveOptions)options;
        }
        else
        {
            settings = ImageSaveOptions.from(options);
        }

        try
        {
            writeWorkbookFromOptions(stream, settings);
            pageList = null;
        }
        catch (ProcessingException e)
        {
            ErrorLog.log(e);
            throw e;
        }
        catch (Exception e)
        {
            ErrorLog.log(e);
            throw new ProcessingException(4, e.getMessage());
        }
        finally
        {
            restoreState(true);
        }
    }

    /**
     * Rebuilds hyperlinkTargets for sheets of type 1 in the selection. It resolves the sheet's own
     * links and the links collected from formula calls, both with the sheet, and field links
     * without a sheet, so no cells are walked for those.
     */
    private void collectHyperlinks(SheetSelection range)
    {
        // Index by name
        HashMap names = new HashMap();
        for (DefinedName name : (Iterable<DefinedName>)document.getSheets().getNames())
        {
            names.put(name.getText(), name);
        }

        // The selection is resolved against the current sheet collection, and sheets outside it
        // are skipped.
        SheetIndexSet indexOperator = range.resolve(document.getSheets());
        hyperlinkTargets = new HashMap();

        for (int i = 0; i < document.getSheets().getCount(); i++)
        {
            Sheet sheet = document.getSheets().get(i);

            if (sheet.getType() != 1 || !indexOperator.contains(i))
            {
                continue;
            }

            for (int j = 0; j < sheet.getHyperlinks().getCount(); j++)
            {
                Hyperlink link = sheet.getHyperlinks().get(j);
                resolveLink(names, link, sheet, false);
            }

            if (cellGroups != null)
            {
                HyperlinkCollection cellsWithHyperlinks = cellGroups[i];
                if (cellsWithHyperlinks != null)
                {
                    for (int j = 0; j < cellsWithHyperlinks.getCount(); j++)
                    {
                        Hyperlink link = cellsWithHyperlinks.get(j);
                        // Formula links pass true, so the cells in their area are also added to
                        // the link.
                        resolveLink(names, link, sheet, true);
                    }
                }
            }

            if (sheet.getFields() != null)
            {
                for (Field field : (Iterable<Field>)sheet.getFieldList())
                {
                    Hyperlink link = field.getHyperlink();
                    if (link != null)
                    {
                        resolveLink(names, link, null, false);
                    }
                }
            }
        }
    }

    /**
     * Resolves one link to a target cell, at most once per link. The address is lowercased first.
     * An address of the form sheet!cell that names an existing sheet and a valid single cell
     * points at that cell. Any other address, or a failure while parsing, falls through to a
     * defined-name lookup, scoped to the named sheet when one was found and unscoped otherwise.
     */
    private void resolveLink(HashMap names, Hyperlink link, Sheet sheet, boolean recalc)
    {
        if (hyperlinkTargets.get(link) != null)
        {
            return;
        }

        if (link.getAddress() == null)
        {
            return;
        }

        String address = link.getAddress().toLowerCase();

        String[] tokens;
        String localAddress = address;
        int sheetIdx = -1;
        int bangPos = localAddress.indexOf("!");

        // A "!" at position 0 does not count as a sheet prefix, so such addresses go straight to
        // the name lookup with the whole text.
        if (bangPos > 0)
        {
            tokens = CcittReader.split(address, '!');

            String sheetName = tokens[0];
            localAddress = localAddress.substring(bangPos + 1);

            // Remove quotes
            if (sheetName.charAt(0) == '\'')
            {
                // Quotes are stripped by dropping the first and last characters, so 'my sheet'
                // becomes my sheet.
                sheetName = sheetName.substring(1, 1 + (sheetName.length() - 2));
            }

            Sheet refSheet = document.getSheets().getByName(sheetName);
            if (refSheet != null)
            {
                sheetIdx = refSheet.getIndex();
            }

            // An address with a colon is a range, not a single cell, and goes to the name lookup;
            // for example sheet2!a1:b3 looks up a1:b3.
            if (!CcittReader.isNullOrEmpty(tokens[1]) && tokens[1].indexOf(":") == -1)
            {
                int refCol = 0;
                int refRow = 0;

                // A single cell reference on a known sheet
                if (refSheet != null && CellReference.isValid(tokens[1]))
                {
                    try
                    {
                        // Dollar signs are dropped before parsing, so $b$2 is read as b2.
                        tokens[1] = CcittReader.replace(tokens[1], "$", "");

                        int[] rowRef = new int[] { 0 };
                        int[] colRef = new int[] { 0 };

                        CellsHelper.parseCellName(tokens[1], rowRef, colRef);

                        refRow = rowRef[0];
                        refCol = colRef[0];

                        // The cell is fetched with false as the last argument to getCell; the same
                        // argument is used for the defined-name target below.
                        Cell cell = refSheet.getCells().getCell(refRow, refCol, false);

                        hyperlinkTargets.put(link, cell);
                        if (sheet != null)
                        {
                            RowCollection cache = sheet.getCells().getRows();
                            CipherStep sourceRange = link.getArea();
                            int r1 = sourceRange.lastRow;
                            int c0 = sourceRange.firstColumn;
                            int c1 = sourceRange.lastColumn;
                            // Every row of the link's own area is fetched, but its cells are added
                            // to the link only when recalc is set.
                            for (int row = sourceRange.firstRow; row <= r1; row++)
                            {
                                Row cells = cache.getRow(row, false, true, false);
                                for (int col = c0; col <= c1; col++)
                                {
                                    cell = cells.getCell(col);
                                    if (recalc)
                                    {
                                        link.addCell(cell);
                                    }
                                }
                            }
                        }

                        // Returning here skips the name lookup, so a resolved cell reference takes
                        // precedence over a defined name with the same text.
                        return;
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }

        // A sheet index of -1 here means either there was no sheet prefix or the named sheet does
        // not exist.
        int name = document.getSheets().getNames().indexOf(localAddress, sheetIdx, true);

        if (name != -1)
        {
            Range[] ranges = document.getSheets().getNames().get(name).getRanges();

            if (ranges == null || ranges.length == 0)
            {
                return;
            }

            Range range = ranges[0]; // Use the first one
            sheetIdx = range.getSheet().getIndex();
            // The target is the top-left cell of the name's first range, on that range's own
            // sheet.
            Cell cell = document.getSheets().get(sheetIdx).getCells().getCell(range.getFirstRow(), range.getFirstColumn(), false);
            if (hyperlinkTargets.get(link) == null)
            {
                hyperlinkTargets.put(link, cell);
            }
        }
    }

    /**
     * Writes the whole workbook to PDF in one pass. It optionally collects formula-created links,
     * fills the document info, resolves hyperlinks and applies pending format rules. It then
     * prepares the sheets, gathers bookmarks, paginates, and draws each page straight to the PDF
     * device, flushing after every page. Bookmarks and the outline are applied only after the last
     * page, because their destinations come from positions recorded while drawing.
     */
    private void writeWorkbook(Stream stream, PdfSaveOptions settings) throws Exception
    {
        if (settings.isCollectFormulaLinks())
        {
            // The array has one slot per sheet and is filled by CellLinkVisitor while the workbook
            // calculates.
            cellGroups = new HyperlinkCollection[savedLayers.length];

            boolean readOnly = document.configuration.protection.isReadOnly();
            // Read-only protection is lifted only while the calculation runs and put back right
            // after it.
            document.configuration.protection.setReadOnly(false);

            // Collect hyperlinks created by formula calls during calculation
            CalculationOptions ctx = new CalculationOptions();
            ctx.customMode = true;
            ctx.visitor = new CellLinkVisitor(cellGroups);
            document.calculate(ctx);

            document.configuration.protection.setReadOnly(readOnly);
        }

        PdfDocumentInfo info = settings.documentInfo;
        DocumentProperties props = document.getProperties();
        info.setAuthor(props.getAuthor());
        info.setTitle(props.getTitle());
        info.setSubject(props.getSubject());
        info.setKeywords(props.getKeywords());
        info.setCreator(props.getNameOfApplication());
        boolean[] pwd = new boolean[1];
        // The first element of the checker's result decides the producer: a custom producer is
        // used only when one is set and that element is false; otherwise the product default is
        // used.
        pwd = new ProtectionChecker().check(document);

        if (settings.getProducer() != null && pwd[0] != true)
        {
            info.setProducer(settings.getProducer());
        }
        else
        {
            info.setProducer(ProductInfo.getProducer());
        }
        // Custom properties are copied only when the custom-property mode is not 0 and the
        // workbook has custom properties.
        if ((info.getCustomPropertiesMode() != 0) && (document.getSheets().getCustomProperties() != null))
        {
            info.setCustomProperties(new HashMap());
            for (CustomProperty nameContainer : (Iterable<CustomProperty>)document.getSheets().getCustomProperties())
            {
                info.getCustomProperties().put(nameContainer.getName(), nameContainer.getValue());
            }
        }

        // All PDF output goes through this buffer, which is flushed after each page and closed
        // once the document is finished.
        BufferedOutput dStream = new BufferedOutput(stream);

        RenderOptions options = settings.renderOptions;
        options.setResolution(settings.getResolution());

        OutputContext context = new OutputContext(options.isUseDocumentName() ? document.getSheets().getFileInfo().getName() : null, options.getResourceSettings());

        PdfDevice g = new PdfDevice(context, dStream, info);
        
        // The visitor lives only for this run and is set back to null at the end, so per-page
        // methods need it assigned again afterwards.
        pageWriter = new NodeVisitor(g);
        pageWriter.setPageIndex(options.getPageIndex());

        // Targets are resolved before any page is drawn, because the nodes receive the finished
        // map.
        collectHyperlinks(options.getSheetSelection());

        SheetIndexSet indexOperator = options.getSheetSelection().resolve(document.getSheets());

        // Pending format rules on the selected sheets are applied before preparing; the applied
        // flag keeps each rule from being applied twice.
        for (int i = 0; i < savedLayers.length; i++)
        {
            Sheet dataModel = document.getSheets().get(i);
            if (!indexOperator.contains(dataModel.getIndex()))
            {
                continue;
            }
            if (dataModel.getFormatRules() == null || dataModel.getFormatRules().getCount() <= 0)
            {
                continue;
            }

            // Apply the rules that are not applied yet
            for (int j = 0; j < dataModel.getFormatRules().getCount(); j++)
            {
                if (!dataModel.getFormatRules().get(j).applied)
                    dataModel.getFormatRules().get(j).apply();
            }
        }

        prepareAll(options);
        // Bookmarks are gathered after prepareAll and before pagination, so outlineSet is ready
        // when the nodes receive it.
        collectOutline(info.getBookmarks());

        // Build the outline
        if (info.getOutlineSource() != null)
        {
            // The outline builder is built against the device's PDF document before any page
            // exists.
            info.setOutlineBuilder(new OutlineBuilder(g.getDocument(), info.getOutlineSource()));
            info.getOutlineBuilder().build();
        }

        Paginator paginator = new Paginator(document, this, options);
        paginator.device = pageWriter.getDevice();
        paginator.paginate();

        RenderCache dCache = new RenderCache();
        dCache.setDrawSettings(document.getSettings().getDrawSettings());
        dCache.setResourceResolver(new ResourceResolver(document, true, true, true));

        // These track the previous page's sheet, its part and the next page number, and drive
        // section breaks and numbering.
        int docIndex = -1, pgIndex = -1, rowIdx = 1;

        int startDocPageIndex = 0, endDocPageIndex = paginator.pages.size() - 1;

        final int totalPageCount = endDocPageIndex - startDocPageIndex + 1;

        PageInfo endPageInfo = null;

        // When a start page is set, pages on sheets before the start page's sheet are skipped
        // unless the paginator ignores the start sheet. Given sheet 0 with pages 0 and 1, sheet 1
        // with pages 2 and 3, and a start of 3, pages 0 and 1 are skipped, while page 2, on the
        // same sheet, still reaches the visitor.
        if (options.getPageIndex() > 0 && options.getPageIndex() < totalPageCount)
        {
            endPageInfo = (PageInfo)paginator.pages.get(options.getPageIndex());
        }

        for (int i = startDocPageIndex; i <= endDocPageIndex; ++i)
        {
            // The loop stops once pageCount pages past the start index are reached; with a start
            // of 2 and a count of 3 it stops before page 5.
            if (i - options.getPageIndex() >= options.getPageCount())
            {
                break;
            }
            PageInfo pi = (PageInfo)paginator.pages.get(i);

            // Skip sheets before the sheet of the first requested page
            if (endPageInfo != null && pi.sheetIndex < endPageInfo.sheetIndex && !paginator.ignoreStartSheet)
            {
                continue;
            }

            // Notify the callback before each page
            if ((options.getPageCallback() != null) && (i >= options.getPageIndex()))
            {
                // The start callback runs only for pages at or after the start index. If it
                // declines the page, the visitor's page index is moved to the next page.
                PageStartEvent startPages = new PageStartEvent(i, paginator.pages.size());
                options.getPageCallback().onPageStart(startPages);
                if (!startPages.isOutputPage())
                {
                    pageWriter.setPageIndex(i + 1);
                }
            }

            if (pi.sheetIndex != docIndex && docIndex != -1)
            {
                // A sheet change starts a new section, except before the first page drawn.
                pageWriter.nextSection();
            }

            if (pi.sheetIndex == docIndex && pgIndex != -1 && ((pi.partIndex != -1) && (pi.partIndex != pgIndex)))
            {
                // Within one sheet, a change of part starts a new section too, but only when both
                // part indexes are known. Parts 0, 0, 1 break before the third page; -1 never
                // triggers a break.
                pageWriter.nextSection();
            }

            // Periodically release memory on large outputs
            if ((i % 200 == 0) && (i != 0))
            {
                long nowTime = MemoryManager.getTotalMemory(false);
                if (nowTime - lastGcTime > 100000000)
                {
                    lastGcTime = nowTime;
                    MemoryManager.collect();
                    MemoryManager.waitForPendingFinalizers();
                }
            }

            Sheet docPageModel = document.getSheets().get(pi.sheetIndex);

            // Restart page numbering on a new sheet
            if (pi.sheetIndex != docIndex && !docPageModel.getPageSettings().isAutoFirstPageNumber())
            {
                rowIdx = docPageModel.getPageSettings().getFirstPageNumber();
            }

            PageNode node = new PageNode(docPageModel, pi, rowIdx, paginator.pages.size(),
            paginator.pages, options, this, i, dCache);

            rowIdx++;
            
            // The shared maps are handed to each node, so drawing can record positions that
            // applyBookmarks and the outline use later.
            node.hyperlinkTargets = hyperlinkTargets;
            node.outlineSet = outlineSet;
            node.namedCells = namedCells;
            node.cellNames = cellNames;
            node.outlineItems = outlineItems;

            pageWriter.drawPage(node);
            docIndex = pi.sheetIndex;
            pgIndex = pi.partIndex;

            dStream.flush();

            pi = null;

            // An interrupt returns straight away, without finishing the visitor or closing the
            // buffer; the caller's finally block still restores state.
            if (document.interruptMonitor.isInterrupted())
            {
                return;
            }

            // Notify the callback after each page
            if ((options.getPageCallback() != null) && (i >= options.getPageIndex()))
            {
                // Before the end callback, a visitor index moved beyond the start index, for
                // example by a declined page, is reset to the start index.
                if (pageWriter.getPageIndex() > options.getPageIndex())
                {
                    pageWriter.setPageIndex(options.getPageIndex());
                }

                PageEndEvent endPages = new PageEndEvent(i, paginator.pages.size());
                options.getPageCallback().onPageEnd(endPages);
                // Break if user does not want to continue
                if (!endPages.isContinue())
                {
                    // A callback that does not want to continue ends the loop, and the document is
                    // still finished and closed below.
                    break;
                }
            }
        }

        // Return at least one blank page
        if (paginator.pages.size() == 0)
        {
            // With zero pages a blank page is drawn when the option is on; otherwise the write
            // fails with code 6.
            if (options.isOutputBlankPage())
            {
                PageNode node = createEmptyPage(options);

                pageWriter.drawPage(node);
            }
            else
            {
                throw new ProcessingException(6, "There is nothing to output/print.");
            }
        }

        // Named destinations are applied before the outline, and both before finish, since they
        // write into the device's PDF document.
        applyBookmarks();
        applyOutline(info);

        pageWriter.finish();
        dStream.flush();
        dStream.close();
        dStream = null;
        g = null;
        pageWriter = null;
    }

    /**
     * Image counterpart of writeWorkbook. It applies pending format rules, prepares, paginates and
     * draws each page to an ImageDevice with the same page range, skipping, section, memory,
     * callback and blank-page rules. It has no hyperlink, bookmark or outline handling and no
     * buffered stream.
     */
    private void writeWorkbookFromOptions(Stream stream, ImageSaveOptions settings) throws Exception
    {
        RenderOptions options = settings.renderOptions;
        options.setResolution(settings.getResolution());

        OutputContext context = new OutputContext(options.isUseDocumentName() ? document.getSheets().getFileInfo().getName() : null, options.getResourceSettings());
        ImageDevice imageGenerator = new ImageDevice(context, stream);

        pageWriter = new NodeVisitor(imageGenerator);
        pageWriter.setPageIndex(options.getPageIndex());

        SheetIndexSet indexOperator = options.getSheetSelection().resolve(document.getSheets());

        for (int i = 0; i < savedLayers.length; i++)
        {
            Sheet dataModel = document.getSheets().get(i);
            if (!indexOperator.contains(dataModel.getIndex()))
            {
                continue;
            }
            if (dataModel.getFormatRules() == null || dataModel.getFormatRules().getCount() <= 0)
            {
                continue;
            }

            // Apply the rules that are not applied yet
            for (int j = 0; j < dataModel.getFormatRules().getCount(); j++)
            {
                if (!dataModel.getFormatRules().get(j).applied)
                    dataModel.getFormatRules().get(j).apply();
            }
        }

        prepareAll(options);

        Paginator paginator = new Paginator(document, this, options);
        paginator.device = pageWriter.getDevice();
        paginator.paginate();
        RenderCache dCache = new RenderCache();
        dCache.setDrawSettings(document.getSettings().getDrawSettings());
        dCache.setResourceResolver(new ResourceResolver(document, true, true, true));

        int docIndex = -1, pgIndex = -1, rowIdx = 1;

        int startDocPageIndex = 0, endDocPageIndex = paginator.pages.size() - 1;

        final int totalPageCount = endDocPageIndex - startDocPageIndex + 1;

        PageInfo endPageInfo = null;

        if (options.getPageIndex() > 0 && options.getPageIndex() < totalPageCount)
        {
            endPageInfo = (PageInfo)paginator.pages.get(options.getPageIndex());
        }
        for (int i = startDocPageIndex; i <= endDocPageIndex; ++i)
        {
            if (i - options.getPageIndex() >= options.getPageCount())
            {
                break;
            }
            PageInfo pi = (PageInfo)paginator.pages.get(i);

            // Skip sheets before the sheet of the first requested page
            if (endPageInfo != null && pi.sheetIndex < endPageInfo.sheetIndex && !paginator.ignoreStartSheet)
            {
                continue;
            }

            // Notify the callback before each page
            if ((options.getPageCallback() != null) && (i >= options.getPageIndex()))
            {
                PageStartEvent startPages = new PageStartEvent(i, paginator.pages.size());
                options.getPageCallback().onPageStart(startPages);
                if (!startPages.isOutputPage())
                {
                    pageWriter.setPageIndex(i + 1);
                }
            }

            if (pi.sheetIndex != docIndex && docIndex != -1)
            {
                pageWriter.nextSection();
            }

            if (pi.sheetIndex == docIndex && pgIndex != -1 && ((pi.partIndex != -1) && (pi.partIndex != pgIndex)))
            {
                pageWriter.nextSection();
            }

            // Periodically release memory on large outputs
            if ((i % 200 == 0) && (i != 0))
            {
                long nowTime = MemoryManager.getTotalMemory(false);
                if (nowTime - lastGcTime > 100000000)
                {
                    lastGcTime = nowTime;
                    MemoryManager.collect();
                    MemoryManager.waitForPendingFinalizers();
                }
            }

            Sheet docPageModel = document.getSheets().get(pi.sheetIndex);

            // Restart page numbering on a new sheet
            if (pi.sheetIndex != docIndex && !docPageModel.getPageSettings().isAutoFirstPageNumber())
            {
                rowIdx = docPageModel.getPageSettings().getFirstPageNumber();
            }

            PageNode node = new PageNode(docPageModel, pi, rowIdx, paginator.pages.size(),
                paginator.pages, options, this, i, dCache);

            rowIdx++;

            pageWriter.drawPage(node);
            docIndex = pi.sheetIndex;
            pgIndex = pi.partIndex;

            pi = null;

            if (document.interruptMonitor.isInterrupted())
            {
                return;
            }

            // Notify the callback after each page
            if ((options.getPageCallback() != null) && (i >= options.getPageIndex()))
            {
                if (pageWriter.getPageIndex() > options.getPageIndex())
                {
                    pageWriter.setPageIndex(options.getPageIndex());
                }

                PageEndEvent endPages = new PageEndEvent(i, paginator.pages.size());
                options.getPageCallback().onPageEnd(endPages);
                // Break if user does not want to continue
                if (!endPages.isContinue())
                {
                    break;
                }
            }
        }

        // Return at least one blank page
        if (paginator.pages.size() == 0)
        {
            if (options.isOutputBlankPage())
            {
                PageNode node = createEmptyPage(options);

                pageWriter.drawPage(node);
            }
            else
            {
                throw new ProcessingException(6, "There is nothing to output/print.");
            }
        }

        pageWriter.finish();
        pageWriter = null;
    }

    /**
     * Builds the blank page used when pagination yields nothing. Its size comes from the page
     * setup of the sheet at index 0, and the fixed inch values are used only when the workbook has
     * no sheets.
     */
    private PageNode createEmptyPage(RenderOptions options)
    {
        double width = 8.267716535433072;
        double height = 11.692913385826772;

        if (document != null && document.getSheets().getCount() > 0)
        {
            Sheet firstVisibleSheet = document.getSheets().get(0);

            PageSettings pageSettings = firstVisibleSheet.getPageSettings();

            // The arrays are preloaded with the defaults, and getPaperSize writes the width and
            // height into their first elements.
            double[] pageSize = { 8.267716535433072 };
            double[] pageSizeInch = { 11.692913385826772 };
            LayoutState.getPaperSize(pageSettings, pageSize, pageSizeInch);

            width = pageSize[0];
            height = pageSizeInch[0];
        }

        return PageNode.createEmpty(width, height, options, this);
    }

    /**
     * Turns each collected named cell into a PDF named destination. The cell's position id is
     * split on underscores, so 3_72.0_540.5 gives page 3 at x 72.0, y 540.5. Every
     * destination-table entry and the outline item with the item's old name are renamed to the id.
     * A destination is added under that name only if none exists yet. This runs only when the
     * device is a PdfDevice and named cells were collected.
     */
    private void applyBookmarks()
    {
        if ((pageWriter.getDevice() instanceof PdfDevice) && (namedCells != null) && (namedCells.size() > 0))
        {
            PdfDocument bookmarks = ((PdfDevice)pageWriter.getDevice()).getDocument();

            Iterator it = namedCells.keySet().iterator();
            while (it.hasNext())
            {
                Object key = it.next();
                Cell ci = (Cell)namedCells.get(key);

                String cellID = (String)cellNames.get(ci);
                if (cellID != null && cellID.length() > 0)
                {
                    // The id holds the page index and the position separated by '_'
                    String[] idParts = CcittReader.split(cellID, '_');
                    int pageIndex = IntParser.parse(idParts[0]);
                    float x = Float.parseFloat(idParts[1]);
                    float y = Float.parseFloat(idParts[2]);

                    OutlineItem oi = (OutlineItem)outlineItems.get(key);

                    for (OutlineEntry oe : (ArrayList<OutlineEntry>)bookmarks.getDestinationTable().entries)
                    {
                        if (CcittReader.areEqual(oe.getName(), oi.getName()))
                        {
                            // Renaming the table entries before the item is needed, because the
                            // comparison above uses the item's old name.
                            oe.setName((String)cellNames.get(ci));
                        }
                    }
                   
                    oi.setName((String)cellNames.get(ci));

                    if (bookmarks.getDestinationTable().named.get(oi.getName()) == null)
                    {
                        bookmarks.getDestinationTable().named.put(oi.getName(), new PageDestination(pageIndex,
                            new FloatPoint(x, y), bookmarks.getPages()));
                    }
                }
            }
        }
    }

    /**
     * Writes the bookmark tree into the PDF outline starting at level 0; without bookmarks nothing
     * is written.
     */
    private void applyOutline(PdfDocumentInfo info)
    {
        if (info.getBookmarks() == null)
        {
            return;
        }
        
        // Create outline for the whole document
        writeOutline(info.getBookmarks(), 0);
    }

    /**
     * Visits the bookmark tree depth-first, parent before children, and records every bookmark in
     * outlineSet; a null bookmark is ignored.
     */
    private void collectOutline(Bookmark refLink)
    {
        if (refLink == null)
        {
            return;
        }

        outlineSet.put(refLink, null);

        if (refLink != null && refLink.getChildren() != null && refLink.getChildren().size() > 0)
        {
            for (Object ur : refLink.getChildren())
            {
                collectOutline((Bookmark)ur);
            }
        }
    }

    /**
     * Writes one bookmark and its subtree at the given level, and must run while pageWriter still
     * wraps a PdfDevice. A bookmark without text writes no entry, and its children come out at its
     * own level, since the decrement is undone by the increment below. A bookmark with text that
     * is not included is skipped together with its whole subtree.
     */
    private void writeOutline(Bookmark refLink, int offset)
    {
        if (refLink != null)
        {
            if (CcittReader.isNullOrEmpty(refLink.getText()))
            {
                // Node without text, still need to write child nodes
                offset--;
            }
            else
            {
                if (!refLink.isIncluded())
                {
                    return;
                }
                else
                {
                    PdfDocument bookmarks = ((PdfDevice)pageWriter.getDevice()).getDocument();
                    // The destination uses the page index and position stored on the bookmark,
                    // resolved against the pages of the PDF document.
                    PageDestination location = new PageDestination(refLink.pageIndex, refLink.position, bookmarks.getPages());

                    if (CcittReader.isNullOrEmpty(refLink.getDestinationName()))
                    {
                        bookmarks.getOutlines().addPageItem(refLink.getText(), offset, location, refLink.isOpen());
                    }
                    else
                    {
                        // With a destination name, the outline entry points to that name, and the
                        // catalog maps the name to the page location.
                        NamedDestination destination = new NamedDestination(bookmarks.getPages(), refLink.getDestinationName());

                        bookmarks.getOutlines().addNamedItem(refLink.getText(), offset, destination, refLink.isOpen());
                        bookmarks.getCatalog().getDestinations().add(refLink.getDestinationName(), location);
                    }
                }
            }

            if (refLink.getChildren() != null && refLink.getChildren().size() > 0)
            {
                // Children are written one level deeper than this bookmark.
                offset++;
                for (Object ur : refLink.getChildren())
                {
                    writeOutline((Bookmark)ur, offset);
                }
            }
        }
    }

    /**
     * Calculation visitor that turns each call of function 359 into a Hyperlink on the calling
     * cell and stores it in that sheet's group, so formula-created links can be resolved like the
     * sheet's own links.
     */
    private class CellLinkVisitor extends CalculationVisitor
    {
        /**
         * One slot per sheet index, shared with the writer's cellGroups array and filled in place.
         */
        private final HyperlinkCollection[] groups;

        CellLinkVisitor(HyperlinkCollection[] groups)
        {
            this.groups = groups;
        }

        /**
         * Reads the address from the first argument and the display text from the optional second,
         * where a missing second argument reuses the address. It adds a link covering just the
         * calling cell and sets the call's result to the display text. A null argument counts as
         * empty text. An argument whose text parses as an error value becomes the result, and no
         * link is made.
         */
        @Override
        public void visitCell(FunctionCall cell)
        {
            // Only calls of function 359 create hyperlinks
            if (cell.getFunction().getId() != 359)
            {
                // Every other function is ignored, and its result is left as the calculation set
                // it.
                return;
            }

            // Groups are created lazily, the first time a sheet has such a call.
            HyperlinkCollection group = groups[cell.getSheet().getIndex()];
            if (group == null)
            {
                group = new HyperlinkCollection(cell.getSheet());
                groups[cell.getSheet().getIndex()] = group;
            }

            Object v0 = cell.getArgument(0);
            String text = null;
            if (v0 instanceof ValueReference)
            {
                // A reference argument is replaced by the value it refers to before being
                // converted to text.
                v0 = ((ValueReference)v0).getValue();
            }
            if (v0 == null)
            {
                text = "";
            }
            else
            {
                text = ValueConverter.toText(v0);
                if (ErrorValues.parse(text) != null)
                {
                    cell.setResult(text);
                    return;
                }
            }
            // With one argument "x", both the address and the display text are "x", and the cell
            // shows "x".
            String destination = text;
            if (cell.getArgumentCount() > 1)
            {
                Object v1 = cell.getArgument(1);
                if (v1 instanceof ValueReference)
                {
                    v1 = ((ValueReference)v1).getValue();
                }
                if (v1 == null)
                {
                    destination = "";
                }
                else
                {
                    destination = ValueConverter.toText(v1);
                    if (ErrorValues.parse(destination) != null)
                    {
                        cell.setResult(destination);
                        return;
                    }
                }
            }

            Cell cellIndex = cell.getCell();
            int r = cellIndex.getRow();
            int c = cellIndex.getColumn();

            // The link's area is the single calling cell, given as first and last row and column.
            CipherStep range = CipherStep.create(r, c, r, c);

            Hyperlink hyperlink = new Hyperlink(group, range);
            group.add(hyperlink);
            hyperlink.setAddress(text, true);
            hyperlink.setTextToDisplay(destination);

            cell.setResult(destination);
        }
    }
}
