// Stand-in for a Mobile Ads feature flag with its default value (decompiled as c8.qq).
package c8;

public class qq<T> {

    public final T a;

    public qq(T defaultValue) {
        this.a = defaultValue;
    }
}
