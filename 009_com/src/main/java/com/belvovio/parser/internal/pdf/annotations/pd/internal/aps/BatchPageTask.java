/*
 * Takes rendered pages from an input tray, groups them into batches of batchSize, and serializes
 * each batch through NodeWriter after wrapping its pages in one Filter node. run() needs
 * setInputTray and setOutputPipe first; it buffers pages, writes each full batch, forwards every
 * page to the output pipe, and writes any leftover pages as a final batch. The three-argument
 * constructor sets usePageKeys, which writes plain files; the other constructors write entries
 * into an archive created through CcittReader. The static save and saveBatched helpers do the same
 * batching over a ready list without a tray or pipe. runCount and lock let tryStart admit only
 * getThreadLimit() runs at once.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.aps;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.FileStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Group;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Filter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.TiffEmptyFrame;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.common.FloatComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.ArtifactRegistry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.BarcodeProduct;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.Logger;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.OutputPipe;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.pipeline.RawChunk;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serializes rendered pages to APS files, optionally batched into zip archives, and passes them on to the output pipe.
 */
public final class BatchPageTask implements BarcodeProduct<TiffEmptyFrame> {

    /**
     * Counts run() calls in progress. tryStart compares it with getThreadLimit().
     */
    private volatile int runCount = 0;

    /**
     * Object used for locking.
     */
    private Object lock = new Object();

    /**
     * The input tray.
     */
    private RawChunk<TiffEmptyFrame> inputTray;

    /**
     * The output pipe.
     */
    private OutputPipe<TiffEmptyFrame> outputPipe;

    /**
     * Base path for output. For a multi-batch run, names are built as directory + "\\" + stem +
     * "_start-end" + extension; per-page plain files use "_pageNumber" instead.
     */
    private final String outputPath;
    /**
     * When true, each page becomes its own entry or file; when false, the whole batch goes into
     * one.
     */
    private final boolean perPage;
    /**
     * Stays Integer.MAX_VALUE unless a constructor sets it, so every page then falls into a single
     * batch; a value of 1 makes every page its own batch.
     */
    private int batchSize = Integer.MAX_VALUE;
    /**
     * When not null or empty, writeEntry also copies every serialized entry to this path. The
     * three-argument constructor leaves it null.
     */
    private final String overlayPath;
    /**
     * Set only by the three-argument constructor; dispatchBatch then routes to writeBatchEntries
     * instead of writeBatch.
     */
    private boolean usePageKeys = false;

    /**
     * Keeps the default batchSize and usePageKeys, so output goes to the archive form.
     */
    public BatchPageTask(String outputPath, boolean perPage, String overlayPath) {
        this.outputPath = outputPath;
        this.perPage = perPage;
        this.overlayPath = overlayPath;
    }

    public BatchPageTask(String outputPath, boolean perPage, int batchSize, String overlayPath) {
        this(outputPath, perPage, overlayPath);
        this.batchSize = batchSize;
    }

    /**
     * Passes a null overlayPath, so writeFile, which this mode uses, never copies to an overlay.
     */
    public BatchPageTask(String outputPath, boolean perPage, int batchSize) {
        this(outputPath, perPage, batchSize, null);
        usePageKeys = true;
    }

    /**
     * Sets the input tray.
     *
     * @param value The value to set.
     */
    public void setInputTray(RawChunk<TiffEmptyFrame> value) {
        inputTray = value;
    }

    /**
     * Sets the output pipe.
     *
     * @param value The value to set.
     */
    public void setOutputPipe(OutputPipe<TiffEmptyFrame> value) {
        outputPipe = value;
    }

    /**
     * Gets the thread limit.
     *
     * @value The thread limit.
     */
    public int getThreadLimit() {
        // With a limit of 1, tryStart lets only one run() proceed at a time on this instance.
        return 1;
    }

    /**
     * Notifies about the progress at this stage.
     *
     * @param value The progress value.
     */
    public void onProgress(long value) {
    }

    /**
     * The null checks throw before tryStart, so a failed check never touches runCount.
     */
    public void run() {
        if (inputTray == null) {
            throw new IllegalArgumentException("Input tray not specified.");
        }

        if (outputPipe == null) {
            throw new IllegalArgumentException("Output pipe not specified.");
        }

        if (!tryStart()) {
            Logger.log("terminated", this);
            return;
        }

        try {
            Logger.log("started", this);
            // singleBatch stays true only until a full batch is reached; with the default
            // batchSize that never happens, so the output keeps the exact outputPath name.
            int nBatch = 1;
            boolean singleBatch = true;
            LinkedList<TiffEmptyFrame> nodes = new LinkedList<>();
            while (true) {
                Map.Entry<Integer, TiffEmptyFrame> item = inputTray.next();
                // A key of -1 or a null page marks the end of input.
                if (item.getKey() == -1 || item.getValue() == null) {
                    break;
                }

                if (outputPipe.isCancelled()) {
                    break;
                }

                // Save nodes to a buffer.
                nodes.add(item.getValue());
                Logger.log("page is ready for serialization, key: " + item.getKey(), this);

                // Write a full batch and clear the buffer.
                if (nodes.size() == batchSize) {
                    // For batchSize 3, batch 2 covers pages (2-1)*3+1 = 4 through 2*3 = 6.
                    // Reaching exactly batchSize pages sets singleBatch false, so even a
                    // three-page input with batchSize 3 is named "_1-3".
                    int batchStart = (nBatch - 1) * batchSize + 1;
                    int batchEnd = (nBatch) * batchSize;
                    singleBatch = false;
                    dispatchBatch(batchStart, batchEnd, nBatch, singleBatch, nodes);
                    nodes.clear();
                    Logger.log("Batch " + nBatch + " added to zip", this);
                    nBatch++;
                }

                // Every page is forwarded, including the one that just completed a batch, and this
                // happens after that batch is written.
                outputPipe.write(new ArtifactRegistry(item.getKey()), item.getValue());
                if (outputPipe.isDone()) {
                    break;
                }
            }

            if (nodes.size() > 0) {
                // Write remaining nodes as the last batch and clear the buffer.
                int batchStart = (nBatch - 1) * batchSize + 1;
                // For 7 pages with batchSize 3, the leftover batch is nBatch 3: batchStart = 7 and
                // batchEnd = min(9, 7+1-1) = 7.
                int batchEnd = Math.min(nBatch * batchSize, batchStart + nodes.size() - 1);
                dispatchBatch(batchStart, batchEnd, nBatch, singleBatch, nodes);
                nodes.clear();
                Logger.log("Batch " + nBatch + " added to zip", this);
            }
        } catch (Exception error) {
            // A failure while reading, serializing or writing is handed to the pipe instead of
            // being thrown; the finally block still closes the pipe and releases the run slot.
            outputPipe.fail(error);
        } finally {
            outputPipe.close();
            Logger.log("terminated", this);
            synchronized (lock) {
                runCount--;
            }
        }
    }

    /**
     * Tries the start.
     *
     * @return True if successful, false otherwise.
     */
    private boolean tryStart() {
        // Unlocked check as a fast rejection; it is repeated under the lock because another thread
        // may increment runCount between the two checks.
        if (runCount >= getThreadLimit()) {
            return false;
        }

        synchronized (lock) {
            if (runCount >= getThreadLimit()) {
                return false;
            }

            runCount++;
            return true;
        }
    }

    /**
     * Runs the batching directly over the list with no tray or pipe, in the archive form with an
     * overlay copy.
     */
    public static void save(List<TiffEmptyFrame> pages, String outputPath, boolean perPage, String overlayPath) {
        saveBatched(pages, outputPath, perPage, Integer.MAX_VALUE, overlayPath);
    }

    public static void saveBatched(List<TiffEmptyFrame> pages, String outputPath, boolean perPage, int batchSize, String overlayPath) {
        new BatchPageTask(outputPath, perPage, batchSize, overlayPath).writeBatches(pages);
    }

    /**
     * Uses the three-argument constructor, so pages go to plain files rather than an archive.
     */
    public static void save(List<TiffEmptyFrame> pages, String outputPath, boolean perPage) {
        saveBatched(pages, outputPath, perPage, Integer.MAX_VALUE);
    }

    public static void saveBatched(List<TiffEmptyFrame> pages, String outputPath, boolean perPage, int batchSize) {
        new BatchPageTask(outputPath, perPage, batchSize).writeBatches(pages);
    }

    /**
     * singleBatch is fixed up front from the page count. For 10 pages with batchSize 4 the batches
     * are 1-4, 5-8 and 9-10, and the loop stops once end reaches 10. The do-while still dispatches
     * one empty batch (start 1, end 0) for an empty list.
     */
    private void writeBatches(List<TiffEmptyFrame> pages) {
        int nBatch = 1;
        boolean singleBatch = pages.size() <= batchSize;
        int end;
        do {
            int start = (nBatch - 1) * batchSize + 1;
            end = Math.min(nBatch * batchSize, pages.size());
            LinkedList<TiffEmptyFrame> batchNodes = new LinkedList<>(pages.subList(start - 1, end));
            dispatchBatch(start, end, nBatch, singleBatch, batchNodes);
            nBatch++;
        } while (end < pages.size());
    }

    /**
     * Routes on usePageKeys; the batch number only matters for the archive form's document entry
     * name.
     */
    private void dispatchBatch(int batchStart, int batchEnd, int batch, boolean singleBatch, LinkedList<TiffEmptyFrame> nodes) {
        if (usePageKeys) {
            writeBatchEntries(batchStart, batchEnd, singleBatch, nodes);
        } else {
            writeBatch(batchStart, batchEnd, batch, singleBatch, nodes);
        }
    }

    private void writeBatch(int batchStart, int batchEnd, int batch, boolean singleBatch, LinkedList<TiffEmptyFrame> nodes) {
        if (perPage) {
            writePageFiles(batchStart, batchEnd, singleBatch, nodes);
        } else {
            writeDocumentFile(batchStart, batchEnd, batch, singleBatch, nodes);
        }
    }

    private void writePageFiles(int batchStart, int batchEnd, boolean singleBatch, LinkedList<TiffEmptyFrame> nodes) {
        // One archive per batch, named outputPath when singleBatch is true and suffixed with the
        // page range otherwise.
        String batchName = singleBatch ? outputPath : PathConstants.getDirectoryName(outputPath) + "\\" + PathConstants.getFileNameWithoutExtension(outputPath) + "_" + batchStart + "-" + batchEnd + PathConstants.getExtension(outputPath);
        FileStream zipFile = new FileStream(batchName, 2);
        try {
            com.belvovio.parser.internal.pdf.annotations.pd.internal.archive.CcittReader writer = new com.belvovio.parser.internal.pdf.annotations.pd.internal.archive.CcittReader(zipFile);
            for (int i = 0; i < nodes.size(); i++) {
                // Entry names use absolute page numbers, so page 2 of the batch starting at 5
                // becomes page 6.
                int pageNumber = batchStart + i;
                writeEntry(writer, pageFileName(pageNumber), nodes.get(i));
            }
            // Flushes the archive writer before the finally block disposes the underlying file
            // stream.
            writer.flush();
        } finally {
            if (zipFile != null) {
                zipFile.dispose();
            }
        }
    }

    private void writeDocumentFile(int batchStart, int batchEnd, int batch, boolean singleBatch, LinkedList<TiffEmptyFrame> nodes) {
        String batchName = singleBatch ? outputPath : PathConstants
                .getDirectoryName(outputPath) + "\\"
                + PathConstants.getFileNameWithoutExtension(outputPath) + "_"
                + batchStart + "-" + batchEnd
                + PathConstants.getExtension(outputPath);
        FileStream zipFile = new FileStream(batchName, 2);
        try {
            com.belvovio.parser.internal.pdf.annotations.pd.internal.archive.CcittReader writer = new com.belvovio.parser.internal.pdf.annotations.pd.internal.archive.CcittReader(zipFile);
            // Write batch to a single APS file.
            String fileName = "Document" + (singleBatch ? "" : "_" + batch) + ".aps";
            writeEntry(writer, fileName, nodes.toArray(new TiffEmptyFrame[0]));
            writer.flush();
        } finally {
            if (zipFile != null) {
                zipFile.dispose();
            }
        }
    }

    /**
     * Serializes the elements in compact form into memory once, then reuses that buffer for both
     * the optional overlay copy and the archive entry.
     */
    private void writeEntry(com.belvovio.parser.internal.pdf.annotations.pd.internal.archive.CcittReader writer, String fileName, TiffEmptyFrame... elements) {
        Filter node = new Filter(elements);

        Stream str = new MemoryStream();
        new NodeWriter().write(str, node, true);

        if (!StringUtils.isNullOrEmpty(overlayPath)) {
            // also save the serialized data to a separate file, starting from the stream beginning
            str.setPosition(0);
            Stream overlayStream = Group.open(overlayPath, 2);
            try {
                FloatComparer.copy(str, overlayStream);
            } finally {
                if (overlayStream != null) {
                    overlayStream.dispose();
                }
            }
        }

        // Rewound again because the overlay copy, when made, reads the stream to its end.
        str.setPosition(0);
        writer.addEntry(fileName, str);
    }

    private static String pageFileName(int pageNumber) {
        // The format pads the page number to four digits, so page 5 gives "Page_0005.aps".
        return "Page_" + StringUtils.format("{0:0000}", pageNumber) + ".aps";
    }

    private void writeBatchEntries(int batchStart, int batchEnd, boolean singleBatch, LinkedList<TiffEmptyFrame> nodes) {
        if (perPage) {
            writePerPageFiles(batchStart, batchEnd, nodes);
        } else {
            writeSingleFile(batchStart, batchEnd, singleBatch, nodes);
        }
    }

    private void writePerPageFiles(int batchStart, int batchEnd, LinkedList<TiffEmptyFrame> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            // Each page gets its own file with its page number appended, even when all pages fit
            // in one batch.
            writeFile(PathConstants.getDirectoryName(outputPath) + "\\" + PathConstants.getFileNameWithoutExtension(outputPath) + "_" + Integer.toString(batchStart + i) + PathConstants.getExtension(outputPath),
                    nodes.get(i));
        }
    }

    private void writeSingleFile(int batchStart, int batchEnd, boolean singleBatch, LinkedList<TiffEmptyFrame> nodes) {
        // One plain file per batch, named outputPath only when singleBatch is true.
        String batchName = singleBatch ? outputPath : PathConstants
                .getDirectoryName(outputPath) + "\\"
                + PathConstants.getFileNameWithoutExtension(outputPath) + "_"
                + batchStart + "-" + batchEnd
                + PathConstants.getExtension(outputPath);
        writeFile(batchName, nodes.toArray(new TiffEmptyFrame[0]));
    }

    private void writeFile(String outputFile, TiffEmptyFrame... elements) {
        Filter node = new Filter(elements);

        // Disposed in finally so the file is released even if serialization throws.
        Stream str = Group.open(outputFile, 2);
        try {
            NodeWriter writer = new NodeWriter();
            writer.write(str, node, true);
        } finally {
            if (str != null) {
                str.dispose();
            }
        }
    }
}
