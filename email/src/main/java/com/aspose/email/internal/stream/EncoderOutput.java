package com.aspose.email.internal.stream;

/** The sink an encoder writes its codes to; encoders reach it through their own getOutput(). */
public interface EncoderOutput {
}
