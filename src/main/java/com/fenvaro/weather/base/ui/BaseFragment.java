/*
 * Fragment base that inflates the view binding named by its generic type argument, returns the
 * binding's root as the fragment view, then runs initViews and initData once the view is created.
 */
package com.fenvaro.weather.base.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment <T extends ViewBinding> extends Fragment {
    public T viewBinding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The concrete fragment must extend BaseFragment<SomeBinding> directly so the first type
        // argument is the binding class.
        ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
        Class cls = (Class) type.getActualTypeArguments()[0];
        try {
            Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Passing false leaves attaching the root to the fragment manager, which adds it to
            // the container itself.
            viewBinding = (T) method.invoke(null, inflater, container, false);
            if (viewBinding != null) {
                return viewBinding.getRoot();
            }

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot inflate view binding " + cls.getName(), e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        Log.i("FragmentMain", "onViewCreated");
        initData();
    }
    public abstract void initViews();
    public abstract void initData();

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View-model factories get empty creation extras from this fragment rather than the
        // default ones.
        return CreationExtras.Empty.INSTANCE;
    }
}
