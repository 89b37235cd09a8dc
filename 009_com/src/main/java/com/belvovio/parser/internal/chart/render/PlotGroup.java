/*
 * Wraps each given series in a PlotSeries, registers it, renders the group and then binds the
 * first series' axis; disposing handles runs every distributor.
 */
package com.belvovio.parser.internal.chart.render;

class PlotGroup extends LabelItem {
	PlotGroup(DataPoint3[] seriesList, AxisRef start, AxisRef end) {
		super(start, end);
		for (DataPoint3 series : seriesList) {
			PlotSeries plotSeries = new PlotSeries(this, series);
			this.labelItems.addItem(plotSeries);
			this.attachSeries(plotSeries);
		}

		this.render();
		// seriesList must be non-empty, or indexing it throws.
		this.attachAxis(seriesList[0].getAxis());
	}

	@Override
	protected void disposeHandles() {
		for (DistributorBase d : this.getDistributors()) {
			d.distribute();
		}
	}
}
