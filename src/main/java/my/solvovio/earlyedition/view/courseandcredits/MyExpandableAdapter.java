/*
 * Binds semesters as expandable parent rows and their courses as child rows of an
 * ExpandableRecyclerAdapter. Parent rows show the semester title and the summed credit hours.
 * Child rows show the course code, English course name, credit hours and a type label whose frame
 * is coloured by MyChildViewHolder.setTypeLayout.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.Course;
import my.solvovio.earlyedition.dto.Semester;

/**
 * Displays a given list of parent items in an expandable list. Each
 * parent has a 1 to many relationship with its children.
 */


public class MyExpandableAdapter extends ExpandableRecyclerAdapter<MyParentViewHolder, MyChildViewHolder> {
    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Holds the same list object given to the superclass; the constructor replaces the initial
     * empty list.
     */
    List<Semester> semesters = new ArrayList<>();

    public MyExpandableAdapter(Context context, List<Semester> parentItemList, LayoutInflater inflater) {
        super(parentItemList);
        mContext = context;
        semesters = parentItemList;
        mInflater = inflater;
    }

    @Override
    public MyParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = mInflater.inflate(R.layout.expand_parent, parentViewGroup, false);
        return new MyParentViewHolder(view);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = mInflater.inflate(R.layout.expand_child, childViewGroup, false);
        return new MyChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(MyParentViewHolder parentViewHolder, final int position, ParentListItem parentListItem) {
        //prevent view from being reused
        parentViewHolder.setIsRecyclable(false);
        // Summed afresh on every bind: courses of 3, 3 and 4 hours show '10', and an empty course
        // list shows '0'.
        int creditHour = 0;
        Semester semester = (Semester) parentListItem;
        for (Course course : semester.getCourseList()) { //calculate total credit hour
            creditHour += course.getCreditHour();
        }
        parentViewHolder.mSemester.setText(semester.getTitle());
        parentViewHolder.mCreditHour.setText(String.valueOf(creditHour));

        // Only the expanded case sets a style here. A collapsed row keeps whatever style the
        // layout or MyParentViewHolder applied last.
        if (parentViewHolder.isExpanded()) {
            parentViewHolder.mSemester.setTextAppearance(mContext, R.style.boldSemTitle);
            parentViewHolder.mCreditHour.setTextAppearance(mContext, R.style.boldSemTitle);
        }

    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder childViewHolder, int position, Object childListItem) {
        Course course = (Course) childListItem;
        // Each field is set in its own try block, so a failure reading one of them, such as a
        // missing course bank, still lets the others be filled.
        try {
            childViewHolder.mCourseCode.setText(course.getCourseCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            childViewHolder.mCourseDesc.setText(course.getCourseBank().getCourseNameEnglish());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            childViewHolder.mCourseCreditHour.setText(String.valueOf(course.getCreditHour()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        String courseTypeCode = course.getCourseTypeCode();
        String courseTypeDesc = course.getCourseType().getName();
        // The frame colour comes from the type code and is set before the type name is shown; the
        // code and the name come from separate getters.
        childViewHolder.setTypeLayout(courseTypeCode);
        try {
            childViewHolder.mCourseType.setText(courseTypeDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
