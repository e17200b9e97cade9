/*
 * Update-check screen: on creation it caches whether a network connection exists, loads a banner
 * and an interstitial ad, and shows a plain-text system report built by SysInfo and
 * ConfigFormatter_PlainText. Pressing the update button picks a result message, shows a
 * "connecting" progress dialog for a fixed delay, then either shows the interstitial, whose close
 * callback opens the result dialog, or opens that dialog directly. The message travels through the
 * information field from the click handler to ShowAlertDialog.
 */
package com.solvefen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solvefen.android.util.FruitySharedPreferences;
import com.solvefen.android.util.SystemUiHider;
import com.solvefen.common.ConfigList;
import com.solvefen.system.SysInfo;
import com.solvefen.views.ConfigFormatter_PlainText;

import samsung.upgrade.android.free.R;

public class Update extends Activity {


    private Handler handler = new Handler();
    private SysInfo info;
    private TextView textView = null;
    private String information = null;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    private Activity mActivity;
    private AdView adView;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    private TextView progresstextView;
    private Context context = this;
    private InterstitialAd interstitialAds = null;
    private SystemUiHider mSystemUiHider;


    @Override
    public void onPause() {
        super.onPause();
    }



    public void showInterstitial() {
        if (interstitialAds.isLoaded())

        {
        interstitialAds.show();
        }
    }

    public void onResume() {
        super.onResume();
        adView.resume();
    }

    public void onDestroy() {
        // A check still waiting must not show its dialogs on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        adView.destroy();
        super.onDestroy();
    }

    /**
     * super is not called, so the default back action does not run; the user is sent to
     * AndroidUpdate and this screen is finished.
     */
    @Override
    public void onBackPressed() {

        // go back to main android update activity.
        ((Global)getApplicationContext()).setJump2Activity("Yes");

        Intent nextScreen = new Intent(getApplicationContext(), AndroidUpdate.class);

        startActivity(nextScreen);
        finish();

    }

    private void delayedProgressDialog(long delayMillis ) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(getString(R.string.connecting));
        progress.show();
        // The spinner is dismissed in the same delayed run that picks between ad and alert, so one
        // of them follows right after it closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Display interstitial ads.
                progress.dismiss();
                if (interstitialAds.isLoaded())
                    showInterstitial();
                else {
                    ShowAlertDialog();
                }
            }
        }, delayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update);


        // Connectivity is sampled once here; onUpdateClicked uses this cached value, so a
        // connection change after creation is not seen until the activity is recreated.
        cd = new ConnectionDetector(getApplicationContext());
        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();


        //-------INTERISTITIAL ADDS-------

        ((Global)getApplicationContext()).setJump2Activity("No");
        adView = (AdView) findViewById(R.id.adViews);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(getString(R.string.admob_interistitial_id));
        AdRequest adr = new AdRequest.Builder().build();
        interstitialAds.loadAd(adr);
        // The interstitial is requested only here, once per activity instance; its close callback
        // always ends in the result dialog.
        interstitialAds.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
            public void onAdClosed() {
                ShowAlertDialog();
            }
        });

        Button btoupdate = (Button) findViewById(R.id.updatebutton);

        TextView FIRMWARE = (TextView) findViewById(R.id.android_value);

        // displaying information

        info = new SysInfo(getApplicationContext());

        // SysInfo.process fills the empty ConfigList, which the formatter then writes into report
        // as plain text for the firmware view.
        ConfigList config = new ConfigList("");
        info.process(config);
        StringBuilder report = new StringBuilder();
        new ConfigFormatter_PlainText().process(config, report, 0);

        FIRMWARE.setText(report.toString());

        btoupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                onUpdateClicked();


            }
        });

    }

    private void onUpdateClicked () {
        Context ctx = getApplicationContext();
        if (isInternetPresent) {
            // The stored flag is cleared right after being read, so result1 appears for one check
            // only and later checks get result2 until something sets the flag again.
            if (FruitySharedPreferences.isUpdateAvailable(ctx)){
                information = getString(R.string.result1);
                FruitySharedPreferences.saveUpdateAvailable(ctx,false);
            }
            else {
                information = getString(R.string.result2);
            }
            delayedProgressDialog(5000);

        } else {
            // information is read only when ShowAlertDialog runs after the delay, so assigning it
            // after scheduling still reaches the dialog; offline checks wait 3000 ms instead of
            // 5000.
            delayedProgressDialog(3000);
            information = getString(R.string.result2);
        }
    }

    /**
     * Builds a new themed dialog from the current information text on each call, whether reached
     * from the delayed task or from the interstitial's onAdClosed.
     */
    private void ShowAlertDialog() {
        // dialog builder using the custom alert dialog theme
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setTitle("Update Status");
        builder.setIcon(R.drawable.ic_launcher);

        // Set dialog message
        builder.setMessage(information)
                .setNegativeButton("Close",
                        new DialogInterface.OnClickListener() {
                            // The listener is empty because AlertDialog dismisses itself when any
                            // of its buttons is clicked.
                            public void onClick(DialogInterface dialog, int arg0) {
                            }
                        });

        // create alert dialog
        AlertDialog alertdialog = builder.create();

        // show alert dialog
        alertdialog.show();
        return;
    }

    }
