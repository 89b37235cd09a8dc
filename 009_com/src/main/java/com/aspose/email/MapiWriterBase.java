package com.aspose.email;

//base class for MAPI writers
abstract class MapiWriterBase {
}
