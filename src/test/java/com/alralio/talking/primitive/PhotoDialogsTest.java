/*
 * Drives the photo screen and the app's dialogs through App: opening the camera screen from the
 * option panel, saving and sharing the picture, closing it or opening its puzzle, the rate
 * dialog's buttons, the exit prompt on back and the interstitial's single show. Each test starts
 * its own app and checks what Robolectric records: started intents, broadcasts, toasts, dialogs,
 * log lines tagged Primitive and files in external storage. On the photo screen (300,45) saves,
 * (60,45) shares, (180,45) opens the puzzle and (420,45) closes.
 */
package com.alralio.talking.primitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.alralio.talking.primitive.animation.SpeechRecorder;
import com.alralio.talking.primitive.frames.FramedBitmap;
import com.alralio.talking.primitive.main.RateDialog;
import com.alralio.talking.primitive.scene.PhotoPreviewLayer;
import com.alralio.talking.primitive.screen.BubbleLayer;
import com.alralio.talking.primitive.screen.MenuLayer;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoDialogsTest {

    /** More, then camera: the photo screen, grown to full size. */
    private static Bitmap photo() {
        // Panel button (337,139) opens the photo screen; 0.4 s covers its opening so the picture
        // is read at full size.
        App.option(337, 139);
        App.run(0.4);
        assertTrue(App.scene() instanceof BubbleLayer);
        // Child 0 of the scene holds the picture in a field named bitmap.
        return App.get(App.scene().getChildren().get(0), "bitmap");
    }

    private static long logged(String message) {
        // Counts matches rather than testing for one, so a second show or load is caught.
        return ShadowLog.getLogsForTag("Primitive").stream()
                .filter(i -> i.msg.equals(message)).count();
    }

    private static File[] saved() {
        // Only names like "Talking Primitive12.png" count; listFiles gives null when the directory
        // cannot be listed.
        return Environment.getExternalStorageDirectory()
                .listFiles((dir, name) -> name.matches("Talking Primitive\\d+\\.png"));
    }

    private static void back() {
        assertTrue(App.back());
    }

    @Test
    public void cameraComposesTheFrameHidesTheBannerAndShowsAnInterstitial() {
        App.start();
        // 4.5 s is past the prologue, so the photo is taken on a later clip.
        App.run(4.5);
        Bitmap photo = photo();
        SpeechRecorder recorder = SpeechRecorder.getInstance();
        // The shown frame's image: prefix plus a three-digit frame, e.g. "idle1/idle1_" and frame
        // 7 give "idle1/idle1_007.jpg".
        String frame = String.format("%s%03d.jpg", recorder.getFramePrefix(), recorder.getFrame());
        assertTrue(photo.sameAs(PhotoPreviewLayer.loadBitmap(frame)));
        // The picture must not be just the background image.
        assertFalse(photo.sameAs(PhotoPreviewLayer.loadBitmap("BG.jpg")));
        assertEquals(View.GONE, ((View) App.get(App.activity, "adLayout")).getVisibility());
        // Exactly one interstitial show when the photo screen opens.
        assertEquals(1, logged("on show"));
    }

    @Test
    public void photoScreenSavesSharesClosesAndOpensItsPuzzle() {
        App.start();
        Bitmap photo = photo();
        App.tap(300, 45);
        File[] saved = saved();
        // One tap saves one file, 480 pixels wide.
        assertEquals(1, saved.length);
        assertEquals(480, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // The save must also reach the media scanner, with the file's path as the intent's data.
        Intent scan = shadowOf(App.activity.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()))
                .findFirst().get();
        assertEquals(saved[0], new File(scan.getData().getPath()));
        assertEquals("Already saved to the photo album", ShadowToast.getTextOfLatestToast());
        // Fifty more saves each make a new file, so numbered names never collide.
        for (int i = 0; i < 50; i++) {
            App.tap(300, 45);
        }
        assertEquals(51, saved().length);

        // Robolectric has no media store: the picture's bytes go to a stream standing in for it.
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Writes to the first external image entry land in this buffer, so the shared bytes can be
        // decoded.
        shadowOf(App.activity.getContentResolver()).registerOutputStream(stored, jpeg);
        App.tap(60, 45);
        Intent chooser = shadowOf(App.activity).getNextStartedActivity();
        // Share goes through a chooser wrapping an ACTION_SEND whose stream is the stored entry.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] bytes = jpeg.toByteArray();
        assertEquals(800, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getHeight());

        // Close returns to the home scene.
        App.tap(420, 45);
        App.run(0.1);
        assertTrue(App.scene() instanceof MenuLayer);

        photo = photo();
        App.tap(180, 45);
        App.run(0.1);
        assertTrue(App.scene() instanceof FramedBitmap);
        // The puzzle reuses the photo's bitmap as the very same object.
        assertSame(photo, App.get(App.scene().getChildren().get(0), "bitmap"));
    }

    @Test
    public void aSaveThatCannotWriteAndAShareThatTheMediaStoreRefusesDoNothing() throws Exception {
        App.start();
        photo();
        // A regular file cannot contain a directory, so the save path under it can't be created;
        // the failed save shows no toast.
        File file = File.createTempFile("storage", "");
        ShadowEnvironment.setExternalStorageDirectory(file.toPath().resolve("sdcard"));
        App.tap(300, 45);
        assertEquals(0, ShadowToast.shownToastCount());
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // Every write to the entry throws; share must then start nothing.
        shadowOf(App.activity.getContentResolver()).registerOutputStreamSupplier(stored, () -> {
            throw new IllegalStateException("no storage");
        });
        App.tap(60, 45);
        assertEquals(null, shadowOf(App.activity).getNextStartedActivity());
    }

    /** Opens the rate dialog from the expanded panel and clicks one of its buttons. */
    private static Dialog rateAndClick(int button) {
        // The like button, which takes taps only with the panel expanded.
        App.tap(273, 75);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog && dialog.isShowing());
        dialog.findViewById(button).performClick();
        // Every button must dismiss the dialog.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void likeOpensTheRateDialogWhoseButtonsRateShareAndClose() {
        App.start();
        App.tap(430, 70);
        App.run(0.3);
        rateAndClick(R.id.rateBtn);
        Intent rate = shadowOf(App.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the app's market page by package name.
        assertEquals("market://details?id=com.alralio.talking.primitive", rate.getDataString());
        rateAndClick(R.id.shareBtn);
        Intent share = shadowOf(App.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Talking Primitive"));
        rateAndClick(R.id.closeBtn);
        // Close starts nothing.
        assertEquals(null, shadowOf(App.activity).getNextStartedActivity());
    }

    @Test
    public void backAtHomeAsksToExitAndNoKeepsTheScene() {
        App.start();
        Object home = App.scene();
        // Back at home is consumed and shows an exit prompt.
        back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Button no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No", no.getText().toString());
        // No dismisses the prompt and keeps the same home scene object.
        no.performClick();
        App.run(0.5);
        assertFalse(dialog.isShowing());
        assertSame(home, App.scene());
    }

    @Test
    public void aShownInterstitialIsUsedUpAndBackLeadsHomeFromThePhotoAndItsPuzzle() {
        App.start();
        photo();
        back();
        assertTrue(App.scene() instanceof MenuLayer);
        photo();
        // Reopening the photo shows and loads no second interstitial; the one shown is used up.
        assertEquals(1, logged("on show"));
        assertEquals(1, logged("load success"));
        // Back from the puzzle opened out of the photo goes straight home, with no exit prompt.
        App.tap(180, 45);
        back();
        assertTrue(App.scene() instanceof MenuLayer);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateAndShareCloseTheDialogWhenNoAppTakesTheIntent() {
        App.start();
        // From now on, starting an intent no activity handles throws.
        shadowOf(App.activity.getApplication()).checkActivities(true);
        App.tap(430, 70);
        App.run(0.3);
        // rateAndClick still requires the dialog to close after the failed start.
        rateAndClick(R.id.rateBtn);
        rateAndClick(R.id.shareBtn);
    }
}
