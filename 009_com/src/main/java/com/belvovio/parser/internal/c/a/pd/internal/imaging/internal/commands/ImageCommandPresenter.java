/*
 * Supplies the control-flow operators of the image command interpreter as Runnables, each of which
 * reads its operands from the shared operand stack and acts through the executor. Conditionals pop
 * procedures and a Boolean and execute one procedure or none. Loops hand a popped procedure to the
 * executor's loop helpers. Flow changes go to the executor's control object. Three unsupported
 * operators throw UnsupportedOperatorException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.Exceptions.UnsupportedOperatorException;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.CompoundItem;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.EntryValue;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.RectValue;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.lib.pd.internal.collections.EntryList;

public class ImageCommandPresenter extends CommandPresenterBase {

    /**
     * Pops one value and routes it by type; the checks run in a fixed order, so a value matching
     * several types takes the first branch that matches.
     */
    public final Runnable createDispatchRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Object value = ImageCommandPresenter.this.getOperands().pop();
                if (ImageHelper.isInstanceOf(value, CompoundItem.class)) {
                    ImageCommandPresenter.this.dispatchItem((CompoundItem) value);
                } else if (ImageHelper.isInstanceOf(value, ImageValue.class)) {
                    ImageCommandPresenter.this.pushResult((ImageValue) value);
                } else if (ImageHelper.isInstanceOf(value, RectValue.class)) {
                    ImageCommandPresenter.this.applyRect((RectValue) value);
                } else if (ImageHelper.isInstanceOf(value, EntryValue.class)) {
                    ImageCommandPresenter.this.dispatchEntry((EntryValue) value);
                } else {
                    // Any other value is wrapped in a one-item EntryList, so the executor still
                    // receives something it can execute.
                    ImageCommandPresenter.this.pushValue(value);
                }
            }
        };
    }

    /**
     * Pops a procedure and a Boolean beneath it, and executes the procedure only when the Boolean
     * is true.
     */
    public final Runnable createCommitRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue procedure = (ImageValue) ImageCommandPresenter.this.getOperands().pop();
                // A null operand fails on unboxing and a non-Boolean fails on the cast; in both
                // cases the procedure has already been popped.
                if ((Boolean) ImageCommandPresenter.this.getOperands().pop()) {
                    ImageCommandPresenter.this.getExecutor().execute(procedure);
                }
            }
        };
    }

    /**
     * Pops the else procedure, then the then procedure, then the Boolean, and executes exactly one
     * of the two procedures.
     */
    public final Runnable createSelectRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue otherwise = (ImageValue) ImageCommandPresenter.this.getOperands().pop();
                ImageValue then = (ImageValue) ImageCommandPresenter.this.getOperands().pop();
                Boolean condition = (Boolean) ImageCommandPresenter.this.getOperands().pop();
                ImageCommandPresenter.this.getExecutor().execute(condition.booleanValue() ? then : otherwise);
            }
        };
    }

    public final Runnable createIndexedRunnable() {
        return new ImageCommandPresenter$9(this);
    }

    public final Runnable createBatchRunnable() {
        return new ImageCommandPresenter$1(this);
    }

    public final Runnable createNestedRunnable() {
        return new ImageCommandPresenter$12(this);
    }

    /**
     * Asks the executor's control object to break out of the loop that is currently running.
     */
    public final Runnable createRedoRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                ImageCommandPresenter.this.getExecutor().getControl().breakLoop();
            }
        };
    }

    /**
     * Asks the executor's control object to halt.
     */
    public final Runnable createUndoRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                ImageCommandPresenter.this.getExecutor().getControl().halt();
            }
        };
    }

    /**
     * Executes a popped procedure and then pushes the halted state of the control object, so
     * callers can see whether that run ended in a halt.
     */
    public final Runnable createRefreshRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                ImageValue procedure = (ImageValue) ImageCommandPresenter.this.getOperands().pop();
                ImageCommandPresenter.this.getExecutor().execute(procedure);
                ImageCommandPresenter.this.getOperands().push(ImageCommandPresenter.this.getExecutor().getControl().isHalted());
            }
        };
    }

    public final Runnable createUnsupportedRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                throw new UnsupportedOperatorException();
            }
        };
    }

    public final Runnable createUnsupportedRunnable2() {
        return new Runnable() {
            @Override
            public void run() {
                throw new UnsupportedOperatorException();
            }
        };
    }

    /**
     * Asks the executor's control object to terminate.
     */
    public final Runnable createClearRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                ImageCommandPresenter.this.getExecutor().getControl().terminate();
            }
        };
    }

    public final Runnable createSkipRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                throw new UnsupportedOperatorException();
            }
        };
    }

    /**
     * An executable compound item runs at once; a non-executable one goes back on the stack as
     * plain data.
     */
    private void dispatchItem(CompoundItem item) {
        if (item.isExecutable()) {
            getExecutor().executeItem(item);
        } else {
            getOperands().push(item);
        }
    }

    /**
     * Despite its name, this executes the image value rather than pushing it.
     */
    private void pushResult(ImageValue image) {
        getExecutor().execute(image);
    }

    private void applyRect(RectValue rect) {
        rect.apply();
    }

    private void dispatchEntry(EntryValue entry) {
        getExecutor().executeEntry(entry);
    }

    /**
     * Wraps a single value in a new EntryList so that execute receives a list.
     */
    private void pushValue(Object value) {
        EntryList<Object> list = new EntryList<>();
        list.addItem(value);
        getExecutor().execute(list);
    }
}
