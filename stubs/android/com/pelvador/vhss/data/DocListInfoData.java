// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.DocListInfoData (the SDK is not
// available). The calling code reads none of its fields, so it has none.
package com.pelvador.vhss.data;

/**
 * A page of the documents of an interactive room.
 */
public class DocListInfoData {
}
