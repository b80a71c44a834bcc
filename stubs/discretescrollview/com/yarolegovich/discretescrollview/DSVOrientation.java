// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview is not served): the
// direction its items run in.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
