// Engine stand-in (no renderer): a rectangle, origin in a and size in b; edges count as inside.
package org.cocos2d.j;

public class d {
    public c a;
    public e b;

    public d(float x, float y, float width, float height) {
        a = new c(x, y);
        b = new e(width, height);
    }

    public static d a(float x, float y, float width, float height) {
        return new d(x, y, width, height);
    }

    public static d a(c origin, e size) {
        return new d(origin.a, origin.b, size.a, size.b);
    }

    public static boolean a(d rect, c point) {
        return rect.a(point.a, point.b);
    }

    public boolean a(float x, float y) {
        return x >= a.a && x <= a.a + b.a && y >= a.b && y <= a.b + b.b;
    }
}
