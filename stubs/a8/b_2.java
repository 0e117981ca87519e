// Stand-in for the Mobile Ads ObjectWrapper (decompiled as a8.b_2).
package a8;

public class b_2<T> {

    public b_2(T value) {
    }
}
