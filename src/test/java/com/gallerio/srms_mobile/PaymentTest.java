/*
 * Robolectric tests cover a student's payment section: the fee tabs, ticking optional fees and a
 * room, the running totals, sending a payment request, opening checkout in a Custom Tab, asking
 * for a missing email, and receipt links. paymentSection signs a student in and opens
 * StudentActivity on nav item 2. page selects a tab by title and waits until a resumed fragment of
 * the wanted type, among top-level and child fragments, shows more than two texts. rows forces a
 * layout so RecyclerView children exist before tick finds a row by title and clicks its checkbox.
 * Amounts are compared as the displayed strings, grouped with commas, or with dots under the de
 * qualifier.
 */
package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallerio.srms_mobile.activities.ReceiptActivity;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentPaymentActivity;
import com.gallerio.srms_mobile.fragments.student.AccommodationFragment;
import com.gallerio.srms_mobile.fragments.student.OptionalFeesFragment;
import com.gallerio.srms_mobile.fragments.student.TotalPaymentFragment;
import com.gallerio.srms_mobile.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PaymentTest extends ServerTest {

    @Before
    public void noBrowser() {
        // no browser is installed under Robolectric: binding the Custom Tabs service fails
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    /**
     * nav_item 2 selects the payment section, and the tabs appear only after setup returns, so the
     * method waits for at least one.
     */
    private ActivityController<StudentActivity> paymentSection(String student) throws Exception {
        signIn(student, "Student");
        ActivityController<StudentActivity> home = Robolectric.buildActivity(StudentActivity.class,
                new Intent().putExtra("nav_item", 2)).setup();
        TabLayout tabs = home.get().findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() > 0);
        return home;
    }

    /**
     * Returns the tab titles in order, and String.valueOf turns a missing title into "null"
     * instead of throwing.
     */
    private static List<String> tabs(FragmentActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            out.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return out;
    }

    /** Selects the tab of that title and returns its page once its rows are shown. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentActivity activity, String title, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tabs(activity).indexOf(title));
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        Object[] found = new Object[1];
        waitFor(() -> {
            // Pages can sit as child fragments of a host fragment, so one level of child managers
            // is added to the search, and deeper nesting is not searched.
            List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                all.addAll(host.getChildFragmentManager().getFragments());
            }
            for (Fragment f : all) {
                // Requiring isResumed and more than 2 texts skips paused or still-empty instances
                // of the same type, and if several match, the last one wins.
                if (type.isInstance(f) && f.isResumed() && f.getView() != null && texts(f.getView()).size() > 2) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /**
     * Reads the displayed text, so the comparisons include grouping separators and, on the Total
     * page, the naira sign.
     */
    private static String total(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.totalAmount)).getText().toString();
    }

    /** The page's rows, laid out (and so bound) as the screen draws them. */
    private static List<View> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Same fixed layout as elsewhere: without it the RecyclerView has no children to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** Ticks the row whose title is given, as a user taps its checkbox. */
    private static void tick(Fragment page, String title) {
        for (View row : rows(page)) {
            if (title(row).equals(title)) {
                // Clicks the checkbox, not the row, and stops at the first match, so a duplicate
                // title ticks only the first row.
                row.findViewById(R.id.checkbox).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void unpaidAndPaidStudentsSeeTheirBillsAndPayments() throws Exception {
        StudentActivity unpaid = paymentSection("payer1").get();
        assertEquals(List.of("Compulsory", "Accommodation", "Others", "Total"), tabs(unpaid));
        waitFor(() -> shows(unpaid, "Tuition Fee"));
        // payer1 owes 150,000 tuition plus a development levy, 175,000 in all.
        assertTrue(shows(unpaid, "150,000") && shows(unpaid, "Development Levy") && shows(unpaid, "175,000"));
        // Both hostels are listed at 40,000 and 60,000, and the total stays at 175,000 because
        // nothing is ticked.
        assertEquals(List.of("Main Hostel", "Four-bed Room, Main Hostel", "40,000", "Annex Hostel", "Two-bed Room, Annex Hostel", "60,000",
                "Total", "175,000"), nonEmpty(texts(page(unpaid, "Accommodation", AccommodationFragment.class).getView())));

        // Signing in again switches the user before StudentPaymentActivity is built directly.
        signIn("payer2", "Student");
        StudentPaymentActivity paid = Robolectric.buildActivity(StudentPaymentActivity.class).setup().get();
        waitFor(() -> tabs(paid).size() > 0);
        assertEquals(List.of("Items Paid", "Accommodation", "Others", "Total"), tabs(paid));
        waitFor(() -> shows(paid, "SPORTS LEVY"));
        assertTrue(shows(paid, "TUITION FEE") && shows(paid, "CAMPUS DEVELOPMENT"));
        // the optional item already paid is no longer offered
        assertEquals(List.of("Ict Training", "Computer Literacy Course", "12,000", "Year Book", "Printed Year Book", "3,500", "Total", "0"),
                nonEmpty(texts(page(paid, "Others", OptionalFeesFragment.class).getView())));
    }

    /**
     * Removes the empty strings from the given list in place, so that list must be mutable, and
     * returns the same list.
     */
    private static List<String> nonEmpty(List<String> texts) {
        texts.removeIf(String::isEmpty);
        return texts;
    }

    @Test
    public void tickingTwoOptionalItemsAddsTheirSumToTheTotal() throws Exception {
        StudentActivity home = paymentSection("payer1").get();
        OptionalFeesFragment others = page(home, "Others", OptionalFeesFragment.class);
        // The Others page starts from the compulsory sum of 175,000.
        waitFor(() -> total(others).equals("175,000"));
        tick(others, "Ict Training");
        tick(others, "Year Book");
        // Ticking both items adds 12,000 + 3,500 = 15,500, giving 190,500.
        waitFor(() -> total(others).equals("190,500"));

        TotalPaymentFragment summary = page(home, "Total", TotalPaymentFragment.class);
        waitFor(() -> total(summary).equals("₦190,500"));

        // going to Total and straight on to the first tab: the Total page is removed before its sum is read
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Three quick page changes, then finishAsyncTasks runs the Total page's pending work after
        // that page has gone. The test passes only if nothing throws and the first tab still shows
        // its rows.
        pager.setCurrentItem(tabs(home).indexOf("Others"));
        pager.setCurrentItem(tabs(home).indexOf("Total"));
        pager.setCurrentItem(0);
        finishAsyncTasks();
        assertTrue(shows(home, "Tuition Fee"));
    }

    /** Pays from the Total page once it shows the given amount, confirming as a user does. */
    private static void pay(FragmentActivity activity, String amount) {
        TotalPaymentFragment summary = page(activity, "Total", TotalPaymentFragment.class);
        waitFor(() -> total(summary).equals(amount));
        summary.getView().findViewById(R.id.fullPayment).performClick();
        // Confirms through the positive button, then idles the main looper so the work posted by
        // the confirmation runs.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payRecordsTheChosenItemsOpensTheLocationAndClosingReturnsHome() throws Exception {
        ActivityController<StudentActivity> controller = paymentSection("payer1");
        StudentActivity home = controller.get();
        OptionalFeesFragment others = page(home, "Others", OptionalFeesFragment.class);
        tick(others, "Ict Training");
        // 175,000 + 12,000 for ICT training gives 187,000.
        waitFor(() -> total(others).equals("187,000"));
        AccommodationFragment rooms = page(home, "Accommodation", AccommodationFragment.class);
        tick(rooms, "Main Hostel");
        // Adding Main Hostel's 40,000 gives 227,000.
        waitFor(() -> total(rooms).equals("227,000"));

        pay(home, "₦227,000");
        // Exactly one request is stored, with the ticked optional item, the room as status NEW,
        // and the request itself as UNPAID.
        waitFor(() -> server.data.getAsJsonArray("paymentRequests").size() == 1);
        JsonObject request = server.data.getAsJsonArray("paymentRequests").get(0).getAsJsonObject();
        assertEquals("payer1", request.get("studentId").getAsString());
        assertEquals(227000, request.get("amount").getAsLong());
        assertEquals("2026/2027", request.get("session").getAsString());
        assertEquals("FIRST", request.get("semester").getAsString());
        assertEquals("[{\"itemId\":4,\"amount\":12000}]", request.get("optionalItems").toString());
        assertEquals("{\"itemId\":6,\"amount\":40000,\"status\":\"NEW\"}", request.get("accommodation").toString());
        assertEquals("UNPAID", request.get("status").getAsString());

        // opened polls because the tab may start only after the server answers, and checkout/1
        // names the first request.
        Intent tab = opened(home);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(server.url() + "payments/checkout/1"), tab.getData());

        // the tab's "Close" item broadcasts to CustomTabReceiver, which opens the student home
        ArrayList<Bundle> menu = tab.getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS);
        assertEquals("Close", menu.get(0).getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE));
        ((PendingIntent) menu.get(0).getParcelable(CustomTabsIntent.KEY_PENDING_INTENT)).send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = nextStarted(home);
        assertEquals(StudentActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(0, back.getIntExtra("nav_item", -1));

        // coming back from the tab restarts the home, which keeps its rows and shows the payment section again
        controller.pause().stop().restart().start().resume();
        // The restart itself starts StudentActivity again, this time with nav_item 2.
        Intent payment = nextStarted(home);
        assertEquals(StudentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(2, payment.getIntExtra("nav_item", -1));
        List<String> offered = new ArrayList<>();
        rows(others).forEach(row -> offered.add(title(row)));
        // The ICT training item is still offered, since the request above is still UNPAID.
        assertEquals(List.of("Sports Levy", "Ict Training", "Year Book"), offered);

        // the optional fee alone, with no room, is recorded and opened the same way
        AccommodationFragment rooms2 = page(home, "Accommodation", AccommodationFragment.class);
        // Main Hostel stayed ticked, so this click unticks it: 227,000 - 40,000 = 187,000.
        tick(rooms2, "Main Hostel");
        waitFor(() -> total(rooms2).equals("187,000"));
        pay(home, "₦187,000");
        waitFor(() -> server.data.getAsJsonArray("paymentRequests").size() == 2);
        JsonObject roomless = server.data.getAsJsonArray("paymentRequests").get(1).getAsJsonObject();
        assertEquals(187000, roomless.get("amount").getAsLong());
        assertEquals("[{\"itemId\":4,\"amount\":12000}]", roomless.get("optionalItems").toString());
        // With no room ticked, accommodation is sent as JSON null rather than left out.
        assertTrue(roomless.get("accommodation").isJsonNull());
        assertEquals("UNPAID", roomless.get("status").getAsString());
        assertEquals(Uri.parse(server.url() + "payments/checkout/2"), opened(home).getData());
    }

    @Test
    @Config(qualifiers = "de")
    public void aTotalGroupedWithDotsIsPaidAndLeavingBeforeTheAnswerIsSafe() throws Exception {
        ActivityController<StudentActivity> controller = paymentSection("payer1");
        TotalPaymentFragment summary = page(controller.get(), "Total", TotalPaymentFragment.class);
        waitFor(() -> total(summary).equals("₦175.000"));
        summary.getView().findViewById(R.id.fullPayment).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the student leaves before the server answers
        controller.pause().stop().destroy();
        waitFor(() -> server.data.getAsJsonArray("paymentRequests").size() == 1);
        answered();
        assertEquals(175000, server.data.getAsJsonArray("paymentRequests").get(0).getAsJsonObject().get("amount").getAsLong());
    }

    /** The next activity started, once one is. */
    private static Intent opened(FragmentActivity activity) {
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps each polled intent, and the wait ends on the
        // first one that is not null.
        waitFor(() -> (started[0] = nextStarted(activity)) != null);
        return started[0];
    }

    @Test
    public void twoAccommodationsAreRefusedAndAMissingEmailIsAskedForFirst() throws Exception {
        StudentActivity home = paymentSection("payer3").get();
        AccommodationFragment rooms = page(home, "Accommodation", AccommodationFragment.class);
        tick(rooms, "Main Hostel");
        tick(rooms, "Annex Hostel");
        // Ticking both rooms gives 175,000 + 40,000 + 60,000 = 275,000.
        waitFor(() -> total(rooms).equals("275,000"));
        TotalPaymentFragment summary = page(home, "Total", TotalPaymentFragment.class);
        waitFor(() -> total(summary).equals("₦275,000"));
        // Two rooms are refused with a toast before any confirmation dialog is shown.
        summary.getView().findViewById(R.id.fullPayment).performClick();
        assertEquals("Please select only one item from Accommodation", ShadowToast.getTextOfLatestToast());

        AccommodationFragment rooms2 = page(home, "Accommodation", AccommodationFragment.class);
        tick(rooms2, "Annex Hostel");
        // Unticking Annex Hostel removes 60,000, leaving 215,000.
        waitFor(() -> total(rooms2).equals("215,000"));
        pay(home, "₦215,000");
        // Without an email no request is stored, and the latest dialog is the prompt holding an
        // EditText.
        assertEquals("you need to set an email address before proceeding", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.data.getAsJsonArray("paymentRequests").size());

        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("buchi@example.org");
        // Confirming must store the email locally and on the server user, start
        // StudentPaymentActivity and finish the home.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "buchi@example.org".equals(PreferenceUtils.getEmail(home)));
        assertEquals("buchi@example.org", server.user("payer3").get("emailAddress").getAsString());
        assertEquals(StudentPaymentActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());

        // the payment details read the stored address back
        PreferenceUtils.saveEmail(null, home);
        Robolectric.buildActivity(StudentPaymentActivity.class).setup();
        waitFor(() -> "buchi@example.org".equals(PreferenceUtils.getEmail(home)));
    }

    /**
     * Checks that the receipt opens as a chooser wrapping an ACTION_VIEW of a PDF, and returns the
     * inner intent.
     */
    private static Intent receipt(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        return view;
    }

    @Test
    public void receiptItemsOpenTheReceiptAddressForAPaidStudentOnly() throws Exception {
        StudentActivity paid = paymentSection("payer2").get();
        Toolbar toolbar = paid.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.printReceipt) != null
                && toolbar.getMenu().findItem(R.id.printOptionalReceipt) != null);
        // The optional-fee receipt menu item sends isOptionalFee=true for the paid student's
        // session.
        shadowOf(paid).clickMenuItem(R.id.printOptionalReceipt);
        assertEquals("http://portal.example/receipt?studentId=payer2&sessionId=2026/2027&txn-type=TUITION_FEES&isOptionalFee=true&",
                receipt(nextStarted(paid)).getDataString());
        // Sports Levy is paid, so the Others page no longer lists it.
        assertFalse(texts(page(paid, "Others", OptionalFeesFragment.class).getView()).contains("Sports Levy"));

        shadowOf(paid).clickMenuItem(R.id.view_receipt);
        Intent opened = nextStarted(paid);
        assertEquals(ReceiptActivity.class.getName(), opened.getComponent().getClassName());
        ReceiptActivity receipts = Robolectric.buildActivity(ReceiptActivity.class, opened).setup().get();
        // The button on the receipt screen asks for the main receipt, with isOptionalFee=false,
        // from a different host.
        receipts.findViewById(R.id.printReceipt).performClick();
        assertEquals("http://receipts.example/receipt?studentId=payer2&sessionId=2026/2027&txn-type=TUITION_FEES&isOptionalFee=false&",
                receipt(nextStarted(receipts)).getDataString());

        StudentActivity unpaid = paymentSection("payer1").get();
        Toolbar bar = unpaid.findViewById(R.id.toolbar);
        // Idling lets the toolbar menu settle before the absence of both receipt items is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bar.getMenu().findItem(R.id.printReceipt));
        assertNull(bar.getMenu().findItem(R.id.printOptionalReceipt));
        // Built without an intent, ReceiptActivity hides both print buttons.
        ReceiptActivity none = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        assertFalse(none.findViewById(R.id.printReceipt).isShown());
        assertFalse(none.findViewById(R.id.printOptionalReceipt).isShown());
    }
}
