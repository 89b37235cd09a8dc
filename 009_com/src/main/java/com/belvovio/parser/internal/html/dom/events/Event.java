/*
 * Models a DOM-style event and runs its dispatch. Constructors and the factory methods set the
 * type, bubbling, cancelability and a tick-based timestamp. dispatchEvent walks the target's
 * ancestor path in three phases. Capture runs from the outermost ancestor inward, the target comes
 * next, and bubbling runs back outward if the event bubbles. Per-event flags track initialization,
 * dispatch in progress, cancellation and stopped propagation, and they decide whether initEvent
 * and dispatchEvent proceed.
 */
package com.belvovio.parser.internal.html.dom.events;

import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.NodeEntry;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.NodeList;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringFlagSet;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.common.vendor.pd.internal.html.window.WindowTarget;
import com.belvovio.parser.internal.common.vendor.pd.internal.accessors.DictionaryAccessor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.common.vendor.pd.internal.runtime.ContentOperatorSet;
import com.belvovio.parser.internal.common.vendor.pd.internal.runtime.ValueConverter;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public class Event extends EventDispatcher {
	
	/**
	 * Upper-case names accepted by createEventByType. A name's position in this set picks the
	 * event class in that method's switch, so reordering the names changes which class each name
	 * yields.
	 */
	private final static ContentOperatorSet eventTypeNames = new ContentOperatorSet("CUSTOMEVENT", "EVENT", "EVENTS", "HTMLEVENTS", "KEYBOARDEVENT", "KEYEVENTS", "MOUSEEVENT", "MOUSEEVENTS", "UIEVENT", "UIEVENTS");
	
	/**
	 * Holds this event's own flag set, built over the name table shared through EventFlags.
	 */
	private Event.EventFlags state;
	private boolean bubbles;
	private boolean cancelable;
	private EventTargetNode currentTarget;
	/**
	 * 0 means not dispatching, 1 capturing, 2 at the target and 3 bubbling, as dispatchEvent sets
	 * it.
	 */
	private int eventPhase;
	private EventTargetNode target;
	private long timeStamp;
	private String type;
	private boolean trusted;
	
	public Event(String type) {
		this(type, new Event.EventInit());
	}
	
	public Event(String type, Event.EventInit init) {
		state = new EventFlags();
		setEventPhase(0);
		// Marked initialized so that an event built by a constructor can be dispatched at once;
		// createEventByType clears this flag again.
		this.state.enable(EventFlags.initializedFlag);
		setType(type);
		setBubbles(init.getBubbles());
		setCancelable(init.getCancelable());
		setTrusted(init.isTrusted());
		setTimeStamp(Convert.toUInt64(DateTime.getNow().getTicks()));
	}
	
	public static Event createDOMContentLoadedEvent(Event.EventInit init) {
		return createEvent("DOMContentLoaded", init);
	}
	
	/**
	 * A fresh EventInit has no entries, so the event neither bubbles nor can be canceled.
	 */
	public static Event createSimpleEvent(String type) {
		return createEvent(type, new Event.EventInit());
	}
	
	public static Event createEvent(String type, Event.EventInit init) {
		// Sets trusted on the caller's init object itself, so that object stays marked trusted
		// afterward.
		init.setTrusted(true);
		return new Event(type, init);
	}
	
	public static Event createErrorEvent(Exception exception) {
		// Gives an error event with an empty message, zero line and column, and the exception as
		// its error.
		return new ErrorEvent(exception, new ErrorEvent.ErrorEventInit());
	}
	
	public static Event createEventByType(String type) {
		Event event;
		
		// Matching ignores case: "mouseevents" upper-cases to MOUSEEVENTS at index 7 and yields a
		// MouseEvent. Any index other than 0 to 9 ends in the not-supported error.
		switch (Event.eventTypeNames.indexOf(StringUtils.toUpperInvariant(type))) {
			case 0:
				event = new CustomEvent(StringUtils.EMPTY);
				break;
			case 1:
			case 2:
			case 3:
				event = new Event(StringUtils.EMPTY);
				break;
			case 4:
			case 5:
				event = new KeyboardEvent(StringUtils.EMPTY);
				break;
			case 6:
			case 7:
				event = new MouseEvent(StringUtils.EMPTY);
				break;
			case 8:
			case 9:
				event = new UIEvent(StringUtils.EMPTY);
				break;
			default:
				throw DomExceptions.createNotSupportedError();
		}
		
		// An event made by type starts uninitialized with an empty type, so dispatchEvent throws
		// until initEvent sets its type and flags.
		event.state.disable(EventFlags.initializedFlag);
		return event;
	}
	
	public boolean getBubbles() {
		return bubbles;
	}
	
	private void setBubbles(boolean bubbles) {
		this.bubbles = bubbles;
	}
	
	public boolean getCancelable() {
		return cancelable;
	}
	
	private void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}
	
	public EventTargetNode getCurrentTarget() {
		return currentTarget;
	}
	
	public void setCurrentTarget(EventTargetNode value) {
		this.currentTarget = value;
	}
	
	public int getEventPhase() {
		return eventPhase;
	}
	
	public void setEventPhase(int value) {
		this.eventPhase = value;
	}
	
	public EventTargetNode getTarget() {
		return target;
	}
	
	public void setTarget(EventTargetNode value) {
		this.target = value;
	}
	
	public long getTimeStamp() {
		return timeStamp;
	}
	
	private void setTimeStamp(long value) {
		this.timeStamp = value;
	}
	
	public String getType() {
		return type;
	}
	
	private void setType(String value) {
		this.type = value;
	}
	
	public boolean isDefaultPrevented() {
		// The canceled flag is set only by preventDefault and cleared only by initEvent.
		return state.isSet(EventFlags.canceledFlag);
	}
	
	public boolean isTrusted() {
		return trusted;
	}
	
	private void setTrusted(boolean trusted) {
		this.trusted = trusted;
	}
	
	/**
	 * Ignored while a dispatch is running. Otherwise it clears the stop and cancel flags and the
	 * target, marks the event untrusted and restamps it, so one event object can be reused.
	 */
	public void initEvent(String type, boolean bubbles, boolean cancelable) {
		if (state.isSet(EventFlags.dispatchFlag)) {
			return;
		}
		
		this.state.enable(EventFlags.initializedFlag);
		this.state.disable(EventFlags.stopPropagationFlag);
		this.state.disable(EventFlags.stopImmediatePropagationFlag);
		this.state.disable(EventFlags.canceledFlag);
		this.setTrusted(false);
		this.setTarget((EventTargetNode) null);
		this.setType(type);
		this.setBubbles(bubbles);
		this.setCancelable(cancelable);
		this.setTimeStamp(Convert.toUInt64(DateTime.getNow().getTicks()));
	}
	
	public void preventDefault() {
		// Has no effect on a non-cancelable event, so dispatchEvent still returns true.
		if (!getCancelable()) {
			return;
		}
		
		// A cancel request made inside a passive listener is ignored.
		if (!state.isSet(EventFlags.inPassiveListenerFlag)) {
			state.enable(EventFlags.canceledFlag);
		}
	}
	
	/**
	 * The listeners still to run on the current target are not skipped; dispatch stops after
	 * them.
	 */
	public void stopPropagation() {
		state.enable(EventFlags.stopPropagationFlag);
	}
	
	public void stopImmediatePropagation() {
		// The immediate flag ends the listener loop for the current target; the propagation flag
		// stops every later phase.
		state.enable(EventFlags.stopPropagationFlag);
		state.enable(EventFlags.stopImmediatePropagationFlag);
	}
	
	public boolean dispatchEvent(EventTargetNode target) {
		NodeList<EventTargetNode> path;
		
		// Rejects dispatching the same event again while it is already dispatching. Also rejects
		// an event from createEventByType that initEvent has not set up yet.
		if (this.state.isSet(EventFlags.dispatchFlag) || !this.state.isSet(EventFlags.initializedFlag)) {
			throw DomExceptions.createInvalidStateError();
		}
		
		this.state.enable(EventFlags.dispatchFlag);
		this.setTarget(target);
		NodeEntry<EventTargetNode> nodeEntry, entry;
		
		// The path excludes the target itself. For an element inside body it holds body, html, the
		// document and then whatever the window lookup returns, nearest first.
		path = this.buildEventPath(this.getTarget());
		// capturing phase
		this.setEventPhase(1);
		
		// Capture starts at the last entry, the outermost ancestor, and moves toward the target
		// through getPrevious.
		nodeEntry = path.getLast();
		while (nodeEntry != null) {
			// Checked between nodes only, so a listener that stops propagation still lets the rest
			// of its own node's listeners run.
			if (this.state.isSet(EventFlags.stopPropagationFlag)) {
				break;
			}
			this.invokeListeners((EventTargetNode) nodeEntry.getValue());
			nodeEntry = nodeEntry.getPrevious();
		}
		
		// at-target phase
		this.setEventPhase(2);
		// In phase 2, invokeListeners skips no listener, whether it is capturing or not.
		if (!this.state.isSet(EventFlags.stopPropagationFlag)) {
			this.invokeListeners(this.getTarget());
		}
		
		if (this.getBubbles()) {
			// Bubbling starts at the nearest ancestor and moves outward through getNext.
			nodeEntry = path.getFirst();
			// bubbling phase
			this.setEventPhase(3);
			
			entry = nodeEntry;
			while (entry != null) {
				
				if (this.state.isSet(EventFlags.stopPropagationFlag)) {
					break;
				}
				this.invokeListeners((EventTargetNode) entry.getValue());
				entry = entry.getNext();
			}
		}
		
		// Clearing the dispatch flag lets initEvent work on this event again. The target stays set
		// while currentTarget is cleared.
		this.state.disable(EventFlags.dispatchFlag);
		this.setEventPhase(0);
		this.setCurrentTarget((EventTargetNode) null);
		// Returns false when the canceled flag is set, that is, after preventDefault was called on
		// a cancelable event.
		return !this.state.isSet(EventFlags.canceledFlag);
	}
	
	private NodeList<EventTargetNode> buildEventPath(EventTargetNode node) {
		Node2 obj;
		NodeList<EventTargetNode> nodeList = new NodeList<EventTargetNode>();
		
		while (node != null) {
			// Null for any entry that is not a Node2, which ends the walk without adding anything
			// more.
			obj = ValueConverter.as(node, Node2.class);
			
			if (obj == null) {
				break;
			}
			
			// a document (node type 9) continues the path at its window
			if ((obj.getNodeType() & 0xFFFF) != 9) {
				node = obj.getParent();
			} else {
				node = ValueConverter.as(((HtmlDocument) obj).getBrowserContext().getWindow(), EventTargetNode.class);
			}
			
			// A null parent or window is never added, and it ends the loop on the next check.
			if (node != null) {
				nodeList.add(node);
			}
		}
		
		return nodeList;
	}
	
	private void invokeListeners(EventTargetNode target) {
		Node2 obj;
		Future2<EventRegistry.Listener> list;
		
		// Fetches the listeners registered on this target for this event's type.
		list = new Future2<EventRegistry.Listener>(target.listeners.getListeners(this.getType()));
		// Set before any listener runs, so handlers can read which node they are on.
		this.setCurrentTarget(target);
		
		Iterator items = list.iterator();
		try {
			while (items.hasNext()) {
				EventRegistry.Listener listener = (EventRegistry.Listener) items.next();
				
				// Checked before every listener. The flag is never cleared during the dispatch, so
				// no listener runs after stopImmediatePropagation.
				if (this.state.isSet(EventFlags.stopImmediatePropagationFlag)) {
					break;
				}
				
				// Groups as (phase 1 and not capturing) or (phase 3 and capturing). Capture
				// therefore runs only capturing listeners and bubbling only non-capturing ones,
				// while phase 2 runs both.
				if (this.getEventPhase() == 1 && !listener.isCapturing() || this.getEventPhase() == 3
						&& listener.isCapturing()) {
					continue;
				}
				
				try {
					listener.getHandler().invoke(this);
				} catch (Exception e) {
					// listener failures are reported as error events instead of aborting the dispatch
					obj = ValueConverter.as(target, Node2.class);
					// A node target reports through its owner document. Any other target is cast
					// to WindowTarget and reports through its browser context's document.
					if (obj != null) {
						obj.ownerDocument.reportError(new ErrorEvent(e));
					} else {
						((WindowTarget) target).getBrowserContext().getDocument().reportError(new ErrorEvent(e));
					}
				}
			}
		} finally {
			// Disposes the iterator when it supports it, even when the loop exits by an exception.
			if (ValueConverter.isInstance(items, Disposable.class)) {
				(ValueConverter.as(items, Disposable.class)).dispose();
			}
		}
	}
	
	/**
	 * bubbles and cancelable are dictionary entries that read false when absent, while trusted is
	 * a plain field outside the dictionary contents.
	 */
	public static class EventInit extends Dictionary<String, Object> {
		
		private boolean trusted;
		
		public boolean getBubbles() {
			return DictionaryAccessor.getItem(String.class, Object.class, Boolean.class, this, "bubbles",
					false).booleanValue();
		}
		
		public void setBubbles(boolean value) {
			this.set_Item("bubbles", value);
		}
		
		public boolean getCancelable() {
			return DictionaryAccessor.getItem(String.class, Object.class, Boolean.class, this, "cancelable",
					false).booleanValue();
		}
		
		public void setCancelable(boolean value) {
			this.set_Item("cancelable", value);
		}
		
		public boolean isTrusted() {
			return trusted;
		}
		
		public void setTrusted(boolean trusted) {
			this.trusted = trusted;
		}
	}
	
	/**
	 * The static block numbers the flag names once in a single StringTable. Each event builds its
	 * own set over that table, so flag values belong to one event while the names are shared.
	 */
	private static class EventFlags extends StringFlagSet {
		
		public static final int stopPropagationFlag;
		public static final int stopImmediatePropagationFlag;
		public static final int canceledFlag;
		public static final int inPassiveListenerFlag;
		public static final int composedFlag;
		public static final int initializedFlag;
		public static final int dispatchFlag;
		
		/**
		 * Filled by the static block before any constructor can read it.
		 */
		private static AtomicReference<StringTable> flagsHolder = new AtomicReference<StringTable>(null);

		static {
			StringTable table = new StringTable();
			stopPropagationFlag = table.add("STOP_PROPAGATION");
			stopImmediatePropagationFlag = table.add("STOP_IMMEDIATE_PROPAGATION");
			canceledFlag = table.add("CANCELED");
			inPassiveListenerFlag = table.add("IN_PASSIVE_LISTENER");
			composedFlag = table.add("COMPOSED");
			initializedFlag = table.add("INITIALIZED");
			dispatchFlag = table.add("DISPATCH");
			flagsHolder.set(table);
		}
		
		public EventFlags() {
			super(flagsHolder.get());
		}
	}
		
}
