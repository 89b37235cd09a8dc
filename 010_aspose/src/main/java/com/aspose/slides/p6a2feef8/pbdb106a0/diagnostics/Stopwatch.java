/*
 * Measures elapsed time in ticks read from DateValue.now(), adding up separate start and stop
 * runs. While running, the elapsed count is the stored total plus the time since the last start.
 * The millisecond view converts that count through ColorValue.fromTicks.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.ColorValue;

public class Stopwatch {
   /**
    * At 10,000,000 ticks per second, one tick is 100 ns.
    */
   public final static long TICKS_PER_SECOND = 10000000L;
   public final static boolean DEFAULT_RUNNING = false;
   private long accumulated = 0;
   private long startTime = 0;
   private boolean running = false;

   public static Stopwatch createAndStart() {
      Stopwatch sw = new Stopwatch();
      sw.start();

      return sw;
   }

   public static long getCurrentTicks() {
      return DateValue.now().getTicks();
   }

   public final ColorValue getElapsed() {
      return ColorValue.fromTicks(getElapsedTicks());
   }

   public final long getElapsedMillis() {
      return (long)getElapsed().getTotalMilliseconds();
   }

   public final long getElapsedTicks() {
      // Example: accumulated 5,000,000 and started at T, read at T+2,000,000, gives 7,000,000
      // ticks, that is 0.7 s.
      return this.running ? getCurrentTicks() - this.startTime + this.accumulated : this.accumulated;
   }

   public final boolean isRunning() {
      return this.running;
   }

   public final void reset() {
      this.accumulated = 0;
      this.running = false;
   }

   public final void start() {
      // A second start keeps the first start time, so the current run is not cut short.
      if (this.running) {
         return;
      }

      this.startTime = getCurrentTicks();
      this.running = true;
   }

   public final void stop() {
      if (!this.running) {
         return;
      }

      // Folding the run into accumulated lets a later start continue the total.
      this.accumulated += getCurrentTicks() - this.startTime;
      this.running = false;
   }

   public final void restart() {
      // Unlike reset and start, this drops the total and begins a new run even while running.
      this.startTime = getCurrentTicks();
      this.accumulated = 0;
      this.running = true;
   }
}
