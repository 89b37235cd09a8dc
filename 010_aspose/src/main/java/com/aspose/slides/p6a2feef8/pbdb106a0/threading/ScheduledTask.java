/*
 * Holds an Identifier whose handle may wrap a ScheduledFuture, plus an optional owning WaitHandle,
 * both set by package code. An Identifier of -1 marks that no future is attached. cancel2 cancels
 * the future with interruption when the handle holds a ScheduledFuture, then always resets the
 * identifier to -1 and clears the owner, returning whether the cancel took effect.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.Identifier;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTask
{
    private Identifier future;
    private WaitHandle owner;
    
    public ScheduledTask() {
        this.owner = null;
        this.future = new Identifier(-1L);
    }
    
    public ScheduledTask(final WaitHandle owner) {
        this();
        this.owner = owner;
    }
    
    void setFuture(final Identifier future) {
        this.future = future;
    }
    
    void setOwner(final WaitHandle owner) {
        this.owner = owner;
    }
    
    public boolean cancel2(final WaitHandle owner) {
        boolean cancelled = false;
        if (this.future != null && this.future.getHandle().getValue() instanceof ScheduledFuture) {
            cancelled = ((ScheduledFuture)this.future.getHandle().getValue()).cancel(true);
        }
        this.future = new Identifier(-1L);
        this.owner = null;
        return cancelled;
    }
}
