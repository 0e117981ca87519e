// Stand-in for AndroidX NotificationBuilderWithBuilderAccessor (decompiled as c0.h_2): what a
// notification style is applied to.
package c0;

public interface h_2 {
}
