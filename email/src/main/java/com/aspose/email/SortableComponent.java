package com.aspose.email;

abstract class SortableComponent extends CalendarComponent implements Comparable {

	protected SortableComponent(String name) {
		super(name);
	}

	protected SortableComponent(String name, CalendarContext context) {
		super(name, context);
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
