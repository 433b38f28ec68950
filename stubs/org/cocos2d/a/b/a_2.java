// Engine stand-in: an instant action that calls a method of no arguments, by name, on its
// receiver.
package org.cocos2d.a.b;

import java.lang.reflect.InvocationTargetException;

public class a_2 extends org.cocos2d.a.a_2 {
    private final Object receiver;
    private final String selector;

    private a_2(Object receiver, String selector) {
        super(0);
        this.receiver = receiver;
        this.selector = selector;
    }

    public static a_2 a(Object receiver, String selector) {
        return new a_2(receiver, selector);
    }

    @Override
    protected void update(float t) {
        try {
            receiver.getClass().getMethod(selector).invoke(receiver);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
