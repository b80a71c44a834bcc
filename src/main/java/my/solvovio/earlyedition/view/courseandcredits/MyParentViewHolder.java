/*
 * Holds a semester row's title, credit hour text and dropdown arrow. It restyles the text when the
 * row is toggled and rotates the arrow to match the expanded state.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.os.Build;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import my.solvovio.earlyedition.R;

/**
 * View holder for the parent item of the list.
 */

public class MyParentViewHolder extends ParentViewHolder {


    public TextView mSemester;
    public TextView mCreditHour;
    public ImageButton mParentDropDownArrow;

    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    private SparseBooleanArray mExpandedParent = new SparseBooleanArray();

    /**
     * View.setRotation exists only from API 11, so on older versions setExpanded skips the arrow
     * update.
     */
    private static final boolean HONEYCOMB_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public MyParentViewHolder(View itemView) {
        super(itemView);
        mSemester = itemView.findViewById(R.id.parent_list_semester);
        mCreditHour = itemView.findViewById(R.id.parent_list_credithour);
        mParentDropDownArrow = itemView.findViewById(R.id.parent_list_item_expand_arrow);


    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        // A true argument switches both texts to normalSemTitle and false switches them to
        // boldSemTitle. The style depends only on the value the library passes in.
        if(expanded == true) {
            Log.i("Expand", String.valueOf(expanded));
            mSemester.setTextAppearance(itemView.getContext(), R.style.normalSemTitle);
            mCreditHour.setTextAppearance(itemView.getContext(), R.style.normalSemTitle);
        } else if(expanded == false){
            mSemester.setTextAppearance(itemView.getContext(), R.style.boldSemTitle);
            mCreditHour.setTextAppearance(itemView.getContext(), R.style.boldSemTitle);
            Log.i("Expand", String.valueOf(expanded));
        }



    }

    @Override
    public void setExpanded(boolean expanded) {
        // super runs first, so the library's expanded state is updated before the arrow is turned.
        super.setExpanded(expanded);
        if (!HONEYCOMB_AND_ABOVE) {
            return;
        }

        // The arrow is turned 180 degrees while the row is expanded, and a rotation of 0 restores
        // it when the row is collapsed.
        if (expanded) {
            mParentDropDownArrow.setRotation(ROTATED_POSITION);
        } else {
            mParentDropDownArrow.setRotation(INITIAL_POSITION);
        }
    }
}
