// Engine stand-in: a GL resource and the loader that fills it.
package org.cocos2d.opengl;

public class GLResourceHelper {
    public interface Resource {
    }

    public interface GLResourceLoader {
        void load(Resource resource);
    }
}
