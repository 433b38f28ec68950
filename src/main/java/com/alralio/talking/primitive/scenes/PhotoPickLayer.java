/*
 * Lays out six photo cards in a row and turns each touch into either a one-card move or a pick.
 * The constructor must fill fields, then paths, then cards, because card placement reads
 * pageSpacing, pageYOffset and photoCount. ccTouchesBegan records where a touch started and
 * ccTouchesEnded decides between swipe and tap. A swipe runs scrollAction on the layer, followed
 * by a ccsMoveDone or ccsMoveDoneR callback that clears animating. A tap on a card stores its path
 * and, after a delayed ccsgameStart, hands it on.
 */
package com.alralio.talking.primitive.scenes;

import android.view.MotionEvent;

import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.scene.PhotoPreviewLayer;
import com.alralio.talking.primitive.util.Constants;

import java.util.ArrayList;

import org.cocos2d.a.c.g;
import org.cocos2d.a.c.i;
import org.cocos2d.a.c.k;
import org.cocos2d.f.j;
import org.cocos2d.j.c;
import org.cocos2d.j.d;

/**
 * A horizontal picker over six photo cards. A swipe of more than 80 moves one card. A tap on a
 * card passes its photo to AdController.showBitmap.
 */
public class PhotoPickLayer extends org.cocos2d.d.a_2{

    // photo paths
    private final String photo01Path = "photo/photo01.jpg";
    private final String photo02Path = "photo/photo02.jpg";
    private final String photo03Path = "photo/photo03.jpg";
    private final String photo04Path = "photo/photo04.jpg";
    private final String photo05Path = "photo/photo05.jpg";
    private final String photo06Path = "photo/photo06.jpg";
    private final float photoScale = 0.56f;
    // page spacing between photos cards
    private float pageSpacing,pageYOffset;
    // all photo paths
    private ArrayList photoPaths;
    private ArrayList photoCards; // ccs node for photos
    private int photoCount; // photo amount displayed
    private String selectedPhoto;
    // touch handling fields
    private c touchDownPoint;
    private float dragStartX;
    /**
     * currentIndex is the card in view, held within 0 to photoCount - 1 by the guards in
     * showNextPhoto and showPrevPhoto.
     */
    private int currentIndex;
    /**
     * animating is true from the start of a move until its Done callback, and while it is true
     * ccTouchesBegan records nothing.
     */
    private boolean animating;
    private g scrollAction;

    public PhotoPickLayer(){
        initFields();
        loadPhotos();
        createPhotoCards();
    }

    private void initFields(){
        pageSpacing = 369.59998f;
        selectedPhoto = "";
        // A dragStartX of -1 means no swipe is armed; both move methods return early while it is
        // negative.
        dragStartX = -1.0f;

        currentIndex = 0;
        animating = false;

        // scrollAction is built once from 0.3 * Constants.scaleX and pageSpacing and reused for
        // every move in both directions.
        scrollAction = g.a(0.3f * Constants.scaleX, c.c(pageSpacing, 0.0f));
        pageYOffset = 50 * Constants.scaleY;
    }

    private void loadPhotos(){
        photoPaths = new ArrayList();
        photoPaths.add(photo01Path);
        photoPaths.add(photo02Path);
        photoPaths.add(photo03Path);
        photoPaths.add(photo04Path);
        photoPaths.add(photo05Path);
        photoPaths.add(photo06Path);

        // photoCount follows the list, so adding a path adds a card; here it is 6.
        photoCount = photoPaths.size();
    }

    private void createPhotoCards(){
        photoCards = new ArrayList();

        for(int i = 0; i < photoCount; i++) {
            j card = j.a("default_background_02.png");
            card.setAnchorPoint(0.5f, 1.0f);
            // Card i's anchor is its top centre, at x = i * pageSpacing + 240, so card 2 sits at
            // about 979.2, and y = 704 + pageYOffset.
            card.setPosition(i * pageSpacing + 480.0f/2, 800.0f - 96 + pageYOffset);
            addChild(card);

            photoCards.add(card);
            j photo = j.a((String)photoPaths.get(i));
            photo.setScale(photoScale);
            // The photo and inner frame are children of the card, so they are placed from the
            // card's own bounding box: half its width, and 0.43 or 0.5 of its height.
            photo.setPosition(card.getBoundingBox().b.a/2, card.getBoundingBox().b.b * 0.43f);

            card.addChild(photo);

            j cardIn = j.a("default_background_02.png");
            cardIn.setPosition(card.getBoundingBox().b.a/2, card.getBoundingBox().b.b *0.5f);
            card.addChild(cardIn);

            j pin = j.a("pintu_ding.png", true);
            // The pin is a child of the layer, not the card, so it repeats the card's position
            // formula, shifted 25 * scaleX right and 15 * scaleY down.
            pin.setPosition(i * pageSpacing  + 480.0f/2 + 25* Constants.scaleX, 800.0f - 96 - 15 * Constants.scaleY + pageYOffset);
            addChild(pin);

            if(i == 0){
                // Only the first card wobbles at start; the values 10, -13 and 3 add up to zero,
                // the same sequence ccsMoveDone runs on each card a move reaches.
                card.runAction(k.a(org.cocos2d.a.c.i.a(0.2f, 10.0f), org.cocos2d.a.c.i.a(0.3f, -13.0f), org.cocos2d.a.c.i.a(0.15f, 3.0f)));
            }
        }
    }

    private void confirmSelection(){
        a(false);
        // stopAllActions drops any running move before the delayed callback is queued;
        // ccsgameStart is found by its string name and must keep it.
        stopAllActions();
        runAction(k.a(org.cocos2d.a.c.b.d(2.0f), org.cocos2d.a.b.a_2.a(this, "ccsgameStart")));
    }

    // Animation when moving to next photo card
    private void showNextPhoto(){
        // Stopping at the last card or on a disarmed drag, then setting dragStartX back to -1,
        // means one touch-up triggers at most one move.
        if(currentIndex >= photoCount - 1 || dragStartX < 0.0f){
            return;
        }
        dragStartX = -1.0f;
        currentIndex++;
        animating = true;
        // Next runs scrollAction.g() and previous runs scrollAction itself, so the two directions
        // differ only in that call and in the callback that follows.
        runAction(k.a(scrollAction.g(),org.cocos2d.a.b.a_2.a(this, "ccsMoveDone")));
    }

    // Animation when moving to previous photo card
    private void showPrevPhoto(){
        if(currentIndex <= 0 || dragStartX < 0.0f){
            return;
        }
        dragStartX = -1.0f;
        currentIndex--;
        animating = true;
        runAction(k.a(scrollAction,org.cocos2d.a.b.a_2.a(this, "ccsMoveDoneR")));
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event){
        // A touch that starts during a move leaves dragStartX at -1, so its touch-up cannot start
        // another move.
        if(!animating){
            dragStartX = event.getX();
            touchDownPoint = c.c(event.getX(),event.getY());
        }
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event){
        c touchPos = c.c(event.getX(), event.getY());

        // Worked case: dragStartX 300 and touchPos.a 200 give -100, below -80, so showNextPhoto
        // runs; a difference between -80 and 80 falls through to the tap test.
        if(touchPos.a - dragStartX > 80.0f){
            showPrevPhoto();
        } else if(touchPos.a - dragStartX < -80.0f){
            showNextPhoto();
        } else if((Math.abs(touchPos.a - touchDownPoint.a) < 10) && Math.abs(touchPos.b - touchDownPoint.b) < 10){

            c converted = org.cocos2d.f.c.e().a(touchPos);
            // The point is converted into this layer's space so it can be compared with the cards'
            // bounding boxes, since the cards are this layer's children.
            c localPos = convertToNodeSpace(converted.a, converted.b);

            for(int i = 0; i < photoCount; i++) {
                // The first card whose box holds the point wins, and the return stops the loop so
                // only one selection is confirmed.
                if (d.a(((j)photoCards.get(i)).getBoundingBox(), localPos)) {
                    selectedPhoto = (String)photoPaths.get(i);
                    confirmSelection();

                    return true;
                }
            }
        }

        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event){
        return true;
    }

    public void ccsMoveDone(){
        // Clearing animating here, not when the move starts, keeps new touches ignored until the
        // move ends; ccsMoveDoneR runs the same wobble with signs flipped.
        animating = false;
        ((j)photoCards.get(currentIndex)).runAction(k.a(i.a(0.2f, 10.0f), i.a(0.3f, -13.0f), i.a(0.15f, 3.0f)));
    }

    public void ccsMoveDoneR(){
        animating = false;
        ((j)photoCards.get(currentIndex)).runAction(k.a(i.a(0.2f, -10.0f), i.a(0.3f, 13.0f), i.a(0.15f, -3.0f)));
    }

    public void ccsgameStart(){
        // Runs at the end of confirmSelection's sequence and uses the path saved by the tap.
        AdController.getInstance().showBitmap(PhotoPreviewLayer.loadBitmap(selectedPhoto));
    }

    @Override
    public void onEnter(){
        super.onEnter();
        // onEnter passes true to a, the same method confirmSelection passes false to once a photo
        // is picked.
        a(true);
    }
}
