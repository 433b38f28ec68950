/*
 * Shows a panel of twelve app icons in a three-column grid over a background, title and close
 * button, and opens an app-market page when an icon is touched. ccTouchesBegan converts the touch,
 * hitTestIcons finds the first icon containing it, and openMarketApp receives that icon's tag. The
 * close button calls ccsMoreClose by name, which sets AdController back to BASE.
 */
package com.alralio.talking.primitive.scene;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.util.Constants;
import com.alralio.talking.primitive.util.ScaleButton;

import java.util.ArrayList;

public class GameListScene extends org.cocos2d.d.a_2 {

    /**
     * Holds the icons in tag order, index i holding tag i+1; hitTestIcons reads iconCount entries,
     * so buildIcons must run first.
     */
    private ArrayList iconSprites;
    private final float spacingX = 72;
    private final int iconCount = 12;
    private final float iconWidth = 70.2f;
    private final float iconHeight = 60;
    private final float cellSize = 60;
    private final float topY = 655;

    public GameListScene() {
        buildBackground();
        buildIcons();
        this.setScale(0.2f);
        this.runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.j.a(0.1f, 1.1f),org.cocos2d.a.c.j.a(0.08f, 0.9f),org.cocos2d.a.c.j.a(0.1f, 1.0f)));
    }

    private void buildIcons() {
        iconSprites = new ArrayList();
        int row, col;
        for (int i = 1; i <= iconCount; i++) {
            org.cocos2d.f.j icon = org.cocos2d.f.j.a(String.format("a%d.png", i));
            // 三列网格排列
            col = (i - 1) % 3;
            // Twelve icons fill four rows; i = 5 lands in column 1, row 1.
            row = (i - 1) / 3;
            // With both scale factors at 1, i = 5 gives x = 60 + 36 + 142.2 = 238.2 and y = 655 -
            // 36 - 132 = 487.
            icon.setPosition(cellSize * Constants.scaleX + spacingX / 2
                    + col * (iconWidth * Constants.scaleX + spacingX),
                    topY * Constants.scaleY - spacingX / 2
                    - row * (iconHeight * Constants.scaleY + spacingX));
            // The 1-based tag is what openMarketApp switches on, so a5.png opens case 5.
            icon.setTag(i);
            iconSprites.add(icon);
            this.addChild(icon);
            icon.setScale(0.6f);
        }
    }

    private void openMarketApp(int position) {
        String marketUrl = "market://details?id=";
        switch (position) {
            case 0:
                return;
            case 1:
                marketUrl += "com.sunshine.mole";
                break;
            case 2:
                marketUrl += "com.sunshine.starconnection";
                break;
            case 3:
                marketUrl += "com.sunshine.talking.fairy";
                break;
            case 4:
                marketUrl += "com.sunshine.merge";
                break;
            case 5:
                marketUrl += "com.sunshine.candy";
                break;
            case 6:
                marketUrl += "com.sunshine.marine";
                break;
            case 7:
                marketUrl += "com.sunshine.twocar";
                break;
            case 8:
                marketUrl += "com.sunshine.talking.metal";
                break;
            case 9:
                marketUrl += "com.sunshine.jumpball";
                break;
            case 10:
                marketUrl += "com.sunshine.colorcandy";
                break;
            case 11:
                marketUrl += "com.sunshine.busters";
                break;
            case 12:
                marketUrl += "com.alralio.talking.battle";
                break;
            default:
                marketUrl += "com.sunshine.mole";
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        // If startActivity throws, for example Android's ActivityNotFoundException when nothing
        // handles the URI, MarketMissingToast is posted through runOnUiThread.
        if (org.cocos2d.f.c.e().b() != null) {
            try {
                org.cocos2d.f.c.e().b().startActivity(intent);
            } catch (Exception e) {
                org.cocos2d.f.c.e().b().runOnUiThread(new MarketMissingToast(this));

            }
        }
    }

    /**
     * Stops at the first icon in list order whose box contains the touch, so one touch opens at
     * most one page.
     */
    private void hitTestIcons(org.cocos2d.j.c touch) {
        org.cocos2d.f.j icon;
        for (int i = 0; i < iconCount; i++) {
            icon = (org.cocos2d.f.j) iconSprites.get(i);
            if (org.cocos2d.j.d.a(icon.getBoundingBox(), touch)) {
                openMarketApp(icon.getTag());
                break;
            }
        }
    }

    private void buildBackground() {
        org.cocos2d.f.j bg = org.cocos2d.f.j.a("default_background.jpg");
        bg.setPosition(480 / 2, 800 / 2);
        this.addChild(bg);

        org.cocos2d.f.d title = org.cocos2d.f.d.a("Family", "KeiserSousa.ttf", 48 );
        title.setColor(org.cocos2d.j.h.a);
        title.setPosition(240, 800 - 64);
        this.addChild(title, 3);

        // The string names the method this button invokes, so renaming ccsMoreClose requires
        // changing it here.
        ScaleButton close = ScaleButton.create(
				org.cocos2d.f.j.a("close_1.png", true), this, "ccsMoreClose");
        close.setPosition(240f, 120.00001f);
        org.cocos2d.e.a_2 menu = org.cocos2d.e.a_2
				.a(close);
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        this.addChild(menu);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {

        org.cocos2d.j.c touch = org.cocos2d.j.c.c(event.getX(), event.getY());
        touch = org.cocos2d.f.c.e().a(touch);
        hitTestIcons(touch);
        return true;
    }

    public void ccsMoreClose(Object sender) {
        AdController.getInstance().setState(AdController.BASE);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        this.a(true);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

}
