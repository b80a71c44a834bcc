/*
 * Loads one academic-calendar item from the local repository by the int id in its arguments and
 * fills the layout with it, keeping the content container hidden until that succeeds. The load
 * runs as a Runnable posted to a main-thread Handler and is cancelled in onDestroyView. On success
 * it marks an unread item read and signals the host's listener, which falls back to a no-op. The
 * calendar button writes the loaded item through DetailFragment's helpers, asking for calendar
 * permissions first and retrying from the permission result.
 */
package my.solvovio.earlyedition.view.almanac;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import my.solvovio.earlyedition.databinding.AcademicCalendarDetailLayoutBinding;
import my.solvovio.earlyedition.dto.AcademicCalendarDetails;
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.view.main.DetailFragment;

/**
 * Shows one stored academic-calendar item by its id (argument "id", int): title, start and end
 * date with weekday, duration, days to go and content. The item is marked read, and the calendar
 * button adds it to the device calendar. The host need not implement OnEventListener.
 */
public class AcademicCalendarDetailFragment extends Fragment {

    public static final String CALENDAR_ID = "id";
    /**
     * Identifies this fragment's own permission request in onRequestPermissionsResult.
     */
    private static final int RC_CALENDAR_PERMISSION = 3102;

    public interface OnEventListener {
        void onTaskFinished();
    }

    /**
     * A no-op listener, so mCallback is never null and needs no checks when the host does not
     * implement the interface or is detached.
     */
    private static final OnEventListener sDummyOnEventListener = () -> {
    };

    private OnEventListener mCallback = sDummyOnEventListener;
    AcademicCalendarDetailLayoutBinding binding;
    Handler calHandler;
    Runnable calRunnable;
    AcademicCalendarDetails details;
    int calendarId;

    public AcademicCalendarDetailFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnEventListener) {
            mCallback = (OnEventListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so the detached fragment no longer holds it.
        mCallback = sDummyOnEventListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AcademicCalendarDetailLayoutBinding.inflate(inflater, container, false);
        calHandler = new Handler(Looper.getMainLooper());
        // Without arguments calendarId stays 0, which the load then reports as an invalid id.
        if (getArguments() != null) {
            calendarId = getArguments().getInt(CALENDAR_ID, 0);
        }

        ActionBar bar = getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(true);
            bar.setTitle("Academic Calendar");
            bar.show();
        }

        binding.container.setVisibility(View.GONE);
        binding.calButton.setOnClickListener(v -> addToDeviceCalendar());

        // Posted rather than run inline, so the read happens on the main thread after onCreateView
        // has returned the view.
        calRunnable = () -> {
            // Returns if the view has already been destroyed when the post runs.
            if (binding == null) {
                return;
            }
            details = AcademicCalendarRepo.INSTANCE.getAcademicCalendarDetails(calendarId);
            // No matching row gives an empty item with id 0.
            if (details == null || details.getId() <= 0) {
                Toast.makeText(requireContext(), "Invalid calendar id", Toast.LENGTH_LONG).show();
                return;
            }
            showDetail(details);
            // Writes the read flag only for items still unread.
            if (details.getAlreadyRead() == 0) {
                AcademicCalendarRepo.INSTANCE.setAcademicCalendarAlreadyRead(details.getId());
            }
            // The host hears back only after a successful load; an invalid id skips this.
            mCallback.onTaskFinished();
        };
        calHandler.post(calRunnable);
        return binding.getRoot();
    }

    private void showDetail(AcademicCalendarDetails item) {
        binding.titleAcadcal.setText(item.getTitle());
        if (item.getStartDate() != null) {
            binding.startDate.setText(AppConstant.DATE_SHORT_FORMATTER.format(item.getStartDate()));
            binding.startDate2.setText(AppConstant.DAY_ONLY_FORMATTER.format(item.getStartDate()));
        }
        if (item.getEndDate() != null) {
            binding.endDate.setText(AppConstant.DATE_SHORT_FORMATTER.format(item.getEndDate()));
            binding.endDate2.setText(AppConstant.DAY_ONLY_FORMATTER.format(item.getEndDate()));
        }

        // The stored duration is end minus start in whole days; both days count.
        int days = item.getDuration() + 1;
        // A stored duration of 0 gives 1 day; a duration of 2 gives 3 days.
        binding.durationValue.setText(days + (days == 1 ? " day" : " days"));

        binding.daysToGoValue.setText(item.getDayToGo());
        if (item.getDayToGoLabel() != null) {
            binding.daysToGoLabel.setText(item.getDayToGoLabel());
            binding.daysToGoLabel.setVisibility(View.VISIBLE);
        } else {
            binding.daysToGoLabel.setVisibility(View.GONE);
        }

        String html = "<html><head><link rel='stylesheet' type='text/css' href='main.css'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'></head><body>"
                + (item.getContent() != null ? item.getContent() : "")
                + "</body></html>";
        // The asset base URL makes the relative main.css link resolve to the app's assets.
        binding.webDetail.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        binding.container.setVisibility(View.VISIBLE);
    }

    private void addToDeviceCalendar() {
        // Does nothing until an item with a start date has loaded.
        if (details == null || details.getStartDate() == null) {
            return;
        }
        if (!DetailFragment.hasCalendarPermission(requireContext())) {
            // The request's answer arrives in onRequestPermissionsResult, which calls this method
            // again.
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    RC_CALENDAR_PERMISSION);
            return;
        }
        // The stored content is HTML, so it is turned into plain text for the calendar event's
        // description.
        String description = details.getContent() != null
                ? HtmlCompat.fromHtml(details.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString() : null;
        long deviceEventId = DetailFragment.insertIntoDeviceCalendar(requireContext(), details.getTitle(), description,
                null, details.getStartDate(), details.getEndDate());
        // An event id above zero means the event was inserted.
        Toast.makeText(requireContext(), deviceEventId > 0 ? "Added to your calendar" : "No calendar found on this device",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Requests with other codes go to the default handling.
        if (requestCode != RC_CALENDAR_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Checks the permission again rather than reading grantResults, and only then adds the
        // event.
        if (DetailFragment.hasCalendarPermission(requireContext())) {
            addToDeviceCalendar();
        } else {
            Toast.makeText(requireContext(), "No permission to access the calendar", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a load still queued, and clearing the binding makes a Runnable that has already
        // started stop at its null check.
        calHandler.removeCallbacks(calRunnable);
        binding = null;
    }
}
