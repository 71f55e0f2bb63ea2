/*
 * Pairs a ViewModel class with the initializer that produces it, for lookup by
 * InitializerViewModelFactory.
 */
package viewmodel;

import p4.l_2;

import q4.m_2;

public final class InitializerEntry {
    private final Class<?> clazz;
    private final l_2 initializer;

    public final Class<?> getClazz() {
        return this.clazz;
    }

    public final l_2 getInitializer() {
        return this.initializer;
    }

    /**
     * Both arguments are checked when the entry is constructed.
     */
    public InitializerEntry(Class clazz, l_2 initializer) {
        m_2.e(clazz, "clazz");
        m_2.e(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
