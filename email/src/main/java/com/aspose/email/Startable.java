/*
 * Abstract base for something that can be started and reports whether it is running.
 */
package com.aspose.email;

abstract class Startable
    {
        public abstract boolean isRunning();

        public abstract void start();
    }
