/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.scs.data;

public enum DataType {
    UINT8, UINT16, UINT32, SHORT, INTEGER, LONG, FLOAT, DOUBLE, DATE
}
