/*
 * Collects a school, a username and a password, checks them locally, then posts the credentials
 * with Retrofit to the chosen school's URL and stores the returned session in preferences. The
 * school name, URL and logo are read from intent extras, and tapping the school field opens
 * SchoolSearch. On a successful reply, the token, user id, user type, full name, username and
 * school URL are saved through PreferenceUtils. After one second, the user type decides between
 * the staff screen and the student screen. A progress dialog covers the request, and each path
 * that shows it also hides it.
 */
package com.gallerio.srms_mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.AuthResponse;
import com.gallerio.srms_mobile.model.Authentication;
import com.gallerio.srms_mobile.networking.api.services.LoginService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so that onResume can register this activity with the
 * application, but the callback itself does nothing here.
 */
public class LoginActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private Button loginButton;
    private TextView forgotPasswordTextView, selectSchoolTextField;
    private SharedPreferences.Editor editor;
    private EditText userNameField, passwordField, selectSchoolField;
    private SharedPreferences sharedPreferences;
    private CoordinatorLayout coordinatorLayout;
    /**
     * The school, username and password strings are refreshed from the fields on each click.
     * schoolUrl, schoolName and schoolLogo are set only from intent extras, so they stay null when
     * the screen starts without them.
     */
    private String schoolEditUsername, schoolEditPassword, schoolLogo, schoolEditName, user,
                    schoolEditUrl, schoolName, schoolUrl;
    private ImageView imageView;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_login );
        loginButton = (Button) findViewById( R.id.loginButton );
        imageView = (ImageView) findViewById( R.id.companyLogo );
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // Must run before any click, because showpDialog and hidepDialog dereference pDialog
        // without a null check.
        initpDialog();
        // getPrefernces object
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences( this );
        editor = sharedPreferences.edit();

        // Finding Views
        userNameField = (EditText) findViewById( R.id.userNameField );
        passwordField = (EditText) findViewById( R.id.passwordField );

        selectSchoolField = ( EditText ) findViewById( R.id.selectSchoolField );
        // Not focusable but clickable, so a tap opens the search screen instead of the keyboard,
        // and the field can only be filled from extras.
        selectSchoolField.setFocusable( false );
        selectSchoolField.setClickable( true );

        selectSchoolField.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v )
            {
                Intent intent = new Intent( LoginActivity.this, SchoolSearch.class );
                startActivity( intent );
            }
        } );

        // Only the presence of "school_name" is tested. The URL and logo extras are read alongside
        // it and may still be null if they were not sent.
        if ( getIntent().hasExtra( "school_name" ) ) {
            schoolName = getIntent().getExtras().getString( "school_name" );
            schoolUrl = getIntent().getExtras().getString( "school_url" );
            schoolLogo = getIntent().getExtras().getString( "school_logo" );
            // Loads the logo asynchronously and shows the loading drawable until the image
            // arrives.
            Glide.with( this )
                    .load( schoolLogo )
                    .placeholder( R.drawable.load )
                    .into( imageView );
            selectSchoolField.setText( Helper.toTitleCase( schoolName ) );
            selectSchoolField.setTextSize( 15 );

        }
        loginButton = (Button)findViewById( R.id.loginButton );

        loginButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick ( View view )
            {
                // The fields are read fresh on each click so that verifyLoginFields checks what is
                // on screen now, not text cached by the watchers.
                schoolEditName = selectSchoolField.getText().toString();
                schoolEditUsername = userNameField.getText().toString();
                schoolEditPassword = passwordField.getText().toString();
                // Validation runs before the dialog is shown, so a form with errors never flashes
                // the progress dialog.
                if ( verifyLoginFields() ) {
                    showpDialog();

                    // Connectivity is checked before any request is built, and the dialog is
                    // hidden on this early return.
                    if ( !checkConnection() ) {
                        hidepDialog();
                        Helper.makeSnackbar( coordinatorLayout, "check your internet connection", Snackbar.LENGTH_SHORT,
                                getResources().getColor( R.color.black ),
                                Color.WHITE ).show();
                        return;
                    }
                    // URLUtil.isValidUrl returns false for null, so logging in without first
                    // choosing a school stops here with "invalid school url".
                    if (!URLUtil.isValidUrl(schoolUrl)){
                        hidepDialog();
                        Helper.makeSnackbar( coordinatorLayout, "invalid school url", Snackbar.LENGTH_SHORT,
                                getResources().getColor( R.color.black ),
                                Color.WHITE ).show();
                        return;
                    }
                    // A new service is created for each attempt against the selected school's URL,
                    // and the same URL is also passed to the login call itself.
                    LoginService loginService = DataServiceGenerator.createService
                            ( LoginService.class, getApplication(), schoolUrl );
                    Call<AuthResponse> call = loginService.login( new Authentication( schoolEditUsername, schoolEditPassword ), schoolUrl );
                    call.enqueue( new Callback<AuthResponse>() {
                        @Override
                        public void onResponse ( Call<AuthResponse> call, final Response<AuthResponse> response )
                        {
                            // The dialog is hidden first, so every branch below already starts
                            // with it dismissed.
                            hidepDialog();
                            if ( response.isSuccessful() ) {

                                // A successful reply with an empty body neither navigates nor
                                // shows a message.
                                if (response.body() != null) {
                                    AuthResponse authResponse = response.body();
                                    String token = authResponse.getToken();
                                    // getUser() is dereferenced directly, so the reply must
                                    // include a user object for the values below.
                                    final String userId = authResponse.getUser().getUserId();
                                    final String usertype = authResponse.getUser().getUserType();
                                    final String fullname = authResponse.getUser().getFullname();

                                    PreferenceUtils.saveUsername(schoolEditUsername, getApplicationContext());
                                    PreferenceUtils.saveToken(token, getApplicationContext());
                                    PreferenceUtils.saveUserId(userId, getApplicationContext());
                                    PreferenceUtils.saveUserType(usertype, getApplicationContext());
                                    // The school URL is stored as the product URL so that later
                                    // screens can reach the same server after this activity
                                    // finishes.
                                    PreferenceUtils.saveProductUrl(schoolUrl, getApplicationContext());
                                    PreferenceUtils.saveFullName(fullname, getApplicationContext());
                                    // open the staff or student screen after a short delay
                                    Helper.makeSnackbar( coordinatorLayout, "login successful", Snackbar.LENGTH_LONG,
                                            getResources().getColor( R.color.black ),
                                            Color.WHITE ).show();
                                    // The one-second delay lets the success snackbar be seen
                                    // before the next screen replaces this one.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only a type whose title-cased form equals "Staff"
                                            // opens TeacherActivity. Every other value, including
                                            // an unexpected one, opens StudentActivity.
                                            if (Helper.toTitleCase(usertype).equals("Staff")) {
                                                Intent intent = new Intent(LoginActivity.this, TeacherActivity.class);
                                                startActivity(intent);
                                                // finish() removes the login screen from the back
                                                // stack, so pressing back does not return to it.
                                                finish();
                                            } else {
                                                Intent intent = new Intent(LoginActivity.this, StudentActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                            }
                                    }, 1000);
                                }
                            } else {
                                // Any non-2xx status, for example 401 or 500 alike, is reported to
                                // the user as a missing user.
                                hidepDialog();
                                Helper.makeSnackbar( coordinatorLayout, "user does not exist ", Snackbar.LENGTH_LONG,
                                        getResources().getColor( R.color.black ),
                                        Color.WHITE ).show();

                            }
                        }

                        @Override
                        public void onFailure ( Call<AuthResponse> call, Throwable t )
                        {
                            // Network or conversion failures end here. The dialog is hidden, and
                            // the throwable's message is only logged.
                            hidepDialog();
                            Helper.makeSnackbar( coordinatorLayout, "please try again", Snackbar.LENGTH_SHORT,
                                    getResources().getColor( R.color.black ),
                                    Color.WHITE ).show();

                            Log.d(TAG, "issues arised" + t.getMessage());
                        }
                    } );
                }
            }
        } );
        // Re-checks the username after every edit, so the inline error appears or clears while
        // typing.
        userNameField.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged ( CharSequence charSequence, int i, int i1, int i2 )
            {

            }

            @Override
            public void onTextChanged ( CharSequence charSequence, int i, int i1, int i2 )
            {

            }

            @Override
            public void afterTextChanged ( Editable editable )
            {
                checkUsername();
            }
        } );
        // Re-checks the password after every edit, showing the empty or too-short error as the
        // text changes.
        passwordField.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged ( CharSequence charSequence, int i, int i1, int i2 )
            {

            }

            @Override
            public void onTextChanged ( CharSequence charSequence, int i, int i1, int i2 )
            {

            }

            @Override
            public void afterTextChanged ( Editable editable )
            {
                checkPassword();
            }
        } );
    }
    /**
     * Initiating Progress Bar
     */
    protected void initpDialog()
    {
        // Cancelable, so back dismisses the dialog, but the enqueued request still runs and its
        // callback still fires.
        pDialog = new ProgressDialog( this );
        pDialog.setMessage( getString( R.string.msg_loading ) );
        pDialog.setCancelable( true );
    }
    /**
     * The isShowing guard makes repeated calls harmless.
     */
    protected void showpDialog()
    {
        if ( !pDialog.isShowing() ) {
            pDialog.show();
        }
    }
    /**
     * The isShowing guard lets every callback call this even when the dialog is already gone.
     */
    protected void hidepDialog()
    {
        if ( pDialog.isShowing() ) {
            pDialog.dismiss();
        }
    }
    /**
     * Also overwrites schoolEditUsername as a side effect. An empty string sets the error and
     * returns false, and anything else clears it.
     */
    public Boolean checkUsername()
    {
        schoolEditUsername = userNameField.getText().toString();

        if ( schoolEditUsername.length() == 0 ) {
            userNameField.setError( getString( R.string.error_field_empty ) );
            return false;
        } else {
            userNameField.setError( null );
            return true;
        }
    }

    /**
     * Length rules match verifyLoginFields. For example, "abc" (3 characters) gets the
     * small-password error, while "abcdef" (6 characters) passes and clears the error.
     */
    public Boolean checkPassword()
    {
        schoolEditPassword = passwordField.getText().toString();

        if ( schoolEditPassword.length() == 0 ) {
            passwordField.setError( getString( R.string.error_field_empty ) );
            return false;
        } else if ( schoolEditPassword.length() < 6 ) {
            passwordField.setError( getString( R.string.error_small_password ) );
            return false;
        } else {
            passwordField.setError( null );
            return true;
        }
    }

    /**
     * Works on the cached strings set in the click handler, which must be non-null. All errors are
     * cleared first, then the school, username and password are checked in order, so only the
     * first failing field shows an error.
     */
    public Boolean verifyLoginFields()
    {
        selectSchoolField.setError( null );
        userNameField.setError( null );
        passwordField.setError( null );
        if ( schoolEditName.length() == 0 ) {
            selectSchoolField.setError( getString( R.string.error_field_empty ) );
            return false;
        } else if ( schoolEditUsername.length() == 0 ) {
            userNameField.setError( getString( R.string.error_field_empty ) );
            return false;
        } else if ( schoolEditPassword.length() == 0 ) {
            passwordField.setError( getString( R.string.error_field_empty ) );
            return false;
        } else if ( schoolEditPassword.length() < 6 ) {
            passwordField.setError( getString( R.string.error_small_password ) );
            return false;
        }
        return true;

    }
    // Method to manually check connection status
    private boolean checkConnection() {
        // Reads the static state held by ConnectivityReceiver instead of querying the system here.
        return ConnectivityReceiver.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        SrmsApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }
}
