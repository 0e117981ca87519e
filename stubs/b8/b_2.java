// Stand-in for the native loader's system delegate (decompiled as b8.b_2); the stand-in loads no native code.
package b8;

public class b_2 {
}
