// Stand-in for the shared base of the state holders (decompiled as android.support.v4.media.b_2); callers use no member of it.
package android.support.v4.media;

public abstract class b_2 {}
