/*
 * Splits a rectangle into pieces and feeds them one at a time to a RectangleConsumer, shrinking
 * the pieces when the consumer runs out of memory or throws a PositionException. processWithMode
 * validates the area and builds the list: the whole area in Default mode, or single full-width
 * rows in four-pass interlace order in Interlaced8 mode. AreaIterator walks that list, first in
 * row bands and then in column slices of one row. RectangleMeasurer consumers are checked against
 * the allocator before each piece.
 */
package com.belvovio.parser.internal.imaging.pixels;

public final class PartialProcessing {
    /**
     * Passed to AllocatorFactory.getAllocator on every memory check and not changed anywhere in
     * this class.
     */
    private static int threshold = 0;

    public static void processClipped(com.belvovio.parser.internal.graphics.Rectangle2 area, int width, int height, RectangleConsumer consumer, com.belvovio.parser.internal.graphics.core.progress.ProgressOptions progressOptions) {
        // On top of the checks in processWithMode, the area must lie within width by height,
        // because the interlace rows are built to span that full size.
        if (area.getBottom() > height) {
            throw new com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2("fullHeight", "The rectangle bottom is more than full height.");
        }

        if (area.getRight() > width) {
            throw new com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2("fullWidth", "The rectangle right is more than full width.");
        }

        processWithMode(area, consumer, ProcessingMode.Interlaced8, width, height, progressOptions);
    }

    public static void process(com.belvovio.parser.internal.graphics.Rectangle2 area, RectangleConsumer consumer) {
        processAll(area, consumer, null);
    }

    public static void processAll(com.belvovio.parser.internal.graphics.Rectangle2 area, RectangleConsumer partialProcessor, com.belvovio.parser.internal.graphics.core.progress.ProgressOptions progressOptions) {
        processWithMode(area, partialProcessor, ProcessingMode.Default, 0, 0, progressOptions);
    }

    private static void processWithMode(com.belvovio.parser.internal.graphics.Rectangle2 area, RectangleConsumer partialProcessor, ProcessingMode processingMode, int width, int height, com.belvovio.parser.internal.graphics.core.progress.ProgressOptions progressOptions) {
        // Validation runs before any piece is listed: a null consumer, a non-positive width or
        // height, or a negative left or top each throws.
        if (partialProcessor == null) {
            throw new com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2("partialProcessor");
        }

        if (area.getWidth() <= 0) {
            throw new com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2("areaToProcess", "The processing area width must be positive and more than 0.");
        }

        if (area.getHeight() <= 0) {
            throw new com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2("areaToProcess", "The processing area height must be positive and more than 0.");
        }

        if (area.getLeft() < 0) {
            throw new com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2("areaToProcess", "The processing area left must be positive.");
        }

        if (area.getTop() < 0) {
            throw new com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2("areaToProcess", "The processing area top must be positive.");
        }

        com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList<com.belvovio.parser.internal.graphics.Rectangle2> objList = new com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList<com.belvovio.parser.internal.graphics.Rectangle2>();
        if (processingMode == ProcessingMode.Interlaced8) {
            // Find the deepest interlace pass the area touches, then list full-width rows pass by pass.
            int step = 0;
            int bottom = area.getBottom();

            // Sets step to the deepest pass any row of the area belongs to: 1 for rows 0 mod 8, 2
            // for 4 mod 8, 3 for 2 mod 4 and 4 for odd rows, stopping at the first odd row. An
            // area of 8 or more rows holds an odd row anyway, so it gets 4 directly.
            if (area.getHeight() < 8) {
                for (int y = area.getTop(); y < bottom; y++) {
                    if (y % 2 == 1) {
                        step = 4;
                        break;
                    } else if (y % 4 == 2) {
                        step = 3;
                    } else if (y % 8 == 4) {
                        step = com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max(step, 2);
                    } else if (y % 8 == 0) {
                        step = com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max(step, 1);
                    }
                }
            } else {
                step = 4;
            }

            // The deepest pass touched lists rows only down to the area bottom; shallower passes
            // run to the full height because bottom is reset. For an area at row 2 of height 1 in
            // a 10-row image, step is 3, giving row 2 from the third pass, row 4 from the second
            // and rows 0 and 8 from the first.
            if (step == 4) {
                for (int y = 1; y < bottom; y += 2) {
                    objList.addItem(new com.belvovio.parser.internal.graphics.Rectangle2(0, y, width, 1));
                }

                bottom = height;
            }

            if (step >= 3) {
                int counter = 0;
                for (int y = 2; y < bottom; y += 4) {
                    // Inserting at counter keeps each pass ascending while placing it ahead of all
                    // later passes, so the example above ends as rows 0, 8, 4, 2.
                    objList.insertItem(counter++, new com.belvovio.parser.internal.graphics.Rectangle2(0, y, width, 1));
                }

                bottom = height;
            }

            if (step >= 2) {
                int counter = 0;
                for (int y = 4; y < bottom; y += 8) {
                    objList.insertItem(counter++, new com.belvovio.parser.internal.graphics.Rectangle2(0, y, width, 1));
                }

                bottom = height;
            }

            if (step >= 1) {
                int counter = 0;
                for (int y = 0; y < bottom; y += 8) {
                    objList.insertItem(counter++, new com.belvovio.parser.internal.graphics.Rectangle2(0, y, width, 1));
                }
            }
        } else {
            // Default mode hands out a copy of the whole area as the only list entry.
            objList.addItem(area.copy());
        }

        if (partialProcessor instanceof RectangleMeasurer) {
            processAdaptive((RectangleMeasurer) partialProcessor, objList, progressOptions);
        } else {
            processPlain(partialProcessor, objList, progressOptions);
        }
    }

    /**
     * Asks the processor what a piece costs before running it; pieces that pass are accepted and
     * the iterator advances, others are resized through search. Each pass through the loop ends
     * with a checkpoint on the processor's context, and finish is called once the list is used up.
     */
    private static void processAdaptive(RectangleMeasurer partialProcessor, com.belvovio.parser.internal.graphics.runtime.collections.Generic.GenericList<com.belvovio.parser.internal.graphics.Rectangle2> areaList, com.belvovio.parser.internal.graphics.core.progress.ProgressOptions progressOptions) {
        // Read once; interruption is checked before each piece and ends the loop with a
        // ValidationException.
        com.belvovio.parser.internal.graphics.multithreading.InterruptFlag interruptFlag = com.belvovio.parser.internal.graphics.multithreading.InterruptFlag.current();
        AreaIterator areaIterator = new AreaIterator(areaList);
        // Progress is sized by the number of listed rectangles, not by the pieces they are cut
        // into.
        com.belvovio.parser.internal.graphics.core.progress.ProgressHolderImpl progressHolder = com.belvovio.parser.internal.graphics.core.progress.ProgressHolderImpl.create(areaList.size(), progressOptions);

        while (!areaIterator.isDone()) {
            if (interruptFlag != null && interruptFlag.isInterrupted()) {
                throw new com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException("The operation has been interrupted");
            }

            com.belvovio.parser.internal.graphics.core.progress.ProgressHelper.setListener(progressHolder, com.belvovio.parser.internal.graphics.progressmanagement.ProgressKind.RelativeProgress);
            com.belvovio.parser.internal.graphics.Rectangle2 area = areaIterator.currentArea().copy();
            try {
                long value = partialProcessor.measureSpan(area);
                long value1 = partialProcessor.getContext().getLimit(partialProcessor);
                boolean flag;
                // With a positive limit, a piece costing more than the limit is rejected outright,
                // and clearDone makes search run its full halving rather than dropping straight to
                // single rows; otherwise the allocator is asked for the whole limit. Without a
                // limit, it is asked for the piece's own cost.
                if (value1 > 0) {
                    if (value1 < value) {
                        flag = false;
                        areaIterator.clearDone();
                    } else {
                        flag = com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory.getAllocator(threshold).canAllocate(value1);
                    }
                } else {
                    flag = com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory.getAllocator(threshold).canAllocate(value);
                }

                if (flag) {
                    partialProcessor.accept(area);
                    areaIterator.advance();
                } else {
                    // search changes the step but does not advance, so the same position is
                    // retried next round with a smaller piece.
                    areaIterator.search(partialProcessor);
                }

                partialProcessor.getContext().checkpoint();
            } catch (com.belvovio.parser.internal.core.lib.imaging.exceptions.PositionException e) {
                // The exception's offset divides the current piece height to give the new step;
                // see reduceForHeight.
                areaIterator.reduceForHeight((int) e.getOffset());
            } catch (OutOfMemoryError e) {
                if (com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.isInstance(partialProcessor, com.belvovio.parser.internal.graphics.core.policy.MemoryPolicy.Retryable.class)) {
                    // Retryable processors drop to a step height of 200 while the failed piece is
                    // taller, and otherwise to a quarter of it, at least 1. Others collect garbage
                    // first and drop to a quarter of the failed piece, at least 1, so 100 rows
                    // becomes 25.
                    areaIterator.reduceStep(area.getHeight() > 200 ? 200 : com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max((area.getHeight() / 4), 1));
                } else {
                    com.belvovio.parser.internal.graphics.core.gc.GarbageCollector.collect();
                    areaIterator.reduceStep(com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max((area.getHeight() / 4), 1));
                }
            }
        }

        // Reached only when the loop completes; an interrupt, an OutOfMemoryException2 from the
        // iterator or an exception from accept skips it.
        partialProcessor.getContext().finish(partialProcessor);
    }

    /**
     * Same loop without measuring: each piece is accepted directly, and only a PositionException
     * or an OutOfMemoryError shrinks the step, the latter after a garbage collection and to a
     * quarter of the failed piece's height, at least 1. No checkpoint or finish call is made.
     */
    private static void processPlain(RectangleConsumer partialProcessor, com.belvovio.parser.internal.graphics.runtime.collections.Generic.GenericList<com.belvovio.parser.internal.graphics.Rectangle2> areaList, com.belvovio.parser.internal.graphics.core.progress.ProgressOptions progressOptions) {
        com.belvovio.parser.internal.graphics.multithreading.InterruptFlag interruptFlag = com.belvovio.parser.internal.graphics.multithreading.InterruptFlag.current();
        AreaIterator areaIterator = new AreaIterator(areaList);
        com.belvovio.parser.internal.graphics.core.progress.ProgressHolderImpl progressHolder = com.belvovio.parser.internal.graphics.core.progress.ProgressHolderImpl.create(areaList.size(), progressOptions);

        while (!areaIterator.isDone()) {
            if (interruptFlag != null && interruptFlag.isInterrupted()) {
                throw new com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException("The operation has been interrupted.");
            }

            com.belvovio.parser.internal.graphics.core.progress.ProgressHelper.setListener(progressHolder, com.belvovio.parser.internal.graphics.progressmanagement.ProgressKind.RelativeProgress);
            com.belvovio.parser.internal.graphics.Rectangle2 area = areaIterator.currentArea().copy();
            try {
                partialProcessor.accept(area);
                areaIterator.advance();
            } catch (com.belvovio.parser.internal.core.lib.imaging.exceptions.PositionException e) {
                areaIterator.reduceForHeight((int) e.getOffset());
            } catch (OutOfMemoryError e) {
                com.belvovio.parser.internal.graphics.core.gc.GarbageCollector.collect();
                areaIterator.reduceStep(com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max((area.getHeight() / 4), 1));
            }
        }
    }

    private enum ProcessingMode {
        Default,
        Interlaced8
    }

    /**
     * Walks the listed rectangles with one shared step: in row mode each piece is a band of
     * stepHeight rows and up to stepWidth columns, while in column mode each piece is one row and
     * stepWidth columns. Steps only shrink and carry over to later rectangles.
     */
    private static class AreaIterator {
        private final com.belvovio.parser.internal.graphics.Rectangle2[] areas;
        /**
         * Set once search has resized the step; the next rejection then calls reduceToSingle at
         * once, unless clearDone resets it.
         */
        private boolean done;
        private boolean splitColumns;
        /**
         * Set when no smaller piece is possible; the next reduceStep throws OutOfMemoryException2.
         */
        private boolean finished;
        private int stepHeight;
        private int stepWidth;
        private int areaIndex;
        private int rowOffset;
        private int colOffset;

        public AreaIterator(com.belvovio.parser.internal.graphics.runtime.collections.Generic.GenericList<com.belvovio.parser.internal.graphics.Rectangle2> areaList) {
            this.areas = new com.belvovio.parser.internal.graphics.Rectangle2[areaList.size()];
            areaList.copyToTArray(this.areas, 0);
            reset();
        }

        public final int size() {
            return this.areas.length;
        }

        public final boolean isDone() {
            return this.areaIndex >= size();
        }

        /**
         * Clamps the step to what is left of the current rectangle: at rowOffset 90 of a 100-row
         * rectangle with stepHeight 25, the piece is 10 rows. Callers check isDone first.
         */
        public final com.belvovio.parser.internal.graphics.Rectangle2 currentArea() {
            com.belvovio.parser.internal.graphics.Rectangle2 area = this.areas[this.areaIndex];
            return new com.belvovio.parser.internal.graphics.Rectangle2(
                    area.getLeft() + this.colOffset,
                    area.getTop() + this.rowOffset,
                    com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.min((area.getWidth() - this.colOffset), this.stepWidth),
                    com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.min((area.getHeight() - this.rowOffset), this.stepHeight));
        }

        public final void advance() {
            if (isDone()) {
                return;
            }

            com.belvovio.parser.internal.graphics.Rectangle2 area = this.areas[this.areaIndex];
            // In column mode a row ends when colOffset reaches its width, and rows advance one at
            // a time because stepHeight is 1 there.
            if (this.splitColumns) {
                this.colOffset += this.stepWidth;
                if (this.colOffset >= area.getWidth()) {
                    this.rowOffset++;
                    this.colOffset = 0;
                    if (this.rowOffset >= area.getHeight()) {
                        this.areaIndex++;
                        this.rowOffset = 0;
                    }
                }
            } else {
                // Row mode restarts at column 0 and moves to the next rectangle once its rows are
                // used up, resetting rowOffset but keeping the step.
                this.rowOffset += this.stepHeight;
                this.colOffset = 0;
                if (this.rowOffset >= area.getHeight()) {
                    this.areaIndex++;
                    this.rowOffset = 0;
                }
            }
        }

        public final void reduceToSingle() {
            reduceStep(1);
        }

        public final void reduceStep(int reduceFactor) {
            if (this.finished) {
                throw new com.belvovio.parser.internal.graphics.core.Exceptions.OutOfMemoryException2();
            }

            // In row mode the factor becomes the new step height, and a factor of 1 switches to
            // column mode. In column mode the slice width halves: a width of 5 goes to 2, then to
            // 1, which sets finished so the next call throws.
            if (!this.splitColumns) {
                this.splitColumns = reduceFactor == 1;
                this.stepHeight = reduceFactor;
            } else {
                this.stepWidth /= 2;
                if (this.stepWidth == 0) {
                    throw new com.belvovio.parser.internal.graphics.core.Exceptions.OutOfMemoryException2();
                }

                if (this.stepWidth == 1) {
                    this.finished = true;
                }
            }
        }

        public final void reduceForHeight(int height) {
            // A piece of 100 rows with height 30 gives a factor of 3; a quotient below 1 is raised
            // to 1, which switches to column mode.
            reduceStep(com.belvovio.parser.internal.c.a.i.t.util2.MathHelper.max(1, currentArea().getHeight() / height));
        }

        // Halves the step height, then the step width, until the allocator accepts the needed size.
        public final void search(RectangleMeasurer partialProcessor) {
            if (this.done) {
                reduceToSingle();
                return;
            }

            com.belvovio.parser.internal.graphics.Rectangle2 area = currentArea().copy();
            // The measureOffset result is multiplied by the trial height and getTotal by the trial
            // width, so they serve as per-row and per-column costs in the checks below.
            long value = partialProcessor.measureOffset(area);
            long value1 = partialProcessor.getTotal();

            int h = area.getHeight();
            int w = area.getWidth();
            boolean flag;

            do {
                // Heights halve first: 100 rows are tried as 50, 25, 12, 6, 3 and 1, stopping at
                // the first that passes the limit and allocator checks in the same order as
                // processAdaptive.
                if (h > 1) {
                    h /= 2;
                    long value2 = value * h;
                    long value3 = partialProcessor.getContext().getLimit(partialProcessor);
                    if (value3 > 0) {
                        if (value3 < value2) {
                            flag = false;
                        } else {
                            flag = com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory.getAllocator(threshold).canAllocate(value3);
                        }
                    } else {
                        flag = com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory.getAllocator(threshold).canAllocate(value2);
                    }

                    if (flag) {
                        this.stepHeight = h;
                        break;
                    }
                } else {
                    // Once a single row still fails, the iterator switches to column mode and
                    // halves the width, asking the allocator before checking the limit; a width of
                    // 1 or less marks finished.
                    if (!this.splitColumns) {
                        this.stepHeight = 1;
                        this.splitColumns = true;
                    }

                    if (w <= 1) {
                        this.finished = true;
                        break;
                    }

                    w /= 2;
                    long value2 = value1 * w;
                    flag = com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory.getAllocator(threshold).canAllocate(value2);
                    if (flag) {
                        long value3 = partialProcessor.getContext().getLimit(partialProcessor);
                        if (value3 > 0) {
                            if (value3 < value2) {
                                flag = false;
                            }
                        }
                    }

                    if (flag) {
                        this.stepWidth = w;
                        break;
                    }
                }
            }
            while (h > 1 || w > 1);

            // done is set even when no size passed, so the next rejection reduces straight to
            // single rows.
            this.done = true;
        }

        public final void clearDone() {
            this.done = false;
        }

        /**
         * Starts with the largest height and width among the rectangles as steps, so the first
         * piece is a whole rectangle. When their product is at most 1 nothing can shrink and
         * finished is set at once; the product is taken in long so large sizes cannot overflow.
         */
        private void reset() {
            this.done = false;
            this.splitColumns = false;
            this.finished = false;
            this.stepHeight = 0;
            this.stepWidth = 0;

            for (com.belvovio.parser.internal.graphics.Rectangle2 rectangle : this.areas) {
                if (rectangle.getHeight() > this.stepHeight) {
                    this.stepHeight = rectangle.getHeight();
                }

                if (rectangle.getWidth() > this.stepWidth) {
                    this.stepWidth = rectangle.getWidth();
                }
            }

            this.finished = ((long) stepWidth * (long) stepHeight) <= 1;
            this.areaIndex = 0;
            this.rowOffset = 0;
            this.colOffset = 0;
        }
    }
}
