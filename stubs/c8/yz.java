// Stand-in for the Mobile Ads adapter creator (decompiled as c8.yz); the stand-in has no adapters.
package c8;

public class yz {
}
