/*
 * Robolectric tests that drive the leave module's screens as a user would: the dashboard summary,
 * the helpline panel, cancelling a pending leave, paging the history, applying for leave,
 * approving and rejecting, subordinates, the carry-forward history, and the server's refusals.
 * Most tests begin with openLeave or openForm, which sign in, clear the process-wide leave
 * singletons and open the dashboard from the main screen's tile. Because server replies arrive
 * asynchronously, each check waits in settle, which advances the main looper's clock until its
 * condition holds or 20 seconds of wall time pass. Fragments inside tab pagers are found by a
 * recursive search of child fragment managers, and dialogs are read from ShadowAlertDialog's
 * latest dialog. After every test closeScreens ends the activities it opened.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static my.solvovio.earlyedition.Screens.open;
import static my.solvovio.earlyedition.Screens.row;
import static my.solvovio.earlyedition.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import my.solvovio.earlyedition.dto.leave.LeaveFormSingleton;
import my.solvovio.earlyedition.view.leave.applyleave.LeaveFormActivity;
import my.solvovio.earlyedition.view.leave.applyleave.LeaveIssuerListFragment;
import my.solvovio.earlyedition.view.leave.approval.ApprovalFragment;
import my.solvovio.earlyedition.view.leave.carryforward.CarryForwardHistoryActivity;
import my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity;
import my.solvovio.earlyedition.view.leave.dashboard.leavelist.HistoryLeaveFrag;
import my.solvovio.earlyedition.view.leave.dashboard.leavelist.PendingLeaveFrag;
import my.solvovio.earlyedition.view.leave.subordinates.SubordinateDetailActivity;
import my.solvovio.earlyedition.view.leave.subordinates.SubordinateListActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.support.newticket.SupportNewTixStepOneActivity;
import my.solvovio.earlyedition.viewmodel.leave.LeaveSingleton;
import standin.Leave;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    // ---- jobs ----

    @Test
    public void theLeaveTileOpensTheDashboardWithTheSummaryAndTheApprovalBadge() {
        // openLeave returns only once the applicable-day wrapper is visible, so the summary
        // figures below are already filled in.
        LeaveMainActivity leave = openLeave();
        // entitlement 20 + carry forward 5; 1 day taken (today); 2 days wait for approval
        assertEquals("20", text(leave, R.id.txt_ent_val));
        assertEquals("5", text(leave, R.id.txt_carry_fwd_val));
        // Total leave 25 is the entitlement 20 plus the carry forward 5.
        assertEquals("25", text(leave, R.id.txt_tl_val));
        assertEquals("1", text(leave, R.id.txt_leave_taken_amt));
        // Balance 24 is the total 25 minus the 1 day taken; the applicable figure 22 then also
        // removes the 2 pending days.
        assertEquals("24", text(leave, R.id.txt_leave_balance_amt));
        assertEquals("22", text(leave, R.id.applicable_day_val));
        assertEquals("0", text(leave, R.id.txt_sick_leave_taken));
        // three subordinates' applications wait for staff01, who has subordinates
        assertEquals(View.VISIBLE, leave.findViewById(R.id.txt_need_approval_indicator).getVisibility());
        assertEquals("3", text(leave, R.id.txt_need_approval_indicator));
        assertTrue(leave.findViewById(R.id.btn_see_sub).isEnabled());
    }

    @Test
    public void theHelplinePanelShowsTheHotlinesCallsOneAndOpensAHelpdeskTicket() {
        LeaveMainActivity leave = openLeave();
        // The helpline labels come from the hotline data cached in LeaveSingleton, so the panel is
        // opened only after that data has arrived.
        settle(() -> LeaveSingleton.Companion.getHotlineData() != null);
        leave.findViewById(R.id.leave_info_btn).performClick();
        assertEquals(View.VISIBLE, leave.findViewById(R.id.leave_help_blurview).getVisibility());
        // While the help panel covers the dashboard, the apply button is disabled; closing the
        // panel re-enables the dashboard's buttons, as checked further down.
        assertFalse(leave.findViewById(R.id.btn_apply_leave).isEnabled());
        assertEquals("Human resources", text(leave, R.id.lbl_help_2));
        assertEquals("+60 82-581 001", text(leave, R.id.txt_help_2_num));

        // Telephony support and the CALL_PHONE permission are set on the shadows before the tap,
        // so the app finds a device that can place the call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        leave.findViewById(R.id.leave_help_2_wrapper).performClick();
        // The started intent is only recorded by Robolectric, so its action and tel: data can be
        // inspected without any call being made.
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+60 82-581 001", call.getDataString());

        leave.findViewById(R.id.txt_help_close).performClick();
        assertEquals(View.GONE, leave.findViewById(R.id.leave_help_blurview).getVisibility());
        assertTrue(leave.findViewById(R.id.btn_see_sub).isEnabled());

        leave.findViewById(R.id.leave_info_btn).performClick();
        leave.findViewById(R.id.img_leave_help_head).performClick();
        Intent ticket = AppRun.nextStarted();
        assertEquals(SupportNewTixStepOneActivity.class.getName(), ticket.getComponent().getClassName());
        // The -1 default tells a missing origin extra apart from the expected 0.
        assertEquals(0, ticket.getIntExtra("origin", -1));
        // Opening a helpdesk ticket from the panel also finishes the dashboard.
        assertTrue(leave.isFinishing());
    }

    @Test
    public void aPendingLeaveIsCancelledWithAReasonAndTheDashboardGetsItsDaysBack() {
        LeaveMainActivity leave = openLeave();
        ((VerticalViewPager) leave.findViewById(R.id.leave_mainvp)).setCurrentItem(1);
        // Page 1 of the vertical pager holds the leave lists; PendingLeaveFrag sits in a child
        // fragment manager, which the recursive fragment lookup searches.
        RecyclerView list = fragment(leave, PendingLeaveFrag.class).requireView().findViewById(R.id.rv_pending_leave);
        // The adapter stays null until the pending list loads, so it is null-checked before its
        // count is read.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Annual Leave", text(row, R.id.txt_leave_title));
        assertEquals("Family holiday", text(row, R.id.txt_leave_item_desc));
        assertEquals("2 Days", text(row, R.id.txt_leave_duration));

        // Tapping the row expands it; row 0 is then looked up again so that the cancel button is
        // read from the expanded row.
        row.performClick();
        View cancel = row(list, 0).findViewById(R.id.btn_leave_cancel_app);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // The cancel reason is asked for in an alert dialog; it counts as open only once the
        // latest dialog is showing and contains the reason field.
        settle(() -> dialogShowing(R.id.txt_support_popup_detail_content));
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel Leave Application", ((TextView) reason.findViewById(R.id.leave_popup_title)).getText().toString());
        ((EditText) reason.findViewById(R.id.txt_support_popup_detail_content)).setText("Trip postponed");
        reason.findViewById(R.id.btn_reject_reason_submit).performClick();

        settle(() -> list.getAdapter().getItemCount() == 0);
        // the 2 pending days are applicable again
        settle(() -> "24".equals(text(leave, R.id.applicable_day_val)));
        // turned, the screen does not ask again for a reason for the leave already cancelled
        Screens.last().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialogShowing(R.id.txt_support_popup_detail_content));
    }

    @Test
    public void theHistoryListsPastLeaveUnderYearHeadingsAndPagesOnAtTheEnd() {
        LeaveMainActivity leave = openLeave();
        ((VerticalViewPager) leave.findViewById(R.id.leave_mainvp)).setCurrentItem(1);
        ((ViewPager) leave.findViewById(R.id.vp_leave_list)).setCurrentItem(2);
        RecyclerView list = fragment(leave, HistoryLeaveFrag.class).requireView().findViewById(R.id.rv_history_leave);
        // the first page: the ten latest past leaves, newest first, a heading before each year
        int headings = yearHeadings(420, 690);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 + headings);
        // Row 0 is the heading for the year of the newest leave, the one that started 420 days
        // ago.
        assertEquals(String.valueOf(LocalDate.now().minusDays(420).getYear()), text(row(list, 0), R.id.txt_history_year_section));
        View rejected = historyRow(list, "Trip to Sabah");
        assertEquals("Rejected", text(rejected, R.id.txt_leave_status));
        assertEquals("Exam week, please choose other dates", text(rejected, R.id.txt_leave_reject_reason));
        assertEquals("Klinik Desa Ilmu (MC-2231)", text(historyRow(list, "Fever"), R.id.txt_issued_by));

        // A scroll far past the end reaches the last row, which loads the next page.
        list.scrollBy(0, 100_000);
        // Offsets 420 to 720 give 11 leaves, so the second page adds exactly one leave, plus a
        // heading if its year is new.
        settle(() -> list.getAdapter().getItemCount() == 11 + yearHeadings(420, 720));
        list.scrollBy(0, 100_000);
        // A further scroll past the end finds no more pages and shows a toast.
        settle(() -> "no more leave history to show".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void annualLeaveIsAppliedForWithTheServersDurationAndTheFormsChoices() {
        LeaveFormActivity form = openForm();
        // the first leave type and staff01's approver and leave clerk come from the server
        assertEquals("Annual Leave", text(form, R.id.txt_leave_type));
        // The approver chip and the first carbon-copy chip show the signed-in staff member's
        // defaults as sent by the server.
        assertEquals("Hasnah Omar", text(form, R.id.chip_approver));
        assertEquals("Rajesh Kumar", ((Chip) ((ChipGroup) form.findViewById(R.id.chip_cc)).getChildAt(0)).getText().toString());

        // Monday six weeks ahead to Wednesday, Monday plus 2, counts as 3 days; the text is waited
        // for because the server works the duration out.
        LocalDate monday = LocalDate.now().plusWeeks(6).with(DayOfWeek.MONDAY);
        pickDate(form, "startDate", R.id.cv_pick_start_date, monday);
        pickDate(form, "endDate", R.id.cv_pick_end_date, monday.plusDays(2));
        settle(() -> "3 Days".equals(text(form, R.id.txt_leave_duration)));
        // Typing two letters fetches name suggestions, and choose taps the one with the full name.
        choose(form.findViewById(R.id.txtac_choose_leave_cc), "Nu", "Nurul Huda");
        // The chosen person joins the default carbon copy, so the chip group has 2 chips.
        assertEquals(2, ((ChipGroup) form.findViewById(R.id.chip_cc)).getChildCount());
        choose(form.findViewById(R.id.txtac_replacement_name), "Hal", "Halim Yusof");
        assertEquals("Halim Yusof", text(form, R.id.chip_replacement));
        ((EditText) form.findViewById(R.id.txt_leave_reason)).setText("Visiting grandparents");

        assertTrue(form.findViewById(R.id.btn_submit_leave).isEnabled());
        form.findViewById(R.id.btn_submit_leave).performClick();
        // Submission shows a progress dialog whose second label changes to the success text once
        // the server accepts the leave.
        settle(() -> dialogShowing(R.id.leave_app_progress_label2)
                && "We have submit your leave and notify the approver".equals(text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.leave_app_progress_label2)));
        // back on a fresh dashboard: the 3 days wait for approval
        LeaveMainActivity again = open(LeaveMainActivity.class, started());
        // 19 is the applicable 22 minus the 3 days just applied for.
        settle(() -> "19".equals(text(again, R.id.applicable_day_val)));
    }

    @Test
    public void sickLeaveNeedsAPanelClinicAndACertificateNumber() {
        LeaveFormActivity form = openForm();
        form.findViewById(R.id.txt_leave_type).performClick();
        settle(() -> dialogShowing(R.id.rv_category_list));
        RecyclerView types = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rv_category_list);
        // Every row of the leave-type dialog is checked and the one named Cuti Sakit is tapped.
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            if ("Cuti Sakit".equals(text(row(types, i), R.id.txt_support_category_name))) row(types, i).findViewById(R.id.txt_support_category_name).performClick();
        }
        assertEquals("Cuti Sakit", text(form, R.id.txt_leave_type));
        // Choosing this type reveals the sick-leave section with the clinic and certificate
        // fields.
        assertEquals(View.VISIBLE, form.findViewById(R.id.sick_leave_wrapper).getVisibility());
        // Monday of the previous week, a past date, chosen as both start and end: one day.
        LocalDate monday = LocalDate.now().minusWeeks(1).with(DayOfWeek.MONDAY);
        pickDate(form, "startDate", R.id.cv_pick_start_date, monday);
        pickDate(form, "endDate", R.id.cv_pick_end_date, monday);
        settle(() -> "1 Day".equals(text(form, R.id.txt_leave_duration)));
        // Submit stays disabled until both the clinic and the certificate number are given.
        assertFalse(form.findViewById(R.id.btn_submit_leave).isEnabled());

        form.findViewById(R.id.txt_sic_leave_issuer).performClick();
        // The clinic list opens as a fragment tagged panelclinics; it is waited for because it is
        // added asynchronously.
        settle(() -> form.getSupportFragmentManager().findFragmentByTag("panelclinics") != null);
        LeaveIssuerListFragment clinics = (LeaveIssuerListFragment) form.getSupportFragmentManager().findFragmentByTag("panelclinics");
        RecyclerView all = clinics.requireView().findViewById(R.id.rv_clinic_list);
        settle(() -> all.getAdapter().getItemCount() == 3);
        ((EditText) clinics.requireView().findViewById(R.id.edtxt_search_query)).setText("desa");
        RecyclerView found = clinics.requireView().findViewById(R.id.rv_clinic_search_list);
        settle(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        row(found, 0).findViewById(R.id.txt_leave_item_staff_name).performClick();
        // Picking a clinic fills the issuer field and removes the panelclinics fragment.
        settle(() -> "Klinik Desa Ilmu".equals(text(form, R.id.txt_sic_leave_issuer)) && form.getSupportFragmentManager().findFragmentByTag("panelclinics") == null);
        // With a clinic but no certificate number, submit is still disabled.
        assertFalse(form.findViewById(R.id.btn_submit_leave).isEnabled());

        // The number is typed character by character, so each append reaches the field's text
        // listeners as a separate change before submit is re-checked.
        type(form.findViewById(R.id.txt_med_cert_no), "MC-7781");
        assertTrue(form.findViewById(R.id.btn_submit_leave).isEnabled());
        form.findViewById(R.id.btn_submit_leave).performClick();
        // started waits for the dashboard the form starts after submitting, and open brings it up.
        LeaveMainActivity again = open(LeaveMainActivity.class, started());
        ((VerticalViewPager) again.findViewById(R.id.leave_mainvp)).setCurrentItem(1);
        RecyclerView pending = fragment(again, PendingLeaveFrag.class).requireView().findViewById(R.id.rv_pending_leave);
        // The pending list now holds the existing pending leave and the new sick leave, with the
        // new one on top.
        settle(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 2);
        assertEquals("Cuti Sakit", text(row(pending, 0), R.id.txt_leave_title));
    }

    @Test
    public void selectedApplicationsAreApprovedAndTheBadgeCountsDown() {
        LeaveMainActivity leave = openLeave();
        // The approve button shows the approval fragment, tagged approval, over the dashboard.
        leave.findViewById(R.id.btn_approve_leave).performClick();
        RecyclerView list = approvals(leave);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("3 pending approval(s)", text(leave, R.id.txt_total_pending_approval));
        View first = row(list, 0);
        assertEquals("Nurul Huda", text(first, R.id.txt_p_approve_name));
        assertEquals("Annual Leave", text(first, R.id.txt_p_approve_type));
        assertEquals("3 Days", text(first, R.id.txt_p_approve_total_day));

        // Tapping the avatar ticks the application; the tick is read from the view model's pending
        // list rather than from the row's views.
        first.findViewById(R.id.img_p_approval_avatar).performClick();
        settle(() -> pendingAt(leave, 0).isChecked());
        leave.findViewById(R.id.btn_approval_approve).performClick();
        // Approving the ticked application takes the list and the badge from 3 to 2.
        settle(() -> list.getAdapter().getItemCount() == 2 && "2".equals(text(leave, R.id.txt_need_approval_indicator)));
        assertEquals("Lim Wei Ming", text(row(list, 0), R.id.txt_p_approve_name));

        // the general message's link unimasnow://leaveApproval opens the approvals straight away: two wait
        LeaveMainActivity again = open(LeaveMainActivity.class, new Intent(leave, LeaveMainActivity.class).putExtra("destination", "approval"));
        RecyclerView fresh = approvals(again);
        settle(() -> fresh.getAdapter() != null && fresh.getAdapter().getItemCount() == 2);
        // away in the background and back: the two are shown again
        ActivityController<?> screen = Screens.last();
        // Pausing and stopping, idling, then starting and resuming puts the screen through the
        // background and back.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        screen.start().resume();
        // After the return the list still holds 2 and the header says 2, so reloading neither
        // drops nor repeats rows.
        settle(() -> fresh.getAdapter().getItemCount() == 2 && "2 pending approval(s)".equals(text(again, R.id.txt_total_pending_approval)));
    }

    @Test
    public void allApplicationsAreRejectedWithAReasonAndTheBadgeGoes() {
        LeaveMainActivity leave = openLeave();
        leave.findViewById(R.id.btn_approve_leave).performClick();
        RecyclerView list = approvals(leave);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Select all ticks every row and switches its own label to Deselect all.
        leave.findViewById(R.id.txt_pending_approval_select_all).performClick();
        assertEquals("Deselect all", text(leave, R.id.txt_pending_approval_select_all));
        leave.findViewById(R.id.btn_approval_reject).performClick();
        reasonDialog("Reject Leave Application", "Exam week");
        // With all three rejected, the empty-list text shows and the dashboard badge is hidden.
        settle(() -> list.getAdapter().getItemCount() == 0
                && leave.findViewById(R.id.txt_pending_leave_approval_empty).getVisibility() == View.VISIBLE
                && leave.findViewById(R.id.txt_need_approval_indicator).getVisibility() == View.GONE);
    }

    @Test
    public void aSwipedApplicationIsRejectedFromItsRevealedButton() {
        LeaveMainActivity leave = openLeave();
        leave.findViewById(R.id.btn_approve_leave).performClick();
        RecyclerView list = approvals(leave);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Swiping row 1 and tapping its revealed button rejects only that row, leaving the former
        // rows 0 and 2.
        swipeAndTapReject(list, 1);
        reasonDialog("Reject Leave Application", "Please apply earlier");
        settle(() -> list.getAdapter().getItemCount() == 2 && "2".equals(text(leave, R.id.txt_need_approval_indicator)));
        assertEquals("Nurul Huda", text(row(list, 0), R.id.txt_p_approve_name));
        assertEquals("Rajesh Kumar", text(row(list, 1), R.id.txt_p_approve_name));

        // a swipe whose reason is cancelled stays out of the next rejection of ticked rows
        swipeAndTapReject(list, 0);
        settle(() -> dialogShowing(R.id.btn_reject_reason_cancel));
        // Cancelling the reason leaves the swiped row 0 in the list.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_reject_reason_cancel).performClick();
        // Only row 1 is then ticked, so the next rejection takes 2 rows down to 1 and the row
        // swiped earlier stays.
        row(list, 1).findViewById(R.id.img_p_approval_avatar).performClick();
        settle(() -> pendingAt(leave, 1).isChecked());
        leave.findViewById(R.id.btn_approval_reject).performClick();
        reasonDialog("Reject Leave Application", "Exam week");
        settle(() -> list.getAdapter().getItemCount() == 1 && "1".equals(text(leave, R.id.txt_need_approval_indicator)));
        assertEquals("Nurul Huda", text(row(list, 0), R.id.txt_p_approve_name));
    }

    /** Swipes the row to the right: the Reject button shows at its left; taps it. */
    private static void swipeAndTapReject(RecyclerView list, int index) {
        View swiped = row(list, index);
        // The touch y is the middle of the row in the list's coordinates, since the events go to
        // the list.
        float y = swiped.getTop() + swiped.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 20, y);
        // The finger moves right from x 40 to 400 in 20-pixel steps, 19 moves, each followed by
        // looper time and a draw.
        for (int x = 40; x <= 400; x += 20) touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_UP, 400, y);
        // A positive translation means the row has slid right and uncovered its button on the
        // left.
        settle(() -> swiped.getTranslationX() > 0);
        // A tap at x 10 lands in the uncovered area at the row's left edge, where the Reject
        // button is.
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
    }

    @Test
    public void subordinatesShowWhoIsAwayAndOnesLeaveInDetail() {
        LeaveMainActivity leave = openLeave();
        leave.findViewById(R.id.btn_see_sub).performClick();
        // The subordinate list is opened from the intent the button started, and its controller is
        // kept for the recreate at the end.
        SubordinateListActivity subs = open(SubordinateListActivity.class, AppRun.nextStarted());
        ActivityController<?> subsScreen = Screens.last();
        RecyclerView list = subs.findViewById(R.id.rv_subordinates);
        // The away tab is shown first: 1 subordinate away today and 1 row, with 2 available.
        settle(() -> "1".equals(text(subs, R.id.txt_away_sub_val)) && list.getAdapter().getItemCount() == 1);
        assertEquals("2", text(subs, R.id.txt_available_sub_val));
        // Formatted in English as day and short month, to match the start of the row's from-date
        // text, which is followed by an en dash.
        String today = java.time.format.DateTimeFormatter.ofPattern("d MMM", java.util.Locale.ENGLISH).format(LocalDate.now());
        assertEquals("Lim Wei Ming", text(row(list, 0), R.id.txt_sub_name));
        assertTrue(text(row(list, 0), R.id.txt_sub_leave_from_date).startsWith(today + " – "));
        // The available wrapper switches the list to the 2 available subordinates; the away
        // wrapper switches it back.
        subs.findViewById(R.id.sub_available_wrapper).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Nurul Huda", text(row(list, 0), R.id.txt_sub_name));
        subs.findViewById(R.id.sub_away_wrapper).performClick();

        row(list, 0).findViewById(R.id.cardview_subordinate_item).performClick();
        Intent started = AppRun.nextStarted();
        // Tapping a subordinate's card starts the detail screen with that subordinate's emplId.
        assertEquals("S1002", started.getStringExtra("emplId"));
        SubordinateDetailActivity detail = open(SubordinateDetailActivity.class, started);
        RecyclerView leaves = detail.findViewById(R.id.rv_subordinate_leave_data);
        // The detail is ready once its 3 leaves load, the annual figure reads 3/20 and the
        // statistics title ends with the current year.
        settle(() -> leaves.getAdapter() != null && leaves.getAdapter().getItemCount() == 3
                && "3/20".equals(text(detail, R.id.txt_annual_leave_val)) && text(detail, R.id.txt_statistic_title).endsWith(String.valueOf(LocalDate.now().getYear())));
        assertEquals("Lim Wei Ming", text(detail, R.id.txt_sub_detail_name));
        assertEquals("In Process", text(row(leaves, 0), R.id.txt_sub_leave_status));
        // a leave of several days shows its first and last day
        assertEquals(String.format("%02d", LocalDate.now().plusDays(15).getDayOfMonth()), text(row(leaves, 0), R.id.txt_leave_from_date));
        assertEquals(String.format("%02d", LocalDate.now().plusDays(16).getDayOfMonth()), text(row(leaves, 0), R.id.txt_leave_till_date));
        assertEquals("Short notice", text(row(leaves, 2), R.id.txt_leave_remark));

        // turned, the list screen sorts the same people again and lists no one twice
        subsScreen.recreate();
        // After recreate, the controller's get returns the new activity, so the list is looked up
        // again instead of reusing the destroyed one's.
        RecyclerView turned = subsScreen.get().findViewById(R.id.rv_subordinates);
        settle(() -> turned.getAdapter().getItemCount() > 0);
        // Waiting for any rows and then asserting exactly 1 makes a doubled list fail rather than
        // pass.
        assertEquals(1, turned.getAdapter().getItemCount());
        subsScreen.get().findViewById(R.id.sub_available_wrapper).performClick();
        assertEquals(2, turned.getAdapter().getItemCount());
    }

    @Test
    public void theCarryForwardHistoryShowsEachYearAndTheTotals() {
        LeaveMainActivity leave = openLeave();
        leave.findViewById(R.id.txt_cfwd_history).performClick();
        CarryForwardHistoryActivity history = open(CarryForwardHistoryActivity.class, AppRun.nextStarted());
        RecyclerView rows = history.findViewById(R.id.rv_carry_fwd);
        // The screen is ready once 3 yearly rows load and the totals read 5 and 3.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3
                && "5".equals(text(history, R.id.txt_cf_total)) && "3".equals(text(history, R.id.txt_ghs_total)));
        int year = LocalDate.now().getYear();
        // Row 0 is labelled with the previous year, a hyphen and the current year.
        assertEquals((year - 1) + "-" + year, text(row(rows, 0), R.id.txt_cf_year));
        assertEquals("5", text(row(rows, 0), R.id.txt_cf_val));
        assertEquals("2", text(row(rows, 1), R.id.txt_ghs_val));
    }

    // ---- rules and refusals ----

    @Test
    public void anEndBeforeTheStartIsRefusedAndSoIsAnApplicationOverlappingAnother() {
        LeaveFormActivity form = openForm();
        // The start is 19 days ahead, so an end one day earlier is refused with a dialog and the
        // end field returns to Pick.
        LocalDate start = LocalDate.now().plusDays(19);
        pickDate(form, "startDate", R.id.cv_pick_start_date, start);
        pickDate(form, "endDate", R.id.cv_pick_end_date, start.minusDays(1));
        settle(() -> dialogShowing(android.R.id.message));
        assertEquals("End date cannot be earlier than start date. Please pick a new end date", dialogMessage());
        assertEquals("Pick", text(form, R.id.txt_leave_end_day));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // the pending Family holiday is on days 20 and 21
        pickDate(form, "endDate", R.id.cv_pick_end_date, start.plusDays(3));
        settle(() -> form.findViewById(R.id.btn_submit_leave).isEnabled());
        form.findViewById(R.id.btn_submit_leave).performClick();
        // The refusal appears in a dialog's error text, which begins with the server's status
        // code.
        settle(() -> dialogShowing(R.id.txt_leave_app_submit_error)
                && text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.txt_leave_app_submit_error).startsWith("400 : You already have a leave from "));
    }

    @Test
    public void aStartMovedPastTheCountedEndAsksForANewEndBeforeItCanBeSubmitted() {
        LeaveFormActivity form = openForm();
        LocalDate monday = LocalDate.now().plusWeeks(6).with(DayOfWeek.MONDAY);
        pickDate(form, "startDate", R.id.cv_pick_start_date, monday);
        pickDate(form, "endDate", R.id.cv_pick_end_date, monday.plusDays(2));
        settle(() -> "3 Days".equals(text(form, R.id.txt_leave_duration)) && form.findViewById(R.id.btn_submit_leave).isEnabled());
        // Moving the start to Friday puts it after the Wednesday end already counted, so the form
        // drops the end and disables submit.
        pickDate(form, "startDate", R.id.cv_pick_start_date, monday.plusDays(4));
        settle(() -> dialogShowing(android.R.id.message));
        assertEquals("End date cannot be earlier than start date. Please pick a new end date", dialogMessage());
        assertEquals("Pick", text(form, R.id.txt_leave_end_day));
        assertFalse(form.findViewById(R.id.btn_submit_leave).isEnabled());
    }

    @Test
    public void aStudentReachingTheLeaveModuleIsToldItIsForStaff() {
        // The student is signed in and the leave state cleared without going through the staff
        // tile.
        AppRun.signIn("student01", "student-pass");
        resetLeave();
        // the general message's link unimasnow://leaveDashboard opens the module for anyone
        LeaveMainActivity leave = open(LeaveMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeaveMainActivity.class));
        settle(() -> dialogShowing(android.R.id.message));
        assertEquals("403 : The leave module is for staff only", dialogMessage());
        // After the 403 the dashboard keeps showing its loading text rather than a summary.
        assertEquals(View.VISIBLE, leave.findViewById(R.id.txt_load_leave_dashboard).getVisibility());

        // the history tells why it is empty, and its Retry asks again
        ((VerticalViewPager) leave.findViewById(R.id.leave_mainvp)).setCurrentItem(1);
        // The history fragment on page 1 fails too, and shows the error with a Retry section.
        View history = fragment(leave, HistoryLeaveFrag.class).requireView();
        View retry = history.findViewById(R.id.leave_history_retry_wrapper);
        settle(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("403 : Forbidden", text(history, R.id.txt_history_leave_error));
        history.findViewById(R.id.btn_history_leave_retry).performClick();
        // Retry hides its section at once; it shows again when the repeated request fails in the
        // same way.
        assertEquals(View.GONE, retry.getVisibility());
        settle(() -> retry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDetailOfSomeoneWhoIsNotASubordinateIsRefused() {
        // Signs a staff member in and opens the dashboard; the returned activity is not needed.
        openLeave();
        SubordinateDetailActivity detail = open(SubordinateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubordinateDetailActivity.class).putExtra("emplId", "S3002"));
        settle(() -> text(detail, R.id.txt_statistic_title).startsWith("statistic : "));
        assertEquals("statistic : 403 : Staff S3002 is not your subordinate", text(detail, R.id.txt_statistic_title));
        // After the refusal no adapter is ever set on the leave list.
        assertEquals(null, ((RecyclerView) detail.findViewById(R.id.rv_subordinate_leave_data)).getAdapter());
    }

    // ---- helpers ----

    /** The activities this test opened end with it, as the process would end them (their bus subscriptions too). */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** A fresh start of the app's process-wide leave state. */
    private static void resetLeave() {
        // The companion objects keep their values for the whole test JVM, so they are reset before
        // each leave screen opens.
        LeaveSingleton.Companion.setHotlineData(null);
        LeaveFormSingleton.Companion.setListOfLeaveType(null);
        // The form is replaced by a fresh one holding nulls and an empty list.
        LeaveFormSingleton.Companion.setLeaveForm(new LeaveFormSingleton.LeaveForm(null, new ArrayList<>(), null, null, null, null, null, null, null));
    }

    /** Signs staff01 in, taps the Leave tile on the main screen and waits for the dashboard's summary. */
    private static LeaveMainActivity openLeave() {
        // resetLeave runs after sign-in and before the tile is tapped, so the dashboard starts
        // with nothing cached from an earlier test.
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        resetLeave();
        Intent started = Screens.tile(main, "Leave");
        // The tile's intent carries the staff role group.
        assertEquals("STAFF_GRP", started.getStringExtra("role"));
        LeaveMainActivity leave = open(LeaveMainActivity.class, started);
        // Visibility of the applicable-day wrapper marks the summary as loaded.
        settle(() -> leave.findViewById(R.id.applicable_day_wrapper).getVisibility() == View.VISIBLE);
        return leave;
    }

    /** The apply form, opened from the dashboard, with its leave types and default personnel loaded. */
    private static LeaveFormActivity openForm() {
        LeaveMainActivity leave = openLeave();
        leave.findViewById(R.id.btn_apply_leave).performClick();
        LeaveFormActivity form = open(LeaveFormActivity.class, AppRun.nextStarted());
        // Opening the form finishes the dashboard.
        assertTrue(leave.isFinishing());
        // The approver chip turns visible once the default approver arrives, which marks the form
        // as loaded.
        settle(() -> form.findViewById(R.id.chip_approver).getVisibility() == View.VISIBLE);
        return form;
    }

    /** Waits (the clock moving on) until the app starts an activity, and returns its intent. */
    private static Intent started() {
        // A one-element array holds the result because the lambda can only capture effectively
        // final variables; getNextStartedActivity also removes the intent from the shadow's queue.
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the text key by key, as the keyboard would. */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** Picks a date in the date picker a card opens. */
    private static void pickDate(FragmentActivity form, String tag, int card, LocalDate date) {
        // The card shows a DialogFragment under the given tag, and its dialog is waited for until
        // it is showing.
        form.findViewById(card).performClick();
        settle(() -> {
            Fragment f = form.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // The picker counts months from 0, hence the minus one on LocalDate's 1-based month.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Tapping the positive button delivers the date to the listener, and idling runs what that
        // listener posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a name field and taps the suggestion with that name once the server's suggestions are in. */
    private static void choose(AutoCompleteTextView field, String typed, String name) {
        field.requestFocus();
        field.setText(typed);
        // The adapter fills only after the typed text's suggestions come back from the server.
        settle(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // The drop-down's list view exists and has rows only after showDropDown has laid it out.
        settle(() -> popup.getListView() != null && popup.getListView().getChildCount() > 0);
        // Suggestions are matched by SimpleStaff name and tapped by adapter position; when none
        // matches the helper fails with an AssertionError.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (name.equals(((my.solvovio.earlyedition.dto.leave.SimpleStaff) field.getAdapter().getItem(i)).getName())) {
                popup.performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no suggestion " + name);
    }

    /** The approval list the approval screen shows over the dashboard. */
    private static RecyclerView approvals(LeaveMainActivity leave) {
        settle(() -> {
            // The fragment must exist and have a view before its list can be read.
            Fragment f = leave.getSupportFragmentManager().findFragmentByTag("approval");
            return f instanceof ApprovalFragment && f.getView() != null;
        });
        return leave.getSupportFragmentManager().findFragmentByTag("approval").requireView().findViewById(R.id.rv_pending_approval);
    }

    private static my.solvovio.earlyedition.dto.leave.PendingApprovalLeave pendingAt(LeaveMainActivity leave, int i) {
        // A ViewModelProvider on the same activity returns the activity's existing
        // LeaveDataViewModel, so this reads the pending list the screen itself uses.
        return new androidx.lifecycle.ViewModelProvider(leave).get(my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel.class).getPendingApprovalList().getValue().get(i);
    }

    /** Writes the reason into the reason dialog and submits it. */
    private static void reasonDialog(String title, String reason) {
        // Shared by the reject paths: waits for the reason dialog, checks its title, then submits
        // the reason.
        settle(() -> dialogShowing(R.id.txt_support_popup_detail_content));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.leave_popup_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txt_support_popup_detail_content)).setText(reason);
        dialog.findViewById(R.id.btn_reject_reason_submit).performClick();
    }

    /** A finger on the list at x, y (the list draws after each move, as the screen would). */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; the event is recycled once
        // the list has handled it.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
        // 20 ms of looper time lets animations and posted work run between touch events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The bitmap is at least 1 by 1 because createBitmap rejects a zero width or height, which
        // an unmeasured list would have.
        list.draw(new Canvas(Bitmap.createBitmap(Math.max(list.getWidth(), 1), Math.max(list.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }

    /** The history row of the leave with this reason. */
    private static View historyRow(RecyclerView list, String reason) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            // Year headings have no description view, so the null check skips them.
            if (v.findViewById(R.id.txt_leave_item_desc) != null && reason.equals(text(v, R.id.txt_leave_item_desc))) return v;
        }
        throw new AssertionError("no history row " + reason);
    }

    /** Year headings of history leaves that started the given days ago, every 30 days (newest first). */
    private static int yearHeadings(int fromDaysAgo, int toDaysAgo) {
        // The year starts at -1, so the first leave always adds a heading and later ones add one
        // only when the year changes; 420 to 690 gives 10 leaves but, within one year, only 1
        // heading.
        int headings = 0;
        int year = -1;
        for (int d = fromDaysAgo; d <= toDaysAgo; d += 30) {
            int y = LocalDate.now().minusDays(d).getYear();
            if (y != year) headings++;
            year = y;
        }
        return headings;
    }

    /** Runs the main looper, its clock moving on (delayed posts and animations run), until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        // The deadline is wall-clock time, while the looper's clock advances 100 ms per pass, so
        // delayed posts and animations run far faster than real time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives work on other threads, such as server replies, time
                // to post back to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever became due when the condition first held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager(), type);
        // Unlike the recursive overload, this one fails with the fragment type's name instead of
        // returning null.
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    /** The pages of a tab fragment sit in its child manager. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is tested before its children, and the first match found is
        // returned.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static boolean dialogShowing(int viewId) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Requiring the view id tells apart which dialog is the latest, since several dialogs can
        // open during one test.
        return d != null && d.isShowing() && d.findViewById(viewId) != null;
    }

    private static String dialogMessage() {
        // android.R.id.message is the text view of a standard AlertDialog message, so this reads
        // message dialogs only.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
