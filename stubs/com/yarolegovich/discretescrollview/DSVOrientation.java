// Stand-in for DiscreteScrollView's DSVOrientation (the scroll direction of the pager).
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    /**
     * No VERTICAL, unlike the library.
     */
    HORIZONTAL
}
