// Stand-in for billing product details (decompiled as l2.l_2); no caller reads any.
package l2;

public class l_2 {
}
