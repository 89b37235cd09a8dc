/*
 * Holds a per-thread integer counter that starts at 0 for each thread, with static get and set
 * access.
 */
package com.belvovio.parser.internal.watermark;

public class ThreadCounter {
    private static final ThreadLocal<Integer> counter;
    private static int level;
    private static boolean ready;

    static {
        counter = new ThreadLocal<Integer>() {
            @Override
            protected Integer initialValue() {
                return initialCounter();
            }

            protected Integer initialCounter() {
                return 0;
            }
        };
        // reset runs once, when the class is loaded, and sets the counter only for the loading
        // thread; other threads get 0 from initialValue.
        reset();
    }

    static void reset() {
        level = 48;
        ready = true;
        counter.set(0);
    }

    public static int getCounter() {
        return counter.get();
    }

    public static void setCounter(int value) {
        counter.set(value);
    }

}
