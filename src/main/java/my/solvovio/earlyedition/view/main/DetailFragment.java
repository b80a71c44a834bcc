/*
 * Drives a detail screen from a spinner to either the item or a not-available message.
 * onCreateView reads the arguments and, for a RESYNC command, first runs a full sync off the main
 * thread; loadDetail then posts a main-thread task that reads the row, fills the views through
 * showDetail, marks the row read and tells the host. The loaded row is kept in details, which the
 * calendar and share buttons read later, and a calendar permission prompt re-enters
 * addToDeviceCalendar through onRequestPermissionsResult. Content missing locally arrives
 * asynchronously, so the late view updates check binding, which onDestroyView clears.
 */
package my.solvovio.earlyedition.view.main;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import my.garsavan.cloud.core.utility.NotificationCommandType;
import my.solvovio.earlyedition.databinding.DetailFragLayoutBinding;
import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.dto.EventFile;
import my.solvovio.earlyedition.repository.local.databaseV2.EventFileRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo;
import my.solvovio.earlyedition.repository.remote.event.EventDetailCallback;
import my.solvovio.earlyedition.repository.remote.event.EventNetworkService;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.SyncManager;

/**
 * Shows one stored event-type item (event, conference, announcement, tender, vacancy, news) by its
 * id and category: title, dates, days to go, content, attachments. The item is marked read, can be
 * added to the device calendar and shared. Content missing from the local store is fetched from
 * the news feed and saved. Arguments: "id" (int), the category under "type" or "category",
 * "role_tag", "cmdType" (RESYNC syncs everything first).
 */
public class DetailFragment extends Fragment {

    private static final String TAG = "DetailFragment";
    public static final String EVENT_ID = "id";
    /**
     * Request code for the calendar permission prompt; onRequestPermissionsResult handles only
     * this code and passes any other to the superclass.
     */
    private static final int RC_CALENDAR_PERMISSION = 3101;

    public interface OnEventListener {
        void onTaskFinished();
    }

    /** Used while no host listens, so the calls need no null check. */
    private static final OnEventListener sDummyOnEventListener = () -> {
    };

    /**
     * Receives onTaskFinished once an item is shown; onAttach sets it only when the host
     * implements the interface, and onDetach resets it.
     */
    private OnEventListener mCallback = sDummyOnEventListener;
    DetailFragLayoutBinding binding;
    /**
     * Main-thread handler that runs detailRunnable; onDestroyView removes a pending run so it
     * cannot fire after the view is gone.
     */
    Handler detailHandler;
    Runnable detailRunnable;
    /**
     * Subscription to the full sync started for a RESYNC command; it is disposed in onDestroyView
     * so neither of its callbacks reaches a destroyed view.
     */
    Disposable disposable;
    /**
     * Row loaded by detailRunnable; it stays null until then, and addToDeviceCalendar and share
     * check for that before using it.
     */
    EventDetails details;
    /**
     * Stays 0 when the "id" argument is missing, and loadDetail treats any id of 0 or less as not
     * available.
     */
    int eventId;
    String category;
    String cmdType;

    public DetailFragment() {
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
        mCallback = sDummyOnEventListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailFragLayoutBinding.inflate(inflater, container, false);
        detailHandler = new Handler(Looper.getMainLooper());

        Bundle args = getArguments();
        if (args != null) {
            eventId = args.getInt(EVENT_ID, 0);
            // GenericListActivity.onDetailSelected passes "type", the search and type routes pass
            // "category".
            category = args.getString("type", args.getString("category"));
            cmdType = args.getString("cmdType");
        }

        // The action bar is only touched when the host is an AppCompatActivity; its title is the
        // category, which is null when neither argument was given.
        ActionBar bar = getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(true);
            bar.setTitle(category);
            bar.show();
        }

        // Start state: only the spinner shows; loadDetail later shows either the detail with its
        // buttons or the not-available text.
        binding.detailProgressbar.setVisibility(View.VISIBLE);
        binding.generalDetailScroll.setVisibility(View.GONE);
        binding.txtNoId.setVisibility(View.GONE);
        binding.fabMenu.setVisibility(View.GONE);
        binding.fabDetailAddCal.setOnClickListener(v -> addToDeviceCalendar());
        binding.fabDetailShare.setOnClickListener(v -> share());

        // With a RESYNC command the row is read only after the sync, which runs on an IO thread;
        // loadDetail runs on the main thread after success and error alike, so a failed sync still
        // shows the stored row.
        if (NotificationCommandType.RESYNC.getValue().equals(cmdType)) {
            disposable = new SyncManager(requireContext()).syncAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> loadDetail(), error -> loadDetail());
        } else {
            loadDetail();
        }
        return binding.getRoot();
    }

    private void loadDetail() {
        // Runs on the main thread, so the repository reads and writes below happen there too; the
        // binding check covers a view destroyed between posting and running.
        detailRunnable = () -> {
            if (binding == null) {
                return;
            }
            // Without a category the id alone selects the row.
            details = category != null ? EventRepo.INSTANCE.getEventDetails(eventId, category)
                    : EventRepo.INSTANCE.getEventDetail(eventId);
            binding.detailProgressbar.setVisibility(View.GONE);
            // A missing id argument or a row id of 0 or less stops here with the message and
            // leaves the buttons hidden, so calendar and share stay out of reach.
            if (eventId <= 0 || details.getId() <= 0) {
                binding.txtNoId.setText("This item is no longer available.");
                binding.txtNoId.setVisibility(View.VISIBLE);
                return;
            }
            showDetail(details);
            // Only an unread row is written, so reopening a read item makes no write; the host is
            // told in both cases.
            if (details.getAlreadyRead() == 0) {
                EventRepo.INSTANCE.setEventAlreadyRead(details.getId(), details.getCategory());
            }
            mCallback.onTaskFinished();
        };
        detailHandler.post(detailRunnable);
    }

    private void showDetail(EventDetails event) {
        binding.titleDetail.setText(event.getTitle());
        binding.detailCategoryTitle.setText(event.getCategory());
        // Without a poster the label is emptied rather than reading "By null".
        binding.postedBy.setText(event.getPostedBy() != null ? "By " + event.getPostedBy() : "");

        // A missing date leaves whatever text the layout gives the view.
        if (event.getStartDate() != null) {
            binding.startDate.setText(AppConstant.DATE_FRIENDLY_FORMATTER_V2.format(event.getStartDate()));
        }
        if (event.getEndDate() != null) {
            binding.endDate.setText(AppConstant.DATE_FRIENDLY_FORMATTER_V2.format(event.getEndDate()));
        }

        // The stored count is not floored at 0, so a started event has a negative value.
        String dayToGo = event.getDayToGo();
        // For example "5" with label "days" reads "5 days", "0" shows as is, and "-2" or a null
        // count hides the label.
        if (dayToGo != null && !dayToGo.startsWith("-")) {
            binding.dayToGoLabel.setText(event.getDayToGoLabel() == null ? dayToGo : dayToGo + " " + event.getDayToGoLabel());
            binding.dayToGoLabel.setVisibility(View.VISIBLE);
        } else {
            binding.dayToGoLabel.setVisibility(View.GONE);
        }

        showAttachments(EventFileRepo.INSTANCE.getEventFileList(event.getId()));

        // TextUtils.isEmpty treats null and an empty string alike, so both go to the feed; the
        // detail opens at once below and the web view is filled when the answer comes.
        if (TextUtils.isEmpty(event.getContent())) {
            fetchContent(event);
        } else {
            showContent(event.getContent());
        }

        binding.generalDetailScroll.setVisibility(View.VISIBLE);
        binding.fabMenu.setVisibility(View.VISIBLE);
    }

    /** The first five files get a button each; a tap opens the file's URL. */
    private void showAttachments(List<EventFile> files) {
        Button[] buttons = {binding.attachmentButt, binding.attachmentButt2, binding.attachmentButt3,
                binding.attachmentButt4, binding.attachmentButt5};
        // With two files, buttons one and two show and three to five are hidden; a file without a
        // title is labelled with its URL.
        binding.attachment.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < buttons.length; i++) {
            if (i < files.size()) {
                final EventFile file = files.get(i);
                buttons[i].setText(file.getFileTitle() != null ? file.getFileTitle() : file.getFileUrl());
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setOnClickListener(v -> openUrl(file.getFileUrl()));
            } else {
                buttons[i].setVisibility(View.GONE);
            }
        }
    }

    private void openUrl(String url) {
        // Any exception, such as having no app for the URL, ends in the toast rather than a crash.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(requireContext(), "No application can open this attachment", Toast.LENGTH_SHORT).show();
        }
    }

    /** Content the sync did not bring is fetched from the news feed and kept for the next time. */
    private void fetchContent(final EventDetails event) {
        new EventNetworkService().getEventContentGcm(event.getId(), new EventDetailCallback() {
            @Override
            public void onFetchContent(EventDetails fetched) {
                // A null answer or null content shows the placeholder and saves nothing, so the
                // next opening asks the feed again.
                String content = fetched != null ? fetched.getContent() : null;
                if (content != null) {
                    // The in-memory row is updated too, so a calendar entry made later from this
                    // screen gets the fetched text as its description.
                    event.setContent(content);
                    EventRepo.INSTANCE.saveEventContent(event.getId(), event.getCategory(), content);
                }
                showContent(content);
            }

            @Override
            public void onFailedFetch(@NonNull String errMsg) {
                // The error is only logged; the user sees the placeholder text.
                Log.e(TAG, errMsg);
                showContent(null);
            }
        });
    }

    private void showContent(String content) {
        // Fetched content can arrive after onDestroyView has cleared the binding.
        if (binding == null) {
            return;
        }
        String html = "<html><head><link rel='stylesheet' type='text/css' href='main.css'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'></head><body>"
                + (content != null ? content : "<p>Content is not available at the moment.</p>")
                + "</body></html>";
        // With the asset folder as base URL, the relative main.css link resolves to the app's
        // assets; the viewport tag sizes the page to the screen width.
        binding.webDetail.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    private void addToDeviceCalendar() {
        // The menu closes first, even when a check below stops the action.
        binding.fabMenu.close(true);
        if (details == null || details.getStartDate() == null) {
            Toast.makeText(requireContext(), "This item has no date to add", Toast.LENGTH_SHORT).show();
            return;
        }
        // A stored device event id means the item was added before, on this opening or an earlier
        // one, since the id is saved with the row.
        if (details.getCalendarId() > 0) {
            Toast.makeText(requireContext(), "Already added to your calendar", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without both permissions the system prompts, and onRequestPermissionsResult calls this
        // method again once they are granted.
        if (!hasCalendarPermission(requireContext())) {
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    RC_CALENDAR_PERMISSION);
            return;
        }
        // The calendar takes plain text, so the HTML content is reduced to its text; null content
        // gives no description.
        String description = details.getContent() != null
                ? HtmlCompat.fromHtml(details.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString() : null;
        long deviceEventId = insertIntoDeviceCalendar(requireContext(), details.getTitle(), description,
                details.getLocation(), details.getStartDate(), details.getEndDate());
        // The id is stored both in the repository and on the loaded row, so a second tap hits the
        // already-added check without a reload.
        if (deviceEventId > 0) {
            EventRepo.INSTANCE.addDeviceCalendarId((int) deviceEventId, details.getId(), details.getCategory());
            details.setCalendarId((int) deviceEventId);
            Toast.makeText(requireContext(), "Added to your calendar", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireContext(), "No calendar found on this device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != RC_CALENDAR_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Both permissions are checked again rather than read from grantResults, so granting only
        // one of the two shows the refusal toast.
        if (hasCalendarPermission(requireContext())) {
            addToDeviceCalendar();
        } else {
            Toast.makeText(requireContext(), "No permission to access the calendar", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when both read and write are granted, which insertIntoDeviceCalendar needs.
     */
    public static boolean hasCalendarPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Writes an event into the device's first visible calendar the user may write to (the primary
     * one first) and returns the new event's id, or -1 when there is no such calendar. Needs the
     * READ_CALENDAR and WRITE_CALENDAR permissions. A missing end makes the event end at its start.
     */
    public static long insertIntoDeviceCalendar(Context context, String title, String description, String location,
                                                Date start, Date end) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = -1;
        // Only visible calendars where the user is at least a contributor qualify; sorting by
        // IS_PRIMARY descending puts the primary calendar first, and only the first row is used.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + " = 1 AND " + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                CalendarContract.Calendars.IS_PRIMARY + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (Exception e) {
            // A failing query, such as one made without permission, is logged and leaves the id at
            // -1.
            Log.e(TAG, e.toString());
        }
        if (calendarId < 0) {
            return -1;
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        // Times go in as milliseconds since the epoch.
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        values.put(CalendarContract.Events.DTEND, (end != null ? end : start).getTime());
        // The calendar provider needs a time zone for events that are not all-day; the device's
        // default zone is used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        try {
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            // The new row's id is the last path segment of the returned URI.
            return uri != null ? ContentUris.parseId(uri) : -1;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return -1;
        }
    }

    private void share() {
        binding.fabMenu.close(true);
        if (details == null) {
            return;
        }
        // The text is the title (empty when null), then on a new line the start date and, when an
        // end date exists, " - " and the end date; with no start date the end date is left out
        // too.
        StringBuilder text = new StringBuilder(details.getTitle() != null ? details.getTitle() : "");
        if (details.getStartDate() != null) {
            text.append("\n").append(AppConstant.DATE_FRIENDLY_FORMATTER_V2.format(details.getStartDate()));
            if (details.getEndDate() != null) {
                text.append(" - ").append(AppConstant.DATE_FRIENDLY_FORMATTER_V2.format(details.getEndDate()));
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, details.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(send, "Share via"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending load, the running sync and the binding are released here; an answer from
        // fetchContent is not cancelled, and showContent ignores it once the binding is null.
        if (detailRunnable != null) {
            detailHandler.removeCallbacks(detailRunnable);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        binding = null;
    }
}
