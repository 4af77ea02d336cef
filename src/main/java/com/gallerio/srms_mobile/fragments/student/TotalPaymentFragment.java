/*
 * Shows a student's fee summary from stored preferences and starts an online payment for the
 * school fees and the optional and accommodation items the student selected. onCreateView fills
 * the labels and binds to the Chrome custom tabs service. getDataFromSQLite loads the selected
 * items from the local database off the main thread, puts the amount to pay into adjustedAmount
 * and wires the full payment button. postPayment sends that amount to the school server and opens
 * the returned location in a custom tab. If no email is stored, the user is asked for one first,
 * and onResume opens StudentActivity on its payment page once a tab has been opened.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentPaymentActivity;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.model.StudentPaymentModel.AccommodationItems;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Location;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Optional;
import com.gallerio.srms_mobile.model.StudentPaymentModel.OptionalItem;
import com.gallerio.srms_mobile.model.StudentPaymentModel.OptionalItems;
import com.gallerio.srms_mobile.model.StudentPaymentModel.PaymentPost;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Studentr;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalPaymentFragment extends Fragment {

    Activity activity;

    /**
     * Package the payment tab's intent is pinned to in postPayment; binding uses
     * CUSTOM_TAB_PACKAGE_NAME, which holds the same value.
     */
    public static String CHROME_PACKAGE_NAME = "com.android.chrome";

    public GallerioDbhelper gallerioDbhelper;

    private LinearLayout linearLayout, studentTypeLayout, minimumPaymentLayout, amountPaidLayout,
            balanceLayout, totalAmountLayout;

    /**
     * Filled by the background load: optional supplies the amounts summed into the total,
     * optionalItems is sent with the payment, and the first accommodationItems entry supplies the
     * accommodation id, amount and type.
     */
    public ArrayList<Optional> optional = new ArrayList<>();
    public ArrayList<AccommodationItems> accommodationItems = new ArrayList<>();
    public ArrayList<OptionalItem> optionalItems = new ArrayList<>();

    private Button fullpaymentButton, partpaymentButton, printReceipt, printOptionalReceipt;
    private AppCompatTextView paymentStatus, amountPaid, balance, totalAmount, studentType,
            minimumPayment, level;
    private ProgressDialog pDialog;
    /**
     * Paid flag from preferences; it picks which summary rows are hidden and whether school fees
     * count in the amount to pay.
     */
    private boolean status;
    private boolean partPayment;

    private String studentId, email, emailText;
    /**
     * Amount to pay as shown, with grouping separators; postPayment strips them before parsing it
     * as a long.
     */
    private String adjustedAmount;
    private String amount;
    private AppCompatTextView optionalToPay;
    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;
    private CustomTabsSession customTabsSession;
    /**
     * Set just before the tab is launched and read and reset by onResume when the user comes back.
     */
    private boolean mCustomTabsOpened = false;
    /**
     * Both flags record a request made before the custom tabs service connected, so the connection
     * callback can act on it.
     */
    private boolean warmupWhenReady = false;
    private boolean mayLaunchWhenReady = false;
    private int accommodationId;
    private long accommodationAmount;
    /**
     * Empty string when nothing is selected, which makes postPayment send the payment without an
     * accommodation item.
     */
    private String accommodationType;
    private boolean payStatus;
    public List<OptionalItems> optionalItemsList;
    private Dialog dialog;
    private Call<Location> call;
    private String currentSemester;
    private String currentSession;
    private Long ptotalAmount;
    private long optionalFeesPaid;
    /**
     * Base URL every request in this fragment is built against.
     */
    private String schoolUrl;

    private static final String TAG = "TotalPaymentFragment";
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host activity that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.total_payment, container, false);

        totalAmount = (AppCompatTextView) view.findViewById(R.id.totalAmount);
        paymentStatus = (AppCompatTextView) view.findViewById(R.id.paymentStatus);
        studentType = (AppCompatTextView) view.findViewById(R.id.studentType);
        minimumPayment = (AppCompatTextView) view.findViewById(R.id.minimumPayment);
        balance = (AppCompatTextView) view.findViewById(R.id.balance);
        amountPaid = (AppCompatTextView) view.findViewById(R.id.amountPaid);
        level = (AppCompatTextView) view.findViewById(R.id.level);


        fullpaymentButton = (Button) view.findViewById(R.id.fullPayment);
        partpaymentButton = (Button) view.findViewById(R.id.partPayment);
        linearLayout = (LinearLayout) view.findViewById(R.id.optional);
        studentTypeLayout = (LinearLayout) view.findViewById(R.id.studentTypeLayout);
        minimumPaymentLayout = (LinearLayout) view.findViewById(R.id.minimumPaymentLayout);
        amountPaidLayout = (LinearLayout) view.findViewById(R.id.amountPaidLayout);
        balanceLayout = (LinearLayout) view.findViewById(R.id.balanceLayout);
        optionalToPay = (AppCompatTextView) view.findViewById(R.id.optionalToPay);
        totalAmountLayout = (LinearLayout) view.findViewById(R.id.totalAmountLayout);
        schoolUrl = PreferenceUtils.getProductUrl(getContext());
        gallerioDbhelper = new GallerioDbhelper(getContext());
        // The progress dialog must exist before any network call, since showpDialog and
        // hidepDialog use pDialog without a null check.
        initpDialog();
        partPayment = PreferenceUtils.getPartPayment(getContext());

        // No decimal places, so for example 170000 is shown as "170,000" where the locale groups
        // with commas.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        // Bound early so the client may already be connected when a payment location arrives;
        // without a client mayLaunch only sets a flag.
        bindCustomTabsService();

        status = PreferenceUtils.getPaymentStatus(getContext());
        String studType = PreferenceUtils.getStudentType(getContext());
        String minimum = formatter.format(PreferenceUtils.getMinimumAmount(getContext()));
        String balancee = formatter.format(PreferenceUtils.getBalance(getContext()));
        String amountpaid = formatter.format(PreferenceUtils.getAmountPaid(getContext()));
        currentSemester = PreferenceUtils.getCurrentSemester(getContext());
        currentSession = PreferenceUtils.getCurrentSession(getContext());
        optionalFeesPaid = PreferenceUtils.getOptionalFees(getContext());
        studentId = PreferenceUtils.getUsername(getContext());
        email = PreferenceUtils.getEmail(getContext());

        activity = getActivity();
        optionalItemsList = new ArrayList<>();

        // Unpaid students see the total and level, while paid students see the amount paid instead
        // of the total; student type, minimum and balance are hidden in both cases.
        if (!status) {
            paymentStatus.setText("NOT PAID");
            studentTypeLayout.setVisibility(View.GONE);
            minimumPaymentLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            amountPaidLayout.setVisibility(View.GONE);
        } else if (status) {
            paymentStatus.setText("PAID");
            totalAmountLayout.setVisibility(View.GONE);
            studentTypeLayout.setVisibility(View.GONE);
            minimumPaymentLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);

        }
        // Runs asynchronously, so the labels below are set at once while the total and the button
        // listener are set later in onPostExecute.
        getDataFromSQLite();

        studentType.setText(studType);
        minimumPayment.setText("₦" + minimum);
        balance.setText("₦" + balancee);
        level.setText(PreferenceUtils.getLevel(getContext()));
        amountPaid.setText("₦" + amountpaid);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (!partPayment) {
            partpaymentButton.setVisibility(View.INVISIBLE);
        }
        payStatus = PreferenceUtils.getPaymentStatus(getContext());

        return view;
    }


    protected void initpDialog() {
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage(getString(R.string.msg_loading));
        // Cancelable, so the user can dismiss it while a request is still running; the callbacks
        // still call hidepDialog.
        pDialog.setCancelable(true);
    }

    protected void showpDialog() {
        // The checks make show and hide safe to call twice in a row.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    protected void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * The suppression silences the lint warning that the anonymous AsyncTask keeps a reference to
     * this fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private void getDataFromSQLite() {
        // Database reads happen in doInBackground; views are touched only in onPostExecute, on the
        // main thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... arg0) {
                // Gets the Optional Fees from the database to be previewed to the user before attempting payment
                optional.clear();
                // Clearing first keeps a repeated load from adding the same entries twice.
                accommodationItems.clear();
                optionalItems.clear();
                optional.addAll(gallerioDbhelper.getAllSelected());
                accommodationItems.addAll(gallerioDbhelper.getAllSelectedAccommodation());
                optionalItems.addAll(gallerioDbhelper.getAllSelectedOptional());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // A page the pager has removed meanwhile has no context to read.
                if (!isAdded())
                    return;

                DecimalFormat formatter = new DecimalFormat("#,###,###");
                // Get Regular School Fees from shared preferences
                long schoolFees = PreferenceUtils.getTotalAmount(getContext());
                // Sum of the selected optional fee amounts.
                long optionalFees = 0;

                // Only the first accommodation item is used; choosing more than one is refused
                // when the button is clicked.
                if (accommodationItems != null && accommodationItems.size() > 0) {
                    accommodationId = accommodationItems.get(0).getItemId();
                    accommodationAmount = accommodationItems.get(0).getAmount();
                    accommodationType = accommodationItems.get(0).getType();

                } else if (accommodationItems == null || accommodationItems.size() == 0) {
                    accommodationType = "";
                }

                // Unpaid: the amount to pay is school fees plus optional fees, for example 150000
                // plus items of 15000 and 5000 gives "170,000". Paid: the total label still shows
                // 170,000, but adjustedAmount and optionalToPay hold only the 20,000 of optional
                // fees, and that is what gets posted.
                if (!status) {
                    if (optional != null) {
                        for (int i = 0; i < optional.size(); i++) {
                            long amount = optional.get(i).getAmount();


                            optionalFees = optionalFees + amount;
                        }
                        adjustedAmount = formatter.format(optionalFees + schoolFees);
                        totalAmount.setText("₦" + adjustedAmount);
                    } else {
                        adjustedAmount = formatter.format(schoolFees);
                        totalAmount.setText("₦" + adjustedAmount);

                    }
                } else if (status) {

                    if (optional != null) {
                        for (int i = 0; i < optional.size(); i++) {
                            long amount = optional.get(i).getAmount();


                            optionalFees = optionalFees + amount;
                        }

                        linearLayout.setVisibility(View.VISIBLE);
                        adjustedAmount = formatter.format(optionalFees);
                        String total = formatter.format(schoolFees + optionalFees);
                        totalAmount.setText("₦" + total);
                        optionalToPay.setText("₦" + adjustedAmount);
                    } else {
                        adjustedAmount = formatter.format(schoolFees);
                        totalAmount.setText("₦" + adjustedAmount);

                    }
                }

                // A paid student with nothing selected has nothing left to pay, so the button is
                // hidden.
                if (optional.size() == 0 && accommodationItems.size() == 0 && status) {
                    fullpaymentButton.setVisibility(View.INVISIBLE);
                }

                // The listener is attached only after adjustedAmount is computed, so a click
                // before the load finishes does nothing.
                fullpaymentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Payment goes ahead only with zero or one accommodation item.
                        if (accommodationItems.size() > 1) {
                            Toast.makeText(getContext(), "Please select only one item from Accommodation", Toast.LENGTH_LONG).show();

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage(R.string.make_payment);
                            builder.setPositiveButton(R.string.pay, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Passes the type loaded above; an empty type leaves
                                    // accommodation out of the payment.
                                    postPayment(accommodationType);
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            // This local dialog hides the dialog field of the same name.
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                });
            }
        }.execute();
    }

    /**
     * Needs a non-empty stored email and adjustedAmount already set by the load; the progress
     * dialog is shown first and every outcome below hides it.
     */
    private void postPayment(String type) {
        showpDialog();
        if (email != null && !email.equals("")) {
            // Strips the grouping separators added by the formatter (the device locale's: a comma,
            // a dot or a space) so the amount parses as a long, for example "170,000" becomes 170000.
            String plainAmount = adjustedAmount.replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "");

            // A service is built for each request against the school's base URL.
            ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
            // With no accommodation type the post carries only the optional items; otherwise it
            // adds an accommodation item with the stored id and amount and "NEW" as its third
            // value.
            if (type == null || type.equals("")) {
                call = service.makePayment(new PaymentPost(studentId, Long.parseLong(plainAmount), currentSession, currentSemester, optionalItems));
            } else {
                call = service.makePayment(new PaymentPost(studentId, Long.parseLong(plainAmount), currentSession, currentSemester, optionalItems,
                        new AccommodationItems(accommodationId, accommodationAmount, "NEW")));

            }


            // enqueue returns at once; Retrofit delivers the response to these callbacks on the
            // main thread.
            call.enqueue(new Callback<Location>() {
                @Override
                public void onResponse(Call<Location> call, Response<Location> response) {
                    // The answer can come after the user has left the screen, when there is no
                    // context or resources to open the tab with.
                    if (!isAdded())
                        return;

                    if (response.isSuccessful()) {
                        if (response != null) {
                            // The body's location is the page opened in the custom tab.
                            final String location = response.body().getLocation();
                            // Hints the URL to the browser when the client is connected; otherwise
                            // it only records the request.
                            mayLaunch(location);
                            hidepDialog();
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            Intent actionIntent = new Intent(getContext(), CustomTabReceiver.class);

                            // The Close menu item sends a broadcast to CustomTabReceiver, using
                            // request code 0 and no flags.
                            builder.addMenuItem("Close", PendingIntent.
                                    getBroadcast(getContext(), 0, actionIntent, 0));

                            builder.setStartAnimations(getContext(), R.anim.slide_in_right, R.anim.slide_out_left);
                            builder.setExitAnimations(getContext(), R.anim.slide_in_left, R.anim.slide_out_right);
                            builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                            builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_back_black_24dp));

                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Pins the tab to the Chrome package instead of letting the system
                            // pick a browser.
                            customTabsIntent.intent.setPackage(CHROME_PACKAGE_NAME);
                            // Set before launching so that onResume, when the user comes back from
                            // the tab, moves on to StudentActivity.
                            mCustomTabsOpened = true;
                            customTabsIntent.launchUrl(getContext(), Uri.parse(location));

                        }
                    } else {
                        // A response outside the success range leaves the user on this screen with
                        // a message.
                        hidepDialog();
                        Toast.makeText(getContext(), "problem processing payment state", Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<Location> call, Throwable t) {
                    if (!isAdded())
                        return;
                    hidepDialog();
                    Toast.makeText(getContext(), "problem processing payment " + t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        } else {
            // The dialog is hidden before the email prompt opens; the payment is not retried after
            // the email is saved.
            hidepDialog();
            Toast.makeText(getContext(), "you need to set an email address before proceeding", Toast.LENGTH_LONG).show();
            setEmail();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset first so each opened tab leads to one navigation; the extras ask
        // StudentActivity for the payment layout and nav item 2.
        if (mCustomTabsOpened) {
            mCustomTabsOpened = false;
            Intent intent = new Intent(getContext(), StudentActivity.class);
            intent.putExtra("layout_tag", "payment");
            intent.putExtra("nav_item", 2);
            startActivity(intent);
        }

    }

    /**
     * Asks for an email in an alert dialog; empty input only shows a message and the dialog closes
     * either way.
     */
    public void setEmail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Please provide a valid email address");
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        builder.setView(input);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                emailText = input.getText().toString();

                // Only non-empty text is sent to the server.
                if (!emailText.equals("") && emailText != null) {
                    updateEmail(emailText);
                } else {
                    Toast.makeText(getContext(), "Please input a valid email address", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Posts the new email with the student id; on success the email returned by the server, not
     * the typed one, is saved, StudentPaymentActivity is started and the current activity
     * finished, so the payment screen is built again with the new email.
     */
    private void updateEmail(String newEmail) {
        showpDialog();
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, getContext(), schoolUrl);
        Call<Studentr> call = scheduleService.updateEmail(new Studentr(studentId, newEmail));
        call.enqueue(new Callback<Studentr>() {
            @Override
            public void onResponse(Call<Studentr> call, Response<Studentr> response) {
                if (response.isSuccessful()) {
                    // activity and isAdded are checked because the answer can arrive after the
                    // fragment has left its activity.
                    if (response.body() != null && activity != null && isAdded()) {
                        hidepDialog();
                        PreferenceUtils.saveEmail(response.body().getEmailAddress(), getContext());
                        Toast.makeText(getContext(), "Email successfully updated", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), StudentPaymentActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    if (activity != null && isAdded()) {
                        hidepDialog();
                        Toast.makeText(getContext(), "problem email", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Studentr> call, Throwable t) {
                if (activity != null && isAdded()) {
                    hidepDialog();
                    Log.d(TAG, "cause is " + t.getMessage());
                    Toast.makeText(getContext(), "problem setting email", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Without a client the request is kept in warmupWhenReady, and the connection callback calls
     * warmup again once the client arrives.
     */
    public void warmup() {
        if (client != null) {
            warmupWhenReady = false;
            client.warmup(0);
        } else {
            warmupWhenReady = true;
        }
    }

    /**
     * mayLaunchUrl goes through the session from getSession, so the hint is tied to the session
     * this fragment keeps.
     */
    public void mayLaunch(String url) {
        CustomTabsSession session = getSession();
        if (client != null) {
            mayLaunchWhenReady = false;
            session.mayLaunchUrl(Uri.parse(url), null, null);
        } else {
            mayLaunchWhenReady = true;
        }
    }

    /**
     * Creates at most one session per connected client and drops it whenever the client is gone.
     */
    private CustomTabsSession getSession() {
        if (client == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = client.newSession(new CustomTabsCallback() {
                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {
                    // Navigation events are only logged.
                    Log.w("CustomTabs", "onNavigationEvent: Code = " + navigationEvent);
                }
            });
        }
        return customTabsSession;
    }

    /**
     * Does nothing while a client is connected; if binding fails the connection is cleared, so
     * unbindCustomTabsService then returns early.
     */
    private void bindCustomTabsService() {
        if (client != null) return;
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName,
                                                     CustomTabsClient customTabsClient) {
                // The client is stored before the deferred warmup, since warmup checks it.
                client = customTabsClient;
                if (warmupWhenReady) {
                    warmup();
                }
                if (mayLaunchWhenReady) {
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Clearing the client makes the next getSession call drop the old session.
                client = null;
            }
        };
        boolean ok = CustomTabsClient.bindCustomTabsService(getContext(),
                CUSTOM_TAB_PACKAGE_NAME, connection);

        if (!ok) {
            connection = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView binds again when the view is made anew.
        unbindCustomTabsService();
    }

    /**
     * Uses getActivity, which is still attached when onDestroyView calls this; client and session
     * are cleared so later calls fall back to the deferred paths.
     */
    public void unbindCustomTabsService() {
        if (connection == null) return;
        getActivity().unbindService(connection);
        client = null;
        customTabsSession = null;
    }

}
