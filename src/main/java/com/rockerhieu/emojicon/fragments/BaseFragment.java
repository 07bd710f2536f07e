package com.rockerhieu.emojicon.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the panel's pages, with a factory that builds a page with its arguments.
 */
public class BaseFragment extends Fragment {

    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        }
    }
}
