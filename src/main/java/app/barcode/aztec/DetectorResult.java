/*
 * Immutable holder for what detection produced: the matrix, the corner points, the compact flag,
 * the layer count and the word size. AztecReader reads the points from it and hands it to
 * decoding.
 */
package app.barcode.aztec;

import L4.o_2;

public final class DetectorResult {
    public final R4.b_2 matrix;
    public final int layers;
    public final boolean compact;
    public final o_2[] points;
    public final int wordSize;

    public DetectorResult(R4.b_2 matrix, o_2[] points, boolean compact, int layers, int wordSize) {
        this.matrix = matrix;
        this.points = points;
        this.compact = compact;
        this.layers = layers;
        this.wordSize = wordSize;
    }
}
