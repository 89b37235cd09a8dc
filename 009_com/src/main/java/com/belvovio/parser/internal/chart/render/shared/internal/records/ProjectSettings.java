package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.shared.internal.streams.TextReader;

class ProjectSettings {
	private SettingsBlock settings = new SettingsBlock();
	private String info;

	void read(TextReader reader) {
		this.settings.read(reader);
		// Everything after the settings block is kept verbatim, so the settings must be read
		// first.
		this.info = reader.readToEnd();
	}

	void setValue(String value) {
		this.settings.setValue(value);
		this.appendHostExtenderInfo();
	}

	private void appendHostExtenderInfo() {
		PathDataBuilder builder = new PathDataBuilder(this.info);
		builder.append("[Host Extender Info]");
		this.info = builder.toString();
	}
}
