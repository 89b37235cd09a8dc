/*
 * Base class for tree builders. It holds the parser-level source document, the DOM document taken
 * from it, and an error sink looked up from that document's browser context. Errors go to the sink
 * as ElementRecord entries, and nothing is logged when no sink was found. Subclasses supply
 * createElement, createNodeAt and setInput, while the scope stack, list stack and pending-node
 * list are kept here and handed out through getters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.html.dom.ElementRecord;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.NodeFilter;
import com.belvovio.parser.internal.html.dom.ResourceInfo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Stack;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringFlagSet;
import com.belvovio.parser.internal.c.a.pd.internal.script.ResultHolder;

import java.util.concurrent.atomic.AtomicReference;

public abstract class TreeBuilder {
  public ScriptAttributeNames scriptAttributes = new ScriptAttributeNames();

  /**
   * One string table, filled once when the class loads, is shared by every instance.
   * parserInsertedName is assigned twice, so it ends with the value returned for
   * "parser-inserted".
   */
  public static class ScriptAttributeNames extends StringFlagSet {
    public static final int notParserInsertedName;
    public static int parserInsertedName;
    private static AtomicReference<StringTable> atomTable = new AtomicReference<StringFlagSet.StringTable>(null);

    static {
      StringTable table = new StringTable();
      parserInsertedName = table.add("parser-pause");
      parserInsertedName = table.add("parser-inserted");
      notParserInsertedName = table.add("not parser-inserted");
      atomTable.set(table);
    }

    public ScriptAttributeNames() {
      super(atomTable.get());
    }
  }

  protected com.belvovio.parser.internal.html.HtmlDocument sourceDocument;
  protected HtmlDocument document;
  private NodeFilter errorSink;
  private Stack<ResultHolder> scopeStack = new Stack<ResultHolder>();
  private Stack<ResultHolder> listStack = new Stack<ResultHolder>();
  private Future2<ResultHolder> pendingNodes = new Future2<ResultHolder>();

  public boolean isEnabled() {
    // True unless bit 0x80 of the security value is set; for example 0x81 gives false and 0x01
    // gives true.
    return ((((int) this.sourceDocument.getSecurity())) & 0x80) != (0x80);
  }

  public HtmlDocument getDocument() {
    return this.document;
  }

  public NodeFilter getErrorSink() {
    return this.errorSink;
  }

  public abstract HtmlDocument createElement(OutputSink outputSink);

  public abstract Node2 createNodeAt(OutputSink outputSink, HtmlElement e);

  public abstract void setInput(String inputText);

  protected TreeBuilder(com.belvovio.parser.internal.html.HtmlDocument sourceDocument) {
    this.sourceDocument = sourceDocument;
    // document must be set before the lookup below, which reaches the sink through it.
    this.document = sourceDocument.getDocument();
    this.errorSink = document.getBrowserContext().getService(NodeFilter.class);
  }

  public void logErrorWithoutLocation(String errorText) {
    // The location uses -1 for its first two values and 0 for the next two.
    logError(errorText, new ResourceInfo(-1L, -1L, 0L, 0L, null, null));
  }

  public void logError(String errorText, ResourceInfo sourceInfo) {
    if (errorSink != null) {
      // With a null sink, errors are silently dropped.
      errorSink.accept(new ElementRecord((byte) 2, errorText, null, null, null, sourceInfo));
    }
  }

  public void logException(SystemException2 exception, ResourceInfo sourceInfo) {
    if (errorSink != null) {
      errorSink.accept(new ElementRecord((byte) 2, exception.getMessage(), null, exception, null, sourceInfo));
    }
  }

  /**
   * Nothing in this class assigns it, so it stays 0 unless it is set from outside.
   */
  public int notParserInsertedIndex;

  /**
   * Returns the stack itself, so a caller's pushes and pops change this builder's state.
   */
  public Stack<ResultHolder> getScopeStack() {
    return scopeStack;
  }

  public Stack<ResultHolder> getListStack() {
    return listStack;
  }

  public Future2<ResultHolder> getPendingNodes() {
    return pendingNodes;
  }

}
