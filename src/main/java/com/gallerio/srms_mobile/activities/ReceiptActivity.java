/*
 * Shows receipt buttons that match the saved payment state and opens a receipt PDF for the stored
 * student and current session. Preferences supply the payment flag, the optional fees paid, the
 * username (used as the student id) and the session. onCreate hides buttons whose receipts do not
 * apply. onClick builds a receipt query URL and hands it to submit, which asks the system to pick
 * a viewer.
 */
package com.gallerio.srms_mobile.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

public class ReceiptActivity extends AppCompatActivity implements View.OnClickListener {
    private Button printReceipt, printOptionalReceipt, printAccommodationReceipt;
    private Toolbar toolbar;
    private boolean payStatus;
    private long optionalFeesPaid;
    private String studentId, currentSession;
    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.receipt_layout );

        //setting toolbar
        toolbar = (Toolbar) findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        setTitle( "View Receipt" );
        toolbar.setTitleTextColor( getResources().getColor( R.color.srmsDarkColor ) );


        //finding id
        printReceipt = (Button) findViewById( R.id.printReceipt );
        printOptionalReceipt = (Button) findViewById( R.id.printOptionalReceipt );
        printAccommodationReceipt = ( Button ) findViewById( R.id.printAccommodationReceipt );

        //getting necessary Variables
        payStatus = PreferenceUtils.getPaymentStatus( this );
        optionalFeesPaid = PreferenceUtils.getOptionalFees( this );
        studentId = PreferenceUtils.getUsername( this );
        currentSession = PreferenceUtils.getCurrentSession( this );


        //implementing ClickListeners
        printReceipt.setOnClickListener( this );
        printOptionalReceipt.setOnClickListener( this );
        printAccommodationReceipt.setOnClickListener( this );



        // INVISIBLE keeps the buttons' layout space. A value of zero or below hides both the
        // optional and the accommodation buttons.
        if ( optionalFeesPaid <= 0 ) {
            printOptionalReceipt.setVisibility( View.INVISIBLE );
            printAccommodationReceipt.setVisibility( View.INVISIBLE );
        }
        // Without a recorded payment, the main tuition receipt button is hidden.
        if ( !payStatus ) {
            printReceipt.setVisibility( View.INVISIBLE );
        }

    }

    @Override
    public void onClick( View view )
    {
        // The two handled cases build the same query and differ only in the isOptionalFee flag.
        switch ( view.getId() ) {
            case R.id.printReceipt:
                // The stored username is sent as the studentId, together with the stored current
                // session.
                String urlReceipt = "http://receipts.example/receipt?" +
                        "studentId="+ studentId + "&" +
                        "sessionId=" + currentSession + "&" +
                        "txn-type=TUITION_FEES&isOptionalFee=false&";
                submit( urlReceipt );

                break;
            case R.id.printOptionalReceipt:
                String urlOptionalReceipt = "http://receipts.example/receipt?" +
                        "studentId="+ studentId + "&" +
                        "sessionId=" + currentSession + "&" +
                        "txn-type=TUITION_FEES&isOptionalFee=true&";
                submit( urlOptionalReceipt );
                break;
            }
    }
    private void submit( String receipt)
    {

            Intent intent = new Intent( Intent.ACTION_VIEW );
            // The PDF MIME type limits the offered apps to those that handle PDF content at that
            // URI.
            intent.setDataAndType( Uri.parse( receipt ), "application/pdf" );
            // A chooser makes the user pick a handler each time instead of using a saved default.
            Intent chooser = Intent.createChooser( intent, getString( R.string.chooser_title ));
            chooser.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity( chooser );
    }
}
