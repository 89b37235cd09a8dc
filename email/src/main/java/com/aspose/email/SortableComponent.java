package com.aspose.email;

abstract class SortableComponent extends CalendarComponent implements Comparable {

	protected SortableComponent(String name) {
		super(name);
	}

	protected SortableComponent(String name, CalendarContext context) {
		super(name, context);
	}

	/**
	 * The TZOFFSETTO property: the offset in use during this observance, or null.
	 */
	public TzOffsetToProperty getOffsetTo() {
		return (TzOffsetToProperty) this.getProperty("TZOFFSETTO");
	}

	/**
	 * The TZOFFSETFROM property: the offset in use before this observance, or null.
	 */
	public TzOffsetFromProperty getOffsetFrom() {
		return (TzOffsetFromProperty) this.getProperty("TZOFFSETFROM");
	}

	public int compareTo(Object value) {
		return compareStart((SortableComponent) value);
	}

	public int compareStart(SortableComponent p) {
		DtStartProperty dt = ((DtStartProperty) this.getProperty("DTSTART"));
		DtStartProperty pdt = (DtStartProperty) p.getProperty("DTSTART");
		return (dt.getParsedValue().getDateTime()).compareTo(pdt.getParsedValue().getDateTime().Clone());
	}
}
