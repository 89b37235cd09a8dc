/*
 * Handles the text of a SCRIPT element that InBodyMode inserted after saveState. Character tokens
 * are appended; end of file marks the script alreadyStarted and abandons it; the SCRIPT end tag
 * pops it, restores the saved mode and, when builder.isEnabled(), runs it through
 * ScriptElementProcessor. If the document then holds a pendingScript and notParserInsertedIndex is
 * zero, the call blocks on a CompletionFlag while callbacks on the document scheduler take the
 * pending script and run it. Any other token pops and restores without being reprocessed, so it is
 * dropped.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.collections.CssRuleList;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.script.ResultHolder;
import com.belvovio.parser.internal.c.a.pd.internal.script.ScriptElementProcessor;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.threading.CompletionFlag;

public class InSelectMode extends InsertionMode {
    @Override
    public boolean processToken(HtmlToken token, HtmlTreeBuilder builder) {
        // token types: 0 start tag, 1 end tag, 2 character, 6 end of file
        if (token.getType() == 2) {
            builder.insertCharacter((HtmlToken.CharacterToken) token);
        } else {
            // End of file: the element is marked alreadyStarted only if it really is a SCRIPT, and
            // the EOF token is then reprocessed in the restored mode.
            if (token.getType() == 6) {
                builder.parseError(this);
                if (builder.getCurrentNode().hasTagName(HtmlTags.TagNames.SCRIPT)) {
                    builder.getCurrentNode().flags.enable(ScriptElementProcessor.ScriptFlags.alreadyStarted);
                }
                builder.popOpenElement();
                builder.restoreState();
                return builder.processToken(token);
            }
            // Only the SCRIPT end tag gets past this check; every other token goes to
            // processOther.
            if (token.getType() != 1 || !((HtmlToken.NamedTagToken) token).matchesSelector(HtmlTags.TagNames.SCRIPT)) {
                return processOther(token, builder);
            }
            // The current node is captured before it is popped, and it is cast on the assumption
            // that it is the script element. The one-slot array lets the anonymous callbacks below
            // replace it with the pending script.
            final ResultHolder[] holder = { (ResultHolder) builder.getCurrentNode() };
            builder.popOpenElement();
            builder.restoreState();
            // When the builder is not enabled, the script is closed but never processed.
            if (!builder.isEnabled()) {
                return true;
            }
            builder.emitPendingChars();
            // notParserInsertedIndex counts how deeply script processing is nested. If it is still
            // non-zero after the decrement, this end tag came from inside another script run, so
            // only bit 0 of scriptAttributes is set and nothing blocks.
            builder.notParserInsertedIndex++;
            ScriptElementProcessor.process(holder[0]);
            builder.notParserInsertedIndex--;
            builder.emitPendingEnd();
            if (builder.getDocument().pendingScript != null) {
                if (builder.notParserInsertedIndex != 0) {
                    builder.scriptAttributes.enable(0);
                } else {
                    final HtmlDocument[] document = { builder.getContext() };
                    final CompletionFlag[] done = { new CompletionFlag(false) };
                    final ExecutionContext[] handle = { null };
                    // Three callbacks are scheduled. The first moves pendingScript into holder and
                    // clears it. The second registers a condition on the pending CssRuleList when
                    // it already has a ready item. The third runs the held script, clears bit 0
                    // once the nesting depth is back at zero, and signals done when no new
                    // pendingScript has appeared.
                    handle[0] = document[0].getScheduler().schedule(new Callback() {
                        @Override
                        public void call(final Object value) {
                            holder[0] = builder.getDocument().pendingScript;
                            builder.getDocument().pendingScript = null;
                        }
                    }, new Callback() {
                        @Override
                        public void call(final Object value) {
                            final CssRuleList[] rules = { (CssRuleList) builder.getDocument().getPendingList() };
                            if (rules[0].hasReadyItem()) {
                                builder.getContext().getScheduler().scheduleCondition(new Condition() {
                                    public Boolean check() {
                                        return rules[0].hasReadyItem();
                                    }

                                    @Override
                                    public Object invoke() {
                                        return check();
                                    }
                                }, 1);
                            }
                        }
                    }, new Callback() {
                        @Override
                        public void call(final Object value) {
                            builder.emitPendingChars();
                            builder.notParserInsertedIndex++;
                            ScriptElementProcessor.process(holder[0], builder.getDocument());
                            builder.notParserInsertedIndex--;
                            if (builder.notParserInsertedIndex == 0) {
                                builder.scriptAttributes.disable(0);
                            }
                            builder.emitPendingEnd();
                            if (builder.getDocument().pendingScript == null) {
                                document[0].getScheduler().remove(handle[0]);
                                done[0].signal();
                            }
                        }
                    });
                    // The parsing thread waits here until the third callback signals. The handle
                    // is removed again afterwards, whether or not that callback already removed
                    // it.
                    done[0].await();
                    document[0].getScheduler().remove(handle[0]);
                }
            }
        }
        return true;
    }
    
    @Override
    public boolean processOther(HtmlToken token, HtmlTreeBuilder treeBuilder) {
        treeBuilder.popOpenElement();
        treeBuilder.restoreState();
        return true;
    }
}
