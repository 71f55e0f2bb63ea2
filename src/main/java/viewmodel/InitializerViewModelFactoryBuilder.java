/*
 * Collects class-initializer pairs and then freezes them into an InitializerViewModelFactory.
 */
package viewmodel;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import p4.l_2;

import q4.m_2;

public final class InitializerViewModelFactoryBuilder {
    private final List<InitializerEntry> initializers = new ArrayList();

    public final void addInitializer(v4.b_2 clazz, l_2 initializer) {
        m_2.e(clazz, "clazz");
        m_2.e(initializer, "initializer");
        // The class argument is converted before storing, and entries keep the order in which they
        // were added.
        initializers.add(new InitializerEntry(o4.a_2.a(clazz), initializer));
    }

    public final ViewModelProvider.Factory build() {
        InitializerEntry[] entryArray = (InitializerEntry[]) initializers.toArray(new InitializerEntry[0]);
        // The array is copied, so initializers added after build() do not reach factories that
        // were already built.
        return new InitializerViewModelFactory(Arrays.copyOf(entryArray, entryArray.length));
    }
}
