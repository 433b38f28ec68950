/*
 * Builds a fixed screen in the constructor: a background centred at (240, 400) and a menu holding
 * one ScaleButton, whose ccsClose handler switches AdController to the BASE state.
 */
package com.alralio.talking.primitive.scenes;

import com.alralio.talking.primitive.manager.AdController;
import com.alralio.talking.primitive.util.Constants;
import com.alralio.talking.primitive.util.ScaleButton;

import org.cocos2d.f.j;

/**
 * Shows the background and a single close button, which goes back home.
 */
public class MenuLayer extends org.cocos2d.d.a_2{

    public MenuLayer(){
        initLayout();
    }

    private void initLayout(){
        j bg = j.a("default_background.jpg");

        bg.setPosition(240f, 400f);
        addChild(bg);

        ScaleButton close = ScaleButton.create(
                j.a("close_1.png", true),
                this,
                "ccsClose");
        // The button rises with Constants.scaleY: at scaleY 1 its y is 64 + 50 = 114.
        close.setPosition(240f, 64f + Constants.scaleY * 50);


        org.cocos2d.e.a_2 menu = org.cocos2d.e.a_2.a(new org.cocos2d.e.c[]{close});
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        addChild(menu);
    }

    /**
     * Reached through the "ccsClose" name given to ScaleButton.create, so the method name and that
     * string must match.
     */
    public void ccsClose(Object obj){
        AdController.getInstance().setState(AdController.BASE);
    }


}
