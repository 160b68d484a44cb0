// Stand-in for the Facebook SDK internals (on-device model): a tensor of the given shape; c holds
// its float data, one entry per element.
package q4;

public final class a_2 {

    public final float[] c;

    public a_2(int[] shape) {
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.c = new float[size];
    }
}
