/*
 * Binds a list of Attendance records into RecyclerView rows, each showing the event name, a
 * formatted date and check-in/check-out times. onCreateViewHolder inflates one row layout for
 * every position, and ViewHolder looks up each child view once so onBindViewHolder only has to
 * fill them in. For each record, onBindViewHolder shows either a single check-in block or a
 * combined in/out block, chosen by which times are present. The list given to the constructor is
 * kept as the same object, not copied.
 */
package my.solvovio.earlyedition.view.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.attendance.Attendance;

public class AttendedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Attendance> attendanceList;

    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    public AttendedListAdapter(List<Attendance> attendances){
        attendanceList = attendances;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is not
        // consulted, so every row uses this layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Attendance attendance = attendanceList.get(position);

        // Rebuilds a Date from the millisecond value; a record whose getDate() is null throws
        // here.
        Date date = new Date(attendance.getDate().getTime());

        // The pattern gives a two-digit day, the full month name in the device's default locale
        // and a two-digit year.
        String formattedDate = new SimpleDateFormat("dd MMMM yy").format(date);
        String checkInParsed = attendance.getCheckInTimeParsed();
        String checkOutParsed = attendance.getCheckOutTimeParsed();

        viewHolder.txtEventName.setText(attendance.getName());
        viewHolder.txtDate.setText(formattedDate);

        // A missing check-out is tested first, so a record with neither time also lands here and
        // shows only the single IN block.
        if(attendance.getCheckOutTime() == null)
        {
            viewHolder.ciWrapper.setVisibility(View.VISIBLE);
            viewHolder.cicoWrapper.setVisibility(View.GONE);
            viewHolder.txtSingleCheckINTime.setText(checkInParsed);
            viewHolder.lblCheckIn.setText("IN");

        } else if(attendance.getCheckInTime() == null) {
            viewHolder.ciWrapper.setVisibility(View.GONE);
            viewHolder.cicoWrapper.setVisibility(View.VISIBLE);

            viewHolder.txtCheckInTime.setText("N/A");

            viewHolder.txtCheckOutTime.setText(checkOutParsed);

            viewHolder.lblCheckOut.setText("OUT");
        } else {
            viewHolder.ciWrapper.setVisibility(View.GONE);
            viewHolder.cicoWrapper.setVisibility(View.VISIBLE);

            viewHolder.txtCheckInTime.setText(checkInParsed);

            viewHolder.txtCheckOutTime.setText(checkOutParsed);
            viewHolder.lblCheckIn.setText("IN");
            viewHolder.lblCheckOut.setText("OUT");
        }
    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }

    /**
     * Caches the row's child views so binding does not search the hierarchy on every scroll; each
     * id must exist in attendance_list_item or findViewById leaves that field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtEventName, txtCheckInTime, txtSingleCheckINTime, txtCheckOutTime, lblCheckIn, lblCheckOut;
        ConstraintLayout ciWrapper, cicoWrapper;

        public ViewHolder(View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.txt_date);
            txtEventName = itemView.findViewById(R.id.txt_event_name);
            cicoWrapper = itemView.findViewById(R.id.cico_wrapper);
            ciWrapper = itemView.findViewById(R.id.ci_wrapper);
            txtCheckInTime = itemView.findViewById(R.id.txt_checkin_time);
            txtSingleCheckINTime = itemView.findViewById(R.id.txt_single_checkin_time);
            txtCheckOutTime = itemView.findViewById(R.id.txt_checkout_time);
            lblCheckIn = itemView.findViewById(R.id.lbl_checkin);
            lblCheckOut = itemView.findViewById(R.id.lbl_checkout);

        }
    }
}
