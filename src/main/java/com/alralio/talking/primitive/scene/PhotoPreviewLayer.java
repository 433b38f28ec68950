/*
 * Builds a photo preview from two asset paths. loadPhotos merges the background and picture into
 * one bitmap that the save, share and game buttons use. The same two assets are also shown as
 * stacked sprites under a frame image. The constructor adds the photos, frame and buttons in that
 * order, then shrinks the layer and runs a scaling sequence on it. This layer keeps the merged
 * bitmap and recycles it in onExit.
 */
package com.alralio.talking.primitive.scene;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alralio.talking.primitive.R;
import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.main.MainActivity;
import com.alralio.talking.primitive.util.Constants;
import com.alralio.talking.primitive.util.ScaleButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Displays the composed photo in a frame with close, save, game and share
 * buttons below it.
 */
public class PhotoPreviewLayer extends org.cocos2d.d.a_2 {

	/**
	 * Field initializers run in textual order, so this must stay above appName, which reads
	 * resources through it. The cast fails unless the current object is a MainActivity.
	 */
	MainActivity activity = (MainActivity) org.cocos2d.f.c.e().b();
	private Bitmap bitmap;
	private String appName = activity.getResources().getString(
			R.string.app_name);

	/**
	 * Draws overlay over base on a new ARGB_8888 bitmap the size of base, so overlay is clipped to
	 * base's bounds. Returns null only when base is null.
	 */
	public static Bitmap composite(Bitmap base, Bitmap overlay) {
		if (base == null)
			return null;
		int width = base.getWidth();
		int height = base.getHeight();
		Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newbmp);
		cv.drawBitmap(base, 0, 0, null);
		cv.drawBitmap(overlay, 0, 0, null);
		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();
		return newbmp;
	}

	/**
	 * Opens the asset through the activity's AssetManager. On IOException the stack trace is
	 * printed and null is returned, and decodeStream also returns null for data it cannot decode.
	 */
	public static Bitmap loadBitmap(String assetPath) {
		Bitmap bitmap = null;

		InputStream stream = null;
		try {
			stream = org.cocos2d.f.c.e().b().getAssets()
					.open(assetPath);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeStream(stream, null, opts);
			stream.close();
		} catch (IOException e) {
			bitmap = null;
			e.printStackTrace();
		}

		return bitmap;
	}

	private void addButtons() {
		ScaleButton close = ScaleButton.create(
				org.cocos2d.f.j.a("close.png", true), this, "ccsClose");

		close.setPosition(420 * Constants.scaleX, 45 * Constants.scaleY);
		close.setScale(0.8f);

		ScaleButton save = ScaleButton.create(org.cocos2d.f.j.a(
				"save_01.png", true), this, "ccsSave");

		save.setPosition(300 * Constants.scaleX, 45 * Constants.scaleY);
		save.setScale(0.8f);

		ScaleButton game = ScaleButton.create(org.cocos2d.f.j.a(
				"game_01.png", true), this, "ccsGame");

		game.setPosition(180 * Constants.scaleX, 45 * Constants.scaleY);
		game.setScale(0.8f);

		ScaleButton share = ScaleButton.create(
				org.cocos2d.f.j.a("rate_01.png", true), this, "ccsShare");

		share.setPosition(60 * Constants.scaleX, 45 * Constants.scaleY);
		share.setScale(.8f);

		org.cocos2d.e.a_2 menu = org.cocos2d.e.a_2.a(close, save,
				game, share);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	private void addFrame() {
		org.cocos2d.f.j sprite = org.cocos2d.f.j.a("photograph_frame.png");
		// The frame is centered at (240, 400), and the photo sprites sit 18 units higher at (240,
		// 418).
		sprite.setPosition(240, 400);
		addChild(sprite);
	}

	private void loadPhotos(String picturePath, String backgroundPath) {

		// backgroundPath is the base and picturePath goes on top, the same order as the two sprites
		// below.
		bitmap = composite(loadBitmap(backgroundPath), loadBitmap(picturePath));
		// The background sprite is added first, so the picture sprite draws over it. Both share
		// the 0.91 by 0.85 scale and the same position.
		org.cocos2d.f.j sprite;
		sprite = org.cocos2d.f.j.a(backgroundPath);
		sprite.setScaleX(0.91f);
		sprite.setScaleY(0.85f);
		sprite.setPosition(240, 418);
		addChild(sprite);
		sprite = org.cocos2d.f.j.a(picturePath);
		sprite.setScaleX(0.91f);
		sprite.setScaleY(0.85f);
		sprite.setPosition(240, 418);
		addChild(sprite);

	}

	public PhotoPreviewLayer(String picturePath, String backgroundPath) {
		loadPhotos(picturePath, backgroundPath);
		addFrame();
		addButtons();
		// The layer starts at a fifth of its size before the three-step action sequence runs on
		// it.
		setScale(0.2f);

		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.j.a(0.1F, 1.1F), org.cocos2d.a.c.j.a(
				0.08F, 0.9F), org.cocos2d.a.c.j.a(0.1F, 1.0F)));
	}

	public void ccsClose(Object sender) {
		AdController.getInstance().setState(AdController.BASE);
	}

	public void ccsGame(Object sender) {
		// Passes the merged bitmap, not the two separate assets.
		AdController.getInstance().showBitmap(bitmap);
	}

	/**
	 * The suffix is the save time in milliseconds, so each save keeps its own file.
	 */
	public void ccsSave(Object sender) {

		// The name is appName followed by the current milliseconds and .png, placed in the
		// external storage root.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName
				+ System.currentTimeMillis() + ".png");
		try {
			file.createNewFile();
		} catch (IOException e1) {
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();

		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The broadcast asks the media scanner to index the new file; the toast is then posted to
		// the UI thread.
		Uri data = Uri.parse("file:///" + file.toString());
		activity.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));

		activity.runOnUiThread(new SaveToastTask(this));
	}

	public void ccsShare(Object sender) {

		String message = appName + "-" + "More Talking App for android."; // 定义行为附带的信息
		// insertImage also stores the bitmap in MediaStore, and the URI it returns is what the
		// share intent streams. It returns null when the store refuses the picture.
		String stored = MediaStore.Images.Media.insertImage(
				activity.getContentResolver(), bitmap, null, null);
		if (stored == null) {
			return;
		}
		Uri uri = Uri.parse(stored);

		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND); // 设置分享行为

		shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName + "  Picture");
		shareIntent.putExtra(Intent.EXTRA_TEXT, message);
		shareIntent.setType("image/*"); // 分享发送的数据类型

		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		activity.startActivity(Intent.createChooser(shareIntent, appName));

	}

	@Override
	public void onExit() {
		super.onExit();

		// Recycles the bitmap only while it is still live and then drops the reference, so the
		// layer holds no bitmap after exit.
		if (!bitmap.isRecycled()) {
			bitmap.recycle(); // 回收图片所占的内存
			bitmap = null;
		}

	}

}
