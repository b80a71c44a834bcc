/*
 * Holds the views of one course row and colours the row's course-type frame according to its
 * course type code.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import my.solvovio.earlyedition.R;

/**
 * View holder for the child item of the list.
 */

public class MyChildViewHolder extends ChildViewHolder {

    public TextView mCourseCode, mCourseDesc, mCourseCreditHour, mCourseType;
    public FrameLayout mCourseTypewrapper;
    public CardView courseTypeWrapper;

    public MyChildViewHolder(View itemView) {
        super(itemView);
        //child layout xml
        mCourseCode = itemView.findViewById(R.id.child_list_item_course_code);
        mCourseTypewrapper = itemView.findViewById(R.id.course_type_wrapper2);
        mCourseDesc = itemView.findViewById(R.id.child_list_item_desc);
        mCourseCreditHour = itemView.findViewById(R.id.child_list_item_credithour);
        mCourseType = itemView.findViewById(R.id.child_list_type);
        courseTypeWrapper = itemView.findViewById(R.id.course_type_wrapper);
    }

    /**
     * Picks a background colour for mCourseTypewrapper by exact, case-sensitive matching on the
     * code, then returns that same frame. Because equals is called on the constant, a null code is
     * handled like any unlisted code. For example, 'GR3' gives course_generic, while 'gr3' or
     * 'KB6' gives course_core.
     */
    public FrameLayout setTypeLayout(String courseType) {

        FrameLayout layout = mCourseTypewrapper;

        // G and GR1 to GR6 share one colour. The later branches group KB1 to KB5, P and PR1 to
        // PR5, and R and R1 to R5 in the same way.
        if ("G".equals(courseType) || "GR1".equals(courseType) || "GR2".equals(courseType) ||
                "GR3".equals(courseType) || "GR4".equals(courseType) || "GR5".equals(courseType) ||
                "GR6".equals(courseType)) {

            layout.setBackgroundResource(R.color.course_generic);
        } else if ("KT".equals(courseType)) {
            layout.setBackgroundResource(R.color.course_additional);
        } else if ("M".equals(courseType)) {
            layout.setBackgroundResource(R.color.course_minor_WT14);
        } else if ("KB1".equals(courseType) || "KB2".equals(courseType) || "KB3".equals(courseType) ||
                "KB4".equals(courseType) || "KB5".equals(courseType)) {

            layout.setBackgroundResource(R.color.course_improvement_course_4);
        } else if ("P".equals(courseType) || "PR1".equals(courseType) || "PR2".equals(courseType) ||
                "PR3".equals(courseType) || "PR4".equals(courseType) || "PR5".equals(courseType)) {

            layout.setBackgroundResource(R.color.course_elective);
        } else if ("PAL".equals(courseType)) {
            layout.setBackgroundResource(R.color.course_palapes);
        } else if ("SIS".equals(courseType)) {
            layout.setBackgroundResource(R.color.course_kor_SISPA);
        } else if ("SUK".equals(courseType)) {
            layout.setBackgroundResource(R.color.course_SUKSIS);
        } else if ("R".equals(courseType) || "R1".equals(courseType) || "R2".equals(courseType) ||
                "R3".equals(courseType) || "R4".equals(courseType) || "R5".equals(courseType)) {

            layout.setBackgroundResource(R.color.course_remedial);
        } else if ("S".equals(courseType)) {
            layout.setBackgroundResource(R.color.course_senggang);
        } else if ("U".equals(courseType)) {
            layout.setBackgroundResource(R.color.course_audit);
        } else {

            // Default branch: every code not matched above, including null, gets course_core.
            layout.setBackgroundResource(R.color.course_core);

        }

        // Returning the frame lets callers make further changes to it; MyExpandableAdapter ignores
        // the returned value.
        return layout;
    }
}
