// Stand-in for DiscreteScrollView (not served): changes an item's look by its distance from the
// centre (position 0 is the centred item, -1 and 1 its neighbours).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
