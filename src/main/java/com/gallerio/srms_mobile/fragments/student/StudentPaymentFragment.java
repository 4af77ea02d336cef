/*
 * Loads the signed-in student's fee and payment details from the school's server and shows them as
 * tabs in a ViewPager. When the response arrives, the callback clears three local content-provider
 * tables, saves the key figures through PreferenceUtils, refills the tables and builds a tab set.
 * The tab set depends on whether the student has paid and which fee lists are non-empty. The
 * fields paymentStatus, optionalFeesPaid and currentSession are filled by that callback;
 * invalidateOptionsMenu then has the options menu read them to decide which receipt items to show.
 * Each receipt item opens a PDF receipt link through an app chooser.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.AccommodationFees;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.data.OptionalFees;
import com.gallerio.srms_mobile.model.StudentPaymentModel.AvailableItem;
import com.gallerio.srms_mobile.model.StudentPaymentModel.CompulsorySchFeesBill;
import com.gallerio.srms_mobile.model.StudentPaymentModel.OptionalSchFeesBill;
import com.gallerio.srms_mobile.model.StudentPaymentModel.SchFeesPayment;
import com.gallerio.srms_mobile.model.StudentPaymentModel.StudentPayment;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State set by the network callback is kept in fields so that the options-menu callbacks can read
 * it later.
 */
public class StudentPaymentFragment extends Fragment {

    /**
     * Read from preferences in onCreateView and used both in the payment request and in the
     * receipt links.
     */
    private String username;
    private String schoolUrl;

    private CoordinatorLayout coordinatorLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout relativeLayout;

    /**
     * Null until a successful response arrives; the receipt links embed it as the sessionId
     * parameter.
     */
    private String currentSession;
    /**
     * Null until the first successful response; onCreateOptionsMenu hides the optional-fee receipt
     * while it is null or not above zero.
     */
    private Long optionalFeesPaid;

    /**
     * Starts false, so the main receipt item stays hidden until a response reports that the
     * student has paid.
     */
    private boolean paymentStatus;
    public static Context contextApplication;

    public StudentPaymentFragment() {

    }


    /**
     * Reads the stored username and school URL first, because fetchPaymentDetails uses both and is
     * started before this method returns the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.student_payment_fragment_layout, container, false);

        username = PreferenceUtils.getUsername(getContext());
        schoolUrl = PreferenceUtils.getProductUrl(getContext());

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        relativeLayout = (RelativeLayout) view.findViewById(R.id.profileLoadingScreen);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        // The request runs asynchronously, so the pager has no adapter yet; the callback sets one
        // when data arrives.
        fetchPaymentDetails();

        // Every page selection forces the adapter to refresh its pages (see getItemPosition
        // below).
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Because getItemPosition returns POSITION_NONE, this call makes
                        // FragmentStatePagerAdapter drop and re-add its pages from the stored
                        // fragment list.
                        viewPager.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
        return view;

    }

    /**
     * Shows the loading overlay, sends the payment request for the current username and handles
     * the reply asynchronously. Both the error response and the network failure offer a RETRY
     * action that calls this method again.
     */
    private void fetchPaymentDetails() {
        relativeLayout.setVisibility(View.VISIBLE);

        // The username is passed through Helper.encodeUrl before it goes into the request, while
        // the receipt links further down use it unencoded.
        String encodedUsername = Helper.encodeUrl(username);

        ScheduleService service = DataServiceGenerator
                .createService(ScheduleService.class, getContext(), schoolUrl);

        Call<StudentPayment> call = service.getPaymentDetails(encodedUsername);

        // Retrofit calls these callbacks later, after the request has finished, so the fragment
        // may already be detached when they run.
        call.enqueue(new Callback<StudentPayment>() {
            @Override
            public void onResponse(Call<StudentPayment> call, Response<StudentPayment> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // getActivity() and getContext() are only usable while the fragment is
                        // attached; if it is not, the reply is ignored and the loading overlay
                        // stays visible.
                        if(isAdded()) {

                            // All three tables are emptied before any inserts, so each fetch
                            // replaces the stored rows instead of adding to them.
                            getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_COMPULSORY_PAYMENT,
                                    null,
                                    null);

                            getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                                    null,
                                    null);

                            getActivity().getContentResolver().delete(GallerioEntry.CONTENT_URI_PAYMENT_MADE,
                                    null,
                                    null);

                            StudentPayment studentPayment = response.body();

                            final List<CompulsorySchFeesBill> compulsoryFees = studentPayment.getCompulsorySchFeesBill();
                            List<OptionalSchFeesBill> schFeesBillList = studentPayment.getOptionalSchFeesBill();
                            // Accommodation choices come from a nested details object; only the
                            // list itself is checked for null further down.
                            final List<AvailableItem> accommodationFees = studentPayment.getAccommodationDetails().getAvailableItems();
                            // Kept in the field as well as in preferences so that the menu rebuild
                            // below can see the new value.
                            paymentStatus = studentPayment.getHasPaid();
                            Long totalFees = studentPayment.getTotalFees();
                            String amountType = studentPayment.getAmountType();
                            Long minimumFees = studentPayment.getMinimumAmountToPay();
                            Long amountRemaining = studentPayment.getBalance();
                            Long amountPaid = studentPayment.getTotalAmountPaid();
                            studentPayment.getStudentr().getStudentId();
                            optionalFeesPaid = studentPayment.getTotalOptionalFeesPaid();
                            boolean canMakePartPayment = studentPayment.getCanMakePartPayment();
                            currentSession = studentPayment.getSemester().getSession();
                            String currentSemester = studentPayment.getSemester().getSemesterDefinition().getId();
                            String studentEmail = studentPayment.getStudentr().getEmailAddress();
                            // These values are saved before any tab fragment is created, so they
                            // are already stored when the tabs are built.
                            PreferenceUtils.saveTotal(totalFees, getContext());

                            PreferenceUtils.savePaymentStatus(paymentStatus, getContext());

                            PreferenceUtils.saveStudentType(amountType, getContext());

                            PreferenceUtils.saveMinimumAmount(minimumFees, getContext());

                            PreferenceUtils.saveBalance(amountRemaining, getContext());

                            PreferenceUtils.saveAmountPaid(amountPaid, getContext());

                            PreferenceUtils.makePartPayment(canMakePartPayment, getContext());

                            PreferenceUtils.saveCurrentSession(currentSession, getContext());

                            PreferenceUtils.saveCurrentSemester(currentSemester, getContext());

                            PreferenceUtils.saveEmail(studentEmail, getContext());

                            PreferenceUtils.optionalFeesPaid(optionalFeesPaid, getContext());

                            List<SchFeesPayment> feesPayments = studentPayment.getSchFeesPayment();

                            // Working lists for the paid case; items already paid are removed from
                            // them before anything is stored.
                            List<OptionalFees> optionalFees = new ArrayList<>();
                            List<AccommodationFees> accommodationFeesList = new ArrayList<>();

                            // Runs after paymentStatus and optionalFeesPaid are set, so
                            // onCreateOptionsMenu runs again and shows or hides the receipt items
                            // for this response.
                            getActivity().invalidateOptionsMenu();

                            // Paid case: only the optional and accommodation items not yet paid
                            // are stored, together with the payments already made. Unpaid case:
                            // the full bills are stored without that filtering.
                            if (paymentStatus) {
                                if (schFeesBillList != null && schFeesBillList.size() > 0) {
                                    for (int i = 0; i < schFeesBillList.size(); i++) {
                                        OptionalFees fees = new OptionalFees();

                                        fees.setId(schFeesBillList.get(i).getSchFeesItemDto().getId());
                                        fees.setPaymentName(Helper.toTitleCase(schFeesBillList.get(i).getSchFeesItemDto().getName()));
                                        fees.setAmount(schFeesBillList.get(i).getAmount());
                                        fees.setPaymentDesc(Helper.toTitleCase(schFeesBillList.get(i).getSchFeesItemDto().getDescription()));
                                        fees.setPaymentType("optional");

                                        optionalFees.add(fees);
                                    }

                                    // drop optional items that have already been paid for
                                    for(SchFeesPayment feesPayment : feesPayments){
                                        // For each payment, every remaining optional item is
                                        // checked, so two items with the same name are both
                                        // dropped by one payment.
                                        for(int i = 0; i < optionalFees.size(); i++){
                                            // Both sides are title-cased because the stored item
                                            // name was title-cased when the item was built.
                                            if(Helper.toTitleCase(feesPayment.getSchFeesItemDto().getName())
                                                    .equals(optionalFees.get(i).getPaymentName())){
                                                // The index is stepped back after a removal so that
                                                // the element shifted into this slot is checked
                                                // next. Example: with [A, B, C] and a payment for B,
                                                // B is removed at index 1, i returns to 0 and then
                                                // 1, and C, now at index 1, is checked.
                                                optionalFees.remove(i--);
                                            }
                                        }
                                    }

                                    // Only the unpaid optional items reach the table, each tagged
                                    // with the type "optional".
                                    for (int i = 0; i < optionalFees.size(); i++) {
                                        ContentValues values = new ContentValues();

                                        values.put("optional_id",
                                                optionalFees.get(i).getId());

                                        values.put("optional_payment_name",
                                                Helper.toTitleCase(optionalFees.get(i).getPaymentName()));

                                        values.put("optional_payment_amount",
                                                optionalFees.get(i).getAmount());

                                        values.put("optional_payment_description",
                                                Helper.toTitleCase(optionalFees.get(i).getPaymentDesc()));

                                        values.put("optional_type",
                                                optionalFees.get(i).getPaymentType());

                                        getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                                                values);
                                    }
                                }

                                // Unpaid accommodation choices are stored in the same table as the
                                // optional fees; the type "accommodation" tells them apart.
                                if (accommodationFees != null && accommodationFees.size() > 0) {
                                    for (int i = 0; i < accommodationFees.size(); i++) {
                                        AccommodationFees fees = new AccommodationFees();

                                        fees.setId(accommodationFees.get(i).getSchoolFeesItem().getId());
                                        fees.setPaymentName(Helper.toTitleCase(accommodationFees.get(i).getSchoolFeesItem().getName()));
                                        // The amount is narrowed to an int here to fit
                                        // AccommodationFees and widened back to long when it is
                                        // stored.
                                        fees.setAmount(accommodationFees.get(i).getAmount().intValue());
                                        fees.setPaymentDesc(accommodationFees.get(i).getSchoolFeesItem().getDescription());
                                        fees.setPaymentType("accommodation");

                                        accommodationFeesList.add(fees);
                                    }

                                    // drop accommodation items that have already been paid for
                                    for(SchFeesPayment feesPayment : feesPayments){
                                        for(int i = 0; i < accommodationFeesList.size(); i++){
                                            // Accommodation items are matched by their raw
                                            // description, not by name. The description kept in
                                            // the working list is not title-cased, so the
                                            // comparison uses the server's text on both sides.
                                            if(feesPayment.getSchFeesItemDto().getDescription()
                                                    .equals(accommodationFeesList.get(i).getPaymentDesc())){
                                                // Same index step-back as for the optional items, so
                                                // consecutive matches are not skipped.
                                                accommodationFeesList.remove(i--);
                                            }
                                        }
                                    }

                                    for(int i = 0; i < accommodationFeesList.size(); i++){
                                        ContentValues values = new ContentValues();

                                        values.put("optional_id",
                                                accommodationFeesList.get(i).getId());

                                        values.put("optional_payment_name",
                                                Helper.toTitleCase(accommodationFeesList.get(i).getPaymentName()));

                                        // The cast restores a long for the amount column, matching
                                        // the type of the optional-fee amounts.
                                        values.put("optional_payment_amount",
                                                (long) accommodationFeesList.get(i).getAmount());

                                        values.put("optional_payment_description",
                                                Helper.toTitleCase(accommodationFeesList.get(i).getPaymentDesc()));

                                        values.put("optional_type",
                                                accommodationFeesList.get(i).getPaymentType());

                                        getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                                                values);
                                    }

                                }

                                // Every payment made is stored with its untouched name and
                                // description. This loop does not check the list for null, unlike
                                // the fee lists.
                                for (int i = 0; i < feesPayments.size(); i++) {
                                    ContentValues values = new ContentValues();

                                    values.put("payment_title", feesPayments.get(i).getSchFeesItemDto().getName());
                                    values.put("payment_description", feesPayments.get(i).getSchFeesItemDto().getDescription());
                                    values.put("payment_amount", feesPayments.get(i).getAmount());

                                    getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_PAYMENT_MADE,
                                            values);
                                }

                                // The four branches cover every combination of empty and non-empty
                                // filtered lists. "Items Paid" is always the first tab, and
                                // "Total" is added whenever at least one unpaid list has entries.
                                if (optionalFees.size() > 0 && accommodationFeesList.size() > 0) {
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                    adapter.addFrag(new PayedItemsFragment(), "Items Paid");
                                    adapter.addFrag(new AccommodationFragment(), "Accommodation");
                                    adapter.addFrag(new OptionalFeesFragment(), "Others");
                                    adapter.addFrag(new TotalPaymentFragment(), "Total");

                                    viewPager.setAdapter(adapter);
                                } else if (!(optionalFees.size() > 0) && !(accommodationFeesList.size() > 0)) {
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                    adapter.addFrag(new PayedItemsFragment(), "Items Paid");

                                    viewPager.setAdapter(adapter);
                                } else if (optionalFees.size() > 0 && !(accommodationFeesList.size() > 0)) {
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                    adapter.addFrag(new PayedItemsFragment(), "Items Paid");
                                    adapter.addFrag(new OptionalFeesFragment(), "Others");
                                    adapter.addFrag(new TotalPaymentFragment(), "Total");

                                    viewPager.setAdapter(adapter);
                                } else if (accommodationFeesList.size() > 0 && !(optionalFees.size() > 0)) {
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                    adapter.addFrag(new PayedItemsFragment(), "Items Paid");
                                    adapter.addFrag(new AccommodationFragment(), "Accommodation");
                                    adapter.addFrag(new TotalPaymentFragment(), "Total");

                                    viewPager.setAdapter(adapter);
                                }

                                // The tabs take their titles from getPageTitle of the adapter just
                                // set.
                                tabLayout.setupWithViewPager(viewPager);

                                // The overlay is hidden only after the tables and adapter are
                                // ready.
                                relativeLayout.setVisibility(View.INVISIBLE);
                            } else {

                                // Unpaid case: compulsory bills go to their own table, with the
                                // name and description title-cased.
                                if (compulsoryFees != null && compulsoryFees.size() > 0) {
                                    for (int i = 0; i < compulsoryFees.size(); i++) {
                                        ContentValues values = new ContentValues();

                                        values.put("payment_name", Helper.toTitleCase(compulsoryFees.get(i).getSchFeesItemDto().getName()));

                                        values.put("payment_amount", compulsoryFees.get(i).getAmount());

                                        values.put("payment_description",
                                                Helper.toTitleCase(compulsoryFees.get(i).getSchFeesItemDto().getDescription()));

                                        getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_COMPULSORY_PAYMENT,
                                                values);
                                    }
                                }

                                // Optional bills are stored unfiltered, because nothing has been
                                // paid yet in this branch.
                                if (schFeesBillList != null && schFeesBillList.size() > 0) {
                                    for (int i = 0; i < schFeesBillList.size(); i++) {
                                        ContentValues values = new ContentValues();

                                        values.put("optional_id",
                                                schFeesBillList.get(i).getSchFeesItemDto().getId());

                                        values.put("optional_payment_name",
                                                Helper.toTitleCase(schFeesBillList.get(i).getSchFeesItemDto().getName()));

                                        values.put("optional_payment_amount",
                                                schFeesBillList.get(i).getAmount());

                                        values.put("optional_payment_description",
                                                Helper.toTitleCase(schFeesBillList.get(i).getSchFeesItemDto().getDescription()));

                                        values.put("optional_type", "optional");

                                        getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                                                values);
                                    }
                                }

                                // Accommodation rows in this branch also store accommodation_type,
                                // which the paid-branch rows leave out.
                                if (accommodationFees != null && accommodationFees.size() > 0) {
                                    for (int i = 0; i < accommodationFees.size(); i++) {
                                        ContentValues values = new ContentValues();

                                        values.put("optional_id",
                                                accommodationFees.get(i).getSchoolFeesItem().getId());

                                        values.put("optional_payment_name",
                                                Helper.toTitleCase(accommodationFees.get(i).getSchoolFeesItem().getName()));

                                        values.put("optional_payment_amount",
                                                accommodationFees.get(i).getAmount());

                                        values.put("optional_payment_description",
                                                Helper.toTitleCase(accommodationFees.get(i).getSchoolFeesItem().getDescription()));

                                        values.put("optional_type", "accommodation");

                                        values.put("accommodation_type",
                                                accommodationFees.get(i).getType());

                                        getActivity().getContentResolver().insert(GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                                                values);
                                    }
                                }

                                // The tab set is only chosen when both lists are present. If
                                // either list is null, no adapter is set in this branch, although
                                // the tab layout is still attached and the overlay hidden.
                                if (accommodationFees != null && schFeesBillList != null) {
                                    if (accommodationFees.size() > 0 && schFeesBillList.size() > 0) {

                                        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                        adapter.addFrag(new CompulsoryFragment(), "Compulsory");
                                        adapter.addFrag(new AccommodationFragment(), "Accommodation");
                                        adapter.addFrag(new OptionalFeesFragment(), "Others");
                                        adapter.addFrag(new TotalPaymentFragment(), "Total");

                                        viewPager.setAdapter(adapter);
                                    } else if ((schFeesBillList.size() > 0 && schFeesBillList != null) || !(accommodationFees.size() > 0) || accommodationFees == null) {
                                        if ((accommodationFees.size() > 0 && accommodationFees != null) || !(schFeesBillList.size() > 0) || schFeesBillList == null) {
                                            // Inside the outer branch this test is only true when
                                            // both lists are empty, giving just the Compulsory and
                                            // Total tabs.
                                            if ((!(schFeesBillList.size() > 0) || schFeesBillList == null) && (!(accommodationFees.size() > 0) || accommodationFees == null)) {
                                                ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                                adapter.addFrag(new CompulsoryFragment(), "Compulsory");
                                                adapter.addFrag(new TotalPaymentFragment(), "Total");

                                                viewPager.setAdapter(adapter);
                                            }
                                        } else {
                                            // Reached when only the optional list has items:
                                            // Compulsory, Others and Total.
                                            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                            adapter.addFrag(new CompulsoryFragment(), "Compulsory");
                                            adapter.addFrag(new OptionalFeesFragment(), "Others");
                                            adapter.addFrag(new TotalPaymentFragment(), "Total");

                                            viewPager.setAdapter(adapter);
                                        }
                                    } else {
                                        // Reached when only the accommodation list has items:
                                        // Compulsory, Accommodation and Total.
                                        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                                        adapter.addFrag(new CompulsoryFragment(), "Compulsory");
                                        adapter.addFrag(new AccommodationFragment(), "Accommodation");
                                        adapter.addFrag(new TotalPaymentFragment(), "Total");

                                        viewPager.setAdapter(adapter);
                                    }
                                }

                                // Attaching the tabs after the adapter lets the titles come from
                                // the new adapter.
                                tabLayout.setupWithViewPager(viewPager);

                                relativeLayout.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                } else {
                    // An HTTP error reply hides the overlay whether or not the fragment is
                    // attached; the snackbar needs resources, so it is only shown when attached.
                    relativeLayout.setVisibility(View.INVISIBLE);

                    if(isAdded()) {
                        Helper.makeSnackbar(coordinatorLayout,
                                "unable to fetch payment details try again !!",
                                Snackbar.LENGTH_INDEFINITE,
                                getResources().getColor(R.color.black),
                                Color.WHITE)
                                .setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retrying restarts the whole flow, including showing the
                                        // overlay and clearing the tables on the next success.
                                        fetchPaymentDetails();
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentPayment> call, Throwable t) {
                // A network or conversion failure is handled the same way as an error reply, with
                // a snackbar that stays until the user acts.
                relativeLayout.setVisibility(View.INVISIBLE);

                if(isAdded()) {
                    Helper.makeSnackbar(coordinatorLayout,
                            "unable to fetch payment details try again !!",
                            Snackbar.LENGTH_INDEFINITE,
                            getResources().getColor(R.color.black),
                            Color.WHITE)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fetchPaymentDetails();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Pager adapter that serves a fixed list of fragments with parallel titles. Pages must be
     * added with addFrag before the adapter is given to the ViewPager.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same index in both lists gives a page and its tab title, and addFrag keeps them the
         * same length.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one, so recreating a page reuses the
            // same fragment object.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together so that the page positions and tab titles stay aligned.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Treating every page as changed makes notifyDataSetChanged rebuild all the pages it
         * manages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the payment menu and then removes the items that do not apply. It runs once before
     * any data arrives and again after invalidateOptionsMenu in the response handler.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.total_payment_menu, menu);

        // The main receipt is only offered once the response has reported the fees as paid.
        if (!paymentStatus) {
            menu.removeItem(R.id.printReceipt);

        }

        // A null or non-positive optional total hides the optional receipt. For example, 0 hides
        // it and 1500 keeps it.
        if(optionalFeesPaid == null) {
            menu.removeItem(R.id.printOptionalReceipt);
        }
        else if(optionalFeesPaid != null && optionalFeesPaid <= 0){
            menu.removeItem(R.id.printOptionalReceipt);
        }

        // The logout entry from the shared menu resource is always removed on this screen.
        menu.removeItem(R.id.log_out);

        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Both receipt items build a link from the username and the current session, and open it as a
     * PDF through a chooser. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.printReceipt:
                // currentSession is filled by the response handler; the receipt item is only
                // visible after such a response, which also sets the session. isOptionalFee=false
                // selects the tuition receipt.
                String receiptUrl = "http://portal.example/receipt?studentId="
                        + username
                        + "&sessionId="
                        + currentSession
                        +"&txn-type=TUITION_FEES" + "&isOptionalFee=" + "false" + "&";

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Setting the PDF MIME type together with the link lets the chooser list apps that
                // can open PDFs from a link.
                intent.setDataAndType(Uri.parse(receiptUrl), "application/pdf");

                Intent chooser = Intent.createChooser(intent, getString(R.string.chooser_title));

                // The chooser is started with the new-task flag set on it.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
                return true;

            case R.id.printOptionalReceipt:
                // Same link as the main receipt except isOptionalFee=true, which selects the
                // optional-fee receipt.
                String receiptUrlOptional = "http://portal.example/receipt?studentId="
                        + username
                        + "&sessionId="
                        + currentSession
                        +"&txn-type=TUITION_FEES" + "&isOptionalFee=" + "true" + "&";

                Intent intentOptional = new Intent(Intent.ACTION_VIEW);
                intentOptional.setDataAndType(Uri.parse(receiptUrlOptional), "application/pdf");

                Intent chooserOptional = Intent.createChooser(intentOptional, getString(R.string.chooser_title));

                chooserOptional.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooserOptional);
                return true;
        }

        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
