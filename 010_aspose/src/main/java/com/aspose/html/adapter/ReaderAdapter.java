/*
 * Adapts an EntityMapper to the KeyEnumerator interface: read wraps the input's options in a new
 * ReaderOptions, passes them with the key to the backend, and copies the returned EntityData's
 * data, settings, output and name into a new SourceDescriptor.
 */
package com.aspose.html.adapter;

import com.aspose.common.InputSource;
import com.aspose.common.KeyEnumerator;
import com.aspose.p6a2feef8.SourceDescriptor;
import com.aspose.defaultstyles.EntityData;
import com.aspose.defaultstyles.EntityMapper;
import com.aspose.defaultstyles.ReaderOptions;

public class ReaderAdapter implements KeyEnumerator {
	
	private EntityMapper backend;
	
	public ReaderAdapter(EntityMapper backend) {
		this.backend = backend;
	}
	
	@Override
	public SourceDescriptor read(Object key, InputSource input) {
		return toResult(backend.read(key, toNodeCollection(input)));
	}
	
	static ReaderOptions toNodeCollection(InputSource input) {
		ReaderOptions result;
		
		result = new ReaderOptions(input.getOptions());
		
		return result;
	}	

	static SourceDescriptor toResult(EntityData data) {
		SourceDescriptor result;
		
		// Data and settings must go through the constructor, while output and name are applied
		// afterwards through setters.
		result = new SourceDescriptor(data.getData(), data.getSettings());
		result.setOutput(data.getOutput());
		result.setName(data.getName());
		
		return result;
	}

}
