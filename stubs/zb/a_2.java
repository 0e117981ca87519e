// Stand-in for DiscreteScrollView's DiscreteScrollItemTransformer (decompiled as zb.a_2): what setItemTransformer takes.
package zb;

public interface a_2 {
}
