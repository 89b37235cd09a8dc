/*
 * attach and detach keep at most one loader per element in its user data under "StyleSheetLoader",
 * disposing any earlier one first. Each loader filters by type, creates a sheet and registers it,
 * and chains success and error callbacks onto a parse task. A one-shot callback clears the
 * document's LOADING flag, run by whichever comes first: the success callback or dispose. dispose
 * also aborts the task and unregisters the sheet.
 */
package com.belvovio.parser.internal.c.a.pd.internal.script;

import com.belvovio.parser.internal.c.a.pd.internal.callbacks.CallbackChains;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.html.collections.CssRuleList;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.css.CssRuleProvider;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.TaskScheduler;

import java.util.concurrent.atomic.AtomicReference;

/*
 * Loads the style sheet of an element.
 *
 * The sheet is registered with the owner document, filled by a scheduled task, and a "load" or "error" event is
 * dispatched on the element when that task finishes. The document is marked as loading until then.
 */
public class StyleSheetLoader implements Disposable {

    /**
     * Set to null by dispose so a second dispose does not abort again.
     */
    private ExecutionContext loadTask;

    private HtmlElement element;

    /**
     * getAndSet(null) makes the flag-clearing callback run only once, whether completion or
     * dispose reaches it first.
     */
    private AtomicReference<Callback> pendingCallback = new AtomicReference<Callback>();

    public StyleSheetLoader(HtmlElement element_) {
        this.element = element_;
        // The cast requires the element to also be a StyleHolder.
        StyleHolder[] element = new StyleHolder[]{(StyleHolder) element_};

        // Without a type attribute loading always proceeds; a type that passes neither check
        // returns here, before the sheet is created or the LOADING flag is set.
        if (element_.hasAttribute("type")) {
            final String type = element_.getAttribute("type");
            if (!StringUtils.contains(StringUtils.cssTypes, type) && !(StringUtils.startsWith("text/css", type, (short) 5)))
            {
                return;
            }
        }

        // The text content is read now, so later changes to it are not parsed by this loader.
        String[] content = new String[]{element_.getTextContent()};

        // The sheet is created and added to the document's rule list before parsing starts, so the
        // list contains it while it is loading.
        element[0].setSheetHolder((StyleSheet) element_.ownerDocument.getContext().getStyleSheetFactory().create(element_));

        final StyleSheet[] sheet = new StyleSheet[]{element[0].getSheetHolder()};

        ((CssRuleList) element_.ownerDocument.getStyleSheet()).addRule(element[0].getSheetHolder());
        TaskScheduler[] scheduler = new TaskScheduler[]{element_.ownerDocument.getContext().getTaskScheduler()};

        // The task parses the captured text into the sheet when the scheduler runs it.
        loadTask = scheduler[0].createTask(new Callback() {

            @Override
            public void invoke(Object context) {
                element_.ownerDocument.getContext().getStyleSheetFactory().load(sheet[0], content[0]);
            }
        });

        // Set by the error callback, so the success callback skips the "load" event once a failure
        // has been reported.
        boolean[] failed = new boolean[]{false};

        loadTask = CallbackChains.attachCallbacks(loadTask, new Callback() {

            @Override
            public void invoke(Object context) {
                // The sheet is marked ready even when loading failed.
                sheet[0].constants.enable(StyleSheet.StyleSheetConstants.STYLE_SHEET_READY);
                if (!failed[0]) {
                    scheduler[0].enqueueNew(new Callback() {

                        @Override
                        public void invoke(Object context) {
                            element_.dispatchEvent(Event.createSimpleEvent("load"));
                        }
                    }, 1);
                }

                Callback callback;
                // Runs the callback set below, which clears the document's LOADING flag.
                if ((callback = pendingCallback.getAndSet(null)) != null) {
                    callback.invoke(this);
                }
            }
        }, new Callback() {

            // A failure queues an "error" event on the element.
            public void onError(Exception error) {
                failed[0] = true;
                scheduler[0].enqueueNew(new Callback() {

                    @Override
                    public void invoke(Object context) {
                        element_.dispatchEvent(Event.createSimpleEvent("error"));
                    }
                }, 1);
            }

            @Override
            public void invoke(Object context) {
                onError((Exception) context);
            }
        });

        // The flag-clearing callback is stored before the task is handed to the scheduler, so
        // completion always finds it unless dispose took it first.
        pendingCallback.set(new Callback() {

            @Override
            public void invoke(Object context) {
                element_.ownerDocument.flags.clearFlag(Node.ElementFlags.LOADING_FLAG);
            }
        });

        element_.ownerDocument.flags.setFlag(Node.ElementFlags.LOADING_FLAG);

        // The chained task goes to the scheduler only after the LOADING flag is set.
        scheduler[0].unregisterTask(loadTask);
    }

    /**
     * Disposes the element's stored loader, if any, and clears the user-data entry.
     */
    public static void detach(CssRuleProvider element_) {
        Disposable loader = ValueConverter.convert(((HtmlElement) element_).getUserData("StyleSheetLoader"), Disposable.class);
        if (loader != null) {
            loader.dispose();
            ((HtmlElement) element_).setUserData("StyleSheetLoader", null);
        }
    }

    /**
     * Any earlier loader is disposed first, which removes its sheet and clears LOADING before the
     * new loader registers its own.
     */
    public static void attach(CssRuleProvider element_) {
        Disposable loader = ValueConverter.convert(((HtmlElement) element_).getUserData("StyleSheetLoader"), Disposable.class);
        if (loader != null) {
            loader.dispose();
        }

        ((HtmlElement) element_).setUserData("StyleSheetLoader", new StyleSheetLoader((HtmlElement) element_));
    }

    @Override
    public void dispose() {
        // Aborting the task and removing the sheet stops any further use of this element's sheet;
        // the pending callback then clears LOADING if completion has not already done so.
        if (loadTask != null) {
            loadTask.abort();
            loadTask = null;
        }

        StyleHolder element_ = (StyleHolder) element;

        if (element_.getSheetHolder() != null) {
            ((CssRuleList) element.ownerDocument.getStyleSheet()).removeRule(element_.getSheetHolder());
        }

        Callback callback;
        if ((callback = pendingCallback.getAndSet(null)) != null) {
            callback.invoke(this);
        }
    }
}
