/*
 * Provides a key-to-value bag of extras that subclasses fill and read. The shared map keeps keys
 * in insertion order.
 */
package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

import q4.m_2;

public abstract class CreationExtras {
    public interface Key {
    }

    /**
     * Subclasses reach this through getExtras. Empty never writes to it, so its map stays empty.
     */
    private final Map<Key, Object> extras = new LinkedHashMap();

    public abstract Object get(Key key);

    public final Map getExtras() {
        return this.extras;
    }

    public static final class Empty extends CreationExtras {
        public static final CreationExtras.Empty INSTANCE = new CreationExtras.Empty();

        @Override
        public Object get(CreationExtras.Key key) {
            m_2.e(key, "key");
            return null;
        }

        private Empty() {
        }
    }
}
