/*
 * Provides a writable version of CreationExtras that starts from a copy of another instance's
 * entries and supports set and get by key.
 */
package viewmodel;

import q4.g_2;
import q4.m_2;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        // Mask bit 0 is set, so the bridge substitutes Empty.INSTANCE and the new instance starts
        // with no entries.
        this(null, 1, null);
    }

    public void set(CreationExtras.Key key, Object value) {
        m_2.e(key, "key");
        // Setting an existing key replaces its value.
        this.getExtras().put(key, value);
    }

    @Override
    public Object get(CreationExtras.Key key) {
        m_2.e(key, "key");
        return this.getExtras().get(key);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        m_2.e(initialExtras, "initialExtras");
        // Only the entries are copied at construction, so later changes to initialExtras do not
        // show up here.
        this.getExtras().putAll(initialExtras.getExtras());
    }

    // Default-argument bridge: bit 0 of the mask selects the empty extras
    public MutableCreationExtras(CreationExtras initialExtras, int defaultMask, g_2 marker) {
        this((defaultMask & 1) != 0 ? CreationExtras.Empty.INSTANCE : initialExtras);
    }
}
