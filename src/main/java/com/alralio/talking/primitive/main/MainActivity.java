/*
 * Hosts the game. onCreate builds a full-screen, keep-screen-on layout with a GL surface beneath a
 * banner container, wires up the cocos2d view and the managers, registers AdReceiver for two ad
 * actions and prepares an interstitial. Other code changes the banner only by broadcast, which
 * AdReceiver turns into changes to adLayout through the package-private layout fields and
 * showOrLoadInterstitial. Small Runnable classes carry progress, toast and exit-prompt work onto
 * the UI thread. Back presses go to AdController first and reach the exit prompt only when it has
 * nowhere to return to.
 */
package com.alralio.talking.primitive.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.appx.d_2;
import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.manager.PrefsManager;
import com.alralio.talking.primitive.manager.SoundManager;
import com.alralio.talking.primitive.screen.MenuLayer;
import com.alralio.talking.primitive.util.Constants;

import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity {

    private CCGLSurfaceView glView;
    /**
     * Built once by initProgressDialog; showProgress posts show() through runOnUiThread, while
     * hideProgress calls dismiss() directly.
     */
    ProgressDialog progressDialog;
    LinearLayout adLayout;
    RelativeLayout.LayoutParams centerTopParams;
    RelativeLayout.LayoutParams bottomParams;
    BroadcastReceiver adReceiver;
    private d_2 interstitialAd;
    /**
     * Tag used for every AdListener log line.
     */
    String logTag = "Primitive";

    /**
     * Because the dialog is not cancelable, back and outside touches leave it open, and only
     * hideProgress closes it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("converting video");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    public void showProgress() {
        runOnUiThread(new ProgressDialogTask(this));
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    public void showSavedToast() {
        runOnUiThread(new SavedToastTask(this));
    }

    /**
     * Reached from AdReceiver on the interstitial broadcast. When interstitialAd.a() is true it
     * calls c(); otherwise it calls b(), the same call onCreate makes right after construction.
     */
    public void showOrLoadInterstitial() {
        if (interstitialAd.a()) {
            interstitialAd.c();
        } else {
            interstitialAd.b();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before the setContentView call further down, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        glView = new CCGLSurfaceView(this);
        
        // These are two alternative placements for adLayout: top center here and bottom center
        // below. AdReceiver swaps between them at run time, and the layout starts with
        // centerTopParams.
        centerTopParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        centerTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        centerTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        bottomParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adLayout = new LinearLayout(this);
        com.baidu.appx.a_2 adview = new com.baidu.appx.a_2(this,
                "YOUR_BAIDU_APP_KEY", "YOUR_BANNER_AD_ID");
        adview.a(0) ;
        adLayout.addView(adview);
        RelativeLayout outerLayout = new RelativeLayout(this);
        // glView is added before adLayout, so the banner sits above the game surface.
        outerLayout.addView(glView);
        outerLayout.addView(adLayout, centerTopParams);
        setContentView(outerLayout);
        
    // Must run before any showProgress call, because ProgressDialogTask shows the field set here.
    initProgressDialog();

        // Binds preferences here; PrefsManager.put and get need this before any use.
        PrefsManager.getInstance().init(this);

        org.cocos2d.f.c.e().a(glView);
		org.cocos2d.f.c.e().a(480.0F,
				800.0F);

        Constants.scaleX = 1.0f;
        Constants.scaleY = 1.0f;

        // Sounds are preloaded before MenuLayer.create() is handed over a few lines below.
        SoundManager.getInstance().preload(this);
        org.cocos2d.f.c.e().a(false);
        org.cocos2d.f.c.e().a(1.0f / 60);
        org.cocos2d.f.c.e().a(MenuLayer.create());

        // Registered here, then unregistered in onDestroy and in ExitConfirmListener.
        adReceiver = new AdReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alralio.talking.primitive.ads");
        intentFilter.addAction("com.alralio.talking.primitive.interstitial");
        registerReceiver(adReceiver, intentFilter);        

        interstitialAd = new d_2(this,
                "YOUR_BAIDU_APP_KEY", "YOUR_INTERSTITIAL_AD_ID");
        interstitialAd.b();
        interstitialAd.a(new AdListener(this));

        com.a.a.a_2.a("YOUR_UMENG_APP_KEY");
        com.a.a.a_2.b("Baidu Appx");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(adReceiver);
        org.cocos2d.f.c.e().i();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDone = false;
        // Back is always consumed, whether or not the prompt appears, so the default back handling
        // never finishes the activity. When handleBack has already switched screens, nothing else
        // happens. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AdController.getInstance().handleBack()) {
				runOnUiThread(new ExitDialogTask(this));
			}
			isDone = true;
        } else {
            isDone = super.onKeyDown(keyCode, event);
        }

        return isDone;
    }

    @Override
    protected void onPause() {
        // onPause and onResume mirror each other: the same-position calls on com.a.a.b,
        // SoundManager.stopAll against resume, and k() against l().
        super.onPause();
        com.a.a.b.a(this);
        SoundManager.getInstance().stopAll();
        org.cocos2d.f.c.e().k();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.a.a.b.b(this);
        SoundManager.getInstance().resume();
        org.cocos2d.f.c.e().l();
    }
}
