// Engine stand-in (no renderer): the sprite frame cache, filled from a plist sprite sheet
// (format 2: each frame's {{x,y},{w,h}} in the sheet named by textureFileName).
package org.cocos2d.f;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.opengl.CCTexture2D;

public class l {
    private static final Pattern FRAME = Pattern.compile(
            "<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
    private static final Pattern SHEET = Pattern.compile(
            "<key>textureFileName</key>\\s*<string>([^<]+)</string>");
    private static l instance;
    private final HashMap<String, k> frames = new HashMap<String, k>();

    public static l a() {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    public void a(String plist) {
        String text;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            InputStream in = c.e().b().getAssets().open(plist);
            text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            Matcher sheet = SHEET.matcher(text);
            sheet.find();
            in = c.e().b().getAssets().open(sheet.group(1));
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
        } catch (IOException e) {
            throw new RuntimeException("no sprite sheet " + plist, e);
        }
        CCTexture2D texture = new CCTexture2D(opts.outWidth, opts.outHeight);
        Matcher m = FRAME.matcher(text);
        // Only each frame's rectangle is read; keys such as rotated, offset and sourceSize are
        // ignored, unlike cocos2d, which applies them to the frame.
        while (m.find()) {
            frames.put(m.group(1), new k(texture, org.cocos2d.j.d.a(Float.parseFloat(m.group(2)),
                    Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)),
                    Float.parseFloat(m.group(5)))));
        }
    }

    /** The frame of that name, or null. */
    public k b(String name) {
        return frames.get(name);
    }
}
