package com.itextpdf.text.pdf;

import unnamed.DecodeParameters;
import unnamed.FilterName;
import unnamed.StreamDictionary;

/**
 * Decodes one filter's stream bytes using its decode parameters and dictionary.
 */
public interface FilterHandlers$FilterHandler {
   byte[] decode(byte[] data, FilterName filterName, DecodeParameters decodeParameters, StreamDictionary streamDictionary);
}
