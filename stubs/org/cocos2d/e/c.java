// Engine stand-in (no renderer): a menu item; activating it calls its target's selector(sender)
// by reflection.
package org.cocos2d.e;

import java.lang.reflect.InvocationTargetException;

/**
 * Selecting and unselecting keep no state here, unlike cocos2d's menu item, which records whether
 * it is selected.
 */
public class c extends org.cocos2d.f.h {
    /** Enabled. */
    protected boolean e = true;
    private final Object target;
    private final String selector;

    protected c(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        anchorPoint_.b(0.5f, 0.5f);
    }

    public void a(boolean enabled) {
        e = enabled;
    }

    /** Selected. */
    public void a() {
    }

    /** Unselected. */
    public void b() {
    }

    /** Activate. */
    public void c() {
        if (e && target != null) {
            try {
                target.getClass().getMethod(selector, Object.class).invoke(target, this);
            } catch (InvocationTargetException ex) {
                throw new RuntimeException(ex.getCause());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
