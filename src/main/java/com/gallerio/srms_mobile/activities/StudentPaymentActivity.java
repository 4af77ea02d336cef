/*
 * Fetches one student's payment details from the school server, caches them in three local
 * content-provider tables and in shared preferences, then builds the tabbed pages that show them.
 * onCreate reads the saved username and school URL, finds the views and calls fetchPaymentDetails.
 * That method's asynchronous callback empties the tables, writes fresh rows and chooses which
 * fragments the pager gets. The choice depends on whether the student has paid and on which
 * optional and accommodation items are left. An unsuccessful response or a failed call hides the
 * loading screen and offers a retry that runs the whole fetch again.
 */
package com.gallerio.srms_mobile.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.AccommodationFees;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.OptionalFees;
import com.gallerio.srms_mobile.fragments.student.AccommodationFragment;
import com.gallerio.srms_mobile.fragments.student.CompulsoryFragment;
import com.gallerio.srms_mobile.fragments.student.OptionalFeesFragment;
import com.gallerio.srms_mobile.fragments.student.PayedItemsFragment;
import com.gallerio.srms_mobile.fragments.student.TotalPaymentFragment;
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
 * Holds the pager, tab strip, loading overlay and snackbar host that the network callback updates;
 * every fetch, including each retry, works on these same view references.
 */
public class StudentPaymentActivity extends AppCompatActivity{

    //fragment
    private ViewPager viewPager;
    /**
     * Looked up only inside the successful-response branches, so it stays null until a fetch has
     * succeeded once.
     */
    private TabLayout tabLayout;

    /**
     * Read once from saved preferences in onCreate and reused unchanged by every call of
     * fetchPaymentDetails, so a retry asks the same server for the same student.
     */
    private String username,schoolUrl;

    //toolbar
    private Toolbar toolbar;

    //snackbar container
    private CoordinatorLayout coordinatorLayout;

    /**
     * Made visible at the start of each fetch. It is hidden in onFailure, in the
     * unsuccessful-status branch, and after the tabs are linked in both the paid and the unpaid
     * branch.
     */
    private RelativeLayout relativeLayout;//loading screen

    /**
     * Static, so it outlives this activity instance; it holds the application context rather than
     * the activity and is null until onCreate has run once.
     */
    public static Context contextApplication;

    /**
     * Views are looked up before fetchPaymentDetails runs because that method shows the overlay at
     * once, and its callback sets the pager's adapter and reads the snackbar host.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_payment);

        toolbar =  (Toolbar) findViewById(R.id.toolbar);
        // Colours only the title text; the toolbar's own background comes from the layout.
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, which is
        // why this line comes second.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Payment");

        // Both values come from preferences written elsewhere; the username is URL-encoded later,
        // just before the request is built.
        username  = PreferenceUtils.getUsername(StudentPaymentActivity.this);
        schoolUrl = PreferenceUtils.getProductUrl(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        // Set before the fetch so the static accessor at the bottom of the class already has a
        // value when pages are built.
        contextApplication = getApplicationContext();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        relativeLayout = (RelativeLayout) findViewById(R.id.profileLoadingScreen);

        // Must follow the viewPager and relativeLayout lookups, since the overlay is shown at once
        // and the callback sets the pager's adapter.
        fetchPaymentDetails();

        //page view listeners
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages exist, and so can be selected, only after the callback has set an adapter,
                // so getAdapter is not null here. Each selection makes every page go through the
                // adapter's getItemPosition again.
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the loading overlay, then enqueues one GET for the encoded username against the saved
     * school URL. All cache writes and pager setup happen later in the callback, so this returns
     * before any data has arrived.
     */
    private void fetchPaymentDetails(){

        // Shown before the request goes out so the user sees loading during the whole network
        // wait, including on retries.
        relativeLayout.setVisibility(View.VISIBLE);

       // encode the username for use in the url
        String encodedUsername = Helper.encodeUrl(username);

        // create an instance of our service dataStore.
        ScheduleService service = DataServiceGenerator.createService(ScheduleService.class,
                StudentPaymentActivity.this,schoolUrl);

        //calling the our method that returns specified response
        Call<StudentPayment> call = service.getPaymentDetails(encodedUsername);

        //asynchronous network call to fetch the payment details.
        call.enqueue(new Callback<StudentPayment>() {
            // Retrofit on Android runs this callback on the main thread, which is why views and
            // the pager adapter are changed directly below. The content-resolver deletes and
            // inserts run on that thread too.
            @Override
            public void onResponse(Call<StudentPayment> call,final Response<StudentPayment> response) {

                // isSuccessful is true only for HTTP 2xx statuses; anything else goes to the retry
                // snackbar, and the cached tables are left untouched.
                if (response.isSuccessful()){

                    //adding the just gotten data into the local database ...
                    if ( response.body()!= null){

                        //delete old data definitely

                        getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COMPULSORY_PAYMENT,
                                null,null);
                        // A null selection with null arguments deletes every row. Together with
                        // the compulsory delete above, all three tables are emptied before any
                        // insert, so rows from earlier fetches or retries do not pile up.
                        getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT,
                                null,null);
                        getContentResolver().delete(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_PAYMENT_MADE,
                                null,null);

                        //insert new data
                        StudentPayment studentPayment = response.body();

                        // Each value is pulled out once here; the branches below and the
                        // preference writes use these locals rather than going back to the
                        // response.
                        List<CompulsorySchFeesBill> compulsorySchFeesBillList =  studentPayment.getCompulsorySchFeesBill();
                        List<OptionalSchFeesBill> optionalSchFeesBillList =  studentPayment.getOptionalSchFeesBill();
                        // Accommodation items sit one level deeper, under the accommodation
                        // details object, unlike the two bill lists.
                        List<AvailableItem> accommodationList = studentPayment.getAccommodationDetails().getAvailableItems();
                        // Decides between the two branches below: paid students see what they paid
                        // plus the items still open, unpaid students see the full bill.
                        boolean hasPaid = studentPayment.getHasPaid();
                        Long totalOutstanding = studentPayment.getTotalFees();
                        String studentType = studentPayment.getAmountType();
                        Long minimumAmountToPay = studentPayment.getMinimumAmountToPay();
                        Long balance = studentPayment.getBalance();

                        Long amountPaid = studentPayment.getTotalAmountPaid();

                        Long totalOptionalFeesPaid = studentPayment.getTotalOptionalFeesPaid();

                        boolean canMakePartPayment = studentPayment.getCanMakePartPayment();
                        // Session and semester id come from the nested semester object; the id is
                        // taken from its semester definition rather than from the semester itself.
                        String currentSemesterSession = studentPayment.getSemester().getSession();
                        String currentSemesterId = studentPayment.getSemester().getSemesterDefinition().getId();
                        String studentEmail = studentPayment.getStudentr().getEmailAddress();

                        //save values

                        PreferenceUtils.saveTotal(totalOutstanding,getApplicationContext());
                        // All eleven preference writes run before the hasPaid split, so they are
                        // refreshed on every successful response whether or not the student has
                        // paid.
                        PreferenceUtils.savePaymentStatus(hasPaid,getApplicationContext());
                        PreferenceUtils.saveStudentType(studentType,getApplicationContext());
                        PreferenceUtils.saveMinimumAmount(minimumAmountToPay,getApplicationContext());
                        PreferenceUtils.saveBalance(balance,getApplicationContext());
                        PreferenceUtils.saveAmountPaid(amountPaid,getApplicationContext());
                        PreferenceUtils.makePartPayment(canMakePartPayment,getApplicationContext());
                        PreferenceUtils.saveCurrentSession(currentSemesterSession,getApplicationContext());
                        PreferenceUtils.saveCurrentSemester(currentSemesterId,getApplicationContext());
                        PreferenceUtils.saveEmail(studentEmail,getApplicationContext());
                        PreferenceUtils.optionalFeesPaid(totalOptionalFeesPaid,getApplicationContext());


                        //get the payment made from server

                        List<SchFeesPayment> schFeesPaymentList = studentPayment.getSchFeesPayment();


                        // Filled only in the paid branch; in the unpaid branch both lists stay
                        // empty and are never read.
                        List<OptionalFees> optionalFeesList = new ArrayList<OptionalFees>();
                        List<AccommodationFees> accommodationFees = new ArrayList<AccommodationFees>();


                        // payed fees
                        if (hasPaid){

                            // saves optional fees
                            if (optionalSchFeesBillList != null && optionalSchFeesBillList.size()> 0){

                                // Each optional bill becomes a model whose name and description
                                // are title-cased and whose type is "optional", so it can be
                                // matched against the payments below.
                                for (int optional= 0; optional < optionalSchFeesBillList.size(); optional ++){

                                    OptionalFees optionalFees = new OptionalFees();
                                    optionalFees.setId(optionalSchFeesBillList.get(optional).getSchFeesItemDto().getId());
                                    optionalFees.setPaymentName(Helper.toTitleCase(optionalSchFeesBillList.get(optional).getSchFeesItemDto().getName()));
                                    optionalFees.setAmount(optionalSchFeesBillList.get(optional).getAmount());
                                    optionalFees.setPaymentDesc(Helper.toTitleCase(optionalSchFeesBillList.get(optional).getSchFeesItemDto().getDescription()));
                                    optionalFees.setPaymentType("optional");

                                    optionalFeesList.add(optionalFees);
                                }

                                // checks for optional fees that were already payed for ...
                                for (SchFeesPayment schFeesPayment: schFeesPaymentList){

                                    // For each payment from the server, the optional items still
                                    // in the list are scanned by index, and the matching test is
                                    // applied to each.
                                    for (int optional= 0; optional < optionalFeesList.size(); optional ++){

                                        // Optional items count as already paid when a payment's
                                        // item name, title-cased, equals the stored title-cased
                                        // name. A removed fee is not written to the table below.
                                        if (Helper.toTitleCase(schFeesPayment.getSchFeesItemDto().getName()).equals(optionalFeesList.get(optional).getPaymentName())){

                                            // removes optional fees that were already payed for ....
                                            optionalFeesList.remove(optional);
                                        }
                                    }
                                }

                                // adds the remaining optional fees into database ...
                                for (int optional = 0 ; optional < optionalFeesList.size(); optional++){

                                    // Only items with no matching payment reach this insert. The
                                    // rows carry no accommodation_type column, unlike the unpaid
                                    // branch's accommodation rows.
                                    ContentValues contentValues = new ContentValues();

                                    contentValues.put("optional_id",optionalFeesList.get(optional).getId());
                                    contentValues.put("optional_payment_name",Helper.toTitleCase(optionalFeesList.get(optional).getPaymentName()));
                                    contentValues.put("optional_payment_amount",optionalFeesList.get(optional).getAmount());
                                    contentValues.put("optional_payment_description",Helper.toTitleCase(optionalFeesList.get(optional).getPaymentDesc()));
                                    contentValues.put("optional_type",optionalFeesList.get(optional).getPaymentType());

                                    StudentPaymentActivity.this.
                                            getContentResolver().
                                            insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT, contentValues);

                                }
                            }

                            // saves other accommodation fees
                            if (accommodationList != null && accommodationList.size() > 0){

                                // Accommodation items are turned into models typed
                                // "accommodation". Only the name is title-cased here; the
                                // description is kept as the server sent it.
                                for (int accom = 0; accom < accommodationList.size(); accom ++){

                                    AccommodationFees accommodationFee = new AccommodationFees();
                                    accommodationFee.setId(accommodationList.get(accom).getSchoolFeesItem().getId());

                                    accommodationFee.setPaymentName(Helper.toTitleCase(accommodationList.get(accom).getSchoolFeesItem().getName()));
                                    // intValue narrows the amount to an int, and the insert below
                                    // widens it back to long, so the stored amount is whatever
                                    // fits in an int.
                                    accommodationFee.setAmount(accommodationList.get(accom).getAmount().intValue());
                                    accommodationFee.setPaymentDesc(accommodationList.get(accom).getSchoolFeesItem().getDescription());
                                    accommodationFee.setPaymentType("accommodation");

                                    accommodationFees.add(accommodationFee);
                                }


                                // checks for accommodation fees that were already payed for ...
                                for (SchFeesPayment schFeesPayment: schFeesPaymentList){

                                    for (int accomm= 0; accomm < accommodationFees.size(); accomm ++){

                                        // Accommodation items are matched by description, not by
                                        // name, and the comparison is exact and case-sensitive.
                                        // For example, a payment described "Hostel A" removes an
                                        // item described "Hostel A" but not one described "hostel
                                        // a". Title-casing is applied only at the insert below,
                                        // after the match.
                                        if (schFeesPayment.getSchFeesItemDto().getDescription().equals(accommodationFees.get(accomm).getPaymentDesc())){

                                            // removes accommodation fees that were already payed for ....
                                            accommodationFees.remove(accomm);
                                        }
                                    }
                                }


                                // adds the remaining accommodation fees ...
                                for (int accom = 0 ; accom < accommodationFees.size(); accom++){

                                    // Accommodation rows go into the optional-payment table as
                                    // well; only the optional_type value of "accommodation" tells
                                    // them apart from optional rows.
                                    ContentValues contentValues = new ContentValues();

                                    contentValues.put("optional_id",accommodationFees.get(accom).getId());
                                    contentValues.put("optional_payment_name",Helper.toTitleCase(accommodationFees.get(accom).getPaymentName()));
                                    contentValues.put("optional_payment_amount",(long) accommodationFees.get(accom).getAmount());
                                    contentValues.put("optional_payment_description",Helper.toTitleCase(accommodationFees.get(accom).getPaymentDesc()));
                                    contentValues.put("optional_type",accommodationFees.get(accom).getPaymentType());

                                    StudentPaymentActivity.this.
                                            getContentResolver().
                                            insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT, contentValues);
                                }
                            }


                            // loop through the data gotten from the server checking for payed for fees ....

                            for (int payed = 0 ; payed < schFeesPaymentList.size(); payed++){

                                // adds other or compulsory amount that was payed for ...
                                ContentValues contentValues = new ContentValues();

                                // Every server payment is written to the payment-made table, with
                                // name and description stored as received and not title-cased,
                                // unlike the rows in the other two tables.
                                contentValues.put("payment_title",schFeesPaymentList.get(payed).getSchFeesItemDto().getName());
                                contentValues.put("payment_description",schFeesPaymentList.get(payed).getSchFeesItemDto().getDescription());
                                contentValues.put("payment_amount",schFeesPaymentList.get(payed).getAmount());

                                StudentPaymentActivity.this.
                                        getContentResolver().
                                        insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_PAYMENT_MADE, contentValues);
                            }



                            // Tabs are chosen from the filtered lists, so they show only what is
                            // still open. Items Paid is always first, and Total is added whenever
                            // any optional or accommodation item remains. For example, two
                            // optional items left and no accommodation gives Items Paid, Others,
                            // Total.
                            if (optionalFeesList.size() > 0 && accommodationFees.size() > 0 ){

                                //adapter
                                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                //adding relevant fragment to the list
                                adapter.addFrag(new PayedItemsFragment(),"Items Paid");
                                adapter.addFrag(new AccommodationFragment(),"Accommodation");
                                adapter.addFrag(new OptionalFeesFragment(),"Others");
                                adapter.addFrag(new TotalPaymentFragment(),"Total");

                                //then pass all thus..
                                viewPager.setAdapter(adapter);

                            }

                            else if (optionalFeesList.size() > 0 || accommodationFees.size() > 0){

                                // The outer else-if guarantees that at least one list is
                                // non-empty, so exactly one of these two inner conditions holds.
                                if (optionalFeesList.size() > 0  && accommodationFees.size() <=0 ){

                                    //adapter
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                    //adding relevant fragment to the list
                                    adapter.addFrag(new PayedItemsFragment(),"Items Paid");
                                    adapter.addFrag(new OptionalFeesFragment(),"Others");
                                    adapter.addFrag(new TotalPaymentFragment(),"Total");

                                    //then pass all thus..
                                    viewPager.setAdapter(adapter);
                                }

                                else if (accommodationFees.size() > 0 && optionalFeesList.size() <= 0){

                                    //adapter
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                    //adding relevant fragment to the list
                                    adapter.addFrag(new PayedItemsFragment(),"Items Paid");
                                    adapter.addFrag(new AccommodationFragment(),"Accommodation");
                                    adapter.addFrag(new TotalPaymentFragment(),"Total");

                                    //then pass all thus..
                                    viewPager.setAdapter(adapter);
                                }
                            }

                            else{

                                //adapter
                                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                //adding relevant fragment to the list
                                adapter.addFrag(new PayedItemsFragment(),"Items Paid");

                                //then pass all thus..
                                viewPager.setAdapter(adapter);

                            }


                            // link the tabs to the view pager
                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                            // setupWithViewPager builds one tab per page, with its text taken from
                            // the adapter's getPageTitle, so the titles passed to addFrag become
                            // the tab labels.
                            tabLayout.setupWithViewPager(viewPager);
                            // Hidden only after the adapter and tabs are in place, so the pages
                            // appear as the overlay goes away.
                            relativeLayout.setVisibility(View.INVISIBLE);// hides the loading screen


                        }

                        else {   // hasn't paid yet

                            // saves compulsory bill
                            if (compulsorySchFeesBillList != null && compulsorySchFeesBillList.size()> 0){

                                // Compulsory bill rows are written only in the unpaid branch,
                                // title-cased, with no id or type column; the paid branch leaves
                                // this table empty after the delete above.
                                for (int compulsory= 0; compulsory < compulsorySchFeesBillList.size(); compulsory ++){

                                    ContentValues contentValues = new ContentValues();

                                    contentValues.put("payment_name",Helper.toTitleCase(compulsorySchFeesBillList.get(compulsory).getSchFeesItemDto().getName()));
                                    contentValues.put("payment_amount",compulsorySchFeesBillList.get(compulsory).getAmount());
                                    contentValues.put("payment_description",Helper.toTitleCase(compulsorySchFeesBillList.get(compulsory).getSchFeesItemDto().getDescription()));

                                    StudentPaymentActivity.this.
                                            getContentResolver().
                                            insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COMPULSORY_PAYMENT, contentValues);
                                }

                            }

                            // saves optional fees
                            if (optionalSchFeesBillList != null && optionalSchFeesBillList.size()> 0){

                                // Unlike the paid branch, optional bills are written straight from
                                // the server list with no matching against payments, since there
                                // are no payments to subtract.
                                for (int optional= 0; optional < optionalSchFeesBillList.size(); optional ++){

                                    ContentValues contentValues = new ContentValues();

                                    contentValues.put("optional_id",optionalSchFeesBillList.get(optional).getSchFeesItemDto().getId());
                                    contentValues.put("optional_payment_name",Helper.toTitleCase(optionalSchFeesBillList.get(optional).getSchFeesItemDto().getName()));
                                    contentValues.put("optional_payment_amount",optionalSchFeesBillList.get(optional).getAmount());
                                    contentValues.put("optional_payment_description",Helper.toTitleCase(optionalSchFeesBillList.get(optional).getSchFeesItemDto().getDescription()));
                                    contentValues.put("optional_type","optional");

                                    StudentPaymentActivity.this.
                                            getContentResolver().
                                            insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT, contentValues);
                                }
                            }

                            // saves other accommodation fees
                            if (accommodationList != null && accommodationList.size() > 0){

                                // Same table and columns as the optional rows, with
                                // "accommodation" as the type; this branch also stores the item's
                                // accommodation_type.
                                for (int accommodation= 0; accommodation < accommodationList.size(); accommodation ++){

                                    // Create a new map of values, where column names are the keys
                                    ContentValues contentValues = new ContentValues();

                                    contentValues.put("optional_id",accommodationList.get(accommodation).getSchoolFeesItem().getId());
                                    contentValues.put("optional_payment_name",Helper.toTitleCase(accommodationList.get(accommodation).getSchoolFeesItem().getName()));
                                    contentValues.put("optional_payment_amount",accommodationList.get(accommodation).getAmount());
                                    contentValues.put("optional_payment_description",Helper.toTitleCase(accommodationList.get(accommodation).getSchoolFeesItem().getDescription()));
                                    contentValues.put("optional_type","accommodation");
                                    contentValues.put("accommodation_type",accommodationList.get(accommodation).getType());

                                    StudentPaymentActivity.this.
                                            getContentResolver().
                                            insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI_OPTIONAL_PAYMENT, contentValues);
                                }
                            }

                            // Tabs here are chosen from the raw server lists, not from filtered
                            // ones. When either list is null, none of the branches inside runs and
                            // no adapter is set in this pass.
                            if (accommodationList != null && optionalSchFeesBillList!= null){

                                // For example, three accommodation items and two optional bills
                                // give Compulsory, Accommodation, Others, Total, with Compulsory
                                // always the first tab in this branch.
                                if (accommodationList.size() > 0 && optionalSchFeesBillList.size()> 0) {
                                    //adapter
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                    //adding relevant fragment to the list
                                    adapter.addFrag(new CompulsoryFragment(), "Compulsory");
                                    adapter.addFrag(new AccommodationFragment(), "Accommodation");
                                    adapter.addFrag(new OptionalFeesFragment(), "Others");
                                    adapter.addFrag(new TotalPaymentFragment(), "Total");

                                    //then pass all thus..
                                    viewPager.setAdapter(adapter);
                                }

                                else if (optionalSchFeesBillList.size() > 0 && optionalSchFeesBillList != null || accommodationList.size()> 0 && accommodationList != null){

                                    // Reached only when the two lists are not both non-empty, so
                                    // whichever list has items decides the tabs; optional is
                                    // tested first.
                                    if (optionalSchFeesBillList.size() > 0  && optionalSchFeesBillList != null){

                                        //adapter
                                        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                        //adding relevant fragment to the list
                                        adapter.addFrag(new CompulsoryFragment(),"Compulsory");
                                        adapter.addFrag(new OptionalFeesFragment(),"Others");
                                        adapter.addFrag(new TotalPaymentFragment(),"Total");

                                        //then pass all thus..
                                        viewPager.setAdapter(adapter);
                                    }

                                    else if (accommodationList.size() > 0 && accommodationList != null){

                                        //adapter
                                        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                        //adding relevant fragment to the list
                                        adapter.addFrag(new CompulsoryFragment(),"Compulsory");
                                        adapter.addFrag(new AccommodationFragment(),"Accommodation");
                                        adapter.addFrag(new TotalPaymentFragment(),"Total");

                                        //then pass all thus..
                                        viewPager.setAdapter(adapter);
                                    }
                                }

                                else{

                                    //adapter
                                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                                    //adding relevant fragment to the list
                                    adapter.addFrag(new CompulsoryFragment(),"Compulsory");
                                    // Both lists are empty here, so only the compulsory bill and
                                    // the total are shown.
                                    adapter.addFrag(new TotalPaymentFragment(),"Total");

                                    //then pass all thus..
                                    viewPager.setAdapter(adapter);
                                }

                            }



                            // link the tabs to the view pager
                            tabLayout = (TabLayout) findViewById(R.id.tabs);
                            // Tabs are linked after the adapter has been set, so they reflect the
                            // pages chosen above.
                            tabLayout.setupWithViewPager(viewPager);
                            relativeLayout.setVisibility(View.INVISIBLE);// hides the loading screen
                        }


                    }
                }

                else{
                    // An unsuccessful status skips every delete and insert, so the tables and
                    // preferences keep what the last successful fetch wrote.
                    relativeLayout.setVisibility(View.INVISIBLE);

                    // show snack bar for error
                    Helper.makeSnackbar(coordinatorLayout,"unable to fetch payment details try again !!",
                            Snackbar.LENGTH_INDEFINITE,getResources().getColor(R.color.black),
                            Color.WHITE).setAction("RETRY", new View.OnClickListener() {
                        // Retrying calls fetchPaymentDetails again, which shows the overlay and
                        // enqueues a fresh request with the same username and URL.
                        @Override
                        public void onClick(View v) {
                            //retry fetching the payment details
                            fetchPaymentDetails();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<StudentPayment> call, Throwable t) {

                // Reached when no HTTP response arrives at all, for example on a network error.
                // Like an unsuccessful status, it leaves the cache as it was and offers the same
                // indefinite retry snackbar.
                relativeLayout.setVisibility(View.INVISIBLE);

                // show snack bar for error
                Helper.makeSnackbar(coordinatorLayout,"unable to fetch payment details try again !!",
                        Snackbar.LENGTH_INDEFINITE,getResources().getColor(R.color.black),
                        Color.WHITE).setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //retry fetching the payment details
                        fetchPaymentDetails();
                    }
                }).show();
            }
        });

    }


    // menu created
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //get the inflater to inflate menu
        MenuInflater  menuInflater = getMenuInflater();
        // Inflates the payment menu, which supplies the refresh item handled below; returning true
        // lets the menu be shown.
        menuInflater.inflate(R.menu.payment,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        //get the resource id of the item selected
        int id =  item.getItemId();

        //refresh restarts this screen, home goes back
        switch (id)
        {
            // No intent flags are set and this activity is not finished, so the new instance opens
            // above this one and its onCreate fetches everything again; Back then returns to this
            // instance.
            case R.id.refresh:
                Intent restartIntent = new Intent(this,StudentPaymentActivity.class);
                startActivity(restartIntent);
                return true;
            // The up arrow enabled in onCreate arrives with this id and is handled as a plain back
            // press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        //else call super method
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps two parallel lists that addFrag always grows together, so index i gives both the
     * fragment and the tab title for page i. Each pager set up in the callback gets a new adapter,
     * so pages are never added to one already in use.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the stored instance instead of creating a new one, so the pager reuses
            // the same fragment for a position each time it asks; a position outside the list
            // throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Page order is the order of calls, which is why each branch in the callback adds its
         * fragments from left to right as the tabs should appear.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Read by TabLayout.setupWithViewPager for each tab's label.
            return mFragmentTitleList.get(position);
        }

        /**
         * Each notifyDataSetChanged from onPageSelected reports every page as gone, and the pager
         * then asks getItem again for the positions it keeps, which returns the same stored
         * fragments.
         */
        @Override
        public int getItemPosition(Object object){
            //POSITION_NONE makes the pager recreate its pages on every data change
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Returns the application context saved in onCreate; it stays null until an instance of this
     * activity has been created.
     */
    public static Context getContextApplication(){

        return contextApplication;
    }

}
