/*
 * Rating and sharing dialog whose content comes from the rate layout. onCreate inflates that
 * layout, builds the share text and attaches one listener to each of its three buttons. The
 * constructor casts its context to MainActivity, so it throws ClassCastException for any other
 * context, and RateClickListener uses that activity to start the store intent.
 */
package com.alralio.talking.primitive.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alralio.talking.primitive.R;

public class RateDialog extends AlertDialog {

    MainActivity activity;
    View contentView;
    Button rateButton;
    Button shareButton;
    Button closeButton;
    TextView messageView;
    String shareMessage;

    public RateDialog(Context context) {
        super(context);
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = this.getLayoutInflater().inflate(R.layout.rate, null);
        setContentView(contentView);
        // The share text embeds the app name and a store link built from the application's package
        // name, and it ends with a space.
        shareMessage = "The app of "
                + activity.getString(R.string.app_name)
                + " is an application that repeats everything you say with a funny voice. You can also let him do all kinds of games. Therefore I highly recommend it to you, sincerely hope you will love it. https://play.google.com/store/apps/details?id="
                + activity.getApplication().getPackageName() + " ";
        // messageView is a standalone TextView holding shareMessage; it is built outside the
        // inflated layout.
        messageView = new TextView(activity);
        messageView.setText(shareMessage);
        // The ids rateBtn, shareBtn and closeBtn must exist in the rate layout; a null result
        // would make setOnClickListener throw.
        rateButton = this.findViewById(R.id.rateBtn);
        rateButton.setOnClickListener(new RateClickListener(this));
        shareButton = this.findViewById(R.id.shareBtn);
        shareButton.setOnClickListener(new ShareClickListener(this));
        closeButton = this.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }
}
