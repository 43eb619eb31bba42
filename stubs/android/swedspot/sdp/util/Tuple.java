/*
 * Replacement of the outside messaging library (android.swedspot), written for this project from
 * its callers alone: only the members they use. See README.md.
 */
package android.swedspot.sdp.util;

/**
 * A pair of values.
 */
public record Tuple<A, B>(A first, B second) {
}
