// Stand-in for a billing purchase (decompiled as l2.k_2): l is the product id.
package l2;

public class k_2 {

    public final String l;

    public k_2(String productId) {
        this.l = productId;
    }
}
