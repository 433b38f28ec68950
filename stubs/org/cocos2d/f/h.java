// Engine stand-in (no renderer): a node of the scene graph with position, anchor, scale, rotation,
// visibility, opacity, tag and z order; its timers and actions run in the director's frame loop
// while it is running and not paused.
package org.cocos2d.f;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class h {
    protected org.cocos2d.j.c anchorPoint_ = org.cocos2d.j.c.b();
    /** Layers and scenes scale about their anchor but are placed by their origin. */
    protected boolean relativeAnchor = true;
    protected boolean isRunning;
    private boolean paused = true;
    private h parent;
    private final ArrayList<h> children = new ArrayList<h>();
    private int zOrder;
    private int tag = -1;
    private float x, y, width, height, scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private int opacity = 255;

    public void addChild(h child) {
        addChild(child, 0);
    }

    public void addChild(h child, int z) {
        child.parent = this;
        child.zOrder = z;
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z) {
            i++;
        }
        children.add(i, child);
        if (isRunning) {
            child.onEnter();
        }
    }

    public void reorderChild(h child, int z) {
        children.remove(child);
        // Going through addChild calls onEnter again on a running child; cocos2d's reorder only
        // moves it in the list.
        addChild(child, z);
    }

    public void onEnter() {
        for (h child : new ArrayList<h>(children)) {
            child.onEnter();
        }
        isRunning = true;
        paused = false;
    }

    public void onExit() {
        for (h child : new ArrayList<h>(children)) {
            child.onExit();
        }
        isRunning = false;
        paused = true;
    }

    /** Drops the timers and actions of this node and its children. */
    void cleanup() {
        c.e().removeAll(this);
        for (h child : children) {
            child.cleanup();
        }
    }

    boolean isActive() {
        return !paused;
    }

    public void draw(GL10 gl) {
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(org.cocos2d.j.c position) {
        setPosition(position.a, position.b);
    }

    public org.cocos2d.j.c getPosition() {
        return org.cocos2d.j.c.c(x, y);
    }

    public void setAnchorPoint(float ax, float ay) {
        anchorPoint_.b(ax, ay);
    }

    public void setContentSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public org.cocos2d.j.e getContentSize() {
        return new org.cocos2d.j.e(width, height);
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public ArrayList<h> getChildren() {
        return children;
    }

    /** A point of this node's space in its parent's space. */
    private org.cocos2d.j.c toParent(float px, float py) {
        float ax = anchorPoint_.a * width;
        float ay = anchorPoint_.b * height;
        double r = Math.toRadians(-rotation);
        float dx = (px - ax) * scaleX;
        float dy = (py - ay) * scaleY;
        float ox = relativeAnchor ? x : x + ax;
        float oy = relativeAnchor ? y : y + ay;
        return org.cocos2d.j.c.c((float) (dx * Math.cos(r) - dy * Math.sin(r)) + ox,
                (float) (dx * Math.sin(r) + dy * Math.cos(r)) + oy);
    }

    /** A point of the running scene's space (design space, y up) in this node's space. */
    public org.cocos2d.j.c convertToNodeSpace(float wx, float wy) {
        org.cocos2d.j.c p = parent == null ? org.cocos2d.j.c.c(wx, wy)
                : parent.convertToNodeSpace(wx, wy);
        float ax = anchorPoint_.a * width;
        float ay = anchorPoint_.b * height;
        double r = Math.toRadians(-rotation);
        float dx = p.a - (relativeAnchor ? x : x + ax);
        float dy = p.b - (relativeAnchor ? y : y + ay);
        return org.cocos2d.j.c.c((float) (dx * Math.cos(r) + dy * Math.sin(r)) / scaleX + ax,
                (float) (-dx * Math.sin(r) + dy * Math.cos(r)) / scaleY + ay);
    }

    /** The node's rectangle in its parent's space. */
    public org.cocos2d.j.d getBoundingBox() {
        float[] xs = new float[4];
        float[] ys = new float[4];
        for (int i = 0; i < 4; i++) {
            org.cocos2d.j.c p = toParent(i % 2 * width, i / 2 * height);
            xs[i] = p.a;
            ys[i] = p.b;
        }
        float minX = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
        float minY = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
        float maxX = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3]));
        float maxY = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3]));
        return org.cocos2d.j.d.a(minX, minY, maxX - minX, maxY - minY);
    }

    public void runAction(org.cocos2d.a.a_2 action) {
        c.e().addAction(this, action);
    }

    public void stopAllActions() {
        c.e().removeActions(this);
    }

    /** Calls the named method (taking the elapsed float) every interval seconds. */
    public void schedule(String selector, float interval) {
        c.e().addTimer(this, selector, interval);
    }

    /** Calls the callback on every frame. */
    public void schedule(org.cocos2d.a.h callback) {
        c.e().addTimer(this, callback);
    }

    public void unschedule(String selector) {
        c.e().removeTimer(this, selector);
    }

    public void unschedule(org.cocos2d.a.h callback) {
        c.e().removeTimer(this, callback);
    }

    public void pauseSchedulerAndActions() {
        paused = true;
    }
}
