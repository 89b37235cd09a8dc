package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.drawing.Rectangle2;

/**
 Represents a processor which process tiled and transfer processed data 
 to external processor.
*/
public class TileProcessor implements RecordFinisher {
	private final ArrayProcessor processor;
	private final RecordCallback callback;
	private final RawDataSettings settings;


	/** 
	 Initializes a new instance of the <see cref="TileProcessor"/> class.
	 
	 @param statefulProcessor The stateful processor.
	 @param partialCallback The partial external callback processor.
	 @param subsamplingParams The data settings.
	*/
	public TileProcessor(ArrayProcessor statefulProcessor, RecordCallback partialCallback, RawDataSettings subsamplingParams) {
		this.processor = statefulProcessor;
		this.callback = partialCallback;
		this.settings = subsamplingParams;
	}

	/** 
	 Processes the tiled iamge.
	 
	 @param areaToProcess The area to process.
	*/
	@Override
	public final void finish(Rectangle2 areaToProcess) {
		// Every tile goes through the same processor, settings and callback. Only the area differs
		// between calls.
		processor.run(areaToProcess.copy(), settings, callback);
	}
}
