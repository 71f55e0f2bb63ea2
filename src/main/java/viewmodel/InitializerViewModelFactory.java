/*
 * Builds ViewModels by scanning a fixed array of class-initializer pairs for the requested class
 * and calling the matching initializer with the creation extras.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e0_2;

import q4.m_2;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    private final InitializerEntry[] initializers;

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        m_2.e(modelClass, "modelClass");
        m_2.e(extras, "extras");
        ViewModel viewModel = null;
        // The loop does not stop at the first match. With duplicate classes, the last matching
        // entry decides the result.
        for (InitializerEntry entry : this.initializers) {
            if (m_2.a(entry.getClazz(), modelClass)) {
                Object created = entry.getInitializer().m(extras);
                // An initializer returning a non-ViewModel resets the result to null, which leads
                // to the exception below.
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel instanceof ViewModel) {
            return viewModel;
        }
        // This is thrown both when no entry matches and when the matching initializer produced no
        // ViewModel.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }

    public InitializerViewModelFactory(InitializerEntry... initializers) {
        m_2.e(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return e0_2.a(this, modelClass);
    }
}
