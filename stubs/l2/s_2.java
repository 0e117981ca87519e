// Stand-in for the billing client's listener (decompiled as l2.s_2): a product details, b owned product, d new purchase.
package l2;

import java.util.Map;

public interface s_2 {

    void a(Map<String, l_2> details);

    void b(k_2 purchase);

    void d(k_2 purchase);
}
